/*
 * Stand-in for eLegantJ com.elegantj.jfc.table.DefaultJFCTableModel: the row
 * model of a DataGrid, the plain Swing DefaultTableModel.
 */
package com.elegantj.jfc.table;

import javax.swing.table.DefaultTableModel;

public class DefaultJFCTableModel extends DefaultTableModel {

  public DefaultJFCTableModel() {
  }
}
