/*
 * Stand-in for JFreeChart 0.9.x's org.jfree.chart.plot.Pie3DPlot (missing from
 * every JFreeChart that fits the project): a pie plot drawn with a depth
 * (the sides below the top, in darker section colours) and the section label
 * types of 0.9.x. See PiePlot3D: ChartFactory.createPieChart3D makes one.
 */
package org.jfree.chart.plot;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.labels.StandardPieItemLabelGenerator;
import org.jfree.data.PieDataset;

public class Pie3DPlot extends PiePlot {
  /** Section label types: none, name, value, percent, name and value, name and percent, value and percent. */
  public static final int NO_LABELS = 0;
  public static final int NAME_LABELS = 1;
  public static final int VALUE_LABELS = 2;
  public static final int PERCENT_LABELS = 3;
  public static final int NAME_AND_VALUE_LABELS = 4;
  public static final int NAME_AND_PERCENT_LABELS = 5;
  public static final int VALUE_AND_PERCENT_LABELS = 6;
  static final String[] LABEL_FORMATS = {null, "{0}", "{1}", "{2}", "{0} = {1}", "{0} ({2})", "{1} ({2})"};

  double depthFactor = 0.2;
  /** Set while the sides are drawn: darker sections, no labels. */
  boolean drawingSides;

  public Pie3DPlot(PieDataset dataset) {
    super(dataset);
    setShadowPaint(null);
  }

  public void setSectionLabelType(int type) {
    String format = type > 0 && type < LABEL_FORMATS.length ? LABEL_FORMATS[type] : null;
    setLabelGenerator(format == null ? null : new StandardPieItemLabelGenerator(format));
  }

  /** The depth of the pie as a part of the plot height. */
  public double getDepthFactor() {
    return depthFactor;
  }

  public void setDepthFactor(double factor) {
    depthFactor = factor;
    notifyListeners(new PlotChangeEvent(this));
  }

  protected void drawPie(Graphics2D g2, Rectangle2D area, PlotRenderingInfo info) {
    int depth = (int) (area.getHeight() * depthFactor);
    Rectangle2D top = new Rectangle2D.Double(area.getX(), area.getY(), area.getWidth(), area.getHeight() - depth);
    drawingSides = true;
    try {
      for (int d = depth; d > 0; d--) {
        Graphics2D g = (Graphics2D) g2.create();
        g.translate(0, d);
        super.drawPie(g, top, null);
        g.dispose();
      }
    }
    finally {
      drawingSides = false;
    }
    super.drawPie(g2, top, info);
  }

  protected void drawLabels(Graphics2D g2, List keys, double totalValue, Rectangle2D plotArea,
                            Rectangle2D linkArea, PiePlotState state) {
    if (!drawingSides) {
      super.drawLabels(g2, keys, totalValue, plotArea, linkArea, state);
    }
  }

  public Paint getSectionPaint(int section) {
    Paint paint = super.getSectionPaint(section);
    return drawingSides && paint instanceof Color ? ((Color) paint).darker() : paint;
  }

  public Paint getSectionOutlinePaint(int section) {
    return drawingSides ? getSectionPaint(section) : super.getSectionOutlinePaint(section);
  }
}
