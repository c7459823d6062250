/*
 * Builds a device view as three tabs placed at the bottom. The first is an embedded browser opened
 * at the device's IP. The second is a Management tab with the live V3300StatusPanel above a
 * document pane that starts with a System Status scalar group. The third is a Performance tab of
 * throughput, WAN and LAN panels. jbInit also obtains the ActionServlet that setActiveView uses to
 * tell the server which view is active for the device. panelInit subscribes an adapter to
 * callbacks from the hosting frame or document.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.xml.rpc.ServiceException;

import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.frame.panel.device.V3300.LanStatisticTableRatioPanel;
import tw.com.altabex.ems.client.frame.panel.device.V3300.WanStatisticTableRatioPanel;
import tw.com.altabex.ems.client.frame.panel.device.type.V3300StatusPanel;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.DefaultScalarGroupPanel;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.browser.EMSBrowser;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.client.ActionServletServiceLocator;

public class V3300DeviceStatusPanel extends JPanel implements DeviceStatusPanel {
    
    // variables declaration
    
    BorderLayout acceptDCLayout = new BorderLayout();
    BorderLayout deviceStatusPanelLayout = new BorderLayout();
    BorderLayout managePanelLayout = new BorderLayout();
    /**
     * Set in jbInit from the service locator, and left null if that lookup throws
     * ServiceException.
     */
    ActionServlet actionServlet = null;
    EMSBrowser borwser = null;
    
    
    //Initial Setup
    public V3300DeviceStatusPanel(Device device) {
        // The device must be set before the front panel and jbInit, because both read it.
        // setActiveView comes last because it needs the servlet that jbInit looks up. As in the
        // frame callbacks, a slave device does not report its view.
        try {
            this.device = device;
            this.deviceFrontPanel  = new V3300StatusPanel(this, device);
            jbInit();
            this.deviceFrontPanel.startUpdateStatus();
            if(!device.isSlave())
                this.setActiveView("TRUE");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public V3300DeviceStatusPanel() {
        try {
            // Unlike the Device constructor, this one leaves device null and reports no active
            // view to the server.
            this.deviceFrontPanel  = new V3300StatusPanel(this, device);
            jbInit();
            this.deviceFrontPanel.startUpdateStatus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public Device getDevice() {
        return device;
    }
    
    /**
     * Its null initializer runs before the constructor body, so the assignment made in the Device
     * constructor is not overwritten.
     */
    Device device = null;
    
    V3300StatusPanel deviceFrontPanel = null;
    
    JPanel devicePanel = new JPanel();
    JTabbedPane mainTabbedPane  = new JTabbedPane();
    DocumentPane managePane =  new DocumentPane();
    
    DevicePerformancePanel throughPutPanel = null;
    WanStatisticTableRatioPanel wanInstantRatePanel = null;
    LanStatisticTableRatioPanel lanInstantRatePanel = null;
    
    public DocumentPane getManagePane() {
        return managePane;
    }
    
    JTabbedPane performanceTabbedPane = new JTabbedPane();
    
    void jbInit() throws Exception {
        this.setLayout(deviceStatusPanelLayout);
        devicePanel.setLayout(new BorderLayout());
        devicePanel.add(deviceFrontPanel,BorderLayout.NORTH);
        devicePanel.add(managePane,BorderLayout.CENTER);
        add(mainTabbedPane);
        
        String host = (String)GlobalDataManager.getInstance().getClientData("SERVER_HOST");
        
        borwser = new EMSBrowser(host,"http://" + device.getIP());
        
        // The tabs keep the order they are added in, so Browser is index 0 and is the tab selected
        // when the pane first shows.
        mainTabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
        mainTabbedPane.add(borwser, "Browser");
        mainTabbedPane.add(devicePanel, "Management");
        mainTabbedPane.add(performanceTabbedPane, "Performance");
        
        //Default Management System Status
        String []scalarNames = {"basicStatus","lanStatus"};
        // scalarIDs is parallel to scalarNames: row 0 lists the eight IDs for basicStatus and row
        // 1 the five for lanStatus, in the order given.
        int[][] scalarIDs = {{1,3,2,4,5,6,7,8},{1,2,5,3,4}};
        DefaultScalarGroupPanel systemStatusPanel = new DefaultScalarGroupPanel(this.device, "ALTABEX-V3300-MIB", scalarNames, scalarIDs);
        systemStatusPanel.setHidingName("R1");
        systemStatusPanel.setApplyButtonVisible(false);
        systemStatusPanel.resetStatus();
        DocumentComponent document = new DocumentComponent(systemStatusPanel, "System Status", "System Status");
        document.setAllowClosing(true);
        document.setClosable(true);
        managePane.openDocument(document);

        // This key matches the name given as the second DocumentComponent argument above.
        managePane.setActiveDocument("System Status");
     
        try {
            actionServlet = new ActionServletServiceLocator(ClientConstants.SERVER, ClientConstants.SERVER_PORT).getActionServlet();
        } catch (ServiceException ex1) {
            ex1.printStackTrace();
        }
        
        throughPutPanel = new DevicePerformancePanel(device);
        wanInstantRatePanel = new WanStatisticTableRatioPanel(device);
        lanInstantRatePanel = new LanStatisticTableRatioPanel(device);
        
        performanceTabbedPane.add(throughPutPanel, "ThroughPut");
        performanceTabbedPane.add(wanInstantRatePanel, "WAN");
        performanceTabbedPane.add(lanInstantRatePanel, "LAN");
        
    }
    
    public void panelInit() throws Exception {
        // With a root pane, its parent is taken to be the DefaultInternalFrame to subscribe to.
        // Without one, the EMSDocumentComponent is looked up in GlobalDataManager, keyed by this
        // panel's parent component. Each call registers a new adapter, so calling it twice would
        // deliver every callback twice.
        if(getRootPane() != null)
        {
            DefaultInternalFrame rootFrame = (DefaultInternalFrame) getRootPane().getParent();
            rootFrame.addCallBackListener(new V3300DeviceStatusPanel_rootFrame_actionAdapter(this));
        }
        else
        {
            EMSDocumentComponent document = (EMSDocumentComponent) GlobalDataManager.getInstance().getClientData(getParent());
            document.addCallBackListener(new V3300DeviceStatusPanel_rootFrame_actionAdapter(this));
        }
    }
    
    /**
     * Sends the device's display name and viewName to the server action named in the execute call.
     * A RemoteException is caught and ignored, so the caller gets no signal of failure.
     */
    public void setActiveView(String viewName){
        HashMap request = new HashMap();
        HashMap response = null;
        request.put("DEVICE_NAME",this.device.getDisplayName());
        request.put("ACTIVE_VIEW", viewName);        
        
        try{
            actionServlet.execute("tw.com.altabex.server.servlet.actions.DeviceActiveViewAction", request);
        }catch(RemoteException ex){};
    }
}
