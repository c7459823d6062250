package tw.com.altabex.framework.tablemodel.column;

/**
 * Status cell. For STATUS_TYPE_ACK the value "0" means acknowledged, any other value (the
 * server sends "1") means not acknowledged.
 */
public class Status implements Comparable {

  public static final int STATUS_TYPE_ACK = 0;

  private int type;
  private String value;

  public Status(int type, String value) {
    this.type = type;
    this.value = value;
  }

  public int compareTo(Object o) {
    // Sorts by the shown text, so "Ack" comes before "Not Ack".
    return toString().compareTo(String.valueOf(o));
  }

  public String toString() {
    if (type == STATUS_TYPE_ACK)
      return "0".equals(value) ? "Ack" : "Not Ack";
    // Types other than STATUS_TYPE_ACK show the raw value.
    return value == null ? "" : value;
  }
}
