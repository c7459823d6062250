package tw.com.altabex.framework.propertytable;

/**
 * Property of a table with several value columns: its value is an Object[] with one slot per
 * column (slot 0 belongs to the name column; for the scalar tables slot 1 is the value read from
 * the device and slot 2 the value to set).
 */
public class MultiDefaultProperty extends DefaultProperty {

  public MultiDefaultProperty() {
    super();
  }

  public MultiDefaultProperty(String name, String displayName) {
    super(name, displayName);
  }

  public Object getValueAt(int index) {
    // A value that is not an Object[], including null, reads as null in every slot, as does an
    // index past the end.
    Object[] values = getValue() instanceof Object[] ? (Object[]) getValue() : null;
    return values == null || index >= values.length ? null : values[index];
  }

  public void setValueAt(Object value, int index) {
    // A value that is not an Object[] is dropped. The array grows to index + 1, e.g. setValueAt(x,
    // 2) on an empty value gives [null, null, x].
    Object[] values = getValue() instanceof Object[] ? (Object[]) getValue() : new Object[0];
    if (index >= values.length) {
      Object[] grown = new Object[index + 1];
      System.arraycopy(values, 0, grown, 0, values.length);
      values = grown;
    }
    values[index] = value;
    setValue(values);
  }

  /**
   * Stores the label of a raw value read from the device.
   */
  public void setConverterValueAt(String raw, int index) {
    // A raw code such as "1" is stored as its label when the codes map it; other text is stored
    // unchanged.
    setValueAt(toLabel(raw), index);
  }

  /**
   * The slot as the raw text sent to the device (the code of a label).
   */
  public String getStringValueAt(int index) {
    return toCode(getValueAt(index));
  }
}
