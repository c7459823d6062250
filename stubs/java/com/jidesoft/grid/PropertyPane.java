/*
 * Stand-in for JIDE Grids com.jidesoft.grid.PropertyPane: a PropertyTable
 * with a tool bar above it and the selected property's description below.
 * Tool bar components: 0 "Categorized" view, 1 "Alphabetical" view (sorted,
 * no categories), 2 separator, 3 "Expand All", 4 "Collapse All".
 */
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.*;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.jidesoft.swing.JideButton;

public class PropertyPane extends JPanel {
  PropertyTable table;
  JToolBar toolBar = new JToolBar();
  JideButton categorizedButton = new JideButton("Categorized");
  JideButton alphabeticalButton = new JideButton("Alphabetical");
  JideButton expandButton = new JideButton("Expand All");
  JideButton collapseButton = new JideButton("Collapse All");
  JPanel descriptionPanel = new JPanel(new BorderLayout());
  JLabel descriptionTitle = new JLabel(" ");
  JTextArea descriptionArea = new JTextArea(2, 20);

  public PropertyPane(PropertyTable table) {
    this.table = table;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    setLayout(new BorderLayout());
    toolBar.setFloatable(false);
    toolBar.add(categorizedButton);
    toolBar.add(alphabeticalButton);
    toolBar.addSeparator();
    toolBar.add(expandButton);
    toolBar.add(collapseButton);
    categorizedButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PropertyTableModel m = PropertyPane.this.table.getPropertyTableModel();
        m.sorted = false;
        m.setCategorized(true);
      }
    });
    alphabeticalButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PropertyTableModel m = PropertyPane.this.table.getPropertyTableModel();
        m.sorted = true;
        m.setCategorized(false);
      }
    });
    expandButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PropertyPane.this.table.expandAll();
      }
    });
    collapseButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PropertyPane.this.table.collapseAll();
      }
    });
    descriptionTitle.setFont(descriptionTitle.getFont().deriveFont(Font.BOLD));
    descriptionArea.setEditable(false);
    descriptionArea.setLineWrap(true);
    descriptionArea.setWrapStyleWord(true);
    descriptionArea.setOpaque(false);
    descriptionPanel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    descriptionPanel.setPreferredSize(new Dimension(100, 60));
    descriptionPanel.add(descriptionTitle, BorderLayout.NORTH);
    descriptionPanel.add(descriptionArea, BorderLayout.CENTER);
    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        Property p = PropertyPane.this.table.getSelectedProperty();
        descriptionTitle.setText(p == null ? " " : p.getDisplayName());
        descriptionArea.setText(p == null || p.getDescription() == null ? "" : p.getDescription());
      }
    });
    add(toolBar, BorderLayout.NORTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
    add(descriptionPanel, BorderLayout.SOUTH);
  }

  public JToolBar getToolBar() {
    return toolBar;
  }

  public PropertyTable getTable() {
    return table;
  }

  public boolean isShowDescription() {
    return descriptionPanel.isVisible();
  }

  public void setShowDescription(boolean show) {
    descriptionPanel.setVisible(show);
    revalidate();
  }
}
