/*
 * Forwards action events from the Layer3 radio button to QosPanel.jRadioButton2_actionPerformed,
 * which shows the Layer3 grid card.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QosPanel_jRadioButton2_actionAdapter implements ActionListener {
  QosPanel adaptee;

  QosPanel_jRadioButton2_actionAdapter(QosPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jRadioButton2_actionPerformed(e);
  }
}
