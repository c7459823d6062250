package tw.com.altabex.framework.menu;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tw.com.altabex.ems.client.kernal.EMSSecurityManager;
import tw.com.altabex.framework.ems.model.ModelConstantsFactory;

/**
 * Builds menus from the menu definitions conf/&lt;vendor&gt;/&lt;file&gt;:
 * <pre>
 * &lt;menu package="default package of the action classes"&gt;
 *   &lt;menu text="Network"&gt;                     a menu (a menu group of the security)
 *     &lt;item class="NetworkDialogAction" toolbar="true"/&gt;
 *     &lt;separator/&gt;
 *     &lt;item text="Label" class="a.b.SomeAction" MibName="..." Order="3,1,2"/&gt;
 *   &lt;/menu&gt;
 * &lt;/menu&gt;
 * </pre>
 * Each item is a PropertyMenuItem whose action is an instance of the class (no-arg
 * constructor); "text" overrides the action name, "toolbar" puts the action on the
 * tool bar, every other attribute becomes an item property.
 * A named menu (e.g. "MainMenu", file MainMenu.xml) holds one shared action per
 * class, reachable by getAction / getAllAction; a popup menu of createMenu gets
 * new actions, which are given the invoker.
 */
public class MenuFactory {

  /**
   * A relative path, resolved against the working directory.
   */
  public static final String MENU_PATH = "conf/";

  private static MenuFactory instance = null;
  /** menu name -> root element of its definition */
  private HashMap definitions = new HashMap();
  /** menu name -> (class name -> shared action), in definition order */
  private HashMap actions = new HashMap();

  private MenuFactory() {
  }

  public static synchronized MenuFactory getInstance() {
    if (instance == null) {
      instance = new MenuFactory();
    }
    return instance;
  }

  /**
   * The menu bar of the named menu (conf/vendor/menuName.xml). Menus whose group the
   * user may not use are hidden, actions the user may not use are disabled.
   */
  public synchronized JMenuBar createMenuBar(String vendor, String menuName) {
    JMenuBar menuBar = new JMenuBar();
    Element root = getDefinition(vendor, menuName);
    if (root != null) {
      // Enabling happens on the shared actions, so it also changes menus and tool bars built
      // earlier from the same menu.
      secure(menuName);
      addEntries(menuBar, root, menuName, null);
    }
    return menuBar;
  }

  /**
   * The tool bar of the named menu: the items marked toolbar="true" of the menus
   * the user may use, a separator between menus.
   */
  public synchronized JToolBar createToolBar(String vendor, String menuName) {
    JToolBar toolBar = new JToolBar();
    Element root = getDefinition(vendor, menuName);
    if (root != null) {
      secure(menuName);
      addTools(toolBar, root, menuName);
    }
    return toolBar;
  }

  /**
   * A popup menu from conf/vendor/file; its InvokeActions get the invoker.
   */
  public JComponent createMenu(String vendor, String file, Object invoker) {
    JPopupMenu popupMenu = new JPopupMenu();
    // Parsed on every call and not cached; no rights are checked and every item gets a new action.
    Element root = parse(vendor, file);
    if (root != null) {
      addEntries(popupMenu, root, null, invoker);
    }
    return popupMenu;
  }

  /**
   * The shared action of the class (simple name) in the named menu, null if none.
   */
  public synchronized Action getAction(String menuName, String actionName) {
    // Loads the menu on first use, with the model's vendor; if its file did not parse, the map is
    // empty and the result is null.
    getDefinition(null, menuName);
    return (Action) ((Map) actions.get(menuName)).get(actionName);
  }

  /**
   * All shared actions of the named menu.
   */
  public synchronized Action[] getAllAction(String menuName) {
    getDefinition(null, menuName);
    Map map = (Map) actions.get(menuName);
    return (Action[]) map.values().toArray(new Action[map.size()]);
  }

  /**
   * Loads a named menu once and creates its shared actions; without a vendor the
   * model's vendor is used.
   */
  private Element getDefinition(String vendor, String menuName) {
    // Cached by menu name alone: a later call with another vendor gets the definition loaded
    // first. A failed parse is cached too (null root) and not retried.
    if (!definitions.containsKey(menuName)) {
      if (vendor == null) {
        vendor = ModelConstantsFactory.getInstance().getScalarValue("EMS", "Vendor");
      }
      Element root = parse(vendor, menuName + ".xml");
      Map map = new LinkedHashMap();
      if (root != null) {
        // Finds items at any depth in document order, so the map keeps the order in which classes
        // first appear.
        NodeList items = root.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
          String className = className((Element) items.item(i));
          // The simple class name is the key of the shared actions, so two classes with the same
          // simple name in different packages share one entry.
          String name = className.substring(className.lastIndexOf('.') + 1);
          // A class used by several items gets one shared action, made for its first item.
          if (!map.containsKey(name)) {
            Action action = newAction(className, null);
            if (action != null) {
              map.put(name, action);
            }
          }
        }
      }
      definitions.put(menuName, root);
      actions.put(menuName, map);
    }
    return (Element) definitions.get(menuName);
  }

  private Element parse(String vendor, String file) {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new File(MENU_PATH + vendor + "/" + file)).getDocumentElement();
    }
    catch (Exception ex) {
      // A missing file or bad XML is printed and gives null; callers then build empty menus.
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Enables each shared action by the user's menu rights (its NAME).
   */
  private void secure(String menuName) {
    EMSSecurityManager security = EMSSecurityManager.getInstance();
    Action[] all = getAllAction(menuName);
    for (int i = 0; i < all.length; i++) {
      // The right is looked up by the action's NAME, so renaming an action changes which right
      // applies; an item's text attribute plays no part.
      all[i].setEnabled(security.checkMenu((String) all[i].getValue(Action.NAME)));
    }
  }

  /**
   * Adds the menus, separators and items below element to parent. menuName is the
   * named menu whose shared actions are used and whose groups are checked; null for
   * a popup menu (new actions for the invoker).
   */
  private void addEntries(JComponent parent, Element element, String menuName, Object invoker) {
    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      // Skips the text and comment nodes between elements.
      if (children.item(i).getNodeType() != Node.ELEMENT_NODE) {
        continue;
      }
      Element child = (Element) children.item(i);
      if ("menu".equals(child.getTagName())) {
        JMenu menu = new JMenu(child.getAttribute("text"));
        if (menuName != null) {
          // Without the right the menu is hidden, not left out; the group is looked up by the
          // menu's text. Popup menus (menuName null) are not checked.
          menu.setVisible(EMSSecurityManager.getInstance().checkMenuGroup(menu.getText()));
        }
        addEntries(menu, child, menuName, invoker);
        parent.add(menu);
      }
      else if ("separator".equals(child.getTagName())) {
        parent.add(new JPopupMenu.Separator());
      }
      else if ("item".equals(child.getTagName())) {
        String className = className(child);
        Action action = menuName == null ? newAction(className, invoker)
            : (Action) ((Map) actions.get(menuName)).get(className.substring(className.lastIndexOf('.') + 1));
        // Items whose class could not be loaded or made into an action are left out.
        if (action == null) {
          continue;
        }
        PropertyMenuItem item = new PropertyMenuItem();
        // The action is set first, so a text attribute then overrides the action name on this item
        // only.
        item.setAction(action);
        NamedNodeMap attributes = child.getAttributes();
        for (int j = 0; j < attributes.getLength(); j++) {
          String name = attributes.item(j).getNodeName();
          String value = attributes.item(j).getNodeValue();
          if ("text".equals(name)) {
            item.setText(value);
          }
          else if (!"class".equals(name) && !"toolbar".equals(name)) {
            // Every other attribute, e.g. MibName or Order, becomes an item property.
            item.getProerties().setProperty(name, value);
          }
        }
        parent.add(item);
      }
    }
  }

  private void addTools(JToolBar toolBar, Element element, String menuName) {
    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i).getNodeType() != Node.ELEMENT_NODE) {
        continue;
      }
      Element child = (Element) children.item(i);
      if ("menu".equals(child.getTagName())) {
        // Tool items of a hidden group, nested menus included, are left out.
        if (!EMSSecurityManager.getInstance().checkMenuGroup(child.getAttribute("text"))) {
          continue;
        }
        int count = toolBar.getComponentCount();
        addTools(toolBar, child, menuName);
        if (count > 0 && toolBar.getComponentCount() > count) {
          // Inserted at count, before the group's buttons, and only when earlier buttons exist and
          // the group added some: no leading separator and none around empty groups.
          toolBar.add(new JToolBar.Separator(), count);
        }
      }
      else if ("item".equals(child.getTagName()) && "true".equals(child.getAttribute("toolbar"))) {
        String className = className(child);
        Action action = (Action) ((Map) actions.get(menuName)).get(className.substring(className.lastIndexOf('.') + 1));
        if (action != null) {
          JButton button = toolBar.add(action);
          // A button made by JToolBar.add(Action) hides the action text by default; it is shown
          // here below the icon.
          button.setHideActionText(false);
          button.setVerticalTextPosition(SwingConstants.BOTTOM);
          button.setHorizontalTextPosition(SwingConstants.CENTER);
          // Clicking it does not take the focus away from the current component.
          button.setFocusable(false);
        }
      }
    }
  }

  /**
   * The full class name of an item; a simple name is taken from the root's package.
   */
  private String className(Element item) {
    String name = item.getAttribute("class");
    String pack = item.getOwnerDocument().getDocumentElement().getAttribute("package");
    // A dotted name is taken as a full class name; a simple one gets the root package, e.g.
    // "NetworkDialogAction" with package "a.b" gives "a.b.NetworkDialogAction".
    return name.indexOf('.') < 0 && pack.length() > 0 ? pack + "." + name : name;
  }

  private Action newAction(String className, Object invoker) {
    try {
      // Needs a no-arg constructor; a class that is missing, not an Action or fails to construct
      // gives null.
      Action action = (Action) Class.forName(className).getDeclaredConstructor().newInstance();
      // Shared actions get null here, popup actions the invoker.
      if (action instanceof InvokeAction) {
        ((InvokeAction) action).setInvoker(invoker);
      }
      return action;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }
}
