/*
 * Stand-in for Borland JBCL com.borland.jbcl.layout.XYLayout: absolute
 * placement of components by XYConstraints (x, y, width, height; a size of
 * 0 or less takes the preferred size). The layout's own width and height,
 * when set, are the container's preferred size.
 */
package com.borland.jbcl.layout;

import java.awt.*;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2, Serializable {
  int width, height;
  Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

  public XYLayout() {
  }

  public XYLayout(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() { return width; }
  public void setWidth(int width) { this.width = width; }
  public int getHeight() { return height; }
  public void setHeight(int height) { this.height = height; }

  public void addLayoutComponent(Component comp, Object c) {
    XYConstraints xy = c instanceof XYConstraints ? (XYConstraints) ((XYConstraints) c).clone() : new XYConstraints();
    constraints.put(comp, xy);
  }

  public void addLayoutComponent(String name, Component comp) {
    constraints.put(comp, new XYConstraints());
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  // bounds of one component, relative to the container's insets
  Rectangle bounds(Component c) {
    XYConstraints xy = constraints.get(c);
    if (xy == null)
      xy = new XYConstraints();
    Dimension d = (xy.width <= 0 || xy.height <= 0) ? c.getPreferredSize() : null;
    return new Rectangle(xy.x, xy.y, xy.width > 0 ? xy.width : d.width, xy.height > 0 ? xy.height : d.height);
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    int w = 0, h = 0;
    for (Component c : parent.getComponents()) {
      if (!c.isVisible())
        continue;
      Rectangle r = bounds(c);
      w = Math.max(w, r.x + r.width);
      h = Math.max(h, r.y + r.height);
    }
    if (width > 0)
      w = width;
    if (height > 0)
      h = height;
    return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    for (Component c : parent.getComponents()) {
      if (!c.isVisible())
        continue;
      Rectangle r = bounds(c);
      c.setBounds(r.x + in.left, r.y + in.top, r.width, r.height);
    }
  }

  public float getLayoutAlignmentX(Container target) { return 0.5f; }
  public float getLayoutAlignmentY(Container target) { return 0.5f; }
  public void invalidateLayout(Container target) { }

  public String toString() {
    return "XYLayout[width=" + width + ",height=" + height + "]";
  }
}
