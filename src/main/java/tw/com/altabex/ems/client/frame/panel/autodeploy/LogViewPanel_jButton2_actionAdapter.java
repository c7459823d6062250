/*
 * Forwards action events from the Delete button to LogViewPanel.jButton2_actionPerformed, which
 * deletes the selected log and reloads the deploy names.
 */
package tw.com.altabex.ems.client.frame.panel.autodeploy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogViewPanel_jButton2_actionAdapter
    implements ActionListener
{
  LogViewPanel adaptee;

  LogViewPanel_jButton2_actionAdapter (LogViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed (ActionEvent e)
  {
    adaptee.jButton2_actionPerformed (e);
  }
}
