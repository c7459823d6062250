package tw.com.altabex.framework.propertytable;

import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Rows of a table shown in a TableScrollPane: the first getHeaderColumnCount() columns stay in
 * the row header, the others scroll. Column definitions are DefaultProperty objects.
 */
public class ScrollTableModel extends DefaultTableModel {

  private List columns;
  private int headerColumnCount;

  public ScrollTableModel(List columns, int headerColumnCount) {
    this.columns = columns;
    this.headerColumnCount = headerColumnCount;
    // Every element of columns must be a DefaultProperty, or this cast fails; the display names
    // become the column headers.
    Object[] names = new Object[columns.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = ((DefaultProperty) columns.get(i)).getDisplayName();
    setColumnIdentifiers(names);
  }

  public int getHeaderColumnCount() {
    return headerColumnCount;
  }

  /**
   * Column definition of a model column.
   */
  public DefaultProperty getColumnProperty(int column) {
    return (DefaultProperty) columns.get(column);
  }

  /**
   * Every cell is read-only in the table.
   */
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * Vector.toArray returns a new array, so changing the result leaves the row unchanged.
   */
  public Object[] getValueAt(int row) {
    return ((Vector) getDataVector().get(row)).toArray();
  }

  /**
   * The row as text, enumeration labels as their codes.
   */
  public String[] getStringValueAt(int row) {
    // One entry per model column, each converted by that column's own property.
    String[] values = new String[getColumnCount()];
    for (int i = 0; i < values.length; i++)
      values[i] = getColumnProperty(i).toCode(getValueAt(row, i));
    return values;
  }
}
