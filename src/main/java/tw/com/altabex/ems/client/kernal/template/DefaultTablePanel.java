/*
 * Configures a TablePanel for a device from a MIB name, table name and message title. It also
 * takes an optional auto-width flag, column widths and column order, then calls initGUI. Shorter
 * constructors pass autoWidth 0 and null widths and order. The no-argument constructor leaves
 * everything unset and skips initGUI.
 */
package tw.com.altabex.ems.client.kernal.template;

import tw.com.altabex.ems.client.kernal.Device;

public class DefaultTablePanel extends TablePanel {
  private int autoWidth = 0;
  private int[] columnWidths;

  public DefaultTablePanel(Device device, String mibName, String tableName, String messageTitle, int autoWidth,
      int[] columnWidths, int[] order) {
    super(device);
    this.mibName = mibName;
    this.tableName = tableName;
    this.messageTitle = messageTitle;
    this.autoWidth = autoWidth;
    this.columnWidths = columnWidths;
    this.order = order;
    // Called last, after the inherited and local settings have been stored.
    initGUI();
  }

  public DefaultTablePanel(Device device, String mibName, String tableName, String messageTitle, int[] order) {
    this(device, mibName, tableName, messageTitle, 0, null, order);
  }

  public DefaultTablePanel(Device device, String mibName, String tableName, String messageTitle) {
    this(device, mibName, tableName, messageTitle, 0, null, null);
  }

  public DefaultTablePanel() {
  }

  public void actionCustomizer() {

  }

  public int getAutoWidth() {
    return autoWidth;
  }

  public int[] getColumnWidths() {
    return columnWidths;
  }
}
