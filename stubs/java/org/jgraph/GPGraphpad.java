/*
 * Stand-in for the customised JGraphpad's org.jgraph.GPGraphpad: a panel with a
 * tool bar (the select tool, Save and Background) over one document, the
 * library list beside its graph. The owner fills the graph with
 * addVertex/addEdge/addLine and sets the background image; Save and Background,
 * on once it has, hand the map to the owning topology panel, which stores it on
 * the server.
 */
package org.jgraph;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.pad.GPDocument;
import org.jgraph.pad.GPGraph;
import org.jgraph.pad.GraphModelProviderRegistry;

import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.template.EMSTopologyPanel;
import tw.com.altabex.framework.javabean.Port;

public class GPGraphpad extends JPanel {
  JToolBar toolBar = new JToolBar();
  GPDocument document;
  MarqueeHandler marqueeHandler = new MarqueeHandler();

  public GPGraphpad() {
    GPGraph graph = new GPGraph(GraphModelProviderRegistry.getDefaultGraphModelProvider().createCleanGraphModel());
    // moving cells needs the select tool
    graph.setMoveable(false);
    document = new GPDocument(graph);
    setLayout(new BorderLayout());
    toolBar.setFloatable(false);
    toolBar.add(marqueeHandler.getButtonSelect());
    // Save and Background wait for the owner to show a map (setBackGroundImage)
    toolBar.add(new AbstractAction("Save") {
      public void actionPerformed(ActionEvent e) {
        getOwner().save();
      }
    }).setEnabled(false);
    toolBar.add(new AbstractAction("Background") {
      public void actionPerformed(ActionEvent e) {
        chooseBackground();
      }
    }).setEnabled(false);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, document.getLibraryPanel(), new JScrollPane(graph));
    split.setDividerLocation(120);
    add(toolBar, BorderLayout.NORTH);
    add(split, BorderLayout.CENTER);
  }

  /** The tools of the pad; the select tool lets the user pick and move cells. */
  public class MarqueeHandler {
    JToggleButton buttonSelect = new JToggleButton("Select");

    MarqueeHandler() {
      buttonSelect.setToolTipText("Select and move");
      buttonSelect.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          getCurrentGraph().setMoveable(buttonSelect.isSelected());
        }
      });
    }

    public AbstractButton getButtonSelect() {
      return buttonSelect;
    }
  }

  /** The vertex's "Center" port as the owner finds it among the vertex's children. */
  static class CenterPort extends Port {
    DefaultGraphCell cell;

    CenterPort(DefaultGraphCell cell) {
      this.cell = cell;
    }

    public String toString() {
      return "Center";
    }
  }

  EMSTopologyPanel getOwner() {
    return (EMSTopologyPanel) SwingUtilities.getAncestorOfClass(EMSTopologyPanel.class, this);
  }

  /**
   * Copies the chosen picture into images/topology/, where the owner loads
   * backgrounds from, and stores it with the map.
   */
  void chooseBackground() {
    File folder = new File("images/topology");
    JFileChooser chooser = new JFileChooser(folder);
    if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    File file = chooser.getSelectedFile();
    File target = new File(folder, file.getName());
    try {
      if (!target.getAbsoluteFile().equals(file.getAbsoluteFile())) {
        folder.mkdirs();
        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }
    catch (IOException ex) {
      JOptionPane.showMessageDialog(this, "Can not copy " + file + ": " + ex.getMessage(), "Background",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    getOwner().setImage(file.getName());
    getOwner().save();
    getOwner().refresh();
  }

  public MarqueeHandler getMarqueeHandler() {
    return marqueeHandler;
  }

  public GPGraph getCurrentGraph() {
    return document.getGraph();
  }

  public GPDocument getCurrentDocument() {
    return document;
  }

  public void setBackGroundImage(Image image) {
    getCurrentGraph().setBackgroundImage(image);
    for (int i = 0; i < toolBar.getComponentCount(); i++) {
      toolBar.getComponent(i).setEnabled(true);
    }
  }

  /**
   * Adds a vertex for userObject at the given bounds, drawn with icon. The
   * returned cell has a "Center" port; border is not used.
   */
  public DefaultGraphCell addVertex(Entity userObject, int x, int y, int w, int h, Object border, ImageIcon icon) {
    DefaultGraphCell vertex = new DefaultGraphCell(userObject);
    GraphConstants.setBounds(vertex.getAttributes(), new Rectangle(x, y, w, h));
    GraphConstants.setIcon(vertex.getAttributes(), icon);
    DefaultGraphCell port = new DefaultGraphCell("Center");
    vertex.add(port);
    vertex.add(new CenterPort(port));
    getCurrentGraph().getModel().insert(new Object[] {vertex});
    return vertex;
  }

  /** Adds a right-angled edge from p1 to p2; a given port pins that end to its vertex. */
  public DefaultEdge addEdge(String label, Point p1, Point p2, Object source, Object target) {
    return connect(label, p1, p2, source, target, GraphConstants.ROUTING_SIMPLE);
  }

  /** Adds a straight line from p1 to p2; a given port pins that end to its vertex. */
  public DefaultEdge addLine(String label, Point p1, Point p2, Object source, Object target) {
    return connect(label, p1, p2, source, target, null);
  }

  DefaultEdge connect(String label, Point p1, Point p2, Object source, Object target, Object routing) {
    DefaultEdge edge = new DefaultEdge(label);
    List points = new ArrayList();
    points.add(endPoint(source, p1));
    points.add(endPoint(target, p2));
    GraphConstants.setPoints(edge.getAttributes(), points);
    GraphConstants.setRouting(edge.getAttributes(), routing);
    edge.setSource(source instanceof CenterPort ? ((CenterPort) source).cell : null);
    edge.setTarget(target instanceof CenterPort ? ((CenterPort) target).cell : null);
    getCurrentGraph().getModel().insert(new Object[] {edge});
    return edge;
  }

  /** The centre of the port's vertex, or p without a port. */
  static Point endPoint(Object port, Point p) {
    if (port instanceof CenterPort) {
      Rectangle r = GraphConstants.getBounds(((CenterPort) port).cell.getParent().getAttributes());
      return new Point((int) r.getCenterX(), (int) r.getCenterY());
    }
    return new Point(p);
  }
}
