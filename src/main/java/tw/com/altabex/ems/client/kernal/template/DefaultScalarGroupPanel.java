/*
 * Configures a ScalarGroupPanel for a device from a MIB name and either one scalar group name or
 * an array of them, then calls initGUI. The array-form constructors set scalarType to 1, and the
 * single-name forms set it to 0. Shorter overloads fill in defaults: autoWidth 0, column widths
 * {250, 125, 125} and a null order. The device-only and no-argument constructors skip initGUI,
 * leaving the configuration empty.
 */
package tw.com.altabex.ems.client.kernal.template;

import tw.com.altabex.ems.client.kernal.Device;

public class DefaultScalarGroupPanel extends ScalarGroupPanel {
  private String             mibName;
  private String[]           scalarGroupNames;
  private String             scalarGroupName;
  /**
   * Set to 1 by the array-form constructors and to 0 by the single-name ones; the two constructors
   * without a group name leave it 0.
   */
  private int                scalarType;
  private String[]           scalarNames;
  private String[][]         mibScalarNames;
  private String[][]         mibScalarGroupNames;
  private int                autoWidth   = 0;
  private int[]              columnWidths;

  /**
   * All settings, including the inherited order, are stored before initGUI is called last.
   */
  public DefaultScalarGroupPanel(Device device, String mibName, String[] scalarGroupNames, int autoWidth,
      int[] columnWidths, int[][] order) {
    super(device);
    this.mibName = mibName;
    this.scalarGroupNames = scalarGroupNames;
    this.scalarType = 1;
    this.autoWidth = autoWidth;
    this.columnWidths = columnWidths;
    this.order = order;
    initGUI();
  }

  public DefaultScalarGroupPanel(Device device, String mibName, String[] scalarGroupNames, int autoWidth, int[][] order) {
    // Only this overload supplies default widths {250, 125, 125}; the widths are passed through
    // rather than derived.
    this(device, mibName, scalarGroupNames, autoWidth, new int[] { 250, 125, 125 }, order);
  }

  public DefaultScalarGroupPanel(Device device, String mibName, String[] scalarGroupNames, int[][] order) {
    this(device, mibName, scalarGroupNames, 0, order);
  }

  public DefaultScalarGroupPanel(Device device, String mibName, String[] scalarGroupNames) {
    // A null order is passed down to the full array-form constructor.
    this(device, mibName, scalarGroupNames, 0, null);
  }

  /**
   * Same as the array form, but keeps a single group name and marks scalarType 0.
   */
  public DefaultScalarGroupPanel(Device device, String mibName, String scalarGroupName, int autoWidth,
      int[] columnWidths, int[][] order) {
    super(device);
    this.mibName = mibName;
    this.scalarGroupName = scalarGroupName;
    this.scalarType = 0;
    this.autoWidth = autoWidth;
    this.columnWidths = columnWidths;
    this.order = order;
    initGUI();

  }

  public DefaultScalarGroupPanel(Device device, String mibName, String scalarGroupName, int autoWidth) {
    // Passes the default widths {250, 125, 125} with a null order.
    this(device, mibName, scalarGroupName, autoWidth, new int[] { 250, 125, 125 }, null);
  }

  public DefaultScalarGroupPanel(Device device, String mibName, String scalarGroupName, int[][] order) {
    this(device, mibName, scalarGroupName, 0, new int[] { 250, 125, 125 }, order);
  }

  public DefaultScalarGroupPanel(Device device, String mibName, String scalarGroupName) {
    this(device, mibName, scalarGroupName, 0);
  }

  /**
   * Skips initGUI; every setting stays at its default until the setters are used.
   */
  public DefaultScalarGroupPanel(Device device) {
    super(device);
  }

  public DefaultScalarGroupPanel() {

  }

  public void actionCustomizer() {

  }

  public int getAutoWidth() {
    return autoWidth;
  }

  public int[] getColumnWidths() {
    return columnWidths;
  }

  public String getMibName() {
    return mibName;
  }

  public String[][] getMibScalarGroupNames() {
    return mibScalarGroupNames;
  }

  public String[][] getMibScalarNames() {
    return mibScalarNames;
  }

  /**
   * In array form the names are joined with commas. Example: {"a", "b", "c"} gives "a,b,c". A name
   * set through setScalarGroupName takes precedence over the array.
   */
  public String getScalarGroupName() {
    if (scalarGroupName == null) {
      String ret = scalarGroupNames[0];
      for (int i = 1; i < scalarGroupNames.length; i++)
        ret = ret + "," + scalarGroupNames[i];
      return ret;
    }
    return scalarGroupName;
  }

  public String[] getScalarGroupNames() {
    return scalarGroupNames;
  }

  public String[] getScalarNames() {
    return scalarNames;
  }

  public int getScalarType() {
    return scalarType;
  }

  public void setAutoWidth(int autoWidth) {
    this.autoWidth = autoWidth;
  }

  public void setColumnWidths(int[] columnWidths) {
    this.columnWidths = columnWidths;
  }

  public void setMibName(String mibName) {
    this.mibName = mibName;
  }

  public void setMibScalarGroupNames(String[][] mibScalarGroupNames) {
    this.mibScalarGroupNames = mibScalarGroupNames;
  }

  public void setMibScalarNames(String[][] mibScalarNames) {
    this.mibScalarNames = mibScalarNames;
  }

  public void setScalarGroupName(String scalarGroupName) {
    this.scalarGroupName = scalarGroupName;
  }

  public void setScalarGroupNames(String[] scalarGroupNames) {
    this.scalarGroupNames = scalarGroupNames;
  }

  public void setScalarNames(String[] scalarNames) {
    this.scalarNames = scalarNames;
  }

  public void setScalarType(int scalarType) {
    this.scalarType = scalarType;
  }

}
