/*
 * Draws a lamp whose look depends on status, light index and a blink phase. setStatus and setShine
 * both go through updateTimer, which runs the Swing timer only while the lamp shines, is ON and is
 * displayable. Each tick flips blinkDark and repaints. addNotify and removeNotify start and stop
 * the timer along with the component's display life, so a lamp that is not shown keeps no timer
 * running. Subclasses change the shape by overriding paintLamp.
 */
package tw.com.altabex.framework.javabean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

/**
 * A front-panel lamp drawn with Java2D. It is lit in its light colour while ON and dark while
 * OFF; a shining lamp blinks at its speed. A popup menu set on it opens on the popup trigger
 * with the lamp as invoker.
 */
public class LED extends JComponent {
  public static final int OFF = 0;
  public static final int ON = 1;

  public static final int LOW = 0;
  public static final int MIDDLE = 1;
  public static final int HIGH = 2;

  public static final int COLOR_DEFAULT = 0;
  public static final int COLOR_NORMAL = 1;
  public static final int COLOR_ALARM = 2;
  public static final int COLOR_WARNING = 3;
  public static final int COLOR_DISABLE = 4;

  /**
   * Indexed by the COLOR_ constants: default and normal are the same green, alarm red, warning
   * orange, disable yellow. setLight does not check its range, so the light must stay within 0..4.
   */
  static final Color[] COLORS = {
      new Color(0, 220, 0), new Color(0, 220, 0), new Color(235, 0, 0),
      new Color(255, 140, 0), new Color(255, 220, 0)};
  static final Color DARK = new Color(70, 70, 70);
  /**
   * Delay between ticks by speed LOW, MIDDLE, HIGH. Each tick switches between lit and dark, so
   * LOW gives a full blink of 1.6 seconds.
   */
  static final int[] BLINK_DELAYS = {800, 500, 250};

  int status = OFF;
  int light = COLOR_DEFAULT;
  boolean shine;
  boolean blinkDark;
  JPopupMenu popupMenu;
  Timer timer;

  public LED() {
    setPreferredSize(new Dimension(10, 15));
    // The timer is created at the LOW delay and does not run until updateTimer starts it.
    timer = new Timer(BLINK_DELAYS[LOW], new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        blinkDark = !blinkDark;
        repaint();
      }
    });
    // Both press and release are checked because the popup trigger comes on press on some
    // platforms and on release on others.
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        showPopup(e);
      }

      public void mouseReleased(MouseEvent e) {
        showPopup(e);
      }
    });
  }

  public LED(String name) {
    this();
    setName(name);
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
    updateTimer();
  }

  public int getLightIndex() {
    return light;
  }

  public void setLight(int light) {
    this.light = light;
    repaint();
  }

  public boolean isShine() {
    return shine;
  }

  public void setShine(boolean shine) {
    this.shine = shine;
    updateTimer();
  }

  public void setSpeed(int speed) {
    // The speed is clamped to LOW..HIGH, so 5 gives 250 ms and -1 gives 800 ms.
    timer.setDelay(BLINK_DELAYS[Math.max(LOW, Math.min(HIGH, speed))]);
  }

  public void setPopupMenu(JPopupMenu popupMenu) {
    this.popupMenu = popupMenu;
  }

  public void addNotify() {
    super.addNotify();
    updateTimer();
  }

  public void removeNotify() {
    timer.stop();
    super.removeNotify();
  }

  void updateTimer() {
    // Each state change starts from the lit phase, so a lamp that stops blinking never stays stuck
    // dark.
    blinkDark = false;
    // The isDisplayable check keeps a lamp set up before it is shown from starting the timer;
    // addNotify runs this again once it is shown.
    if (shine && status == ON && isDisplayable()) {
      timer.start();
    }
    else {
      timer.stop();
    }
    repaint();
  }

  void showPopup(MouseEvent e) {
    if (popupMenu != null && e.isPopupTrigger()) {
      popupMenu.show(this, e.getX(), e.getY());
    }
  }

  protected void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // An OFF lamp is always dark; an ON lamp is dark only during the dark half of a blink.
    boolean lit = status == ON && !blinkDark;
    paintLamp(g2, lit ? COLORS[light] : DARK, lit, getWidth(), getHeight());
    g2.dispose();
  }

  /**
   * A round lamp with a rim and a glint.
   */
  protected void paintLamp(Graphics2D g, Color color, boolean lit, int w, int h) {
    // The diameter is the smaller side minus one so the outline fits, and never below 2; a 10x15
    // lamp gives d 9, x 0, y 3.
    int d = Math.max(2, Math.min(w, h) - 1);
    int x = (w - d) / 2;
    int y = (h - d) / 2;
    g.setColor(color);
    g.fillOval(x, y, d, d);
    g.setColor(Color.black);
    g.drawOval(x, y, d, d);
    if (lit) {
      // The glint is translucent white, a third of the diameter, up and left of centre; with d 9
      // at (0,3) it is 3x3 at (2,4).
      g.setColor(new Color(255, 255, 255, 160));
      g.fillOval(x + d / 4, y + d / 5, Math.max(1, d / 3), Math.max(1, d / 3));
    }
  }
}
