/*
 * Shows a month page of day buttons for the date held in one Calendar, with "<" and ">" buttons
 * that move the Calendar a month and redraw the page, and, when showTime is set, a spinner that
 * edits the time. The Calendar is the shared state: the month buttons and day buttons change it,
 * showMonth draws from it, and getDate joins it with the spinner's time. A day click sets the day
 * first and then fires "date" with null as the old value, so each click reaches the listeners even
 * when the same day is picked again.
 */
package tw.com.altabex.framework.propertytable.datetimepicker;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;

/**
 * Popup of the date-time editor: a month page of day buttons and, when the time is shown, a time
 * spinner. Picking a day fires the property change "date" with the chosen Date.
 */
public class JDateTimePopupPanel extends JPanel {

  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Holds both the month on show and the picked day; it keeps the current time when the
   * constructor gets no date.
   */
  private Calendar calendar = Calendar.getInstance();
  private boolean showTime;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel monthPanel = new JPanel(new BorderLayout());
  JButton previousButton = new JButton("<");
  JButton nextButton = new JButton(">");
  JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
  JPanel dayPanel = new JPanel(new GridLayout(0, 7));
  JSpinner timeSpinner = new JSpinner(new SpinnerDateModel());

  public JDateTimePopupPanel(Date date, boolean showTime) {
    this.showTime = showTime;
    if (date != null)
      calendar.setTime(date);
    // Runs after the calendar is set, because jbInit seeds the spinner and draws the first month
    // from it.
    jbInit();
  }

  void jbInit() {
    setLayout(borderLayout1);
    previousButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Calendar.add clamps the day to the new month's length, so March 31 minus one month gives
        // February 28 (or 29).
        calendar.add(Calendar.MONTH, -1);
        showMonth();
      }
    });
    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        calendar.add(Calendar.MONTH, 1);
        showMonth();
      }
    });
    timeSpinner.setEditor(new JSpinner.DateEditor(timeSpinner, "HH:mm:ss"));
    // The spinner starts at the calendar's time, so getDate keeps the given time unless the user
    // changes it.
    timeSpinner.setValue(calendar.getTime());
    monthPanel.add(previousButton, BorderLayout.WEST);
    monthPanel.add(monthLabel, BorderLayout.CENTER);
    monthPanel.add(nextButton, BorderLayout.EAST);
    add(monthPanel, BorderLayout.NORTH);
    add(dayPanel, BorderLayout.CENTER);
    if (showTime)
      add(timeSpinner, BorderLayout.SOUTH);
    showMonth();
  }

  /**
   * Lays out the day buttons of the month in calendar.
   */
  void showMonth() {
    monthLabel.setText(new SimpleDateFormat("yyyy-MM").format(calendar.getTime()));
    // Clears the previous page so that each redraw does not append to the old buttons.
    dayPanel.removeAll();
    String[] weekDays = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
    for (int i = 0; i < weekDays.length; i++)
      dayPanel.add(new JLabel(weekDays[i], SwingConstants.CENTER));
    // The clone is moved to day 1 so that the picked day in calendar stays where it is.
    Calendar first = (Calendar) calendar.clone();
    first.set(Calendar.DAY_OF_MONTH, 1);
    // DAY_OF_WEEK counts from SUNDAY = 1, matching the header order; if day 1 is a Wednesday (4),
    // the loop adds 3 blanks and day 1 lands under "We".
    for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++)
      dayPanel.add(new JLabel());
    for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
      final int pickedDay = day;
      JButton dayButton = new JButton(String.valueOf(day));
      dayButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
      if (day == calendar.get(Calendar.DAY_OF_MONTH))
        dayButton.setSelected(true);
      dayButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The day is stored before firing, so the getDate inside the event already reports it.
          calendar.set(Calendar.DAY_OF_MONTH, pickedDay);
          firePropertyChange("date", null, getDate());
        }
      });
      dayPanel.add(dayButton);
    }
    // Needed because children of a panel that may already be on screen were replaced.
    dayPanel.revalidate();
    dayPanel.repaint();
  }

  /**
   * The picked day with the spinner's time, or midnight when no time is shown.
   */
  public Date getDate() {
    // Works on a clone so that setting the time fields never changes the picked date itself.
    Calendar result = (Calendar) calendar.clone();
    Calendar time = Calendar.getInstance();
    time.setTime((Date) timeSpinner.getValue());
    // With showTime and a spinner at 14:30:05, the result is the picked day at 14:30:05.000;
    // without showTime it is 00:00:00.000 on that day.
    result.set(Calendar.HOUR_OF_DAY, showTime ? time.get(Calendar.HOUR_OF_DAY) : 0);
    result.set(Calendar.MINUTE, showTime ? time.get(Calendar.MINUTE) : 0);
    result.set(Calendar.SECOND, showTime ? time.get(Calendar.SECOND) : 0);
    result.set(Calendar.MILLISECOND, 0);
    return result.getTime();
  }
}
