/*
 * Stand-in for JGraphpad's org.jgraph.pad.GPGraph: the graph of a pad document.
 */
package org.jgraph.pad;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphModel;

public class GPGraph extends JGraph {
  public GPGraph() {
    this(new DefaultGraphModelProvider().createCleanGraphModel());
  }

  public GPGraph(GraphModel model) {
    super(model);
  }

  /** All cells of the graph: vertices and edges. */
  public Object[] getAll() {
    return getModel().getRoots();
  }
}
