package tw.com.altabex.framework.util;

import javax.swing.table.DefaultTableModel;

/**
 * Fills table models (DataGridTableModel, ElegantJ DefaultJFCTableModel) from
 * server rows.
 */
public final class TableUtil {

  private TableUtil() {
  }

  /**
   * The model gets exactly the rows of data.
   */
  public static void setModel(DefaultTableModel model, String[][] data) {
    setModel(model, data, true);
  }

  /**
   * Copies data into the model, cell by cell from column 0.
   * @param clear true: the model then holds exactly data.length rows; false: the
   * rows are overwritten in place and rows beyond data are kept (the model only grows)
   */
  public static void setModel(DefaultTableModel model, String[][] data, boolean clear) {
    // Null data counts as no rows, so with clear the model is emptied.
    int rows = data == null ? 0 : data.length;
    // Without clear, setRowCount is only used to grow the model. Rows past data keep their old
    // contents.
    if (clear || model.getRowCount() < rows) {
      model.setRowCount(rows);
    }
    for (int i = 0; i < rows; i++) {
      copyRow(model, data[i], i, 0, data[i].length - 1);
    }
  }

  /**
   * The model gets data.length rows holding the columns from..to (inclusive) of
   * each row, in model columns 0...
   */
  public static void setModel(DefaultTableModel model, String[][] data, int from, int to) {
    int rows = data == null ? 0 : data.length;
    model.setRowCount(rows);
    for (int i = 0; i < rows; i++) {
      // The end is clamped to each row's last index, so a short row writes fewer cells. Model
      // cells beyond it are not written.
      copyRow(model, data[i], i, from, Math.min(to, data[i].length - 1));
    }
  }

  private static void copyRow(DefaultTableModel model, String[] row, int index, int from, int to) {
    int columns = model.getColumnCount();
    // Copying stops at the model's column count. For example, from 2 and to 9 with 3 model columns
    // copies data columns 2..4.
    for (int j = from; j <= to && j - from < columns; j++) {
      model.setValueAt(row[j], index, j - from);
    }
  }
}
