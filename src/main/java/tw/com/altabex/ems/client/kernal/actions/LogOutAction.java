/*
 * Logs the user out after confirmation and then runs the login sequence again in the same process.
 * It sends the login time to the server, disposes and clears the main frame, and clears the
 * manager objects. It then shows a new login dialog and reads the connection flag from the client
 * data. Depending on that flag, it either rebuilds and shows the main frame or exits the JVM.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.EMSMainWindow;
import tw.com.altabex.ems.client.dialog.LoginDialog;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.mrtg.MrtgData;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.util.EMSClientUtil;


public class LogOutAction extends AbstractAction
{
    public LogOutAction()
    {
        putValue(Action.NAME, "Log Out");
        putValue(Action.SMALL_ICON, EMSClientUtil.getImageIcon("tbar_logout.png"));
        putValue(Action.SHORT_DESCRIPTION, "Log Out");
        putValue(Action.LONG_DESCRIPTION, "Log Out");
        putValue(Action.MNEMONIC_KEY, new Integer('T'));
        putValue(Action.ACTION_COMMAND_KEY, "LOG_OUT");
    }

    public void actionPerformed(ActionEvent e)
    {
        int logOut = JOptionPane.showConfirmDialog(EMSMainFrame.getInstance(),
                                                   "Are you sure to logout EMS?",
                                                   "EMS Logout",
                                                   JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.INFORMATION_MESSAGE);
        // 0 is JOptionPane.YES_OPTION, so choosing No or closing the confirm dialog leaves
        // everything as it was.
        if (logOut == 0)
        {
            HashMap logoutMap = new HashMap();
            // The server logout action receives this client's recorded login time under
            // "LOGIN_TIME". A RemoteException is ignored, so the local teardown still runs when
            // the server cannot be reached.
            logoutMap.put("LOGIN_TIME",new Long(ClientConstants.LOGIN_TIME));

            ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
            try
            {
                actionServlet.execute("tw.com.altabex.server.servlet.actions.LogoutAction",logoutMap);
            }
            catch(RemoteException re)
            {
            }
            // EXIT_ON_CLOSE is set before dispose. The main frame and the data, alarm, element and
            // security managers are each cleared before the new login is offered.
            EMSMainFrame.getInstance().setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
            EMSMainFrame.getInstance().dispose();
            EMSMainFrame.getInstance().clear();
            GlobalDataManager.getInstance().clear();
            AlarmManager.getInstance().clear();
            ElementManager.getInstance().clear();
            EMSSecurityManager.getInstance().clear();



            System.gc();

            // The connection flag is read only after the login dialog's show() returns, and the
            // value found under "ISCONNECTED" then decides which path follows.
            LoginDialog loginDialog = new LoginDialog();
            loginDialog.show();

            GlobalDataManager data = GlobalDataManager.getInstance();

            // A new, never-shown AWT frame serves as the MediaTracker's component. Waiting on ID 0
            // blocks until the splash image has finished loading, so EMSMainWindow gets the image
            // only after that. An interruption only prints its stack trace.
            java.awt.Frame mediaframe = new java.awt.Frame();
            java.awt.MediaTracker mediatracker = new java.awt.MediaTracker(mediaframe);
            java.awt.Image image = java.awt.Toolkit.getDefaultToolkit().getImage("images/EMS_index.jpg");
            mediatracker.addImage(image, 0);
            try
            {
                mediatracker.waitForID(0);
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }

            // A null flag exits with status 0 before the Boolean cast below can run. A false flag
            // ends the same way through the else branch.
            if(data.getClientData("ISCONNECTED") == null)
            {
                JOptionPane.showMessageDialog(null,
                                              "Thank you to use EMS System.",
                                              "EMS Client System" + ClientConstants.VERSION,
                                              JOptionPane.WARNING_MESSAGE);
                System.exit(0);
            }

            if(((Boolean)data.getClientData("ISCONNECTED")).booleanValue())
            {
                // The window built from the image stays up while alarms, elements and the MRTG
                // host are refreshed. It is disposed only after the main frame instance has been
                // fetched. XML-RPC and IO failures while setting the host are ignored.
                EMSMainWindow emsMainWindow = new EMSMainWindow(image, 450, 350);

                AlarmManager.getInstance().refreshAlarmData();
                ElementManager.getInstance().refresh();
                try
                {
                    MrtgData.getInstance().setHost(ClientConstants.SERVER);
                }
                catch(org.apache.xmlrpc.XmlRpcException ex)
                {
                }
                catch(IOException ex)
                {
                }

                EMSMainFrame emsFrame = EMSMainFrame.getInstance();

                emsMainWindow.dispose();

                java.awt.Dimension scrSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
                java.awt.Dimension frmSize = emsFrame.getSize();
                // The size is clamped to the screen before the frame is placed at the origin and
                // maximized. For example, a 900-pixel-high frame on a 768-pixel screen becomes
                // 738.
                if(frmSize.height > scrSize.height)
                {
                    frmSize.height = scrSize.height - 30;
                }
                if(frmSize.width > scrSize.width)
                {
                    frmSize.width = scrSize.width;
                }

                emsFrame.setSize(frmSize);
                emsFrame.setLocation(0, 0);
                emsFrame.setExtendedState(java.awt.Frame.MAXIMIZED_BOTH);
                emsFrame.setVisible(true);
            }
            else
            {
                JOptionPane.showMessageDialog(null,
                                              "Thank you to use EMS System.",
                                              "Element Client System " + ClientConstants.VERSION,
                                              JOptionPane.WARNING_MESSAGE);
                System.exit(0);
            }
        }
    }

}
