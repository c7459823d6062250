/*
 * Hands each delete button click to TrapHistoryViewPanel.deleteButton_actionPerformed, which
 * removes the selected traps on the server and in the grid.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrapHistoryViewPanel_deleteButton_actionAdapter implements ActionListener{
    TrapHistoryViewPanel adaptee;

    TrapHistoryViewPanel_deleteButton_actionAdapter(TrapHistoryViewPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.deleteButton_actionPerformed(e);
    }
}
