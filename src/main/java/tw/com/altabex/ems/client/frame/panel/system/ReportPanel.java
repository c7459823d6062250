/*
 * Report picker that lists report entries from PropertyTableFactory in a combo box and shows an
 * editable parameter table for the selected report. A selection event calls refreshData, which
 * builds each report's table once and caches it by report name. Apply validates the parameters,
 * turns them into a query string for the report servlet on the configured server, loads the
 * returned JasperPrint and opens it in a JasperViewer. Cancel, or a report that opens
 * successfully, disposes of the host window passed to the constructor.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.net.URL;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.framework.propertytable.DefaultProperty;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.tablemodel.column.Generic;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ReportPanel extends JPanel {
   JPanel topPanel;
   BorderLayout borderLayout1;
   JPanel centerPanel;
   JComboBox reportComboBox;
   FlowLayout flowLayout1;
   JLabel reportLabel;
   BorderLayout borderLayout2;
   JPanel buttomPanel;
   FlowLayout flowLayout2;
   JButton cancelButton;
   JButton applyButton;
   JScrollPane jScrollPane1;
   /**
    * Cache of parameter tables keyed by a report's hidden value, so values typed in a report's
    * table survive switching to another report and back.
    */
   HashMap tableData;
   PropertyTableFactory factory;
   /**
    * Servlet path and the opening of the query string; applyButton_actionPerformed puts the server
    * host and port 8080 in front of it.
    */
   private static String REPORT_SERVLET = "/EMSServer/reportservlet?";
   TitledBorder titledBorder1;
   TitledBorder titledBorder2;
   /**
    * Host window, disposed of by Cancel and after a successful Apply.
    */
   Window window;

   public ReportPanel(Window window) {
      this.tableData = new HashMap();
      this.factory = PropertyTableFactory.getInstance();
      this.borderLayout1 = new BorderLayout();
      this.topPanel = new JPanel();
      this.centerPanel = new JPanel();
      this.buttomPanel = new JPanel();
      this.flowLayout1 = new FlowLayout();
      this.reportLabel = new JLabel();
      this.reportComboBox = new JComboBox();
      this.borderLayout2 = new BorderLayout();
      this.flowLayout2 = new FlowLayout();
      this.cancelButton = new JButton();
      this.applyButton = new JButton();
      this.jScrollPane1 = new JScrollPane();
      this.window = null;
      this.window = window;

      try {
         this.jbInit();
         this.initGUI();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Same layout and report list, but no host window is set, so window keeps its default null.
    */
   public ReportPanel() {
      this.tableData = new HashMap();
      this.factory = PropertyTableFactory.getInstance();
      this.borderLayout1 = new BorderLayout();
      this.topPanel = new JPanel();
      this.centerPanel = new JPanel();
      this.buttomPanel = new JPanel();
      this.flowLayout1 = new FlowLayout();
      this.reportLabel = new JLabel();
      this.reportComboBox = new JComboBox();
      this.borderLayout2 = new BorderLayout();
      this.flowLayout2 = new FlowLayout();
      this.cancelButton = new JButton();
      this.applyButton = new JButton();
      this.jScrollPane1 = new JScrollPane();

      try {
         this.jbInit();
         this.initGUI();
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   void applyButton_actionPerformed(ActionEvent e) {
      // Combo items are Generic entries: the hidden value is the report name used for the cache
      // and the URL, and the display value becomes the viewer title.
      Generic report = (Generic)this.reportComboBox.getSelectedItem();
      PropertyTable table = (PropertyTable)this.tableData.get(report.getHiddenValue());
      // If the parameter check fails, nothing is requested.
      if (!PropertyTableFactory.checkOriginalProperty(table, true)) {
         return;
      }

      StringBuffer buf = new StringBuffer();
      // With report R and a property "Device Id" holding 7, the string ends
      // "...reportservlet?ReportName=R&Device_Id=7".
      buf.append("http://" + ClientConstants.SERVER + ":8080" + REPORT_SERVLET);
      buf.append("ReportName=" + report.getHiddenValue());
      Object[] properties = PropertyTableFactory.getOriginalProperty(table).toArray();

      for(int i = 0; i < properties.length; ++i) {
         DefaultProperty property = (DefaultProperty)properties[i];
         // Spaces in parameter names become underscores; values are appended as their string form
         // without further encoding.
         buf.append("&" + property.getName().replaceAll(" ", "_") + "=" + property.getStringValue() + "");
      }

      try {
         System.out.println(buf);
         // Spaces left anywhere in the URL, including in values, are replaced by %20 before the
         // URL is parsed.
         URL url = new URL(buf.toString().replaceAll(" ", "%20"));
         // JRLoader reads a serialized JasperPrint from the URL. A null result leaves the dialog
         // open, and any exception is printed while the dialog stays open.
         JasperPrint jasperPrint = (JasperPrint)JRLoader.loadObject(url);
         if (jasperPrint != null) {
            // false means closing the viewer does not exit the application.
            JasperViewer viewer = new JasperViewer(jasperPrint, false);
            viewer.setTitle(report.getDisplayValue());
            viewer.setIconImage(EMSClientUtil.getImageIcon(ClientConstants.VENDOR + "/logo16X16.png").getImage());
            viewer.setVisible(true);
            this.window.dispose();
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   void cancelButton_actionPerformed(ActionEvent e) {
      this.window.dispose();
   }

   public void initGUI() {
      // Fills the combo from the factory's list of report entries.
      Object[] tables = this.factory.getReportTables();

      for(int i = 0; i < tables.length; ++i) {
         this.reportComboBox.addItem(tables[i]);
      }

      // With an empty list this throws IllegalArgumentException, which the constructor catches and
      // prints.
      this.reportComboBox.setSelectedIndex(0);
   }

   void jbInit() throws Exception {
      // Both sections use the same etched border, with white highlight and grey shadow.
      this.titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Select report");
      this.titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Input Parameter");
      this.setLayout(this.borderLayout1);
      this.topPanel.setBorder(this.titledBorder1);
      this.topPanel.setLayout(this.flowLayout1);
      this.flowLayout1.setAlignment(0);
      this.reportLabel.setText("Report Name : ");
      this.centerPanel.setLayout(this.borderLayout2);
      this.centerPanel.setBorder(this.titledBorder2);
      this.buttomPanel.setLayout(this.flowLayout2);
      // 2 is FlowLayout.RIGHT, so Apply and Cancel sit at the right edge.
      this.flowLayout2.setAlignment(2);
      this.cancelButton.setText("Cancel");
      this.cancelButton.addActionListener(new ReportPanel_cancelButton_actionAdapter(this));
      this.applyButton.setText("Apply");
      this.applyButton.addActionListener(new ReportPanel_applyButton_actionAdapter(this));
      this.reportComboBox.addItemListener(new ReportPanel_reportComboBox_itemAdapter(this));
      this.add(this.topPanel, "North");
      this.add(this.centerPanel, "Center");
      this.centerPanel.add(this.jScrollPane1, "Center");
      this.add(this.buttomPanel, "South");
      this.topPanel.add(this.reportLabel, null);
      this.topPanel.add(this.reportComboBox, null);
      this.buttomPanel.add(this.applyButton, null);
      this.buttomPanel.add(this.cancelButton, null);
   }

   /**
    * Looks up the selected report's parameter table in the cache and asks the factory for one only
    * on first use.
    */
   void refreshData() {
      String report = ((Generic)this.reportComboBox.getSelectedItem()).getHiddenValue();
      PropertyTable table = (PropertyTable)this.tableData.get(report);
      if (table == null) {
         table = this.factory.getReportTable(report);
         this.tableData.put(report, table);
      }

      // Adding to the viewport replaces its previous view, so only the current report's table is
      // shown.
      this.jScrollPane1.getViewport().add(table, null);
   }

   void reportComboBox_itemStateChanged(ItemEvent e) {
      // 1 is ItemEvent.SELECTED; the DESELECTED event fired for the previous item is ignored, so
      // each change refreshes once.
      if (e.getStateChange() == 1) {
         this.refreshData();
      }

   }
}
