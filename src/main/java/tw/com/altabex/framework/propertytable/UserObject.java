package tw.com.altabex.framework.propertytable;

import java.util.LinkedHashMap;

/**
 * Supplies the user object of a property while PropertyTableFactory builds it: choices
 * (String[]), a tree node for a tree combo box, or another object kept in the editor context.
 * The argument holds the attributes of the property definition (e.g. "classobject").
 */
public interface UserObject {

  /**
   * property is a LinkedHashMap, so its attributes iterate in insertion order.
   */
  public Object getUserObject(LinkedHashMap property);
}
