/*
 * Stand-in for JGraphpad's org.jgraph.pad.Touch: the layout helper bound to
 * one graph.
 */
package org.jgraph.pad;

public class Touch {
  protected GPGraph graph;

  public Touch(GPGraph graph) {
    this.graph = graph;
  }
}
