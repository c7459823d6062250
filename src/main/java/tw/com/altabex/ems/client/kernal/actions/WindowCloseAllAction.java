package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * Closes every open internal frame the way WindowCloseAction closes the selected one.
 */
public class WindowCloseAllAction extends AbstractAction {

	public WindowCloseAllAction(){
		putValue(Action.NAME, "Close All");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_closeall.png"));
		putValue(Action.SHORT_DESCRIPTION, "Close All");
		putValue(Action.LONG_DESCRIPTION, "Close All");	
		putValue(Action.MNEMONIC_KEY, new Integer('T'));
		putValue(Action.ACTION_COMMAND_KEY,"CLOSE_ALL");		
	}

	public void actionPerformed(ActionEvent e) {
		// The frames array is a snapshot taken once by getAllFrames. Each visible frame is made
		// the desktop's selected frame, and then a new WindowCloseAction closes that selected
		// frame.
		JDesktopPane desktop = EMSMainFrame.getInstance().getDesktopPane();
		JInternalFrame[] frames = desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++) {
			// Hidden frames are skipped, so their menu items are not removed twice. The frame must
			// be selected before the close runs, or the close would act on another frame.
			if (frames[i].isVisible()) {
				desktop.setSelectedFrame(frames[i]);
				new WindowCloseAction().actionPerformed(e);
			}
		}
	}
}
