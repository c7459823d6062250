/*
 * Holds the main frame's document panes as titled tabs of one TabbedPanel, built once in the
 * constructor with the Topology tab selected. Other code switches the visible tab either by its
 * title or by a component inside a tab's pane, and reaches the panes through the getters.
 */
package tw.com.altabex.ems.client;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.infonode.tabbedpanel.Tab;
import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import tw.com.altabex.ems.client.kernal.template.AlarmTrapDocumentPane;
import tw.com.altabex.ems.client.kernal.template.DeviceDocumentPane;
import tw.com.altabex.ems.client.kernal.template.EMSTopologyPanel;
import tw.com.altabex.ems.client.kernal.template.ManagerDocumentPane;

/**
 * The tabbed main panel of the main frame. Tabs are selected by their title:
 * Topology, Device, Alarm View, Alarm History, Trap View, Trap History, Manager.
 */
public class EMSMainPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  TabbedPanel tabbedPanel = new TabbedPanel();
  EMSTopologyPanel topologyPane1 = new EMSTopologyPanel();
  DeviceDocumentPane deviceDocumentPane1 = new DeviceDocumentPane();
  AlarmTrapDocumentPane alarmViewDocumentPane1 = new AlarmTrapDocumentPane(1);
  AlarmTrapDocumentPane alarmHistoryViewDocumentPane1 = new AlarmTrapDocumentPane(2);
  AlarmTrapDocumentPane trapViewDocumentPane1 = new AlarmTrapDocumentPane(3);
  AlarmTrapDocumentPane trapHistoryViewDocumentPane1 = new AlarmTrapDocumentPane(4);
  ManagerDocumentPane managerDocumentPane1 = new ManagerDocumentPane();

  public EMSMainPanel() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    addTab("Topology", topologyPane1);
    addTab("Device", deviceDocumentPane1);
    addTab("Alarm View", alarmViewDocumentPane1);
    addTab("Alarm History", alarmHistoryViewDocumentPane1);
    addTab("Trap View", trapViewDocumentPane1);
    addTab("Trap History", trapHistoryViewDocumentPane1);
    addTab("Manager", managerDocumentPane1);
    this.add(tabbedPanel, BorderLayout.CENTER);
    // Tabs keep the order they were added in, so index 0 is Topology.
    tabbedPanel.setSelectedTab(tabbedPanel.getTabAt(0));
  }

  void addTab(String title, JComponent component) {
    tabbedPanel.addTab(new TitledTab(title, null, component, null));
  }

  /**
   * Selects the tab whose title is the given text; an unknown title selects nothing.
   */
  public void setSelectedTab(String title) {
    // Every tab is checked and each match is selected, so with duplicate titles the last match
    // wins. The cast holds because addTab only creates TitledTab tabs.
    for (int i = 0; i < tabbedPanel.getTabCount(); i++) {
      Tab tab = tabbedPanel.getTabAt(i);
      if (((TitledTab) tab).getText().equals(title)) {
        tabbedPanel.setSelectedTab(tab);
      }
    }
  }

  /**
   * Selects the tab whose pane holds the given component.
   */
  public void setSelectedTab(Component component) {
    // A component lying in several panes selects the last matching tab, and a component in no pane
    // leaves the selection as it is. A tab's own content component counts too, since
    // isDescendingFrom is true for the component itself.
    for (int i = 0; i < tabbedPanel.getTabCount(); i++) {
      Tab tab = tabbedPanel.getTabAt(i);
      if (SwingUtilities.isDescendingFrom(component, tab.getContentComponent())) {
        tabbedPanel.setSelectedTab(tab);
      }
    }
  }

  public EMSTopologyPanel getTopologyPane1() {
    return topologyPane1;
  }

  public DeviceDocumentPane getDeviceDocumentPane1() {
    return deviceDocumentPane1;
  }

  public AlarmTrapDocumentPane getAlarmViewDocumentPane1() {
    return alarmViewDocumentPane1;
  }

  public AlarmTrapDocumentPane getAlarmHistoryViewDocumentPane1() {
    return alarmHistoryViewDocumentPane1;
  }

  public ManagerDocumentPane getManagerDocumentPane1() {
    return managerDocumentPane1;
  }
}
