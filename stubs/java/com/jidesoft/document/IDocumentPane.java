/*
 * Stand-in for JIDE Components com.jidesoft.document.IDocumentPane: a pane
 * that holds DocumentComponents by name.
 */
package com.jidesoft.document;

public interface IDocumentPane {
  void openDocument(DocumentComponent document);

  boolean closeDocument(String name);

  void setActiveDocument(String name);

  String getActiveDocumentName();

  DocumentComponent getDocument(String name);

  String[] getDocumentNames();

  boolean isDocumentOpened(String name);
}
