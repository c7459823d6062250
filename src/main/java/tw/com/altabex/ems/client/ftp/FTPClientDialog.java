/*
 * Opens a modal dialog that hosts a file-copy panel connected to the server host with configured
 * credentials. While the dialog is open, the panel is registered in the shared CoActiveMap. Setup
 * resets the shared terminate flag, registers the panel, adds it to the dialog and starts it. The
 * close handlers end the panel and unregister it.
 */
package tw.com.altabex.ems.client.ftp;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import tw.com.altabex.ems.client.ftp.ftp.FtpConnect;
import tw.com.altabex.ems.client.ftp.swing.JFtpCopy;
import tw.com.altabex.ems.client.ftp.util.CoActiveMap;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class FTPClientDialog extends JDialog {

	BorderLayout borderLayout1;

	WindowsCloseListener closeListener;

	JFtpCopy ftpPanel = new JFtpCopy();

	public FTPClientDialog() {
		// Passes no owner frame and makes the dialog modal.
		this(null, "Firmware Upload", true);
	}

	public FTPClientDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		borderLayout1 = new BorderLayout();
		closeListener = null;

		// The listener must exist before initDialog receives it. Any setup exception, including a
		// failed String cast of the host value, is printed and leaves the dialog partly built.
		try {
			closeListener = new WindowsCloseListener(this);
			jbInit();
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			EMSClientUtil.initDialog(this, 900, 500, closeListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		String commandString = (String) GlobalDataManager.getInstance()
				.getClientData("SERVER_HOST");
		// The host comes from client data; the user and password come from client properties.
		ftpPanel.setConfig(new FtpConnect(commandString, "tftp", ClientConstants.getProperty("ftp.user"),
				ClientConstants.getProperty("ftp.password")));

		// terminate is static and shared, so it is cleared before this panel starts.
		CoActiveMap.terminate = false;

		// The panel is used as both key and value, so remove can find it by the same reference.
		CoActiveMap.progress.put(ftpPanel, ftpPanel);

		addWindowListener(new FTPClientDialog_this_windowAdapter(this));

		this.getContentPane().add(ftpPanel);
		// The panel starts here, inside construction, before the dialog is shown.
		ftpPanel.start();
	}

	/**
	 * This and the closing handler do the same teardown; if both run, the end and remove steps are
	 * repeated.
	 */
	void this_windowClosed(WindowEvent e) {
		ftpPanel.end();
		CoActiveMap.progress.remove(ftpPanel);
	}

	void this_windowClosing(WindowEvent e) {
		ftpPanel.end();
		CoActiveMap.progress.remove(ftpPanel);
	}

}
