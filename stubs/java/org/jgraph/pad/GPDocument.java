/*
 * Stand-in for JGraphpad's org.jgraph.pad.GPDocument: one open graph with its
 * library panel (the list of node names).
 */
package org.jgraph.pad;

public class GPDocument {
  protected GPGraph graph;
  protected GPLibraryPanel libraryPanel;

  public GPDocument(GPGraph graph) {
    this.graph = graph;
    libraryPanel = new GPLibraryPanel(graph);
  }

  public GPGraph getGraph() {
    return graph;
  }

  public GPLibraryPanel getLibraryPanel() {
    return libraryPanel;
  }
}
