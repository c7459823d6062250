/*
 * Guards Delete clicks. If no row is selected it shows a warning; otherwise it asks for
 * confirmation and calls the panel's deleteButton_actionPerformed only on Yes.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class CPETableViewPanel_deleteButton_actionAdapter implements ActionListener
{
    CPETableViewPanel adaptee;

    CPETableViewPanel_deleteButton_actionAdapter( CPETableViewPanel adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        int selectedIndex = adaptee.dataGrid1.getSelectedRow();
        
        // A selected row of -1 is treated as no selection.
        if( selectedIndex == -1 )
        {
            JOptionPane.showMessageDialog( null, 
                                           "Please select one item to delete!!!",
                                           adaptee.getSnmpTable() + " Delete",
                                           JOptionPane.WARNING_MESSAGE );
        }
        else
        {
            // The prompt numbers rows from one, so selected index 0 is shown as item 1.
            int option = JOptionPane.showConfirmDialog( null, "Are you sure to delete the item " + ( selectedIndex + 1 ) + "?",
                                                        adaptee.getSnmpTable() + "Delete",
                                                        JOptionPane.YES_NO_OPTION,
                                                        JOptionPane.INFORMATION_MESSAGE );
                if( option == JOptionPane.YES_OPTION )
                {
                    adaptee.deleteButton_actionPerformed(e);
                }
       }
    }
}
