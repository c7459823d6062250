package tw.com.altabex.framework.table;

/**
 * One filter row: &lt;xmltablerow field="..." name="..." operator="..." type="..."
 * defaultvalue="..."/&gt;. field is the database column, name the label shown, operator the SQL
 * comparison (=, &lt;&gt;, &lt;, &lt;=, &gt;, &gt;=, like), type one of string, number, datetime
 * (text "yyyy-MM-dd HH:mm:ss") or millis (a datetime compared with a column holding epoch
 * milliseconds).
 */
public class Xmltablerow {

  /**
   * These defaults hold for omitted attributes: an equality comparison on text. The reader always
   * sets field, and name falls back to field.
   */
  private String field = "";
  private String name = "";
  private String operator = "=";
  private String type = "string";
  private String defaultvalue = "";

  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getDefaultvalue() {
    return defaultvalue;
  }

  public void setDefaultvalue(String defaultvalue) {
    this.defaultvalue = defaultvalue;
  }
}
