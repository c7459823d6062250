/*
 * Swing tree renderer that first lets DefaultTreeCellRenderer set up the label, then looks at the
 * value or its DefaultMutableTreeNode user object. If that object implements
 * EMSMainTreeRenderModel, it picks the most severe alarm level, sets an AlarmIcon of that colour
 * and a tooltip naming the level. Other objects keep the default icon and get no tooltip.
 */
package tw.com.altabex.framework.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders networks and devices with an icon in the colour of their most severe alarm: a disc
 * for a network, a box for a device.
 */
public class EMSMainTreeRender extends DefaultTreeCellRenderer {
  /**
   * Indexed by severity, like AlarmInfo.COLORS. Both arrays must keep five entries in the 0..4
   * order used by getHighestLevel.
   */
  static final String[] LEVELS = {"Critical", "Major", "Minor", "Warning", "Normal"};

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                boolean expanded, boolean leaf, int row,
                                                boolean hasFocus) {
    // The default setup runs first so that the icon set below replaces the default one. The
    // renderer reuses itself for every row, so the else branch must clear a tooltip left over from
    // an earlier node.
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    Object object = value instanceof DefaultMutableTreeNode
        ? ((DefaultMutableTreeNode) value).getUserObject() : value;
    if (object instanceof EMSMainTreeRenderModel) {
      EMSMainTreeRenderModel model = (EMSMainTreeRenderModel) object;
      AlarmInfo info = model.getAlarmInfo();
      // A null AlarmInfo counts as Normal. For example, counts {0,2,0,0,0} give level 1, which
      // draws orange and shows the tooltip "name : Major".
      int level = info == null ? 4 : info.getHighestLevel();
      // Only the exact type "Network" draws a disc; every other type draws a box.
      setIcon(new AlarmIcon("Network".equals(model.getType()), AlarmInfo.COLORS[level]));
      setToolTipText(object + " : " + LEVELS[level]);
    }
    else {
      setToolTipText(null);
    }
    return this;
  }

  static class AlarmIcon implements Icon {
    boolean network;
    Color color;

    AlarmIcon(boolean network, Color color) {
      this.network = network;
      this.color = color;
    }

    public int getIconWidth() {
      return 16;
    }

    public int getIconHeight() {
      return 16;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      // Drawing on a copy keeps the antialiasing and colour changes from leaking into the caller's
      // Graphics; dispose releases the copy.
      Graphics2D g2 = (Graphics2D) g.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(color);
      if (network) {
        // A 14x14 disc with a one-pixel margin in the 16x16 icon, outlined, with a middle line and
        // a narrow vertical ellipse on top.
        g2.fillOval(x + 1, y + 1, 14, 14);
        g2.setColor(Color.darkGray);
        g2.drawOval(x + 1, y + 1, 14, 14);
        g2.drawLine(x + 1, y + 8, x + 15, y + 8);
        g2.drawOval(x + 5, y + 1, 6, 14);
      }
      else {
        // A 14x9 box starting 4 pixels down, outlined, with two 2x2 dots near its bottom edge.
        g2.fillRect(x + 1, y + 4, 14, 9);
        g2.setColor(Color.darkGray);
        g2.drawRect(x + 1, y + 4, 14, 9);
        g2.fillRect(x + 3, y + 10, 2, 2);
        g2.fillRect(x + 7, y + 10, 2, 2);
      }
      g2.dispose();
    }
  }
}
