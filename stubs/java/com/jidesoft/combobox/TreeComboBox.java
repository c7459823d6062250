/*
 * Stand-in for JIDE Grids com.jidesoft.combobox.TreeComboBox: a combo box
 * whose popup shows a tree. Clicking a node selects its TreePath; code may
 * also select any other item, such as a String. A TreePath is shown by its
 * last node.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.*;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeComboBox extends JComboBox {
  JTree tree;

  public TreeComboBox(TreeModel model) {
    super(new DefaultComboBoxModel());
    tree = new JTree(model);
    tree.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path != null) {
          setSelectedItem(path);
          hidePopup();
        }
      }
    });
    setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        return super.getListCellRendererComponent(list, text(value), index, isSelected, hasFocus);
      }
    });
  }

  static Object text(Object item) {
    return item instanceof TreePath ? ((TreePath) item).getLastPathComponent().toString() : item;
  }

  public JTree getTree() {
    return tree;
  }

  /** Takes any item, not only those of the list. */
  public void setSelectedItem(Object item) {
    Object old = getModel().getSelectedItem();
    if (item == null ? old != null : !item.equals(old))
      getModel().setSelectedItem(item);
  }

  public void configureEditor(ComboBoxEditor editor, Object item) {
    super.configureEditor(editor, text(item));
  }

  public void updateUI() {
    setUI(new BasicComboBoxUI() {
      protected ComboPopup createPopup() {
        return new TreePopup(comboBox);
      }
    });
  }

  /** The popup, holding the tree instead of a list. */
  static class TreePopup extends BasicComboPopup {
    JScrollPane treeScroll = new JScrollPane();

    TreePopup(JComboBox comboBox) {
      super(comboBox);
      removeAll();
      setLayout(new BorderLayout());
      add(treeScroll, BorderLayout.CENTER);
    }

    public void show() {
      JTree tree = ((TreeComboBox) comboBox).tree;
      treeScroll.setViewportView(tree);
      Object item = comboBox.getSelectedItem();
      if (item instanceof TreePath) {
        tree.setSelectionPath((TreePath) item);
        tree.scrollPathToVisible((TreePath) item);
      }
      setPreferredSize(new Dimension(Math.max(comboBox.getWidth(), tree.getPreferredSize().width + 24), 220));
      show(comboBox, 0, comboBox.getHeight());
    }
  }
}
