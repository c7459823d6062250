/*
 * Modal-capable dialog that asks for a VLAN id and name and reports them to registered
 * CallBackListeners when Apply is pressed. jbInit builds the form and wires both buttons through
 * adapter classes. Apply does not close the dialog; it puts the entered values and the dialog
 * itself into a CallBackEvent, so a listener decides whether to dispose it. Cancel and any close
 * path go through dispose, which also clears the listener list.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import tw.com.altabex.framework.javabean.field.JNumberField;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class VLANDialog
    extends JDialog {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton applyButton = new JButton();
  JButton cancelButton = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  TitledBorder titledBorder1;
  XYLayout xYLayout1 = new XYLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  /**
   * The 1 and 4094 bounds given here match the usable IEEE 802.1Q VLAN id range; the text is still
   * read raw by getText in applyButton_actionPerformed.
   */
  JNumberField idField = new JNumberField(0,4,1D,4094D,false);
  JTextField nameField = new JTextField();
  WindowsCloseListener closeListener = null;
  /**
   * Holds CallBackListeners as class/listener pairs; fireCallBackChanged walks it and dispose
   * empties it.
   */
  protected transient EventListenerList listenerList = new EventListenerList();

  public VLANDialog() {
    // The no-argument form gives a non-modal dialog with no owner and an empty title.
    this(null, "", false);
  }

  public VLANDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      // jbInit runs before the close listener is built, so the components exist when initDialog
      // sizes the window to 400 by 300.
      jbInit();
      closeListener = new WindowsCloseListener(this);
      EMSClientUtil.initDialog(this,400,300,closeListener);
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
    catch (Exception ex) {
      // A failure during setup is only printed, leaving a partly built dialog that the caller
      // still receives.
      ex.printStackTrace();
    }
  }

  public synchronized void addCallBackListener(CallBackListener l) {
    listenerList.add(tw.com.altabex.framework.lisener.CallBackListener.class, l);
  }

  /**
   * The dialog stays open here; the listener gets a reference under "DIALOG" and must call dispose
   * itself, for example only after the device accepts the new VLAN.
   */
  void applyButton_actionPerformed(ActionEvent e) {
    CallBackEvent event = new CallBackEvent(this);
    // The id is passed as the field's text string, not as a number, so listeners receive exactly
    // what was typed.
    event.setParemeter("VLAN_ID",idField.getText());
    event.setParemeter("VLAN_NAME",nameField.getText());
    event.setParemeter("DIALOG",this);
    fireCallBackChanged(event);
  }

  void cancelButton_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Removing listeners before disposing means a late Apply event can no longer reach a listener
   * once the window is gone.
   */
  public void dispose() {
    EMSClientUtil.removeAllListener(listenerList);
    super.dispose();
  }

  public void fireCallBackChanged(CallBackEvent e) {
    Object[] listeners = listenerList.getListenerList();
    // getListenerList returns alternating class and listener entries, so the loop steps by two
    // from the last pair, calling listeners newest first; with two listeners in a four-entry array
    // it visits index 2 then 0.
    for (int i = listeners.length-2; i>=0; i-=2) {
      if (listeners[i]==CallBackListener.class) {
        ((CallBackListener)listeners[i+1]).callBackPerformed(e);
      }
    }
  }

  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"");
    panel1.setLayout(borderLayout1);
    applyButton.setText("Apply");
    applyButton.addActionListener(new VLANDialog_applyButton_actionAdapter(this));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new VLANDialog_cancelButton_actionAdapter(this));
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jPanel1.setBorder(titledBorder1);
    jPanel1.setLayout(xYLayout1);
    jLabel1.setText("VLAN Id:");
    jLabel2.setText("VLAN Name:");
    nameField.setText("");
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jLabel1, new XYConstraints(5, 20, 75, 25));
    jPanel1.add(jLabel2, new XYConstraints(5, 55, 75, 25));
    jPanel1.add(idField, new XYConstraints(125, 20, 50, 25));
    jPanel1.add(nameField, new XYConstraints(125, 55, 200, 25));
    panel1.add(jPanel2,  BorderLayout.SOUTH);
    jPanel2.add(applyButton, null);
    jPanel2.add(cancelButton, null);
  }

  public synchronized void removeCallBackListener(CallBackListener l) {
    listenerList.remove(tw.com.altabex.framework.lisener.CallBackListener.class, l);
  }
}
