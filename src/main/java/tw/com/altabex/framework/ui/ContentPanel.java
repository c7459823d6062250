package tw.com.altabex.framework.ui;

import java.awt.event.ActionEvent;

/**
 * Content of a DefaultStandardDialog: handles its OK, CANCEL and CLOSE buttons.
 */
public interface ContentPanel {

  public void okAction(ActionEvent e);

  public void cancelAction(ActionEvent e);

  /**
   * Called before the dialog disposes itself, so the panel need not close it.
   */
  public void closeAction(ActionEvent e);
}
