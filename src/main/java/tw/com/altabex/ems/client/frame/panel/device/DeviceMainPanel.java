/*
 * Hosts one device's view as a card stack of a status panel, a tree-based manager panel and a
 * progress panel, and switches between them on callback events. The status panel class is chosen
 * at run time from the device's type name and built by reflection. Callers construct it with a
 * Device, place it in its frame or register it with GlobalDataManager, then call init, which
 * builds the status panel, adds the three cards and subscribes to the owner's callbacks;
 * switchDevicePanel then shows cards, starts progress, or opens the device's address in a web
 * browser.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import com.Ostermiller.util.Browser;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JPanel;

import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.lisener.CallBackEvent;

/**
 * 
 * DeviceMainPanel
 * This panel is internal frame main panel that will be put every device internal content panel
 * Internal frame is for every device Window, this panel for every Device
 */
public class DeviceMainPanel extends JPanel {
    CardLayout cardLayout1 = new CardLayout();
    /**
     * Cached Class for Device, loaded on first use by deviceInit and shared by all instances
     * because it is static.
     */
    static Class kernalDeviceClass;
    Device device = null;
    DeviceManagerPanel manager;
    DeviceProcessPanel processPanel;
    JPanel status = null;

    public DeviceMainPanel(Device aDevice) {
        manager = new DeviceManagerPanel();
        processPanel = new DeviceProcessPanel();
        device = aDevice;
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError, an Error that the catch of Exception in
     * deviceInit and init does not catch, so it propagates out of init.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    void deviceInit() {
        String s = "tw.com.altabex.ems.client.frame.panel.device.";
        // For a device type name of V3300 the class loaded is
        // tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel, which must declare
        // a constructor taking exactly a Device; on any Exception the trace is printed and status
        // stays null.
        s = s + device.getDeviceTypeName() + "DeviceStatusPanel";
        try {
            Class deviceClass = Class.forName(s);
            Class temp[] = new Class[1];
            temp[0] = kernalDeviceClass != null ? kernalDeviceClass : (kernalDeviceClass = classForName("tw.com.altabex.ems.client.kernal.Device"));
            java.lang.reflect.Constructor constructor = deviceClass.getDeclaredConstructor(temp);
            status = (JPanel) constructor.newInstance(new Object[] { device });
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    public void init() {
        try {
            deviceInit();
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Must run after the panel has a root pane or has been registered in GlobalDataManager,
     * because it subscribes to the owning frame or document so that its callbacks reach
     * switchDevicePanel; the status panel must extend DeviceStatusPanel, since panelInit is called
     * through that type.
     */
    void jbInit() throws Exception {
        setPreferredSize(new Dimension(675, 525));
        setLayout(cardLayout1);
        // These three card names are the ones switchDevicePanel shows; the status card, added
        // first, is the one visible initially.
        add(status, "DeviceStatusPanel");
        add(manager, "DeviceManagerPanel");
        add(processPanel, "DeviceProcessPanel");
        
        if (this.getRootPane() != null) {
            DefaultInternalFrame ownFrame = (DefaultInternalFrame) getRootPane().getParent();
            ownFrame.addCallBackListener(new DeviceMainPanel_SwitchDevicePanel_actionAdapter(this));
            ((DeviceStatusPanel) status).panelInit();
        }
        else {
            EMSDocumentComponent ownFrame = (EMSDocumentComponent) GlobalDataManager.getInstance().getClientData(this);
            ownFrame.addCallBackListener(new DeviceMainPanel_SwitchDevicePanel_actionAdapter(this));
            ((DeviceStatusPanel) status).panelInit();
        }
    }

    /**
     * Unknown target names do nothing. Commit and reboot both show the process card and read
     * MIN_VALUE, MAX_VALUE and UPDATE_INTERVAL from the event as Integers, differing only in the
     * message shown.
     */
    public void switchDevicePanel(String targetPanel, CallBackEvent e) {
        if (targetPanel.equals("DeviceStatusPanel"))
            cardLayout1.show(this, "DeviceStatusPanel");
        else if (targetPanel.equals("DeviceManagerPanel")) {
            if (manager.jPanel2 == null) // the function tree is loaded when the card is first shown
                manager.functionTreeInit();
            cardLayout1.show(this, "DeviceManagerPanel");
        }
        else if (targetPanel.equals("DeviceManagerBrowser")) {//open browser
        	Browser.init();
        	try {
				Browser.displayURL("http://"+device.getIP());
			} catch (IOException e1) {
			}
        }
        else if (targetPanel.equals("DeviceCommitPanel")) {//commit event
            cardLayout1.show(this, "DeviceProcessPanel");
            Integer min = (Integer) e.getParemeter("MIN_VALUE");
            Integer max = (Integer) e.getParemeter("MAX_VALUE");
            Integer interval = (Integer) e.getParemeter("UPDATE_INTERVAL");
            processPanel.setMessage("System is committing configuration. Please wait......");
            processPanel.startProgressBar(min, max, interval);
        } else if (targetPanel.equals("DeviceRebootPanel")) {//reboot event
            cardLayout1.show(this, "DeviceProcessPanel");
            Integer min = (Integer) e.getParemeter("MIN_VALUE");
            Integer max = (Integer) e.getParemeter("MAX_VALUE");
            Integer interval = (Integer) e.getParemeter("UPDATE_INTERVAL");
            processPanel.setMessage("System is rebooting. Please wait......");
            processPanel.startProgressBar(min, max, interval);
        }
    }
}
