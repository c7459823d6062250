/*
 * Opens the MIB browser by constructing a new EMSMainMibBrowser each time the action fires and
 * showing it.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainMibBrowser;
import tw.com.altabex.framework.util.EMSClientUtil;

public class MibBrowserViewAction extends AbstractAction {
  public MibBrowserViewAction() {
      putValue(Action.NAME, "MIB Browser");
      putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_mibbrowser.png"));
      putValue(Action.SHORT_DESCRIPTION, "mib browser");
      putValue(Action.LONG_DESCRIPTION, "mib browser");
      putValue(Action.MNEMONIC_KEY, new Integer('T'));
      putValue(Action.ACTION_COMMAND_KEY, "MIB_BROWSER");
  }

  /**
   * No reference is kept after show(), so the action holds no state between runs.
   */
  public void actionPerformed(ActionEvent e) {
      EMSMainMibBrowser mibBrowser = new EMSMainMibBrowser();
      mibBrowser.show();
  }
}
