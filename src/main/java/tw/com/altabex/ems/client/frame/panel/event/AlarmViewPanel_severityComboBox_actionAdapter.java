/*
 * Routes each action event from the alarm view's severity combo box to
 * AlarmViewPanel.severityComboBox_actionPerformed, passing the original event through.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmViewPanel_severityComboBox_actionAdapter implements ActionListener{
    AlarmViewPanel adaptee;

    AlarmViewPanel_severityComboBox_actionAdapter(AlarmViewPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.severityComboBox_actionPerformed(e);
    }
}
