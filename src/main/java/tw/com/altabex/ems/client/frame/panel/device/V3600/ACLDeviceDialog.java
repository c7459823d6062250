/*
 * Dialog that collects a MAC address for a device-based ACL entry and hands it to registered
 * CallBackListeners instead of acting on it itself. Apply fires a CallBackEvent carrying the
 * address, a status and the dialog, and the listener decides when to close it; Cancel only
 * disposes. A non-empty cellValue prefills and locks the address field for the update case, while
 * null or an empty string leaves the field editable for adding.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import tw.com.altabex.framework.javabean.field.JMacAddressField;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ACLDeviceDialog extends JDialog {

  public static int BRIDGE_PORT_1 = 0;
  public static int BRIDGE_PORT_2 = 1;

  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton applyButton = new JButton();
  JButton cancelButton = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JMacAddressField macAddressField = new JMacAddressField("00:00:00:00:00:00");
  JComboBox statusComboBox = new JComboBox();
  WindowsCloseListener closeListener = null;
  /**
   * Cached Class object for CallBackListener, shared by every dialog instance and filled lazily by
   * classForName on the first add, remove or fire.
   */
  static Class callBackListenerClass;
  protected transient EventListenerList listenerList = new EventListenerList();
  TitledBorder titledBorder1;

  public ACLDeviceDialog() {
    this(null, "", false, "");
  }

  public ACLDeviceDialog(Frame frame, String title, boolean modal, String cellValue) {
    super(frame, title, modal);
    // Any exception from building or initialising the dialog is only printed, so the constructor
    // still returns a possibly incomplete dialog.
    try {
      jbInit();
      closeListener = new WindowsCloseListener(this);
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      EMSClientUtil.initDialog(this, 400, 150, closeListener);
      if ( cellValue != null && !cellValue.equals(""))
      {
        macAddressField.setText(cellValue);
        macAddressField.setEditable(false);
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public synchronized void addCallBackListener(CallBackListener l)
  {
    listenerList.add((callBackListenerClass == null ? (callBackListenerClass = classForName("tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass), l);
  }

  void applyButton_actionPerformed(ActionEvent e) {
    CallBackEvent event = new CallBackEvent(this);
    event.setParemeter("MAC_ADDRESS", macAddressField.getText());
    // STATUS is always "enable" here, because the status combo box is hidden in jbInit and its
    // selection is never read.
    event.setParemeter("STATUS","enable");
    // The dialog passes itself so the listener can dispose it only after its own work succeeds. On
    // failure the dialog stays open for another try.
    event.setParemeter("DIALOG",this);
    fireCallBackChanged(event);
  }

  void cancelButton_actionPerformed(ActionEvent e) {
     this.dispose();
  }

  static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException x) {
        // A missing class surfaces as an unchecked NoClassDefFoundError rather than a checked
        // exception.
        throw new NoClassDefFoundError(x.getMessage());
    }
  }

  public void dispose()
  {
    // Listeners are removed before the window is released, so a disposed dialog holds no
    // callbacks. This runs for Cancel, for the window close under DISPOSE_ON_CLOSE, and for
    // disposal by a listener.
    EMSClientUtil.removeAllListener(listenerList);
    super.dispose();
  }

  public void fireCallBackChanged(CallBackEvent e)
  {
    Object[] listeners = listenerList.getListenerList();
    // EventListenerList keeps class/listener pairs in one flat array, so the loop steps by two
    // from the last pair. With two listeners the array has four entries and i visits 2 then 0, so
    // the listener registered last is notified first.
    for (int i = listeners.length-2; i>=0; i-=2) {
      if (listeners[i]==(callBackListenerClass == null ? (callBackListenerClass = classForName("tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass))
      {
        ((CallBackListener)listeners[i+1]).callBackPerformed(e);
      }
    }
  }

  private void jbInit() throws Exception {

    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"");
    panel1.setLayout(borderLayout1);
    applyButton.setText("Apply");
    applyButton.addActionListener(new ACLDeviceDialog_applyButton_actionAdapter(this));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ACLDeviceDialog_cancelButton_actionAdapter(this));
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jPanel1.setBorder(titledBorder1);
    jPanel1.setLayout(xYLayout1);
    jLabel1.setText("Mac Address:");
    jLabel2.setText("Status:");
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jLabel1,  new XYConstraints(5, 20, 75, 25));
    jPanel1.add(jLabel2,  new XYConstraints(5, 55, 75, 25));

    jPanel1.add(macAddressField,  new XYConstraints(125, 20, 200, 25));
    jPanel1.add(statusComboBox,  new XYConstraints(125, 55, 200, 25));
    panel1.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(applyButton, null);
    jPanel2.add(cancelButton, null);
    statusComboBox.addItem("enable");
    statusComboBox.addItem("disable");
    jLabel2.setVisible(false);
    statusComboBox.setVisible(false);
  }

  public synchronized void removeCallBackListener(CallBackListener l)
  {
    listenerList.remove((callBackListenerClass == null ? (callBackListenerClass = classForName("tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass), l);
  }

}
