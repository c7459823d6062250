/*
 * Shows a DeviceMainPanel for one device in an internal frame that has no Windows menu item.
 * Activating the frame stores its device as CURRENT_DEVICE in the global client data. Activation,
 * closing and closed events are passed on to callback listeners as FRAME_ACTIVATED, FRAME_CLOSING
 * and FRAME_CLOSED. Once FRAME_CLOSED has been sent, all listeners are removed and the global
 * focus owner is cleared.
 */
package tw.com.altabex.ems.client.frame;

import java.awt.BorderLayout;

import javax.swing.FocusManager;
import javax.swing.JMenuItem;
import javax.swing.event.InternalFrameEvent;

import org.jgraph.utils.gui.LocaleChangeAdapter;
import org.jgraph.utils.gui.PositionManager;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.device.DeviceMainPanel;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.util.EMSClientUtil;

public class DeviceInnerInternalFrame extends DefaultInternalFrame {
	BorderLayout borderLayout1 = new BorderLayout();

	private Device device = null;
	DeviceMainPanel main = null;

	public DeviceInnerInternalFrame(Device _device) {
		// _device must not be null, because its display name is read for the title before anything
		// else.
		super(_device.getDisplayName(), true, true, true, true);
		device = _device;
		main = new DeviceMainPanel(device);

		setDefaultCloseOperation(HIDE_ON_CLOSE);
		// Width is fixed at 680, and height is the screen height minus 241 pixels.
		setSize(680, new Double(this.getToolkit().getScreenSize().getHeight()).intValue() - 241);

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
		// Returning null keeps this frame out of the Windows menu.
		return null;
	}

	void jbInit() throws Exception {
		getContentPane().setLayout(borderLayout1);
		addInternalFrameListener(new DeviceInnerInternalFrame_this_internalFrameAdapter(this));
		getContentPane().add(main, BorderLayout.CENTER);
		// The panel is initialised after it is added to the content pane.
		main.init();
	}

	void this_internalFrameActivated(InternalFrameEvent e) {

		// Other parts of the client can find the device being viewed under the key CURRENT_DEVICE.
		GlobalDataManager.getInstance().setClientData("CURRENT_DEVICE", device);
		CallBackEvent cbe = new CallBackEvent(this, "FRAME_ACTIVATED");
		fireCallBackChanged(cbe);

	}

	void this_internalFrameClosed(InternalFrameEvent e) {

		EMSMainFrame.getInstance().getWindowsMenu();
		// Unregisters the frame from the locale and position managers.
		LocaleChangeAdapter.removeContainer(DeviceInnerInternalFrame.this);
		PositionManager.removeComponent(DeviceInnerInternalFrame.this);

		CallBackEvent cbe = new CallBackEvent(this, "FRAME_CLOSED");
		fireCallBackChanged(cbe);

		// Listeners are removed only after FRAME_CLOSED is fired, so they still receive that final
		// event.
		EMSClientUtil.removeAllListener(listenerList);

		FocusManager fm = FocusManager.getCurrentManager();
	    fm.clearGlobalFocusOwner();
		
	}

	void this_internalFrameClosing(InternalFrameEvent e) {
		// The frame is hidden before FRAME_CLOSING is sent, so listeners see it already invisible.
		setVisible(false);
		CallBackEvent cbe = new CallBackEvent(this, "FRAME_CLOSING");
		fireCallBackChanged(cbe);


	}

}
