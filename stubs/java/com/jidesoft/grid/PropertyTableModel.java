/*
 * Stand-in for JIDE Grids com.jidesoft.grid.PropertyTableModel: the rows of a
 * PropertyTable made from a list of Property objects. Column 0 is the name,
 * column 1 the value. In the categorized view (the default) a row per
 * category comes first and its properties follow; the other view sorts the
 * properties by display name. Children of an expanded property follow it
 * one level deeper. Rows are rebuilt on every fireTableDataChanged().
 */
package com.jidesoft.grid;

import java.util.*;

import javax.swing.table.AbstractTableModel;

import com.jidesoft.converter.ConverterContext;

public class PropertyTableModel extends AbstractTableModel implements ContextSensitiveTableModel {
  List originalProperties;
  boolean categorized = true;
  boolean sorted;
  /** Shown rows: a Property, or a String for a category row. */
  volatile List rows = new ArrayList();
  volatile List<Integer> levels = new ArrayList<Integer>();
  Set<String> collapsedCategories = new HashSet<String>();

  public PropertyTableModel() {
    this(new ArrayList());
  }

  public PropertyTableModel(List properties) {
    originalProperties = properties == null ? new ArrayList() : properties;
    build();
  }

  public List getOriginalProperties() {
    return originalProperties;
  }

  public void setOriginalProperties(List properties) {
    originalProperties = properties == null ? new ArrayList() : properties;
    fireTableDataChanged();
  }

  public void fireTableDataChanged() {
    build();
    super.fireTableDataChanged();
  }

  /** Makes the rows anew and then shows them, so a table painting meanwhile reads whole rows. */
  void build() {
    List shown = new ArrayList();
    List<Integer> depths = new ArrayList<Integer>();
    List top = order(originalProperties);
    if (!categorized) {
      for (Object p : top)
        add(shown, depths, (Property) p, 0);
      rows = shown;
      levels = depths;
      return;
    }
    Map<String, List> byCategory = new LinkedHashMap<String, List>();
    for (Object p : top) {
      String c = ((Property) p).getCategory();
      c = c == null ? "" : c;
      if (!byCategory.containsKey(c))
        byCategory.put(c, new ArrayList());
      byCategory.get(c).add(p);
    }
    List<String> names = new ArrayList<String>(byCategory.keySet());
    if (sorted)
      Collections.sort(names);
    if (byCategory.containsKey(""))
      for (Object p : byCategory.get(""))
        add(shown, depths, (Property) p, 0);
    for (String c : names) {
      if (c.length() == 0)
        continue;
      shown.add(c);
      depths.add(0);
      if (!collapsedCategories.contains(c))
        for (Object p : byCategory.get(c))
          add(shown, depths, (Property) p, 1);
    }
    rows = shown;
    levels = depths;
  }

  void add(List shown, List<Integer> depths, Property p, int level) {
    shown.add(p);
    depths.add(level);
    if (p.isExpanded())
      for (Object child : order(p.getChildren()))
        add(shown, depths, (Property) child, level + 1);
  }

  List order(List properties) {
    List list = new ArrayList(properties);
    if (sorted)
      Collections.sort(list, new Comparator() {
        public int compare(Object a, Object b) {
          return String.valueOf(((Property) a).getDisplayName()).compareToIgnoreCase(String.valueOf(((Property) b).getDisplayName()));
        }
      });
    return list;
  }

  public boolean isCategorized() { return categorized; }

  public void setCategorized(boolean categorized) {
    this.categorized = categorized;
    fireTableDataChanged();
  }

  public boolean isSorted() { return sorted; }

  public void setSorted(boolean sorted) {
    this.sorted = sorted;
    fireTableDataChanged();
  }

  public int getRowCount() { return rows.size(); }

  public int getColumnCount() { return 2; }

  public String getColumnName(int column) { return column == 0 ? "Property" : "Value"; }

  /** The property shown in a row, null for a category row or a row the model does not have. */
  public Property getPropertyAt(int row) {
    Object o = rowAt(row);
    return o instanceof Property ? (Property) o : null;
  }

  /** What a row shows, null for a row the model does not have (yet, or no more). */
  Object rowAt(int row) {
    List shown = rows;
    return row >= 0 && row < shown.size() ? shown.get(row) : null;
  }

  public boolean isCategoryRow(int row) { return rowAt(row) instanceof String; }

  public int getLevelAt(int row) {
    List<Integer> depths = levels;
    return row < depths.size() ? depths.get(row) : 0;
  }

  /** The property of that name anywhere in the tree, or null. */
  public Property getProperty(String name) {
    return find(originalProperties, name);
  }

  Property find(List properties, String name) {
    for (Object o : properties) {
      Property p = (Property) o;
      if (name.equals(p.getName()))
        return p;
      Property child = find(p.getChildren(), name);
      if (child != null)
        return child;
    }
    return null;
  }

  public Object getValueAt(int row, int column) {
    Property p = getPropertyAt(row);
    if (column == 0)
      return p == null ? rowAt(row) : p.getDisplayName();
    return p == null ? null : p.getValue();
  }

  public boolean isCellEditable(int row, int column) {
    Property p = getPropertyAt(row);
    return column > 0 && p != null && p.isEditable();
  }

  public void setValueAt(Object value, int row, int column) {
    Property p = getPropertyAt(row);
    if (p != null && column > 0) {
      p.setValue(value);
      fireTableRowsUpdated(row, row);
    }
  }

  public Class getCellClassAt(int row, int column) {
    Property p = getPropertyAt(row);
    return column == 0 || p == null ? String.class : p.getType();
  }

  public ConverterContext getConverterContextAt(int row, int column) {
    Property p = getPropertyAt(row);
    return column == 0 || p == null ? null : p.getConverterContext();
  }

  public EditorContext getEditorContextAt(int row, int column) {
    Property p = getPropertyAt(row);
    return column == 0 || p == null ? null : p.getEditorContext();
  }

  /** True when the row is a category or a property with children. */
  public boolean isExpandableAt(int row) {
    Property p = getPropertyAt(row);
    return p == null || p.hasChildren();
  }

  public boolean isExpandedAt(int row) {
    Property p = getPropertyAt(row);
    return p == null ? !collapsedCategories.contains(rows.get(row)) : p.isExpanded();
  }

  public void setExpandedAt(int row, boolean expanded) {
    Property p = getPropertyAt(row);
    if (p != null)
      p.setExpanded(expanded);
    else if (expanded)
      collapsedCategories.remove(rows.get(row));
    else
      collapsedCategories.add((String) rows.get(row));
    fireTableDataChanged();
  }

  /** Shows the top-level properties and their children; deeper levels are collapsed. */
  public void expandFirstLevel() {
    collapsedCategories.clear();
    for (Object p : originalProperties) {
      expand((Property) p, false);
      ((Property) p).setExpanded(true);
    }
    fireTableDataChanged();
  }

  public void expandAll() {
    collapsedCategories.clear();
    for (Object p : originalProperties)
      expand((Property) p, true);
    fireTableDataChanged();
  }

  public void collapseAll() {
    for (int i = 0; i < rows.size(); i++)
      if (rows.get(i) instanceof String)
        collapsedCategories.add((String) rows.get(i));
    for (Object p : originalProperties)
      expand((Property) p, false);
    fireTableDataChanged();
  }

  void expand(Property p, boolean expanded) {
    p.setExpanded(expanded);
    for (Object child : p.getChildren())
      expand((Property) child, expanded);
  }
}
