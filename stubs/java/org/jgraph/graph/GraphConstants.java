/*
 * Stand-in for JGraph's org.jgraph.graph.GraphConstants: typed access to the
 * attribute map of a cell. Bounds are java.awt.Rectangle, edge points are
 * java.awt.Point.
 */
package org.jgraph.graph;

import java.awt.Rectangle;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

/**
 * ROUTING_SIMPLE is a plain string here; in JGraph, an Edge.Routing object.
 */
public class GraphConstants {
  /** Routing of an edge drawn as a right-angled path; edges without routing are straight lines. */
  public static final Object ROUTING_SIMPLE = "simple";

  static final String BOUNDS = "bounds";
  static final String POINTS = "points";
  static final String ROUTING = "routing";
  static final String ICON = "icon";

  public static Rectangle getBounds(Map map) {
    return (Rectangle) map.get(BOUNDS);
  }

  public static void setBounds(Map map, Rectangle bounds) {
    map.put(BOUNDS, bounds);
  }

  public static List getPoints(Map map) {
    return (List) map.get(POINTS);
  }

  public static void setPoints(Map map, List points) {
    map.put(POINTS, points);
  }

  public static Object getRouting(Map map) {
    return map.get(ROUTING);
  }

  public static void setRouting(Map map, Object routing) {
    map.put(ROUTING, routing);
  }

  public static Icon getIcon(Map map) {
    return (Icon) map.get(ICON);
  }

  public static void setIcon(Map map, Icon icon) {
    map.put(ICON, icon);
  }
}
