/*
 * Stand-in for Borland JBCL com.borland.jbcl.layout.OverlayLayout2: every
 * child is laid over the others, each filling the container's inner area
 * (the first child is painted on top, as Swing paints).
 */
package com.borland.jbcl.layout;

import java.awt.*;
import java.io.Serializable;

public class OverlayLayout2 implements LayoutManager2, Serializable {

  public OverlayLayout2() {
  }

  public void addLayoutComponent(Component comp, Object constraints) { }
  public void addLayoutComponent(String name, Component comp) { }
  public void removeLayoutComponent(Component comp) { }

  Dimension size(Container parent, boolean preferred) {
    int w = 0, h = 0;
    for (Component c : parent.getComponents()) {
      Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
      w = Math.max(w, d.width);
      h = Math.max(h, d.height);
    }
    Insets in = parent.getInsets();
    return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
  }

  public Dimension preferredLayoutSize(Container parent) { return size(parent, true); }
  public Dimension minimumLayoutSize(Container parent) { return size(parent, false); }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    for (Component c : parent.getComponents())
      c.setBounds(in.left, in.top, parent.getWidth() - in.left - in.right, parent.getHeight() - in.top - in.bottom);
  }

  public float getLayoutAlignmentX(Container target) { return 0.5f; }
  public float getLayoutAlignmentY(Container target) { return 0.5f; }
  public void invalidateLayout(Container target) { }
}
