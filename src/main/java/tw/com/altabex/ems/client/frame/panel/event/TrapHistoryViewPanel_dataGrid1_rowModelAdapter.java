/*
 * Sends every row selection change in the trap history grid to
 * TrapHistoryViewPanel.dataGrid1_valueChanged, which updates the detail text area.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TrapHistoryViewPanel_dataGrid1_rowModelAdapter implements ListSelectionListener {
    TrapHistoryViewPanel adaptee;

    TrapHistoryViewPanel_dataGrid1_rowModelAdapter(TrapHistoryViewPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void valueChanged(ListSelectionEvent e) {
        adaptee.dataGrid1_valueChanged(e);
    }
}
