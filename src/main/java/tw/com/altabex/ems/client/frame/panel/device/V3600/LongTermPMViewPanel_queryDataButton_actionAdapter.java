/*
 * Guards the Query Data button: when no row of the panel's dataGrid1 is selected it shows a
 * warning, otherwise it forwards the event to queryDataButton_actionPerformed, which reads that
 * selected row.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class LongTermPMViewPanel_queryDataButton_actionAdapter implements ActionListener
{
  LongTermPMViewPanel adaptee;

  LongTermPMViewPanel_queryDataButton_actionAdapter(LongTermPMViewPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    int selectedIndex=adaptee.dataGrid1.getSelectedRow();
    // getSelectedRow returns -1 when nothing is selected, and refreshData would otherwise read row
    // -1 from the grid.
    if(selectedIndex==-1)
      {
        JOptionPane.showMessageDialog(null,"Please select one Long Term PM to Query Data!!!","Long Term PM Query Data",JOptionPane.WARNING_MESSAGE);
      }else
      {
        adaptee.queryDataButton_actionPerformed(e);
      }

  }
 }
