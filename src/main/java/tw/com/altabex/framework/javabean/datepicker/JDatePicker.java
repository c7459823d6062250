package tw.com.altabex.framework.javabean.datepicker;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A combo box whose popup is a month calendar. The selected item is the date text in
 * JDatePopupPanel.DATE_FORMAT ("yyyy/MM/dd"), today at first. The date may also be typed; text
 * that is not a date is not taken.
 */
public class JDatePicker extends JComboBox {
  protected JDatePopupPanel calendar;

  public JDatePicker() {
    setModel(new DefaultComboBoxModel() {
      // The model holds at most one element, the reformatted text of the selected date. Text that
      // does not parse notifies listeners and leaves the selection as it is.
      public void setSelectedItem(Object item) {
        Date date = item == null ? null : parse(item.toString());
        if (date == null) {
          fireContentsChanged(this, -1, -1);
          return;
        }
        // Reformatting normalizes typed text, e.g. a one-digit month gets two digits, so equal
        // dates give equal items.
        String text = getFormat().format(date);
        if (getIndexOf(text) < 0) {
          removeAllElements();
          addElement(text);
        }
        super.setSelectedItem(text);
      }
    });
    setEditable(true);
    setSelectedItem(getFormat().format(new Date()));
  }

  protected SimpleDateFormat getFormat() {
    return JDatePopupPanel.DATE_FORMAT;
  }

  public void updateUI() {
    // updateUI also runs from the JComboBox constructor, before this class's fields are set; the
    // calendar is therefore only created when the popup is first shown.
    setUI(new BasicComboBoxUI() {
      protected ComboPopup createPopup() {
        return new BasicComboPopup(comboBox) {
          // The list popup is never shown; opening it shows the calendar instead.
          public void show() {
            showCalendar(this);
          }
        };
      }
    });
  }

  /**
   * Takes a date text, also when not editable; anything else leaves the selection as it is.
   */
  public void setSelectedItem(Object item) {
    // Going straight to the model skips the JComboBox rule that a non-editable box only takes
    // items already in its list.
    getModel().setSelectedItem(item);
  }

  /**
   * The selected date; now when none is selected.
   */
  public Date getSelectedDate() {
    Date date = getSelectedItem() == null ? null : parse(getSelectedItem().toString());
    return date != null ? date : parse(getFormat().format(new Date()));
  }

  Date parse(String text) {
    // A clone so setLenient(false) does not change the shared format; non-lenient parsing rejects
    // e.g. month 13 or day 32.
    SimpleDateFormat format = (SimpleDateFormat) getFormat().clone();
    format.setLenient(false);
    try {
      return format.parse(text.trim());
    }
    catch (ParseException ex) {
      return null;
    }
  }

  /**
   * Fills the popup with the calendar of the selected date and shows it under the box.
   */
  void showCalendar(JPopupMenu popup) {
    if (calendar == null) {
      calendar = new JDatePopupPanel();
      calendar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // the chosen day at the time of day selected so far
          Calendar day = Calendar.getInstance();
          day.setTime(calendar.getDate());
          Calendar c = Calendar.getInstance();
          c.setTime(getSelectedDate());
          // Only year, month and day come from the calendar; the time of day stays, which
          // JDateTimePicker relies on.
          c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
          setSelectedItem(getFormat().format(c.getTime()));
          hidePopup();
        }
      });
    }
    // Set on every opening, so the calendar follows dates typed since.
    calendar.setDate(getSelectedDate());
    // The popup's contents are replaced by popupContent on each opening.
    popup.removeAll();
    popup.setLayout(new BorderLayout());
    popup.add(popupContent());
    popup.pack();
    popup.show(this, 0, getHeight());
  }

  /**
   * What the popup shows; the calendar here.
   */
  protected JComponent popupContent() {
    return calendar;
  }
}
