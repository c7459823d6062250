/*
 * Passes the Apply button's action events to the dialog's package-private
 * applyButton_actionPerformed, holding the dialog it was built for.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDeployScheduleDialog_applyButton_actionAdapter implements
    ActionListener {
    AutoDeployScheduleDialog adaptee;

    AutoDeployScheduleDialog_applyButton_actionAdapter(
        AutoDeployScheduleDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.applyButton_actionPerformed(e);
    }
}
