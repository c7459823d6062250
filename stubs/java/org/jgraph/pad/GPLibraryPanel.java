/*
 * Stand-in for the library panel of the customised JGraphpad: lists the node
 * names of a document; choosing a name selects its cell (found through the
 * index the owner sets) in the graph.
 */
package org.jgraph.pad;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GPLibraryPanel extends JPanel {
  protected GPGraph graph;
  protected HashMap index = new HashMap();
  DefaultListModel listModel = new DefaultListModel();
  JList list = new JList(listModel);

  public GPLibraryPanel(GPGraph graph) {
    this.graph = graph;
    setLayout(new BorderLayout());
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        Object name = list.getSelectedValue();
        if (!e.getValueIsAdjusting() && name != null && index.get(name) != null) {
          GPLibraryPanel.this.graph.setSelectionCell(index.get(name));
        }
      }
    });
    add(new JScrollPane(list), BorderLayout.CENTER);
  }

  public void clear() {
    listModel.clear();
    index = new HashMap();
  }

  public void add(String name) {
    listModel.addElement(name);
  }

  public void setIndex(HashMap index) {
    this.index = index;
  }
}
