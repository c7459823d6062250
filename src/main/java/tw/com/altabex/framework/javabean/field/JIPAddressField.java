/*
 * Routes every insert and removal through replace, which builds the text as it would read after
 * the edit and applies the edit only when isValid accepts that whole text; otherwise nothing
 * changes and the toolkit beeps.
 */
package tw.com.altabex.framework.javabean.field;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field for an IPv4 address "a.b.c.d": only digits and dots, at most four parts of 0..255.
 */
public class JIPAddressField extends JTextField {

  public JIPAddressField() {
    ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
      public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
        // An insert is handled as a replace of zero length.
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
  }

  /**
   * True for an address or the start of one.
   */
  static boolean isValid(String text) {
    if (!text.matches("(\\d{1,3}\\.){0,3}\\d{0,3}")) {
      return false;
    }
    String[] parts = text.split("\\.");
    for (int i = 0; i < parts.length; i++) {
      // Empty parts are skipped, so "10." checks only "10", while "300.1" is refused.
      if (parts[i].length() > 0 && Integer.parseInt(parts[i]) > 255) {
        return false;
      }
    }
    return true;
  }
}
