/*
 * Stand-in for JGraphpad's org.jgraph.pad.UndoHandler; the project uses it as
 * a field type only.
 */
package org.jgraph.pad;

public class UndoHandler {
}
