/*
 * Opens or refocuses a read-only scalar-group view for a V3300 device from a menu item. The menu
 * item's text names the document in the invoker's manage pane, and its properties supply the MIB
 * and scalar-group names for a DefaultScalarGroupPanel whose Apply button is hidden.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import com.jidesoft.document.DocumentComponent;

import java.awt.event.ActionEvent;

import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.template.DefaultScalarGroupPanel;
import tw.com.altabex.framework.menu.InvokeAction;
import tw.com.altabex.framework.menu.PropertyMenuItem;

public class V3300UneditableScalarGroupAction extends InvokeAction 
{
  public V3300UneditableScalarGroupAction() 
  {
  }

  public void actionPerformed(ActionEvent e) 
  {
    PropertyMenuItem mi = (PropertyMenuItem) e.getSource();
    V3300DeviceStatusPanel objectPanel = (V3300DeviceStatusPanel) this.getInvoker();
    DocumentComponent document = objectPanel.getManagePane().getDocument(mi.getText());
    // An existing document with this name is reused and only its status is reset, so repeated
    // clicks never open duplicates. In both branches the document is made active last.
    if ( document != null)
    {
      ((DefaultScalarGroupPanel) document.getComponent()).resetStatus();
    }
    else
    {
      DefaultScalarGroupPanel scalarGroupPanel = new DefaultScalarGroupPanel(objectPanel.getDevice(), mi.getProerties().getProperty("MibName"), mi.getProerties().getProperty("ScalarGroupName"));
      scalarGroupPanel.setApplyButtonVisible(false);
      document = new DocumentComponent(scalarGroupPanel, mi.getText(), mi.getText());
      objectPanel.getManagePane().openDocument(document);
      ((DefaultScalarGroupPanel) document.getComponent()).resetStatus();
   }
   objectPanel.getManagePane().setActiveDocument(mi.getText());
  }
}
