package tw.com.altabex.framework.propertytable.ui;

import com.jidesoft.grid.PropertyTable;

import java.awt.Frame;

/**
 * PropertyTableDialog over a given table that stays open after the call back: the listener
 * closes it when its work succeeded, so a failed set leaves the input for correction.
 */
public class StandardPropertyTableDialog extends PropertyTableDialog {

  public StandardPropertyTableDialog(String name, PropertyTable table, int width, int height, Frame owner, String title, boolean modal, int paneType) {
    super(name, table, width, height, owner, title, modal, paneType);
    // Must follow super(), which sets the field first; false keeps the dialog open after the call
    // back.
    closeOnCallBack = false;
  }
}
