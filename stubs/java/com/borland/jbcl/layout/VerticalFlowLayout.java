/*
 * Stand-in for Borland JBCL com.borland.jbcl.layout.VerticalFlowLayout: a
 * flow from top to bottom. Alignment TOP, MIDDLE or BOTTOM places the column;
 * horizontal fill stretches components to the container's width, vertical
 * fill gives the last component the height left over.
 */
package com.borland.jbcl.layout;

import java.awt.*;

public class VerticalFlowLayout extends FlowLayout {
  public static final int TOP = 0;
  public static final int MIDDLE = 1;
  public static final int BOTTOM = 2;

  boolean horizontalFill = true;
  boolean verticalFill = false;

  public VerticalFlowLayout() {
    this(TOP, 5, 5, true, false);
  }

  public VerticalFlowLayout(int align) {
    this(align, 5, 5, true, false);
  }

  public VerticalFlowLayout(int align, int hgap, int vgap, boolean hfill, boolean vfill) {
    super(align, hgap, vgap);
    horizontalFill = hfill;
    verticalFill = vfill;
  }

  public boolean getHorizontalFill() { return horizontalFill; }
  public void setHorizontalFill(boolean hfill) { horizontalFill = hfill; }
  public boolean getVerticalFill() { return verticalFill; }
  public void setVerticalFill(boolean vfill) { verticalFill = vfill; }

  public Dimension preferredLayoutSize(Container target) {
    return layoutSize(target, true);
  }

  public Dimension minimumLayoutSize(Container target) {
    return layoutSize(target, false);
  }

  Dimension layoutSize(Container target, boolean preferred) {
    synchronized (target.getTreeLock()) {
      int w = 0, h = 0, n = 0;
      for (Component c : target.getComponents()) {
        if (!c.isVisible())
          continue;
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        w = Math.max(w, d.width);
        h += (n++ > 0 ? getVgap() : 0) + d.height;
      }
      Insets in = target.getInsets();
      return new Dimension(w + in.left + in.right + 2 * getHgap(), h + in.top + in.bottom + 2 * getVgap());
    }
  }

  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets in = target.getInsets();
      int availW = target.getWidth() - in.left - in.right - 2 * getHgap();
      int top = in.top + getVgap();
      int availH = target.getHeight() - in.bottom - getVgap() - top;
      Component last = null;
      int used = 0, n = 0;
      for (Component c : target.getComponents()) {
        if (c.isVisible()) {
          used += (n++ > 0 ? getVgap() : 0) + c.getPreferredSize().height;
          last = c;
        }
      }
      int y = top;
      if (!verticalFill) {
        if (getAlignment() == MIDDLE)
          y += Math.max(0, (availH - used) / 2);
        else if (getAlignment() == BOTTOM)
          y += Math.max(0, availH - used);
      }
      for (Component c : target.getComponents()) {
        if (!c.isVisible())
          continue;
        Dimension d = c.getPreferredSize();
        int w = horizontalFill ? availW : Math.min(d.width, availW);
        int h = (verticalFill && c == last) ? Math.max(d.height, top + availH - y) : d.height;
        c.setBounds(in.left + getHgap(), y, w, h);
        y += h + getVgap();
      }
    }
  }
}
