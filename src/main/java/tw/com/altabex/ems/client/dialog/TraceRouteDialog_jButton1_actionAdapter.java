/*
 * Relays each ActionEvent to jButton1_actionPerformed on the TraceRouteDialog it was built with;
 * that dialog registers it on its Apply button.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TraceRouteDialog_jButton1_actionAdapter implements ActionListener {
  TraceRouteDialog adaptee;
  TraceRouteDialog_jButton1_actionAdapter(TraceRouteDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
