/*
 * Wraps a PropertyTable, built by PropertyTableFactory from a definition name and filled with
 * initial values, in a StandardDialog whose content, banner and button panels come from the create
 * methods. The setters configure the OK path and must be called before the user presses OK: input
 * check, repeat check against another table model, confirmation question, and the listener. OK
 * then runs these steps in order and stops at the first one that fails, leaving the dialog open
 * with the input intact. Cancel closes without any call back.
 */
package tw.com.altabex.framework.propertytable.ui;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.propertytable.DefaultProperty;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Dialog showing the property table of a definition. OK checks the input (the definition's
 * rules, and with setCheckNameRepeat the key columns against the rows of the given table
 * model), asks the set message, then calls the listener back with the parameter
 * "PROPERTY_TABLE" and closes.
 */
public class PropertyTableDialog extends StandardDialog {

  public static final int PROPERTY_PANE = 1;

  protected PropertyTable table;
  /**
   * When false, OK leaves the dialog open after the call back and the listener has to close it, as
   * StandardPropertyTableDialog does.
   */
  protected boolean closeOnCallBack = true;
  String name;
  int paneType;
  String message = null;
  boolean checkInput = true;
  boolean checkNameRepeat = false;
  TableModel tableModel = null;
  int[] modelIndex = null;
  CallBackListener callBackListener = null;
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();

  public PropertyTableDialog(String name, Object[] values, int width, int height, Frame owner, String title, boolean modal) {
    this(name, values, width, height, owner, title, modal, 0);
  }

  /**
   * values fill the rows in order (null keeps the definition's defaults).
   */
  public PropertyTableDialog(String name, Object[] values, int width, int height, Frame owner, String title, boolean modal, int paneType) {
    // createTable is static so that the table can be built inside the this(...) call, before the
    // superclass constructor runs.
    this(name, createTable(name, values), width, height, owner, title, modal, paneType);
  }

  protected PropertyTableDialog(String name, PropertyTable table, int width, int height, Frame owner, String title, boolean modal, int paneType) {
    super(owner, title, modal);
    this.name = name;
    // Stored before jbInit and pack, since createContentPanel reads table and paneType.
    this.table = table;
    this.paneType = paneType;
    try {
      jbInit();
      pack();
      // Set after pack, so the given width and height replace the packed size.
      setSize(width, height);
      EMSClientUtil.centerWindow(this);
    }
    catch (Exception ex) {
      // A failure here is only printed; the dialog object is still returned to the caller.
      ex.printStackTrace();
    }
  }

  static PropertyTable createTable(String name, Object[] values) {
    PropertyTable table = PropertyTableFactory.getInstance().getPropertyTable(name);
    PropertyTableFactory.setOriginalProperty(table, values);
    return table;
  }

  void jbInit() throws Exception {
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed(e);
      }
    });
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setDialogResult(RESULT_CANCELLED);
        setVisible(false);
        dispose();
      }
    });
  }

  public JComponent createBannerPanel() {
    return null;
  }

  public JComponent createContentPanel() {
    // Only PROPERTY_PANE (1) gives a PropertyPane; any other value, including the 0 of the short
    // constructor, gives a plain scroll pane.
    JComponent pane = paneType == PROPERTY_PANE ? (JComponent) new PropertyPane(table) : new JScrollPane(table);
    pane.setBorder(BorderFactory.createEmptyBorder(6, 6, 0, 6));
    return pane;
  }

  public ButtonPanel createButtonPanel() {
    ButtonPanel buttonPanel = new ButtonPanel();
    buttonPanel.addButton(okButton, ButtonPanel.AFFIRMATIVE_BUTTON);
    buttonPanel.addButton(cancelButton, ButtonPanel.CANCEL_BUTTON);
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    return buttonPanel;
  }

  void okButton_actionPerformed(ActionEvent e) {
    // Commits a cell still in editing, so its value reaches the property before the checks and the
    // call back read it.
    if (table.isEditing())
      table.getCellEditor().stopCellEditing();
    // When the definition's check returns false, OK ends here and the dialog stays open.
    if (checkInput && !PropertyTableFactory.checkOriginalProperty(table, true))
      return;
    if (checkNameRepeat && isNameRepeat()) {
      JOptionPane.showMessageDialog(this, "The data already exists!", "Warning", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // Any answer but Yes, including closing the question, stops the OK.
    if (message != null && JOptionPane.showConfirmDialog(this, message, "Confirmation", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
      return;
    CallBackEvent event = new CallBackEvent(this, name);
    // The listener reads the edited values through the table under the key "PROPERTY_TABLE".
    event.setParemeter("PROPERTY_TABLE", table);
    if (callBackListener != null)
      callBackListener.callBackPerformed(event);
    if (closeOnCallBack) {
      setDialogResult(RESULT_AFFIRMED);
      setVisible(false);
      dispose();
    }
  }

  /**
   * True when a row of the table model holds the entered values in all key columns.
   */
  boolean isNameRepeat() {
    // Without rows to compare or key columns, nothing counts as a repeat.
    if (tableModel == null || modelIndex == null || modelIndex.length == 0)
      return false;
    List properties = PropertyTableFactory.getOriginalProperty(table);
    for (int row = 0; row < tableModel.getRowCount(); row++) {
      boolean same = true;
      for (int k = 0; same && k < modelIndex.length; k++) {
        // modelIndex[k] serves both as the property index and as the model column, so the two
        // orders must agree.
        Property property = (Property) properties.get(modelIndex[k]);
        Object cell = tableModel.getValueAt(row, modelIndex[k]);
        String text = cell == null ? "" : cell.toString();
        String value = property.getValue() == null ? "" : property.getValue().toString();
        // Compared as text, with null on either side read as ""; a DefaultProperty also matches on
        // its string value. With keys {0, 2}, a row "A", "x", "B" repeats properties 0 = "A" and 2
        // = "B".
        same = text.equals(value) || (property instanceof DefaultProperty && text.equals(((DefaultProperty) property).getStringValue()));
      }
      // The first matching row ends the search.
      if (same)
        return true;
    }
    return false;
  }

  public void setCallBackListener(CallBackListener listener) {
    callBackListener = listener;
  }

  /**
   * Question asked before the call back; null asks nothing.
   */
  public void setMessage(String message) {
    this.message = message;
  }

  public void setCheckInput(boolean checkInput) {
    this.checkInput = checkInput;
  }

  public void setCheckNameRepeat(boolean checkNameRepeat) {
    this.checkNameRepeat = checkNameRepeat;
  }

  /**
   * Rows the repeat check compares with.
   */
  public void setTableModel(TableModel tableModel) {
    this.tableModel = tableModel;
  }

  /**
   * Key columns of the repeat check (model column = property index).
   */
  public void setModelIndex(int[] modelIndex) {
    this.modelIndex = modelIndex;
  }

  /**
   * Sets the properties from (inclusive) to to (exclusive) editable or read-only.
   */
  public void setPropertyEditable(boolean editable, int from, int to) {
    // The range is clipped at the list size, so from 2 to 10 over 5 properties touches indexes 2
    // to 4; the model is then refreshed so the table shows the change.
    List properties = PropertyTableFactory.getOriginalProperty(table);
    for (int i = from; i < to && i < properties.size(); i++)
      ((Property) properties.get(i)).setEditable(editable);
    ((PropertyTableModel) table.getModel()).fireTableDataChanged();
  }
}
