/*
 * Stand-in for JGraph's org.jgraph.graph.GraphUndoManager: the undo manager of
 * a graph document.
 */
package org.jgraph.graph;

import javax.swing.undo.UndoManager;

public class GraphUndoManager extends UndoManager {
}
