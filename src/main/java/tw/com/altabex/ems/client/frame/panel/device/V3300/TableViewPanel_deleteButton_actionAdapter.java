/*
 * Puts two dialogs in front of deletion. It warns and stops when no grid row is selected.
 * Otherwise it asks for confirmation and calls the panel's delete handler only when the answer is
 * Yes.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class TableViewPanel_deleteButton_actionAdapter implements ActionListener
{
    TableViewPanel adaptee;

    TableViewPanel_deleteButton_actionAdapter(TableViewPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        int selectedIndex = adaptee.dataGrid1.getSelectedRow();
        if (selectedIndex == -1)
        {
            JOptionPane.showMessageDialog(null, "Please select one item to delete!!!", adaptee.getSnmpTable() + " Delete", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The prompt numbers rows from one, so a selected index of 0 shows as "item 1".
        int option = JOptionPane.showConfirmDialog(null, "Are you sure to delete the item "+ (selectedIndex + 1) + "?", adaptee.getSnmpTable() + "Delete", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (option == JOptionPane.YES_OPTION)
        {
            adaptee.deleteButton_actionPerformed(e);            
        }
    }
}
