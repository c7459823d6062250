/*
 * Stand-in for JGraph's org.jgraph.JGraph: a component that draws the cells of
 * its GraphModel (vertices with their icon and label at their bounds, edges
 * between their points) over an optional background image, keeps one selected
 * cell, and lets the user drag vertices when moving is enabled.
 */
package org.jgraph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

public class JGraph extends JComponent {
  protected GraphModel graphModel;
  /**
   * Only one cell is selected at a time in this stub, unlike JGraph, whose selection model can
   * hold several cells.
   */
  protected Object selectionCell;
  protected Image backgroundImage;
  protected boolean moveable = true;
  Point dragStart;
  Rectangle dragBounds;

  public JGraph(GraphModel model) {
    graphModel = model;
    setOpaque(true);
    setBackground(Color.white);
    model.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // a removed cell is no longer selected
        if (selectionCell != null && !Arrays.asList(graphModel.getRoots()).contains(selectionCell)) {
          selectionCell = null;
        }
        revalidate();
        repaint();
      }
    });
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        DefaultGraphCell cell = getVertexAt(e.getPoint());
        setSelectionCell(cell);
        if (cell != null && moveable) {
          dragStart = e.getPoint();
          dragBounds = new Rectangle(GraphConstants.getBounds(cell.getAttributes()));
        }
      }

      public void mouseDragged(MouseEvent e) {
        if (dragStart != null) {
          Rectangle r = new Rectangle(dragBounds);
          r.translate(e.getX() - dragStart.x, e.getY() - dragStart.y);
          r.setLocation(Math.max(0, r.x), Math.max(0, r.y));
          // The drag writes the new bounds straight into the vertex's attributes and sends no
          // model change, unlike JGraph, which applies a move as an edit of the model that its
          // listeners hear.
          moveVertex((DefaultGraphCell) selectionCell, r);
        }
      }

      public void mouseReleased(MouseEvent e) {
        dragStart = null;
        revalidate();
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public GraphModel getModel() {
    return graphModel;
  }

  public Object getSelectionCell() {
    return selectionCell;
  }

  public void setSelectionCell(Object cell) {
    selectionCell = cell;
    if (cell instanceof DefaultGraphCell && !(cell instanceof DefaultEdge)) {
      Rectangle r = GraphConstants.getBounds(((DefaultGraphCell) cell).getAttributes());
      if (r != null) {
        scrollRectToVisible(r);
      }
    }
    repaint();
  }

  public void setMoveable(boolean moveable) {
    this.moveable = moveable;
  }

  public void setBackgroundImage(Image image) {
    backgroundImage = image;
    revalidate();
    repaint();
  }

  /** The topmost vertex whose bounds hold p, or null. */
  public DefaultGraphCell getVertexAt(Point p) {
    Object[] cells = graphModel.getRoots();
    for (int i = cells.length - 1; i >= 0; i--) {
      if (!(cells[i] instanceof DefaultEdge)) {
        Rectangle r = GraphConstants.getBounds(((DefaultGraphCell) cells[i]).getAttributes());
        if (r != null && r.contains(p)) {
          return (DefaultGraphCell) cells[i];
        }
      }
    }
    return null;
  }

  /** Moves a vertex and keeps the ends of its edges on its centre. */
  public void moveVertex(DefaultGraphCell vertex, Rectangle bounds) {
    GraphConstants.setBounds(vertex.getAttributes(), bounds);
    Point center = new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
    Object[] cells = graphModel.getRoots();
    for (int i = 0; i < cells.length; i++) {
      if (cells[i] instanceof DefaultEdge) {
        DefaultEdge edge = (DefaultEdge) cells[i];
        List points = GraphConstants.getPoints(edge.getAttributes());
        if (isPortOf(edge.getSource(), vertex)) {
          points.set(0, center);
        }
        if (isPortOf(edge.getTarget(), vertex)) {
          points.set(points.size() - 1, center);
        }
      }
    }
    repaint();
  }

  static boolean isPortOf(Object port, DefaultGraphCell vertex) {
    return port instanceof DefaultGraphCell && ((DefaultGraphCell) port).getParent() == vertex;
  }

  public Dimension getPreferredSize() {
    Rectangle all = new Rectangle();
    if (backgroundImage != null) {
      all.add(new Rectangle(Math.max(0, backgroundImage.getWidth(this)), Math.max(0, backgroundImage.getHeight(this))));
    }
    Object[] cells = graphModel.getRoots();
    for (int i = 0; i < cells.length; i++) {
      Rectangle r = GraphConstants.getBounds(((DefaultGraphCell) cells[i]).getAttributes());
      if (r != null) {
        all.add(new Rectangle(r.x, r.y, r.width + 20, r.height + 20));
      }
    }
    return all.getSize();
  }

  /**
   * This stub paints edges first and then vertices, straight from the model's attributes, unlike
   * JGraph, which draws cells through its UI delegate and cell views.
   */
  protected void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    g2.setColor(getBackground());
    g2.fillRect(0, 0, getWidth(), getHeight());
    if (backgroundImage != null) {
      g2.drawImage(backgroundImage, 0, 0, this);
    }
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Object[] cells = graphModel.getRoots();
    for (int i = 0; i < cells.length; i++) {
      if (cells[i] instanceof DefaultEdge) {
        paintEdge(g2, (DefaultEdge) cells[i]);
      }
    }
    for (int i = 0; i < cells.length; i++) {
      if (!(cells[i] instanceof DefaultEdge)) {
        paintVertex(g2, (DefaultGraphCell) cells[i]);
      }
    }
  }

  protected void paintEdge(Graphics2D g2, DefaultEdge edge) {
    List points = GraphConstants.getPoints(edge.getAttributes());
    if (points == null || points.size() < 2) {
      return;
    }
    g2.setColor(edge == selectionCell ? Color.blue : Color.darkGray);
    g2.setStroke(new BasicStroke(edge == selectionCell ? 2f : 1f));
    Point p = (Point) points.get(0);
    for (int i = 1; i < points.size(); i++) {
      Point q = (Point) points.get(i);
      if (GraphConstants.getRouting(edge.getAttributes()) == GraphConstants.ROUTING_SIMPLE) {
        // right-angled: along x first, then along y
        g2.drawLine(p.x, p.y, q.x, p.y);
        g2.drawLine(q.x, p.y, q.x, q.y);
      } else {
        g2.drawLine(p.x, p.y, q.x, q.y);
      }
      p = q;
    }
    String label = edge.toString();
    if (label.length() > 0) {
      Point a = (Point) points.get(0);
      g2.drawString(label, (a.x + p.x) / 2 + 3, (a.y + p.y) / 2 - 3);
    }
    g2.setStroke(new BasicStroke(1f));
  }

  protected void paintVertex(Graphics2D g2, DefaultGraphCell cell) {
    Rectangle r = GraphConstants.getBounds(cell.getAttributes());
    if (r == null) {
      return;
    }
    FontMetrics fm = g2.getFontMetrics();
    String label = cell.toString();
    int labelHeight = label.length() > 0 ? fm.getHeight() : 0;
    Icon icon = GraphConstants.getIcon(cell.getAttributes());
    if (icon != null && icon.getIconWidth() > 0) {
      icon.paintIcon(this, g2, r.x + (r.width - icon.getIconWidth()) / 2,
                     r.y + Math.max(0, (r.height - labelHeight - icon.getIconHeight()) / 2));
    } else {
      g2.setColor(new Color(220, 230, 245));
      g2.fillRoundRect(r.x, r.y, r.width - 1, r.height - labelHeight - 1, 8, 8);
      g2.setColor(Color.gray);
      g2.drawRoundRect(r.x, r.y, r.width - 1, r.height - labelHeight - 1, 8, 8);
    }
    g2.setColor(Color.black);
    g2.drawString(label, r.x + (r.width - fm.stringWidth(label)) / 2, r.y + r.height - fm.getDescent());
    if (cell == selectionCell) {
      g2.setColor(Color.blue);
      g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] {3f, 3f}, 0f));
      g2.drawRect(r.x - 1, r.y - 1, r.width + 1, r.height + 1);
      g2.setStroke(new BasicStroke(1f));
    }
  }
}
