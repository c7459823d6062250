/*
 * Formats calendars or millisecond times as "yyyy-MM-dd HH:mm:ss" and builds calendars for now,
 * for a given Date, or for the first and last instant of a day. getStartCalendar and
 * getEndCalendar work on clones, so the caller's calendar is never changed, and together they give
 * inclusive bounds for one day.
 */
package tw.com.altabex.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date and time helpers. The normal format is "yyyy-MM-dd HH:mm:ss", which sorts
 * and compares as text (server query bounds).
 */
public final class DateTimeUtil {

  public static final String NORMAL_FORMAT = "yyyy-MM-dd HH:mm:ss";

  private DateTimeUtil() {
  }

  public static String toNormalFormat(Calendar calendar) {
    // SimpleDateFormat is not thread-safe, so each call creates its own.
    SimpleDateFormat format = new SimpleDateFormat(NORMAL_FORMAT);
    // Formatting in the calendar's own time zone prints the same fields the calendar holds; the
    // millis overload uses the JVM default zone.
    format.setTimeZone(calendar.getTimeZone());
    return format.format(calendar.getTime());
  }

  public static String toNormalFormat(long millis) {
    return new SimpleDateFormat(NORMAL_FORMAT).format(new Date(millis));
  }

  /** Now. */
  public static GregorianCalendar getGregorianCalendar() {
    return new GregorianCalendar();
  }

  public static GregorianCalendar getGregorianCalendar(Date date) {
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.setTime(date);
    return calendar;
  }

  /** Today 00:00:00.000. */
  public static GregorianCalendar getMorningCalendar() {
    return getStartCalendar(new GregorianCalendar());
  }

  /** The same day at 00:00:00.000. */
  public static GregorianCalendar getStartCalendar(GregorianCalendar g) {
    // Cloning leaves the argument untouched; for example, 14:30:05 on some day becomes
    // 00:00:00.000 of that same day.
    GregorianCalendar calendar = (GregorianCalendar) g.clone();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar;
  }

  /** The same day at 23:59:59.999. */
  public static GregorianCalendar getEndCalendar(GregorianCalendar g) {
    GregorianCalendar calendar = (GregorianCalendar) g.clone();
    // The text form drops the milliseconds, so this bound formats as "... 23:59:59".
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    calendar.set(Calendar.MILLISECOND, 999);
    return calendar;
  }
}
