/*
 * Stand-in for JIDE Components com.jidesoft.document.DocumentComponentEvent:
 * a DocumentComponent was opened, activated, deactivated, is closing or was
 * closed in a DocumentPane.
 */
package com.jidesoft.document;

import java.awt.AWTEvent;

public class DocumentComponentEvent extends AWTEvent {
  public static final int DOCUMENT_COMPONENT_OPENED = AWTEvent.RESERVED_ID_MAX + 5001;
  public static final int DOCUMENT_COMPONENT_CLOSING = DOCUMENT_COMPONENT_OPENED + 1;
  public static final int DOCUMENT_COMPONENT_CLOSED = DOCUMENT_COMPONENT_OPENED + 2;
  public static final int DOCUMENT_COMPONENT_ACTIVATED = DOCUMENT_COMPONENT_OPENED + 3;
  public static final int DOCUMENT_COMPONENT_DEACTIVATED = DOCUMENT_COMPONENT_OPENED + 4;

  public DocumentComponentEvent(DocumentComponent source, int id) {
    super(source, id);
  }

  public DocumentComponent getDocumentComponent() {
    return (DocumentComponent) getSource();
  }
}
