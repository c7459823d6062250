package tw.com.altabex.framework.tablemodel.column;

/**
 * Date-time cell built from a date field and a time field; shown as "date time" and sorted by
 * that text.
 */
public class DateTime implements Comparable {

  private String date;
  private String time;

  public DateTime(String date, String time) {
    // Nulls become "", so a missing time shows the date alone after the trim.
    this.date = date == null ? "" : date;
    this.time = time == null ? "" : time;
  }

  public int compareTo(Object o) {
    // Compares as text, which follows time order only for zero-padded, year-first dates.
    return toString().compareTo(String.valueOf(o));
  }

  public String toString() {
    return (date + " " + time).trim();
  }
}
