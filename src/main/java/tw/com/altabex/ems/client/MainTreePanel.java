/*
 * Shows the network and device element tree in a scrollable JTree and offers right-click popup
 * menus for network and device operations. The constructor runs init, then jbInit, then subscribes
 * to ElementManager callbacks. init builds the tree model from ElementManager's root entity and
 * registers every device in GlobalDataManager. jbInit wires the menu items and disables those the
 * security manager rejects. A mouse release on a row records the selected entity, which the
 * provision actions later read back from ElementManager. Deletes go to the server through the
 * ActionServlet and, on success, update the local entity tree, the topology pane and any open
 * device frame.
 */
package tw.com.altabex.ems.client;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import net.infonode.tabbedpanel.Tab;

import tw.com.altabex.ems.client.dialog.DeviceChgNetworkDialog;
import tw.com.altabex.ems.client.dialog.DeviceUpdDialog;
import tw.com.altabex.ems.client.dialog.ProvisionDialog;
import tw.com.altabex.ems.client.dialog.TelnetProvisionDialog;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.MasterDevice;
import tw.com.altabex.ems.client.kernal.SlaveDevice;
import tw.com.altabex.ems.client.kernal.template.DeviceDocumentPane;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.menu.MenuFactory;
import tw.com.altabex.framework.tree.AlarmInfo;
import tw.com.altabex.framework.tree.EMSMainTreeNode;
import tw.com.altabex.framework.tree.EMSMainTreeRender;

public class MainTreePanel extends JPanel {

    /**
     * Remote actions are named by server class name and take a request map; the returned map holds
     * an "ERROR" string only when the server refused the action, which is how both delete branches
     * tell success from failure.
     */
    private ActionServlet actionServlet = GlobalDataManager.getInstance().
                                          getActionServlet();

    /**
     * Shared singleton holding the root entity shown in the tree, the total root entity used for
     * lookups by name, and the entity last clicked in the tree.
     */
    ElementManager elementManager = ElementManager.getInstance();
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane scrollPane = new JScrollPane();
    JTree tree = null;
    DefaultTreeModel model = null;
    DefaultMutableTreeNode root = null;
    /**
     * Maps a node id to the DefaultMutableTreeNode wrapping its EMSMainTreeNode; filled by
     * insertTreeNode and handed out as the live table by getMainTreeIdx, so callers see later
     * insertions.
     */
    Hashtable mainTreeIdx = new Hashtable();

    /**
     * The mouse adapter picks one of these two popups by the clicked entity's type; several
     * provision items are toggled visible per click before the popup is shown.
     */
    JPopupMenu networkPopupMenu = new JPopupMenu();
    JPopupMenu devicePopupMenu=new JPopupMenu();
    JMenuItem newNetworkMenuItem = new JMenuItem();
    JMenuItem newDeviceMenuItem = new JMenuItem();
    JMenuItem findMenuItem = new JMenuItem();
    JMenuItem refreshMenuItem = new JMenuItem();
    JMenuItem closeMenuItem = new JMenuItem();
    JMenuItem deleteNetworkMenuItem = new JMenuItem();
    JMenuItem deleteDeviceMenuItem = new JMenuItem();
    JMenuItem updateDeviceMenuItem=new JMenuItem();

    JMenuItem autoDiscoveryMenuItem = new JMenuItem();
    JMenuItem networkAlarmViewMenuItem=new JMenuItem();
    JMenuItem deviceAlarmViewMenuItem = new JMenuItem();
    JMenuItem changeNetworkMenuItem = new JMenuItem();
    JMenuItem networkAlarmHistoryViewMenuItem=new JMenuItem();
    JMenuItem deviceAlarmHistoryViewMenuItem=new JMenuItem();
    JMenuItem networkProvisionMenuItem=new JMenuItem();
    JMenuItem deviceProvisionMenuItem=new JMenuItem();
    JMenuItem networkTelnetProvisionMenuItem = new JMenuItem();
    JMenuItem deviceTelnetProvisionMenuItem=new JMenuItem();

    private MenuFactory menuFactory = MenuFactory.getInstance();

    JDesktopPane desktop = null;

    /**
     * init must run before jbInit, because jbInit places the tree it creates into the scroll pane.
     * An exception from either is only printed, and the two callback listeners are registered even
     * then.
     */
    public MainTreePanel() {
        try {
            init();
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        ElementManager.getInstance().addCallBackChangeListener(new
                MainTreePanel_NetWorkInsDialog_CallBackListener());
        ElementManager.getInstance().addCallBackChangeListener(new
                MainTreePanel_DeviceInsDialog_CallBackListener());
    }

    /**
     * Serves both delete items by branching on the selected entity's type rather than on which
     * item fired. It reads the tree selection, which the mouse adapter sets to the row under the
     * pointer before it shows the popup.
     */
    void deleteMenuItem_actionPerformed(ActionEvent e) {
        DefaultMutableTreeNode treenode = (DefaultMutableTreeNode)
                                          tree.getSelectionPath().
                                          getLastPathComponent();
        Entity entity = (Entity) treenode.getUserObject();
        // The root network named "Network View" is refused before any confirmation or server call.
        if (entity.getType().equals("Network")) {
            if (entity.getName().equals("Network View")) {
                JOptionPane.showMessageDialog(null,
                                              "You can not delete Network View!!",
                                              "Warning",
                                              JOptionPane.WARNING_MESSAGE);
                return;
            }
            int option = JOptionPane.showConfirmDialog(null,
                    "Are you sure to delete the " + entity.getName() +
                    " of the " +
                    entity.getType(), entity.getType() + " Delete",
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (option == JOptionPane.YES_OPTION) {
                // Networks are deleted on the server by ID, while the device branch below sends
                // the device NAME instead.
                HashMap request = new HashMap();
                request.put("ID", entity.getId());
                HashMap response = null;
                try {
                    response = actionServlet.execute(
                            "tw.com.altabex.server.servlet.actions.NetworkDelAction",
                            request);
                }
                catch (RemoteException ex) {
                    ex.printStackTrace();
                    return;
                }
                String error = (String) response.get("ERROR");

                if (error == null) {
                    // The parent entity is taken from the tree node's parent while the node is
                    // still attached.
                    Entity parentEntity = (Entity) ((DefaultMutableTreeNode)
                            treenode.getParent()).getUserObject();
                    // A network is removed from the element manager, from its parent entity and
                    // from the total root by name; all three must be dropped, or the topology view
                    // and name lookups would keep the deleted network.
                    elementManager.removeNetwork(entity);
                    parentEntity.removeEntity(entity);
                    elementManager.getTotalRootEntity().
                            removeEntity(entity.getName());
                    // The tree is redrawn through updateUI rather than through model events, and
                    // the topology pane is then refreshed so both views drop the entity.
                    tree.updateUI();
                    EMSMainFrame.getInstance().getMainPanel().getTopologyPane1().refresh();
                }
                else {
                    JOptionPane.showMessageDialog(null, error, "Warning",
                                                  JOptionPane.WARNING_MESSAGE);
                }

            }
        }
        else if (entity.getType().equals("Device")) {
            int option = JOptionPane.showConfirmDialog(null,
                    "Are you sure to delete the " + entity.getName() +
                    " of the " +
                    entity.getType(), entity.getType() + " Delete",
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            // Same confirm-then-execute flow as the network branch; the device name is captured
            // first because it also keys the device's internal frame.
            if (option == JOptionPane.YES_OPTION) {
                HashMap request = new HashMap();
                String name = entity.getName();
                request.put("NAME", name);
                HashMap response = null;
                try {
                    response = actionServlet.execute(
                            "tw.com.altabex.server.servlet.actions.DeviceDelAction",
                            request);
                }
                catch (RemoteException ex) {
                    ex.printStackTrace();
                    return;
                }
                String error = (String) response.get("ERROR");
                if (error == null) {
                    Entity parentEntity = (Entity) ((DefaultMutableTreeNode)
                            treenode.getParent()).getUserObject();
                    // Devices are removed from the parent entity and the total root only; unlike
                    // networks there is no matching element-manager removal call here.
                    parentEntity.removeEntity(entity);
                    elementManager.getTotalRootEntity().
                            removeEntity(entity.getName());
                    tree.updateUI();
                    EMSMainFrame.getInstance().getMainPanel().getTopologyPane1().refresh();
                    // If a detail frame for this device is open on the desktop, it is removed,
                    // disposed and the desktop redrawn, so no view of the deleted device remains.
                    JInternalFrame deviceFrame=EMSMainFrame.getInstance().getInternalFrame(name);
                    if(deviceFrame!=null){
                       EMSMainFrame.getInstance().getDesktopPane().remove(deviceFrame);
                       deviceFrame.dispose();
                       EMSMainFrame.getInstance().getDesktopPane().updateUI();

                    }
                }
                else {
                    JOptionPane.showMessageDialog(null, error, "Warning",
                                                  JOptionPane.WARNING_MESSAGE);
                }

            }

        }
        else {
            // Reached for any entity whose type is neither "Network" nor "Device".
            JOptionPane.showMessageDialog(null,
                                          "Please select one network or device to delete!!",
                                          "Warning",
                                          JOptionPane.WARNING_MESSAGE);
        }
    }

    public JPopupMenu getDevicePopupMenu(){
        return devicePopupMenu;
    }

    public JTree getMainTree() {
        return tree;
    }

    public Hashtable getMainTreeIdx() {
        return mainTreeIdx;
    }

    /**
     * The displayed model is rooted at getRootEntity's tree node. Device registration instead
     * walks a fresh node tree from the total root entity. The breadth-first walk visits the root
     * and every descendant, and each Device is stored in GlobalDataManager client data under its
     * name, the same key the new-device callback uses.
     */
    void init() throws Exception {

        model = new DefaultTreeModel(elementManager.getRootEntity().
                                     getDefaultMutableTreeNode());
        tree = new JTree(model);
        DefaultMutableTreeNode rootNode = elementManager.getTotalRootEntity().getNewDefaultMutableTreeNode();
        Enumeration enumeration=rootNode.breadthFirstEnumeration();
        while(enumeration.hasMoreElements()){
           DefaultMutableTreeNode child=(DefaultMutableTreeNode)enumeration.nextElement();
           Entity entity=(Entity)child.getUserObject();
           if(entity instanceof Device)
              GlobalDataManager.getInstance().setClientData(entity.getName(),entity);
        }

        tree.setCellRenderer(new EMSMainTreeRender());
        tree.addMouseListener(new MainTreePanel_MouseAdpater(this));
        // JTree shows renderer tooltips only after being registered with the shared
        // ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(tree);
        // Any alarm callback, whatever its command, repaints the whole tree so the renderer can
        // show current alarm state.
        AlarmManager.getInstance().addCallBackChangeListener(new CallBackListener(){
            public void callBackPerformed(CallBackEvent e){
                tree.updateUI();
            }
         });
    }

    /**
     *  Insert treenode into tree node index and maintreee.
     * @param mainTreeNode EMSMainTreeNode
     */
    private void insertTreeNode(EMSMainTreeNode mainTreeNode) {
        // The alarm info is looked up by node name and falls back to an empty AlarmInfo, so every
        // inserted node carries one.
        AlarmInfo alarmInfo = AlarmManager.getInstance().getDeviceAlarmInfo(
                mainTreeNode.getName()); //set alarminfo for EMSMainTreeNode
        if (alarmInfo == null) {
            alarmInfo = new AlarmInfo();
        }
        mainTreeNode.setAlarmInfo(alarmInfo);//set alarminfo of mainTreeNode
        // A duplicate id replaces the earlier index entry; the node put here is read straight back
        // as currentnode.
        mainTreeIdx.put(mainTreeNode.getId(),
                        new DefaultMutableTreeNode(mainTreeNode));
        DefaultMutableTreeNode currentnode = (DefaultMutableTreeNode)
                                             mainTreeIdx.get(mainTreeNode.
                getId());
        DefaultMutableTreeNode parentnode = (DefaultMutableTreeNode)
                                            mainTreeIdx.get(mainTreeNode.
                getParentid());
        // A parent must be inserted before its children. For example, inserting id 1 and then id 2
        // with parent id 1 attaches 2 under 1, but in the reverse order the lookup for 1 fails and
        // node 2 stays detached. When attached, the node is linked both in the Swing tree and in
        // the parent EMSMainTreeNode's child list.
        if (parentnode != null) {
            parentnode.add(currentnode);
            EMSMainTreeNode parentMainTreeNode = (EMSMainTreeNode) parentnode.
                    getUserObject();
            parentMainTreeNode.addChildNode(mainTreeNode);
        }

    }

    /**
     * Component initialization.
     *
     * @throws java.lang.Exception
     */
    void jbInit() throws Exception {

        // This listener is attached to the find, refresh and close items below.
        MainTreePanel_PopMenuListener popMenuLisener = new
                MainTreePanel_PopMenuListener();

        this.setLayout(borderLayout1);

        // The action command strings match the names passed to EMSSecurityManager.checkMenu at the
        // end of this method.
        newNetworkMenuItem.setActionCommand("New Network");
        newNetworkMenuItem.setText("Add a network");

        newDeviceMenuItem.setActionCommand("New Device");
        newDeviceMenuItem.setText("Add a Device");

        findMenuItem.setText("Find");
        refreshMenuItem.setText("Refresh");
        closeMenuItem.setText("Close");
        // Add-network and add-device listeners come from MenuFactory's "MainMenu" group by action
        // name.
        newNetworkMenuItem.addActionListener(menuFactory.getAction("MainMenu",
                "NetworkDialogAction"));
        newDeviceMenuItem.addActionListener(menuFactory.getAction("MainMenu",
                "DeviceDialogAction"));
        findMenuItem.addActionListener(popMenuLisener);
        refreshMenuItem.addActionListener(popMenuLisener);
        closeMenuItem.addActionListener(popMenuLisener);
        deleteNetworkMenuItem.setText("Delete Network");
        // Both delete items get an adapter built on this panel; the network or device decision is
        // made from the current selection.
        deleteNetworkMenuItem.addActionListener(new
                MainTreePanel_deleteMenuItem_actionAdapter(this));
        deleteDeviceMenuItem.setText("Delete Device");
        deleteDeviceMenuItem.addActionListener(new
                                               MainTreePanel_deleteMenuItem_actionAdapter(this));
        updateDeviceMenuItem.setText("Update Device");
        // Update is allowed only for devices, since updateMenuItem_actionPerformed casts the
        // selected entity to Device.
        updateDeviceMenuItem.addActionListener(new
                                               MainTreePanel_updateMenuItem_actionAdapter(this));
      autoDiscoveryMenuItem.addActionListener(menuFactory.getAction("MainMenu",
              "AutoDiscoveryDialogAction"));
      autoDiscoveryMenuItem.setText("Auto Discovery");
      autoDiscoveryMenuItem.setActionCommand("Auto Discovery");
      networkAlarmViewMenuItem.addActionListener(menuFactory.getAction("MainMenu",
              "AlarmViewAction"));
      networkAlarmViewMenuItem.setText("Alarm View");
      networkAlarmViewMenuItem.setActionCommand("Alarm View");

      // The network and device alarm items use the same named action and action command; the same
      // holds for the two alarm history items.
      deviceAlarmViewMenuItem.addActionListener(menuFactory.getAction("MainMenu",
              "AlarmViewAction"));
      deviceAlarmViewMenuItem.setText("Alarm View");
      deviceAlarmViewMenuItem.setActionCommand("Alarm View");

      networkAlarmHistoryViewMenuItem.addActionListener(menuFactory.getAction("MainMenu", "AlarmHistoryAction"));
      networkAlarmHistoryViewMenuItem.setText("Alarm History");
      networkAlarmHistoryViewMenuItem.setActionCommand("Alarm History");

      deviceAlarmHistoryViewMenuItem.addActionListener(menuFactory.getAction("MainMenu", "AlarmHistoryAction"));
      deviceAlarmHistoryViewMenuItem.setText("Alarm History");
      deviceAlarmHistoryViewMenuItem.setActionCommand("Alarm History");

      changeNetworkMenuItem.setText("Change Network");
      changeNetworkMenuItem.setActionCommand("Change Network");

      changeNetworkMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                elementManager.getSelectedEntity();
                // The dialog is built from the network part of the root entity's tree.
                DeviceChgNetworkDialog dialog=new DeviceChgNetworkDialog(elementManager.getRootEntity().getTreeNetworkNode());
                dialog.show();
            }
        });

      networkProvisionMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The entity comes from ElementManager's selected entity, set by the mouse adapter
                // on the last release over a row, not from the tree selection directly.
                Entity entity = elementManager.getSelectedEntity();
                ProvisionDialog dialog=new ProvisionDialog(entity.getDefaultMutableTreeNode());
                dialog.show();
            }
        });
     networkTelnetProvisionMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Entity entity = elementManager.getSelectedEntity();
                TelnetProvisionDialog dialog=new TelnetProvisionDialog(entity.getDefaultMutableTreeNode());
                dialog.show();
            }
        });
      networkProvisionMenuItem.setText("Provision");
      networkProvisionMenuItem.setActionCommand("Provision");

      networkTelnetProvisionMenuItem.setText("Telnet Provision");
      networkTelnetProvisionMenuItem.setActionCommand("Telnet Provision");

      // Device provisioning uses the same two dialogs as network provisioning, given the device's
      // own tree node.
      deviceProvisionMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Entity entity = elementManager.getSelectedEntity();
                ProvisionDialog dialog=new ProvisionDialog(entity.getDefaultMutableTreeNode());
                dialog.show();
            }
        });
        deviceTelnetProvisionMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Entity entity = elementManager.getSelectedEntity();
                TelnetProvisionDialog dialog=new TelnetProvisionDialog(entity.getDefaultMutableTreeNode());
                dialog.show();
            }
        });
      deviceProvisionMenuItem.setText("Provision");
      deviceProvisionMenuItem.setActionCommand("Provision");

      deviceTelnetProvisionMenuItem.setText("Telnet Provision");
      deviceTelnetProvisionMenuItem.setActionCommand("Telnet Provision");

      this.add(scrollPane, BorderLayout.CENTER);
        // The tree is placed in the viewport here, so it must already exist from init.
        scrollPane.getViewport().add(tree, null);
        // Network and device popups list their operations first, then a separator, then the two
        // alarm views.
        networkPopupMenu.add(newNetworkMenuItem);
        networkPopupMenu.add(newDeviceMenuItem);
        networkPopupMenu.add(deleteNetworkMenuItem);
        networkPopupMenu.add(autoDiscoveryMenuItem);
        networkPopupMenu.add(networkProvisionMenuItem);
        networkPopupMenu.add(networkTelnetProvisionMenuItem);
        networkPopupMenu.addSeparator();
        networkPopupMenu.add(networkAlarmViewMenuItem);
        networkPopupMenu.add(networkAlarmHistoryViewMenuItem);

        devicePopupMenu.add(deleteDeviceMenuItem);
        devicePopupMenu.add(updateDeviceMenuItem);
        devicePopupMenu.add(deviceProvisionMenuItem);
        devicePopupMenu.add(deviceTelnetProvisionMenuItem);
        devicePopupMenu.addSeparator();
        devicePopupMenu.add(deviceAlarmViewMenuItem);
        devicePopupMenu.add(deviceAlarmHistoryViewMenuItem);

      // A denied right disables its items but leaves them in the popup. The single "Element
      // Delete" right governs both deletes and the device update.
      if (!EMSSecurityManager.getInstance().checkMenu("New Network")) {
        newNetworkMenuItem.setEnabled(false);
      }

      if (!EMSSecurityManager.getInstance().checkMenu("New Device")) {
        newDeviceMenuItem.setEnabled(false);
      }

      if (!EMSSecurityManager.getInstance().checkMenu("Element Delete")) {
        deleteNetworkMenuItem.setEnabled(false);
        deleteDeviceMenuItem.setEnabled(false);
        updateDeviceMenuItem.setEnabled(false);
      }

      if (!EMSSecurityManager.getInstance().checkMenu("Auto Discovery")) {
        autoDiscoveryMenuItem.setEnabled(false);
      }

      if (!EMSSecurityManager.getInstance().checkMenu("Alarm View")) {
        networkAlarmViewMenuItem.setEnabled(false);
        deviceAlarmViewMenuItem.setEnabled(false);
      }


      if (!EMSSecurityManager.getInstance().checkMenu("Alarm History")) {
        networkAlarmHistoryViewMenuItem.setEnabled(false);
        deviceAlarmHistoryViewMenuItem.setEnabled(false);
      }
      if (!EMSSecurityManager.getInstance().checkMenu("Provision")) {
        deviceProvisionMenuItem.setEnabled(false);
        networkProvisionMenuItem.setEnabled(false);
      }
     if (!EMSSecurityManager.getInstance().checkMenu("Telnet Provision")) {
        deviceTelnetProvisionMenuItem.setEnabled(false);
        networkTelnetProvisionMenuItem.setEnabled(false);
      }

    }


    private class MainTreePanel_NetWorkInsDialog_CallBackListener
            implements CallBackListener {
        public void callBackPerformed(CallBackEvent e) {

            // Reacts only to the "New Network" command. Each of the nine keys must be present,
            // since every value is converted with toString. They are packed in the fixed order
            // that addNetwork reads by position.
            if (e.getActionCommand().equals("New Network")) {
                //maintreepanel callback
                String[] network = new String[9];
                network[0] = e.getParemeter("ID").toString();
                network[1] = e.getParemeter("NAME").toString();
                network[2] = e.getParemeter("IP").toString();
                network[3] = e.getParemeter("NETMASK").toString();
                network[4] = e.getParemeter("STARTIP").toString();
                network[5] = e.getParemeter("ENDIP").toString();
                network[6] = e.getParemeter("AUTODISCOVERY").toString();
                network[7] = e.getParemeter("PARENTID").toString();
                network[8] = e.getParemeter("IMAGEICON").toString();
                // The new entity's tree node path is selected and scrolled into view, and updateUI
                // makes the added node appear before the topology refresh.
                Entity newNetwork = elementManager.addNetwork(network);
                TreePath treePath = new TreePath(newNetwork.
                        getDefaultMutableTreeNode().
                        getPath());
                tree.setSelectionPath(treePath);
                tree.scrollPathToVisible(treePath);
                tree.updateUI();
                EMSMainFrame.getInstance().getMainPanel().getTopologyPane1().refresh();
            }
        }
    }

    private class MainTreePanel_DeviceInsDialog_CallBackListener
            implements CallBackListener {
        public void callBackPerformed(CallBackEvent e) {

            // Reacts only to "New Device" and packs fifteen values in the fixed positional order
            // addDevice reads. Account and password are passed on like the SNMP settings.
            if (e.getActionCommand().equals("New Device")) {
                //maintreepanel callback
                String[] device = new String[15];
                device[0] = e.getParemeter("DISPLAYNAME").toString();
                device[1] = e.getParemeter("IP").toString();
                device[2] = e.getParemeter("SNMPPORT").toString();
                device[3] = e.getParemeter("READCOMMUNITY").toString();
                device[4] = e.getParemeter("WRITECOMMUNITY").toString();
                device[5] = e.getParemeter("SNMPVERSION").toString();
                device[6] = e.getParemeter("DEVICETYPE").toString();
                device[7] = e.getParemeter("DEVICETYPEDISPLAYNAME").toString();
                device[8] = e.getParemeter("DEVICETYPEIMAGEICON").toString();
                device[9] = e.getParemeter("SYSNAME").toString();
                device[10] = e.getParemeter("SYSLOCATION").toString();
                device[11] = e.getParemeter("DEVICEID").toString();
                device[12] = e.getParemeter("NETWORKID").toString();
                device[13] = e.getParemeter("ACCOUNT").toString();
                device[14] = e.getParemeter("PASSWORD").toString();
                Entity newDevice = elementManager.addDevice(device);
                TreePath treePath = new TreePath(newDevice.getDefaultMutableTreeNode().getPath());
                tree.setSelectionPath(treePath);
                tree.scrollPathToVisible(treePath);
                tree.updateUI();
                // The device is registered under its name in client data, matching what init does
                // for devices present at startup.
                GlobalDataManager.getInstance().setClientData(newDevice.getName(),newDevice);
                EMSMainFrame.getInstance().getMainPanel().getTopologyPane1().refresh();
                // This alarm event reaches, among other listeners, the one from init that repaints
                // the tree, so the new device shows its alarm state.
                AlarmManager.getInstance().fireCallBackChanged(new CallBackEvent(this,"ALARM DATA CHANGE"));
            }
        }
    }

    /**
     * Static, so it takes the panel explicitly and reads its package-level tree, menu and element
     * manager fields.
     */
    private static class MainTreePanel_MouseAdpater extends MouseAdapter {
        private final MainTreePanel mainTreePanel;

        private MainTreePanel_MouseAdpater(MainTreePanel mainTreePanel) {
            this.mainTreePanel = mainTreePanel;
        }

        public void mouseReleased(MouseEvent e) {
            int nX = e.getX();
            int nY = e.getY();
            // getRowForLocation returns -1 when the pointer is not over a row, in which case the
            // release is ignored entirely.
            int selectedNodeIdx = mainTreePanel.tree.getRowForLocation(nX, nY);
            if (selectedNodeIdx != -1) {
                // The row is selected before anything else, so the delete and update handlers,
                // which read the tree selection, and the provision handlers, which read
                // ElementManager's selected entity, see the same node.
                mainTreePanel.tree.setSelectionRow(selectedNodeIdx);
                TreePath selectTreePath = mainTreePanel.tree.getSelectionPath();
                DefaultMutableTreeNode treenode = (DefaultMutableTreeNode)
                        selectTreePath.
                        getLastPathComponent();
                Entity entity = (Entity)treenode.getUserObject();
                mainTreePanel.elementManager.setSelectedEntity(entity);
                // On a single click the entity is stored as "CURRENT_ENTITY" for both networks and
                // devices; other entity types are still made the selected entity but get no popup.
                if (e.getClickCount() == 1) {
                    if (entity.getType().equals("Network")) {
                        GlobalDataManager.getInstance().setClientData("CURRENT_ENTITY",entity);
                    }
                    else if (entity.getType().equals("Device")) {
                        Device device = (Device)entity;
                        GlobalDataManager.getInstance().setClientData("CURRENT_ENTITY",device);
                    }

                    // The popup is shown on a single right click: the release is the popup
                    // trigger on Windows only, elsewhere the press is.
                    if (e.isPopupTrigger() || javax.swing.SwingUtilities.isRightMouseButton(e)) {
                        if (entity.getType().equals("Network")) {
                            // The provision items are shared fields, so their visibility must be
                            // reset on every right click. For example, right-clicking a master
                            // device hides all four, and a later right-click on a network makes
                            // them visible again.
                            mainTreePanel.deviceTelnetProvisionMenuItem.setVisible(true);
                            mainTreePanel.deviceProvisionMenuItem.setVisible(true);
                            mainTreePanel.networkTelnetProvisionMenuItem.setVisible(true);
                            mainTreePanel.networkProvisionMenuItem.setVisible(true);
                            mainTreePanel.networkPopupMenu.show(e.getComponent(),
                                    nX,
                                    nY);
                        }
                        else if (entity.getType().equals("Device")) {
                            // Master and slave devices get the device popup without provision or
                            // telnet provision entries; other devices get both.
                            if (entity instanceof MasterDevice || entity instanceof SlaveDevice) {
                                mainTreePanel.deviceTelnetProvisionMenuItem.setVisible(false);
                                mainTreePanel.deviceProvisionMenuItem.setVisible(false);
                                mainTreePanel.networkTelnetProvisionMenuItem.setVisible(false);
                                mainTreePanel.networkProvisionMenuItem.setVisible(false);

                            }
                            else {
                                mainTreePanel.deviceTelnetProvisionMenuItem.setVisible(true);
                                mainTreePanel.deviceProvisionMenuItem.setVisible(true);
                                mainTreePanel.networkTelnetProvisionMenuItem.setVisible(true);
                                mainTreePanel.networkProvisionMenuItem.setVisible(true);
                            }

                            mainTreePanel.devicePopupMenu.show(e.getComponent(),
                                    nX,
                                    nY);
                        }
                    }
                }
                else if (e.getClickCount() == 2) {
                    // A double click shows the wait cursor while the view is switched and restores
                    // the default cursor afterwards.
                    EMSMainFrame mainFrame = EMSMainFrame.getInstance();
                    mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                            WAIT_CURSOR));
                    if (entity.getType().equals("Network")) {
                        // A network becomes "CURRENT_NETWORK", the Topology tab is selected and
                        // redrawn, and only the "Network View" root is expanded in the tree.
                        GlobalDataManager.getInstance().setClientData("CURRENT_NETWORK",entity);
                        mainFrame.getMainPanel().setSelectedTab("Topology");
                      EMSMainFrame.getInstance().getMainPanel().getTopologyPane1().refresh();
                        if (entity.getName().equals("Network View")) {
                            mainTreePanel.tree.expandPath(selectTreePath);
                        }
                    }
                    if (entity.getType().equals("Device")) {
                        Device device = (Device)entity;
                        // A device becomes "CURRENT_DEVICE". Its titled tab, found by display
                        // name, is selected only when one exists, and then the device view panel
                        // for that display name is activated.
                        GlobalDataManager.getInstance().setClientData("CURRENT_DEVICE",device);
                        Tab tab = mainFrame.getTitledTab(device.getDisplayName());
                        if (tab != null)
                            mainFrame.mainTabbedPanel.setSelectedTab(tab);
                        DeviceDocumentPane deviceDocumentPane = EMSMainFrame.getInstance().getMainPanel().getDeviceDocumentPane1();
                        deviceDocumentPane.DeviceViewPanelActive(device.getDisplayName());

                    }

                    mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.
                            DEFAULT_CURSOR));
                }

            }
        }
    }

    private class MainTreePanel_PopMenuListener implements ActionListener {
       public void actionPerformed( ActionEvent e) {
            if (e.getSource() == newNetworkMenuItem) {

            }
        }

    }

    /**
     * Assumes a selected row holding a Device. Its name, IP, SNMP port, communities, SNMP version
     * and device type name seed the update dialog.
     */
    void updateMenuItem_actionPerformed(ActionEvent e) {
       DefaultMutableTreeNode treenode = (DefaultMutableTreeNode)
                                          tree.getSelectionPath().
                                          getLastPathComponent();
                Device entity = (Device) treenode.getUserObject();



                DeviceUpdDialog dialog = new DeviceUpdDialog(entity.getName(), entity.getIP(),entity.getSnmpPort(), entity.getReadCommunity(), entity.getWriteCommunity(), entity.getSnmpVersion(), entity.getDeviceTypeName());
                dialog.setVisible(true);
    }


}
