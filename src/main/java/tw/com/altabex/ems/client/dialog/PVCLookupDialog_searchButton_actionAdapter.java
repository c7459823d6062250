/*
 * Forwards each Search button action to PVCLookupDialog.searchButton_actionPerformed with the same
 * event, for the dialog given at construction.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PVCLookupDialog_searchButton_actionAdapter implements ActionListener {
  PVCLookupDialog adaptee;

  PVCLookupDialog_searchButton_actionAdapter(PVCLookupDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.searchButton_actionPerformed(e);
  }
}
