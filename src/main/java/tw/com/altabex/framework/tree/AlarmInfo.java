package tw.com.altabex.framework.tree;

import java.awt.Color;

/**
 * Alarm counters of a network or device, one per severity: 0 Critical, 1 Major, 2 Minor,
 * 3 Warning, 4 Normal.
 */
public class AlarmInfo {
  /**
   * Colour of each severity.
   */
  public static final Color[] COLORS = {
      Color.red, Color.orange, Color.yellow, new Color(128, 128, 255), Color.green};

  int[] counts = new int[5];

  public synchronized void clear() {
    counts = new int[5];
  }

  /**
   * severity must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
   */
  public synchronized int getAlarmCount(int severity) {
    return counts[severity];
  }

  public synchronized void setAlarmCount(int severity, int count) {
    counts[severity] = count;
  }

  public synchronized void addAlarmCount(int severity, int delta) {
    counts[severity] += delta;
  }

  /**
   * The most severe severity with alarms, 4 (Normal) when there are none.
   */
  public synchronized int getHighestLevel() {
    // Stops before 4 because Normal counts never raise the level, and 4 is the result anyway.
    for (int i = 0; i < 4; i++) {
      if (counts[i] > 0) {
        return i;
      }
    }
    return 4;
  }
}
