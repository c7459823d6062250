/*
 * Stand-in for JGraph's org.jgraph.graph.DefaultGraphCell: a cell of the graph
 * (vertex, edge or port) with a user object, an attribute map (read through
 * GraphConstants), a parent and children.
 */
package org.jgraph.graph;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DefaultGraphCell {
  protected Object userObject;
  protected DefaultGraphCell parent;
  protected Vector children = new Vector();
  protected Map attributes = new HashMap();

  public DefaultGraphCell() {
  }

  public DefaultGraphCell(Object userObject) {
    this.userObject = userObject;
  }

  public Object getUserObject() {
    return userObject;
  }

  public void setUserObject(Object userObject) {
    this.userObject = userObject;
  }

  public Map getAttributes() {
    return attributes;
  }

  public DefaultGraphCell getParent() {
    return parent;
  }

  /** Adds a child; a child cell gets this cell as its parent. */
  public void add(Object child) {
    children.add(child);
    if (child instanceof DefaultGraphCell) {
      ((DefaultGraphCell) child).parent = this;
    }
  }

  public Enumeration children() {
    return children.elements();
  }

  /**
   * A cell without a user object gives "" here; JGraph's tree-node cell gives null.
   */
  public String toString() {
    return userObject == null ? "" : userObject.toString();
  }
}
