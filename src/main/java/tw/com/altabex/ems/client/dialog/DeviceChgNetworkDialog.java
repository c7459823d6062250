/*
 * Builds a modal "Select Network" dialog that shows the tree under the node passed in, with a
 * title bar above it and OK and Cancel buttons below. The constructor creates every component.
 * jbInit then sets the borders and has the three init methods fill the top, bottom and center
 * panels. Cancel is handled by the shared close listener. OK goes through the adapter class to
 * okButton_actionPerformed, which asks the user to confirm moving the element manager's selected
 * device to the node chosen in this dialog's tree.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.Network;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class DeviceChgNetworkDialog extends JDialog {

  BorderLayout borderLayout1;
  BorderLayout borderLayout2;
  BorderLayout borderLayout3;
  BorderLayout borderLayout4;
  Border bottomBorder;
  JPanel bottomPanel;

  JSeparator bottomSeparator;
  JButton cancelButton;
  JPanel centerPanel;
  WindowsCloseListener closeListener=null;
  JPanel contentPanel;

  FlowLayout flowLayout2;
  GridBagLayout gridBagLayout1=new GridBagLayout();
  JTree networkTree;
  JButton okButton;
  JPanel rightbuttonPanel;
  /**
   * Root of the tree shown in the center panel; the constructor sets it before calling jbInit so
   * that initCenterPanel can build the JTree from it.
   */
  DefaultMutableTreeNode rootNode=null;
  JLabel titleLabel;
  Border topBorder;
  JPanel topPanel;
  JSeparator topSeparator;
  JPanel topSeparatorPanel;

  public DeviceChgNetworkDialog(DefaultMutableTreeNode node) {
    super(EMSMainFrame.getInstance(),"Select Network", true);

    contentPanel=new JPanel();
    borderLayout1=new BorderLayout();
    topPanel=new JPanel();
    bottomPanel=new JPanel();
    rightbuttonPanel=new JPanel();
    flowLayout2=new FlowLayout();
    borderLayout3=new BorderLayout();
    bottomSeparator=new JSeparator();
    cancelButton=new JButton();
    okButton=new JButton();
    borderLayout2=new BorderLayout();
    titleLabel=new JLabel();
    topSeparatorPanel=new JPanel();
    borderLayout4=new BorderLayout();
    topSeparator=new JSeparator();
    centerPanel=new JPanel();

    rootNode=node;

    try {
      // The close listener is created before jbInit because initBottomPanel attaches it to the
      // Cancel button. Any exception during setup is only printed, so the constructor still
      // returns with partly built content.
      closeListener=new WindowsCloseListener(this);
      jbInit();
      pack();
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      EMSClientUtil.initDialog(this,440,510,closeListener);
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initBottomPanel() {
    bottomPanel.setLayout(borderLayout3);
    bottomPanel.setBorder(bottomBorder);

    okButton.addActionListener(new DeviceChgNetworkDialog_okButton_actionAdapter(this));
    bottomPanel.add(rightbuttonPanel,BorderLayout.CENTER);

    bottomPanel.add(bottomSeparator,BorderLayout.NORTH);

    rightbuttonPanel.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    rightbuttonPanel.add(okButton,null);
    rightbuttonPanel.add(cancelButton,null);

    cancelButton.setPreferredSize(new Dimension(80,25));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(closeListener);

    okButton.setPreferredSize(new Dimension(80,25));
    okButton.setText("OK");
  }

  private void initCenterPanel() {
    centerPanel.setLayout(new BorderLayout());
    // The tree fills the whole center area; the node selected here is the one
    // okButton_actionPerformed reads as the target network.
    networkTree=new JTree(rootNode);
    centerPanel.add(networkTree,BorderLayout.CENTER);
  }

  private void initTopPanel() {
    topPanel.setLayout(borderLayout2);

    titleLabel.setFont(new Font("Microsoft Sans Serif", 1, 11));
    titleLabel.setBorder(bottomBorder);
    titleLabel.setPreferredSize(new Dimension(100, 25));
    titleLabel.setText("Select Network");

    topSeparatorPanel.setLayout(borderLayout4);
    topSeparatorPanel.setBorder(topBorder);

    topPanel.setBorder(bottomBorder);
    topPanel.add(titleLabel,BorderLayout.WEST);
    topPanel.add(topSeparatorPanel,BorderLayout.CENTER);
    topSeparatorPanel.add(topSeparator,BorderLayout.CENTER);
  }

  private void jbInit() throws Exception {
    // Borders are created first because initTopPanel and initBottomPanel hand them to their
    // panels; building those panels earlier would install null borders.
    bottomBorder = BorderFactory.createEmptyBorder(5,5,5,5);
    topBorder = BorderFactory.createEmptyBorder(10,5,0,0);

    contentPanel.setLayout(borderLayout1);

    initTopPanel();
    contentPanel.add(topPanel,BorderLayout.NORTH);

    initBottomPanel();
    contentPanel.add(bottomPanel,BorderLayout.SOUTH);

    initCenterPanel();
    contentPanel.add(centerPanel,BorderLayout.CENTER);

    this.getContentPane().add(contentPanel,BorderLayout.CENTER);
  }

  /**
   * Needs the element manager's selected entity to be a Device, or the cast throws.
   */
  void okButton_actionPerformed(ActionEvent e) {
    Device selectedDevice=(Device)ElementManager.getInstance().getSelectedEntity();
    // Needs a node selected in this dialog's tree whose user object is an Entity; with nothing
    // selected, getLastSelectedPathComponent returns null and the cast chain fails.
    Entity selectedNetwork=(Entity)((DefaultMutableTreeNode)networkTree.getLastSelectedPathComponent()).getUserObject();

    int value=JOptionPane.showConfirmDialog(this,"Are you sure to move " + selectedDevice.getName() + " to " + selectedNetwork.getName() + "?",
                                            "",JOptionPane.YES_NO_OPTION);
    // showConfirmDialog returns 0 (YES_OPTION) only for Yes; No and closing the confirm window
    // (-1) both return here and leave the dialog open.
    if(value!=0) return;

    selectedDevice.getId();
    selectedNetwork.getId();
    GlobalDataManager.getInstance().getActionServlet();

    // Reads the main frame tree's selected node as a Device and its parent node's user object as a
    // Network; both casts require that selection to be a device under a network.
    JTree tree=EMSMainFrame.getInstance().getMainTree();
    DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent();
    Device entity = (Device) treenode.getUserObject();
    Network pentity=(Network)((DefaultMutableTreeNode)treenode.getParent()).getUserObject();
  }
}
