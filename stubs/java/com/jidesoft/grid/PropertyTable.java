/*
 * Stand-in for JIDE Grids com.jidesoft.grid.PropertyTable: a two-column
 * table (name, value) over a PropertyTableModel. Names are indented by
 * level with an expand mark on categories and on properties with children;
 * a click on the mark or a double click on the name opens or closes them.
 * Values are shown and edited by the property's class and contexts.
 */
package com.jidesoft.grid;

import java.awt.*;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class PropertyTable extends ContextSensitiveTable {
  static final int INDENT = 14;
  TableCellRenderer nameRenderer = new NameRenderer();

  public PropertyTable() {
    this(new PropertyTableModel());
  }

  public PropertyTable(PropertyTableModel model) {
    super(model);
    getTableHeader().setReorderingAllowed(false);
    setSurrendersFocusOnKeystroke(true);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        if (row < 0 || columnAtPoint(e.getPoint()) != 0 || !getPropertyTableModel().isExpandableAt(row))
          return;
        int x = e.getX() - getCellRect(row, 0, false).x;
        int markEnd = (getPropertyTableModel().getLevelAt(row) + 1) * INDENT;
        if (e.getClickCount() == 2 || x < markEnd)
          toggle(row);
      }
    });
  }

  public PropertyTableModel getPropertyTableModel() {
    return (PropertyTableModel) getModel();
  }

  void toggle(int row) {
    if (isEditing())
      getCellEditor().stopCellEditing();
    PropertyTableModel m = getPropertyTableModel();
    m.setExpandedAt(row, !m.isExpandedAt(row));
    setRowSelectionInterval(row, row);
  }

  public void expandFirstLevel() {
    getPropertyTableModel().expandFirstLevel();
  }

  public void expandAll() {
    getPropertyTableModel().expandAll();
  }

  public void collapseAll() {
    getPropertyTableModel().collapseAll();
  }

  /** The property of the selected row, or null. */
  public Property getSelectedProperty() {
    int row = getSelectedRow();
    return row < 0 ? null : getPropertyTableModel().getPropertyAt(row);
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    if (column == 0)
      return nameRenderer;
    return super.getCellRenderer(row, column);
  }

  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    Component c = super.prepareRenderer(renderer, row, column);
    if (!isCellSelected(row, column))
      c.setBackground(getPropertyTableModel().isCategoryRow(row) ? UIManager.getColor("Panel.background") : getBackground());
    return c;
  }

  /** The name, indented by level, with a plus or minus mark where there is something to open. */
  class NameRenderer extends DefaultTableCellRenderer implements Icon {
    boolean expandable, expanded;
    int level;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      PropertyTableModel m = getPropertyTableModel();
      level = m.getLevelAt(row);
      expandable = m.isExpandableAt(row);
      expanded = m.isExpandedAt(row);
      setIcon(this);
      setFont(m.isCategoryRow(row) ? getFont().deriveFont(Font.BOLD) : getFont());
      Property p = m.getPropertyAt(row);
      setToolTipText(p == null ? null : p.getDescription());
      return this;
    }

    public int getIconWidth() { return (level + 1) * INDENT; }
    public int getIconHeight() { return INDENT; }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      if (!expandable)
        return;
      int bx = x + level * INDENT + 2, by = y + 2, s = INDENT - 5;
      g.setColor(getForeground());
      g.drawRect(bx, by, s, s);
      g.drawLine(bx + 2, by + s / 2, bx + s - 2, by + s / 2);
      if (!expanded)
        g.drawLine(bx + s / 2, by + 2, bx + s / 2, by + s - 2);
    }
  }
}
