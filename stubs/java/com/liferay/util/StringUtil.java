/*
 * Stand-in for Liferay's com.liferay.util.StringUtil: splitting text at a
 * delimiter.
 */
package com.liferay.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
  /**
   * Splits s at every delimiter. The text is trimmed first (so a closing
   * newline gives no empty last piece) and so is every piece; empty pieces
   * inside are kept ("a,,b" gives "a", "", "b"). Null or blank text gives an
   * empty array.
   */
  public static String[] split(String s, String delimiter) {
    if (s == null || s.trim().length() == 0) {
      return new String[0];
    }
    s = s.trim();
    List pieces = new ArrayList();
    int start = 0;
    int pos;
    while ((pos = s.indexOf(delimiter, start)) >= 0) {
      pieces.add(s.substring(start, pos).trim());
      start = pos + delimiter.length();
    }
    pieces.add(s.substring(start).trim());
    return (String[]) pieces.toArray(new String[0]);
  }
}
