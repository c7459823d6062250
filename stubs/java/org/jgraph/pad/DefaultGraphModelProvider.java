/*
 * Stand-in for JGraphpad's org.jgraph.pad.DefaultGraphModelProvider: makes the
 * model of a new graph.
 */
package org.jgraph.pad;

import org.jgraph.graph.GraphModel;

public class DefaultGraphModelProvider {
  public GraphModel createCleanGraphModel() {
    return new GraphModel();
  }
}
