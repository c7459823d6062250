/*
 * Stand-in for JGraph's org.jgraph.graph.GraphModel: the ordered root cells
 * (vertices and edges) of a graph; views listen for changes.
 */
package org.jgraph.graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Keeps the root cells in insertion order, and each insert or remove notifies the change
 * listeners. In JGraph, GraphModel is an interface, not a class.
 */
public class GraphModel {
  protected List roots = new ArrayList();
  protected EventListenerList listenerList = new EventListenerList();

  public Object[] getRoots() {
    return roots.toArray();
  }

  public void insert(Object[] cells) {
    roots.addAll(Arrays.asList(cells));
    fireChanged();
  }

  public void remove(Object[] cells) {
    roots.removeAll(Arrays.asList(cells));
    fireChanged();
  }

  public void addChangeListener(ChangeListener l) {
    listenerList.add(ChangeListener.class, l);
  }

  protected void fireChanged() {
    ChangeListener[] listeners = (ChangeListener[]) listenerList.getListeners(ChangeListener.class);
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].stateChanged(new ChangeEvent(this));
    }
  }
}
