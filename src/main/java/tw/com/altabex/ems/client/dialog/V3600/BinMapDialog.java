/*
 * Shows a bar chart of per-bin values for one port of a device. Building the dialog runs jbInit,
 * which calls getBinData to send the request through the action servlet. modifyBinMap then turns
 * the two returned colon-separated hex strings into the upstream and downstream series of dataSet.
 * createChart then wraps dataSet in a JFreeChart panel. device and port must be set before jbInit
 * runs, and dataSet must be filled before createChart reads it.
 */
package tw.com.altabex.ems.client.dialog.V3600;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.BarRenderer;
import org.jfree.data.DefaultCategoryDataset;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

public class BinMapDialog extends JDialog {
  ActionServlet actionServlet;
  BorderLayout borderLayout1 ;
  BorderLayout borderLayout2 ;
  ChartPanel chartPanel;
  WindowsCloseListener closeListener=null;
  DefaultCategoryDataset dataSet ;
  Device device;

  public boolean isLink;

  JPanel jPanel1 ;
  JPanel panel1 = new JPanel();
  String port;


  public BinMapDialog(){
    this(null, "", false);
  }

  /**
   * Fields get their defaults before the try block, so a failure inside jbInit still leaves them
   * set.
   */
  public BinMapDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    borderLayout1 = new BorderLayout();
    closeListener=null;
    jPanel1 = new JPanel();
    borderLayout2 = new BorderLayout();
    chartPanel = null;
    dataSet = null;
    actionServlet=GlobalDataManager.getInstance().getActionServlet();
    device=null;
    port="";
    isLink=false;

    try {
      closeListener=new WindowsCloseListener(this);
      jbInit();
      pack();
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      EMSClientUtil.initDialog(this, 950, 200, closeListener);
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The device and port are stored inside the try before jbInit, because getBinData and
   * createChart both read them.
   */
  public BinMapDialog(Frame frame, String title, boolean modal,Device device,String port) {
    super(frame, title, modal);
    borderLayout1 = new BorderLayout();
    closeListener=null;
    jPanel1 = new JPanel();
    borderLayout2 = new BorderLayout();
    chartPanel = null;
    dataSet = null;
    actionServlet=GlobalDataManager.getInstance().getActionServlet();
    this.device=null;
    this.port="";
    isLink=false;

    try {
      closeListener=new WindowsCloseListener(this);
      this.device=device;
      this.port=port;
      jbInit();
      pack();
      EMSClientUtil.initDialog(this, 950, 200, closeListener);
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  ChartPanel createChart(){
    // The title joins the device display name and the port. The three flags turn off the legend,
    // turn on tooltips and turn off URLs.
    JFreeChart chart = ChartFactory.createBarChart(
      device.getDisplayName()+" Port#"+port+" Bin Map",
      "Bin",
      "Bits",
      dataSet,
      PlotOrientation.VERTICAL,
      false,
      true,
      false
      );

    // The gradient runs horizontally from white at x=0 to cyan at x=1000.
    chart.setBackgroundPaint(
                   new GradientPaint(
                       0.0f, 0.0f, Color.white,
                       1000.0f, 0.0f, Color.cyan));

    CategoryPlot plot = (CategoryPlot) chart.getCategoryPlot();
    NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
    // Integer tick units keep the Bits axis on whole numbers, since every value comes from a
    // parsed integer.
    rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

    CategoryAxis categoryAxis = (CategoryAxis) plot.getDomainAxis();
    // The very small margins let hundreds of bars fit across the plot. Tick labels are hidden
    // because one label per bin would overlap.
    categoryAxis.setLowerMargin(0.005);
    categoryAxis.setCategoryMargin(0.001);
    categoryAxis.setUpperMargin(0.005);
    categoryAxis.setTickLabelsVisible(false);

    BarRenderer renderer = (BarRenderer)plot.getRenderer();
    renderer.setDrawBarOutline(false);

    return new ChartPanel(chart);
  }
  /**
   * get bin data and fill the data set
   * @return boolean
   */
  public boolean getBinData() {
    // These keys are the parameters read by the server-side action. ACTION_NAME and ACTION_PORT
    // select the bin-map query for this port.
    HashMap paramsTable=new HashMap();
    HashMap result=null;
    paramsTable.put("IP",device.getIP());
    paramsTable.put("READ_COMMUNITY",device.getReadCommunity());
    paramsTable.put("SNMP_PORT",device.getSnmpPort());
    paramsTable.put("ACTION_NAME","PortBinMapAction");
    paramsTable.put("ACTION_PORT",port);

    try {
      result=actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendHexRequestAction",paramsTable);
      // An SNMP_ERROR of "TRUE" is turned into SnmpTimeOutException, so it takes the same error
      // dialog and false return as a timeout.
      if (result.get("SNMP_ERROR").equals("TRUE")) {
        throw new SnmpTimeOutException();
      }
      // SNMP_RESPONSE is a String array. Element 0 holds the upstream bins and element 1 the
      // downstream bins.
      String[] binMapResult=(String[])result.get("SNMP_RESPONSE");
      modifyBinMap(binMapResult);
    }
    catch(RemoteException ex) {
      // A RemoteException means the client could not reach the server. A warning is shown and
      // false is returned without touching dataSet.
      JOptionPane.showMessageDialog(getParent(),
                   "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n",
                   "CMS Client "+ClientConstants.VERSION, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    catch(SnmpTimeOutException ex){
      JOptionPane.showMessageDialog(null,
                                    "Fail to get Data!\nError Status : " + ex.getMessage(),
                                    "Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    return true;
  }


  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.CENTER);

    // isLink records whether the fetch succeeded. The fetch has to come before createChart, which
    // builds the chart from dataSet.
    isLink=getBinData();
    chartPanel=createChart();

    jPanel1.add(chartPanel,BorderLayout.CENTER);
  }

  public static void main(String[] args){
    (new BinMapDialog()).show();
  }

  public void modifyBinMap(String[] result){
    // Each call makes a new dataset, so the values from an earlier call are dropped.
    dataSet = new DefaultCategoryDataset();

    // Each string is a list of hex values split on ':'. For example, "1A:0F" gives 26 for bin#0
    // and 15 for bin#1.
    String[] bin1=StringUtil.split(result[0],":");
    String[] bin2=StringUtil.split(result[1],":");


    // The number of upstream bins follows the length of the first string.
    for(int i=0;i<bin1.length;i++){
      dataSet.addValue(Integer.parseInt(bin1[i],16),"upstream","bin#"+i);
    }

    // The downstream series always reads exactly 512 entries. bin2 must have at least 512
    // elements, or an ArrayIndexOutOfBoundsException is thrown.
    for(int i=0;i<512;i++){
      dataSet.addValue(Integer.parseInt(bin2[i],16),"downstream","bin#"+i);
    }
  }

}
