package tw.com.altabex.framework.javabean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Front-panel lamp of a V2600: a 7x31 bar with a lamp window at the top, green when lit.
 */
public class V26LED extends LED {

  public V26LED() {
    setPreferredSize(new Dimension(7, 31));
    setLight(COLOR_NORMAL);
  }

  protected void paintLamp(Graphics2D g, Color color, boolean lit, int w, int h) {
    g.setColor(Color.lightGray);
    g.fillRect(0, 0, w, h);
    g.setColor(color);
    // A square lamp window w-2 high (5 px at the preferred width 7), at least 2 px; the rest of
    // the bar stays light grey.
    g.fillRect(1, 1, w - 2, Math.max(2, w - 2));
    g.setColor(Color.black);
    g.drawRect(0, 0, w - 1, h - 1);
  }
}
