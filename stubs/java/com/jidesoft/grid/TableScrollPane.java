/*
 * Stand-in for JIDE Grids com.jidesoft.grid.TableScrollPane: a scroll pane
 * with a row header table that stays in place while the main table scrolls
 * sideways. The two tables show two models with the same rows and share one
 * row selection.
 */
package com.jidesoft.grid;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableModel;

public class TableScrollPane extends JScrollPane {
  JTable rowHeaderTable;
  JTable mainTable;

  public TableScrollPane(TableModel headerModel, TableModel mainModel) {
    rowHeaderTable = new ContextSensitiveTable(headerModel) {
      // as wide as its columns
      public Dimension getPreferredScrollableViewportSize() {
        return new Dimension(getPreferredSize().width, super.getPreferredScrollableViewportSize().height);
      }
    };
    mainTable = new ContextSensitiveTable(mainModel);
    rowHeaderTable.setSelectionModel(mainTable.getSelectionModel());
    rowHeaderTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    rowHeaderTable.getTableHeader().setReorderingAllowed(false);
    setViewportView(mainTable);
    setRowHeaderView(rowHeaderTable);
    setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, rowHeaderTable.getTableHeader());
  }

  public JTable getRowHeaderTable() {
    return rowHeaderTable;
  }

  public JTable getMainTable() {
    return mainTable;
  }
}
