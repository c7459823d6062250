/*
 * Stand-in for eLegantJ com.elegantj.data.dataviewer.jfc.table.DataGrid: a
 * grid (a JTable in a scroll pane) over a DefaultJFCTableModel, filled from a
 * TextDataProvider by retrieve(). It has a search panel, a popup menu (copy,
 * sort), sorting by header click, per-column width, editability, editor,
 * renderer and background, per-row editors, row insertion by the Insert key
 * and row resizing by dragging a row's lower edge. Row and column numbers
 * of its own methods are model numbers.
 */
package com.elegantj.data.dataviewer.jfc.table;

import java.awt.*;
import java.awt.datatransfer.StringSelection;
import java.awt.event.*;
import java.util.*;
import java.util.List;

import javax.swing.*;
import javax.swing.table.*;

import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.elegantj.jfc.table.DefaultJFCTableModel;

public class DataGrid extends JPanel {
  DefaultJFCTableModel model = new DefaultJFCTableModel();
  Map<Integer, Integer> columnWidths = new HashMap<Integer, Integer>();
  Map<Integer, Boolean> columnEditable = new HashMap<Integer, Boolean>();
  Map<Integer, TableCellEditor> columnEditors = new HashMap<Integer, TableCellEditor>();
  Map<Integer, TableCellRenderer> columnRenderers = new HashMap<Integer, TableCellRenderer>();
  Map<Integer, Color> columnBackgrounds = new HashMap<Integer, Color>();
  Map<Integer, TableCellEditor> rowEditors = new HashMap<Integer, TableCellEditor>();
  boolean popupVisible = true;
  boolean insertRowOnInsertKey = true;
  boolean rowResizingAllowed = true;
  TextDataProvider dataProvider;

  JTable table;
  JPanel searchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JTextField searchField = new JTextField(15);
  JButton findButton = new JButton("Find");
  JPopupMenu popupMenu = new JPopupMenu();
  JMenuItem copyItem = new JMenuItem("Copy");
  JMenuItem ascendingItem = new JMenuItem("Sort Ascending");
  JMenuItem descendingItem = new JMenuItem("Sort Descending");
  int popupColumn = -1;
  int resizingRow = -1;

  public DataGrid() {
    table = new GridTable();
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    setLayout(new BorderLayout());
    table.setAutoCreateRowSorter(true);
    searchPanel.add(new JLabel("Search"));
    searchPanel.add(searchField);
    searchPanel.add(findButton);
    ActionListener find = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        find(searchField.getText());
      }
    };
    findButton.addActionListener(find);
    searchField.addActionListener(find);
    popupMenu.add(copyItem);
    popupMenu.addSeparator();
    popupMenu.add(ascendingItem);
    popupMenu.add(descendingItem);
    copyItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        copySelection();
      }
    });
    ascendingItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sort(popupColumn, SortOrder.ASCENDING);
      }
    });
    descendingItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sort(popupColumn, SortOrder.DESCENDING);
      }
    });
    MouseAdapter mouse = new GridMouseAdapter();
    table.addMouseListener(mouse);
    table.addMouseMotionListener(mouse);
    table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), "insertRow");
    table.getActionMap().put("insertRow", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        if (insertRowOnInsertKey) {
          int row = getSelectedRow();
          model.insertRow(row < 0 ? model.getRowCount() : row + 1, new Object[model.getColumnCount()]);
        }
      }
    });
    add(searchPanel, BorderLayout.NORTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  /** Fills the model with the columns and rows the provider reads. */
  public void retrieve() {
    if (dataProvider != null && dataProvider.retrieve())
      model.setDataVector(dataProvider.getData(), dataProvider.getColumnNames());
  }

  public TextDataProvider getDataProvider() { return dataProvider; }
  public void setDataProvider(TextDataProvider dataProvider) { this.dataProvider = dataProvider; }

  public JTable getTable() { return table; }
  public DefaultJFCTableModel getModel() { return model; }
  public TableCellEditor getCellEditor() { return table.getCellEditor(); }
  public JPopupMenu getPopupMenu() { return popupMenu; }

  public int getRowCount() { return model.getRowCount(); }
  public int getColumnCount() { return model.getColumnCount(); }
  public void setRowCount(int rows) { model.setRowCount(rows); }
  public Object getValueAt(int row, int column) { return model.getValueAt(row, column); }
  public void setValueAt(Object value, int row, int column) { model.setValueAt(value, row, column); }

  /** Selected row in model numbers, -1 when none. */
  public int getSelectedRow() {
    int row = table.getSelectedRow();
    return row < 0 ? -1 : table.convertRowIndexToModel(row);
  }

  public void setRowHeight(int height) { table.setRowHeight(height); }
  public void setColumnSelectionAllowed(boolean allowed) { table.setColumnSelectionAllowed(allowed); }
  public void setColumnResizingAllowed(boolean allowed) { table.getTableHeader().setResizingAllowed(allowed); }
  public void setRowResizingAllowed(boolean allowed) { rowResizingAllowed = allowed; }
  public void setSearchPanelVisible(boolean visible) { searchPanel.setVisible(visible); revalidate(); }
  public void setPopupVisible(boolean visible) { popupVisible = visible; }
  public void setInsertRowOnInsertKey(boolean insert) { insertRowOnInsertKey = insert; }

  /** Header clicks sort the rows when on; off restores the model order. */
  public void setSortColumnOnClick(boolean sort) {
    table.setAutoCreateRowSorter(sort);
    if (!sort)
      table.setRowSorter(null);
  }

  public void setColumnWidth(int column, int width) {
    columnWidths.put(column, width);
    ((GridTable) table).applyWidths();
  }

  public void setColumnEditable(Boolean editable, int column) { columnEditable.put(column, editable); }
  public void setColumnCellEditor(TableCellEditor editor, int column) { columnEditors.put(column, editor); }
  public void setColumnCellRenderer(TableCellRenderer renderer, int column) { columnRenderers.put(column, renderer); table.repaint(); }
  public void setRowCellEditor(TableCellEditor editor, int row) { rowEditors.put(row, editor); }

  public void setColumnBackgroundNonSelectionColor(Color color, int column) {
    columnBackgrounds.put(column, color);
    table.repaint();
  }

  /** Selects the next row after the selection with a cell that contains the text. */
  void find(String text) {
    if (text.length() == 0 || table.getRowCount() == 0)
      return;
    String t = text.toLowerCase();
    int start = table.getSelectedRow();
    for (int i = 1; i <= table.getRowCount(); i++) {
      int row = (start + i) % table.getRowCount();
      for (int c = 0; c < table.getColumnCount(); c++) {
        Object v = table.getValueAt(row, c);
        if (v != null && v.toString().toLowerCase().indexOf(t) >= 0) {
          table.setRowSelectionInterval(row, row);
          table.scrollRectToVisible(table.getCellRect(row, c, true));
          return;
        }
      }
    }
    Toolkit.getDefaultToolkit().beep();
  }

  void copySelection() {
    StringBuilder sb = new StringBuilder();
    for (int row : table.getSelectedRows()) {
      for (int c = 0; c < table.getColumnCount(); c++) {
        Object v = table.getValueAt(row, c);
        sb.append(c > 0 ? "\t" : "").append(v == null ? "" : v);
      }
      sb.append("\n");
    }
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
  }

  void sort(int viewColumn, SortOrder order) {
    RowSorter sorter = table.getRowSorter();
    if (sorter != null && viewColumn >= 0) {
      List<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
      keys.add(new RowSorter.SortKey(table.convertColumnIndexToModel(viewColumn), order));
      sorter.setSortKeys(keys);
    }
  }

  class GridTable extends JTable {
    GridTable() {
      super(model);
    }

    int modelColumn(int column) { return convertColumnIndexToModel(column); }

    public boolean isCellEditable(int row, int column) {
      Boolean editable = columnEditable.get(modelColumn(column));
      return (editable == null || editable.booleanValue()) && super.isCellEditable(row, column);
    }

    public TableCellEditor getCellEditor(int row, int column) {
      TableCellEditor editor = rowEditors.get(convertRowIndexToModel(row));
      if (editor == null)
        editor = columnEditors.get(modelColumn(column));
      return editor != null ? editor : super.getCellEditor(row, column);
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
      TableCellRenderer renderer = columnRenderers.get(modelColumn(column));
      return renderer != null ? renderer : super.getCellRenderer(row, column);
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
      Component c = super.prepareRenderer(renderer, row, column);
      if (!isCellSelected(row, column)) {
        Color bg = columnBackgrounds.get(modelColumn(column));
        c.setBackground(bg != null ? bg : getBackground());
      }
      return c;
    }

    public void createDefaultColumnsFromModel() {
      super.createDefaultColumnsFromModel();
      applyWidths();
    }

    void applyWidths() {
      Enumeration<TableColumn> e = getColumnModel().getColumns();
      while (e.hasMoreElements()) {
        TableColumn c = e.nextElement();
        Integer w = columnWidths.get(c.getModelIndex());
        if (w != null)
          c.setPreferredWidth(w);
      }
    }
  }

  class GridMouseAdapter extends MouseAdapter {
    int edgeRow(Point p) {
      int row = table.rowAtPoint(new Point(p.x, p.y - 3));
      if (row < 0)
        return -1;
      Rectangle r = table.getCellRect(row, 0, true);
      return Math.abs(r.y + r.height - p.y) <= 3 ? row : -1;
    }

    public void mousePressed(MouseEvent e) {
      resizingRow = rowResizingAllowed ? edgeRow(e.getPoint()) : -1;
      popup(e);
    }

    public void mouseReleased(MouseEvent e) {
      resizingRow = -1;
      popup(e);
    }

    public void mouseMoved(MouseEvent e) {
      table.setCursor(rowResizingAllowed && edgeRow(e.getPoint()) >= 0
          ? Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR) : Cursor.getDefaultCursor());
    }

    public void mouseDragged(MouseEvent e) {
      if (resizingRow >= 0)
        table.setRowHeight(resizingRow, Math.max(8, e.getY() - table.getCellRect(resizingRow, 0, true).y));
    }

    void popup(MouseEvent e) {
      if (!e.isPopupTrigger() || !popupVisible)
        return;
      popupColumn = table.columnAtPoint(e.getPoint());
      ascendingItem.setEnabled(table.getRowSorter() != null && popupColumn >= 0);
      descendingItem.setEnabled(ascendingItem.isEnabled());
      popupMenu.show(table, e.getX(), e.getY());
    }
  }
}
