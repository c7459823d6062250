package tw.com.altabex.framework.lisener;

import java.util.EventObject;
import java.util.HashMap;

/**
 * Call back event: an action command and a map of named parameters.
 */
public class CallBackEvent extends EventObject {

  private String actionCommand = null;
  /**
   * get returns null both for a missing key and for a key stored with null.
   */
  private HashMap parameters = new HashMap();

  public CallBackEvent(Object source) {
    super(source);
  }

  public CallBackEvent(Object source, String actionCommand) {
    super(source);
    this.actionCommand = actionCommand;
  }

  public String getActionCommand() {
    return actionCommand;
  }

  /**
   * Returns the parameter of the key, null when absent.
   */
  public Object getParemeter(String key) {
    return parameters.get(key);
  }

  public void setParemeter(String key, Object value) {
    parameters.put(key, value);
  }

  /**
   * Replaces all parameters by the given map (e.g. a server response).
   */
  public void setParameters(HashMap parameters) {
    // The given map is kept, not copied; later setParemeter calls write into it.
    this.parameters = parameters;
  }
}
