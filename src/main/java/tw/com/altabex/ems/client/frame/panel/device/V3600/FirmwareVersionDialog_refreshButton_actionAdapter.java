package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirmwareVersionDialog_refreshButton_actionAdapter implements ActionListener
{
  FirmwareVersionDialog adaptee;

  FirmwareVersionDialog_refreshButton_actionAdapter(FirmwareVersionDialog adaptee)
  {
    // Keeps the dialog so that each Refresh click reaches the same FirmwareVersionDialog instance.
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.refreshButton_actionPerformed(e);
  }
}
