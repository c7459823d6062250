/*
 * Stand-in for JIDE Grids com.jidesoft.grid.Property: one row of a
 * PropertyTable - name, display name, description, value class, category,
 * editability, converter and editor contexts, and child properties shown
 * below it when it is expanded. Subclasses hold the value.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableCellEditor;

import com.jidesoft.converter.ConverterContext;

public abstract class Property {
  String name;
  String displayName;
  String description;
  Class type = String.class;
  String category = "";
  boolean editable = true;
  boolean expanded;
  ConverterContext converterContext;
  EditorContext editorContext;
  List children = new ArrayList();
  Property parent;

  protected Property() {
  }

  protected Property(String name) {
    this.name = name;
  }

  protected Property(String name, String description) {
    this(name);
    this.description = description;
  }

  protected Property(String name, String description, Class type) {
    this(name, description);
    if (type != null)
      this.type = type;
  }

  protected Property(String name, String description, Class type, String category) {
    this(name, description, type);
    setCategory(category);
  }

  protected Property(String name, String description, Class type, String category, ConverterContext context) {
    this(name, description, type, category);
    converterContext = context;
  }

  protected Property(String name, String description, Class type, String category, ConverterContext context,
      List childProperties) {
    this(name, description, type, category, context);
    if (childProperties != null)
      for (Object child : childProperties)
        addChild((Property) child);
  }

  public abstract Object getValue();

  public abstract void setValue(Object value);

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }

  /** The display name, the name when none was set. */
  public String getDisplayName() { return displayName != null ? displayName : name; }
  public void setDisplayName(String displayName) { this.displayName = displayName; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public Class getType() { return type; }
  public void setType(Class type) { this.type = type; }
  public String getCategory() { return category; }
  public void setCategory(String category) { this.category = category == null ? "" : category; }
  public boolean isEditable() { return editable; }
  public void setEditable(boolean editable) { this.editable = editable; }
  public boolean isExpanded() { return expanded; }
  public void setExpanded(boolean expanded) { this.expanded = expanded; }
  public ConverterContext getConverterContext() { return converterContext; }
  public void setConverterContext(ConverterContext converterContext) { this.converterContext = converterContext; }
  public EditorContext getEditorContext() { return editorContext; }
  public void setEditorContext(EditorContext editorContext) { this.editorContext = editorContext; }

  /** A new editor for this property's class and editor context. */
  public TableCellEditor getCellEditor() {
    return CellEditorManager.getEditor(type, editorContext);
  }

  public Property getParent() { return parent; }

  public boolean hasChildren() { return !children.isEmpty(); }

  public List getChildren() { return children; }

  public int getChildrenCount() { return children.size(); }

  public void addChild(Property child) {
    child.parent = this;
    children.add(child);
  }

  public void removeChild(Property child) {
    if (children.remove(child))
      child.parent = null;
  }

  public String toString() {
    return getDisplayName();
  }
}
