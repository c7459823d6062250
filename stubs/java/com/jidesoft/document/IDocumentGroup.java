/*
 * Stand-in for JIDE Components com.jidesoft.document.IDocumentGroup: the
 * group of tabs of a DocumentPane.
 */
package com.jidesoft.document;

public interface IDocumentGroup {
  int getDocumentCount();

  DocumentComponent getDocumentAt(int index);

  DocumentComponent getSelectedDocument();
}
