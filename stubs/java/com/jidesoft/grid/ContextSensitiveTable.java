/*
 * Stand-in for JIDE Grids com.jidesoft.grid.ContextSensitiveTable: a JTable
 * that, over a ContextSensitiveTableModel, picks each cell's editor and
 * renderer by the cell's class and EditorContext (CellEditorManager,
 * CellRendererManager) and shows values as text through the cell's
 * ConverterContext.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.jidesoft.converter.ObjectConverterManager;

public class ContextSensitiveTable extends JTable {
  TableCellRenderer converterRenderer = new ConverterRenderer();

  public ContextSensitiveTable() {
  }

  public ContextSensitiveTable(TableModel model) {
    super(model);
  }

  ContextSensitiveTableModel contextModel() {
    return getModel() instanceof ContextSensitiveTableModel ? (ContextSensitiveTableModel) getModel() : null;
  }

  public TableCellEditor getCellEditor(int row, int column) {
    ContextSensitiveTableModel m = contextModel();
    if (m == null || getColumnModel().getColumn(column).getCellEditor() != null)
      return super.getCellEditor(row, column);
    int r = convertRowIndexToModel(row), c = convertColumnIndexToModel(column);
    return CellEditorManager.getEditor(m.getCellClassAt(r, c), m.getEditorContextAt(r, c));
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    ContextSensitiveTableModel m = contextModel();
    if (m == null || getColumnModel().getColumn(column).getCellRenderer() != null)
      return super.getCellRenderer(row, column);
    int r = convertRowIndexToModel(row), c = convertColumnIndexToModel(column);
    TableCellRenderer renderer = CellRendererManager.getRenderer(m.getCellClassAt(r, c), m.getEditorContextAt(r, c));
    return renderer != null ? renderer : converterRenderer;
  }

  /** Shows a value as the text its converter gives for the cell's class and converter context. */
  class ConverterRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
      ContextSensitiveTableModel m = contextModel();
      Object text = value;
      if (m != null && value != null) {
        int r = convertRowIndexToModel(row), c = convertColumnIndexToModel(column);
        Class type = m.getCellClassAt(r, c);
        text = ObjectConverterManager.toString(value, type == null ? value.getClass() : type, m.getConverterContextAt(r, c));
      }
      return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
    }
  }
}
