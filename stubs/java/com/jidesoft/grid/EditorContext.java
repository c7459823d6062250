/*
 * Stand-in for JIDE Grids com.jidesoft.grid.EditorContext: names which cell
 * editor and renderer a cell gets (CellEditorManager, CellRendererManager);
 * the user object carries data for that editor, such as a list of choices.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.AbstractContext;

public class EditorContext extends AbstractContext {
  public static final EditorContext DEFAULT_CONTEXT = new EditorContext("");

  public EditorContext(String name) {
    super(name);
  }

  public EditorContext(String name, Object userObject) {
    super(name, userObject);
  }
}
