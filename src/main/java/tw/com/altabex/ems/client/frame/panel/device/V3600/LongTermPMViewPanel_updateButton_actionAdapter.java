/*
 * Guards the Update button: with no selected row in dataGrid1 it warns the user, otherwise it
 * calls updateButton_actionPerformed, which opens the settings dialog for the selected row.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class LongTermPMViewPanel_updateButton_actionAdapter implements ActionListener {
  LongTermPMViewPanel adaptee;

  LongTermPMViewPanel_updateButton_actionAdapter(LongTermPMViewPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    int selectedIndex=adaptee.dataGrid1.getSelectedRow();
    // Without this check, updateButton_actionPerformed would read grid values at row -1 when
    // building the dialog.
    if(selectedIndex==-1)
      {
        JOptionPane.showMessageDialog(null,"Please select one Long Term PM to Update!!!","Long Term PM Update",JOptionPane.WARNING_MESSAGE);
      }else
      {
        adaptee.updateButton_actionPerformed(e);
      }

    
  }
}
