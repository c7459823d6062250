/*
 * Forwards each ActionEvent from the component it is attached to into
 * FirmwareUpgradeDialog.upgradeButton_actionPerformed, so the handling logic lives in the dialog.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirmwareUpgradeDialog_upgradeButton_actionAdapter implements ActionListener
{
  FirmwareUpgradeDialog adaptee;

  FirmwareUpgradeDialog_upgradeButton_actionAdapter(FirmwareUpgradeDialog adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.upgradeButton_actionPerformed(e);
  }
}
