/*
 * Forwards Add clicks straight to the panel's addButton_actionPerformed, with no selection check
 * or confirmation, unlike the delete adapter.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableViewPanel_addButton_actionAdapter implements ActionListener {
    TableViewPanel adaptee;

    TableViewPanel_addButton_actionAdapter(TableViewPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.addButton_actionPerformed(e);
    }
}
