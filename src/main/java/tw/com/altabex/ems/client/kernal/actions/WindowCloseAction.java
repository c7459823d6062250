package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Hides the selected internal frame and removes its entry from the Windows menu and from its
 * group.
 */
public class WindowCloseAction extends AbstractAction {

	public WindowCloseAction(){
		putValue(Action.NAME, "Close");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_close.png"));
		putValue(Action.SHORT_DESCRIPTION, "Close");
		putValue(Action.LONG_DESCRIPTION, "Close");	
		putValue(Action.MNEMONIC_KEY, new Integer('T'));
		putValue(Action.ACTION_COMMAND_KEY,"Close");		
	}

	public void actionPerformed(ActionEvent e) {
		JDesktopPane desktop = EMSMainFrame.getInstance().getDesktopPane();
		JInternalFrame frame = desktop.getSelectedFrame();
		
		if (frame != null) {
			// The frame is only hidden here, not disposed. It is deselected first, so that opening
			// it again activates it and puts it back in the menu.
			try {
				frame.setSelected(false);
			} catch (PropertyVetoException ex) {
			}
			frame.hide();
			JMenu jm = EMSMainFrame.getInstance().getWindowsMenu();
			// The selected frame is cast to DefaultInternalFrame to get its menu item. The same
			// item is removed from both the menu and the group.
			jm.remove(((DefaultInternalFrame)frame).getMenuItem());
			EMSMainFrame.getInstance().getWindowsGroup().remove(((DefaultInternalFrame)frame).getMenuItem());
		}
		
		// reset UI
		desktop.updateUI();
	}
}
