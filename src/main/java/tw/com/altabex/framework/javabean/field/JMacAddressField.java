/*
 * Applies each insertion, removal or replacement only when the whole text it would produce still
 * matches the MAC pattern, and otherwise beeps and leaves the document unchanged.
 */
package tw.com.altabex.framework.javabean.field;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field for a MAC address "00:11:22:33:44:55": only hexadecimal digits and colons, at most
 * six parts of two digits. Typed letters are upper-cased.
 */
public class JMacAddressField extends JTextField {

  public JMacAddressField() {
    ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
      public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
        replace(fb, offset, 0, s, a);
      }

      public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
        // Deletions are checked too, so removing "22" from "11:22:33" is refused because "11::33"
        // has an empty part.
        replace(fb, offset, length, "", null);
      }

      public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
        s = s == null ? "" : s.toUpperCase();
        StringBuffer text = new StringBuffer(fb.getDocument().getText(0, fb.getDocument().getLength()));
        text.replace(offset, offset + length, s);
        // A part holds one or two digits, so "00:1" passes but "001" fails. Lower-case input was
        // upper-cased just above, so it passes.
        if (text.toString().matches("([0-9A-F]{1,2}:){0,5}[0-9A-F]{0,2}")) {
          fb.replace(offset, length, s, a);
        }
        else {
          getToolkit().beep();
        }
      }
    });
  }

  public JMacAddressField(String text) {
    this();
    // setText also goes through the filter, so text that fails the pattern leaves the field empty.
    setText(text);
  }
}
