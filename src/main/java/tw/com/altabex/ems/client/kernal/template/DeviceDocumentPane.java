/*
 * Holds device view documents, each wrapping a DeviceMainPanel and titled with the device's
 * display name. Building the pane with a device opens that device's view at once.
 * DeviceViewPanelActive switches the main frame to the "Device" tab and reuses an open document if
 * one exists. Otherwise it fetches the Device from GlobalDataManager client data and opens a new
 * closable document. In both paths the panel is mapped to its document in GlobalDataManager before
 * devicePanel.init() runs.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JMenuItem;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.device.DeviceMainPanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;

public class DeviceDocumentPane extends EMSDocumentPane {
  Device device;

  public DeviceDocumentPane() {
  }

  public DeviceDocumentPane(Device device) {
    this.device = device;
    deviceInit();
  }

  public void DeviceViewPanelActive(String deviceName) {
    EMSMainFrame.getInstance().getMainPanel().setSelectedTab("Device");
    // Reuse is matched by deviceName, but new documents are named by getDisplayName(). A later
    // call finds the earlier document only when those two strings are equal.
    if (this.isDocumentOpened(deviceName)) {
      this.setActiveDocument(deviceName);
      return;
    }
    // The client data stored under deviceName must be a Device, since it is cast directly.
    Device device = (Device) GlobalDataManager.getInstance().getClientData(deviceName);
    DeviceMainPanel devicePanel = new DeviceMainPanel(device);
    EMSDocumentComponent document = new EMSDocumentComponent(devicePanel, device.getDisplayName(),
        device.getDisplayName());
    // The panel-to-document mapping is stored before init runs, in the same order as deviceInit.
    GlobalDataManager.getInstance().setClientData(devicePanel, document);
    devicePanel.init();
    document.setAllowClosing(true);
    document.setClosable(true);
    openDocument(document);
    setActiveDocument(device.getDisplayName());
  }

  public void deviceInit() {
    JMenuItem documentItem1 = new JMenuItem("Device View");
    documentItem1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        DeviceMainPanel devicePanel = new DeviceMainPanel(device);
        EMSDocumentComponent document = new EMSDocumentComponent(devicePanel, device.getDisplayName(),
            device.getDisplayName());
        document.setClosable(true);
        document.setAllowClosing(true);
        GlobalDataManager.getInstance().setClientData(devicePanel, document);
        devicePanel.init();
        openDocument(document);
        setActiveDocument(device.getDisplayName());
      }
    });
    // doClick runs the listener immediately, so the constructor opens the view for the given
    // device.
    documentItem1.doClick();
  }

  public Device getDevice() {
    return device;
  }

  public void propertyChange(PropertyChangeEvent event) {
    String key = event.getPropertyName();
    String oldValue = event.getPropertyName();

  }

  public void setDevice(Device device) {
    this.device = device;
  }

}
