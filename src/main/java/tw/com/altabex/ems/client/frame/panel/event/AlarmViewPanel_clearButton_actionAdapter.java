/*
 * Forwards each click on the alarm view's clear button to
 * AlarmViewPanel.clearButton_actionPerformed, so the panel's handler receives the unchanged event.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmViewPanel_clearButton_actionAdapter implements ActionListener{
    AlarmViewPanel adaptee;

    AlarmViewPanel_clearButton_actionAdapter(AlarmViewPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.clearButton_actionPerformed(e);
    }
}
