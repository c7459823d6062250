/*
 * Routes Close button clicks of an AboutDialog to that dialog's closeButton_actionPerformed,
 * passing the event along unchanged.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Close button to adaptee.closeButton_actionPerformed.
 */
class AboutDialog_closeButton_actionAdapter implements ActionListener {
  AboutDialog adaptee;

  AboutDialog_closeButton_actionAdapter(AboutDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.closeButton_actionPerformed(e);
  }
}
