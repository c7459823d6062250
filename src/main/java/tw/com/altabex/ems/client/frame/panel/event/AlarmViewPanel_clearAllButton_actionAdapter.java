/*
 * Forwards Clear All button clicks to AlarmViewPanel.clearAllButton_actionPerformed; jbInit
 * attaches it to the Clear All button.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmViewPanel_clearAllButton_actionAdapter
    implements ActionListener
{
  AlarmViewPanel adaptee;

  AlarmViewPanel_clearAllButton_actionAdapter(AlarmViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.clearAllButton_actionPerformed(e);
  }
}
