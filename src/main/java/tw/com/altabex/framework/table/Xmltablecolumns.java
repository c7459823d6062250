/*
 * Builds a grid's column list from an XML reader: each xmltablecolumn element below the root
 * becomes one Xmltablecolumn, kept in document order, which JFlexGrid reads by index to set names,
 * widths, editing and choices.
 */
package tw.com.altabex.framework.table;

import java.io.Reader;
import java.util.ArrayList;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Column definition of a grid, read from
 * &lt;xmltablecolumns&gt;&lt;xmltablecolumn .../&gt;...&lt;/xmltablecolumns&gt;.
 */
public class Xmltablecolumns {

  private ArrayList columns = new ArrayList();

  public static Xmltablecolumns unmarshal(Reader reader) throws MarshalException, ValidationException {
    Element root = Xmltablerows.parse(reader, "xmltablecolumns");
    Xmltablecolumns columns = new Xmltablecolumns();
    // Finds the elements at any depth below the root, in document order.
    NodeList list = root.getElementsByTagName("xmltablecolumn");
    for (int i = 0; i < list.getLength(); i++) {
      Element e = (Element) list.item(i);
      Xmltablecolumn column = new Xmltablecolumn();
      column.setName(Xmltablerows.attribute(e, "name", true));
      column.setType(e.hasAttribute("type") ? e.getAttribute("type") : "string");
      // Only "true", in any case, makes the column editable; a missing attribute reads as "" and
      // gives false.
      column.setEditable("true".equalsIgnoreCase(e.getAttribute("editable")));
      // A missing attribute reads as "", which gives a choice column no choices.
      column.setValue(e.getAttribute("value"));
      // Without a width the default 75 stays; a width that is not a number aborts the whole read
      // with a ValidationException.
      if (e.hasAttribute("width")) {
        try {
          column.setWidth(Integer.parseInt(e.getAttribute("width").trim()));
        }
        catch (NumberFormatException ex) {
          throw new ValidationException("width of column " + column.getName() + " is not a number");
        }
      }
      columns.addXmltablecolumn(column);
    }
    return columns;
  }

  public void addXmltablecolumn(Xmltablecolumn column) {
    columns.add(column);
  }

  public Xmltablecolumn getXmltablecolumn(int index) {
    return (Xmltablecolumn) columns.get(index);
  }

  public int getXmltablecolumnCount() {
    return columns.size();
  }
}
