/*
 * Forwards action events from the Layer2 radio button to QosPanel.jRadioButton1_actionPerformed,
 * which shows the Layer2 card.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QosPanel_jRadioButton1_actionAdapter implements ActionListener {
  QosPanel adaptee;

  QosPanel_jRadioButton1_actionAdapter(QosPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButton1_actionPerformed(e);
  }
}
