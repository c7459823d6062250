package tw.com.altabex.framework.propertytable;

import com.jidesoft.grid.CellStyle;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Row model of a DataGrid: a DefaultTableModel with per-column editability and an optional
 * per-cell style.
 */
public class DataGridTableModel extends DefaultTableModel {

  /**
   * Null means no styling; getCellStyle then returns null for every cell.
   */
  private ICellStyle cellStyle = null;
  private boolean[] columnEditable = new boolean[0];

  /**
   * Uses the given Vector of row Vectors as the rows (kept live: later changes to it show after
   * fireTableDataChanged), keeping the columns.
   */
  public void setDataVector(Vector rows) {
    dataVector = rows;
    for (int i = 0; i < rows.size(); i++) {
      Vector row = (Vector) rows.get(i);
      // Short rows are padded with nulls up to the column count so every column can be read;
      // longer rows are left as they are.
      if (row.size() < getColumnCount())
        row.setSize(getColumnCount());
    }
    fireTableDataChanged();
  }

  public void setCellStyle(ICellStyle cellStyle) {
    this.cellStyle = cellStyle;
    fireTableDataChanged();
  }

  /**
   * Style of a cell (model coordinates), null when none is set.
   */
  public CellStyle getCellStyle(int row, int column) {
    return cellStyle == null ? null : cellStyle.getCellStyle(row, column);
  }

  void setColumnEditable(boolean editable, int column) {
    // The flags grow on demand, e.g. setting column 3 on an empty array gives four flags; the new
    // slots are false, so columns never set stay read-only.
    if (column >= columnEditable.length) {
      boolean[] flags = new boolean[column + 1];
      System.arraycopy(columnEditable, 0, flags, 0, columnEditable.length);
      columnEditable = flags;
    }
    columnEditable[column] = editable;
  }

  public boolean isCellEditable(int row, int column) {
    // A column beyond the flags is read-only, so a fresh model is read-only throughout.
    return column < columnEditable.length && columnEditable[column];
  }
}
