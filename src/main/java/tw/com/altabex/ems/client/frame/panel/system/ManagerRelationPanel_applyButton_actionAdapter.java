/*
 * Forwards the Apply button's action events to ManagerRelationPanel.applyButton_actionPerformed,
 * which runs the delete and insert passes.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManagerRelationPanel_applyButton_actionAdapter implements ActionListener
{
  ManagerRelationPanel adaptee;
  ManagerRelationPanel_applyButton_actionAdapter(ManagerRelationPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.applyButton_actionPerformed(e);
  }
}
