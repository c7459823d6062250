/*
 * Reads an XML document whose root must be xmltablerows into a table name and a list of
 * Xmltablerow entries. unmarshal calls parse to get the checked root, then attribute for the
 * required values, and builds one row per xmltablerow element. Parser failures surface as
 * MarshalException, while a wrong root or a missing required attribute surfaces as
 * ValidationException. Callers then read the rows back by index through getXmltablerow and
 * getXmltablerowCount.
 */
package tw.com.altabex.framework.table;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Filter rows of a database table, read from
 * &lt;xmltablerows table="..."&gt;&lt;xmltablerow .../&gt;...&lt;/xmltablerows&gt;.
 */
public class Xmltablerows {

  private String table = "";
  private ArrayList rows = new ArrayList();

  /**
   * getElementsByTagName matches xmltablerow elements at any depth under the root, in document
   * order, so nested ones become rows as well.
   */
  public static Xmltablerows unmarshal(Reader reader) throws MarshalException, ValidationException {
    Element root = parse(reader, "xmltablerows");
    Xmltablerows rows = new Xmltablerows();
    rows.setTable(attribute(root, "table", true));
    NodeList list = root.getElementsByTagName("xmltablerow");
    for (int i = 0; i < list.getLength(); i++) {
      Element e = (Element) list.item(i);
      Xmltablerow row = new Xmltablerow();
      row.setField(attribute(e, "field", true));
      // A row without a name takes its field as the name, so <xmltablerow field="ip"/> gives name
      // "ip".
      row.setName(e.hasAttribute("name") ? e.getAttribute("name") : row.getField());
      // operator and type are set only when present, so rows without them keep whatever
      // Xmltablerow starts with; operator is also trimmed.
      if (e.hasAttribute("operator"))
        row.setOperator(e.getAttribute("operator").trim());
      if (e.hasAttribute("type"))
        row.setType(e.getAttribute("type"));
      // DOM getAttribute returns the empty string for a missing attribute, so an absent
      // defaultvalue becomes "" rather than null.
      row.setDefaultvalue(e.getAttribute("defaultvalue"));
      rows.rows.add(row);
    }
    return rows;
  }

  /**
   * Parses the document and checks its root element; parse errors become MarshalException.
   */
  static Element parse(Reader reader, String rootName) throws MarshalException, ValidationException {
    Element root;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
    }
    catch (SAXException ex) {
      throw new MarshalException(ex);
    }
    catch (IOException ex) {
      throw new MarshalException(ex);
    }
    catch (ParserConfigurationException ex) {
      throw new MarshalException(ex);
    }
    // The tag name comparison is exact and case-sensitive.
    if (!root.getTagName().equals(rootName))
      throw new ValidationException("root element must be " + rootName + ", not " + root.getTagName());
    return root;
  }

  /**
   * When required is false, a missing attribute yields "" because of DOM getAttribute.
   */
  static String attribute(Element e, String name, boolean required) throws ValidationException {
    if (required && !e.hasAttribute(name))
      throw new ValidationException("attribute " + name + " missing in " + e.getTagName());
    return e.getAttribute(name);
  }

  public String getTable() {
    return table;
  }

  public void setTable(String table) {
    this.table = table;
  }

  public Xmltablerow getXmltablerow(int index) {
    // An index outside 0..count-1 throws IndexOutOfBoundsException from the ArrayList.
    return (Xmltablerow) rows.get(index);
  }

  public int getXmltablerowCount() {
    return rows.size();
  }
}
