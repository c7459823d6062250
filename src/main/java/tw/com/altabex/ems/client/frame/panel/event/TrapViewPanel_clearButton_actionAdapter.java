/*
 * Passes each clear button click to TrapViewPanel.clearButton_actionPerformed, which removes the
 * selected trap rows.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrapViewPanel_clearButton_actionAdapter implements ActionListener {
    TrapViewPanel adaptee;

    TrapViewPanel_clearButton_actionAdapter(TrapViewPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.clearButton_actionPerformed(e);
    }
}
