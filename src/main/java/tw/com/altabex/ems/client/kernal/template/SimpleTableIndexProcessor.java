/*
 * Identity TableIndexProcessor: the index and the value are the same string, and only the row
 * parts are split out.
 */
package tw.com.altabex.ems.client.kernal.template;

import tw.com.altabex.framework.util.StringUtil;

public class SimpleTableIndexProcessor implements TableIndexProcessor{
  public SimpleTableIndexProcessor() {
    
  }
  public String getIndex(String value) {
    return value;
  }

  /**
   * With one id column the whole row string is the only part; otherwise it is split on dots.
   */
  public String[] getIndexColumn(int idColumnCount,String tableRow) {
    String[] result = null;
    if (idColumnCount==1){
      result = new String[]{tableRow};
    }else{
      result = StringUtil.split(tableRow,".");
    }
    return result;
  }

  public String getValue(String tableId) {
    return tableId;
  }

}
