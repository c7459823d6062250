/*
 * Builds the Swing status view for one V3600 device. A front-panel status strip sits on top, and a
 * bottom-placed main tab set has DSL, PVC, Port, Bridge and ACL pages, each holding an inner tab
 * set of per-device views, plus a hidden Device Manager button. Construction creates every
 * sub-panel with the device, lays them out, then starts the front panel's status updates;
 * panelInit must follow once the panel sits inside a DefaultInternalFrame or an EMS document,
 * since it wires callbacks through that container. Three toggle buttons switch the host frame
 * between a 145-pixel front view, a 530-pixel view and a remembered custom height, with screenType
 * and userDefineScreenSize carrying that choice between calls. Callback listeners are kept in an
 * EventListenerList and notified newest first.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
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
import tw.com.altabex.ems.client.frame.panel.device.V3600.LinePanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.PerformancePanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.PortStatusPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.PvcPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.PvcStatisticTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.StaticMulticastTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.StaticUnicastTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3600.VLANTableViewPanel;
import tw.com.altabex.ems.client.frame.panel.device.type.V3600StatusPanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

public class V3600DeviceStatusPanel
    extends JPanel implements DeviceStatusPanel {
    ACLDeviceTableViewPanel aclDeviceTableViewPanel;
    JPanel aclPanel;
    ACLPortTableViewPanel aclPortTableViewPanel;
    JTabbedPane aclTabbedPane;
    /**
     * Fetched from the global data manager when each instance is created; setActiveView sends its
     * server requests through it.
     */
    ActionServlet actionServlet = GlobalDataManager.getInstance().
        getActionServlet();
    AlarmPanel alarmProfilePanel;
    AtmSchedulingProfilePanel atmSchedulingProfilePanel;
    AtmTrafficProfilePanel atmTrafficProfilePanel;
    JPanel barPanel;
    BorderLayout borderLayout1;
    BorderLayout borderLayout2;
    BorderLayout borderLayout3;
    BorderLayout borderLayout4;
    BorderLayout borderLayout5;
    BorderLayout borderLayout6;
    BorderLayout borderLayout7;
    BorderLayout borderLayout8;
    JPanel bottomPanel;
    JPanel bridgePanel;
    JTabbedPane bridgeTabbedPane;
    ButtonGroup buttonGroup1;

    /**
     * Class key under which every callback listener is stored in listenerList; resolved on first
     * use by classForName and then cached for all instances.
     */
    static Class callBackListenerClass;
    protected Device device;

    V3600StatusPanel deviceFrontPanel;
    JPanel devicePanel;
    StatusPanel deviceStatusPanel;
    DeviceSummaryTableViewPanel deviceSummaryTableViewPanel;
    JTabbedPane deviceTabbedPane;
    DynamicMulticastTableViewPanel dynamicMulticastTableViewPanel;
    DynamicUnicastTableViewPanel dynamicUnicastTableViewPanel;
    FlowLayout flowLayout1;
    FlowLayout flowLayout2;
    JToggleButton frontScreen;
    JToggleButton fullScreen;
    IPStatisticTableRatioPanel iPStatisticTableRatioPanel;
    IPStatisticTableViewPanel iPStatisticTableViewPanel;
    JButton jButton1;
    LinePanel lineProfilePanel;
    /**
     * Holds the class/listener pairs added by addCallBackListener; transient, so it is left out of
     * the serialized form.
     */
    protected transient EventListenerList listenerList;
    JTabbedPane mainTabbedPane;
    JPanel miscPanel;
    JTabbedPane miscTabbedPane;
    HistoryPerformancePanel performanceHistoryPanel;
    PerformancePanel performancePanel;
    JPanel portPanel;
    PortStatusPanel portStatusPanel;
    JTabbedPane portTabbedPane;
    PvcPanel pvcConfigPanel;
    JPanel pvcPanel;
    PvcStatisticTableViewPanel pvcStatisticTableViewPanel;
    JTabbedPane pvcTabbedPane;
    /**
     * When false the size toggle bar is not shown and panelInit does not resize the frame; the
     * no-argument constructor keeps the default true.
     */
    private boolean resizeFrame = true;
    /**
     * Last size mode applied by setFrameSize: 0 front view at 145 pixels, 1 full view at 530, 2
     * custom height; panelInit reapplies it.
     */
    private int screenType = 0;
    StaticMulticastTableViewPanel staticMulticastTableViewPanel;
    StaticUnicastTableViewPanel staticUnicastTableViewPanel;
    DevicePerformancePanel throughPutPanel;
    JPanel topPanel;
    JToggleButton userDefineScreen;
    /**
     * Height used for custom mode; starts at 530 and is updated by setFrameSize from the frame's
     * current height.
     */
    private int userDefineScreenSize = 530;
    VLANTableViewPanel vlanTableViewPanel;

    //Construct the panel
    public V3600DeviceStatusPanel(Device device, boolean resizeFrame) {
        // This client-data device is replaced by the constructor argument inside the try block
        // below.
        this.device = (Device)GlobalDataManager.getInstance().getClientData(
            "CURRENT_DEVICE");
        listenerList = new EventListenerList();
        topPanel = new JPanel();
        barPanel = new JPanel();
        // Sub-panels start null and are created by initSubPanel, which needs this.device to be set
        // first.
        deviceFrontPanel = null;
        devicePanel = new JPanel();
        pvcPanel = new JPanel();
        portPanel = new JPanel();
        bridgePanel = new JPanel();
        aclPanel = new JPanel();
        miscPanel = new JPanel();
        mainTabbedPane = new JTabbedPane();
        deviceTabbedPane = new JTabbedPane();
        pvcTabbedPane = new JTabbedPane();
        portTabbedPane = new JTabbedPane();
        bridgeTabbedPane = new JTabbedPane();
        aclTabbedPane = new JTabbedPane();
        miscTabbedPane = new JTabbedPane();
        deviceStatusPanel = null;
        deviceSummaryTableViewPanel = null;
        throughPutPanel = null;
        iPStatisticTableRatioPanel = null;
        pvcStatisticTableViewPanel = null;
        pvcConfigPanel = null;
        iPStatisticTableViewPanel = null;
        portStatusPanel = null;
        performancePanel = null;
        lineProfilePanel = null;
        alarmProfilePanel = null;
        performanceHistoryPanel = null;
        atmTrafficProfilePanel = null;
        atmSchedulingProfilePanel = null;
        staticUnicastTableViewPanel = null;
        staticMulticastTableViewPanel = null;
        dynamicUnicastTableViewPanel = null;
        dynamicMulticastTableViewPanel = null;
        aclDeviceTableViewPanel = null;
        aclPortTableViewPanel = null;
        vlanTableViewPanel = null;
        bottomPanel = new JPanel();
        jButton1 = new JButton();
        flowLayout1 = new FlowLayout();
        borderLayout1 = new BorderLayout();
        borderLayout2 = new BorderLayout();
        borderLayout3 = new BorderLayout();
        borderLayout4 = new BorderLayout();
        borderLayout5 = new BorderLayout();
        borderLayout6 = new BorderLayout();
        borderLayout7 = new BorderLayout();
        borderLayout8 = new BorderLayout();
        flowLayout2 = new FlowLayout();
        frontScreen = new JToggleButton();
        fullScreen = new JToggleButton();
        userDefineScreen = new JToggleButton();
        buttonGroup1 = new ButtonGroup();
        // Order matters: initSubPanel creates the panels that jbInit places in the tabs, and
        // status updates start only after the front panel is laid out. Any exception is printed
        // and swallowed, which can leave a partly built panel.
        try {
            this.device = device;
            this.resizeFrame = resizeFrame;
            this.initSubPanel();
            jbInit();
            this.deviceFrontPanel.startUpdateStatus();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Construct the panel
    public V3600DeviceStatusPanel(Device device) {
        // Shows the size toggle bar and lets panelInit resize the host frame.
        this(device, true);
    }

    //Construct the panel
    public V3600DeviceStatusPanel() {
        // Uses the device stored in client data under CURRENT_DEVICE; resizeFrame keeps its field
        // default of true.
        device = (Device)GlobalDataManager.getInstance().getClientData(
            "CURRENT_DEVICE");
        listenerList = new EventListenerList();
        topPanel = new JPanel();
        barPanel = new JPanel();
        deviceFrontPanel = null;
        devicePanel = new JPanel();
        pvcPanel = new JPanel();
        portPanel = new JPanel();
        bridgePanel = new JPanel();
        aclPanel = new JPanel();
        miscPanel = new JPanel();
        mainTabbedPane = new JTabbedPane();
        deviceTabbedPane = new JTabbedPane();
        pvcTabbedPane = new JTabbedPane();
        portTabbedPane = new JTabbedPane();
        bridgeTabbedPane = new JTabbedPane();
        aclTabbedPane = new JTabbedPane();
        miscTabbedPane = new JTabbedPane();
        deviceStatusPanel = null;
        deviceSummaryTableViewPanel = null;
        throughPutPanel = null;
        iPStatisticTableRatioPanel = null;
        pvcStatisticTableViewPanel = null;
        pvcConfigPanel = null;
        iPStatisticTableViewPanel = null;
        portStatusPanel = null;
        performancePanel = null;
        lineProfilePanel = null;
        alarmProfilePanel = null;
        performanceHistoryPanel = null;
        atmTrafficProfilePanel = null;
        atmSchedulingProfilePanel = null;
        staticUnicastTableViewPanel = null;
        staticMulticastTableViewPanel = null;
        dynamicUnicastTableViewPanel = null;
        dynamicMulticastTableViewPanel = null;
        aclDeviceTableViewPanel = null;
        aclPortTableViewPanel = null;
        vlanTableViewPanel = null;
        bottomPanel = new JPanel();
        jButton1 = new JButton();
        flowLayout1 = new FlowLayout();
        borderLayout1 = new BorderLayout();
        borderLayout2 = new BorderLayout();
        borderLayout3 = new BorderLayout();
        borderLayout4 = new BorderLayout();
        borderLayout5 = new BorderLayout();
        borderLayout6 = new BorderLayout();
        borderLayout7 = new BorderLayout();
        borderLayout8 = new BorderLayout();
        flowLayout2 = new FlowLayout();
        frontScreen = new JToggleButton();
        fullScreen = new JToggleButton();
        userDefineScreen = new JToggleButton();
        buttonGroup1 = new ButtonGroup();
        try {
            initSubPanel();
            jbInit();
            deviceFrontPanel.startUpdateStatus();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers l under the CallBackListener class key, resolving that class on the first call;
     * synchronized together with removal.
     */
    public synchronized void addCallBackListener(CallBackListener l) {
        listenerList.add( (callBackListenerClass == null ?
                           (callBackListenerClass = classForName(
            "tw.com.altabex.framework.lisener.CallBackListener")) :
                           callBackListenerClass), l);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
     * checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void fireCallBackChanged(CallBackEvent e) {
        // EventListenerList keeps a flat array of class/listener pairs, so the loop starts at the
        // last pair and steps back by two; with A then B added, B is notified before A.
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // Only entries whose class key is the CallBackListener class are called.
            if (listeners[i] == (callBackListenerClass == null ?
                                 (callBackListenerClass = classForName(
                "tw.com.altabex.framework.lisener.CallBackListener")) :
                                 callBackListenerClass)) {
                ( (CallBackListener) listeners[i + 1]).callBackPerformed(e);
            }
        }
    }

    /**
     * Front view only: shrinks the host frame to 145 pixels high.
     */
    void frontScreen_actionPerformed(ActionEvent e) {
        this.setFrameSize(0);
    }

    /**
     * Full view: sets the host frame height to 530 pixels.
     */
    void fullScreen_actionPerformed(ActionEvent e) {
        this.setFrameSize(1);

    }

    /**
     * Delegates to the front panel, so construction must have created it.
     */
    public int getPortStatus(int port) {
        return deviceFrontPanel.getPortStatus(port);
    }

    /**
     * Builds each view panel from this.device, and the front panel also receives this container
     * for callbacks. jbInit places every one of them in a tab, so this must run before it.
     */
    public void initSubPanel() {
        deviceFrontPanel = new V3600StatusPanel(this.device, this);
        deviceStatusPanel = new StatusPanel(this.device);
        deviceSummaryTableViewPanel = new DeviceSummaryTableViewPanel(this.
            device);
        pvcConfigPanel = new PvcPanel(this.device);
        pvcStatisticTableViewPanel = new PvcStatisticTableViewPanel(this.
            device);
        iPStatisticTableViewPanel = new IPStatisticTableViewPanel(this.device);
        throughPutPanel = new DevicePerformancePanel(this.device);
        iPStatisticTableRatioPanel = new IPStatisticTableRatioPanel(this.
            device);
        portStatusPanel = new PortStatusPanel(this.device);
        performancePanel = new PerformancePanel(this.device);
        lineProfilePanel = new LinePanel(this.device);
        alarmProfilePanel = new AlarmPanel(this.device);
        performanceHistoryPanel = new HistoryPerformancePanel(this.device);
        atmTrafficProfilePanel = new AtmTrafficProfilePanel(this.device);
        atmSchedulingProfilePanel = new AtmSchedulingProfilePanel(this.device);
        staticUnicastTableViewPanel = new StaticUnicastTableViewPanel(this.
            device);
        staticMulticastTableViewPanel = new StaticMulticastTableViewPanel(this.
            device);
        dynamicUnicastTableViewPanel = new DynamicUnicastTableViewPanel(this.
            device);
        dynamicMulticastTableViewPanel = new DynamicMulticastTableViewPanel(this.
            device);
        aclDeviceTableViewPanel = new ACLDeviceTableViewPanel(this.device);
        aclPortTableViewPanel = new ACLPortTableViewPanel(this.device);
        vlanTableViewPanel = new VLANTableViewPanel(this.device);
    }

    /**
     * Sends a CallBackEvent tagged DeviceManagerPanel to the host: the frame owning the root pane
     * when there is one, else the EMS document stored in client data under this panel's parent
     * component.
     */
    void jButton1_actionPerformed(ActionEvent e) {
        CallBackEvent event = new CallBackEvent(this, "DeviceManagerPanel");

        if (this.getRootPane() != null) {
            // Assumes the root pane's parent is a DefaultInternalFrame; any other parent makes
            // this cast throw ClassCastException.
            DefaultInternalFrame frame = (DefaultInternalFrame) (this.
                getRootPane().getParent());
            frame.fireCallBackChanged(event);
        }
        else { //embedded into EMS
            EMSDocumentComponent document = (EMSDocumentComponent)
                GlobalDataManager.getInstance().getClientData(this.getParent());
            document.fireCallBackChanged(event);
        }
    }

    //Component initialization
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setPreferredSize(new Dimension(675, 525));

        topPanel.setLayout(borderLayout7);
        barPanel.setBorder(BorderFactory.createLineBorder(Color.black));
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
                                      V3600DeviceStatusPanel_frontScreen_actionAdapter(this));
        fullScreen.setPreferredSize(new Dimension(10, 7));
        fullScreen.setFocusPainted(false);
        fullScreen.setBorderPainted(true);
        fullScreen.setMargin(new Insets(0, 0, 0, 0));
        fullScreen.setText("");
        fullScreen.addActionListener(new
                                     V3600DeviceStatusPanel_fullScreen_actionAdapter(this));
        userDefineScreen.setPreferredSize(new Dimension(10, 7));
        userDefineScreen.setFocusPainted(false);
        userDefineScreen.setBorderPainted(true);
        userDefineScreen.setMargin(new Insets(0, 0, 0, 0));
        userDefineScreen.setText("");
        userDefineScreen.addActionListener(new
            V3600DeviceStatusPanel_userDefineScreen_actionAdapter(this));
        barPanel.add(frontScreen, null);
        barPanel.add(fullScreen, null);
        barPanel.add(userDefineScreen, null);
        this.add(topPanel, BorderLayout.NORTH);
        topPanel.add(deviceFrontPanel, BorderLayout.CENTER);
        // Without this bar the user has no buttons for changing the frame size.
        if (resizeFrame)
            topPanel.add(barPanel, BorderLayout.SOUTH);

        this.add(mainTabbedPane, BorderLayout.CENTER);
        mainTabbedPane.setTabPlacement(SwingConstants.BOTTOM);

        devicePanel.setLayout(borderLayout2);
        pvcPanel.setLayout(borderLayout8);
        portPanel.setLayout(borderLayout3);
        bridgePanel.setLayout(borderLayout4);
        aclPanel.setLayout(borderLayout5);
        miscPanel.setLayout(borderLayout6);

        devicePanel.add(deviceTabbedPane, BorderLayout.CENTER);
        pvcPanel.add(pvcTabbedPane, BorderLayout.CENTER);
        portPanel.add(portTabbedPane, BorderLayout.CENTER);
        bridgePanel.add(bridgeTabbedPane, BorderLayout.CENTER);
        aclPanel.add(aclTabbedPane, BorderLayout.CENTER);
        miscPanel.add(miscTabbedPane, BorderLayout.CENTER);

        // One listener is shared by the DSL, PVC and Port inner tab sets, so switching a sub-tab
        // there can refresh the newly shown view; Bridge and ACL sub-tabs are not registered.
        V3600DeviceStatusPanel_TabbedPane_ChangeAdapter tabbedChangeListener =
            new V3600DeviceStatusPanel_TabbedPane_ChangeAdapter(this);
        pvcTabbedPane.addChangeListener(tabbedChangeListener);
        deviceTabbedPane.addChangeListener(tabbedChangeListener);
        portTabbedPane.addChangeListener(tabbedChangeListener);

        // Adding order DSL, PVC, Port, Bridge, ACL fixes the main tab indices 0 to 4.
        mainTabbedPane.add(devicePanel, "DSL");
        mainTabbedPane.add(pvcPanel, "PVC");
        mainTabbedPane.add(portPanel, "Port");
        mainTabbedPane.add(bridgePanel, "Bridge");
        mainTabbedPane.add(aclPanel, "ACL");

        // Slave devices get no Status tab, so for them Summary becomes index 0 on the DSL page.
        if (!device.isSlave())
            deviceTabbedPane.add(deviceStatusPanel, "Status");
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
        bridgeTabbedPane.add(dynamicMulticastTableViewPanel,
                             "Dynamic Multicast");
        bridgeTabbedPane.add(vlanTableViewPanel, "VLAN");
        bridgeTabbedPane.add(atmSchedulingProfilePanel,
                             "ATM Scheduling Profile");

        aclTabbedPane.add(aclDeviceTableViewPanel, "Deny (Device Based)");
        aclTabbedPane.add(aclPortTableViewPanel, "Allow (Port Based)");

        this.add(bottomPanel, BorderLayout.SOUTH);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        bottomPanel.setLayout(flowLayout1);
        bottomPanel.add(jButton1, null);

        jButton1.setText("Device Manager");
        jButton1.addActionListener(new
                                   V3600DeviceStatusPanel_jButton1_actionAdapter(this));
        // The Device Manager button is built and wired, but its bar starts hidden.
        bottomPanel.setVisible(false);

        // The group keeps at most one size toggle selected at a time.
        buttonGroup1.add(frontScreen);
        buttonGroup1.add(fullScreen);
        buttonGroup1.add(userDefineScreen);
    }

    /**
     * Call after the panel is in its container: it walks getRootPane or getParent to find the
     * host. Inside a DefaultInternalFrame it listens to the frame, registers the status adapter on
     * this panel, and reapplies the saved size mode when resizeFrame is set. Embedded in an EMS
     * document, it does the same listener wiring without resizing.
     */
    public void panelInit() throws Exception {
        if (this.getRootPane() != null) {
            DefaultInternalFrame root = (DefaultInternalFrame) (this.
                getRootPane().getParent());
            root.addCallBackListener(new
                                     V3600DeviceStatusPanel_rootFrame_actionAdapter(this));
            this.addCallBackListener(new
                                     V3600DeviceStatusPanel_V3600StatusPanel_actionAdapter(this));
            if (this.resizeFrame)
                setFrameSize(this.screenType);
        }
        else { //embedded in EMS
            EMSDocumentComponent document = (EMSDocumentComponent)
                GlobalDataManager.getInstance().getClientData(this.getParent());
            document.addCallBackListener(new
                                         V3600DeviceStatusPanel_rootFrame_actionAdapter(this));
            this.addCallBackListener(new
                                     V3600DeviceStatusPanel_V3600StatusPanel_actionAdapter(this));
        }
    }

    /**
     * Mirrors addCallBackListener with the same lazily resolved class key; removing a listener
     * that is not present leaves the list unchanged.
     */
    public synchronized void removeCallBackListener(CallBackListener l) {
        listenerList.remove( (callBackListenerClass == null ?
                              (callBackListenerClass = classForName(
            "tw.com.altabex.framework.lisener.CallBackListener")) :
                              callBackListenerClass), l);
    }

    /**
     * Sends the device display name and the given view name as DEVICE_NAME and ACTIVE_VIEW to the
     * server-side DeviceActiveViewAction. A RemoteException is ignored, so the caller gets no sign
     * of failure.
     */
    public void setActiveView(String activeView) {
        HashMap request = new HashMap();
        request.put("DEVICE_NAME", device.getDisplayName());
        request.put("ACTIVE_VIEW", activeView);
        try {
            actionServlet.execute(
                "tw.com.altabex.server.servlet.actions.DeviceActiveViewAction",
                request);
        }
        catch (RemoteException ex) {
        }
    }

    /**
     * Resizes the host DefaultInternalFrame to the height of the given mode, keeps its width, and
     * records the mode in screenType. It needs a root pane to exist and returns without change if
     * that root pane's parent is another kind of container. Type values other than 0, 1 and 2 set
     * neither a frame size nor a mode.
     */
    public void setFrameSize(int type) {
        Container parent = this.getRootPane().getParent();
        if (!(parent instanceof DefaultInternalFrame))
            return;
        DefaultInternalFrame frame = (DefaultInternalFrame) (this.getRootPane().
            getParent());
        int frameHeight = frame.getHeight();
        int frameWidth = frame.getWidth();

        // Leaving for front view: a frame taller than 145 pixels has its height saved as the
        // custom size, so 400 stays 400, while a frame at 145 saves 530.
        if (type == 0) //set for user define window.
            userDefineScreenSize = ( (frameHeight <= 145) ? 530 : frameHeight);
        // For full view, a height strictly between 145 and 530 is saved, so 300 stays 300, and
        // anything else saves 530. This else pairs only with this if, so for every other type the
        // branch below runs when the current mode is custom. It then stores the frame height as
        // the custom size, overriding the type 0 value.
        if (type == 1) //set for user define window.
            userDefineScreenSize = ( (frameHeight > 145 && frameHeight < 530) ?
                                    frameHeight : 530);
        else if (screenType == 2) //keep the current user define height
            userDefineScreenSize = frameHeight;

        if (type == 0) { //small
            frame.setSize(frameWidth, 145);
            screenType = 0;
        };
        if (type == 1) { //larger
            frame.setSize(frameWidth, 530);
            screenType = 1;
        };
        // Custom mode restores the saved height. For example, from custom at 400, full view saves
        // 400 and sets 530, and pressing custom again returns the frame to 400.
        if (type == 2) { //user define
            frame.setSize(frameWidth, this.userDefineScreenSize);
            screenType = 2;
        };
    }

    /**
     * Custom view: applies the remembered height through setFrameSize(2).
     */
    void userDefineScreen_actionPerformed(ActionEvent e) {
        this.setFrameSize(2);
    }

}
