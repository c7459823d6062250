/*
 * Stand-in for JGraphpad's org.jgraph.pad.GraphModelProviderRegistry: the
 * model providers a new GPGraphpad takes its model from (the first one added).
 */
package org.jgraph.pad;

import java.util.ArrayList;
import java.util.List;

public class GraphModelProviderRegistry {
  static List providers = new ArrayList();

  public static synchronized void addGraphModelProvider(DefaultGraphModelProvider provider) {
    providers.add(provider);
  }

  public static synchronized DefaultGraphModelProvider getDefaultGraphModelProvider() {
    return providers.isEmpty() ? new DefaultGraphModelProvider()
        : (DefaultGraphModelProvider) providers.get(0);
  }
}
