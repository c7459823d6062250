/*
 * Stand-in for JGraph's org.jgraph.graph.DefaultEdge: a cell joining a source
 * and a target port (port cells whose parent is the vertex).
 */
package org.jgraph.graph;

public class DefaultEdge extends DefaultGraphCell {
  protected Object source;
  protected Object target;

  public DefaultEdge(Object userObject) {
    super(userObject);
  }

  public Object getSource() {
    return source;
  }

  public void setSource(Object source) {
    this.source = source;
  }

  public Object getTarget() {
    return target;
  }

  public void setTarget(Object target) {
    this.target = target;
  }
}
