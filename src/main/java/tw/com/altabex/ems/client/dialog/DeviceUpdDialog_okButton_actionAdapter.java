/*
 * Forwards the OK button's action events to the owning DeviceUpdDialog, whose
 * okButton_actionPerformed holds the update logic.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeviceUpdDialog_okButton_actionAdapter implements ActionListener {
    /**
     * The dialog that receives each event. It is set once by the constructor.
     */
    DeviceUpdDialog adaptee;

    DeviceUpdDialog_okButton_actionAdapter(DeviceUpdDialog adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * actionPerformed
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.okButton_actionPerformed(e);
    }
}
