/*
 * Stand-in for JFreeChart 0.9.20's org.jfree.chart.plot.PiePlot3D. It shadows
 * the jar's class (this class comes first on the class path) so that the
 * plot ChartFactory.createPieChart3D makes is a Pie3DPlot, as the project casts.
 */
package org.jfree.chart.plot;

import org.jfree.data.PieDataset;

public class PiePlot3D extends Pie3DPlot {
  public PiePlot3D(PieDataset dataset) {
    super(dataset);
  }
}
