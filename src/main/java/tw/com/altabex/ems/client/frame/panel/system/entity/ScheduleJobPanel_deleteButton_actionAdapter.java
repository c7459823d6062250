/*
 * Forwards the Delete button's action to ScheduleJobPanel.deleteButton_actionPerformed. It must
 * sit in the same package because that handler is package-private.
 */
package tw.com.altabex.ems.client.frame.panel.system.entity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScheduleJobPanel_deleteButton_actionAdapter implements ActionListener {
    ScheduleJobPanel adaptee;

    ScheduleJobPanel_deleteButton_actionAdapter(ScheduleJobPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.deleteButton_actionPerformed(e);
    }
}
