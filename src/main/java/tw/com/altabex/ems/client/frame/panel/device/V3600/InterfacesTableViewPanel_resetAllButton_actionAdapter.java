/*
 * Asks the user to confirm resetting every item of an InterfacesTableViewPanel and, only on Yes,
 * calls its resetAllButton_actionPerformed. No selection check is needed here because that handler
 * selects all rows itself.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class InterfacesTableViewPanel_resetAllButton_actionAdapter implements ActionListener {
    InterfacesTableViewPanel adaptee;

    InterfacesTableViewPanel_resetAllButton_actionAdapter(InterfacesTableViewPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        int option = JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee),
            "Are you sure to reset all items ?",adaptee.getSnmpTable()+" Reset",
            JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
        if(option==JOptionPane.YES_OPTION){
            adaptee.resetAllButton_actionPerformed(e);
        }
    }
}
