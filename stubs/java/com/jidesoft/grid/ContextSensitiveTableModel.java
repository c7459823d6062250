/*
 * Stand-in for JIDE Grids com.jidesoft.grid.ContextSensitiveTableModel: a
 * table model that names, per cell, the value class and the converter and
 * editor contexts ContextSensitiveTable uses to show and edit it.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

import com.jidesoft.converter.ConverterContext;

public interface ContextSensitiveTableModel extends TableModel {
  ConverterContext getConverterContextAt(int row, int column);

  EditorContext getEditorContextAt(int row, int column);

  Class getCellClassAt(int row, int column);
}
