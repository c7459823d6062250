package tw.com.altabex.framework.propertytable;

import com.jidesoft.grid.CellStyle;

/**
 * Per-cell style of a DataGridTableModel (row and column in model coordinates).
 */
public interface ICellStyle {

  /**
   * Null means the cell keeps its default look.
   */
  public CellStyle getCellStyle(int rowIndex, int columnIndex);
}
