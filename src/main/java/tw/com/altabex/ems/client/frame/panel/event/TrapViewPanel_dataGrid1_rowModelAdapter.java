/*
 * Sends each row selection change in the live trap grid to TrapViewPanel.dataGrid1_valueChanged to
 * show that trap's detail.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TrapViewPanel_dataGrid1_rowModelAdapter implements ListSelectionListener {
    TrapViewPanel adaptee;

    TrapViewPanel_dataGrid1_rowModelAdapter(TrapViewPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void valueChanged(ListSelectionEvent e) {
        adaptee.dataGrid1_valueChanged(e);
    }
}
