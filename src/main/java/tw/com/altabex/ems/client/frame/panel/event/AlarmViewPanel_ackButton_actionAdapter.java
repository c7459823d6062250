/*
 * Forwards ACK button clicks to AlarmViewPanel.ackButton_actionPerformed; jbInit attaches it to
 * the ACK button.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmViewPanel_ackButton_actionAdapter
    implements ActionListener
{
  AlarmViewPanel adaptee;

  AlarmViewPanel_ackButton_actionAdapter(AlarmViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.ackButton_actionPerformed(e);
  }
}
