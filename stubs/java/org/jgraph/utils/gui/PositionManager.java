/*
 * Stand-in for JGraphpad's org.jgraph.utils.gui.PositionManager: the register
 * of the pad's frames (each GPInternalFrame adds itself); removeComponent
 * drops a closed frame from it.
 */
package org.jgraph.utils.gui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class PositionManager {
  static List components = new ArrayList();

  public static synchronized void addComponent(Component c) {
    if (!components.contains(c)) {
      components.add(c);
    }
  }

  public static synchronized void removeComponent(Component c) {
    components.remove(c);
  }
}
