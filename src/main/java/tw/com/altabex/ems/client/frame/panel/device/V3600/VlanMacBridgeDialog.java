/*
 * Collects a VLAN ID, a MAC address and up to two sets of bridge ports, then hands them to
 * registered callback listeners. On construction it asks the server, through the action servlet,
 * for the device's bridge table and fills both port list models with the same port numbers. Both
 * port lists stay hidden until a caller reveals one with setBridgePort. Apply packs the field
 * values into a CallBackEvent and fires it without closing the dialog, passing the dialog itself
 * under "DIALOG". Cancel disposes the dialog, which also drops every registered listener.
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
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.field.JMacAddressField;
import tw.com.altabex.framework.javabean.field.JNumberField;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgeList;
import tw.com.altabex.framework.net.snmp.V3600.variable.V3600BridgePortsListModel;
import tw.com.altabex.framework.net.snmp.variable.BridgePort;
import tw.com.altabex.framework.util.EMSClientUtil;

public class VlanMacBridgeDialog extends JDialog {

    protected transient EventListenerList listenerList = new EventListenerList();
    /**
     * Values for the port argument of setBridgePort: 0 selects the first list, backed by
     * egressModel, and 1 selects the second, backed by forbiddenModel.
     */
    public static int BRIDGE_PORT_1 = 0;
    public static int BRIDGE_PORT_2 = 1;
    ActionServlet actionServlet;
    WindowsCloseListener closeListener;
    Device device;
    JPanel panel1;
    BorderLayout borderLayout1;
    TitledBorder titledBorder1;
    JButton applyButton;
    JButton cancelButton;
    FlowLayout flowLayout1;
    JPanel jPanel1;
    JPanel jPanel2;
    XYLayout xYLayout1;
    JLabel jLabel1;
    JLabel jLabel2;
    JScrollPane jScrollPane1;
    JScrollPane jScrollPane2;
    V3600BridgeList bridgePort1;
    V3600BridgeList bridgePort2;
    JLabel bridgePortLabel1;
    JLabel bridgePortLabel2;
    JNumberField vlanTextField;
    JMacAddressField macAddressField;
    /**
     * initGUI fills both models from the same bridge table rows, so the two lists start with
     * identical ports.
     */
    V3600BridgePortsListModel egressModel;
    V3600BridgePortsListModel forbiddenModel;
    /**
     * Set true only after a successful bridge table fetch and false after a RemoteException; an
     * SNMP error leaves it unchanged.
     */
    boolean isLink;

    public VlanMacBridgeDialog() {
        this(null, "", false, null);
    }

    public VlanMacBridgeDialog(Frame frame, String title, boolean modal,Device device) {
        super(frame, title, modal);
        actionServlet = GlobalDataManager.getInstance().getActionServlet();
        closeListener = null;
        this.device = null;
        panel1 = new JPanel();
        borderLayout1 = new BorderLayout();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        applyButton = new JButton();
        cancelButton = new JButton();
        flowLayout1 = new FlowLayout();
        xYLayout1 = new XYLayout();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        bridgePortLabel1 = new JLabel();
        bridgePortLabel2 = new JLabel();
        // The bounds 1.0 and 4094.0 match the usable 802.1Q VLAN ID range.
        vlanTextField = new JNumberField(0, 4, 1.0, 4094.0, false);
        macAddressField = new JMacAddressField();
        jScrollPane1 = new JScrollPane();
        jScrollPane2 = new JScrollPane();
        egressModel = new V3600BridgePortsListModel();
        forbiddenModel = new V3600BridgePortsListModel();
        bridgePort1 = new V3600BridgeList(egressModel);
        bridgePort2 = new V3600BridgeList(forbiddenModel);
        isLink = false;
        // Any exception during setup, including a NumberFormatException from parsing the bridge
        // table, is printed and swallowed, so the dialog may still open partly built.
        try {
            // This must be assigned before initGUI runs, because initGUI reads the device's IP,
            // read community and SNMP port.
            this.device = device;
            jbInit();
            initGUI();
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // 400x520 is the height that fits both port lists; setBridgePort resizes the dialog
            // later.
            EMSClientUtil.initDialog(this, 400, 520 , closeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "");
        panel1.setLayout(borderLayout1);
        applyButton.setText("Apply");
        applyButton.addActionListener(new VlanMacBridgeDialog_applyButton_actionAdapter(this));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new VlanMacBridgeDialog_cancelButton_actionAdapter(this));
        jPanel2.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jPanel1.setBorder(titledBorder1);
        jPanel1.setLayout(xYLayout1);
        jLabel1.setText("VLAN:");
        jLabel2.setText("Mac Address:");
        this.getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jLabel1, new XYConstraints(5, 20, 75, 25));
        jPanel1.add(jLabel2, new XYConstraints(5, 55, 75, 25));
        jPanel1.add(bridgePortLabel1, new XYConstraints(5, 90, 75, 25));
        jPanel1.add(bridgePortLabel2, new XYConstraints(5, 265, 100, 25));
        jPanel1.add(vlanTextField, new XYConstraints(125, 20, 200, 25));
        jPanel1.add(macAddressField, new XYConstraints(125, 55, 200, 25));
        jPanel1.add(jScrollPane1, new XYConstraints(125, 90, 200, 160));
        jPanel1.add(jScrollPane2, new XYConstraints(125, 265, 200, 160));
        jScrollPane1.getViewport().add(bridgePort1, null);
        jScrollPane2.getViewport().add(bridgePort2, null);
        panel1.add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(applyButton, null);
        jPanel2.add(cancelButton, null);

        // Bridge port lists stay hidden until setBridgePort is called
        jScrollPane1.setVisible(false);
        jScrollPane2.setVisible(false);
        bridgePortLabel1.setVisible(false);
        bridgePortLabel2.setVisible(false);
        bridgePort1.setVisible(false);
        bridgePort2.setVisible(false);
    }

    /**
     * Builds a request map naming BridgeTableAction for the device, runs it through the servlet,
     * and turns each response row into a port number for both lists. For example, a row whose
     * first column is "3" adds BridgePort(3) to each model.
     */
    void initGUI() {
        HashMap map = new HashMap();
        HashMap resultMap = null;
        map.put("IP", device.getIP());
        map.put("READ_COMMUNITY", device.getReadCommunity());
        map.put("SNMP_PORT", device.getSnmpPort());
        map.put("ACTION_NAME", "BridgeTableAction");
        try {
            resultMap = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendTableRequestAction", map);
            // An SNMP error flag of "TRUE" is rethrown as SnmpTimeOutException so that the catch
            // below reports it.
            if (resultMap.get("SNMP_ERROR").equals("TRUE")) {
                throw new SnmpTimeOutException();
            } else {
                String[][] response = (String[][]) resultMap.get("SNMP_RESPONSE");
                for (int i = 0; i < response.length; i++) {
                    egressModel.setBridgePort(new BridgePort(Integer.parseInt(response[i][0])));
                    forbiddenModel.setBridgePort(new BridgePort(Integer.parseInt(response[i][0])));
                }
                isLink = true;
            }
        } catch (RemoteException ex) {
            isLink = false;
            JOptionPane.showMessageDialog(this, "Can not connect to CMS Server!!\nPlease check CMS Server status!!\nOr contact with System Administrator!!\n", "CMS Client " + ClientConstants.VERSION, JOptionPane.WARNING_MESSAGE);
        } catch (SnmpTimeOutException ex) {
            JOptionPane.showMessageDialog(null, "Fail to get Data!\n" + "Error Status : " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reveals the chosen list and its label and applies the selection mode. The last call decides
     * the dialog size: port 1 gives 400x360, port 2 gives 400x520. Because the second list sits at
     * y 265, reveal it after the first. Any other port value changes nothing.
     */
    public void setBridgePort(int port, int type, String name) {
        if (port == BRIDGE_PORT_1) {
            jScrollPane1.setVisible(true);
            bridgePort1.setVisible(true);
            bridgePort1.setSelectionMode(type);
            bridgePortLabel1.setText(name);
            bridgePortLabel1.setVisible(true);
            this.setSize(400,360);
        }
        if (port == BRIDGE_PORT_2) {
            jScrollPane2.setVisible(true);
            bridgePort2.setVisible(true);
            bridgePort2.setSelectionMode(type);
            bridgePortLabel2.setText(name);
            bridgePortLabel2.setVisible(true);
            this.setSize(400,520);
        }
    }

    public void setMacAddress(String str) {
        macAddressField.setText(str);
    }

    /**
     * Listeners are stored under CallBackListener.class, the key that fireCallBackChanged matches.
     */
    public synchronized void addCallBackListener(CallBackListener l) {
        listenerList.add(CallBackListener.class, l);
    }

    /**
     * Destroy dialog and performs all necessary clean-up
     */
    public void dispose() {
        // Clearing the listeners first stops callbacks from keeping this dialog or its callers
        // reachable after it closes.
        EMSClientUtil.removeAllListener(this.listenerList);
        super.dispose();
    }

    /**
     * getListenerList returns alternating class and listener entries. Walking back two at a time
     * notifies the most recently added listener first. With two listeners the array has length 4,
     * so i takes 2, then 0.
     */
    public void fireCallBackChanged(CallBackEvent e) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CallBackListener.class) {
                ((CallBackListener) listeners[i + 1]).callBackPerformed(e);
            }
        }
    }

    /**
     * The event carries the selections of both lists even if one was never revealed. It also
     * carries the dialog under "DIALOG", so a listener can dispose it after a successful apply.
     */
    void applyButton_actionPerformed(ActionEvent e) {
        CallBackEvent callBackEvent = new CallBackEvent(this);
        callBackEvent.setParemeter("VLAN", vlanTextField.getText());
        callBackEvent.setParemeter("MAC_ADDRESS", macAddressField.getText());
        callBackEvent.setParemeter("BRIDGEPORT_1", bridgePort1.getSelectedBridgePorts());
        callBackEvent.setParemeter("BRIDGEPORT_2", bridgePort2.getSelectedBridgePorts());
        callBackEvent.setParemeter("DIALOG", this);
        fireCallBackChanged(callBackEvent);

    }

    /**
     * dispose also removes all callback listeners, so Cancel never fires a callback.
     */
    void cancelButton_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    /**
     * Remove the specified callback listener
     */
    public synchronized void removeCallBackListener(CallBackListener l) {
        listenerList.remove(CallBackListener.class, l);
    }
}
