/*
 * Calls cascadeFrame on the EMSMainFrame instance each time the action fires. The action holds no
 * state of its own and sets the T mnemonic and the tbar_Cascade.png icon.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.framework.util.EMSClientUtil;

public class WindowCascadeAction extends AbstractAction {

	public WindowCascadeAction(){
		putValue(Action.NAME, "Cascade");
		putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_Cascade.png"));
		putValue(Action.SHORT_DESCRIPTION, "Cascade");
		putValue(Action.LONG_DESCRIPTION, "Cascade");	
		putValue(Action.MNEMONIC_KEY, new Integer('T'));
		putValue(Action.ACTION_COMMAND_KEY,"CASCADE");		
	}

	public void actionPerformed(ActionEvent e) {
		EMSMainFrame.getInstance().cascadeFrame();
	}
}
