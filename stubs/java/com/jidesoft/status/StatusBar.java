/*
 * Stand-in for JIDE Components com.jidesoft.status.StatusBar: a row of
 * status bar items laid out left to right by jide-oss JideBoxLayout, so the
 * constraints "fix", "flexible" and "vary" of add(item, constraint) apply.
 */
package com.jidesoft.status;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import com.jidesoft.swing.JideBoxLayout;

public class StatusBar extends JPanel {

  public StatusBar() {
    setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 2));
    setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
  }
}
