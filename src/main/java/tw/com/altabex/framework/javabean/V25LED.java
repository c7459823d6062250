package tw.com.altabex.framework.javabean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Front-panel lamp of a V2500: a slim rounded bar, green when lit.
 */
public class V25LED extends LED {

  public V25LED() {
    setPreferredSize(new Dimension(7, 31));
    setLight(COLOR_NORMAL);
  }

  protected void paintLamp(Graphics2D g, Color color, boolean lit, int w, int h) {
    g.setColor(color);
    // Arcs as wide as the bar round off both ends; lit is not used, only the color shows the
    // state.
    g.fillRoundRect(0, 0, w - 1, h - 1, w, w);
    g.setColor(Color.black);
    g.drawRoundRect(0, 0, w - 1, h - 1, w, w);
  }
}
