/*
 * Stand-in for JGraphpad's org.jgraph.utils.UserProperties (companion of the
 * in-tree JFrameP): per-user settings of one name space, kept in the
 * properties file <user.home>/<nameSpace>.properties. Rectangles are stored
 * as "x,y,width,height".
 */
package org.jgraph.utils;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;

public class UserProperties {
  static HashMap instances = new HashMap();

  protected File file;
  protected Properties properties = new Properties();

  protected UserProperties(String nameSpace) {
    file = new File(System.getProperty("user.home"), nameSpace + ".properties");
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        properties.load(in);
      }
      catch (IOException ex) {
        ex.printStackTrace();
      }
    }
  }

  /** One shared instance per name space. */
  public static synchronized UserProperties getInstance(String nameSpace) {
    UserProperties p = (UserProperties) instances.get(nameSpace);
    if (p == null) {
      p = new UserProperties(nameSpace);
      instances.put(nameSpace, p);
    }
    return p;
  }

  /** The stored rectangle, or null when the key is absent or not a rectangle. */
  public Rectangle getRect(String key) {
    String value = properties.getProperty(key);
    if (value == null) {
      return null;
    }
    String[] v = value.split(",");
    try {
      return new Rectangle(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()),
                           Integer.parseInt(v[2].trim()), Integer.parseInt(v[3].trim()));
    }
    catch (RuntimeException ex) {
      return null;
    }
  }

  public void setRect(String key, Rectangle r) {
    properties.setProperty(key, r.x + "," + r.y + "," + r.width + "," + r.height);
  }

  public synchronized void save() {
    try (OutputStream out = new FileOutputStream(file)) {
      properties.store(out, null);
    }
    catch (IOException ex) {
      ex.printStackTrace();
    }
  }
}
