package tw.com.altabex.framework.util;

import java.util.StringTokenizer;

/**
 * String helpers.
 */
public final class StringUtil {

  private StringUtil() {
  }

  /**
   * Splits at the delimiter; empty tokens are dropped. A null string gives null.
   */
  public static String[] split(String s, String delimiter) {
    if (s == null) {
      return null;
    }
    // Each character of the delimiter is a separator and runs of them count as one. So "a,,b"
    // gives {"a","b"}, and "" gives an empty array.
    StringTokenizer tokens = new StringTokenizer(s, delimiter);
    String[] result = new String[tokens.countTokens()];
    for (int i = 0; i < result.length; i++) {
      result[i] = tokens.nextToken();
    }
    return result;
  }

  /**
   * Splits at the delimiter and parses each token, e.g. "3,1,2" gives {3,1,2}.
   */
  public static int[] splitString2IntArray(String s, String delimiter) {
    String[] tokens = split(s, delimiter);
    if (tokens == null) {
      return null;
    }
    int[] result = new int[tokens.length];
    for (int i = 0; i < tokens.length; i++) {
      // A token that does not parse becomes 0 instead of failing, so "3,x,2" gives {3,0,2}.
      result[i] = parseInt(tokens[i]);
    }
    return result;
  }

  public static String join(Object[] a, String separator) {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < a.length; i++) {
      if (i > 0) {
        buffer.append(separator);
      }
      // Null elements are written as "null"; a null array throws.
      buffer.append(String.valueOf(a[i]));
    }
    return buffer.toString();
  }

  /**
   * Upper-cases the first character of every element, in place; returns the same array.
   */
  public static String[] firstToUpperCase(String[] a) {
    for (int i = 0; i < a.length; i++) {
      if (a[i] != null && a[i].length() > 0) {
        // Only the first character changes. Null and empty elements are left as they are.
        a[i] = Character.toUpperCase(a[i].charAt(0)) + a[i].substring(1);
      }
    }
    return a;
  }

  public static String firstToLowerCase(String s) {
    if (s == null || s.length() == 0) {
      return s;
    }
    return Character.toLowerCase(s.charAt(0)) + s.substring(1);
  }

  /**
   * Integer value of the text; null, blank or not a number gives 0.
   */
  public static int parseInt(String s) {
    try {
      // Catching Exception covers the NullPointerException from a null s as well as
      // NumberFormatException. Values outside the int range also give 0.
      return Integer.parseInt(s.trim());
    }
    catch (Exception ex) {
      return 0;
    }
  }

  /**
   * Long value of the text; null, blank or not a number gives 0.
   */
  public static long parseLong(String s) {
    try {
      return Long.parseLong(s.trim());
    }
    catch (Exception ex) {
      return 0L;
    }
  }
}
