/*
 * Stand-in for JGraphpad's org.jgraph.utils.gui.LocaleChangeAdapter: the
 * register of containers that follow the default locale; updateContainer
 * gives a container and all its components the current locale and its
 * orientation.
 */
package org.jgraph.utils.gui;

import java.awt.ComponentOrientation;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleChangeAdapter {
  static List containers = new ArrayList();

  public static synchronized void addContainer(Container c) {
    if (!containers.contains(c)) {
      containers.add(c);
    }
  }

  public static synchronized void removeContainer(Container c) {
    containers.remove(c);
  }

  public static void updateContainer(Container c) {
    Locale locale = Locale.getDefault();
    apply(c, locale);
    c.applyComponentOrientation(ComponentOrientation.getOrientation(locale));
    c.invalidate();
    c.repaint();
  }

  static void apply(Container c, Locale locale) {
    c.setLocale(locale);
    for (int i = 0; i < c.getComponentCount(); i++) {
      if (c.getComponent(i) instanceof Container) {
        apply((Container) c.getComponent(i), locale);
      }
    }
  }
}
