/*
 * Stand-in for eLegantJ com.elegantj.jfc.common.renderers.CheckboxRenderer:
 * shows a cell as a check box, ticked for Boolean true or the text "true".
 */
package com.elegantj.jfc.common.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class CheckboxRenderer extends JCheckBox implements TableCellRenderer {

  public CheckboxRenderer() {
    setHorizontalAlignment(SwingConstants.CENTER);
    setBorderPainted(false);
    setOpaque(true);
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      int row, int column) {
    setSelected(value instanceof Boolean ? ((Boolean) value).booleanValue() : "true".equalsIgnoreCase(String.valueOf(value)));
    setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    return this;
  }
}
