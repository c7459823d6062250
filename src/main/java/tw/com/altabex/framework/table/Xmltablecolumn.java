package tw.com.altabex.framework.table;

/**
 * One column of a grid definition: &lt;xmltablecolumn name="..." type="..." width="..."
 * editable="..." value="..."/&gt;. For type "choice" the value is the comma separated list of
 * choices, otherwise the default value of new rows.
 */
public class Xmltablecolumn {

  /**
   * These defaults stand when the XML omits an attribute: a read-only string column 75 pixels
   * wide.
   */
  private String name = "";
  private String type = "string";
  private int width = 75;
  private boolean editable = false;
  private String value = "";

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Choices of a "choice" column.
   */
  public String[] getChoices() {
    // split keeps the spaces around each choice and drops trailing empty entries, so "a,b," gives
    // {"a", "b"}.
    return value == null || value.length() == 0 ? new String[0] : value.split(",");
  }
}
