/*
 * Handles Delete clicks before the panel sees them. With no grid row selected, getSelectedRow
 * returns -1, so a warning is shown and nothing else happens. Otherwise it asks for confirmation,
 * numbering the row from one, so selected row 0 appears as item 1. Only a Yes answer reaches the
 * panel's deleteButton_actionPerformed; No or closing the dialog does nothing.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class TableViewPanel_deleteButton_actionAdapter implements
    ActionListener {
    TableViewPanel adaptee;

    TableViewPanel_deleteButton_actionAdapter(TableViewPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        int selectedIndex = adaptee.dataGrid1.getSelectedRow();
        if (selectedIndex == -1) {
            JOptionPane.showMessageDialog(null,
                                              "Please select one item to delete!!!",
                                              adaptee.getSnmpTable() +	" Delete",
                                              JOptionPane.WARNING_MESSAGE);
        }
        else {
            int option = JOptionPane.showConfirmDialog(null,
                "Are you sure to delete the item " + (selectedIndex + 1) + "?",
                adaptee.getSnmpTable() + "Delete", JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);

            if (option == JOptionPane.YES_OPTION) {
                adaptee.deleteButton_actionPerformed(e);
            }
        }
    }
}
