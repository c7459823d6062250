/*
 * Shows a device's settings as a function tree on the left of a split pane and a content area on
 * the right, with a status line underneath. Construction lays out the fixed parts;
 * functionTreeInit later loads the tree from a per-type XML file and adds the default content
 * panel named in it. The content area overlays a button bar whose Device Status button sends a
 * callback asking the enclosing view to return to the status card.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import com.borland.jbcl.layout.OverlayLayout2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.tree.EMSTree;
import tw.com.altabex.framework.tree.EMSTreeFactory;

/**
 * 
 * DeviceManagerPanel
 * This panel is a tree structure setting panel that manager device setting
 */
public class DeviceManagerPanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JSplitPane jSplitPane1 = new JSplitPane();
    JPanel contentPanel;
    JScrollPane jScrollPane1;
    EMSTree functionTree;
    JLabel jLabel1;
    OverlayLayout2 overlayLayout21;
    JPanel jPanel1;
    BorderLayout borderLayout2;
    JPanel jPanel2;
    Device device;
    JButton statusButton;
    JPanel btnPanel;
    FlowLayout flowLayout2;

    /**
     * device is the GlobalDataManager "CURRENT_DEVICE" at the time of construction, not a device
     * passed in. jPanel2 stays null until functionTreeInit runs, which DeviceMainPanel calls when
     * it first shows this card.
     */
    public DeviceManagerPanel() {
        jScrollPane1 = new JScrollPane();
        functionTree = new EMSTree();
        jLabel1 = new JLabel();
        contentPanel = new JPanel();
        overlayLayout21 = new OverlayLayout2();
        jPanel1 = new JPanel();
        borderLayout2 = new BorderLayout();
        btnPanel = new JPanel();
        statusButton = new JButton();
        flowLayout2 = new FlowLayout();
        jPanel2 = null;
        device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void functionTreeInit() {
        // Without a current device the tree file for type V3300 is used, so the path read is
        // conf/V3300/DeviceManagerTree.xml, relative to the working directory.
        String type = "V3300";
        if (this.device != null)
            type = this.device.getDeviceTypeName();
        HashMap treeMap = null;
        try {
            // The factory fills functionTree from the XML and returns a map whose ACTION entry
            // names the default content panel class, which needs an accessible no-argument
            // constructor.
            treeMap = EMSTreeFactory.getInstance().setEMSTree(functionTree,
                new FileReader("conf/" + type + "/DeviceManagerTree.xml"));
        } catch (FileNotFoundException ex) {
        }
        functionTree.activeRootNode();
        functionTree.setStatus(jLabel1);
        functionTree.setContentPane(contentPanel);
        try {
            jPanel2 = (JPanel) Class.forName(((String)treeMap.get("ACTION"))).newInstance();
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        }
        // Index 1 is valid only because jbInit already put jPanel1 at index 0; adding at an index
        // past the component count throws IllegalArgumentException. Setting jPanel2 is what stops
        // DeviceMainPanel from running this method again.
        contentPanel.add(jPanel2, 1);//default interface of right content panel.
    }
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        jLabel1.setBorder(BorderFactory.createLoweredBevelBorder());
        // In the south slot BorderLayout uses only the preferred height, so the label is 20 pixels
        // tall and spans the full width regardless of the 4.
        jLabel1.setPreferredSize(new Dimension(4, 20));
        jLabel1.setText("Device Manager");
        contentPanel.setLayout(overlayLayout21);
        jPanel1.setLayout(borderLayout2);
        btnPanel.setLayout(flowLayout2);
        btnPanel.setDebugGraphicsOptions(0);
        btnPanel.setOpaque(false);
        statusButton.setOpaque(false);
        statusButton.setText("Device Status");
        statusButton.addActionListener(new DeviceManagerPanel_statusButton_actionAdapter(this));
        flowLayout2.setAlignment(FlowLayout.LEFT);
        // jPanel1, btnPanel and the button are non-opaque so the content overlaid with them in
        // contentPanel stays visible beneath the button bar.
        jPanel1.setOpaque(false);
        this.add(jSplitPane1, BorderLayout.CENTER);
        this.add(jLabel1, BorderLayout.SOUTH);
        jSplitPane1.add(jScrollPane1, JSplitPane.LEFT);
        jSplitPane1.add(contentPanel, JSplitPane.RIGHT);
        contentPanel.add(jPanel1, 0);
        jPanel1.add(btnPanel, BorderLayout.SOUTH);
        btnPanel.add(statusButton, null);
        jScrollPane1.getViewport().add(functionTree, null);
        // The tree column starts 150 pixels wide.
        jSplitPane1.setDividerLocation(150);
    }

    /**
     * Tells the device's internal frame, or else the document the view is embedded in (looked up
     * in GlobalDataManager under DeviceMainPanel), to show the status card.
     */
    void statusButton_actionPerformed(ActionEvent e) {
        // DeviceStatusPanel is the card name DeviceMainPanel.switchDevicePanel matches to show the
        // status view.
        CallBackEvent event = new CallBackEvent(this, "DeviceStatusPanel");
        event.setParemeter("ACTIVE_PANEL", "DeviceStatusPanel");
        if (getRootPane().getParent() instanceof DefaultInternalFrame)
            ((DefaultInternalFrame) getRootPane().getParent()).fireCallBackChanged(event);
        else //embedded into EMS
            ((EMSDocumentComponent) GlobalDataManager.getInstance().getClientData(getParent())).fireCallBackChanged(event);
    }
}
