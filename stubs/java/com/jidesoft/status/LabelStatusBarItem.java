/*
 * Stand-in for JIDE Components com.jidesoft.status.LabelStatusBarItem: a
 * StatusBar item that shows a line of text. The constructor's argument is
 * the item's name; the text starts empty.
 */
package com.jidesoft.status;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class LabelStatusBarItem extends JPanel {
  JLabel label = new JLabel();

  public LabelStatusBarItem() {
    super(new BorderLayout());
    add(label, BorderLayout.CENTER);
  }

  public LabelStatusBarItem(String name) {
    this();
    setName(name);
  }

  public String getText() {
    return label.getText();
  }

  public void setText(String text) {
    label.setText(text);
  }

  /** SwingConstants.LEFT, CENTER or RIGHT. */
  public void setAlignment(int alignment) {
    label.setHorizontalAlignment(alignment);
  }

  public int getAlignment() {
    return label.getHorizontalAlignment();
  }
}
