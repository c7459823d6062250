/*
 * Confirms a reset of the selected rows of an IPStatisticTableViewPanel before running it. With at
 * least one row selected it asks a yes/no question and calls the panel's
 * resetButton_actionPerformed only on Yes. With no row selected it shows a warning and does
 * nothing else. Both dialogs take their title from getSnmpTable() plus " Reset".
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class IPStatisticTableViewPanel_resetButton_actionAdapter implements ActionListener {
    IPStatisticTableViewPanel adaptee;

    IPStatisticTableViewPanel_resetButton_actionAdapter(IPStatisticTableViewPanel adaptee) {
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
