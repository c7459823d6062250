/*
 * Stand-in for JGraphpad's org.jgraph.utils.gui.GPInternalFrame: the internal
 * frame of the pad; it registers with PositionManager.
 */
package org.jgraph.utils.gui;

import javax.swing.JInternalFrame;

public class GPInternalFrame extends JInternalFrame {
  public GPInternalFrame(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
    super(title, resizable, closable, maximizable, iconifiable);
    PositionManager.addComponent(this);
  }
}
