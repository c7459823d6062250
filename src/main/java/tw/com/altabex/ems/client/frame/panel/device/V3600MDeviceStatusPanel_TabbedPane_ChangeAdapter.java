/*
 * Refreshes the inner tab that becomes visible when the main tabbed pane's selection changes, but
 * only for a TabbedActivePanel whose isRefresh() returns true.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class V3600MDeviceStatusPanel_TabbedPane_ChangeAdapter implements ChangeListener {
  V3600MDeviceStatusPanel adaptee;

  V3600MDeviceStatusPanel_TabbedPane_ChangeAdapter(V3600MDeviceStatusPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
    JPanel selectedRootPanel = (JPanel)adaptee.mainTabbedPane.getSelectedComponent();

    // Each main tab is expected to be a JPanel whose first child holds its inner tabs; if that
    // child is not a JTabbedPane, the event does nothing.
    Component component = selectedRootPanel.getComponent(0);
    if (component instanceof JTabbedPane) {
      JTabbedPane selectedTabbedPane = (JTabbedPane)component;
      Component selectedPanel = selectedTabbedPane.getSelectedComponent();

      if (selectedPanel instanceof TabbedActivePanel) {
        TabbedActivePanel tabbedActivePanel = (TabbedActivePanel)selectedPanel;
        if (tabbedActivePanel.isRefresh()) {
          tabbedActivePanel.refresh();
        }
      }
    }
  }
}
