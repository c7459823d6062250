/*
 * Forwards action events from the > button to ManagerRelationPanel.jButton2_actionPerformed, which
 * selects the highlighted entries.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerRelationPanel_jButton2_actionAdapter implements ActionListener
{
  ManagerRelationPanel adaptee;
  ManagerRelationPanel_jButton2_actionAdapter(ManagerRelationPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButton2_actionPerformed(e);
  }
}
