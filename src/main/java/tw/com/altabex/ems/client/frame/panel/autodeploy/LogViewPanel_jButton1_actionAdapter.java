/*
 * Forwards action events from the Refresh button to LogViewPanel.jButton1_actionPerformed, keeping
 * the handler in the panel while jbInit registers this listener.
 */
package tw.com.altabex.ems.client.frame.panel.autodeploy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogViewPanel_jButton1_actionAdapter
    implements ActionListener
{
  LogViewPanel adaptee;

  LogViewPanel_jButton1_actionAdapter (LogViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed (ActionEvent e)
  {
    adaptee.jButton1_actionPerformed (e);
  }
}
