/*
 * A document filter checks the text each edit would produce with isValid and applies the edit or
 * beeps. A focus listener raises a value below min when focus leaves. Typing checks only the
 * format and max, so partial entries such as "-" or "." stay editable.
 */
package tw.com.altabex.framework.javabean.field;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field for a number of at most maxDigits integer digits and fractionDigits decimals, a
 * minus sign only when negative is allowed. Values above max cannot be typed; a value below min
 * is raised to min when the field loses the focus.
 */
public class JNumberField extends JTextField {
  int fractionDigits;
  int maxDigits;
  double min;
  double max;
  boolean negative;

  public JNumberField(int fractionDigits, int maxDigits, double min, double max, boolean negative) {
    this.fractionDigits = fractionDigits;
    this.maxDigits = maxDigits;
    this.min = min;
    this.max = max;
    this.negative = negative;
    ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
      public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
        replace(fb, offset, 0, s, a);
      }

      public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
        replace(fb, offset, length, "", null);
      }

      public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
        StringBuffer text = new StringBuffer(fb.getDocument().getText(0, fb.getDocument().getLength()));
        text.replace(offset, offset + length, s == null ? "" : s);
        if (isValid(text.toString())) {
          fb.replace(offset, length, s, a);
        }
        else {
          getToolkit().beep();
        }
      }
    });
    addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        try {
          // Text that is not a number, such as "", "-" or ".", throws here and is left as it is.
          // With min 5 and no decimals, "3" becomes "5".
          if (Double.parseDouble(getText()) < min) {
            setText(fractionDigits == 0 ? String.valueOf((long) min) : String.valueOf(min));
          }
        }
        catch (NumberFormatException ex) {
        }
      }
    });
  }

  boolean isValid(String text) {
    // For maxDigits 3, fractionDigits 2 and negative allowed, the pattern is
    // -?\d{0,3}(\.\d{0,2})?, which accepts "", "-" and "-12.5" and rejects "1234".
    String pattern = (negative ? "-?" : "") + "\\d{0," + maxDigits + "}"
        + (fractionDigits > 0 ? "(\\.\\d{0," + fractionDigits + "})?" : "");
    if (!text.matches(pattern)) {
      return false;
    }
    String digits = text.replace("-", "");
    // Removing the minus turns "-" into "" and "-." into ".". These partial forms are accepted
    // without parsing, since parseDouble would throw on them. "12." parses as 12.0.
    return digits.length() == 0 || digits.equals(".") || Double.parseDouble(text) <= max;
  }
}
