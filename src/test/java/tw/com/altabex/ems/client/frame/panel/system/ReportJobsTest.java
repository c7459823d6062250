/*
 * Fills a report through the client and checks what JasperViewer shows. apply picks the report in
 * the dialog's combo box, writes the parameters into its property table and presses Apply. The
 * test then waits for the viewer window. Alarm rows are added and removed through sql, which calls
 * the server directly as admin. print reads the JasperPrint behind the viewer through reflection,
 * and count tallies the text elements on every page.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

import com.jidesoft.grid.PropertyTable;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.server.EMSServerStub;

/** R1: a report with its parameters, filled by the stand-in's report servlet and shown in JasperViewer. */
public class ReportJobsTest {
  static EMSServerStub server;

  @BeforeClass
  public static void logIn() throws Exception {
    server = ClientTestSupport.startServer();
    ClientTestSupport.startClient("admin", "admin");
  }

  static void sql(String statement) throws Exception {
    HashMap request = new HashMap();
    request.put("STR_SQL", statement);
    server.execute("DataDeleteViewAction", request, "admin", "127.0.0.1");
  }

  static JasperPrint print(JasperViewer viewer) throws Exception {
    // Both fields are private, so setAccessible is needed. getDeclaredField throws
    // NoSuchFieldException if either field name is not present.
    Field field = JasperViewer.class.getDeclaredField("viewer");
    field.setAccessible(true);
    Field context = JRViewer.class.getDeclaredField("viewerContext");
    context.setAccessible(true);
    return ((JRViewerController) context.get(field.get(viewer))).getJasperPrint();
  }

  static int count(JasperPrint print, String text) {
    int count = 0;
    for (Iterator pages = print.getPages().iterator(); pages.hasNext(); ) {
      for (Iterator elements = ((JRPrintPage) pages.next()).getElements().iterator(); elements.hasNext(); ) {
        JRPrintElement element = (JRPrintElement) elements.next();
        // Only JRPrintText elements whose full text equals the string exactly are counted. Partial
        // matches and other kinds of element add nothing.
        count += element instanceof JRPrintText && text.equals(((JRPrintText) element).getFullText()) ? 1 : 0;
      }
    }
    return count;
  }

  /** Chooses the report, gives its parameters and applies. */
  static void apply(final ReportDialog dialog, final String report, final Object[] parameters) throws Throwable {
    ClientTestSupport.onEdt(() -> {
      ReportPanel panel = dialog.reportPanel;
      // If several items have the report's name, the last match is selected.
      for (int i = 0; i < panel.reportComboBox.getItemCount(); i++) {
        if (panel.reportComboBox.getItemAt(i).toString().equals(report)) {
          panel.reportComboBox.setSelectedIndex(i);
        }
      }
      // Parameters go into the table rows in order, and a null leaves that row empty.
      PropertyTableFactory.setOriginalProperty((PropertyTable) panel.jScrollPane1.getViewport().getView(), parameters);
      panel.applyButton.doClick();
    });
  }

  @Test
  public void alarmReportComesBackWithTheAlarmsOfTheDaysAsked() throws Throwable {
    // Two alarms fall on 2001-02-03 and one on 2001-02-05. A report from 02-03 to 02-03 must
    // therefore show the device name twice.
    String[] days = {"2001-02-03", "2001-02-03", "2001-02-05"};
    for (int i = 0; i < days.length; i++) {
      // The ids run from 900001 to 900003, one for each day.
      sql("INSERT INTO alarm (id, devicename, raisedate, raisetime, ip, entity, severity, alarmtype, description, active) "
          + "VALUES (" + (900001 + i) + ", 'R1-Device', '" + days[i] + "', '10:00:00', '127.0.0.9', 'Port 1', '2', 'LOS', 'R1', '0')");
    }
    try {
      ReportDialog dialog = (ReportDialog) ClientTestSupport.openDialog("ReportDialogAction", ReportDialog.class);
      // a parameter left empty is asked for
      apply(dialog, "Alarm Report", new Object[] {"2001-02-03", null});
      assertEquals("Please input End Time!", ClientTestSupport.lastMessage());
      // Because the End Time was missing, the dialog stays open for the user to complete.
      assertTrue(dialog.isShowing());
      apply(dialog, "Alarm Report", new Object[] {"2001-02-03", "2001-02-03"});
      JasperViewer viewer = (JasperViewer) ClientTestSupport.waitForWindow(JasperViewer.class);
      try {
        assertEquals("Alarm Report", viewer.getTitle());
        // Exactly two text elements carry the device name, which means the alarm on 02-05 fell
        // outside the range.
        assertEquals(2, count(print(viewer), "R1-Device"));
        // After an apply that succeeds, the dialog is no longer displayable, unlike after the
        // refused apply above.
        assertFalse(dialog.isDisplayable());
      }
      finally {
        viewer.dispose();
      }
    }
    finally {
      // Removes all three seeded alarms, whatever the outcome of the test.
      sql("DELETE FROM alarm WHERE devicename='R1-Device'");
    }
  }
}
