/*
 * Stand-in for eLegantJ com.elegantj.jfc.common.editors.ChoiceEditor: a cell
 * editor that offers a fixed list of options in a drop-down.
 */
package com.elegantj.jfc.common.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ChoiceEditor extends DefaultCellEditor {
  String[] options = new String[0];

  public ChoiceEditor() {
    super(new JComboBox());
  }

  public void setOptions(String[] options) {
    this.options = options == null ? new String[0] : options;
    ((JComboBox) getComponent()).setModel(new DefaultComboBoxModel(this.options));
  }

  public String[] getOptions() {
    return options;
  }
}
