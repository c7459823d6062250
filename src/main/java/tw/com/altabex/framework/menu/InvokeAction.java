package tw.com.altabex.framework.menu;

import javax.swing.AbstractAction;

/**
 * Menu action that knows the object its menu was created for (the invoker given
 * to MenuFactory.createMenu). The event source of actionPerformed is the
 * PropertyMenuItem clicked.
 */
public abstract class InvokeAction extends AbstractAction {

  /**
   * Null for the shared actions of a named menu; only actions made for a popup menu get an
   * invoker.
   */
  private Object invoker = null;

  public InvokeAction() {
    super();
  }

  public Object getInvoker() {
    return invoker;
  }

  public void setInvoker(Object invoker) {
    this.invoker = invoker;
  }
}
