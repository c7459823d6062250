package tw.com.altabex.framework.propertytable;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;

import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Rows of a general (database or MIB) table; the columns are DefaultProperty definitions whose
 * converters show enumeration codes as labels. A model made over a ScrollTableModel shows the
 * columns [from, to) of it (one part of a TableScrollPane).
 */
public class GeneralTableModel extends DefaultTableModel implements ContextSensitiveTableModel {

  private List columns;
  private ScrollTableModel scrollTableModel;
  private int from;
  private int to;

  /**
   * The column names are the display names; rows go into the DefaultTableModel's own data.
   */
  public GeneralTableModel(List columns) {
    this.columns = columns;
    Object[] names = new Object[columns.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = ((DefaultProperty) columns.get(i)).getDisplayName();
    setColumnIdentifiers(names);
  }

  /**
   * In this form the DefaultTableModel's own rows are not used: every read and write goes to the
   * shared model, shifted by from. With from 2 and to 5 this model has three columns, and its
   * column 0 is column 2 of the shared model.
   */
  public GeneralTableModel(ScrollTableModel scrollTableModel, int from, int to) {
    this.scrollTableModel = scrollTableModel;
    this.from = from;
    this.to = to;
    // The listener is never removed, so the shared model keeps this model for as long as it lives.
    scrollTableModel.addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
        // Events are re-fired with this model as source and ALL_COLUMNS, because the shared
        // model's column indexes do not match this part's; the row range and type are kept.
        fireTableChanged(new TableModelEvent(GeneralTableModel.this, e.getFirstRow(), e.getLastRow(), TableModelEvent.ALL_COLUMNS, e.getType()));
      }
    });
  }

  public ScrollTableModel getScrollTableModel() {
    return scrollTableModel;
  }

  /**
   * Column definition of a column of this model.
   */
  DefaultProperty getColumnProperty(int column) {
    return scrollTableModel == null ? (DefaultProperty) columns.get(column) : scrollTableModel.getColumnProperty(from + column);
  }

  public int getRowCount() {
    return scrollTableModel == null ? super.getRowCount() : scrollTableModel.getRowCount();
  }

  public int getColumnCount() {
    return scrollTableModel == null ? super.getColumnCount() : to - from;
  }

  public String getColumnName(int column) {
    return scrollTableModel == null ? super.getColumnName(column) : scrollTableModel.getColumnName(from + column);
  }

  public Object getValueAt(int row, int column) {
    return scrollTableModel == null ? super.getValueAt(row, column) : scrollTableModel.getValueAt(row, from + column);
  }

  public void setValueAt(Object value, int row, int column) {
    if (scrollTableModel == null)
      super.setValueAt(value, row, column);
    else
      scrollTableModel.setValueAt(value, row, from + column);
  }

  public boolean isCellEditable(int row, int column) {
    // Always read-only, even though setValueAt still writes.
    return false;
  }

  /**
   * The whole row.
   */
  public Object[] getValueAt(int row) {
    Object[] values = new Object[getColumnCount()];
    for (int i = 0; i < values.length; i++)
      values[i] = getValueAt(row, i);
    return values;
  }

  /**
   * The row as text, enumeration labels as their codes.
   */
  public String[] getStringValueAt(int row) {
    String[] values = new String[getColumnCount()];
    for (int i = 0; i < values.length; i++)
      values[i] = getConverterValueAt(row, i);
    return values;
  }

  /**
   * A cell as text converted with its column's converter (a label as its code).
   */
  public String getConverterValueAt(int row, int column) {
    // The column's converter context turns a label back into its code; null gives "".
    return getColumnProperty(column).toCode(getValueAt(row, column));
  }

  /**
   * Indexes of the columns with these names (column definition names, not case sensitive); -1
   * for an unknown name.
   */
  public int[] getColumnIndexByNames(String[] names) {
    int[] indexes = new int[names.length];
    for (int i = 0; i < names.length; i++) {
      indexes[i] = -1;
      // The first column matching a name wins, and the search stops there; an unmatched name stays
      // -1.
      for (int column = 0; column < getColumnCount() && indexes[i] < 0; column++) {
        if (names[i].equalsIgnoreCase(getColumnProperty(column).getName()))
          indexes[i] = column;
      }
    }
    return indexes;
  }

  /**
   * The row is ignored: the type, converter and editor come from the column definition.
   */
  public Class getCellClassAt(int row, int column) {
    return getColumnProperty(column).getType();
  }

  public ConverterContext getConverterContextAt(int row, int column) {
    return getColumnProperty(column).getConverterContext();
  }

  public EditorContext getEditorContextAt(int row, int column) {
    return getColumnProperty(column).getEditorContext();
  }
}
