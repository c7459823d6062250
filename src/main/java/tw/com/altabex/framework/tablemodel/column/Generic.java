package tw.com.altabex.framework.tablemodel.column;

/**
 * Table cell that shows a display value and carries a hidden key (e.g. a primary key).
 */
public class Generic implements Comparable {

  private String displayValue;
  private String hiddenValue;

  public Generic(String displayValue, String hiddenValue) {
    this.displayValue = displayValue;
    this.hiddenValue = hiddenValue;
  }

  public String getDisplayValue() {
    return displayValue;
  }

  public String getHiddenValue() {
    return hiddenValue;
  }

  public int compareTo(Object o) {
    // Sorts by display text, not the hidden key. A null display sorts as the text "null".
    return String.valueOf(displayValue).compareTo(String.valueOf(o));
  }

  public String toString() {
    return displayValue == null ? "" : displayValue;
  }
}
