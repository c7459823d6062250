/*
 * Hands each search button click to TrapHistoryViewPanel.searchButton_actionPerformed, which
 * reruns the trap query for the picked dates.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrapHistoryViewPanel_searchButton_actionAdapter implements ActionListener{
    TrapHistoryViewPanel adaptee;

    TrapHistoryViewPanel_searchButton_actionAdapter(TrapHistoryViewPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.searchButton_actionPerformed(e);
    }
}
