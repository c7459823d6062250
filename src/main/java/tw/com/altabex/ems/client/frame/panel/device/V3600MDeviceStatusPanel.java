/*
 * Builds a Swing status view for a controller device and its slave device. It has a live
 * front-panel view on top, a tabbed pane with bottom-placed tabs grouping sub-panels by area, and
 * a hidden "Device Manager" button. The device constructor takes the slave from the ControlDevice,
 * then calls initSubPanel to create the sub-panels, jbInit to lay them out, and finally starts the
 * front panel's status updates. panelInit runs once the panel sits in a container: it wires
 * callback adapters to the hosting frame or document and applies the stored screen size. Three
 * toggle buttons resize the enclosing frame through setFrameSize, which remembers a user-defined
 * height between calls.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.event.EventListenerList;

import tw.com.altabex.ems.client.frame.panel.device.V3600.ACLDeviceTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.ACLPortTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.AlarmPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.AtmSchedulingProfilePanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.AtmTrafficProfilePanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.DeviceSummaryTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.DynamicMulticastTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.DynamicUnicastTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.HistoryPerformancePanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.IPStatisticTableRatioPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.IPStatisticTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.InterfacesTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.LinePanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.PerformancePanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.PortStatusPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.PvcPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.PvcStatisticTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.StaticMulticastTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.StaticUnicastTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.VLANTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.type.V3600MStatusPanel;
import tw.com.altabex.ems.client.kernal.ControlDevice;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

public class V3600MDeviceStatusPanel
    extends JPanel implements DeviceStatusPanel {

  /**
   * Starts as the global "CURRENT_DEVICE" entry; the device constructor replaces it with the
   * controller's slave device, while the no-argument constructor keeps it.
   */
  private Device device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
  private ControlDevice controlDevice = null;

	/**
	 * Holds listeners as alternating class/listener entries, which fireCallBackChanged relies on;
	 * transient, so it is not serialized with the panel.
	 */
	protected transient EventListenerList listenerList = new EventListenerList();

  JPanel topPanel = new JPanel();
  JPanel barPanel = new JPanel();
  /**
   * Stays null until initSubPanel runs; jbInit, getPortStatus and both constructors dereference
   * it.
   */
  V3600MStatusPanel deviceFrontPanel = null;
  JPanel masterDevicePanel = new JPanel();
  JPanel devicePanel = new JPanel();
  JPanel pvcPanel = new JPanel();
  JPanel portPanel = new JPanel();
  JPanel bridgePanel = new JPanel();
  JPanel aclPanel = new JPanel();
  JPanel miscPanel = new JPanel();

  JTabbedPane mainTabbedPane = new JTabbedPane();
  JTabbedPane masterDeviceTabbedPane = new JTabbedPane();
  JTabbedPane deviceTabbedPane = new JTabbedPane();
  JTabbedPane pvcTabbedPane = new JTabbedPane();
  JTabbedPane portTabbedPane = new JTabbedPane();
  JTabbedPane bridgeTabbedPane = new JTabbedPane();
  JTabbedPane aclTabbedPane = new JTabbedPane();
  JTabbedPane miscTabbedPane = new JTabbedPane();

  StatusPanel deviceStatusPanel = null;
  InterfacesTableViewPanel interfacesTableViewPanel = null;
  IPStatisticTableViewPanel iPStatisticTableViewPanel = null;
  /**
   * The only sub-panel field exposed publicly; it appears on the DSL tab as "Instant Rate".
   */
  public IPStatisticTableRatioPanel iPStatisticTableRatioPanel = null;
  DevicePerformancePanel masterThroughPutPanel = null;

  DeviceSummaryTableViewPanel deviceSummaryTableViewPanel = null;
  DevicePerformancePanel throughPutPanel = null;

  PvcPanel pvcConfigPanel = null;
  PvcStatisticTableViewPanel pvcStatisticTableViewPanel = null;

  PortStatusPanel portStatusPanel = null;
  PerformancePanel performancePanel = null;
  LinePanel lineProfilePanel = null;
  AlarmPanel	alarmProfilePanel = null;
  HistoryPerformancePanel performanceHistoryPanel = null;
  AtmTrafficProfilePanel atmTrafficProfilePanel = null;
  AtmSchedulingProfilePanel atmSchedulingProfilePanel = null;

  StaticUnicastTableViewPanel staticUnicastTableViewPanel = null;
  StaticMulticastTableViewPanel staticMulticastTableViewPanel = null;
  DynamicUnicastTableViewPanel dynamicUnicastTableViewPanel = null;
  DynamicMulticastTableViewPanel dynamicMulticastTableViewPanel = null;

  ACLDeviceTableViewPanel aclDeviceTableViewPanel = null;
  ACLPortTableViewPanel aclPortTableViewPanel = null;

  VLANTableViewPanel vlanTableViewPanel = null;
  JPanel bottomPanel = new JPanel();
  JButton jButton1 = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  BorderLayout borderLayout7 = new BorderLayout();
  BorderLayout borderLayout8 = new BorderLayout();
  BorderLayout borderLayout9 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  /**
   * These three toggles select screen types 0, 1 and 2 through setFrameSize; buttonGroup1 keeps at
   * most one selected.
   */
  JToggleButton frontScreen = new JToggleButton();
  JToggleButton fullScreen = new JToggleButton();
  JToggleButton userDefineScreen = new JToggleButton();
  ButtonGroup buttonGroup1 = new ButtonGroup();

  /**
   * When false, the resize bar is never added and panelInit skips setFrameSize, so the host frame
   * keeps its own size.
   */
  private boolean resizeFrame = true;

  // Screen types: 0 = closed (front panel only), 1 = open, 2 = user defined
  private int screenType = 0;
  /**
   * Height restored for screen type 2; 530 matches the open height set for type 1.
   */
  private int userDefineScreenSize = 530;

  public V3600MDeviceStatusPanel(Device aDevice) {
    this(aDevice, true);
  }
  /**
   * Fields are set before initSubPanel because every sub-panel is built from controlDevice or
   * device. A non-ControlDevice argument fails the cast and a null one fails at getSlaveDevice;
   * either exception is only printed, leaving the panel partly built.
   */
  public V3600MDeviceStatusPanel(Device aDevice, boolean resizeFrame) {
    try {
      this.controlDevice = (ControlDevice)aDevice;
      this.device = controlDevice.getSlaveDevice();
      this.resizeFrame = resizeFrame;
      initSubPanel();
      jbInit();
      deviceFrontPanel.startUpdateStatus();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Here controlDevice stays null, so the front panel, status, interfaces and controller
   * throughput panels receive null, while the rest use the global current device.
   */
  public V3600MDeviceStatusPanel() {
    try {
      initSubPanel();
      jbInit();
      deviceFrontPanel.startUpdateStatus();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public synchronized void addCallBackListener(CallBackListener l) {
		listenerList.add(CallBackListener.class, l);
	}

  public synchronized void removeCallBackListener( CallBackListener l ) {
		listenerList.remove( CallBackListener.class, l );
	}

  /**
   * The listener array alternates class and listener, so stepping back by two from length-2 visits
   * each pair, last registered first. With two listeners the array has 4 entries and i takes 2,
   * then 0; the class check skips entries registered under other types.
   */
  public void fireCallBackChanged(CallBackEvent e) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == CallBackListener.class) {
				( (CallBackListener) listeners[i + 1]).callBackPerformed(e);
			}
		}
	}

  /**
   * Switches to screen type 0, collapsing the frame to the front panel and bar.
   */
  void frontScreen_actionPerformed(ActionEvent e) {
    setFrameSize(0);
  }

  void fullScreen_actionPerformed(ActionEvent e) {
    setFrameSize(1);
  }

  /**
   * Delegates to the front panel, so it only works after initSubPanel succeeded.
   */
  public int getPortStatus(int portId) {
    return this.deviceFrontPanel.getPortStatus(portId);
  }

  /**
   * Controller-level views (front panel, status, interfaces, controller throughput) take
   * controlDevice; all other views take the slave device. The front panel also receives this
   * panel.
   */
  public void initSubPanel(){
     deviceFrontPanel = new V3600MStatusPanel(controlDevice, this);
     deviceStatusPanel = new StatusPanel(controlDevice);
     interfacesTableViewPanel = new InterfacesTableViewPanel(controlDevice);
     iPStatisticTableViewPanel = new IPStatisticTableViewPanel(device);
     iPStatisticTableRatioPanel = new IPStatisticTableRatioPanel(device);

     deviceSummaryTableViewPanel =  new DeviceSummaryTableViewPanel(device);
     pvcConfigPanel = new PvcPanel(device);
     pvcStatisticTableViewPanel = new PvcStatisticTableViewPanel(device);

     masterThroughPutPanel = new DevicePerformancePanel(controlDevice);
     throughPutPanel = new DevicePerformancePanel( device );

     portStatusPanel = new PortStatusPanel(device);
     performancePanel = new PerformancePanel(device);
     lineProfilePanel = new LinePanel(device);
     alarmProfilePanel = new AlarmPanel(device);
     performanceHistoryPanel = new HistoryPerformancePanel(device);
     atmTrafficProfilePanel = new AtmTrafficProfilePanel(device);
     atmSchedulingProfilePanel = new AtmSchedulingProfilePanel(device);

     staticUnicastTableViewPanel = new StaticUnicastTableViewPanel(device);
     staticMulticastTableViewPanel = new StaticMulticastTableViewPanel(device);
     dynamicUnicastTableViewPanel = new DynamicUnicastTableViewPanel(device);
     dynamicMulticastTableViewPanel = new DynamicMulticastTableViewPanel(device);

     aclDeviceTableViewPanel = new ACLDeviceTableViewPanel(device);
     aclPortTableViewPanel = new ACLPortTableViewPanel(device);

     vlanTableViewPanel = new VLANTableViewPanel(device);
  }

  /**
   * Sends a callback aimed at "DeviceManagerPanel" to whichever host panelInit registered with.
   * The button lives in bottomPanel, which jbInit hides.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    CallBackEvent event =
        new CallBackEvent(this, //Source
                          "DeviceManagerPanel" //Target
                          );
    // Inside an internal frame, the root pane's parent is cast to DefaultInternalFrame; otherwise
    // the host document is found in GlobalDataManager, keyed by this panel's parent.
    if (this.getRootPane() != null) {
      tw.com.altabex.ems.client.frame.DefaultInternalFrame deviceDetailInfoFrame = (tw.com.altabex.ems.client.frame.DefaultInternalFrame) this.getRootPane().
          getParent();
      deviceDetailInfoFrame.fireCallBackChanged(event);
    }
    else {
      EMSDocumentComponent panel = (EMSDocumentComponent)GlobalDataManager.getInstance().getClientData(this.getParent());
			panel.fireCallBackChanged(event);
    }
  }

  /**
   * Must run after initSubPanel, because it adds the sub-panels that method creates; a null
   * sub-panel would make the adds fail.
   */
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setPreferredSize(new Dimension(675, 525));
    topPanel.setLayout(borderLayout7);
    barPanel.setBorder(BorderFactory.createLineBorder(Color.black));
    // The bar is 8 pixels tall and holds 10x7 buttons right-aligned with no gaps, giving a thin
    // strip of three small switches.
    barPanel.setPreferredSize(new Dimension(5, 8));
    barPanel.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    frontScreen.setPreferredSize(new Dimension(10, 7));
    frontScreen.setFocusPainted(false);
    frontScreen.setBorderPainted(true);
    frontScreen.setMargin(new Insets(0, 0, 0, 0));
    frontScreen.setText("");
    frontScreen.addActionListener(new
        V3600MDeviceStatusPanel_frontScreen_actionAdapter(this));
    fullScreen.setPreferredSize(new Dimension(10, 7));
    fullScreen.setFocusPainted(false);
    fullScreen.setBorderPainted(true);
    fullScreen.setMargin(new Insets(0, 0, 0, 0));
    fullScreen.setText("");
    fullScreen.addActionListener(new
        V3600MDeviceStatusPanel_fullScreen_actionAdapter(this));
    userDefineScreen.setPreferredSize(new Dimension(10, 7));
    userDefineScreen.setFocusPainted(false);
    userDefineScreen.setBorderPainted(true);
    userDefineScreen.setMargin(new Insets(0, 0, 0, 0));
    userDefineScreen.setText("");
    userDefineScreen.addActionListener(new
                                       V3600MDeviceStatusPanel_userDefineScreen_actionAdapter(this));
    barPanel.add(frontScreen, null);
    barPanel.add(fullScreen, null);
    barPanel.add(userDefineScreen, null);
    this.add(topPanel, BorderLayout.NORTH);
    topPanel.add(deviceFrontPanel, BorderLayout.CENTER);
    // Without the bar the toggles are never shown, so the screen size cannot be changed from this
    // panel.
    if (resizeFrame) {
      topPanel.add(barPanel, BorderLayout.SOUTH);
    }
    add(mainTabbedPane, BorderLayout.CENTER);
    mainTabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
    masterDevicePanel.setLayout(borderLayout8);
    devicePanel.setLayout(borderLayout2);
    pvcPanel.setLayout(borderLayout9);
    portPanel.setLayout(borderLayout3);
    bridgePanel.setLayout(borderLayout4);
    aclPanel.setLayout(borderLayout5);
    miscPanel.setLayout(borderLayout6);
    masterDevicePanel.add(masterDeviceTabbedPane, BorderLayout.CENTER);
    devicePanel.add(deviceTabbedPane, BorderLayout.CENTER);
    pvcPanel.add(pvcTabbedPane, BorderLayout.CENTER);
    portPanel.add(portTabbedPane, BorderLayout.CENTER);
    bridgePanel.add(bridgeTabbedPane, BorderLayout.CENTER);
    aclPanel.add(aclTabbedPane, BorderLayout.CENTER);
    miscPanel.add(miscTabbedPane, BorderLayout.CENTER);

    // One change adapter serves only the PVC and Port tabbed panes; the other tabbed panes get no
    // change listener.
    V3600MDeviceStatusPanel_TabbedPane_ChangeAdapter tabbedChange = new V3600MDeviceStatusPanel_TabbedPane_ChangeAdapter(this);    


    pvcTabbedPane.addChangeListener(tabbedChange);
    portTabbedPane.addChangeListener(tabbedChange);   
    

    // The tab order fixes the indices: Controller 0, DSL 1, PVC 2, Port 3, Bridge 4, ACL 5.
    mainTabbedPane.add(masterDevicePanel, " Controller");
    mainTabbedPane.add(devicePanel, "DSL");
    mainTabbedPane.add(pvcPanel, "PVC");
    mainTabbedPane.add(portPanel, "Port");
    mainTabbedPane.add(bridgePanel, "Bridge");
    mainTabbedPane.add(aclPanel, "ACL");

    masterDeviceTabbedPane.add(deviceStatusPanel, "Status");
    masterDeviceTabbedPane.add(interfacesTableViewPanel, "Interfaces");
    masterDeviceTabbedPane.add(masterThroughPutPanel, "Throughput");

    deviceTabbedPane.add(deviceSummaryTableViewPanel, "Summary");
    deviceTabbedPane.add(throughPutPanel, "Throughput");
    deviceTabbedPane.add(iPStatisticTableRatioPanel, "Instant Rate");

    pvcTabbedPane.add(pvcStatisticTableViewPanel, "ATM Statistics");
    pvcTabbedPane.add(iPStatisticTableViewPanel, "IP Statistics");
    pvcTabbedPane.add(pvcConfigPanel, "Configuration");

    portTabbedPane.add(portStatusPanel, "Status");
    portTabbedPane.add(performancePanel, "Performance");
    portTabbedPane.add(lineProfilePanel, "Line Profile");
    portTabbedPane.add(alarmProfilePanel, "Alarm Profile");
    portTabbedPane.add(performanceHistoryPanel, "PM History");
    portTabbedPane.add(atmTrafficProfilePanel, "ATM Traffic Profile");

    bridgeTabbedPane.add(staticUnicastTableViewPanel, "Static Unicast");
    bridgeTabbedPane.add(staticMulticastTableViewPanel, "Static Multicast");
    bridgeTabbedPane.add(dynamicUnicastTableViewPanel, "Dynamic Unicast");
    bridgeTabbedPane.add(dynamicMulticastTableViewPanel, "Dynamic Multicast");
    bridgeTabbedPane.add(vlanTableViewPanel, "VLAN");
    bridgeTabbedPane.add(atmSchedulingProfilePanel, "ATM Scheduling Profile");

    aclTabbedPane.add(aclDeviceTableViewPanel, "Deny (Device Based)");
    aclTabbedPane.add(aclPortTableViewPanel, "Allow (Port Based)");


    this.add(bottomPanel, BorderLayout.SOUTH);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    bottomPanel.setLayout(flowLayout1);
    bottomPanel.add(jButton1, null);
    jButton1.setText("Device Manager");
    jButton1.addActionListener(new
                               V3600MDeviceStatusPanel_jButton1_actionAdapter(this));
    // The Device Manager button is built and wired but stays invisible unless bottomPanel is shown
    // again.
    bottomPanel.setVisible(false);
    // Grouped after creation; none is selected initially, although screenType starts at 0.
    buttonGroup1.add(frontScreen);
    buttonGroup1.add(fullScreen);
    buttonGroup1.add(userDefineScreen);
  }
  /**
   * Needs a parent: outside a root pane, the host lookup uses getParent. Each call adds another
   * pair of adapters, so repeated calls duplicate callbacks. With resizeFrame set, the first call
   * applies screenType 0 and collapses the frame to 145.
   */
  public void panelInit() throws Exception {
    if (this.getRootPane() != null) {
      tw.com.altabex.ems.client.frame.DefaultInternalFrame rootFrame = (tw.com.altabex.ems.client.frame.
          DefaultInternalFrame) this.getRootPane().getParent();
       rootFrame.addCallBackListener(new
             V3600MDeviceStatusPanel_rootFrame_actionAdapter(this));
       this.addCallBackListener(new V3600MDeviceStatusPanel_V3600StatusPanel_actionAdapter(this));
       if (resizeFrame) {
        setFrameSize(screenType);
       }
    }
    else {
      EMSDocumentComponent panel = (EMSDocumentComponent)GlobalDataManager.getInstance().getClientData(this.getParent());
      panel.addCallBackListener(new
             V3600MDeviceStatusPanel_rootFrame_actionAdapter(this));
      this.addCallBackListener(new V3600MDeviceStatusPanel_V3600StatusPanel_actionAdapter(this));
    }
  }

  /**
   * Works in two phases: first update the remembered user height, then resize the frame (keeping
   * its width) and record screenType. It requires a root pane whose parent is a
   * DefaultInternalFrame. Sizes other than 0 to 2 only refresh the remembered height when
   * screenType is 2.
   */
  public void setFrameSize(int size){
    tw.com.altabex.ems.client.frame.DefaultInternalFrame rootFrame = (tw.com.altabex.ems.client.frame.
        DefaultInternalFrame) this.getRootPane().getParent();
    int currentHeight = rootFrame.getHeight();
    int currentWidth = rootFrame.getWidth();

    if (size == 0) {
      // A frame at or under 145 is already collapsed, so its height is not worth remembering; 530
      // is used instead.
      if (currentHeight <= 145) { //Default size will be 530
        this.userDefineScreenSize = 530;
      }
      else {
        this.userDefineScreenSize = currentHeight;
      }
    }
    if (size == 1){
      // Going from 300 to open stores 300 for later; heights of 145 or less, or 530 or more, store
      // 530.
      if (currentHeight > 145 && currentHeight < 530){
        this.userDefineScreenSize = currentHeight;
      }else{
        this.userDefineScreenSize = 530;
      }
    }else if (screenType == 2) {
      this.userDefineScreenSize = currentHeight;
    }

    if (size == 0) {
      rootFrame.setSize(currentWidth, 145);
      screenType = 0;
    }

    if (size == 1) {
      rootFrame.setSize(currentWidth, 530);
      screenType = 1;
    }

    // From a collapsed state, screenType is 0, so the remembered height is not refreshed and the
    // frame returns to the last stored value, e.g. 400.
    if (size == 2) {
      rootFrame.setSize(currentWidth, this.userDefineScreenSize);
      screenType = 2;
    }

  }

  /**
   * Switches to screen type 2, restoring the remembered user height.
   */
  void userDefineScreen_actionPerformed(ActionEvent e) {
    setFrameSize(2);
  }
}
