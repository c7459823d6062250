/*
 * Lays out a graph editing area as a horizontal split: the left side scrolls a GPGraph and the
 * right side holds a further vertical split. The constructor creates the model and components,
 * then jbInit assembles them. Undo and touch support are added only when init is called
 * separately, so graphUndoManager and touch stay null until then.
 */
package tw.com.altabex.ems.client.frame.panel.topology;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.jgraph.graph.GraphModel;
import org.jgraph.graph.GraphUndoManager;
import org.jgraph.pad.DefaultGraphModelProvider;
import org.jgraph.pad.GPGraph;
import org.jgraph.pad.Touch;
import org.jgraph.pad.UndoHandler;

public class MapPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JSplitPane jSplitPane1 = new JSplitPane();
  JSplitPane jSplitPane2 = new JSplitPane();
  JScrollPane jScrollPane1;
  GPGraph gpGraph;
  GraphModel model;                 // The Graph Model
  GraphUndoManager graphUndoManager;
  DefaultGraphModelProvider graphModelProvider;
  protected UndoHandler undoHandler;
  protected Touch touch;

  public MapPanel() {
    jScrollPane1 = new JScrollPane();
    graphModelProvider = new DefaultGraphModelProvider();
    // The model comes from the provider as an empty graph model and is kept only in this field.
    model = graphModelProvider.createCleanGraphModel();
    gpGraph = new GPGraph();
    try {
      // A failure while laying out is printed, and the panel is left partly assembled rather than
      // failing construction.
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The constructor does not call this, so callers must invoke it after construction before using
   * undo or touch.
   */
  void init() {
    graphUndoManager = new GraphUndoManager();
    touch = new Touch(gpGraph);

  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.add(jSplitPane1, BorderLayout.CENTER);
    jSplitPane1.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    // The divider positions are in pixels: the graph area starts 500 wide, and the upper right
    // pane 300 high.
    jSplitPane1.setDividerLocation(500);
    jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPane2.setDividerLocation(300);
    jSplitPane1.add(jSplitPane2, "right");
    jSplitPane1.add(jScrollPane1, "left");
    // The graph is placed in the viewport so that large graphs scroll inside the left pane.
    jScrollPane1.getViewport().add(gpGraph, null);

  }
}
