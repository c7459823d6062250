/*
 * Stand-in for JIDE Grids com.jidesoft.grid.SortableTable: a
 * ContextSensitiveTable whose rows sort by a click on a column header while
 * it is sortable (the default).
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;

public class SortableTable extends ContextSensitiveTable {

  /**
   * Uses Swing's row sorter; JIDE instead wraps the model in a SortableTableModel.
   */
  public SortableTable() {
    setAutoCreateRowSorter(true);
  }

  public SortableTable(TableModel model) {
    super(model);
    setAutoCreateRowSorter(true);
  }

  public boolean isSortable() {
    return getAutoCreateRowSorter();
  }

  /** Off also returns the rows to model order. */
  public void setSortable(boolean sortable) {
    setAutoCreateRowSorter(sortable);
    if (!sortable)
      setRowSorter(null);
  }

  /** Sorts by a model column. */
  public void sortColumn(int column, boolean ascending) {
    if (getRowSorter() == null)
      return;
    List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
    keys.add(new RowSorter.SortKey(column, ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING));
    getRowSorter().setSortKeys(keys);
  }

  public void unsort() {
    if (getRowSorter() != null)
      getRowSorter().setSortKeys(null);
  }

  /** Model row of a shown row. */
  public int getActualRowAt(int row) {
    return row < 0 ? row : convertRowIndexToModel(row);
  }

  /** Shown row of a model row, -1 when filtered out. */
  public int getSortedRowAt(int row) {
    return row < 0 ? row : convertRowIndexToView(row);
  }
}
