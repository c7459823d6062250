package tw.com.altabex.framework.tree;

import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Function tree filled by EMSTreeFactory. Selecting a node shows the panel class it names at
 * index 1 of the content pane (index 0 is the caller's overlay) and its description in the
 * status label. Each node's panel is made once and kept.
 */
public class EMSTree extends javax.swing.JTree {
  JLabel status;
  JPanel contentPane;
  HashMap panels = new HashMap();

  public EMSTree() {
    // Starts with an empty root until EMSTreeFactory sets the model.
    super(new DefaultMutableTreeNode());
    // Single selection, so only one node's panel is shown at a time.
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        // Only added paths react; deselection events are ignored.
        if (e.isAddedPath()) {
          activeNode((DefaultMutableTreeNode) e.getPath().getLastPathComponent());
        }
      }
    });
  }

  /**
   * Expands the tree and selects the root.
   */
  public void activeRootNode() {
    // getRowCount grows as rows expand, so the loop also reaches nested nodes.
    for (int i = 0; i < getRowCount(); i++) {
      expandRow(i);
    }
    // Row 0 is the root, so its panel is shown first.
    setSelectionRow(0);
  }

  public void setStatus(JLabel status) {
    this.status = status;
  }

  public void setContentPane(JPanel contentPane) {
    this.contentPane = contentPane;
  }

  void activeNode(DefaultMutableTreeNode node) {
    if (!(node.getUserObject() instanceof Item)) {
      return;
    }
    Item item = (Item) node.getUserObject();
    if (status != null) {
      // Falls back to the node text when there is no description.
      status.setText(item.description.length() > 0 ? item.description : item.text);
    }
    // A grouping node, with an empty action, only updates the status.
    if (contentPane == null || item.action.length() == 0) {
      return;
    }
    // Panels are cached per node and keep their state between selections. A failed load is not
    // cached and is retried on the next selection.
    JPanel panel = (JPanel) panels.get(node);
    try {
      if (panel == null) {
        panel = (JPanel) Class.forName(item.action).newInstance();
        panels.put(node, panel);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return;
    }
    // Index 0 belongs to the caller's overlay, so only index 1 is replaced.
    if (contentPane.getComponentCount() > 1) {
      contentPane.remove(1);
    }
    contentPane.add(panel, 1);
    // Needed after changing the children of a visible container, or the new panel may not be laid
    // out or painted.
    contentPane.revalidate();
    contentPane.repaint();
  }

  /**
   * User object of a node: shown text, description and panel class.
   */
  static class Item {
    String text;
    String description;
    String action;

    Item(String text, String description, String action) {
      this.text = text;
      this.description = description;
      this.action = action;
    }

    public String toString() {
      return text;
    }
  }
}
