/*
 * Shows a modal "New Network" dialog over the main frame that creates a network entry on the
 * server. The constructor builds every component, then jbInit assembles the top title, the center
 * form and the bottom buttons. OK clicks reach okButton_actionPerformed through a separate
 * adapter, and Cancel goes to a WindowsCloseListener. On OK the name is first checked for
 * duplicates with NetworkChkAction. Then the same request map, extended with the address fields,
 * the discovery flag and a parent id taken from the selected tree node, is sent to
 * NetworkInsAction. The insert response is broadcast as a CallBackEvent through ElementManager
 * before the dialog closes.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class NetWorkInsDialog extends JDialog {
    BorderLayout borderLayout1;
    Border bottomBorder;
    JPanel bottomPanel;
    JSeparator bottomSeparator;
    JButton cancelButton;
    JPanel centerPanel;
    WindowsCloseListener closeListener;
    JPanel contentPanel;
    FlowLayout flowLayout1;
    FlowLayout flowLayout2;
    GridBagLayout gridBagLayout1;
    GridBagLayout gridBagLayout2;
    JButton helpButton;
    JLabel jLabel1;
    JLabel jLabel2;
    JLabel jLabel3;
    JTextField jTextField2;
    JTextField jTextField3;
    JTextField jTextField4;
    JTextField jTextField5;
    JLabel jLabel4;
    JLabel jLabel5;
    JLabel jLabel6;
    JCheckBox jCheckBox1;
    JPanel leftButtonPanel;
    JTextField networkNameTextField;
    JButton okButton;
    JPanel rightbuttonPanel;
    JLabel titleLabel;
    Border topBorder;
    JPanel topPanel;
    JSeparator topSeparator;
    JPanel topSeparatorPanel;
    BorderLayout borderLayout2;
    BorderLayout borderLayout3;
    BorderLayout borderLayout4;

    /**
     * All components are created before jbInit because the layout code adds and configures them.
     */
    public NetWorkInsDialog() {
        super(EMSMainFrame.getInstance(), "New Network", true);
        this.closeListener = null;
        this.contentPanel = new JPanel();
        this.gridBagLayout1 = new GridBagLayout();
        this.borderLayout1 = new BorderLayout();
        this.topPanel = new JPanel();
        this.bottomPanel = new JPanel();
        this.leftButtonPanel = new JPanel();
        this.rightbuttonPanel = new JPanel();
        this.flowLayout1 = new FlowLayout();
        this.flowLayout2 = new FlowLayout();
        this.borderLayout3 = new BorderLayout();
        this.bottomSeparator = new JSeparator();
        this.cancelButton = new JButton();
        this.okButton = new JButton();
        this.helpButton = new JButton();
        this.borderLayout2 = new BorderLayout();
        this.titleLabel = new JLabel();
        this.topSeparatorPanel = new JPanel();
        this.borderLayout4 = new BorderLayout();
        this.topSeparator = new JSeparator();
        this.centerPanel = new JPanel();
        this.jLabel3 = new JLabel();
        this.jLabel1 = new JLabel();
        this.jTextField2 = new JTextField();
        this.jLabel5 = new JLabel();
        this.networkNameTextField = new JTextField();
        this.jLabel2 = new JLabel();
        this.jLabel6 = new JLabel();
        this.jTextField3 = new JTextField();
        this.jTextField5 = new JTextField();
        this.jCheckBox1 = new JCheckBox();
        this.jTextField4 = new JTextField();
        this.jLabel4 = new JLabel();
        this.gridBagLayout2 = new GridBagLayout();
        try {
            // The close listener must exist before jbInit, since initBottomPanel registers it on
            // the Cancel button; Swing ignores a null listener, so Cancel would then have no
            // action.
            this.closeListener = new WindowsCloseListener(this);
            jbInit();
            this.pack();
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // Runs after pack; if jbInit throws, pack, the close operation and this call are all
            // skipped and only the trace is printed.
            EMSClientUtil.initDialog(this, 440, 175, this.closeListener);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initBottomPanel() {
        this.bottomPanel.setLayout(borderLayout3);
        bottomPanel.setBorder(bottomBorder);

        // The adapter passes the click back to okButton_actionPerformed on this dialog.
        okButton.addActionListener(new
                                   NetWorkInsDialog_okButton_actionAdapter(this));
        // Help sits in a fixed 150-pixel-wide panel on the left, and the OK and Cancel panel fills
        // the remaining width, aligned right.
        bottomPanel.add(leftButtonPanel, BorderLayout.WEST);
        bottomPanel.add(rightbuttonPanel, BorderLayout.CENTER);
        bottomPanel.add(bottomSeparator, BorderLayout.NORTH);

        leftButtonPanel.setPreferredSize(new Dimension(150, 10));
        leftButtonPanel.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        leftButtonPanel.add(helpButton, null);
        helpButton.setPreferredSize(new Dimension(80, 25));
        helpButton.setText("Help");

        rightbuttonPanel.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        rightbuttonPanel.add(okButton, null);
        rightbuttonPanel.add(cancelButton, null);
        cancelButton.setPreferredSize(new Dimension(80, 25));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(closeListener);
        okButton.setPreferredSize(new Dimension(80, 25));
        okButton.setText("OK");
    }

    private void initCenterPanel() {
        centerPanel.setLayout(gridBagLayout2);

        jLabel1.setText("Network Name");
        jLabel2.setText("IP");
        jLabel3.setText("Network Mask");
        jLabel4.setText("Start IP");
        jLabel5.setText("End IP");
        jLabel6.setText("Auto Discovery");
        // The four address fields start empty; okButton_actionPerformed sends their text as it
        // stands, with no checks.
        jTextField2.setText("");
        jTextField3.setText("");
        jTextField4.setText("");
        jTextField5.setText("");

        jCheckBox1.setText("Enabled");

        // GridBag places the name field in column 1 of row 0 with weightx 1.0, so it takes all
        // extra width; ipadx 254 adds 254 pixels to its minimum width and ipady 3 adds 3 to its
        // height.
        centerPanel.add(networkNameTextField,
                        new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                               , GridBagConstraints.WEST,
                                               GridBagConstraints.HORIZONTAL,
                                               new Insets(5, 15, 0, 35), 254, 3));
        // The label in column 0 keeps its natural size, inset 25 pixels from the left and padded
        // by 29 by 8 pixels.
        centerPanel.add(jLabel1,
                        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                               , GridBagConstraints.WEST,
                                               GridBagConstraints.NONE,
                                               new Insets(5, 25, 0, 0), 29, 8));
    }

    private void initTopPanel() {
        topPanel.setLayout(borderLayout2);
        // Style 1 is bold, at 11 points.
        titleLabel.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
        titleLabel.setBorder(bottomBorder);
        titleLabel.setPreferredSize(new Dimension(100, 25));
        titleLabel.setText("New Network");
        topSeparatorPanel.setLayout(borderLayout4);
        topSeparatorPanel.setBorder(topBorder);
        topPanel.setBorder(bottomBorder);
        topPanel.add(titleLabel, BorderLayout.WEST);
        topPanel.add(topSeparatorPanel, BorderLayout.CENTER);
        topSeparatorPanel.add(topSeparator, BorderLayout.CENTER);
    }

    private void jbInit() throws Exception {
        // Borders are built first because initTopPanel and initBottomPanel read them; created
        // later, those panels would be given a null border.
        bottomBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        topBorder = BorderFactory.createEmptyBorder(10, 5, 0, 0);
        contentPanel.setLayout(borderLayout1);
        initTopPanel();
        contentPanel.add(topPanel, BorderLayout.NORTH);
        initBottomPanel();
        contentPanel.add(bottomPanel, BorderLayout.SOUTH);
        initCenterPanel();
        contentPanel.add(centerPanel, BorderLayout.CENTER);
        this.getContentPane().add(contentPanel, BorderLayout.CENTER);
    }

    void okButton_actionPerformed(ActionEvent e) {
        // Only an exactly empty name is refused; a name made of spaces passes this check.
        if (this.networkNameTextField.getText().equals("")) {
          JOptionPane.showMessageDialog(this,
                                        "Please input the network name!!", "New Network",
                                        JOptionPane.ERROR_MESSAGE);
          return;
        }

        ActionServlet actionServlet = GlobalDataManager.getInstance().
                                      getActionServlet();
        // The main tree's current selection decides the parent of the new network below.
        JTree tree = EMSMainFrame.getInstance().getMainTree();

        HashMap response = null;
        try {
          HashMap request = new HashMap();

          request.put("NAME", networkNameTextField.getText());
          response = actionServlet.execute(
              "tw.com.altabex.server.servlet.actions.NetworkChkAction", request);
          // NETWORK_COUNT is compared as a string, so any value but "0", such as "2", stops the
          // insert as a duplicate.
          if (!response.get("NETWORK_COUNT").equals("0")) {
            JOptionPane.showMessageDialog(NetWorkInsDialog.this,
                                          "The network is existed!!", "New Network",
                                          JOptionPane.ERROR_MESSAGE);
            return;
          }

          // The map from the duplicate check is reused, so NAME is still in it for the insert.
          request.put("IP", jTextField2.getText());
          request.put("NETMASK", jTextField3.getText());
          request.put("STARTIP", jTextField4.getText());
          request.put("ENDIP", jTextField5.getText());
          // The checkbox is sent as "1" when selected and "0" otherwise.
          request.put("AUTODISCOVERY",
                      jCheckBox1.isSelected() ? "1" : "0");

          // The new network goes under the selected tree node only when that node's Entity type is
          // "Network"; with no selection or another type, PARENTID is empty.
          if (tree.getLeadSelectionPath() != null) {
            Entity node = (Entity) ( (DefaultMutableTreeNode) tree.
                                    getLeadSelectionPath().getLastPathComponent()).
                          getUserObject();
            if (node.getType().equals("Network")) {
              request.put("PARENTID", node.getId());
            }
            else {
              request.put("PARENTID", "");
            }
          }
          else {
            request.put("PARENTID", "");
          }

          request.put("TYPE", "Network");

          response = actionServlet.execute(
              "tw.com.altabex.server.servlet.actions.NetworkInsAction", request);

          // The insert response becomes the event's parameters, so ElementManager listeners
          // receive the server's reply along with the "New Network" label.
          CallBackEvent event = new CallBackEvent(this, "New Network");
          event.setParameters(response);
          ElementManager.getInstance().fireCallBackChanged(event);

          this.dispose();
        }
        catch (RemoteException ex) {
          ex.printStackTrace();
        }
    }
}
