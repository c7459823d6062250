/*
 * Shows alarm or trap view panels as documents in one pane. The int type is fixed at construction:
 * 1 alarm, 2 alarm history, 3 trap, 4 trap history. The constructor opens one starting document
 * through alarmInit. ViewPanelActive opens more closable documents of the same kind. For alarm
 * kinds, it first selects the device and runs the panel's search. Numbered documents are named
 * "1", "2", ... by getNewPanelName; trap starting documents use fixed text names instead.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.jidesoft.document.DocumentComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import tw.com.altabex.ems.client.frame.panel.event.AlarmHistoryViewPanel;
import tw.com.altabex.ems.client.frame.panel.event.AlarmViewPanel;
import tw.com.altabex.ems.client.frame.panel.event.TrapHistoryViewPanel;
import tw.com.altabex.ems.client.frame.panel.event.TrapViewPanel;

public class AlarmTrapDocumentPane extends EMSDocumentPane {

  /**
   * These match the literal case labels 1 to 4 used by both switches on type.
   */
  static int ALARM_VIEW = 1;
  static int ALARM_HISTORY_VIEW = 2;
  static int TRAP_VIEW = 3;
  static int TRAP_HISTORY_VIEW = 4;

  /**
   * Picks the view kind for this pane; it is set once in the constructor, before alarmInit reads
   * it.
   */
  int type;

  public AlarmTrapDocumentPane(int type) {
    this.type = type;
    alarmInit();
  }

  /**
   * Creates the panel by reflection and names the document with the next free number. Example:
   * with "1" and "2" open, the new document is "3" with title "Alarm View 3".
   */
  public void ViewPanelActive(String deviceName) {
    String name = getNewPanelName();
    JComponent alarm = null;
    EMSDocumentComponent document = null;
    try {

      switch (type) {

      case 1:
        alarm = (JComponent) Class.forName("tw.com.altabex.ems.client.frame.panel.event.AlarmViewPanel").newInstance();
        // A null deviceName keeps the combo box's default selection; the search runs either way,
        // so the document opens already filled.
        if (deviceName != null)
          ((AlarmViewPanel) alarm).deviceComboBox1.setSelectedItem(deviceName);
        ((AlarmViewPanel) alarm).searchButton_actionPerformed(null);
        document = new EMSDocumentComponent(alarm, name, "Alarm View " + name);
        break;
      case 2:
        alarm = (JComponent) Class.forName("tw.com.altabex.ems.client.frame.panel.event.AlarmHistoryViewPanel")
            .newInstance();
        if (deviceName != null)
          ((AlarmHistoryViewPanel) alarm).deviceComboBox1.setSelectedItem(deviceName);
        ((AlarmHistoryViewPanel) alarm).searchButton_actionPerformed(null);
        document = new EMSDocumentComponent(alarm, name, "Alarm History View " + name);
        break;
      case 3:
        // Trap kinds get no device selection and no initial search.
        alarm = (JComponent) Class.forName("tw.com.altabex.ems.client.frame.panel.event.TrapViewPanel").newInstance();
        document = new EMSDocumentComponent(alarm, name, "Trap View " + name);
        break;

      case 4:
        alarm = (JComponent) Class.forName("tw.com.altabex.ems.client.frame.panel.event.TrapHistoryViewPanel")
            .newInstance();
        document = new EMSDocumentComponent(alarm, name, "Trap History View " + name);
        break;
      }
    }

    catch (Exception ex) {
      ex.printStackTrace();
    }
    // Documents opened here can be closed, unlike the starting one from alarmInit.
    document.setAllowClosing(true);
    document.setClosable(true);
    openDocument(document);
    setActiveDocument(document.getName());
    // The callback adapter is attached only after the document is open and active.
    document.addCallBackListener(new EMSDocumentComponent_this_actionAdapter(document));
  }

  public void alarmInit() {
    switch (type) {
    case 1:

      JMenuItem documentItem5 = new JMenuItem("New Alarm View");
      documentItem5.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          String name = getNewPanelName();
          AlarmViewPanel alarmPanel = new AlarmViewPanel();
          DocumentComponent document = new DocumentComponent(alarmPanel, name, "Alarm View " + name);
          // Only the document named "1", the first numbered one, is locked against closing.
          if (name.equals("1")) {
            document.setAllowClosing(false);
            document.setClosable(false);
          }
          alarmPanel.searchButton_actionPerformed(null);
          openDocument(document);
          setActiveDocument(name);
        }
      });
      // doClick runs the listener at once, so the first alarm view opens during construction.
      documentItem5.doClick();
      break;
    case 2:

      JMenuItem documentItem6 = new JMenuItem("New Alarm History View");
      documentItem6.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          String name = getNewPanelName();
          AlarmHistoryViewPanel alarmHistoryPanel = new AlarmHistoryViewPanel();
          DocumentComponent document = new DocumentComponent(alarmHistoryPanel, name, "Alarm History View " + name);
          if (name.equals("1")) {
            document.setAllowClosing(false);
            document.setClosable(false);
          }
          alarmHistoryPanel.searchButton_actionPerformed(null);
          openDocument(document);
          setActiveDocument(name);
        }
      });
      documentItem6.doClick();
      break;
    case 3:
      TrapViewPanel trapPanel = new TrapViewPanel();
      // The fixed non-numeric name is skipped by getNewPanelName, so the first ViewPanelActive
      // call on a trap pane still gets "1".
      EMSDocumentComponent trapViewDocument = new EMSDocumentComponent(trapPanel, "Trap View", "Trap View");
      trapViewDocument.setAllowClosing(false);
      trapViewDocument.setClosable(false);
      openDocument(trapViewDocument);
      setActiveDocument("Trap View");
      break;

    case 4:
      TrapHistoryViewPanel trapHistoryPanel = new TrapHistoryViewPanel();
      EMSDocumentComponent trapHistoryViewDocument = new EMSDocumentComponent(trapHistoryPanel, "Trap History",
          "Trap History");
      trapHistoryViewDocument.setAllowClosing(false);
      trapHistoryViewDocument.setClosable(false);
      openDocument(trapHistoryViewDocument);
      setActiveDocument("Trap History");
      break;
    }
    // Registered for every type, after the starting document is opened.
    this.addCallBackListener(new EMSDocumentPane_this_AlarmServerityChangeCallBackAdapter(this));
  }

  /**
   * Returns one more than the largest numeric document name; names that do not parse as an int are
   * skipped. Names "1" and "3" give "4"; no documents give "1".
   */
  public String getNewPanelName() {
    String[] names = getDocumentNames();
    int max = 0;
    for (int i = 0; i < names.length; i++) {
      int index;
      try {
        index = Integer.parseInt(names[i]);
      } catch (NumberFormatException ex) {
        continue;
      }
      if (index > max)
        max = index;
    }
    return new String("") + (max + 1);
  }

  public void propertyChange(PropertyChangeEvent event) {
    String key = event.getPropertyName();
    String oldValue = event.getPropertyName();

  }

}
