/*
 * Stand-in for JIDE Grids com.jidesoft.grid.CellStyle: the look a table
 * gives one cell; a null background keeps the table's own.
 */
package com.jidesoft.grid;

import java.awt.Color;

public class CellStyle {
  Color background;

  public CellStyle() {
  }

  public Color getBackground() { return background; }
  public void setBackground(Color background) { this.background = background; }
}
