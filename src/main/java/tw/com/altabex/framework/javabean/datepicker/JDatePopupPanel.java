/*
 * Keeps two calendars: month is the month on view, which showMonth always sets to its first day,
 * and date is the chosen day. setDate moves both, the arrow buttons move only month, and a day
 * button moves only date and then notifies the listeners. showMonth rebuilds the grid each time:
 * seven weekday heads, blank cells up to the weekday of the 1st, then one button per day, with the
 * chosen day in red when its month is on view.
 */
package tw.com.altabex.framework.javabean.datepicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

/**
 * Month calendar of JDatePicker. Clicking a day chooses it and notifies the action listeners.
 * Its buttons take no focus, so the combo box popup stays open while the month is browsed.
 */
public class JDatePopupPanel extends JPanel {
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
  /**
   * Sunday comes first to match Calendar.DAY_OF_WEEK, where Sunday is 1, which the blank-cell
   * count in showMonth relies on.
   */
  static final String[] WEEK_DAYS = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};

  Calendar month = Calendar.getInstance();
  Calendar date = Calendar.getInstance();
  JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
  JPanel dayPanel = new JPanel(new GridLayout(0, 7));
  EventListenerList listeners = new EventListenerList();

  public JDatePopupPanel() {
    setLayout(new BorderLayout());
    JPanel header = new JPanel(new BorderLayout());
    header.add(button("<", -1), BorderLayout.WEST);
    header.add(monthLabel, BorderLayout.CENTER);
    header.add(button(">", 1), BorderLayout.EAST);
    add(header, BorderLayout.NORTH);
    add(dayPanel, BorderLayout.CENTER);
    setDate(new Date());
  }

  JButton button(String text, final int months) {
    JButton b = new JButton(text);
    b.setFocusable(false);
    b.setMargin(new Insets(1, 4, 1, 4));
    b.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Calendar.add carries over into the year, so December plus one gives January of the next
        // year.
        month.add(Calendar.MONTH, months);
        showMonth();
      }
    });
    return b;
  }

  public Date getDate() {
    return date.getTime();
  }

  /**
   * Chooses the day of d (time of day kept) and shows its month.
   */
  public void setDate(Date d) {
    date.setTime(d);
    month.setTime(d);
    showMonth();
  }

  public void addActionListener(ActionListener l) {
    listeners.add(ActionListener.class, l);
  }

  void showMonth() {
    month.set(Calendar.DAY_OF_MONTH, 1);
    monthLabel.setText(new SimpleDateFormat("yyyy/MM").format(month.getTime()));
    dayPanel.removeAll();
    for (int i = 0; i < 7; i++) {
      dayPanel.add(new JLabel(WEEK_DAYS[i], SwingConstants.CENTER));
    }
    // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) gets three blank cells.
    for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
      dayPanel.add(new JLabel());
    }
    boolean shownMonth = month.get(Calendar.YEAR) == date.get(Calendar.YEAR)
        && month.get(Calendar.MONTH) == date.get(Calendar.MONTH);
    // getActualMaximum gives 28 to 31 for the month on view, e.g. 29 for February in a leap year.
    for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
      final int d = day;
      JButton b = new JButton(String.valueOf(day));
      b.setFocusable(false);
      b.setMargin(new Insets(1, 1, 1, 1));
      if (shownMonth && day == date.get(Calendar.DAY_OF_MONTH)) {
        b.setForeground(Color.red);
      }
      b.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Only the year, month and day are set, so the time of day in date stays as it was.
          date.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), d);
          Object[] l = listeners.getListenerList();
          // The list holds class and listener in pairs, so it is walked two at a time, with the
          // last added listener notified first.
          for (int i = l.length - 2; i >= 0; i -= 2) {
            ((ActionListener) l[i + 1]).actionPerformed(new ActionEvent(JDatePopupPanel.this,
                ActionEvent.ACTION_PERFORMED, "DATE"));
          }
        }
      });
      dayPanel.add(b);
    }
    // The grid's children were replaced, so it must be laid out again before the new day buttons
    // show.
    dayPanel.revalidate();
    dayPanel.repaint();
  }
}
