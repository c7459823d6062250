/*
 * Guards PVC deletion. When no row of the panel's dataGrid1 is selected it shows a warning and
 * stops. Otherwise it asks for a yes/no confirmation and calls
 * PvcPanel.deleteButton_actionPerformed only after Yes.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import tw.com.altabex.framework.util.EMSClientUtil;

class PvcPanel_deleteButton_actionAdapter implements ActionListener {
  PvcPanel adaptee;

  PvcPanel_deleteButton_actionAdapter(PvcPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // viewselectedindex only feeds the prompt text, shown plus one, so index 2 reads as PVC#3.
    int viewselectedindex = adaptee.dataGrid1.getSelectedSortedRow();
    int selectedIndex = adaptee.dataGrid1.getSelectedRow();
    // The selected row from getSelectedRow alone decides whether anything is selected.
    if (selectedIndex==-1){
        JOptionPane.showMessageDialog(EMSClientUtil.getRootFrame(adaptee),
                                      "Please select one PVC to delete!!!", "PVC Delete",
                                      JOptionPane.WARNING_MESSAGE);
        return;
    }else{
        int option = JOptionPane.showConfirmDialog(EMSClientUtil.getRootFrame(adaptee),
                                                   "Are you sure to delete the PVC#"+(viewselectedindex+1)+"?",
                                                   "PVC Delete", 
                                                   JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.INFORMATION_MESSAGE);
        // No and closing the prompt both return without deleting.
        if (option!=JOptionPane.YES_OPTION){
            return;
        }
    }
    adaptee.deleteButton_actionPerformed(e);
  }
}
