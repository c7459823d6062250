package tw.com.altabex.framework.tree;

import java.io.Reader;
import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Builds function trees from XML. The root element and every element under it are nodes:
 * <pre>
 * &lt;tree text="System Manager" description="..." action="a.b.DefaultPanel"&gt;
 *   &lt;node text="User" description="User accounts" action="a.b.UserPanel"/&gt;
 *   &lt;node text="Logs"&gt; &lt;node text="Action Log" action="a.b.LogPanel"/&gt; &lt;/node&gt;
 * &lt;/tree&gt;
 * </pre>
 * action names a public JPanel class with a no-argument constructor; a node without one only
 * groups its children.
 */
public class EMSTreeFactory {
  private static EMSTreeFactory instance;

  private EMSTreeFactory() {
  }

  /**
   * synchronized so concurrent first calls create only one instance.
   */
  public static synchronized EMSTreeFactory getInstance() {
    if (instance == null) {
      instance = new EMSTreeFactory();
    }
    return instance;
  }

  /**
   * Fills the tree from the XML and returns the root element's attributes with upper-case keys
   * ("ACTION" is the default panel class). Unreadable XML gives an empty tree and map.
   */
  public HashMap setEMSTree(EMSTree tree, Reader xml) {
    HashMap attributes = new HashMap();
    // Fallback root, so the tree gets a model even when parsing fails.
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    try {
      Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new InputSource(xml)).getDocumentElement();
      NamedNodeMap map = element.getAttributes();
      for (int i = 0; i < map.getLength(); i++) {
        // Keys are upper-cased, so "action" is read as "ACTION".
        attributes.put(map.item(i).getNodeName().toUpperCase(), map.item(i).getNodeValue());
      }
      root = createNode(element);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    tree.setModel(new DefaultTreeModel(root));
    return attributes;
  }

  DefaultMutableTreeNode createNode(Element element) {
    // An absent attribute reads as "". The action is trimmed so surrounding whitespace does not
    // break Class.forName.
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(new EMSTree.Item(
        element.getAttribute("text"), element.getAttribute("description"),
        element.getAttribute("action").trim()));
    // Only element children become nodes, whatever their tag name; text, whitespace and comments
    // are skipped.
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element) {
        node.add(createNode((Element) child));
      }
    }
    return node;
  }
}
