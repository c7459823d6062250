/*
 * Guards the single-reset button of an InterfacesTableViewPanel. If no grid row is selected it
 * shows a warning and stops. Otherwise it asks for yes/no confirmation and calls
 * resetButton_actionPerformed only on Yes. Both dialogs are parented to the panel's root frame and
 * titled with getSnmpTable() plus " Reset", for example "Interfaces Reset".
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class InterfacesTableViewPanel_resetButton_actionAdapter implements ActionListener {
    InterfacesTableViewPanel adaptee;

    InterfacesTableViewPanel_resetButton_actionAdapter(InterfacesTableViewPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        int[] selectedIndex = adaptee.dataGrid1.getSelectedRows();
        if(selectedIndex!=null&&selectedIndex.length>0){
            int option = JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee),
                "Are you sure to reset the items ?",adaptee.getSnmpTable()+" Reset",
                JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
            if(option==JOptionPane.YES_OPTION){
                adaptee.resetButton_actionPerformed(e);
            }
        }else{
            JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(adaptee),
                                "Please select one item to reset!!!",
                                adaptee.getSnmpTable()+" Reset",JOptionPane.WARNING_MESSAGE);
        }
    }
}
