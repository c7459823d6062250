/*
 * Dialog that lets the user pick a bridge port of a device and type a MAC address, then hands both
 * to every registered CallBackListener. The constructor builds the widgets, lays them out in
 * jbInit, and fills the port list in initGUI with an SNMP table request sent through the shared
 * ActionServlet. Apply packs the MAC text, the selected ports and the dialog itself into a
 * CallBackEvent and fires it. The dialog does not close itself on Apply, so a listener decides
 * when to dispose it. Cancel and window close both go through dispose, which also drops every
 * listener.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.field.JMacAddressField;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgeList;
import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgePortsListModel;
import tw.com.altabex.framework.net.snmp.variable.BridgePort;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ACLPortDialog extends JDialog {
    public static int BRIDGE_PORT_1 = 0;
    public static int BRIDGE_PORT_2 = 1;
    
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();    
    /**
     * Holds (listener class, listener) pairs keyed by callBackListenerClass; it is filled by
     * addCallBackListener, read by fireCallBackChanged and emptied in dispose.
     */
    protected transient EventListenerList listenerList = new EventListenerList();
    WindowsCloseListener closeListener = null;
    TitledBorder titledBorder1;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton applyButton = new JButton();
    JButton cancelButton = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel bridgePortLabel1;
    JLabel jLabel2;      
    V3600BridgePortsListModel egressModel;
    V3600BridgeList bridgePort1;    
    JScrollPane jScrollPane1;
    JMacAddressField macAddressField;
    Device device = null;
    XYLayout xYLayout1;


    public ACLPortDialog() {
        this(null, "", false, null);
    }

    /**
     * The model is created before the list that wraps it, and both exist before jbInit places the
     * list in the scroll pane and initGUI fills the model.
     */
    public ACLPortDialog(Frame frame, String title, boolean modal, Device device) {
        super(frame, title, modal);
        
        xYLayout1 = new XYLayout();        
        jLabel2 = new JLabel();
        bridgePortLabel1 = new JLabel();
        macAddressField = new JMacAddressField();   

        jScrollPane1 = new JScrollPane(); 
        egressModel = new V3600BridgePortsListModel();
        bridgePort1 = new V3600BridgeList(egressModel);
                
        // device is assigned before initGUI because initGUI reads its IP, read community and SNMP
        // port. Any exception during setup is only printed, so the dialog is still returned.
        try {
            this.device = device;
            jbInit();
            initGUI();
            closeListener = new WindowsCloseListener(this);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            EMSClientUtil.initDialog(this, 400, 325, closeListener);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
            
    /**
     * Resolves the listener class on first use, so add, remove and fire all use the same key
     * object that fireCallBackChanged compares by identity.
     */
    public synchronized void addCallBackListener(CallBackListener l) {
        listenerList.add((callBackListenerClass == null ? (callBackListenerClass = loadClass("tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass), l);
    }


    /**
     * The event carries the keys "MAC_ADDRESS" (field text), "BRIDGEPORT_1" (whatever
     * getSelectedBridgePorts returns) and "DIALOG" (this dialog). Passing the dialog lets the
     * listener dispose it only once its own work succeeds.
     */
    void applyButton_actionPerformed(ActionEvent e) {
        CallBackEvent event = new CallBackEvent(this);
        
        event.setParemeter("MAC_ADDRESS", macAddressField.getText());
        event.setParemeter("BRIDGEPORT_1", bridgePort1.getSelectedBridgePorts());
        
        event.setParemeter("DIALOG", this);
        
        fireCallBackChanged(event);
    }


    void cancelButton_actionPerformed(ActionEvent e) {
        dispose();
    }
    
    
    // Listener class used as the key in listenerList, loaded on first use
    static Class callBackListenerClass;
    
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Listeners are removed before the window is released, so a disposed dialog keeps no
     * references to the panels that registered on it.
     */
    public void dispose() {
        EMSClientUtil.removeAllListener(listenerList);
        super.dispose();
    }
    

    public void fireCallBackChanged(CallBackEvent e) {
        Object[] listeners = listenerList.getListenerList();
        // getListenerList returns pairs laid out as class then listener, so the loop walks even
        // indexes backwards in steps of two. Listeners are therefore called in reverse order of
        // registration. With two listeners the array has length 4, and i visits 2 and then 0.
        for (int i = listeners.length- 2; i >= 0; i -= 2) {
            if (listeners[i] == (callBackListenerClass == null ? callBackListenerClass = loadClass("tw.com.altabex.framework.lisener.CallBackListener") : callBackListenerClass)) {
                ((CallBackListener) listeners[i + 1]).callBackPerformed(e);
            }
        }
    }

    
    /**
     * Sends a "BridgeTableAction" table request with the device's read community. An "SNMP_ERROR"
     * of "TRUE" becomes an SnmpTimeOutException and shows an error box, leaving the list empty. A
     * RemoteException is only printed.
     */
    void initGUI() {
        HashMap request = new HashMap();
        HashMap response = null;        

        request.put("IP", device.getIP());
        request.put("READ_COMMUNITY", device.getReadCommunity());     
        request.put("SNMP_PORT", device.getSnmpPort());  
        request.put("ACTION_NAME", "BridgeTableAction");
        
        try {
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction",request);
            
            if (response.get("SNMP_ERROR").equals("TRUE")) 
                throw new SnmpTimeOutException();
            
            String[][] snmpResponse = (String[][])response.get("SNMP_RESPONSE");
            BridgePort bridgePort;
            
            for(int i=0; i < snmpResponse.length; i++) {
                // The first column of each response row must be a decimal port number. For
                // example, "7" adds BridgePort 7 to the model.
                bridgePort = new BridgePort(Integer.parseInt(snmpResponse[i][0]));      
                
                egressModel.setBridgePort(bridgePort);                
            }                     
            
        } catch(RemoteException ex) {
            ex.printStackTrace();
        } catch(SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(null, "Fail to get Data!\nError Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);    
        }       
    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"");
        panel1.setLayout(borderLayout1);
        applyButton.setText("Apply");
        applyButton.addActionListener(new ACLPortDialog_applyButton_actionAdapter(this));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ACLPortDialog_cancelButton_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel1.setBorder(titledBorder1);
        jPanel1.setLayout(xYLayout1);
                
        jLabel2.setText("Mac Address:");
        bridgePortLabel1.setText("Bridge Port:");    
        
        // Single selection means at most one bridge port reaches the callback.
        bridgePort1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jLabel2, new XYConstraints(5, 200, 75, 25));
        jPanel1.add(bridgePortLabel1, new XYConstraints(5, 20, 75, 25));
        jPanel1.add(macAddressField, new XYConstraints(125, 200, 200, 25)); 
        jPanel1.add(jScrollPane1, new XYConstraints(125, 20, 200, 160));    
        
        jScrollPane1.getViewport().add(bridgePort1, null);
        
        panel1.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(applyButton, null);
        jPanel2.add(cancelButton, null);    
        
        macAddressField.setText("00:00:00:00:00:00");
    }
    
    
    public synchronized void removeCallBackListener(CallBackListener l) {
        listenerList.remove((callBackListenerClass == null ? (callBackListenerClass = loadClass("tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass), l);
    }
}
