/*
 * Stand-in for JIDE Grids com.jidesoft.grid.CellEditorFactory: makes a new
 * cell editor (a javax.swing.table.TableCellEditor) for CellEditorManager.
 */
package com.jidesoft.grid;

import javax.swing.CellEditor;

public interface CellEditorFactory {
  CellEditor create();
}
