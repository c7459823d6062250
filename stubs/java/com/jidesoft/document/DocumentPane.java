/*
 * Stand-in for JIDE Components com.jidesoft.document.DocumentPane: shows
 * DocumentComponents as tabs, keyed by name. Opening fires "opened",
 * selecting a tab "deactivated" on the old and "activated" on the new
 * document, closing "closing" and, unless the document then refuses
 * (allowClosing false), "closed". Closable documents get a close button on
 * their tab; a right click on the tabs gives Close / Close Others /
 * Close All plus what the PopupMenuCustomizer adds; tabs of movable
 * documents are reordered by dragging. The pane listens to its documents'
 * title and closable changes.
 */
package com.jidesoft.document;

import java.awt.*;
import java.awt.event.*;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DocumentPane extends JPanel implements IDocumentPane, PropertyChangeListener {
  /**
   * This stub keeps every document in a single tab group, unlike JIDE's DocumentPane, which can
   * split its documents into several groups side by side.
   */
  DocumentGroup tabs = new DocumentGroup();
  List<DocumentComponent> documents = new ArrayList<DocumentComponent>();
  DocumentComponent activeDocument;
  PopupMenuCustomizer popupMenuCustomizer;
  boolean adjusting;
  int dragIndex = -1;

  public DocumentPane() {
    setLayout(new BorderLayout());
    add(tabs, BorderLayout.CENTER);
    tabs.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        if (!adjusting)
          activate(tabs.getSelectedDocument());
      }
    });
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        dragIndex = tabs.indexAtLocation(e.getX(), e.getY());
        popup(e);
      }

      public void mouseReleased(MouseEvent e) {
        int target = tabs.indexAtLocation(e.getX(), e.getY());
        if (dragIndex >= 0 && target >= 0 && target != dragIndex && !e.isPopupTrigger())
          moveDocument(dragIndex, target);
        dragIndex = -1;
        popup(e);
      }
    };
    tabs.addMouseListener(mouse);
  }

  void activate(DocumentComponent document) {
    if (document == activeDocument)
      return;
    DocumentComponent old = activeDocument;
    activeDocument = document;
    if (old != null)
      old.fireDocumentComponentEvent(DocumentComponentEvent.DOCUMENT_COMPONENT_DEACTIVATED);
    if (document != null)
      document.fireDocumentComponentEvent(DocumentComponentEvent.DOCUMENT_COMPONENT_ACTIVATED);
  }

  /** Adds the document as a new tab, or only selects it when its name is already open. */
  public void openDocument(DocumentComponent document) {
    if (isDocumentOpened(document.getName())) {
      setActiveDocument(document.getName());
      return;
    }
    adjusting = true;
    try {
      documents.add(document);
      tabs.addTab(document.getTitle(), document.getIcon(), document.getComponent());
      tabs.setTabComponentAt(tabs.getTabCount() - 1, new TabHeader(document));
    }
    finally {
      adjusting = false;
    }
    document.addPropertyChangeListener(this);
    document.fireDocumentComponentEvent(DocumentComponentEvent.DOCUMENT_COMPONENT_OPENED);
    activate(tabs.getSelectedDocument());
  }

  /** Closes the document unless it refuses; true when it was closed. */
  public boolean closeDocument(String name) {
    DocumentComponent document = getDocument(name);
    if (document == null)
      return false;
    document.fireDocumentComponentEvent(DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSING);
    if (!document.isAllowClosing())
      return false;
    if (document == activeDocument)
      activate(null);
    removeDocument(document);
    document.fireDocumentComponentEvent(DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSED);
    activate(tabs.getSelectedDocument());
    return true;
  }

  void removeDocument(DocumentComponent document) {
    int index = documents.indexOf(document);
    adjusting = true;
    try {
      documents.remove(index);
      tabs.removeTabAt(index);
    }
    finally {
      adjusting = false;
    }
    document.removePropertyChangeListener(this);
  }

  public void closeAll() {
    for (String name : getDocumentNames())
      closeDocument(name);
  }

  /** Removes every document without events and drops the popup customizer. */
  public void dispose() {
    activeDocument = null;
    for (DocumentComponent d : new ArrayList<DocumentComponent>(documents))
      removeDocument(d);
    popupMenuCustomizer = null;
  }

  public void setActiveDocument(String name) {
    int index = indexOf(name);
    if (index >= 0 && tabs.isEnabledAt(index))
      tabs.setSelectedIndex(index);
  }

  public String getActiveDocumentName() {
    return activeDocument == null ? null : activeDocument.getName();
  }

  public DocumentComponent getActiveDocument() {
    return activeDocument;
  }

  int indexOf(String name) {
    for (int i = 0; i < documents.size(); i++)
      if (documents.get(i).getName().equals(name))
        return i;
    return -1;
  }

  public DocumentComponent getDocument(String name) {
    int index = indexOf(name);
    return index < 0 ? null : documents.get(index);
  }

  public String[] getDocumentNames() {
    String[] names = new String[documents.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = documents.get(i).getName();
    return names;
  }

  public int getDocumentCount() {
    return documents.size();
  }

  public String getDocumentNameAt(int index) {
    return documents.get(index).getName();
  }

  public boolean isDocumentOpened(String name) {
    return indexOf(name) >= 0;
  }

  /** A disabled document's tab cannot be selected. */
  public void setDocumentEnabled(String name, boolean enabled) {
    int index = indexOf(name);
    if (index >= 0) {
      tabs.setEnabledAt(index, enabled);
      tabs.getTabComponentAt(index).setEnabled(enabled);
    }
  }

  public boolean isDocumentEnabled(String name) {
    int index = indexOf(name);
    return index >= 0 && tabs.isEnabledAt(index);
  }

  public PopupMenuCustomizer getPopupMenuCustomizer() {
    return popupMenuCustomizer;
  }

  public void setPopupMenuCustomizer(PopupMenuCustomizer customizer) {
    popupMenuCustomizer = customizer;
  }

  /** Follows a document's title and closable changes on its tab. */
  public void propertyChange(PropertyChangeEvent event) {
    if (event.getSource() instanceof DocumentComponent) {
      int index = documents.indexOf(event.getSource());
      if (index >= 0)
        ((TabHeader) tabs.getTabComponentAt(index)).update();
    }
  }

  void moveDocument(int from, int to) {
    DocumentComponent d = documents.get(from);
    if (!d.isAllowMoving() || !documents.get(to).isAllowMoving())
      return;
    boolean enabled = tabs.isEnabledAt(from);
    Component header = tabs.getTabComponentAt(from);
    adjusting = true;
    try {
      documents.remove(from);
      tabs.removeTabAt(from);
      documents.add(to, d);
      tabs.insertTab(d.getTitle(), d.getIcon(), d.getComponent(), null, to);
      tabs.setTabComponentAt(to, header);
      tabs.setEnabledAt(to, enabled);
      tabs.setSelectedIndex(to);
    }
    finally {
      adjusting = false;
    }
    activate(d);
  }

  void popup(MouseEvent e) {
    if (!e.isPopupTrigger())
      return;
    int index = tabs.indexAtLocation(e.getX(), e.getY());
    final DocumentComponent d = index >= 0 ? documents.get(index) : null;
    JPopupMenu menu = new JPopupMenu();
    JMenuItem close = menu.add("Close");
    close.setEnabled(d != null && d.isClosable());
    close.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        closeDocument(d.getName());
      }
    });
    JMenuItem others = menu.add("Close Others");
    others.setEnabled(d != null);
    others.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (DocumentComponent o : new ArrayList<DocumentComponent>(documents))
          if (o != d && o.isClosable())
            closeDocument(o.getName());
      }
    });
    menu.add("Close All").addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        for (DocumentComponent o : new ArrayList<DocumentComponent>(documents))
          if (o.isClosable())
            closeDocument(o.getName());
      }
    });
    if (popupMenuCustomizer != null)
      popupMenuCustomizer.customizePopupMenu(menu, this, d == null ? null : d.getName(), tabs, d != null);
    menu.show(tabs, e.getX(), e.getY());
  }

  /** The tabs. */
  class DocumentGroup extends JTabbedPane implements IDocumentGroup {
    DocumentGroup() {
      setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
    }

    public int getDocumentCount() {
      return documents.size();
    }

    public DocumentComponent getDocumentAt(int index) {
      return documents.get(index);
    }

    public DocumentComponent getSelectedDocument() {
      int index = getSelectedIndex();
      return index < 0 || index >= documents.size() ? null : documents.get(index);
    }
  }

  /** Title of a tab with the close button of a closable document. */
  class TabHeader extends JPanel {
    DocumentComponent document;
    JLabel label = new JLabel();
    JButton closeButton = new JButton("x");

    TabHeader(DocumentComponent document) {
      super(new FlowLayout(FlowLayout.LEFT, 4, 0));
      this.document = document;
      setOpaque(false);
      closeButton.setMargin(new Insets(0, 2, 0, 2));
      closeButton.setBorderPainted(false);
      closeButton.setContentAreaFilled(false);
      closeButton.setFocusable(false);
      closeButton.setToolTipText("Close");
      closeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          closeDocument(TabHeader.this.document.getName());
        }
      });
      add(label);
      add(closeButton);
      update();
    }

    void update() {
      label.setText(document.getTitle());
      label.setIcon(document.getIcon());
      closeButton.setVisible(document.isClosable());
      revalidate();
    }

    public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      label.setEnabled(enabled);
      closeButton.setEnabled(enabled);
    }
  }
}
