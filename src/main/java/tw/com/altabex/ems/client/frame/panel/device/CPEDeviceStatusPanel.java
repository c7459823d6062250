/*
 * Builds the status view for one device: a tab pane with its tabs at the bottom, holding an
 * embedded browser pointed at the device's IP over http and a Performance sub-tab with the
 * throughput and instant-rate panels. The constructor that takes a device stores it, builds the UI
 * through jbInit, which also looks up the remote action servlet, and then reports the view as
 * active. panelInit must be called once the panel sits in a container, because it finds the
 * enclosing frame or document there and attaches the close-handling adapter. setActiveView sends
 * the device's display name and a flag to a server-side action.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.xml.rpc.ServiceException;

import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.browser.EMSBrowser;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.client.ActionServletServiceLocator;

public class CPEDeviceStatusPanel extends JPanel implements DeviceStatusPanel
{
    /**
     * Set only by the one-argument constructor; jbInit, setActiveView and the close adapter all
     * read it.
     */
    Device device = null;
    /**
     * Stays null if the service lookup in jbInit throws ServiceException.
     */
    ActionServlet actionServlet = null;
    
    JTabbedPane mainTabbedPane = new JTabbedPane();
    JTabbedPane performanceTabbedPane = new JTabbedPane();
    DevicePerformancePanel throughPutPanel = null;
    /**
     * The close adapter reads this panel's isRegister flag and stops it if set.
     */
    CPEInstantRatePanel cpeInstantRatePanel = null;
    /**
     * The close adapter calls removeBrowser on this when the frame closes.
     */
    EMSBrowser borwser = null;
    
    public CPEDeviceStatusPanel( Device device )
    {
        super();
        
        try
        {
            // The device must be stored before jbInit runs, because jbInit reads its IP and passes
            // it to the child panels.
            this.device = device;
            jbInit();
            // Reports this device's view as active to the server action unless the device is a
            // slave; the frame-closed callback later sends "FALSE" for non-slave devices.
            if( !device.isSlave() )
            {
                setActiveView( "TRUE" );
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public CPEDeviceStatusPanel()
    {
        super();
        
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }    
    }

    public Device getDevice()
    {
        return device;
    }
    
    void jbInit() throws Exception
    {
       this.setLayout(new BorderLayout());
       
       String serverHost = (String)GlobalDataManager.getInstance().getClientData( "SERVER_HOST" );
       borwser = new EMSBrowser( serverHost, "http://" + device.getIP() );
       borwser.setURL( "http://" + device.getIP()   );
       mainTabbedPane.setTabPlacement( JTabbedPane.BOTTOM );
       mainTabbedPane.add( borwser, "Browser" );
       mainTabbedPane.add( performanceTabbedPane, "Performance" );
       
       throughPutPanel = new DevicePerformancePanel( device );
       cpeInstantRatePanel = new CPEInstantRatePanel( device );
       performanceTabbedPane.add( throughPutPanel, "ThroughPut" );
       performanceTabbedPane.add( cpeInstantRatePanel, "Instant Rate" );

       add( mainTabbedPane );
       
        try
        {
            // The servlet is built from the ClientConstants server and port; a ServiceException is
            // printed and leaves actionServlet null.
            actionServlet = new ActionServletServiceLocator( ClientConstants.SERVER, ClientConstants.SERVER_PORT ).getActionServlet();        
        }
        catch ( ServiceException ex )
        {
            ex.printStackTrace();
        }    
    }
    
    /**
     * Needs the panel to be in a hierarchy already. With a root pane, the root pane's parent is
     * cast to DefaultInternalFrame. Without one, the parent component is the key used to fetch the
     * EMSDocumentComponent from the client data store. Either way the adapter then receives that
     * container's callbacks, including FRAME_CLOSED.
     */
    public void panelInit() throws Exception
    {
        if( getRootPane() != null )
        {
            DefaultInternalFrame root = (DefaultInternalFrame)getRootPane().getParent();
            root.addCallBackListener( new CPEDeviceStatusPanel_rootFrame_actionAdapter( CPEDeviceStatusPanel.this ) );
        }
        else
        {
            EMSDocumentComponent document = (EMSDocumentComponent)GlobalDataManager.getInstance().getClientData( this.getParent() );
            document.addCallBackListener( new CPEDeviceStatusPanel_rootFrame_actionAdapter( CPEDeviceStatusPanel.this ) );
        }
    }
 
    /**
     * Sends DEVICE_NAME and ACTIVE_VIEW to DeviceActiveViewAction on the server. The constructor
     * passes TRUE and the close adapter passes FALSE. The response is not read, and a
     * RemoteException is dropped, so the panel carries on whether or not the call succeeded.
     */
    public void setActiveView( String activeView )
    {
        HashMap request = new HashMap();
        HashMap response = null;
        request.put( "DEVICE_NAME", device.getDisplayName() );
        request.put( "ACTIVE_VIEW",activeView );
        try
        {
            actionServlet.execute( "tw.com.altabex.server.servlet.actions.DeviceActiveViewAction", request );
        }
        catch ( RemoteException ex )
        {
        }    
    }
}
