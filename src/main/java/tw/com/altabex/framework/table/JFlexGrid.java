package tw.com.altabex.framework.table;

import com.elegantj.data.dataprovider.text.TextDataProvider;
import com.elegantj.data.dataviewer.jfc.table.DataGrid;
import com.elegantj.jfc.common.editors.ChoiceEditor;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tw.com.altabex.framework.util.DateTimeUtil;

/**
 * ElegantJ grid filled from a column definition (&lt;Name&gt;.xml, see Xmltablecolumns) and a
 * data file (&lt;Name&gt;_Data.txt, read by the TextDataProvider: a line of column names, then
 * one line per row, cells separated by ","). Also builds the SQL of the log views from their
 * filter rows.
 */
public class JFlexGrid extends DataGrid {

  /**
   * Columns alternate between these tints: even columns are white, odd columns light blue.
   */
  private static final Color[] COLUMN_COLORS = {Color.white, new Color(232, 238, 247)};

  public JFlexGrid() {
    super();
  }

  /**
   * The grid stand-in needs no licence, so none is handed to grid or provider.
   */
  public static void setLicenseKey(DataGrid grid, TextDataProvider provider) {
  }

  /**
   * Common look of the read-only grids: no search panel, no popup, 20 pixel rows.
   */
  public static void setDefaultProperties(DataGrid grid) {
    grid.setSearchPanelVisible(false);
    grid.setPopupVisible(false);
    grid.setRowHeight(20);
  }

  public static Color getColumnColor(int column) {
    // Column 3 gets index 1. A negative column gives a negative index and throws.
    return COLUMN_COLORS[column % COLUMN_COLORS.length];
  }

  /**
   * Columns and rows from the data file alone.
   */
  public static void retrieveData(DataGrid grid, TextDataProvider provider, String dataFile) {
    provider.setFileName(dataFile);
    provider.retrieve();
    // The cast requires the grid's model to be a DefaultTableModel.
    DefaultTableModel model = (DefaultTableModel) grid.getModel();
    model.setColumnIdentifiers(provider.getColumnNames());
    fill(model, provider.getData());
  }

  /**
   * Columns (names, widths, editable, choices) from the definition, rows from the data file.
   * Returns the definition, or null when it cannot be read.
   */
  public static Xmltablecolumns retrieveData(DataGrid grid, TextDataProvider provider, String dataFile, String xmlFile) {
    // The definition is read first, so an unreadable one leaves the grid untouched and the data
    // file unread.
    Xmltablecolumns columns = readColumns(xmlFile);
    if (columns == null)
      return null;
    provider.setFileName(dataFile);
    provider.retrieve();
    DefaultTableModel model = (DefaultTableModel) grid.getModel();
    String[] names = new String[columns.getXmltablecolumnCount()];
    for (int i = 0; i < names.length; i++)
      names[i] = columns.getXmltablecolumn(i).getName();
    // Identifiers are set before widths, editability and editors, which address columns by index.
    model.setColumnIdentifiers(names);
    for (int i = 0; i < names.length; i++) {
      Xmltablecolumn column = columns.getXmltablecolumn(i);
      grid.setColumnWidth(i, column.getWidth());
      grid.setColumnEditable(Boolean.valueOf(column.isEditable()), i);
      if ("choice".equals(column.getType())) {
        ChoiceEditor editor = new ChoiceEditor();
        editor.setOptions(column.getChoices());
        grid.setColumnCellEditor(editor, i);
      }
    }
    // Cells are placed by position, so the data file's columns must follow the definition's order.
    fill(model, provider.getData());
    return columns;
  }

  /**
   * The column definition of a grid, null (reported) when it cannot be read.
   */
  private static Xmltablecolumns readColumns(String xmlFile) {
    try {
      // Read explicitly as UTF-8, whatever the platform's default charset is.
      return Xmltablecolumns.unmarshal(new InputStreamReader(new FileInputStream(xmlFile), "UTF-8"));
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Replaces the rows of the model by the given rows (Vectors).
   */
  private static void fill(DefaultTableModel model, Vector rows) {
    // Clears first, so a repeated retrieve replaces rows rather than appending them.
    model.setRowCount(0);
    for (int i = 0; i < rows.size(); i++)
      model.addRow((Vector) rows.get(i));
  }

  /**
   * SELECT of the filter rows' table restricted by every row that has a value.
   */
  public static String getFilterSQL(Xmltablerows rows) {
    return "SELECT * FROM `" + rows.getTable() + "`" + getWhere(rows);
  }

  /**
   * DELETE of the rows the same filter selects.
   */
  public static String getDeleteSQL(Xmltablerows rows) {
    return "DELETE FROM `" + rows.getTable() + "`" + getWhere(rows);
  }

  private static String getWhere(Xmltablerows rows) {
    StringBuffer where = new StringBuffer();
    // For example, rows (level, =, number, "3") and (msg, like, string, "%up%") give " WHERE
    // `level` = 3 AND `msg` like '%up%'".
    for (int i = 0; i < rows.getXmltablerowCount(); i++) {
      Xmltablerow row = rows.getXmltablerow(i);
      String value = row.getDefaultvalue();
      // Blank values drop out. With no non-blank row there is no WHERE, and the DELETE then covers
      // the whole table.
      if (value == null || value.trim().length() == 0)
        continue;
      where.append(where.length() == 0 ? " WHERE " : " AND ");
      where.append("`").append(row.getField()).append("` ").append(row.getOperator()).append(" ").append(toLiteral(row.getType(), value.trim()));
    }
    return where.toString();
  }

  /**
   * SQL literal of a filter value: numbers and epoch milliseconds unquoted, text quoted with
   * its quotes and backslashes doubled.
   */
  private static String toLiteral(String type, String value) {
    // A number value that is not plain decimal, such as "1e3", falls through and is quoted.
    if ("number".equals(type) && value.matches("-?\\d+(\\.\\d+)?"))
      return value;
    if ("millis".equals(type)) {
      try {
        // A datetime that parses becomes epoch milliseconds in the client's time zone.
        return String.valueOf(new SimpleDateFormat(DateTimeUtil.NORMAL_FORMAT).parse(value).getTime());
      }
      catch (ParseException ex) {
        // A value that does not parse but is all digits is taken as milliseconds already.
        if (value.matches("\\d+"))
          return value;
      }
    }
    // For example, O'Brien becomes 'O''Brien', and a\b becomes 'a\\b'.
    return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
  }
}
