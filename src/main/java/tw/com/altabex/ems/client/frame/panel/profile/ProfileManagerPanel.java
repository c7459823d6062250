/*
 * Lays out a split pane with the function tree, inside a scroll pane, on the left and contentPanel
 * on the right. contentPanel uses an overlay layout, holding the transparent jPanel1 at index 0
 * and the tree's default panel at index 1. functionTreeInit builds the tree from the XML
 * definition and gives it the status label and contentPanel. It then creates the default panel by
 * reflection from the ACTION entry of the returned configuration, falling back to an empty JPanel.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import com.borland.jbcl.layout.OverlayLayout2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import tw.com.altabex.framework.tree.EMSTree;
import tw.com.altabex.framework.tree.EMSTreeFactory;

/**
 * Profile Manager: the function tree of conf/profile/ProfileManagerTree.xml on the left, the
 * profile panel of the chosen node on the right.
 */
public class ProfileManagerPanel extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel contentPanel = new JPanel();
  EMSTree functionTree = new EMSTree();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = null;
  JScrollPane jScrollPane1 = new JScrollPane();
  JSplitPane jSplitPane1 = new JSplitPane();
  OverlayLayout2 overlayLayout21 = new OverlayLayout2();

  public ProfileManagerPanel() {
    try {
      jbInit();
      // jbInit must run first, because functionTreeInit adds at index 1 of contentPanel and that
      // needs jPanel1 already at index 0.
      functionTreeInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Fills the function tree and shows the panel the tree names as its default.
   */
  public void functionTreeInit() {
    HashMap configure = new HashMap();
    try {
      // If the file is missing, configure stays the empty map, so ACTION is null and a blank panel
      // is shown.
      configure = EMSTreeFactory.getInstance().setEMSTree(functionTree,
          new FileReader("conf/profile/ProfileManagerTree.xml"));
    } catch (FileNotFoundException ex) {
      ex.printStackTrace();
    }
    functionTree.activeRootNode();
    functionTree.setStatus(jLabel1);
    functionTree.setContentPane(contentPanel);
    String action = (String) configure.get("ACTION");
    try {
      // The ACTION class must be a JPanel with a public no-argument constructor. Any failure, such
      // as a missing class, a failed cast or a constructor error, falls back to an empty panel.
      jPanel2 = action == null || action.length() == 0 ? new JPanel()
          : (JPanel) Class.forName(action).newInstance();
    } catch (Exception ex) {
      ex.printStackTrace();
      jPanel2 = new JPanel();
    }
    contentPanel.add(jPanel2, 1);
  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    jLabel1.setBorder(BorderFactory.createLoweredBevelBorder());
    jLabel1.setPreferredSize(new Dimension(4, 20));
    jLabel1.setText("Profile Manager");
    contentPanel.setLayout(overlayLayout21);
    jPanel1.setLayout(borderLayout2);
    jPanel1.setOpaque(false);
    this.add(jSplitPane1, BorderLayout.CENTER);
    this.add(jLabel1, BorderLayout.SOUTH);
    jSplitPane1.add(jScrollPane1, JSplitPane.LEFT);
    jSplitPane1.add(contentPanel, JSplitPane.RIGHT);
    // This occupies index 0 so that the default panel, added later at index 1, has a valid
    // position.
    contentPanel.add(jPanel1, 0);
    jScrollPane1.getViewport().add(functionTree, null);
    // The tree side starts 150 pixels wide.
    jSplitPane1.setDividerLocation(150);
  }

  /**
   * Takes the first mouse listener off the function tree, so its nodes can no longer be chosen.
   */
  public void removeMouseListerer() {
    // Only the listener at index 0 is removed. Any others the tree holds stay attached.
    functionTree.removeMouseListener(functionTree.getMouseListeners()[0]);
  }
}
