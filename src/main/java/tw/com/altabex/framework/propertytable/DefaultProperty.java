package tw.com.altabex.framework.propertytable;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.Property;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Property holding its value. A converter context named "Enum" whose user object maps codes to
 * labels (as PropertyTableFactory builds for enumerations) makes the table show labels while
 * getStringValue gives the codes.
 */
public class DefaultProperty extends Property {

  private Object value = null;
  /** Attributes of the definition the factory built this property from (input checks). */
  LinkedHashMap attributes = new LinkedHashMap();

  public DefaultProperty() {
    super();
  }

  public DefaultProperty(String name) {
    super(name);
  }

  /**
   * An empty display name shows the name.
   */
  public DefaultProperty(String name, String displayName) {
    super(name);
    if (displayName != null && displayName.length() > 0)
      setDisplayName(displayName);
  }

  public DefaultProperty(String name, String displayName, Class type) {
    this(name, displayName);
    if (type != null)
      setType(type);
  }

  public DefaultProperty(String name, String displayName, Class type, String category) {
    this(name, displayName, type);
    setCategory(category);
  }

  public DefaultProperty(String name, String displayName, Class type, String category, ConverterContext context) {
    this(name, displayName, type, category);
    setConverterContext(context);
  }

  public DefaultProperty(String name, String displayName, Class type, String category, ConverterContext context, List children) {
    this(name, displayName, type, category, context);
    for (int i = 0; children != null && i < children.size(); i++)
      addChild((Property) children.get(i));
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  /**
   * The value as the text sent to the server: the code of an enumeration label, else the
   * converted value; "" for null.
   */
  public String getStringValue() {
    // Null, strings and enumeration values go through toCode, so a label picked in the table is
    // sent as its code; other types use the converter registered for their type and context.
    if (value == null || value instanceof String || getCodes() != null)
      return toCode(value);
    return ObjectConverterManager.toString(value, getType(), getConverterContext());
  }

  /**
   * Puts name to value of this property and of all its descendants into map.
   */
  public void getValue(HashMap map) {
    // Names are the keys, so a descendant sharing a name with a property put earlier overwrites
    // its entry.
    map.put(getName(), getValue());
    List children = getChildren();
    for (int i = 0; i < children.size(); i++) {
      Property child = (Property) children.get(i);
      if (child instanceof DefaultProperty)
        ((DefaultProperty) child).getValue(map);
      else
        map.put(child.getName(), child.getValue());
    }
  }

  /**
   * Sets this property and all its descendants to the values map holds for their names.
   */
  public void setValue(HashMap map) {
    // A name the map lacks sets the property to null rather than leaving it unchanged.
    setValue(map.get(getName()));
    List children = getChildren();
    for (int i = 0; i < children.size(); i++) {
      Property child = (Property) children.get(i);
      if (child instanceof DefaultProperty)
        ((DefaultProperty) child).setValue(map);
      else
        child.setValue(map.get(child.getName()));
    }
  }

  /**
   * Code to label map of an enumeration, null otherwise.
   */
  Map getCodes() {
    ConverterContext context = getConverterContext();
    return context != null && context.getUserObject() instanceof Map ? (Map) context.getUserObject() : null;
  }

  /**
   * The label of a code, other values unchanged.
   */
  Object toLabel(Object raw) {
    Map codes = getCodes();
    // Codes are looked up by their text, so an Integer 1 finds the key "1".
    return raw != null && codes != null && codes.containsKey(raw.toString()) ? codes.get(raw.toString()) : raw;
  }

  /**
   * The code of a label, other values as text; "" for null.
   */
  String toCode(Object shown) {
    if (shown == null)
      return "";
    Map codes = getCodes();
    // Text that is already a code comes back unchanged. Otherwise the first entry whose label
    // matches gives the code, e.g. with {"1"="up"} both "up" and "1" give "1". Text matching no
    // label comes back as it is.
    if (codes != null && !codes.containsKey(shown.toString())) {
      for (Iterator it = codes.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        if (entry.getValue().equals(shown.toString()))
          return (String) entry.getKey();
      }
    }
    return shown.toString();
  }
}
