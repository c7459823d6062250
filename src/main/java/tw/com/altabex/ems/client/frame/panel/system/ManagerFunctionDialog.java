/*
 * Shows a dialog with a property table built from column definitions and a string array, and hands
 * the edited values to registered callback listeners. The constructor stores its inputs, then
 * jbInit builds the table and the Apply and Cancel buttons before the dialog is packed and sized.
 * Apply commits any open cell edit and asks for confirmation when the type is Update or Insert. It
 * then copies the table's value column back into the same data array and fires a CallBackEvent
 * carrying that array and the dialog. Apply never disposes the dialog; Cancel and dispose remove
 * every listener and close it.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.EventListenerList;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.table.Xmltablecolumns;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ManagerFunctionDialog extends JDialog {
  WindowsCloseListener closeListener = null;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton applyButton = new JButton();
  JButton cancelButton = new JButton();
  JPanel panel1 = new JPanel();
  protected transient EventListenerList listenerList = new EventListenerList();
  /**
   * Resolved by loadClass on first use and shared by all instances; it is the key under which
   * callback listeners are stored in listenerList.
   */
  static Class callBackListenerClass;

  Xmltablecolumns tableColumns = null;
  String functionType =null;
  String[] data  = null;
  PropertyTable table = null;

  public ManagerFunctionDialog() {
    this(null,"",null, null, "", false);
  }

  public ManagerFunctionDialog(Xmltablecolumns tableColumns , String functionType, String[] data, Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    this.functionType = functionType;
    this.tableColumns = tableColumns;
    this.data = data;
    try {
      closeListener = new WindowsCloseListener(this);

      // jbInit must run before pack so the table and buttons exist when the preferred size is
      // computed; any exception is printed and construction continues.
      jbInit();
      pack();
      this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      EMSClientUtil.initDialog(this,500,480,closeListener);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public synchronized void addCallBackListener(CallBackListener l) {
    listenerList.add((callBackListenerClass == null ? (callBackListenerClass = loadClass("tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass), l);
  }

  void applyButton_actionPerformed(ActionEvent e) {
    int ret=0;
    // Commits the value still being typed in a cell, so the loop below reads the edited value
    // rather than the old one.
    table.editingStopped(null);
    // compareTo returning 0 means an exact, case-sensitive match; only Update and Insert are
    // confirmed, and any other type fires at once.
    if (functionType.compareTo("Update") == 0 || functionType.compareTo("Insert") == 0)
    {
      ret = JOptionPane.showConfirmDialog(this,
          "\nAre you sure you want to " + functionType + " this one?\n\n",
          "Confirmation",
          JOptionPane.YES_NO_OPTION);
      // Closing the confirmation window counts the same as answering No.
      if (ret == JOptionPane.NO_OPTION || ret == JOptionPane.CLOSED_OPTION)
      {
        return;
      }
    }

    int rowCount = table.getRowCount();
    CallBackEvent event = new CallBackEvent(this, functionType);
    // Row i's value column (index 1) overwrites data[i], so the caller's array is changed in
    // place; with 5 table rows, data needs at least 5 entries.
    for(int i=0; i<rowCount; i++)
    {
      data[i] = table.getValueAt(i, 1).toString();
    }

    // The dialog is passed along with the data because Apply leaves it open, and a listener may
    // need it.
    event.setParemeter("DATA", data);
    event.setParemeter("DIALOG", this);
    this.fireCallBackChanged(event);
  }

  void cancelButton_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Turns a missing listener class into an Error, because the dialog cannot register or notify
   * listeners without that type.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Removes every callback listener before the window is released.
   */
  public void dispose() {
    EMSClientUtil.removeAllListener(listenerList);
    super.dispose();
  }

  /**
   * Passes a CallBackEvent to all listeners.
   */
  public void fireCallBackChanged(CallBackEvent e) {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      // The listener array alternates class and instance, so stepping back by 2 visits each pair
      // and notifies the most recently added listener first.
      if (listeners[i] == (callBackListenerClass == null ? (callBackListenerClass = loadClass("tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass)) {
        ((CallBackListener) listeners[i + 1]).callBackPerformed(e);
      }
    }
  }


  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    jPanel1.setLayout(flowLayout1);
    applyButton.setPreferredSize(new Dimension(75, 25));
    applyButton.setText("Apply");
    applyButton.addActionListener(new
                                  ManagerFunctionDialog_applyButton_actionAdapter(this));
    cancelButton.setPreferredSize(new Dimension(75, 25));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new
                                   ManagerFunctionDialog_cancelButton_actionAdapter(this));
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    this.getContentPane().add(panel1);
    // The table is built from the columns and data stored by the constructor, so those fields must
    // be set before jbInit runs.
    table = PropertyTableFactory.getInstance().getPropertyTable(tableColumns,data);
    panel1.add(new JScrollPane(table), BorderLayout.CENTER);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(applyButton, null);
    jPanel1.add(cancelButton, null);

  }

  public synchronized void removeCallBackListener(CallBackListener l) {
    listenerList.remove((callBackListenerClass == null ? (callBackListenerClass = loadClass("tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass), l);
  }

}
