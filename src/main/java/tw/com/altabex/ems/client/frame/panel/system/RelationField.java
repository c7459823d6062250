package tw.com.altabex.ems.client.frame.panel.system;

/**
 * One row of a master or detail table in the relation panels: its id (column 0) and the text
 * shown for it in the combo box and lists.
 */
public class RelationField {
  String id;
  String key;

  public RelationField(String id, String key) {
    this.id = id;
    this.key = key;
  }

  public String getId() {
    return id;
  }

  public String getKey() {
    return key;
  }

  /**
   * The combo box and lists call toString, so they show key rather than id.
   */
  public String toString() {
    return key;
  }
}
