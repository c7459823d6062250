/*
 * Builds a Swing panel that shows active alarm counts per severity in three views: a 3D pie chart,
 * a 3D stacked bar chart and a table. Three toggle buttons switch between the views through a
 * CardLayout. The pie dataset, bar dataset and table model are shared fields. refreshAlarmData
 * fills them from the root entity's AlarmInfo when the panel is built, and again whenever
 * AlarmManager sends "ALARM DATA CHANGE". The constructor runs jbInit before refreshAlarmData and
 * listenerInit, so the components and table rows exist before any data is written. If the security
 * manager allows "Alarm View", clicking a pie section or a bar sends an ALARMSERVERITYCHANGE
 * callback carrying the clicked index as the severity.
 */
package tw.com.altabex.ems.client;

import com.elegantj.jfc.table.DefaultJFCTableModel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardLegend;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Pie3DPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.CategoryItemRenderer;
import org.jfree.data.DefaultCategoryDataset;
import org.jfree.data.DefaultPieDataset;

import tw.com.altabex.ems.client.frame.EventDetailInternalFrame;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.AlarmTrapDocumentPane;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.tree.AlarmInfo;

public class MainAlarmPanel extends JPanel {
  
  /**
   * These strings are used twice: as the CardLayout card names in jPanel3 and as the toggle
   * buttons' action commands, so one command string selects one card.
   */
  static final String PIECHARTPANEL = "Pie Chart";
  static final String STOCKCHARTPANEL = "Stock Chart";
  static final String TABLEPANEL = "Summary Table";
  
  private ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  Border border1;
  BorderLayout borderLayout2 = new BorderLayout();
  Border border2;
  JPanel jPanel2 = new JPanel();
  ButtonGroup buttonGroup;
  JToggleButton jToggleButton1;
  JToggleButton jToggleButton2;
  JToggleButton jToggleButton3;
  CardLayout cardLayout1;
  JPanel jPanel4;
  /**
   * The two datasets and the table model are shared with the charts and table built in jbInit, so
   * writing to them updates every view without rebuilding any component.
   */
  DefaultCategoryDataset barChartData = new DefaultCategoryDataset();
  DefaultPieDataset pieChartData = new DefaultPieDataset();
  DefaultJFCTableModel tableModel = new DefaultJFCTableModel();
  BorderLayout borderLayout3;
  FlowLayout flowLayout1;
  JPanel jPanel3;

  public MainAlarmPanel() {
    borderLayout3 = new BorderLayout();
    buttonGroup = new ButtonGroup();
    jToggleButton1 = new JToggleButton();
    jToggleButton2 = new JToggleButton();
    jToggleButton3 = new JToggleButton();
    cardLayout1 = new CardLayout();
    jPanel4 = new JPanel();
    flowLayout1 = new FlowLayout();
    jPanel3 = new JPanel();
    // The order matters: refreshAlarmData writes table rows 0 to 3, which exist only after jbInit
    // has called setNumRows(4).
    try {
      jbInit();
      refreshAlarmData();
      listenerInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Adds one to the count for a severity and writes the new value to all three views. It relies on
   * the pie key already holding a Double, which refreshAlarmData sets for severities 0 to 3.
   * Example: if the pie value for severity 2 is 3.0, then pie, bar series "2" and table row 2 all
   * get 4.0, and the table shows the text "4.0".
   */
  private void changeChartData(int severity) {
    Double value =new Double(((Double)pieChartData.getValue(ClientConstants.ALARM_TYPE[severity])).doubleValue()+1);
    pieChartData.setValue(ClientConstants.ALARM_TYPE[severity],value);
    barChartData.setValue(value.doubleValue(), Integer.toString(severity), ClientConstants.ALARM_TYPE[severity]);
    tableModel.setValueAt(value.toString(),severity,1);
  }
  
  /**
   * Mirror of changeChartData that subtracts one instead. Example: if the value is 4.0, all three
   * views get 3.0. Nothing here stops the count from going below zero.
   */
  private void clearChartData(int severity) {
    Double value =new Double(((Double)pieChartData.getValue(ClientConstants.ALARM_TYPE[severity])).doubleValue()-1);
    pieChartData.setValue(ClientConstants.ALARM_TYPE[severity],value);
    barChartData.setValue(value.doubleValue(), Integer.toString(severity), ClientConstants.ALARM_TYPE[severity]);
    tableModel.setValueAt(value.toString(),severity,1);
  }
  
  /**
   * Creates the pie chart with no title, a legend, no tooltips and no URLs. Section paints are set
   * by index, and indexes follow the order refreshAlarmData adds the keys, so section i takes
   * severity i's colour.
   */
  private ChartPanel createPieChart() {  
    JFreeChart chart = ChartFactory.createPieChart3D(null,pieChartData,true,false,false);
    chart.setBackgroundPaint(new java.awt.Color(255,255,255));
    ((StandardLegend)chart.getLegend()).setOutlinePaint(new java.awt.Color(255,255,255));
    Pie3DPlot plot= (Pie3DPlot) chart.getPlot();
    plot.setSectionLabelType(2);
    plot.setDepthFactor(0.1);
    // The white outline and background make the plot and legend borders blend into the white card
    // panel.
    plot.setOutlinePaint(new java.awt.Color(255,255,255));
    plot.setSectionLabelType(2);
    plot.setNoDataMessage("No data to display");
    plot.setSectionPaint(0, ClientConstants.ALARM_CHART_COLORS[0]);
    plot.setSectionPaint(1, ClientConstants.ALARM_CHART_COLORS[1]);
    plot.setSectionPaint(2, ClientConstants.ALARM_CHART_COLORS[2]);
    plot.setSectionPaint(3, ClientConstants.ALARM_CHART_COLORS[3]);
    plot.setSectionPaint(4, ClientConstants.ALARM_CHART_COLORS[4]);
    ChartPanel chartPanel = new ChartPanel(chart);
    chartPanel.addChartMouseListener(new PieChartListener());
    return chartPanel;
  }
  
  /**
   * Builds the stacked bar chart with no legend, with tooltips and without URLs. Each severity is
   * its own series ("0" to "3") in its own category, so each category shows one single-coloured
   * bar. Series paint index i therefore matches severity i.
   */
  private ChartPanel createStock3DChart() {  
    JFreeChart chart = ChartFactory.createStackedBarChart3D(null, "Severity", "Count", barChartData, PlotOrientation.VERTICAL, false, true, false);
    chart.setBackgroundPaint(new java.awt.Color(255,255,255));
    CategoryPlot plot = chart.getCategoryPlot(); 
    CategoryItemRenderer render = plot.getRenderer();
    render.setSeriesPaint(0, ClientConstants.ALARM_CHART_COLORS[0]);
    render.setSeriesPaint(1, ClientConstants.ALARM_CHART_COLORS[1]);
    render.setSeriesPaint(2, ClientConstants.ALARM_CHART_COLORS[2]);
    render.setSeriesPaint(3, ClientConstants.ALARM_CHART_COLORS[3]);
    render.setSeriesPaint(4, ClientConstants.ALARM_CHART_COLORS[4]);
    CategoryAxis axis = plot.getDomainAxis();
    // The small tick font leaves room for the severity names under the bars.
    axis.setTickLabelFont(new Font("Times New Roman",Font.PLAIN,8));
    ChartPanel chartPanel = new ChartPanel(chart);
    chartPanel.addChartMouseListener(new Stock3DChartListener());
    return chartPanel;
  }
  
  /**
   * The table is bound to the shared tableModel, so refreshAlarmData's writes show up here
   * directly.
   */
  private JPanel createSummaryTable(){
    JTable table = new JTable();
    table.setModel(tableModel);
    JPanel tablePanel = new JPanel(new BorderLayout());
    JScrollPane scrollPane = new JScrollPane(table);
    tablePanel.add(scrollPane,BorderLayout.CENTER);
    return tablePanel;
  }

  void jbInit() throws Exception {
    border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
    border2 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaption,1),BorderFactory.createEmptyBorder(0,10,0,0));
    jLabel1.setFont(new Font("Times New Roman", Font.BOLD, 14));
    jLabel1.setBorder(border1);
    jLabel1.setMinimumSize(new Dimension(0, 21));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("Active Event/Alarm Statistics View");
    this.setLayout(borderLayout1);
    // One listener serves all three buttons, because each button's action command is the card name
    // it selects.
    ActionListener actionListener = new PanelChangeAdaptor();
    jToggleButton1.setMinimumSize(new Dimension(0, 8));
    jToggleButton1.setActionCommand(PIECHARTPANEL);
    jToggleButton1.setContentAreaFilled(false);
    jToggleButton1.setFocusPainted(false);
    jToggleButton1.setBorderPainted(true);
    jToggleButton1.setIcon(new ImageIcon("images/alarm_severity.png"));
    jToggleButton1.setSelectedIcon(new ImageIcon("images/alarm_severity_on.png"));
    jToggleButton1.addActionListener(actionListener);
    jToggleButton2.setMinimumSize(new Dimension(0, 8));
    jToggleButton2.setActionCommand(STOCKCHARTPANEL);
    jToggleButton2.setContentAreaFilled(false);
    jToggleButton2.setFocusPainted(false);
    jToggleButton2.setBorderPainted(true);
    jToggleButton2.setIcon(new ImageIcon("images/alarm_combined.png"));
    jToggleButton2.setSelectedIcon(new ImageIcon("images/alarm_combined_on.png"));
    jToggleButton2.addActionListener(actionListener);
    jToggleButton3.setMinimumSize(new Dimension(0, 8));
    jToggleButton3.setActionCommand(TABLEPANEL);
    jToggleButton3.setContentAreaFilled(false);
    jToggleButton3.setFocusPainted(false);
    jToggleButton3.setBorderPainted(true);
    jToggleButton3.setIcon(new ImageIcon("images/alarm_combined_table.png"));
    jToggleButton3.setSelectedIcon(new ImageIcon("images/alarm_combined_table_on.png"));
    jToggleButton3.addActionListener(actionListener);
    
    
    jPanel3.setLayout(cardLayout1);
    jPanel3.setBackground(Color.white);
    jPanel3.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel3.setMinimumSize(new Dimension(0, 14));
    borderLayout2.setHgap(0);
    borderLayout2.setVgap(0);
    jPanel2.setLayout(borderLayout3);
    jPanel4.setDebugGraphicsOptions(0);
    jPanel4.setLayout(flowLayout1);
    // The ButtonGroup keeps only one view button selected at a time.
    buttonGroup.add(jToggleButton1);
    buttonGroup.add(jToggleButton2);
    buttonGroup.add(jToggleButton3);
    this.add(jLabel1, BorderLayout.NORTH);
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.setLayout(borderLayout2);
    jPanel1.add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(jPanel4, BorderLayout.CENTER);
    jPanel4.add(jToggleButton1, null);
    jPanel4.add(jToggleButton2, null);
    jPanel4.add(jToggleButton3, null);
    jPanel1.add(jPanel3,BorderLayout.CENTER);
    jPanel3.add(createPieChart(), PIECHARTPANEL);
    jPanel3.add(createStock3DChart(), STOCKCHARTPANEL);
    jPanel3.add(createSummaryTable(), TABLEPANEL);
    // The pie card is shown first, but no toggle button is set as selected here.
    cardLayout1.show(jPanel3, PIECHARTPANEL);
    
    // Column 0 holds the severity name and column 1 the count, matching the columns that
    // refreshAlarmData writes.
    tableModel.addColumn("Severity");
    tableModel.addColumn("Count");
    tableModel.setNumRows(4);
  }

  /**
   * A new listener is registered with the AlarmManager singleton each time a panel is constructed.
   */
  private void listenerInit(){
    AlarmManager.getInstance().addCallBackChangeListener(new MainAlarmPanel_EventListener());
  }
  
  /**
   * Reads absolute counts for severities 0 to 3 and overwrites all three views, so repeated
   * refreshes replace values instead of adding to them. Example: a count of 5 for severity 1 sets
   * pie key ALARM_TYPE[1] to 5.0, bar series "1" in category ALARM_TYPE[1] to 5.0, and table row 1
   * to the name and "5".
   */
  private void refreshAlarmData() {    
    AlarmInfo totalAlarmInfo = ElementManager.getInstance().getRootEntity().getAlarmInfo();
    int alarmCount = 0;
    Double alarmVlaue = new Double(0);
    for (int i =0; i < 4; i++) {
      alarmCount = totalAlarmInfo.getAlarmCount(i);
      alarmVlaue = new Double((double)alarmCount);
      pieChartData.setValue(ClientConstants.ALARM_TYPE[i], alarmVlaue.doubleValue());
      barChartData.setValue(alarmVlaue.doubleValue(), Integer.toString(i), ClientConstants.ALARM_TYPE[i]);
      
      tableModel.setValueAt(ClientConstants.ALARM_TYPE[i],i,0);
      tableModel.setValueAt(alarmCount+"",i,1);
      
      // The table change is fired on every pass of the loop, four times per refresh.
      tableModel.fireTableDataChanged();
    }
  }
  
  /*  ActionEventListener   */
  private class PanelChangeAdaptor implements ActionListener{
    /**
     * The command is one of the three card names, so the matching card is shown.
     */
    public void actionPerformed(ActionEvent e) {
      cardLayout1.show(jPanel3, e.getActionCommand());    
    }
  }
  
  private class MainAlarmPanel_EventListener implements CallBackListener{
    /**
     * Only "ALARM DATA CHANGE" causes a re-read; every other command is ignored.
     */
    public void callBackPerformed(CallBackEvent e) {
      if(e.getActionCommand().equals("ALARM DATA CHANGE")){
        refreshAlarmData();
      }
    }
  }
  
  /*  Chart  Listener   */
  private class PieChartListener implements ChartMouseListener{

    @Override
    public void chartMouseClicked(ChartMouseEvent event) {
      // With no "Alarm View" permission, the click does nothing.
      if(EMSSecurityManager.getInstance().checkMenu("Alarm View")){
        PieSectionEntity PieEntity = (PieSectionEntity) event.getEntity();
        // A null entity means the click landed outside any section.
        if (PieEntity != null) {
              CallBackEvent cEvent = new CallBackEvent(this, "ALARMSERVERITYCHANGE");
              cEvent.setParemeter("CONDITION", "=");
              // The section index is used as the severity. This holds because pie keys are added
              // in severity order 0 to 3.
              cEvent.setParemeter("SERVERITY", Integer.toString(PieEntity.getSectionIndex()));           
              
              // The Alarm View tab is selected before the event is fired to its document pane.
              EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Alarm View");
              ((AlarmTrapDocumentPane)EMSMainFrame.getInstance().getMainPanel().getAlarmViewDocumentPane1()).fireCallBackChanged(cEvent);

        }
        
      }     
    }

    @Override
    public void chartMouseMoved(ChartMouseEvent event) {    
    }
    
  }
  
  private class Stock3DChartListener implements ChartMouseListener{

    @Override
    public void chartMouseClicked(ChartMouseEvent event) {
      if(EMSSecurityManager.getInstance().checkMenu("Alarm View")){
        // A null entity means the click landed outside any bar.
        CategoryItemEntity stockEntity = (CategoryItemEntity) event.getEntity();
        if (stockEntity != null) {
              CallBackEvent cEvent = new CallBackEvent(this, "ALARMSERVERITYCHANGE");
              cEvent.setParemeter("CONDITION", "=");
              // The category index is used as the severity. This holds because categories are
              // added in severity order 0 to 3.
              cEvent.setParemeter("SERVERITY", Integer.toString(stockEntity.getCategoryIndex()));
              // The severity filter is sent to the event detail frame before the frame is shown
              // and passed to the main frame.
              EventDetailInternalFrame.getInstance().fireCallBackChanged(cEvent);
              EventDetailInternalFrame.getInstance().setVisible(true);
              EMSMainFrame.getInstance().initialInternalFrame(EventDetailInternalFrame.getInstance());
        }
      }
    }

    /**
     * Mouse movement over the chart triggers nothing.
     */
    @Override
    public void chartMouseMoved(ChartMouseEvent event) {
    }
    
  }

}
