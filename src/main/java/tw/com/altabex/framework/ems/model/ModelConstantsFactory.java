package tw.com.altabex.framework.ems.model;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Constants of the model (title, vendor, version ...), read once from
 * conf/ModelConstants.properties in the working directory. Keys there are
 * "group.name", e.g. "EMS.Vendor".
 */
public class ModelConstantsFactory {

  public static final String CONSTANTS_FILE = "conf/ModelConstants.properties";

  private static ModelConstantsFactory instance = null;
  private Properties constants = new Properties();

  private ModelConstantsFactory() {
    InputStream in = null;
    try {
      in = new FileInputStream(CONSTANTS_FILE);
      constants.load(in);
    }
    catch (IOException ex) {
      // A missing file leaves no constants, so every lookup returns null for the life of the
      // instance.
      ex.printStackTrace();
    }
    finally {
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException ex) {
        }
      }
    }
  }

  public static synchronized ModelConstantsFactory getInstance() {
    if (instance == null) {
      instance = new ModelConstantsFactory();
    }
    return instance;
  }

  /**
   * The value of name in group; null when absent.
   */
  public String getScalarValue(String group, String name) {
    // Group "EMS" and name "Vendor" look up "EMS.Vendor".
    return constants.getProperty(group + "." + name);
  }
}
