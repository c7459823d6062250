/*
 * Shows a network topology map: a background image with clickable nodes placed at absolute
 * coordinates, loaded from and saved to the server through the ActionServlet. refresh sends
 * MAPNAME to a query action and rebuilds every node from the returned rows. The update button
 * sends the current node bounds and image name back. The image button picks a new background,
 * copies it under images/topology and then saves. Clicking a network node switches networkname and
 * reloads, so networkname and imagename are the state that ties these calls together.
 */
package tw.com.altabex.ems.client.frame.panel.topology;

import com.borland.jb.io.FileUtil;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.ImagePanel;
import tw.com.altabex.framework.javabean.MapNode;
import tw.com.altabex.framework.util.StringUtil;

public class TopologyPanel extends JPanel {
  /**
   * Every server request in this panel goes through this servlet, taken from the global singleton
   * when the panel is constructed.
   */
  private ActionServlet actionServlet = GlobalDataManager.getInstance().
      getActionServlet();
  Border border1;
  BorderLayout borderLayout1 = new BorderLayout();
  JButton updateButton;
  JButton imageButton;
  ImagePanel imagePanel1 = new ImagePanel();
  /**
   * This stays null until a node click sets it or refresh falls back to the client's current
   * network.
   */
  private String networkname;
  /**
   * This is a file name relative to images/topology; refresh and the image chooser set it, and
   * update sends it.
   */
  private String imagename;
  JToolBar jToolBar1;
  XYLayout xYLayout1 = new XYLayout();
  /**
   * One listener instance is shared by every node that refresh creates.
   */
  private ActionListener nodeListener;
  JButton refreshButton;

  public TopologyPanel() {
    jToolBar1 = new JToolBar();
    updateButton = new JButton();
    imageButton = new JButton();
    refreshButton = new JButton();
    try {
      jbInit();
      // If jbInit throws, guiInit is skipped and the exception is only printed.
      guiInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void guiInit() {
  }

  void imageButton_actionPerformed(ActionEvent e) {
    JFileChooser fc = new JFileChooser();
    // Preselecting the current background makes the chooser open in the images/topology folder.
    File currentFile = new File("images/topology/" + imagename).
        getAbsoluteFile();
    fc.setSelectedFile(currentFile);
    int returnVal = fc.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file = fc.getSelectedFile();
      try {
        imagename = file.getName();
        File targetFile = new File("images/topology/" + imagename);
        // A file already in images/topology is used in place; any other file is copied there, so
        // that a later refresh can find it by name alone.
        if (file.getAbsolutePath().equals(targetFile.getAbsolutePath())) {
          imagePanel1.setImageResource(file.toURL());
        }
        else {
          FileUtil.copyFile(file.getAbsolutePath(),
                            targetFile.getAbsolutePath());
          imagePanel1.setImageResource(targetFile.toURL());
        }

        // Saving at once records the new IMAGENAME together with the current node positions.
        updateButton_actionPerformed(null);
      }
      catch (MalformedURLException ex) {
      }
      imagePanel1.updateUI();
    }
  }

  void jbInit() throws Exception {
    border1 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
    this.setLayout(borderLayout1);
    // XYLayout lets each node sit at the absolute x, y, width and height sent by the server.
    imagePanel1.setLayout(xYLayout1);
    updateButton.setIcon(new ImageIcon(
        tw.com.altabex.ems.client.frame.panel.topology.TopologyPanel.class.
        getResource("tbar_update.png")));
    imageButton.setIcon(new ImageIcon(
        tw.com.altabex.ems.client.frame.panel.topology.TopologyPanel.class.
        getResource("tbar_image.png")));
    refreshButton.setIcon(new ImageIcon(
        tw.com.altabex.ems.client.frame.panel.topology.TopologyPanel.class.
        getResource("tbar_refresh.png")));
    updateButton.setText("");
    updateButton.addActionListener(new
                                   TopologyPanel_updateButton_actionAdapter(this));
    imageButton.setText("");
    imageButton.addActionListener(new
                                  TopologyPanel_imageButton_actionAdapter(this));
    refreshButton.addActionListener(new
                                    TopologyPanel_refreshButton_actionAdapter(this));
    imagePanel1.setBorder(border1);
    jToolBar1.setBorder(border1);
    this.add(imagePanel1, BorderLayout.CENTER);
    this.add(jToolBar1, BorderLayout.NORTH);
    jToolBar1.add(updateButton, null);
    jToolBar1.add(imageButton, null);
    jToolBar1.add(refreshButton, null);
    // Creating the listener here ensures that it exists before the first refresh attaches it to
    // nodes.
    nodeListener = new TopologyPanel_mapNode_actionAdapter(this);
  }

  void mapNode_actionPerformed(ActionEvent e) {
    MapNode node = (MapNode) e.getSource();
    // Only NETWORK nodes drill down; clicks on other node types are ignored.
    if (node.getType() == MapNode.NETWORK) {
      networkname = node.getText();
      refresh();
      // This requires the panel to sit directly in a JInternalFrame's root pane; any other
      // container makes the cast throw.
      JInternalFrame frame = (JInternalFrame)this.getRootPane().getParent();
      frame.setTitle(networkname);
    }
  }

  public void refresh() {
    // The map shown is the network last opened from its node, else the client's current network.
    if (networkname == null)
      networkname = (String) GlobalDataManager.getInstance().getClientData(
          "CURRENT_NETWORK");
    HashMap request = new HashMap();
    request.put("MAPNAME", networkname);
    HashMap response = null;
    try {
      // On a RemoteException, the method returns and the previous map stays on screen.
      response = actionServlet.execute(
          "tw.com.altabex.server.servlet.actions.TopologyQryAction", request);
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
      return;
    }
    // The background image is resolved under images/topology using the name the server returns.
    String mapImage = (String) response.get("BACKGROUNDIMAGE");
    imagename = mapImage;
    File file = new File("images/topology/" + imagename);
    try {
      imagePanel1.setImageResource(file.toURL());
    }
    catch (MalformedURLException ex) {
      ex.printStackTrace();
    }
    // Each row holds seven strings: text, type, status, x, y, width and height. For example,
    // {"Core","1","0","120","80","64","48"} gives a node labelled Core at (120,80) sized 64 by 48.
    String[][] mapNodes = (String[][]) response.get("MAPNODE");
    // Clearing the panel first keeps repeated refreshes from stacking duplicate nodes.
    imagePanel1.removeAll();
    for (int i = 0; i < mapNodes.length; i++) {
      MapNode node = new MapNode();
      XYConstraints constraint = new XYConstraints();

      node.setText(mapNodes[i][0]);
      node.setType(StringUtil.parseInt(mapNodes[i][1]));
      node.setStatus(StringUtil.parseInt(mapNodes[i][2]));

      constraint.setX(StringUtil.parseInt(mapNodes[i][3]));
      constraint.setY(StringUtil.parseInt(mapNodes[i][4]));
      constraint.setWidth(StringUtil.parseInt(mapNodes[i][5]));
      constraint.setHeight(StringUtil.parseInt(mapNodes[i][6]));
      node.addActionListener(nodeListener);
      imagePanel1.add(node, constraint);
    }
    imagePanel1.updateUI();
  }

  void refreshButton_actionPerformed(ActionEvent e) {
    refresh();
  }

  void updateButton_actionPerformed(ActionEvent e) {
    // The cast below requires every child of imagePanel1 to be a MapNode, which refresh ensures.
    int nodeNum = imagePanel1.getComponentCount();
    MapNode node = null;
    String[][] nodes = new String[nodeNum][];
    for (int i = 0; i < nodeNum; i++) {
      node = (MapNode) imagePanel1.getComponent(i);
      String[] nodedata = new String[7];
      nodedata[0] = node.getText();
      nodedata[1] = "" + node.getType();
      nodedata[2] = "" + node.getStatus();
      // Subtracting the etched border's 2 px inset puts the saved values in the same coordinates
      // refresh gives XYConstraints; for example, a node at getX 122 is saved as 120.
      nodedata[3] = ""+ (node.getX()-2);
      nodedata[4] = ""+ (node.getY()-2);
      nodedata[5] = ""+ node.getWidth();
      nodedata[6] = ""+ node.getHeight();
      nodes[i] = nodedata;
    }
    // The request carries the same MAPNAME key that refresh queries with, plus the image name and
    // node rows.
    HashMap request = new HashMap();
    request.put("MAPNAME", networkname);
    request.put("IMAGENAME", imagename);
    request.put("MAPNODE", nodes);

    HashMap response = null;
    try {
      // The response is not read; only a RemoteException is reported, through an error dialog.
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TopologyUpdAction", request);
    }
    catch (RemoteException ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this, "Unable to save the map: " + ex.getMessage(),
                                    "Error", JOptionPane.ERROR_MESSAGE);
    }
  }
}
