/*
 * Shows a set of Xmltablerows as an editable PropertyTable. Apply copies column 1 of each table
 * row back into the matching row's default value, notifies the registered CallBackListeners with
 * an event carrying the dialog title, and then closes the dialog. Cancel closes it without
 * copying. Listeners are stored in an EventListenerList under the CallBackListener class, which is
 * looked up once and cached in a static field.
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.EventListenerList;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.table.Xmltablerows;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ManagerViewDialog extends JDialog
{
  /**
   * Holds the CallBackListeners as class and listener pairs, and dispose hands it to
   * EMSClientUtil.removeAllListener.
   */
  protected transient EventListenerList listenerList =
      new EventListenerList();
  WindowsCloseListener closeListener = null;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  Xmltablerows tableRows = null;
  String title;
  PropertyTable table = null;
  JPanel panel1 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton applyButton = new JButton();
  JButton cancelButton = new JButton();

  public ManagerViewDialog()
  {
    this(null, null, "", false);
  }

  public ManagerViewDialog(Xmltablerows tableRows, Frame frame, String title,
                           boolean modal)
  {
    // tableRows is assigned before jbInit, because jbInit builds the table from it.
    super(frame, title, modal);
    this.tableRows = tableRows;
    this.title = title;
    try
    {
      closeListener = new WindowsCloseListener(this);
      jbInit();
      pack();
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      EMSClientUtil.initDialog(this, 500, 480, closeListener);
      initGUI();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * The ternary loads and caches the CallBackListener class on first use.
   */
  public synchronized void addCallBackListener(CallBackListener l)
  {
    listenerList.add(callBackListenerClass ==
                     null ?
                     callBackListenerClass =
                     classForName("tw.com.altabex.framework.lisener.CallBackListener") :
                     callBackListenerClass,
                     l);
  }

  void applyButton_actionPerformed(ActionEvent e)
  {
    // Stops any cell edit still in progress, so the value being typed is what gets read.
    table.editingStopped(null);
    int rowCount = table.getRowCount();
    CallBackEvent event = new CallBackEvent(this, title);
    for (int i = 0; i < rowCount; i++)
    {
      // Table row i maps to Xmltablerow i, and column 1 holds the edited value.
      tableRows.getXmltablerow(i).setDefaultvalue(table.getValueAt(i, 1).
                                                  toString());
    }
    // Listeners are notified before dispose, since dispose clears the listener list.
    fireCallBackChanged(event);
    this.dispose();
  }

  void cancelButton_actionPerformed(ActionEvent e)
  {
    this.dispose();
  }

  /**
   * Turns the checked ClassNotFoundException into an Error, so the lookup can sit inside an
   * expression.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public void dispose()
  {
    EMSClientUtil.removeAllListener(listenerList);
    super.dispose();
  }

  /**
   * The list alternates class and listener, so the loop steps by two from the last pair. The most
   * recently added listener is notified first.
   */
  public void fireCallBackChanged(CallBackEvent e)
  {
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2)
    {
      if (listeners[i] ==
          (callBackListenerClass == null ?
           callBackListenerClass =
           classForName("tw.com.altabex.framework.lisener.CallBackListener") :
           callBackListenerClass))
      {
        ( (CallBackListener) listeners[i + 1]).callBackPerformed(e);
      }
    }

  }

  /**
   * Empty hook, called after the dialog has been set up and sized.
   */
  void initGUI()
  {
  }

  private void jbInit() throws Exception
  {
    panel1.setLayout(borderLayout1);
    jPanel1.setLayout(flowLayout1);
    applyButton.setPreferredSize(new Dimension(75, 25));
    applyButton.setText("Apply");
    applyButton.addActionListener(new
                                  ManagerViewDialog_applyButton_actionAdapter(this));
    cancelButton.setPreferredSize(new Dimension(75, 25));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new
                                   ManagerViewDialog_cancelButton_actionAdapter(this));
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    this.getContentPane().add(panel1);
    // The table is built from tableRows, so row order follows tableRows.
    table = PropertyTableFactory.getInstance().getPropertyTable(tableRows);
    panel1.add(new JScrollPane(table), BorderLayout.CENTER);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(applyButton, null);
    jPanel1.add(cancelButton, null);
  }

  public synchronized void removeCallBackListener(CallBackListener l)
  {
    listenerList.remove(callBackListenerClass ==
                        null ?
                        callBackListenerClass =
                        classForName(
                            "tw.com.altabex.framework.lisener.CallBackListener") :
                        callBackListenerClass,
                        l);
  }

  /**
   * A lazily filled cache for the CallBackListener class, shared by all dialogs.
   */
  static Class callBackListenerClass;
}
