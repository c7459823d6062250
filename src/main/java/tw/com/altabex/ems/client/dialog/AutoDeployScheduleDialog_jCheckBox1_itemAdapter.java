/*
 * Passes the Enable checkbox's item events to the dialog's package-private
 * jCheckBox1_itemStateChanged, which toggles the timing fields.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AutoDeployScheduleDialog_jCheckBox1_itemAdapter implements
    ItemListener {
    AutoDeployScheduleDialog adaptee;

    AutoDeployScheduleDialog_jCheckBox1_itemAdapter(AutoDeployScheduleDialog
        adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.jCheckBox1_itemStateChanged(e);
    }
}
