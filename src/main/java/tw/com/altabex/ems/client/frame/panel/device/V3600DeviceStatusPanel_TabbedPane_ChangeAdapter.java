/*
 * Refreshes the newly shown sub-tab when an inner tab set changes: it takes the selected main-tab
 * page, reads that page's first child, and if that child is a tabbed pane whose selected view is a
 * TabbedActivePanel reporting isRefresh, calls refresh.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class V3600DeviceStatusPanel_TabbedPane_ChangeAdapter implements ChangeListener {
  V3600DeviceStatusPanel adaptee;

  V3600DeviceStatusPanel_TabbedPane_ChangeAdapter(V3600DeviceStatusPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void stateChanged(ChangeEvent e) {
      JPanel selectedRootPanel = ( JPanel ) adaptee.mainTabbedPane.getSelectedComponent();
      // Each main-tab page built by jbInit holds its inner tabbed pane as its only child.
      Component component = selectedRootPanel.getComponent(0);

      if(! (component instanceof JTabbedPane)){
          return;
      }

      Component selectedPanel = ((JTabbedPane)component).getSelectedComponent();

      if(selectedPanel instanceof TabbedActivePanel){
          TabbedActivePanel tabbedActivePanel = ( TabbedActivePanel )selectedPanel;
          if(tabbedActivePanel.isRefresh()){
              tabbedActivePanel.refresh();
          }
      }
  }

}
