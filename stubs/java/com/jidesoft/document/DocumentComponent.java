/*
 * Stand-in for JIDE Components com.jidesoft.document.DocumentComponent: a
 * component shown as one tab of a DocumentPane, with its name (the key in
 * the pane), title, whether it shows a close button (closable), whether a
 * close goes through (allowClosing; a closing listener may clear it) and
 * whether its tab may be dragged (allowMoving).
 */
package com.jidesoft.document;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.EventListenerList;

public class DocumentComponent {
  JComponent component;
  String name;
  String title;
  Icon icon;
  boolean allowClosing = true;
  boolean closable = true;
  boolean allowMoving = true;
  EventListenerList documentListeners = new EventListenerList();
  PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  public DocumentComponent(JComponent component, String name, String title) {
    this(component, name, title, null);
  }

  public DocumentComponent(JComponent component, String name, String title, Icon icon) {
    this.component = component;
    this.name = name;
    this.title = title;
    this.icon = icon;
  }

  public JComponent getComponent() { return component; }
  public String getName() { return name; }
  public String getTitle() { return title; }
  public Icon getIcon() { return icon; }

  public void setTitle(String title) {
    String old = this.title;
    this.title = title;
    changeSupport.firePropertyChange("title", old, title);
  }

  public void setIcon(Icon icon) {
    Icon old = this.icon;
    this.icon = icon;
    changeSupport.firePropertyChange("icon", old, icon);
  }

  public boolean isClosable() { return closable; }

  public void setClosable(boolean closable) {
    boolean old = this.closable;
    this.closable = closable;
    changeSupport.firePropertyChange("closable", old, closable);
  }

  public boolean isAllowClosing() { return allowClosing; }
  public void setAllowClosing(boolean allowClosing) { this.allowClosing = allowClosing; }
  public boolean isAllowMoving() { return allowMoving; }
  public void setAllowMoving(boolean allowMoving) { this.allowMoving = allowMoving; }

  public void addDocumentComponentListener(DocumentComponentListener l) {
    documentListeners.add(DocumentComponentListener.class, l);
  }

  public void removeDocumentComponentListener(DocumentComponentListener l) {
    documentListeners.remove(DocumentComponentListener.class, l);
  }

  public DocumentComponentListener[] getDocumentComponentListeners() {
    return documentListeners.getListeners(DocumentComponentListener.class);
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
    changeSupport.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    changeSupport.removePropertyChangeListener(l);
  }

  void fireDocumentComponentEvent(int id) {
    DocumentComponentEvent e = new DocumentComponentEvent(this, id);
    for (DocumentComponentListener l : getDocumentComponentListeners()) {
      switch (id) {
      case DocumentComponentEvent.DOCUMENT_COMPONENT_OPENED: l.documentComponentOpened(e); break;
      case DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSING: l.documentComponentClosing(e); break;
      case DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSED: l.documentComponentClosed(e); break;
      case DocumentComponentEvent.DOCUMENT_COMPONENT_ACTIVATED: l.documentComponentActivated(e); break;
      default: l.documentComponentDeactivated(e);
      }
    }
  }

  public String toString() {
    return title;
  }
}
