/*
 * Relays each ActionEvent to jButton2_actionPerformed on the TraceRouteDialog it was built with;
 * that dialog registers it on its Cancel button.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TraceRouteDialog_jButton2_actionAdapter implements ActionListener {
  TraceRouteDialog adaptee;
  TraceRouteDialog_jButton2_actionAdapter(TraceRouteDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
