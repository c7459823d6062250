/*
 * Stand-in for eLegantJ com.elegantj.jfc.common.editors.CheckboxEditor: a
 * cell editor that toggles a check box (cells hold Boolean or "true"/"false").
 */
package com.elegantj.jfc.common.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class CheckboxEditor extends DefaultCellEditor {

  public CheckboxEditor() {
    super(new JCheckBox());
    ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
  }
}
