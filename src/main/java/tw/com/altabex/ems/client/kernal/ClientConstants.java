/*
 * Holds the client's shared settings: a Properties table loaded from initial.properties in the
 * working directory when the class is first initialized, read and changed through getProperty and
 * setProperty, and written back by save. It also holds fixed lookup tables. Static initializers
 * run in source order, so the file is loaded before the EMS values are read from
 * ModelConstantsFactory and before the second static block fills the name-to-code HashMaps. Most
 * tables pair a String array of option names with a HashMap from each name to a code string.
 * SERVER, SERVER_PORT, LOGIN_TIME and the HashMaps are public and mutable, so they are shared by
 * all callers.
 */
package tw.com.altabex.ems.client.kernal;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

import tw.com.altabex.framework.ems.model.ModelConstantsFactory;

/**
 *
 * <p>Title: Client Constants</p>
 * <p>Description: file content the constants for client used.</p>
 */

public class ClientConstants
{
    /**
     * Shared by every static method, and private, so only the loading block and setProperty change
     * it.
     */
    private static Properties property = new Properties();

    /**
     * Return the value associated with the key.
     * @param key key to search property
     * @return String
     */
    public static String getProperty(String key)
    {
        // Returns null for a key that is neither in the file nor set since loading; if the file
        // failed to load, that is every key.
        return (property.getProperty(key));
    }

    /**
     * store properties to file initial.properties
     * @return void
     */
    public static void save()
    {
        // Rewrites initial.properties from scratch with the current in-memory entries, so values
        // given to setProperty reach the disk only through this call. Open and write errors are
        // caught and dropped, and the method returns normally either way.
        FileOutputStream fout = null;
        try
        {
            fout = new FileOutputStream("initial.properties");
            property.store(fout, null);

        }
        catch (FileNotFoundException ex)
        {
            // property file not found
        }
        catch (IOException ex)
        {
            // file error
        }
        finally
        {
            // Stays null when the file could not be opened, so close is skipped.
            if (fout != null)
            {
                try
                {
                    fout.close();
                }
                catch (IOException ex1)
                {
                }
            }
        }

    }
    
    /**
     * Put data to Properties of ClientConstants
     * @param key
     * @param value
     */
    public static void setProperty(String key,String value)
    {
        // Changes only the in-memory table; call save to keep the value across runs.
        property.setProperty(key, value);
    }

    /**
     * Runs after property is created, since that field is declared earlier. A missing or
     * unreadable file prints a stack trace and leaves property empty instead of failing class
     * initialization.
     */
    static
    {
        FileInputStream fin = null;


        // load initial properties file
        try
        {
            fin = new FileInputStream("initial.properties");
            property.load(fin);
        }
        catch (FileNotFoundException ex)
        {
            ex.printStackTrace();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (fin != null)
            {
                try
                {
                    fin.close();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }
        }

    }

    public static final String URL_PKG_PREFIXES_NAME = "org.jboss.naming:org.jnp.interfaces";

    public static final String INITIAL_CONTEXT_FACTORY_NAME = "org.jnp.interfaces.NamingContextFactory";

    public static final String EDITION = ModelConstantsFactory.getInstance().getScalarValue("EMS","Edition");
    public static final String TITLE = ModelConstantsFactory.getInstance().getScalarValue("EMS", "Title");
    public static final String VENDOR = ModelConstantsFactory.getInstance().getScalarValue("EMS", "Vendor");
    /**
     * EDITION is declared earlier, so it is already set here; a version X and edition Y give "X
     * Y".
     */
    public static final String VERSION = ModelConstantsFactory.getInstance().getScalarValue("EMS","Version") + " " + EDITION;
    public static final String ISVIGORVIOW = ModelConstantsFactory.getInstance().getScalarValue("EMS", "IsVigorView");

    /**
     * Port numbers 1 to 24 as display strings.
     */
    public static final String[] PORT = {"1","2","3","4","5","6","7",
    									 "8","9","10","11","12",
    									 "13","14","15","16","17",
    									 "18","19","20","21","22",
    									 "23","24"};


    public static final int MAX_TRAPS = 100;

    public static long LOGIN_TIME = 0L;

    public static final int INI_WIDTH = 680;
    public static final int INI_HEIGHT = 530;

    public static final String SELECT_ALL="All";
    public static final String TOPOLOGY_FILEPATH = "conf/default/topology.xml";
    public static final String TOPOLOGY_IMAGE_PATH = "images/topology/";
    public final static String[] ENTITY_TYPE = {"ALL", "master-0",
        "slave-0", "slave-1", "slave-2", "slave-3", "slave-4", "slave-5",
        "slave-6"};
    public final static int SLAVE_TELNET_PORT = 5555;
    public final static int MASTER_SLAVE_TELNET_PORT = 1010;//master to use port for slave telnet to port

    public static final String DEFAULT_DEVICE_TYPE = "V3300";

    public static final String[] ALARM_TYPE = {
        "Critical", "Major", "Minor", "Warning", "Normal"};

    /**
     * ALARM_LEVEL1 to ALARM_LEVEL5 are positions 0 to 4 in ALARM_TYPE and ALARM_CHART_COLORS, so
     * level 0 is "Critical" drawn red; ALARM_LEVEL equals the length of both arrays.
     */
    public static final int ALARM_LEVEL1 = 0;
    public static final int ALARM_LEVEL2 = 1;
    public static final int ALARM_LEVEL3 = 2;
    public static final int ALARM_LEVEL4 = 3;
    public static final int ALARM_LEVEL5 = 4;
    public static final int ALARM_LEVEL  = 5;

    /**
     * Parallel to ALARM_TYPE, so both arrays must keep the same order.
     */
    public static final Color[] ALARM_CHART_COLORS = new Color[]
        {Color.red,Color.yellow,Color.cyan,new Color(128,128,255),Color.green};

    public static String SERVER = "localhost";
    public static String SERVER_PORT = "8080";
    /**
     * Built once from SERVER's initial value during class initialization; assigning SERVER later
     * does not change this string, so it must be reassigned too for the two to agree.
     */
    public static String PROVIDER_URL_NAME = "jnp://"+SERVER+":1099";


    public static final String[] DSL_LINE_TYPE =
        {"noChannel", "fastOnly", "interleavedOnly",
        "fastOrInterleaved", "fastAndInterleaved"};

    public static final String[] DSL_LINE_RATE_MODE =
        {"fixed", "adaptAtStartup", "adaptAtRuntime"};

    public static final String[] DSL_LINE_ANNEX_TYPE =
        {"annexA", "annexB", "highSpeed","gspanPlus","v1010","adsl2"};


    /**
     * Order matters: the second static block maps the first seven entries by position and indexes
     * 7 to 14 to fixed codes, so inserting or moving an entry changes which name gets which code.
     */
    public static final String[] DSL_LINE_STANDARD =
        {"t1413", "gLite", "gDmt", "alctl14", "multimode", "adi", "alctl",
        "t1413Auto","adslPlus", "gspanPlus",
                     "adsl2",   "adsl2Plus",    "readsl2",
                   "adsl2Auto", "adsl2PlusAuto",
        };

    public static final String[] ENABLE_DISABLE = {"enable", "disable"};

    public static final String[] ON_OFF = {"on", "off"};

    public static final String[] DSL_EC_FDM_MODE = {"ecMode", "fdmMode"};

    /**
     * The codes for these names are set in the second static block by literal string, so a renamed
     * entry here needs the same change there.
     */
    public static final String[] DSL_PSD_MASK_TYPE =
        {"adsl", "hsadslM1","hsadslM2", "msk2Rfi","flatMskRfi",
        "cabMsk2Rfi","coMsk2Rfi0","adsl2NonovlpM1","adsl2NonovlpM2",
        "adsl2NonovlpFlat"};
    /**
     * pmstatel3            SubCommandType = 1
     * pm stat l2           SubCommandType = 2
     * pm stat l3           SubCommandType = 1
     */
    public static final String[] DSL_PM_MODE =
        {"pmstatel3enable", "pmstatel2enable"};

    /**
     * Filled by the second static block, each of these maps an option name from the matching array
     * to its code as a String, not an Integer.
     */
    public static HashMap ALARM_TYPE_INDEX_HASH = new HashMap();
    public static HashMap DSL_LINE_TYPE_HASH = new HashMap();
    public static HashMap DSL_LINE_RATE_MODE_HASH = new HashMap();
    public static HashMap DSL_LINE_ANNEX_TYPE_HASH = new HashMap();
    public static HashMap DSL_LINE_STANDARD_HASH = new HashMap();
    public static HashMap ENABLE_DISABLE_HASH = new HashMap();
    public static HashMap ON_OFF_HASH = new HashMap();
    public static HashMap DSL_EC_FDM_MODE_HASH = new HashMap();
    public static HashMap DSL_PSD_MASK_TYPE_HASH = new HashMap();
    public static HashMap DSL_PM_MODE_HASH = new HashMap();
    public static final String CONDITION_LEVEL0="<";
    public static final String CONDITION_LEVEL1="<=";
    public static final String CONDITION_LEVEL2="=";
    public static final String CONDITION_LEVEL3=">=";
    public static final String CONDITION_LEVEL4=">";

    /**
     * DEVICE_DESCRIPTION_HASH maps a description to a key of this map, which maps it to a model
     * code, so two lookups take "IP DSLAM MASTER" to "Master-Slave" and then to "V3600A".
     */
    public static HashMap DEVICE_TYPE_HASH = new HashMap();
    public static HashMap DEVICE_DESCRIPTION_HASH = new HashMap();
    public static final String DEVICE_PROCESS_PANEL="DeviceProcessPanel";
    public static final String DEVICE_COMMIT_PANEL="DeviceCommitPanel";
    public static final String DEVICE_REBOOT_PANEL="DeviceRebootPanel";
    public static final String DEVICE_MANAGER_PANEL="DeviceManagerPanel";
    public static final String DEVICE_MANAGER_BROWSER="DeviceManagerBrowser";
    public static final String DEVICE_STATUS_PANEL="DeviceStatusPanel";

    /**
     * Runs after every field above it is initialized, so the arrays it reads are already set.
     */
    static
    {

        DEVICE_TYPE_HASH.put("Master-Slave", "V3600A");
        DEVICE_TYPE_HASH.put("Slave-Standalone", "V3600");
        DEVICE_TYPE_HASH.put("Altabex 3300 Router", "V3300");
        DEVICE_TYPE_HASH.put("CPE", "CPE");
        DEVICE_DESCRIPTION_HASH.put("IP DSLAM MASTER", "Master-Slave");
        DEVICE_DESCRIPTION_HASH.put("IP DSLAM", "Slave-Standalone");
        DEVICE_DESCRIPTION_HASH.put("Altabex V3300 Advanced Router",
                                    "Altabex 3300 Router");
        DEVICE_DESCRIPTION_HASH.put("AltaBex Corporation", "CPE");

        int i;
        // Stops before the last entry, so Critical through Warning map to "0" to "3" and "Normal"
        // has no key.
        for (i = 0; i < ALARM_TYPE.length - 1; i++) {
            ALARM_TYPE_INDEX_HASH.put(ALARM_TYPE[i], i + "");
        }

        // Codes start at 1: noChannel maps to "1" and fastAndInterleaved to "5"; the rate mode
        // table below does the same, fixed to "1" and adaptAtRuntime to "3".
        for (i = 0; i < DSL_LINE_TYPE.length; i++) {
            DSL_LINE_TYPE_HASH.put(DSL_LINE_TYPE[i], (i + 1) + "");
        }

        for (i = 0; i < DSL_LINE_RATE_MODE.length; i++) {
            DSL_LINE_RATE_MODE_HASH.put(DSL_LINE_RATE_MODE[i], (i + 1) + "");
        }

        // Starts at 0, unlike the line type and rate mode tables: annexA maps to "0" and adsl2 to
        // "5".
        for (i = 0; i < DSL_LINE_ANNEX_TYPE.length; i++) {
            DSL_LINE_ANNEX_TYPE_HASH.put(DSL_LINE_ANNEX_TYPE[i], i + "");
        }

        // t1413 through alctl map to "0" to "6" by position; the remaining entries get fixed codes
        // below by array index, e.g. index 8, adslPlus, maps to "48".
        for (i = 0; i < 7; i++) {
            DSL_LINE_STANDARD_HASH.put(DSL_LINE_STANDARD[i], i + "");
        }
        DSL_LINE_STANDARD_HASH.put(DSL_LINE_STANDARD[7], "9");
        DSL_LINE_STANDARD_HASH.put(DSL_LINE_STANDARD[8], "48");
        DSL_LINE_STANDARD_HASH.put(DSL_LINE_STANDARD[9], "49");
        DSL_LINE_STANDARD_HASH.put(DSL_LINE_STANDARD[10], "26");
        DSL_LINE_STANDARD_HASH.put(DSL_LINE_STANDARD[11], "27");
        DSL_LINE_STANDARD_HASH.put(DSL_LINE_STANDARD[12], "28");
        DSL_LINE_STANDARD_HASH.put(DSL_LINE_STANDARD[13], "29");
        DSL_LINE_STANDARD_HASH.put(DSL_LINE_STANDARD[14], "30");

        // enable maps to "1" and disable to "2"; ON_OFF and DSL_EC_FDM_MODE below follow the same
        // 1-based pattern.
        for (i = 0; i < ENABLE_DISABLE.length; i++) {
            ENABLE_DISABLE_HASH.put(ENABLE_DISABLE[i], (i + 1) + "");
        }

        for (i = 0; i < ON_OFF.length; i++) {
            ON_OFF_HASH.put(ON_OFF[i], (i + 1) + "");
        }

        for (i = 0; i < DSL_EC_FDM_MODE.length; i++) {
            DSL_EC_FDM_MODE_HASH.put(DSL_EC_FDM_MODE[i], (i + 1) + "");
        }
        // Keyed by literal names rather than by position, so these codes do not depend on the
        // order of DSL_PSD_MASK_TYPE.
        DSL_PSD_MASK_TYPE_HASH.put("adsl", "0");
        DSL_PSD_MASK_TYPE_HASH.put("hsadslM1", "3");
        DSL_PSD_MASK_TYPE_HASH.put("hsadslM2", "4");
        DSL_PSD_MASK_TYPE_HASH.put("msk2Rfi", "32768");
        DSL_PSD_MASK_TYPE_HASH.put("flatMskRfi", "32771");

        DSL_PSD_MASK_TYPE_HASH.put("cabMsk2Rfi", "32772");
        DSL_PSD_MASK_TYPE_HASH.put("coMsk2Rfi0", "49152");
        DSL_PSD_MASK_TYPE_HASH.put("adsl2NonovlpM1", "275");
        DSL_PSD_MASK_TYPE_HASH.put("adsl2NonovlpM2", "291");
        DSL_PSD_MASK_TYPE_HASH.put("adsl2NonovlpFlat", "259");

        // These codes match the SubCommandType values listed in the comment above DSL_PM_MODE.
        DSL_PM_MODE_HASH.put("pmstatel3enable", "1");
        DSL_PM_MODE_HASH.put("pmstatel2enable", "2");
    }
}
