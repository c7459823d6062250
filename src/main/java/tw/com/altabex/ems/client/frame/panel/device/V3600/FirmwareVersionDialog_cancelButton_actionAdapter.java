package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirmwareVersionDialog_cancelButton_actionAdapter implements ActionListener
{
  /**
   * Keeps the dialog so that Close clicks and the dialog's close action dispose the same instance.
   */
  FirmwareVersionDialog adaptee;

  FirmwareVersionDialog_cancelButton_actionAdapter(FirmwareVersionDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cancelButton_actionPerformed(e);
  }
}
