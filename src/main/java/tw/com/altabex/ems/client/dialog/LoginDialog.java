/*
 * Shows a modal login dialog that collects a server host, user name and password, then checks them
 * against the server through the shared ActionServlet. The Connect button and the Enter key in any
 * of the three fields both run doPassword. doPassword validates the fields with checkInputField,
 * sets the global server address and provider URL, and sends the user and a digest of the password
 * to LoginCheckAction. On success it records login data in GlobalDataManager and ClientConstants,
 * loads security data and closes; on a connection or login failure it shows a warning and stays
 * open for another try. Cancel marks the client disconnected and closes.
 */
package tw.com.altabex.ems.client.dialog;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.liferay.util.Encryptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;

public class LoginDialog extends JDialog implements ActionListener {
  JPanel panel1 = new JPanel();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();
  JPasswordField jPasswordField1 = new JPasswordField();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  Border border1;
  BorderLayout borderLayout2 = new BorderLayout();
  ImageIcon image1;
  XYLayout xYLayout1 = new XYLayout();
  public LoginDialog() {
    this(null, "Connect Dialog", true);
  }
  public LoginDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);

    // One listener is shared by all three input fields, so pressing Enter in any of them acts like
    // Connect.
    KeyListener keylistener = new KeyAdapter(){
    public void keyPressed(KeyEvent e){
      // getKeyChar is compared with VK_ENTER, whose value is the newline character, so this
      // matches the character the Enter key types.
      if (e.getKeyChar() == KeyEvent.VK_ENTER) {
        // Inqury Account info from server
        doPassword();
      }
    }};
    jPasswordField1.addKeyListener(keylistener);
    jTextField1.addKeyListener(keylistener);
    jTextField2.addKeyListener(keylistener);
    try {
      // Fields must be laid out before getPreferredSize is read; if jbInit throws, the
      // positioning, size lock and pack below are skipped and only the stack trace is printed.
      jbInit();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension size = this.getPreferredSize();
      // Centers from the preferred size; for example a 1280 by 1024 screen and a 400 by 250 dialog
      // give a location of 440, 387.
      this.setLocation( (screenSize.width - size.width) / 2,
                       (screenSize.height - size.height) / 2);
      this.setResizable(false);
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      this.pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  public void actionPerformed(ActionEvent e) {
    // Both buttons share this listener, so the choice rests on the button text: a command of
    // "Connect" in any letter case logs in, and any other command marks the client disconnected
    // and closes.
    if (e.getActionCommand().equalsIgnoreCase("Connect")) {
      // Inqury Account info from server
      doPassword();
    }
    else {
      GlobalDataManager.getInstance().setClientData("ISCONNECTED", new Boolean(false));
      this.dispose();
    }
  }
  
  /**
   * Checks server, then user, then password, and warns about only the first empty one; returns
   * false if any is empty.
   */
  private boolean checkInputField(){
  	boolean ret = true;
  	String pwd  = new String(jPasswordField1.getPassword()).trim();
  	if (jTextField1.getText().trim().length() == 0){
      JOptionPane.showMessageDialog(this, "Server IP/Host is missing!",
                                      "Warning", JOptionPane.WARNING_MESSAGE);
      // Writing the trimmed text back clears a field that held only spaces, such as "   ", before
      // focus returns to it.
      jTextField1.setText(jTextField1.getText().trim());
      jTextField1.grabFocus();
      ret = false;
  	}
    else if (jTextField2.getText().trim().length() == 0){
      JOptionPane.showMessageDialog(this, "User name is missing!",
                                      "Warning", JOptionPane.WARNING_MESSAGE);
      jTextField2.setText(jTextField2.getText().trim());
      jTextField2.grabFocus();
      ret = false;
  	}
    else if (pwd.length() == 0){
      JOptionPane.showMessageDialog(this, "User password is missing!",
                                      "Warning", JOptionPane.WARNING_MESSAGE);
      jPasswordField1.setText(pwd);
      jPasswordField1.grabFocus();
      ret = false;
  	}
  	
  	return ret;
  }
  public void doPassword() {
  	// Read before validation so the same trimmed password is digested for the server and later
  	// kept in client data.
  	String pwd  = new String(jPasswordField1.getPassword()).trim();
    if (checkInputField() == false){
    	return;
    }

    // The server field is used untrimmed here, while the saved property and client data below use
    // the trimmed text.
    ClientConstants.SERVER = jTextField1.getText();
    ClientConstants.PROVIDER_URL_NAME = new StringBuffer().append("jnp://").append(ClientConstants.SERVER).append(":1099").toString();

    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();

    HashMap request = new HashMap();

    request.put("USER", jTextField2.getText());
    // Only the Encryptor.digest value of the password goes in the request; on success the plain
    // trimmed text is kept in client data.
    request.put("PASSWORD", Encryptor.digest(pwd));

    HashMap response = null;

    try {
      try {
        // Reports this machine's address to the servlet; if the local host can't be resolved the
        // address is left unset and the login call still goes ahead.
        actionServlet.setAddress(InetAddress.getLocalHost().getHostAddress());
      }
      catch (UnknownHostException ex) {
      }

      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.LoginCheckAction",
                                       request);
    }
    catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this,
                                    "Can not connect to CMS Server!!\n" +
                                    "Please check CMS Server status!!\n" +
                                    "Or contact with System Administrator!!\n",
                                    "CMS Client " + ClientConstants.VERSION,
                                    JOptionPane.WARNING_MESSAGE);
      // The shared servlet is cleared and the method returns without closing, so the user can
      // correct the server and retry.
      GlobalDataManager.getInstance().clearActionServlet();
      return;
    }
    //Do Login check
    String check = (String) response.get("LOGINCHECK");
    // Any LOGINCHECK value other than "OK" counts as a failed login and leaves the dialog open.
    if (!check.equals("OK")) {
      GlobalDataManager.getInstance().setClientData("ISCONNECTED", new Boolean(false));
      GlobalDataManager.getInstance().clearActionServlet();
      JOptionPane.showMessageDialog(this,
                                    "User or Password is not correct!! Please correct it and try again!!",
                                    "Element Client System " + ClientConstants.VERSION,
                                    JOptionPane.WARNING_MESSAGE);
      return;
    } else {
      // LOGIN_TIME arrives as a decimal string and is parsed to a long.
      ClientConstants.LOGIN_TIME = Long.parseLong((String)response.get("LOGIN_TIME"));
      // The saved server and user are read back by jbInit to prefill the fields the next time the
      // dialog opens.
      ClientConstants.setProperty("login.server", jTextField1.getText().trim());
      ClientConstants.setProperty("login.user", jTextField2.getText().trim());
      GlobalDataManager.getInstance().setClientData("USER", jTextField2.getText().trim());
      GlobalDataManager.getInstance().setClientData("SERVER_HOST",
          jTextField1.getText().trim());
      GlobalDataManager.getInstance().setClientData("PASSWORD", pwd);
      GlobalDataManager.getInstance().setClientData("ISCONNECTED", new Boolean(true));

      // Security data is loaded only after ISCONNECTED is set true and the user, server and
      // password are stored.
      EMSSecurityManager.getInstance().getSecurityData();

      GlobalDataManager.getInstance().getActionServlet().setUser(jTextField2.getText().trim());
    }
    // Reached only after a successful check; every failure path returns earlier.
    this.dispose();
  }
  private void jbInit() throws Exception {
    border1 = BorderFactory.createEtchedBorder(Color.white,
            new Color(165, 163, 151));
    this.setSize(new Dimension(400, 250));
    jPanel2.setBorder(border1);
    jPanel2.setDebugGraphicsOptions(0);
    jPanel2.setPreferredSize(new Dimension(400, 150));
    jButton1.setPreferredSize(new Dimension(75, 25));
    jButton2.setPreferredSize(new Dimension(75, 25));
    jPanel1.setBorder(border1);
    jPanel3.setBorder(border1);
    getContentPane().add(panel1);
    panel1.setLayout(borderLayout2);
    panel1.add(jPanel1, BorderLayout.NORTH);
    panel1.add(jPanel2, BorderLayout.CENTER);
    panel1.add(jPanel3, BorderLayout.SOUTH);
    jPanel1.setLayout(borderLayout1);
    jPanel1.add(jLabel1, BorderLayout.CENTER);
    // The banner image is loaded from a relative path under images/ chosen by the vendor setting.
    image1 = new ImageIcon(new StringBuffer().append("images/").append(ClientConstants.VENDOR).append("/login_top_panel.png").toString());
    jLabel1.setPreferredSize(new Dimension(400, 50));
    jLabel1.setIcon(image1);
    jPanel2.setLayout(xYLayout1);
    // XYConstraints give x, y, width and height: labels sit at x 50 and fields at x 175, on rows
    // at y 25, 60 and 95, 35 pixels apart.
    jPanel2.add(jTextField1, new XYConstraints(175, 25, 150, 25));
    jPanel2.add(jLabel2, new XYConstraints(50, 25, 100, 25));
    jPanel2.add(jLabel3, new XYConstraints(50, 60, 100, 25));
    jPanel2.add(jLabel4, new XYConstraints(50, 95, 100, 25));
    jPanel2.add(jTextField2, new XYConstraints(175, 60, 150, 25));
    jPanel2.add(jPasswordField1, new XYConstraints(175, 95, 150, 25));
    jLabel2.setText("Server IP/Host");
    jLabel3.setText("Username");
    jLabel4.setText("Password");
    
    String loginServer = ClientConstants.getProperty("login.server");
    if (loginServer != null && loginServer.length() > 0){
      jTextField1.setText(loginServer);
    }
    else{
      // With no saved server the field defaults to this machine's address; an UnknownHostException
      // here leaves jbInit before the buttons below are set up.
      jTextField1.setText(InetAddress.getLocalHost().getHostAddress());
    }
    String loginUser = ClientConstants.getProperty("login.user");
    if (loginUser != null && loginUser.length() > 0){
      jTextField2.setText(loginUser);
    }
    
    jPanel3.add(jButton1, null);
    jPanel3.add(jButton2, null);
    // The "Connect" text is also the action command tested in actionPerformed, so changing it
    // changes what the button does.
    jButton1.setText("Connect");
    jButton1.addActionListener(this);

    jButton2.setText("Cancel");
    jButton2.addActionListener(this);

  }

}
