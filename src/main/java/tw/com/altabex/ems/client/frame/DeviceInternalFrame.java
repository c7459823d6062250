/*
 * Shows a DeviceMainPanel for one device in an internal frame that also has a radio item in the
 * main frame's Windows menu. Choosing the item brings this frame to the front. Activation
 * registers and selects the item, stores the device as CURRENT_DEVICE and fires FRAME_ACTIVATED.
 * Closing and closed both remove the item, then fire FRAME_CLOSING or FRAME_CLOSED to the callback
 * listeners.
 */
package tw.com.altabex.ems.client.frame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.InternalFrameEvent;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.device.DeviceMainPanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.lisener.CallBackEvent;

public class DeviceInternalFrame extends DefaultInternalFrame {
	BorderLayout borderLayout1 = new BorderLayout();

	private Device device = null;
	DeviceMainPanel main = null;
	JMenuItem menuItem = null;

	public DeviceInternalFrame(Device _device) {
		// _device must not be null, since its display name is read for the title.
		super(_device.getDisplayName(), true, true, true, true);
		device = _device;
		main = new DeviceMainPanel(device);

		setDefaultCloseOperation(HIDE_ON_CLOSE);
		// Height is the screen height minus 248 pixels, 7 pixels shorter than
		// DeviceInnerInternalFrame.
		setSize(680, new Double(this.getToolkit().getScreenSize().getHeight()).intValue() - 248);
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Device getDevice() {
		return device;
	}

	@Override
	public JMenuItem getMenuItem() {
		return menuItem;
	}

	void jbInit() throws Exception {
		getContentPane().setLayout(borderLayout1);
		addInternalFrameListener(new DeviceInternalFrame_this_internalFrameAdapter(this));
		getContentPane().add(main, BorderLayout.CENTER);
		main.init();
		// The menu item is created only after the panel is initialised. The Windows menu gets it
		// on the first activation.
		menuItem = new JRadioButtonMenuItem(this.getTitle());
		menuItem.addActionListener(new DeviceInternalFrame_menuItem_actionAdapter(this));
	}

	/**
	 * setSelectedMainPanel is called on the main frame before the desktop switch. The current
	 * frame is then deactivated and deselected, and this frame is activated, selected and
	 * de-iconified.
	 */
	void menuItem_actionPerformed(ActionEvent e) {
		((EMSMainFrame) EMSMainFrame.getInstance()).setSelectedMainPanel();
		JDesktopPane desktop = ((EMSMainFrame) EMSMainFrame.getInstance()).getDesktopPane();
		JInternalFrame iFrame = desktop.getSelectedFrame();
		desktop.setSelectedFrame(this);

		if (iFrame != null) {
			desktop.getDesktopManager().deactivateFrame(iFrame);
		}
		desktop.getDesktopManager().activateFrame(this);

		try {
			if (iFrame != null) {
				iFrame.setSelected(false);
			}
			this.setSelected(true);
			this.setIcon(false);
		} catch (PropertyVetoException ex) {
		}
	}

	/**
	 * The menu item is registered before CURRENT_DEVICE is set and before listeners are told.
	 */
	void this_internalFrameActivated(InternalFrameEvent e) {
		((EMSMainFrame) EMSMainFrame.getInstance()).setWindowsMenu(menuItem);
		((EMSMainFrame) EMSMainFrame.getInstance()).getWindowsGroup().add(menuItem);
		menuItem.setSelected(true);

		GlobalDataManager.getInstance().setClientData("CURRENT_DEVICE", device);
		CallBackEvent cbe = new CallBackEvent(this, "FRAME_ACTIVATED");
		fireCallBackChanged(cbe);

	}

	/**
	 * Removes the menu item again in case the closing handler did not run first, then fires
	 * FRAME_CLOSED.
	 */
	void this_internalFrameClosed(InternalFrameEvent e) {

		JMenu windowMenu = ((EMSMainFrame) EMSMainFrame.getInstance()).getWindowsMenu();
		windowMenu.remove(menuItem);
		((EMSMainFrame) EMSMainFrame.getInstance()).getWindowsGroup().remove(menuItem);
		CallBackEvent cbe = new CallBackEvent(this, "FRAME_CLOSED");
		fireCallBackChanged(cbe);
	}

	/**
	 * The item is removed and the frame hidden before FRAME_CLOSING is fired.
	 */
	void this_internalFrameClosing(InternalFrameEvent e) {
		JMenu windowMenu = ((EMSMainFrame) EMSMainFrame.getInstance()).getWindowsMenu();
		windowMenu.remove(menuItem);
		((EMSMainFrame) EMSMainFrame.getInstance()).getWindowsGroup().remove(menuItem);
		setVisible(false);
		CallBackEvent cbe = new CallBackEvent(this, "FRAME_CLOSING");
		fireCallBackChanged(cbe);

	}

}
