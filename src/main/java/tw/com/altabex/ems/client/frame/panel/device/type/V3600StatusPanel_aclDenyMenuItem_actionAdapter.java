/*
 * Forwards action events to the ACL deny handler of the V3600StatusPanel passed to its
 * constructor.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class V3600StatusPanel_aclDenyMenuItem_actionAdapter implements ActionListener {
    V3600StatusPanel adaptee;

    V3600StatusPanel_aclDenyMenuItem_actionAdapter(V3600StatusPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event is passed through unchanged, with no confirmation asked first.
        adaptee.aclDenyMenuItem_actionPerformed(e);
    }
}
