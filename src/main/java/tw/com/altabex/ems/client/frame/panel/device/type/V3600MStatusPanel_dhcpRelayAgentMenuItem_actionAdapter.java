/*
 * Hands every action event to the stored V3600MStatusPanel's
 * dhcpRelayAgentMenuItem_actionPerformed without inspecting or altering it; all handling lives in
 * the panel method.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;

class V3600MStatusPanel_dhcpRelayAgentMenuItem_actionAdapter implements java.awt.event.ActionListener {
   V3600MStatusPanel adaptee;

   V3600MStatusPanel_dhcpRelayAgentMenuItem_actionAdapter(V3600MStatusPanel adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.dhcpRelayAgentMenuItem_actionPerformed(e);
   }
}
