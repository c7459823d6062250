/*
 * A Swing panel around a JIDE SortableTable over a DataGridTableModel, with a row-number list in
 * the scroll pane's row header, a search bar above and a right-click popup that sorts by the
 * clicked column. retrieveData builds the columns from an XML column definition and loads the rows
 * from a text data file, setting editability, width, a choice editor and a numeric comparator per
 * column. Methods that change rows run the change on the Swing event thread through onEventThread.
 * Public row arguments are model indexes; the selection methods convert between view and model
 * because the row sorter can reorder the shown rows.
 */
package tw.com.altabex.framework.propertytable;

import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

import tw.com.altabex.framework.table.Xmltablecolumn;
import tw.com.altabex.framework.table.Xmltablecolumns;

/**
 * Sortable grid of the views: a table with row numbers, a search panel and a popup to sort.
 * Columns come from a column definition, first rows from a data file (see retrieveData). Rows
 * and columns of its methods are model numbers unless said otherwise.
 */
public class DataGrid extends JPanel {

  /**
   * Shared by the table, the row sorter, the row header and the style renderer.
   */
  DataGridTableModel model = new DataGridTableModel();
  SortableTable table = new SortableTable(model);
  Xmltablecolumns tableColumns = null;
  /**
   * Read by the sorter's toggleSortOrder override on every header click.
   */
  boolean sortColumnOnClick = true;
  boolean popupVisible = true;
  /**
   * View column under the last popup trigger; each sort menu item maps it to a model column when
   * chosen.
   */
  int popupColumn = -1;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel searchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JTextField searchField = new JTextField(15);
  JButton findButton = new JButton("Find");
  JPopupMenu popupMenu = new JPopupMenu();
  JMenuItem ascendingItem = new JMenuItem("Sort Ascending");
  JMenuItem descendingItem = new JMenuItem("Sort Descending");
  RowHeaderModel rowHeaderModel = new RowHeaderModel();
  JList rowHeader = new JList(rowHeaderModel);
  JScrollPane scrollPane = new JScrollPane(table);

  public DataGrid() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    setLayout(borderLayout1);
    table.setDefaultRenderer(Object.class, new StyleRenderer());
    // Header clicks reach toggleSortOrder and are dropped while sortColumnOnClick is off;
    // sortColumn calls setSortKeys directly, so sorting from code still works.
    table.setRowSorter(new TableRowSorter(model) {
      public void toggleSortOrder(int column) {
        if (sortColumnOnClick)
          super.toggleSortOrder(column);
      }
    });
    // One listener serves both the Find button and Enter in the search field.
    ActionListener find = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        find(searchField.getText());
      }
    };
    findButton.addActionListener(find);
    searchField.addActionListener(find);
    ascendingItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The user can move columns, so the view column under the popup is mapped to its model
        // column before sorting.
        sortColumn(table.convertColumnIndexToModel(popupColumn), true);
      }
    });
    descendingItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sortColumn(table.convertColumnIndexToModel(popupColumn), false);
      }
    });
    popupMenu.add(ascendingItem);
    popupMenu.add(descendingItem);
    // Both press and release are passed on because which one is the popup trigger differs by
    // platform; showPopup ignores the other.
    table.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        showPopup(e);
      }

      public void mouseReleased(MouseEvent e) {
        showPopup(e);
      }
    });
    // Keeps the row header's count in step with rows added or removed in the model.
    model.addTableModelListener(rowHeaderModel);
    rowHeader.setFixedCellWidth(40);
    // Matching the table's row height keeps each number beside its row; a later change of the
    // table's row height is not followed.
    rowHeader.setFixedCellHeight(table.getRowHeight());
    rowHeader.setBackground(getBackground());
    rowHeader.setFocusable(false);
    ((JLabel) rowHeader.getCellRenderer()).setHorizontalAlignment(JLabel.CENTER);
    scrollPane.setRowHeaderView(rowHeader);
    searchPanel.add(new JLabel("Search"));
    searchPanel.add(searchField);
    searchPanel.add(findButton);
    add(searchPanel, BorderLayout.NORTH);
    add(scrollPane, BorderLayout.CENTER);
  }

  /**
   * Sets the columns from the column definition xmlFile and the rows from dataFile (the
   * TextDataProvider format). Returns the definition, null when it cannot be read.
   */
  public Xmltablecolumns retrieveData(String dataFile, String xmlFile) {
    // The definition is read first; when it fails, columns and rows stay as they were and null is
    // returned.
    try {
      tableColumns = Xmltablecolumns.unmarshal(new InputStreamReader(new FileInputStream(xmlFile), "UTF-8"));
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
    TextDataProvider provider = new TextDataProvider();
    provider.setFileName(dataFile);
    provider.retrieve();
    String[] names = new String[tableColumns.getXmltablecolumnCount()];
    for (int i = 0; i < names.length; i++)
      names[i] = tableColumns.getXmltablecolumn(i).getName();
    // setColumnIdentifiers rebuilds the table's column model, so the widths, editors and
    // comparators below must be set after it.
    model.setColumnIdentifiers(names);
    for (int i = 0; i < names.length; i++) {
      Xmltablecolumn column = tableColumns.getXmltablecolumn(i);
      // Index i serves as both model and view column here because the column model has just been
      // rebuilt in model order.
      model.setColumnEditable(column.isEditable(), i);
      table.getColumnModel().getColumn(i).setPreferredWidth(column.getWidth());
      if ("choice".equals(column.getType()))
        table.getColumnModel().getColumn(i).setCellEditor(new ChoiceEditor(column));
      // Comparators are keyed by model column; with one, "9" sorts before "10" instead of after it
      // as text.
      if ("number".equals(column.getType()) && table.getRowSorter() instanceof TableRowSorter)
        ((TableRowSorter) table.getRowSorter()).setComparator(i, new NumberComparator());
    }
    // Old rows are dropped so a repeated call replaces the data instead of appending to it.
    model.setRowCount(0);
    Vector rows = provider.getData();
    // Each element of the provider's data is taken as one row Vector.
    for (int i = 0; i < rows.size(); i++)
      model.addRow((Vector) rows.get(i));
    return tableColumns;
  }

  public DataGridTableModel getModel() {
    return model;
  }

  public SortableTable getTable() {
    return table;
  }

  public int getRowCount() {
    return model.getRowCount();
  }

  public int getColumnCount() {
    return model.getColumnCount();
  }

  public void setRowCount(final int rowCount) {
    onEventThread(new Runnable() {
      public void run() {
        model.setRowCount(rowCount);
      }
    });
  }

  public Object getValueAt(int row, int column) {
    return model.getValueAt(row, column);
  }

  public void setValueAt(final Object value, final int row, final int column) {
    onEventThread(new Runnable() {
      public void run() {
        model.setValueAt(value, row, column);
      }
    });
  }

  public Object[] getRowData(int row) {
    // Returns a new array of the row's cells; changing it does not change the model.
    return ((Vector) model.getDataVector().get(row)).toArray();
  }

  /**
   * The rows, a Vector of row Vectors.
   */
  public Vector getData() {
    // The model's own Vector; changes made directly to it fire no table events.
    return model.getDataVector();
  }

  public void insertRow(final int row, final Object[] rowData) {
    onEventThread(new Runnable() {
      public void run() {
        model.insertRow(row, rowData);
      }
    });
  }

  public void insertRow(final int row, final Vector rowData) {
    onEventThread(new Runnable() {
      public void run() {
        model.insertRow(row, rowData);
      }
    });
  }

  public void removeRow(final int row) {
    onEventThread(new Runnable() {
      public void run() {
        model.removeRow(row);
      }
    });
  }

  public void removeRows(int[] rows) {
    // The caller's array is cloned before sorting so it is not reordered.
    final int[] sorted = (int[]) rows.clone();
    Arrays.sort(sorted);
    onEventThread(new Runnable() {
      public void run() {
        // Removing from the highest index down keeps the lower indexes valid: for rows {2,5}, row
        // 5 goes first; removing row 2 first would shift old row 5 to 4.
        for (int i = sorted.length - 1; i >= 0; i--)
          model.removeRow(sorted[i]);
      }
    });
  }

  /**
   * Row changes are made on the event thread, where the table and its sorter read the rows; a
   * caller on another thread waits for them.
   */
  void onEventThread(Runnable change) {
    // On the event thread the change runs at once; invokeAndWait may not be called from that
    // thread.
    if (SwingUtilities.isEventDispatchThread()) {
      change.run();
      return;
    }
    try {
      // Blocks until the change has run; an exception is printed and not passed on, so callers
      // cannot tell that a change failed.
      SwingUtilities.invokeAndWait(change);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public int getSelectedRow() {
    int row = table.getSelectedRow();
    // -1 for no selection is returned unchanged; any other row is mapped from view to model.
    return row < 0 ? -1 : table.convertRowIndexToModel(row);
  }

  public int[] getSelectedRows() {
    int[] rows = table.getSelectedRows();
    for (int i = 0; i < rows.length; i++)
      rows[i] = table.convertRowIndexToModel(rows[i]);
    return rows;
  }

  public int getSelectedRowCount() {
    return table.getSelectedRowCount();
  }

  /**
   * The selected row as shown (view number), -1 when none.
   */
  public int getSelectedSortedRow() {
    return table.getSelectedRow();
  }

  /**
   * Clears the selection first, so the given rows replace it rather than add to it.
   */
  public void setSelectedRows(int[] rows) {
    table.clearSelection();
    for (int i = 0; rows != null && i < rows.length; i++) {
      int row = table.convertRowIndexToView(rows[i]);
      // A model row that the view does not show converts to -1 and is skipped.
      if (row >= 0)
        table.addRowSelectionInterval(row, row);
    }
  }

  public void setSelectionMode(int selectionMode) {
    table.setSelectionMode(selectionMode);
  }

  public void addRowSelectionListener(ListSelectionListener listener) {
    table.getSelectionModel().addListSelectionListener(listener);
  }

  public void setSearchPanelVisible(boolean visible) {
    searchPanel.setVisible(visible);
    revalidate();
  }

  public void setPopupVisible(boolean visible) {
    popupVisible = visible;
  }

  /**
   * Header clicks sort only when on; sortColumn works either way.
   */
  public void setSortColumnOnClick(boolean sort) {
    sortColumnOnClick = sort;
  }

  public void sortColumn(int column, boolean ascending) {
    RowSorter sorter = table.getRowSorter();
    // Without a sorter, or for a negative column, nothing changes.
    if (sorter == null || column < 0)
      return;
    ArrayList keys = new ArrayList();
    // A single sort key replaces any earlier keys, so the rows are sorted by this column alone.
    keys.add(new RowSorter.SortKey(column, ascending ? SortOrder.ASCENDING : SortOrder.DESCENDING));
    sorter.setSortKeys(keys);
  }

  public void setColumnEditable(boolean editable, int column) {
    model.setColumnEditable(editable, column);
  }

  public void setRowHeaderWidth(int width) {
    rowHeader.setFixedCellWidth(width);
    rowHeader.revalidate();
  }

  /**
   * Mouse listeners go to the table, where the rows are clicked.
   */
  public synchronized void addMouseListener(MouseListener listener) {
    // The null check covers calls made before the table field is assigned, which can only happen
    // while the superclass constructor runs.
    if (table == null)
      super.addMouseListener(listener);
    else
      table.addMouseListener(listener);
  }

  void showPopup(MouseEvent e) {
    // Events that are not popup triggers, and all events while the popup is turned off, are
    // ignored.
    if (!e.isPopupTrigger() || !popupVisible)
      return;
    popupColumn = table.columnAtPoint(e.getPoint());
    // columnAtPoint gives -1 outside every column; both sort items are then disabled.
    ascendingItem.setEnabled(table.getRowSorter() != null && popupColumn >= 0);
    descendingItem.setEnabled(ascendingItem.isEnabled());
    popupMenu.show(table, e.getX(), e.getY());
  }

  /**
   * Selects the next shown row after the selection with a cell containing the text.
   */
  void find(String text) {
    int count = table.getRowCount();
    // An empty search text or an empty table returns without a beep.
    if (text.length() == 0 || count == 0)
      return;
    // Matching is a case-insensitive substring test on each cell's toString.
    String lower = text.toLowerCase();
    for (int i = 1; i <= count; i++) {
      // Starts one shown row below the selection and wraps; with 5 rows and row 3 selected, i =
      // 1..5 visits rows 4, 0, 1, 2, 3, so the selected row is tried last. With no selection, -1
      // makes the search start at row 0.
      int row = (table.getSelectedRow() + i + count) % count;
      for (int column = 0; column < table.getColumnCount(); column++) {
        Object value = table.getValueAt(row, column);
        if (value != null && value.toString().toLowerCase().indexOf(lower) >= 0) {
          table.setRowSelectionInterval(row, row);
          table.scrollRectToVisible(table.getCellRect(row, column, true));
          return;
        }
      }
    }
    // Reached only when no shown cell contains the text.
    Toolkit.getDefaultToolkit().beep();
  }

  /**
   * Paints the background the model's cell style gives.
   */
  class StyleRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component c = super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
      if (!isSelected) {
        // Styles are given in model coordinates, so the view row and column are converted;
        // selected cells keep the selection colours.
        CellStyle style = model.getCellStyle(t.convertRowIndexToModel(row), t.convertColumnIndexToModel(column));
        Color background = style == null ? null : style.getBackground();
        // The background is set for every unselected cell because the renderer component is
        // reused; skipping it would carry one cell's style colour into the next.
        c.setBackground(background == null ? t.getBackground() : background);
      }
      return c;
    }
  }

  /**
   * Combo editor of a "choice" column; the choices are read from the column each time, so a
   * changed column value shows at the next edit.
   */
  static class ChoiceEditor extends DefaultCellEditor {
    Xmltablecolumn column;

    ChoiceEditor(Xmltablecolumn column) {
      super(new JComboBox());
      this.column = column;
    }

    public Component getTableCellEditorComponent(JTable t, Object value, boolean isSelected, int row, int col) {
      ((JComboBox) getComponent()).setModel(new DefaultComboBoxModel(column.getChoices()));
      return super.getTableCellEditorComponent(t, value, isSelected, row, col);
    }
  }

  /**
   * Compares cells as numbers where both are numbers.
   */
  static class NumberComparator implements Comparator {
    public int compare(Object a, Object b) {
      try {
        // Both cells are parsed as doubles; if either fails, both are compared as text, so "abc"
        // against "5" is a plain string comparison.
        return Double.compare(Double.parseDouble(String.valueOf(a)), Double.parseDouble(String.valueOf(b)));
      }
      catch (NumberFormatException ex) {
        return String.valueOf(a).compareTo(String.valueOf(b));
      }
    }
  }

  /**
   * Row numbers shown left of the rows.
   */
  class RowHeaderModel extends AbstractListModel implements TableModelListener {
    /**
     * Counts model rows; the numbers are not converted through the sorter, so they label shown
     * positions 1..n whatever the sort.
     */
    public int getSize() {
      return model.getRowCount();
    }

    public Object getElementAt(int index) {
      return String.valueOf(index + 1);
    }

    public void tableChanged(TableModelEvent e) {
      // Any model event marks every entry changed; with no rows the range is 0..0.
      fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
    }
  }
}
