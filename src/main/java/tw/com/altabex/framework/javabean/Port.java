/*
 * Paints a grey socket plate with a dark opening, a latch notch below it, eight gold contact lines
 * and two lamps at the top. Only the lamp colour depends on the status, which setStatus changes
 * before repainting.
 */
package tw.com.altabex.framework.javabean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * An Ethernet/uplink socket drawn with Java2D; its link lamps are green while the link is ON.
 */
public class Port extends JComponent {
  public static final int OFF = 0;
  public static final int ON = 1;

  int status = OFF;

  public Port() {
    setPreferredSize(new Dimension(40, 40));
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
    repaint();
  }

  protected void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g.create();
    // One less than the size, so the outline from drawRect stays inside the component.
    int w = getWidth() - 1;
    int h = getHeight() - 1;
    g2.setColor(new Color(200, 200, 200));
    g2.fillRect(0, 0, w, h);
    g2.setColor(Color.darkGray);
    g2.drawRect(0, 0, w, h);
    // socket opening with the latch notch
    int sx = w / 6;
    int sy = h / 3;
    int sw = w - 2 * sx;
    int sh = h - sy - h / 8;
    g2.setColor(new Color(30, 30, 30));
    g2.fillRect(sx, sy, sw, sh);
    g2.fillRect(sx + sw / 3, sy + sh, sw / 3, h / 10);
    g2.setColor(new Color(200, 170, 60));
    for (int i = 1; i <= 8; i++) {
      // Eight contacts at ninths of the opening width, each a third of its height long.
      g2.drawLine(sx + i * sw / 9, sy + 1, sx + i * sw / 9, sy + sh / 3);
    }
    // link lamps
    Color lamp = status == ON ? new Color(0, 220, 0) : new Color(80, 80, 80);
    g2.setColor(lamp);
    g2.fillRect(sx, h / 12, sw / 3, h / 6);
    g2.fillRect(sx + sw - sw / 3, h / 12, sw / 3, h / 6);
    g2.dispose();
  }
}
