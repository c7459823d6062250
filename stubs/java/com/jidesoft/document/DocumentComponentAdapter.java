/*
 * Stand-in for JIDE Components com.jidesoft.document.DocumentComponentAdapter:
 * a DocumentComponentListener that ignores every event; subclasses override
 * the ones they need.
 */
package com.jidesoft.document;

public abstract class DocumentComponentAdapter implements DocumentComponentListener {
  public void documentComponentOpened(DocumentComponentEvent e) { }
  public void documentComponentClosing(DocumentComponentEvent e) { }
  public void documentComponentClosed(DocumentComponentEvent e) { }
  public void documentComponentActivated(DocumentComponentEvent e) { }
  public void documentComponentDeactivated(DocumentComponentEvent e) { }
}
