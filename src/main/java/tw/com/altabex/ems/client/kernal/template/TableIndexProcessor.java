package tw.com.altabex.ems.client.kernal.template;

/**
 * Converts table row strings into index parts, and converts between index and value strings.
 */
public interface TableIndexProcessor {
  public String getIndex(String value);
  public String[] getIndexColumn(int table_id_count,String tableRow);
  public String getValue(String index);
}
