/*
 * Hosts one file-transfer panel in a singleton internal frame titled "Firmware Upload". The
 * instance is built eagerly when the class initializes. Building it configures the panel with the
 * server host from GlobalDataManager and credentials from ClientConstants, registers it in
 * CoActiveMap.progress and starts it. The panel is ended and unregistered only in
 * this_internalFrameClosed. A radio item in the main Windows menu follows activation and closing,
 * as in the alarm frame.
 */
package tw.com.altabex.ems.client.frame;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.InternalFrameEvent;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.ftp.ftp.FtpConnect;
import tw.com.altabex.ems.client.ftp.swing.JFtpCopy;
import tw.com.altabex.ems.client.ftp.util.CoActiveMap;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;

public class FTPInternalFrame extends DefaultInternalFrame{

	JPanel contentPane=null;
	JFtpCopy ftpPanel = new JFtpCopy();
	/**
	 * Built during class initialization, so SERVER_HOST must already be in GlobalDataManager's
	 * client data when the class is first used.
	 */
	private static FTPInternalFrame instance=new FTPInternalFrame();
	JMenuItem menuItem=null;
	private FTPInternalFrame() {

		    super("Firmware Upload",
		          true, //resizable
		          true, //closable
		          true, //maximizable
		          true);//iconifiable


		    // Hides rather than disposes on close, so the singleton can be shown again.
		    setDefaultCloseOperation(HIDE_ON_CLOSE);
		    // jbInit later sets 680x530, which is the size that stays.
		    setSize(700,500);
		    try {
		      jbInit();
		    }
		    catch(Exception e) {
		      e.printStackTrace();
		    }


     }

     public static FTPInternalFrame getInstance(){

    	   return instance;

       }

     public JMenuItem getMenuItem(){

        return menuItem;
       }


		private void jbInit() throws Exception
		  {
			    contentPane=(JPanel)this.getContentPane();
			                this.addInternalFrameListener(new FTPInternalFrame_this_internalFrameAdapter(this));
			    this.setSize(680, 530);
			    menuItem= new JRadioButtonMenuItem(getTitle());
			    menuItem.addActionListener(new FTPInternalFrame_menuItem_actionAdapter(this));
			    // The host comes from the client data key SERVER_HOST; user and password come from
			    // the ftp.user and ftp.password properties.
			    String server=(String) GlobalDataManager.getInstance().getClientData("SERVER_HOST");
				ftpPanel.setConfig(new FtpConnect(server,"tftp",ClientConstants.getProperty("ftp.user"),ClientConstants.getProperty("ftp.password")));
				// Clears the shared static terminate flag and registers the panel in the shared
				// progress map, keyed and valued by itself, before the panel starts.
				CoActiveMap.terminate=false;
				CoActiveMap.progress.put(ftpPanel,ftpPanel);
				contentPane.add(ftpPanel);
				// Runs once per instance, during construction.
				ftpPanel.start();


		  }

		   /**
		    * Brings this frame to the front from the Windows menu, deselecting the frame that was
		    * selected; a vetoed selection or de-iconify is ignored.
		    */
		   void menuItem_actionPerformed(ActionEvent e) {
		      EMSMainFrame.getInstance().setSelectedMainPanel();
		      JDesktopPane desktop = EMSMainFrame.getInstance().getDesktopPane();
		      JInternalFrame selected = desktop.getSelectedFrame();
		      desktop.setSelectedFrame(this);
		      if (selected!=null) {
		        desktop.getDesktopManager().deactivateFrame(selected);
		      }
		      desktop.getDesktopManager().activateFrame(this);
		      try {
		        if (selected != null)
		          selected.setSelected(false);
		        this.setSelected(true);
		        this.setIcon(false);
		      }
		      catch (PropertyVetoException ex) {}
		    }

		     /**
		      * Puts the item in the Windows menu and its button group and marks it selected.
		      */
		     void this_internalFrameActivated(InternalFrameEvent e) {
		       EMSMainFrame.getInstance().setWindowsMenu(menuItem);
		        EMSMainFrame.getInstance().getWindowsGroup().add(menuItem);
		        menuItem.setSelected(true);
		     }

		     /**
		      * Besides removing the menu item, ends the panel and drops it from the shared
		      * progress map.
		      */
		     void this_internalFrameClosed(InternalFrameEvent e) {
		       JMenu menu=  EMSMainFrame.getInstance().getWindowsMenu();
		       menu.remove(menuItem);
		       EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
		       ftpPanel.end();
		        CoActiveMap.progress.remove(ftpPanel);

		     }

		     /**
		      * Removes only the menu item; the panel keeps running.
		      */
		     void this_internalFrameClosing(InternalFrameEvent e) {
		      JMenu menu=  EMSMainFrame.getInstance().getWindowsMenu();
		      menu.remove(menuItem);
		      EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
		     }




}
