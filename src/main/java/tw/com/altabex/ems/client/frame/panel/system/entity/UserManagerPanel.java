/*
 * Manages the "users" table through ManagerEntityPanel. It guards three built-in accounts, stores
 * passwords as digests and prefills new rows as active. Deletion is refused by the name in column
 * 1. Updates are refused only when a built-in account's name in column 0 would change. Passwords
 * at index 1 are digested on insert, and on update only when they differ from the stored value.
 */
package tw.com.altabex.ems.client.frame.panel.system.entity;

import com.liferay.util.Encryptor;

import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.frame.panel.system.ManagerEntityPanel;

public class UserManagerPanel extends ManagerEntityPanel {
  public UserManagerPanel() {
    super();
  }

  public boolean afterDeleteData(String[] data) {
    return true;
  }

  public boolean afterInsertData(String[] data) {
    return true;
  }

  public boolean afterUpdateData(String[] data) {
    return true;
  }

  public boolean deleteData(String[] data) {
    // The match is exact and case-sensitive, so "Admin" can still be deleted.
    if (data[1].equals("root") || data[1].equals("admin") ||
        data[1].equals("operator")) {
      JOptionPane.showMessageDialog(null,
                                    "\n" + data[1] + " can not be deleted!\n\n",
                                    "Warning",
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  public boolean filterData(String[] data) {
    return true;
  }

  public String getTable() {
    return "users";
  }

  public String[] initInsertData() {
    // Creates a new row with as many cells as the grid has columns, all null except the last,
    // which is "Active". For example, 5 columns give four nulls followed by "Active". With 0
    // columns this throws ArrayIndexOutOfBoundsException.
    String[] tmp = new String[dataGrid1.getColumnCount()];
    tmp[dataGrid1.getColumnCount() - 1] = "Active";
    return tmp;
  }

  public boolean insertData(String[] data) {
    // The digest replaces the plain text in the caller's own array.
    data[1] = Encryptor.digest(data[1]);
    return true;
  }

  public boolean updateData(String[] data) {
    String[] tableRowData = this.getTableDataRowData();

    // Other edits to built-in accounts pass. For example, a stored name "admin" with an edited
    // data[0] of "admin2" is refused, while data[0] "admin" goes on.
    if ( (tableRowData[1].equals("root") && !data[0].equals("root")) ||
        (tableRowData[1].equals("admin") && !data[0].equals("admin")) ||
        (tableRowData[1].equals("operator") && !data[0].equals("operator"))) {
      JOptionPane.showMessageDialog(null,
                                    "\n" + tableRowData[1] +
                                    " can not be updated!\n\n",
                                    "Warning",
                                    JOptionPane.WARNING_MESSAGE);
      return false;
    }

    int index = dataGrid1.getSelectedRow();
    // This is the stored password value, read from column 1 of the selected grid row.
    Object oldencPassword = dataGrid1.getValueAt(index, 1);

    // an unchanged password is already digested and is kept as it is
    if (((Comparable) data[1]).compareTo(oldencPassword) == 0) {
      return true;
    }
    // A changed password is digested in place before the update goes on.
    data[1] = Encryptor.digest(data[1]);
    return true;
  }
}
