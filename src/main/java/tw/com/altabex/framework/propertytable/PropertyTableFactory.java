package tw.com.altabex.framework.propertytable;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.ContextSensitiveTable;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorContextSupport;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.TableScrollPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.CellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeNode;
import javax.xml.parsers.DocumentBuilderFactory;

import net.percederberg.mibble.MibValueSymbol;
import net.percederberg.mibble.value.ObjectIdentifierValue;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import tw.com.altabex.framework.propertytable.datetimepicker.JDateTimePopupPanel;
import tw.com.altabex.framework.propertytable.portpicker.EMSPortChooserComboBox;
import tw.com.altabex.framework.table.Xmltablecolumn;
import tw.com.altabex.framework.table.Xmltablecolumns;
import tw.com.altabex.framework.table.Xmltablerow;
import tw.com.altabex.framework.table.Xmltablerows;
import tw.com.altabex.framework.tablemodel.column.Generic;

/**
 * Builds property tables, multi-value tables, general (row) tables and scroll tables from the
 * named definitions conf/propertytable/&lt;Name&gt;.xml and from MIB symbols, and the report list
 * from conf/propertytable/ReportList.xml. A definition lists one &lt;property&gt; per row (or per
 * column of a general table) with the attributes name, display, category, description, editor
 * (text, number, ip, mac, combo, editcombo, date, datetime, port), values ("a,b" or
 * "label=code,..."), default, editable, required, min, max, length, width and userobject (a
 * UserObject class giving the choices). Loading the class registers the editors of the
 * contexts "UnEditorableGenericComboBox", "GenericComboBox", "EnumComboBox", "TreeComboBox",
 * "Date", "DateTime" and "Port" with CellEditorManager.
 */
public class PropertyTableFactory {

  public static final String DEFINITION_PATH = "conf/propertytable/";
  static final String[] SCALAR_COLUMNS = {"Name", "Current Value", "Set Value"};
  static final String ENUM = "Enum";

  /**
   * Created lazily under the lock of getInstance.
   */
  private static PropertyTableFactory instance = null;
  private HashMap definitions = new HashMap();

  static {
    // Each context has its own factory, which picks the editor kind by the context name.
    String[] contexts = {"UnEditorableGenericComboBox", "GenericComboBox", "EnumComboBox", "TreeComboBox", "Date", "DateTime", "Port"};
    for (int i = 0; i < contexts.length; i++)
      CellEditorManager.registerEditor(Object.class, new EditorFactory(contexts[i]), new EditorContext(contexts[i]));
    // The enum converter is registered for both String and Object so that properties of either
    // type with the Enum context are shown by label.
    ObjectConverterManager.registerConverter(String.class, new EnumConverter(), new ConverterContext(ENUM));
    ObjectConverterManager.registerConverter(Object.class, new EnumConverter(), new ConverterContext(ENUM));
  }

  private PropertyTableFactory() {
  }

  public static synchronized PropertyTableFactory getInstance() {
    if (instance == null)
      instance = new PropertyTableFactory();
    return instance;
  }

  // ---------------------------------------------------------------- named definitions

  /**
   * The root element of a definition file, null (reported) when it cannot be read.
   */
  synchronized Element getDefinition(String name) {
    // A failed read is cached as null too, so a missing or broken file is reported once and not
    // retried while this instance lives.
    if (!definitions.containsKey(name)) {
      Element root = null;
      try {
        // The path is relative to the working directory.
        root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(DEFINITION_PATH + name + ".xml")).getDocumentElement();
      }
      catch (Exception ex) {
        System.err.println("No property table definition " + name + ": " + ex);
      }
      definitions.put(name, root);
    }
    return (Element) definitions.get(name);
  }

  /**
   * New properties of a definition, in definition order.
   */
  synchronized List createProperties(String name, boolean multi) {
    ArrayList properties = new ArrayList();
    Element root = getDefinition(name);
    // A definition that cannot be read gives an empty list.
    NodeList list = root == null ? null : root.getElementsByTagName("property");
    for (int i = 0; list != null && i < list.getLength(); i++)
      properties.add(createProperty((Element) list.item(i), multi));
    return properties;
  }

  DefaultProperty createProperty(Element element, boolean multi) {
    LinkedHashMap attributes = new LinkedHashMap();
    NamedNodeMap map = element.getAttributes();
    // All attributes are kept so check() and setWidths can read min, max, length, width and the
    // rest later.
    for (int i = 0; i < map.getLength(); i++)
      attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
    String name = element.getAttribute("name");
    // A missing display attribute yields "", which shows the name.
    DefaultProperty property = multi ? new MultiDefaultProperty(name, element.getAttribute("display")) : new DefaultProperty(name, element.getAttribute("display"));
    property.attributes = attributes;
    property.setCategory(element.getAttribute("category"));
    if (element.hasAttribute("description"))
      property.setDescription(element.getAttribute("description"));
    // Editable unless the attribute is exactly "false".
    property.setEditable(!"false".equals(element.getAttribute("editable")));
    String editor = element.getAttribute("editor");
    if (element.hasAttribute("values")) {
      // Each "label=code" item becomes a code to label entry and leaves only the label as a
      // choice, e.g. "Up=1, Down=2" gives {"1"="Up", "2"="Down"} and choices Up, Down. Items
      // without '=', or starting with it, add no code and are kept as they are.
      String[] values = element.getAttribute("values").split(",");
      LinkedHashMap codes = new LinkedHashMap();
      for (int i = 0; i < values.length; i++) {
        int equal = values[i].indexOf('=');
        if (equal > 0) {
          codes.put(values[i].substring(equal + 1).trim(), values[i].substring(0, equal).trim());
          values[i] = values[i].substring(0, equal).trim();
        }
      }
      // A plain list such as "a,b" gets no converter context, so the chosen text is sent
      // unchanged.
      if (!codes.isEmpty())
        property.setConverterContext(new ConverterContext(ENUM, codes));
      // Only "editcombo" allows typing beyond the choices; any other editor gives a fixed list.
      property.setEditorContext(new EditorContext("editcombo".equals(editor) ? "GenericComboBox" : "UnEditorableGenericComboBox", values));
    }
    else if ("date".equals(editor))
      property.setEditorContext(new EditorContext("Date"));
    else if ("datetime".equals(editor))
      property.setEditorContext(new EditorContext("DateTime"));
    else if ("port".equals(editor))
      property.setEditorContext(new EditorContext("Port"));
    // Read after values, so an editor context from the user object replaces the one built from
    // values.
    if (element.hasAttribute("userobject"))
      setUserObject(property, element.getAttribute("userobject"), attributes);
    // The default is stored as its text; a multi-value table later replaces the whole value with a
    // slot array.
    if (element.hasAttribute("default"))
      property.setValue(element.getAttribute("default"));
    return property;
  }

  /**
   * Puts what the UserObject class gives into the property's editor context: choices for a
   * String[], a tree combo for a tree node.
   */
  void setUserObject(DefaultProperty property, String className, LinkedHashMap attributes) {
    Object userObject = null;
    try {
      // The class needs a public no-argument constructor and must implement UserObject; any
      // failure is printed and the property keeps the editor set above.
      userObject = ((UserObject) Class.forName(className).newInstance()).getUserObject(attributes);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    // Any other user object gets a context named after its class, so its editor must be registered
    // under that name.
    if (userObject instanceof String[])
      property.setEditorContext(new EditorContext("editcombo".equals(attributes.get("editor")) ? "GenericComboBox" : "UnEditorableGenericComboBox", userObject));
    else if (userObject instanceof TreeNode)
      property.setEditorContext(new EditorContext("TreeComboBox", userObject));
    else if (userObject != null)
      property.setEditorContext(new EditorContext(className, userObject));
  }

  /**
   * The property table of a definition; a definition with more than two columns
   * (columns="Name,A,B") gives a multi-value table.
   */
  public synchronized PropertyTable getPropertyTable(String name) {
    Element root = getDefinition(name);
    // A missing columns attribute splits to one empty name, so such a definition gives a plain
    // table.
    if (root != null && root.getAttribute("columns").split(",").length > 2)
      return getMultiPropertyTable(name);
    return new PropertyTable(new PropertyTableModel(createProperties(name, false)));
  }

  /**
   * Table of MultiDefaultProperty rows; the columns come from the definition's "columns"
   * attribute (default Name, Current Value, Set Value), the last one takes the input.
   */
  public synchronized PropertyTable getMultiPropertyTable(String name) {
    Element root = getDefinition(name);
    String columns = root == null ? "" : root.getAttribute("columns");
    // An empty or missing columns attribute gives Name, Current Value and Set Value.
    String[] names = columns.length() == 0 ? SCALAR_COLUMNS : columns.split(",");
    List properties = createProperties(name, true);
    for (int i = 0; i < properties.size(); i++) {
      ((Property) properties.get(i)).setValue(new Object[names.length]);
      // The default goes to the last column, the one that takes input: with three columns, slot 2.
      Object value = ((DefaultProperty) properties.get(i)).attributes.get("default");
      if (value != null)
        ((MultiDefaultProperty) properties.get(i)).setValueAt(value, names.length - 1);
    }
    return new PropertyTable(new MultiPropertyTableModel(properties, names));
  }

  /**
   * Read-only table whose columns are the definition's properties.
   */
  public ContextSensitiveTable getGeneralTable(String name) {
    List columns = createProperties(name, false);
    ContextSensitiveTable table = new ContextSensitiveTable(new GeneralTableModel(columns));
    setWidths(table, columns, 0);
    return table;
  }

  /**
   * Scroll pane whose row header table shows the columns of headerName and whose main table
   * those of mainName, both over one ScrollTableModel (the row header table's model is a
   * GeneralTableModel giving it by getScrollTableModel()).
   */
  public TableScrollPane getTableScrollPane(String headerName, String mainName) {
    List columns = createProperties(headerName, false);
    // Header columns come first and headerCount splits them, e.g. 2 header and 5 main definitions
    // give the header [0, 2) and the main table [2, 7).
    int headerCount = columns.size();
    columns.addAll(createProperties(mainName, false));
    ScrollTableModel model = new ScrollTableModel(columns, headerCount);
    TableScrollPane pane = new TableScrollPane(new GeneralTableModel(model, 0, headerCount), new GeneralTableModel(model, headerCount, columns.size()));
    setWidths(pane.getRowHeaderTable(), columns, 0);
    setWidths(pane.getMainTable(), columns, headerCount);
    return pane;
  }

  private void setWidths(JTable table, List columns, int from) {
    for (int i = 0; i < table.getColumnCount(); i++) {
      // Table column i is definition from + i; a width that is not integer text throws
      // NumberFormatException.
      Object width = ((DefaultProperty) columns.get(from + i)).attributes.get("width");
      if (width != null)
        table.getColumnModel().getColumn(i).setPreferredWidth(Integer.parseInt(width.toString().trim()));
    }
  }

  /**
   * The reports of ReportList.xml, each a Generic of display name and report key.
   */
  public synchronized Object[] getReportTables() {
    ArrayList reports = new ArrayList();
    Element root = getDefinition("ReportList");
    NodeList list = root == null ? null : root.getElementsByTagName("report");
    for (int i = 0; list != null && i < list.getLength(); i++) {
      Element report = (Element) list.item(i);
      // The shown name falls back to the report key.
      reports.add(new Generic(report.hasAttribute("display") ? report.getAttribute("display") : report.getAttribute("name"), report.getAttribute("name")));
    }
    return reports.toArray();
  }

  /**
   * Parameters of a report: the definition named by the report key.
   */
  public PropertyTable getReportTable(String report) {
    return getPropertyTable(report);
  }

  /**
   * One property per filter row, value = the row's default value.
   */
  public PropertyTable getPropertyTable(Xmltablerows rows) {
    ArrayList properties = new ArrayList();
    for (int i = 0; i < rows.getXmltablerowCount(); i++) {
      Xmltablerow row = rows.getXmltablerow(i);
      DefaultProperty property = new DefaultProperty(row.getName());
      // "millis" rows also use the date-time picker. The "number" editor adds no editor here and
      // is only read by check().
      if ("datetime".equals(row.getType()) || "millis".equals(row.getType()))
        property.setEditorContext(new EditorContext("DateTime"));
      else if ("number".equals(row.getType()))
        property.attributes.put("editor", "number");
      // A missing default becomes "".
      property.setValue(row.getDefaultvalue() == null ? "" : row.getDefaultvalue());
      properties.add(property);
    }
    return new PropertyTable(new PropertyTableModel(properties));
  }

  /**
   * One property per column (choice columns as combo boxes), values from data.
   */
  public PropertyTable getPropertyTable(Xmltablecolumns columns, String[] data) {
    ArrayList properties = new ArrayList();
    for (int i = 0; i < columns.getXmltablecolumnCount(); i++) {
      Xmltablecolumn column = columns.getXmltablecolumn(i);
      DefaultProperty property = new DefaultProperty(column.getName());
      if ("choice".equals(column.getType()))
        property.setEditorContext(new EditorContext("UnEditorableGenericComboBox", column.getChoices()));
      else if ("date".equals(column.getType()))
        property.setEditorContext(new EditorContext("Date"));
      else
        property.attributes.put("editor", column.getType());
      // Missing or null data entries become "".
      property.setValue(data != null && i < data.length && data[i] != null ? data[i] : "");
      properties.add(property);
    }
    return new PropertyTable(new PropertyTableModel(properties));
  }

  // ---------------------------------------------------------------- MIB symbols

  /**
   * Name shown for a MIB object and turned back into it by the panels: "sysUpTime" gives
   * "Sys Up Time". A leading letter-and-digits prefix before a small letter ("r1sysName") is
   * left out; the panels put it back as their hiding name ("R1").
   */
  static String getFriendlyName(String name) {
    // The prefix is dropped only when a small letter follows it: "r1sysName" becomes "Sys Name",
    // while "r1Name" stays and becomes "R1 Name". Every capital starts a word, so "ifMTU" becomes
    // "If M T U".
    String rest = name.matches("[a-z]\\d+[a-z].*") ? name.replaceFirst("^[a-z]\\d+", "") : name;
    StringBuffer friendly = new StringBuffer();
    for (int i = 0; i < rest.length(); i++) {
      char c = rest.charAt(i);
      if (i > 0 && Character.isUpperCase(c))
        friendly.append(' ');
      friendly.append(i == 0 ? Character.toUpperCase(c) : c);
    }
    return friendly.toString();
  }

  /**
   * Property of a MIB object: editable when writable, enumerations shown by label and set by
   * code, integers and addresses checked.
   */
  DefaultProperty createProperty(MibValueSymbol symbol, boolean multi, String category) {
    String name = getFriendlyName(symbol.getName());
    DefaultProperty property = multi ? new MultiDefaultProperty(name, name) : new DefaultProperty(name, name);
    property.setCategory(category);
    property.setDescription(symbol.getDescription());
    property.setEditable(symbol.canWrite());
    if (!symbol.getEnumeration().isEmpty()) {
      LinkedHashMap codes = new LinkedHashMap();
      for (Iterator it = symbol.getEnumeration().entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        // The enumeration is inverted to code text to label, e.g. up(1) gives "1"="up"; the
        // converter and the editor share this map, and a repeated number keeps the last label.
        codes.put(String.valueOf(entry.getValue()), entry.getKey());
      }
      property.setConverterContext(new ConverterContext(ENUM, codes));
      property.setEditorContext(new EditorContext("EnumComboBox", codes));
    }
    else if ("IpAddress".equals(symbol.getSyntax()))
      property.attributes.put("editor", "ip");
    else if (String.valueOf(symbol.getSyntax()).matches("INTEGER.*|Integer32.*|Unsigned32.*|Gauge.*|Counter.*|TimeTicks.*"))
      property.attributes.put("editor", "number");
    if (multi)
      property.setValue(new Object[SCALAR_COLUMNS.length]);
    return property;
  }

  /**
   * The scalars of a group, in OID order or in the order of the given sub-identifiers.
   */
  List getScalars(MibValueSymbol group, int[] order) {
    ArrayList scalars = new ArrayList();
    if (order != null) {
      for (int i = 0; i < order.length; i++) {
        // With order, the listed sub-identifiers are shown in that order; unknown ones and ones
        // without a symbol are skipped, and access is not checked.
        ObjectIdentifierValue child = ((ObjectIdentifierValue) group.getValue()).getChildByValue(order[i]);
        if (child != null && child.getSymbol() != null)
          scalars.add(child.getSymbol());
      }
      return scalars;
    }
    for (int i = 0; i < group.getChildCount(); i++) {
      MibValueSymbol scalar = group.getChild(i);
      // Only leaves are taken, and not-accessible ones are skipped.
      if (scalar != null && scalar.getChildCount() == 0 && !"not-accessible".equals(scalar.getAccess()))
        scalars.add(scalar);
    }
    return scalars;
  }

  public PropertyTable getScalarGroupPropertyTable(MibValueSymbol group, int[][] order) {
    return getScalarGroupPropertyTable(new MibValueSymbol[] {group}, order);
  }

  public PropertyTable getScalarGroupPropertyTable(MibValueSymbol[] groups) {
    return getScalarGroupPropertyTable(groups, null);
  }

  /**
   * Scalar rows of the groups (Name, Current Value, Set Value); order[i] lists the
   * sub-identifiers of group i to show. Several groups show as categories.
   */
  public PropertyTable getScalarGroupPropertyTable(MibValueSymbol[] groups, int[][] order) {
    ArrayList properties = new ArrayList();
    for (int g = 0; g < groups.length; g++) {
      // Categories appear only when there are several groups; a single group is shown flat.
      String category = groups.length > 1 ? getFriendlyName(groups[g].getName()) : "";
      // Groups past the end of order fall back to OID order.
      List scalars = getScalars(groups[g], order != null && g < order.length ? order[g] : null);
      for (int i = 0; i < scalars.size(); i++)
        properties.add(createProperty((MibValueSymbol) scalars.get(i), true, category));
    }
    return new PropertyTable(new MultiPropertyTableModel(properties, SCALAR_COLUMNS));
  }

  public PropertyTable getScalarPropertyTable(MibValueSymbol[] scalars) {
    ArrayList properties = new ArrayList();
    for (int i = 0; i < scalars.length; i++)
      properties.add(createProperty(scalars[i], true, ""));
    return new PropertyTable(new MultiPropertyTableModel(properties, SCALAR_COLUMNS));
  }

  /**
   * Columns of a table entry: the INDEX objects first, then the other columns, without the
   * RowStatus column; with order, the columns of those sub-identifiers.
   */
  List getColumns(MibValueSymbol entry, boolean hasRowStatus, int[] order) {
    ArrayList columns = new ArrayList();
    if (order != null) {
      for (int i = 0; i < order.length; i++) {
        ObjectIdentifierValue child = ((ObjectIdentifierValue) entry.getValue()).getChildByValue(order[i]);
        // The RowStatus column is left out only when hasRowStatus is set.
        if (child != null && child.getSymbol() != null && !(hasRowStatus && "RowStatus".equals(child.getSymbol().getSyntax())))
          columns.add(child.getSymbol());
      }
      return columns;
    }
    // The INDEX objects come first; the contains check keeps them from appearing a second time
    // among the children.
    columns.addAll(entry.getIndex());
    for (int i = 0; i < entry.getChildCount(); i++) {
      MibValueSymbol column = entry.getChild(i);
      if (column != null && !columns.contains(column) && !(hasRowStatus && "RowStatus".equals(column.getSyntax())))
        columns.add(column);
    }
    return columns;
  }

  List createColumnProperties(MibValueSymbol entry, boolean hasRowStatus, int[] order) {
    List columns = getColumns(entry, hasRowStatus, order);
    ArrayList properties = new ArrayList();
    for (int i = 0; i < columns.size(); i++)
      properties.add(createProperty((MibValueSymbol) columns.get(i), false, ""));
    return properties;
  }

  /**
   * One property per column of the table entry (see getColumns), for the add and update
   * dialogs.
   */
  public PropertyTable getTableFriendlyPropertyTable(MibValueSymbol entry, boolean hasRowStatus, int[] order) {
    return new PropertyTable(new PropertyTableModel(createColumnProperties(entry, hasRowStatus, order)));
  }

  /**
   * Read-only table of the entry's columns (see getColumns) with a GeneralTableModel.
   */
  public ContextSensitiveTable getFriendlyTable(MibValueSymbol entry, boolean hasRowStatus, int autoWidth, int[] columnWidths, int[] order) {
    ContextSensitiveTable table = new ContextSensitiveTable(new GeneralTableModel(createColumnProperties(entry, hasRowStatus, order)));
    // autoWidth is one of the JTable auto-resize mode constants.
    table.setAutoResizeMode(autoWidth);
    // Widths beyond the column count are ignored; columns without a width keep the default.
    for (int i = 0; columnWidths != null && i < columnWidths.length && i < table.getColumnCount(); i++)
      table.getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i]);
    return table;
  }

  // ---------------------------------------------------------------- table values

  public static List getOriginalProperty(PropertyTable table) {
    return ((PropertyTableModel) table.getModel()).getOriginalProperties();
  }

  /**
   * Every property, each before its children (the first is the first top-level one).
   */
  public static List getProperty(PropertyTable table) {
    List all = new ArrayList();
    // Depth first, each parent before its children.
    addProperties(getOriginalProperty(table), all);
    return all;
  }

  static void addProperties(List properties, List all) {
    for (int i = 0; i < properties.size(); i++) {
      all.add(properties.get(i));
      addProperties(((Property) properties.get(i)).getChildren(), all);
    }
  }

  public static Property getProperty(PropertyTable table, int index) {
    // The index counts top-level properties only, unlike getProperty(table), which includes
    // children.
    return (Property) getOriginalProperty(table).get(index);
  }

  public static Object[] getValue(PropertyTable table) {
    List properties = getOriginalProperty(table);
    Object[] values = new Object[properties.size()];
    for (int i = 0; i < values.length; i++)
      values[i] = ((Property) properties.get(i)).getValue();
    return values;
  }

  /**
   * The values as sent to the server (enumeration labels as codes, null as "").
   */
  public static String[] getStringValue(PropertyTable table) {
    List properties = getOriginalProperty(table);
    String[] values = new String[properties.size()];
    for (int i = 0; i < values.length; i++) {
      Property property = (Property) properties.get(i);
      if (property instanceof DefaultProperty)
        values[i] = ((DefaultProperty) property).getStringValue();
      else
        values[i] = property.getValue() == null ? "" : property.getValue().toString();
    }
    return values;
  }

  /**
   * Sets the properties to the values in order (a null entry clears one); a null array keeps
   * the defaults.
   */
  public static void setOriginalProperty(PropertyTable table, Object[] values) {
    if (values == null)
      return;
    List properties = getOriginalProperty(table);
    // Only top-level properties are set; extra values or extra properties are ignored.
    for (int i = 0; i < values.length && i < properties.size(); i++)
      ((Property) properties.get(i)).setValue(values[i]);
    ((PropertyTableModel) table.getModel()).fireTableDataChanged();
  }

  /**
   * Shows one value per property (in the first value column of a multi-value table).
   */
  public static void setProperty(PropertyTable table, Object[] values) {
    List properties = getOriginalProperty(table);
    for (int i = 0; i < values.length && i < properties.size(); i++) {
      if (properties.get(i) instanceof MultiDefaultProperty)
        ((MultiDefaultProperty) properties.get(i)).setValueAt(values[i], 1);
      else
        ((Property) properties.get(i)).setValue(values[i]);
    }
  }

  /**
   * Shows one row of values per property: the columns of a multi-value table, else the value
   * after the label.
   */
  public static void setProperty(PropertyTable table, String[][] values) {
    List properties = getOriginalProperty(table);
    for (int i = 0; i < values.length && i < properties.size(); i++) {
      if (properties.get(i) instanceof MultiDefaultProperty) {
        // The row is copied from slot 0 on, so values[i][0] lands in the name slot.
        for (int j = 0; j < values[i].length; j++)
          ((MultiDefaultProperty) properties.get(i)).setValueAt(values[i][j], j);
      }
      else if (values[i].length > 0)
        ((Property) properties.get(i)).setValue(values[i][values[i].length > 1 ? 1 : 0]);
    }
  }

  /**
   * Checks every property against its definition (required, number range, length, IP and MAC
   * format); shows the first failure when showMessage is set.
   */
  public static boolean checkOriginalProperty(PropertyTable table, boolean showMessage) {
    if (table.isEditing())
      table.getCellEditor().stopCellEditing();
    List properties = getOriginalProperty(table);
    for (int i = 0; i < properties.size(); i++) {
      // Only top-level properties are checked, and only DefaultProperty carries the attributes to
      // check against.
      if (!(properties.get(i) instanceof DefaultProperty))
        continue;
      String message = check((DefaultProperty) properties.get(i));
      if (message != null) {
        if (showMessage)
          JOptionPane.showMessageDialog(null, message, "Warning", JOptionPane.WARNING_MESSAGE);
        return false;
      }
    }
    return true;
  }

  /**
   * The complaint about a property's value, null when it is fine.
   */
  static String check(DefaultProperty property) {
    Map a = property.attributes;
    String name = property.getDisplayName();
    // The value is trimmed first; an empty value passes every other check and fails only when
    // required.
    String value = property.getValue() == null ? "" : property.getValue().toString().trim();
    if (value.length() == 0)
      return "true".equals(a.get("required")) ? "Please input " + name + "!" : null;
    // A missing editor gives "null", which matches no format check.
    String editor = String.valueOf(a.get("editor"));
    if ("number".equals(editor)) {
      double number;
      try {
        number = Double.parseDouble(value);
      }
      catch (NumberFormatException ex) {
        return name + " must be a number!";
      }
      // The bounds are inclusive and parsed on each check; a bound that is not a number throws
      // NumberFormatException.
      if (a.get("min") != null && number < Double.parseDouble((String) a.get("min")))
        return name + " must not be smaller than " + a.get("min") + "!";
      if (a.get("max") != null && number > Double.parseDouble((String) a.get("max")))
        return name + " must not be greater than " + a.get("max") + "!";
    }
    // Four dot-separated numbers, each 0 to 255.
    if ("ip".equals(editor) && !value.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)"))
      return name + " must be an IP address (e.g. 192.168.1.1)!";
    // Six hex pairs; ':' and '-' may be mixed.
    if ("mac".equals(editor) && !value.matches("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}"))
      return name + " must be a MAC address (e.g. 00:11:22:33:44:55)!";
    // The length is measured on the trimmed text.
    if (a.get("length") != null && value.length() > Integer.parseInt((String) a.get("length")))
      return name + " must not be longer than " + a.get("length") + " characters!";
    return null;
  }

  // ---------------------------------------------------------------- models, editors, converters

  /**
   * Rows of MultiDefaultProperty objects with one column per slot; the last column takes the
   * input of editable properties.
   */
  static class MultiPropertyTableModel extends PropertyTableModel {
    String[] columns;

    MultiPropertyTableModel(List properties, String[] columns) {
      super(properties);
      this.columns = columns;
    }

    public int getColumnCount() {
      // Without column names the model keeps two columns.
      return columns == null ? 2 : columns.length;
    }

    public String getColumnName(int column) {
      return columns[column];
    }

    public Object getValueAt(int row, int column) {
      Property property = getPropertyAt(row);
      // Column 0 and properties that are not MultiDefaultProperty use the PropertyTableModel
      // value.
      if (column == 0 || !(property instanceof MultiDefaultProperty))
        return super.getValueAt(row, column);
      // The column index is the slot index.
      return ((MultiDefaultProperty) property).getValueAt(column);
    }

    public void setValueAt(Object value, int row, int column) {
      Property property = getPropertyAt(row);
      if (column > 0 && property instanceof MultiDefaultProperty) {
        ((MultiDefaultProperty) property).setValueAt(value, column);
        // The slot array is changed outside the parent model, so the row change is fired here.
        fireTableRowsUpdated(row, row);
      }
      else
        super.setValueAt(value, row, column);
    }

    public boolean isCellEditable(int row, int column) {
      // Only the last column takes input, and only for editable properties.
      return column == getColumnCount() - 1 && super.isCellEditable(row, column);
    }
  }

  /**
   * Makes the editors of the registered editor contexts.
   */
  static class EditorFactory implements CellEditorFactory {
    String context;

    EditorFactory(String context) {
      this.context = context;
    }

    public CellEditor create() {
      // EnumComboBox, TreeComboBox and the class-named contexts all fall through to a combo box,
      // which accepts typing only for GenericComboBox.
      if (context.equals("Date") || context.equals("DateTime"))
        return new DateEditor(context.equals("DateTime"));
      if (context.equals("Port"))
        return new DefaultCellEditor(new EMSPortChooserComboBox(EMSPortChooserComboBox.SINGLE));
      return new ComboEditor(context.equals("GenericComboBox"));
    }
  }

  /**
   * Combo box editor; the editor context's user object gives the items: a String[] (the
   * values), a code to label Map (labels shown, codes set) or a tree node (its nodes).
   */
  static class ComboEditor extends DefaultCellEditor implements EditorContextSupport {
    EditorContext context = null;
    Map codes = null;

    ComboEditor(boolean editable) {
      super(new JComboBox());
      ((JComboBox) getComponent()).setEditable(editable);
    }

    public EditorContext getEditorContext() {
      return context;
    }

    public void setEditorContext(EditorContext context) {
      this.context = context;
      Object userObject = context == null ? null : context.getUserObject();
      Vector items = new Vector();
      // For a Map the items are the labels, in map order.
      codes = userObject instanceof Map ? (Map) userObject : null;
      if (userObject instanceof Object[]) {
        for (int i = 0; i < ((Object[]) userObject).length; i++)
          items.add(((Object[]) userObject)[i]);
      }
      else if (codes != null)
        items.addAll(codes.values());
      else if (userObject instanceof TreeNode)
        addNodes((TreeNode) userObject, items);
      ((JComboBox) getComponent()).setModel(new DefaultComboBoxModel(items));
    }

    void addNodes(TreeNode node, Vector items) {
      items.add(node.toString());
      for (int i = 0; i < node.getChildCount(); i++)
        addNodes(node.getChildAt(i), items);
    }

    /**
     * A value not in a tree's list (such as "All") stays choosable.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // A code is shown as its label.
      Object shown = value != null && codes != null && codes.containsKey(value.toString()) ? codes.get(value.toString()) : value;
      JComboBox combo = (JComboBox) getComponent();
      // The missing value is put at the top; getIndexOf keeps it from being added twice, and it
      // stays until the context is set again.
      if (shown != null && context != null && context.getUserObject() instanceof TreeNode && ((DefaultComboBoxModel) combo.getModel()).getIndexOf(shown) < 0)
        combo.insertItemAt(shown, 0);
      return super.getTableCellEditorComponent(table, shown, isSelected, row, column);
    }

    public Object getCellEditorValue() {
      Object value = super.getCellEditorValue();
      // A label is turned back into its code, the first matching entry winning; typed text that is
      // no label is returned as it is.
      for (Iterator it = codes == null ? null : codes.entrySet().iterator(); it != null && it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        if (entry.getValue().equals(value))
          return entry.getKey();
      }
      return value;
    }
  }

  /**
   * Text field with a button opening a JDateTimePopupPanel; the value is the date text.
   */
  static class DateEditor extends AbstractCellEditor implements TableCellEditor {
    boolean showTime;
    SimpleDateFormat format;
    JPanel panel = new JPanel(new BorderLayout());
    JTextField field = new JTextField();
    JButton button = new JButton("...");

    DateEditor(boolean showTime) {
      this.showTime = showTime;
      // Date-time uses the picker's own format so the picked text can be parsed again on the next
      // popup.
      format = showTime ? JDateTimePopupPanel.DATE_FORMAT : new SimpleDateFormat("yyyy-MM-dd");
      button.setMargin(new Insets(0, 2, 0, 2));
      panel.add(field, BorderLayout.CENTER);
      panel.add(button, BorderLayout.EAST);
      field.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          stopCellEditing();
        }
      });
      button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          showPopup();
        }
      });
    }

    void showPopup() {
      Date date = null;
      try {
        // Empty or unreadable text opens the picker on the current date.
        date = format.parse(field.getText());
      }
      catch (ParseException ex) {
        date = new Date();
      }
      final JPopupMenu popup = new JPopupMenu();
      JDateTimePopupPanel picker = new JDateTimePopupPanel(date, showTime);
      picker.addPropertyChangeListener("date", new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) {
          field.setText(format.format((Date) e.getNewValue()));
          popup.setVisible(false);
          // Picking a date ends the edit at once.
          stopCellEditing();
        }
      });
      popup.add(picker);
      popup.show(panel, 0, panel.getHeight());
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      field.setText(value == null ? "" : value.toString());
      return panel;
    }

    public Object getCellEditorValue() {
      // The value is the text as typed or picked, not a Date.
      return field.getText();
    }
  }

  /**
   * Shows the label of a code and reads a label back as its code; the converter context's user
   * object is the code to label Map.
   */
  static class EnumConverter implements ObjectConverter {
    public String toString(Object value, ConverterContext context) {
      Map codes = context != null && context.getUserObject() instanceof Map ? (Map) context.getUserObject() : null;
      String text = value == null ? "" : value.toString();
      // An unknown code is shown as its text, and null as "".
      return codes != null && codes.containsKey(text) ? String.valueOf(codes.get(text)) : text;
    }

    public boolean supportToString(Object value, ConverterContext context) {
      // Every value is accepted, so any type under the Enum context goes through this converter.
      return true;
    }

    public Object fromString(String text, ConverterContext context) {
      Map codes = context != null && context.getUserObject() instanceof Map ? (Map) context.getUserObject() : null;
      for (Iterator it = codes == null ? null : codes.entrySet().iterator(); it != null && it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        if (entry.getValue().equals(text))
          return entry.getKey();
      }
      // Text that is no label is returned unchanged.
      return text;
    }

    public boolean supportFromString(String text, ConverterContext context) {
      return true;
    }
  }
}
