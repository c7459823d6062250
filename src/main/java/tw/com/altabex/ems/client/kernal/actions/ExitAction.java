/*
 * Ends the client after the user confirms. It asks the server to run a logout action with the
 * login time, disposes the main frame's internal frames and shows a farewell message. It then
 * saves the client settings and exits the JVM. Choosing No or closing the dialog leaves everything
 * running.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ExitAction extends AbstractAction {

    public ExitAction() {
        putValue(NAME, "Exit");
        putValue(SMALL_ICON, EMSClientUtil.getImageIcon("tbar_exit.png"));
        putValue(SHORT_DESCRIPTION, "Exit");
        putValue(LONG_DESCRIPTION, "Exit");
        putValue(MNEMONIC_KEY, new Integer('T'));
        putValue(ACTION_COMMAND_KEY, "EXIT");
    }

    public void actionPerformed(ActionEvent e) {
        int option = JOptionPane.showConfirmDialog(EMSMainFrame.getInstance(),
                "Are you sure to exit EMS?",
                "EMS Exit",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
        // Only YES_OPTION proceeds; NO_OPTION and the CLOSED_OPTION returned when the dialog is
        // dismissed both skip the whole shutdown.
        if (option == JOptionPane.YES_OPTION) {
            HashMap request = new HashMap();
            request.put("LOGIN_TIME",
                    new Long(ClientConstants.LOGIN_TIME));
            ActionServlet actionServlet =
                    GlobalDataManager.getInstance().getActionServlet();
            try {
                actionServlet.execute(
                        "tw.com.altabex.server.servlet.actions.LogoutAction",
                        request);
            } catch (RemoteException re) {
            }
            EMSMainFrame.getInstance().disposeInternalFrame();

            JOptionPane.showMessageDialog(EMSMainFrame.getInstance(),
                    "Thank you to use EMS System.",
                    "EMS Client System " + ClientConstants.VERSION,
                    JOptionPane.WARNING_MESSAGE);
            // The save must come before System.exit, because nothing after exit runs.
            ClientConstants.save();
            System.exit(0);
        }
    }
}
