package tw.com.altabex.framework.menu;

import java.util.Properties;

import javax.swing.JMenuItem;

/**
 * Menu item carrying the properties its menu definition gives it (MibName,
 * TableName, Order ...).
 */
public class PropertyMenuItem extends JMenuItem {

  /**
   * Each item has its own Properties; getProerties returns this same object, so callers fill it in
   * place.
   */
  private Properties properties = new Properties();

  public PropertyMenuItem() {
    super();
  }

  public PropertyMenuItem(String text) {
    super(text);
  }

  public Properties getProerties() {
    return properties;
  }
}
