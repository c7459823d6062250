/*
 * Paints one map node from three fields, text, type and status, and each setter repaints. The
 * status picks an AlarmInfo colour, and the type picks between a disc with globe lines and a box
 * with four small port marks. A mouse click goes to every listener registered through
 * addActionListener.
 */
package tw.com.altabex.framework.javabean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import tw.com.altabex.framework.tree.AlarmInfo;

/**
 * A network or device on a topology map: a disc (network) or a box (device) in the colour of its
 * alarm status (0 Critical .. 4 Normal) with its name below.
 */
public class MapNode extends JComponent {
  public static final int NETWORK = 0;
  public static final int DEVICE = 1;

  String text = "";
  int type = DEVICE;
  /**
   * 4 is Normal, the colour index that paintComponent also uses for any status outside 0..4.
   */
  int status = 4;

  public MapNode() {
    setPreferredSize(new Dimension(64, 56));
    // A click on the node is told to its action listeners, with the node as the source.
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // listenerList is inherited from JComponent and is the same list addActionListener fills.
        ActionListener[] listeners = getListeners(ActionListener.class);
        for (int i = 0; i < listeners.length; i++) {
          // The action command is the node text at the time of the click, so a listener can tell
          // nodes apart by name.
          listeners[i].actionPerformed(new ActionEvent(MapNode.this, ActionEvent.ACTION_PERFORMED, text));
        }
      }
    });
  }

  public void addActionListener(ActionListener listener) {
    listenerList.add(ActionListener.class, listener);
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    // A null text is stored as an empty string, so painting and the tooltip never see null.
    this.text = text == null ? "" : text;
    setToolTipText(this.text);
    repaint();
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
    repaint();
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
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    FontMetrics fm = g2.getFontMetrics();
    int w = getWidth();
    // The icon side fits the width and the height left above the text line, minus 4, and is never
    // below 8. At 64x56 with a 16-pixel text line it is min(64,40)-4 = 36, so x is 14.
    int size = Math.max(8, Math.min(w, getHeight() - fm.getHeight()) - 4);
    int x = (w - size) / 2;
    g2.setColor(AlarmInfo.COLORS[status >= 0 && status < 5 ? status : 4]);
    if (type == NETWORK) {
      g2.fillOval(x, 2, size, size);
      g2.setColor(Color.darkGray);
      g2.drawOval(x, 2, size, size);
      // An inner ellipse and a middle line drawn over the disc give the globe look of a network.
      g2.drawOval(x + size / 4, 2, size / 2, size);
      g2.drawLine(x, 2 + size / 2, x + size, 2 + size / 2);
    }
    else {
      g2.fillRect(x, 2 + size / 4, size, size / 2);
      g2.setColor(Color.darkGray);
      g2.drawRect(x, 2 + size / 4, size, size / 2);
      for (int i = 1; i < 5; i++) {
        // Four 3x3 marks sit at fifths of the box width along its middle line.
        g2.fillRect(x + i * size / 5 - 1, 2 + size / 2, 3, 3);
      }
    }
    g2.setColor(getForeground());
    // Centred under the icon and clamped at 0, so a text wider than the node starts at the left
    // edge.
    g2.drawString(text, Math.max(0, (w - fm.stringWidth(text)) / 2), 4 + size + fm.getAscent());
    g2.dispose();
  }
}
