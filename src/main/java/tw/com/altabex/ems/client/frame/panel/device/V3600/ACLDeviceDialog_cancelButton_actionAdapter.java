/*
 * Forwards the Cancel button's ActionEvent to ACLDeviceDialog.cancelButton_actionPerformed, which
 * disposes the dialog and so clears its callback listeners.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ACLDeviceDialog_cancelButton_actionAdapter implements ActionListener 
{
  ACLDeviceDialog adaptee;

  ACLDeviceDialog_cancelButton_actionAdapter(ACLDeviceDialog adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.cancelButton_actionPerformed(e);
  }
}
