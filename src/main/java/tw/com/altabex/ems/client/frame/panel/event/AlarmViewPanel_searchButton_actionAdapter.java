/*
 * Passes each click on the alarm view's search button to
 * AlarmViewPanel.searchButton_actionPerformed, so the panel keeps all search logic itself.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmViewPanel_searchButton_actionAdapter implements ActionListener{
    AlarmViewPanel adaptee;

    AlarmViewPanel_searchButton_actionAdapter(AlarmViewPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.searchButton_actionPerformed(e);
    }
}
