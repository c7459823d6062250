/*
 * Stand-in for JIDE Grids com.jidesoft.grid.EditorContextSupport: a cell
 * editor that implements it is given the editing cell's own EditorContext
 * (with its user object) before each edit.
 */
package com.jidesoft.grid;

public interface EditorContextSupport {
  EditorContext getEditorContext();

  void setEditorContext(EditorContext context);
}
