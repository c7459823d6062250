/*
 * Stand-in for JIDE Components com.jidesoft.document.PopupMenuCustomizer:
 * adds to the tab popup menu of a DocumentPane before it is shown.
 */
package com.jidesoft.document;

import javax.swing.JPopupMenu;

public interface PopupMenuCustomizer {
  void customizePopupMenu(JPopupMenu menu, IDocumentPane pane, String dragComponentName, IDocumentGroup dropGroup,
      boolean onTab);
}
