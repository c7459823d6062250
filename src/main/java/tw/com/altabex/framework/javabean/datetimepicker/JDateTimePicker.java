/*
 * Extends the date picker with a longer format and a row for the time. popupContent builds the
 * panel once, putting the inherited calendar above the hour, minute and second spinners, and on
 * every opening loads the spinners from the selected date. A spinner change writes all three
 * fields into the selected date and selects the new text; the showing flag keeps the loading step
 * from doing this.
 */
package tw.com.altabex.framework.javabean.datetimepicker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import tw.com.altabex.framework.javabean.datepicker.JDatePicker;

/**
 * A date and time chooser: the selected item is the text in DATE_FORMAT ("yyyy/MM/dd HH:mm:ss"),
 * now at first. The popup holds the calendar and hour, minute and second spinners.
 */
public class JDateTimePicker extends JDatePicker {
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
  /**
   * FIELDS[i] is the calendar field that spinners[i] edits.
   */
  static final int[] FIELDS = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

  JPanel popupPanel;
  JSpinner[] spinners = new JSpinner[3];
  boolean showing;

  protected SimpleDateFormat getFormat() {
    return DATE_FORMAT;
  }

  protected JComponent popupContent() {
    if (popupPanel == null) {
      JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 2));
      ChangeListener listener = new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          // setValue during loading fires change events; without this guard each spinner would
          // write back a half-loaded time, e.g. the new hour with the old minutes.
          if (showing) {
            return;
          }
          Calendar c = Calendar.getInstance();
          // The date part comes from the current selection, so a day picked in the calendar is
          // kept.
          c.setTime(getSelectedDate());
          for (int i = 0; i < FIELDS.length; i++) {
            c.set(FIELDS[i], ((Integer) spinners[i].getValue()).intValue());
          }
          setSelectedItem(getFormat().format(c.getTime()));
        }
      };
      for (int i = 0; i < spinners.length; i++) {
        // Hours range over 0..23 and minutes and seconds over 0..59, each starting at 0 until
        // loaded below.
        spinners[i] = new JSpinner(new SpinnerNumberModel(0, 0, i == 0 ? 23 : 59, 1));
        // no focus: the combo box closes its popup when it loses the focus
        spinners[i].setRequestFocusEnabled(false);
        ((JSpinner.DefaultEditor) spinners[i].getEditor()).getTextField().setFocusable(false);
        spinners[i].addChangeListener(listener);
        if (i > 0) {
          timePanel.add(new JLabel(":"));
        }
        timePanel.add(spinners[i]);
      }
      popupPanel = new JPanel(new BorderLayout());
      // calendar is the inherited field, already created by showCalendar before it asks for the
      // popup content.
      popupPanel.add(calendar, BorderLayout.CENTER);
      popupPanel.add(timePanel, BorderLayout.SOUTH);
    }
    Calendar c = Calendar.getInstance();
    c.setTime(getSelectedDate());
    showing = true;
    for (int i = 0; i < FIELDS.length; i++) {
      spinners[i].setValue(Integer.valueOf(c.get(FIELDS[i])));
    }
    showing = false;
    return popupPanel;
  }
}
