/*
 * Stand-in for JIDE Grids com.jidesoft.grid.CellRendererManager: registry of
 * cell renderers by value class and EditorContext name. Classes without a
 * renderer are shown as text by ContextSensitiveTable; the default adds a
 * check box for Boolean.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class CellRendererManager {
  static Map<String, TableCellRenderer> renderers = new HashMap<String, TableCellRenderer>();
  static boolean inited;

  public static void registerRenderer(Class type, TableCellRenderer renderer, EditorContext context) {
    renderers.put(CellEditorManager.key(type, context), renderer);
  }

  public static void registerRenderer(Class type, TableCellRenderer renderer) {
    registerRenderer(type, renderer, EditorContext.DEFAULT_CONTEXT);
  }

  public static void unregisterRenderer(Class type, EditorContext context) {
    renderers.remove(CellEditorManager.key(type, context));
  }

  /** The renderer for the class and context, or null when none is registered. */
  public static TableCellRenderer getRenderer(Class type, EditorContext context) {
    if (!inited)
      initDefaultRenderer();
    for (EditorContext c : new EditorContext[] { context, EditorContext.DEFAULT_CONTEXT })
      for (Class t = type; t != null; t = t.getSuperclass()) {
        TableCellRenderer r = renderers.get(CellEditorManager.key(t, c));
        if (r != null)
          return r;
      }
    return null;
  }

  public static void initDefaultRenderer() {
    inited = true;
    TableCellRenderer check = new CheckBoxRenderer();
    registerRenderer(Boolean.class, check);
    registerRenderer(boolean.class, check);
  }

  static class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {
    CheckBoxRenderer() {
      setHorizontalAlignment(SwingConstants.CENTER);
      setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
      setSelected(Boolean.TRUE.equals(value));
      setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
      setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
      return this;
    }
  }
}
