/*
 * Stand-in for JIDE Grids com.jidesoft.grid.CellEditorManager: registry of
 * cell editor factories by value class and EditorContext name. A lookup
 * tries the class and its superclasses with the given context, then with
 * the default context. The defaults are a text field editor for every class
 * (the text is converted back with ObjectConverterManager) and a check box
 * for Boolean.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import com.jidesoft.converter.ObjectConverterManager;

public class CellEditorManager {
  static Map<String, CellEditorFactory> factories = new HashMap<String, CellEditorFactory>();
  static boolean inited;

  static String key(Class type, EditorContext context) {
    return type.getName() + "|" + (context == null ? "" : context.getName());
  }

  public static void registerEditor(Class type, CellEditorFactory factory, EditorContext context) {
    factories.put(key(type, context), factory);
  }

  public static void registerEditor(Class type, CellEditorFactory factory) {
    registerEditor(type, factory, EditorContext.DEFAULT_CONTEXT);
  }

  public static void unregisterEditor(Class type, EditorContext context) {
    factories.remove(key(type, context));
  }

  /** A new editor for the class and context; the editor is handed the context if it takes one. */
  public static TableCellEditor getEditor(Class type, EditorContext context) {
    if (!inited)
      initDefaultEditor();
    if (type == null)
      type = Object.class;
    CellEditorFactory factory = null;
    for (EditorContext c : new EditorContext[] { context, EditorContext.DEFAULT_CONTEXT }) {
      for (Class t = type; factory == null && t != null; t = t.getSuperclass())
        factory = factories.get(key(t, c));
      if (factory != null)
        break;
    }
    if (factory == null)
      factory = factories.get(key(Object.class, EditorContext.DEFAULT_CONTEXT));
    TableCellEditor editor = (TableCellEditor) factory.create();
    if (editor instanceof EditorContextSupport && context != null)
      ((EditorContextSupport) editor).setEditorContext(context);
    return editor;
  }

  public static void initDefaultEditor() {
    inited = true;
    registerEditor(Object.class, new CellEditorFactory() {
      public javax.swing.CellEditor create() {
        return new TextEditor();
      }
    });
    CellEditorFactory check = new CellEditorFactory() {
      public javax.swing.CellEditor create() {
        JCheckBox box = new JCheckBox();
        box.setHorizontalAlignment(SwingConstants.CENTER);
        return new DefaultCellEditor(box);
      }
    };
    registerEditor(Boolean.class, check);
    registerEditor(boolean.class, check);
  }

  /** Text editor that converts to and from the cell's class. */
  static class TextEditor extends DefaultCellEditor {
    Class type = String.class;

    TextEditor() {
      super(new JTextField());
    }

    public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      type = value == null ? String.class : value.getClass();
      if (table.getModel() instanceof ContextSensitiveTableModel) {
        Class c = ((ContextSensitiveTableModel) table.getModel()).getCellClassAt(table.convertRowIndexToModel(row),
            table.convertColumnIndexToModel(column));
        if (c != null)
          type = c;
      }
      return super.getTableCellEditorComponent(table, ObjectConverterManager.toString(value, type), isSelected, row, column);
    }

    public Object getCellEditorValue() {
      String text = (String) super.getCellEditorValue();
      if (type == String.class || type == Object.class)
        return text;
      Object value = ObjectConverterManager.fromString(text, type);
      return value != null ? value : text;
    }
  }
}
