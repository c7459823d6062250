package tw.com.altabex.ems.client.ftp.util;

import java.util.Hashtable;

//+----------------------------
//| CoActiveMap
//+----------------------------

/**
 * Registry of the open file-copy panels. The windows holding a JFtpCopy put it into progress
 * when it starts and remove it when it ends. terminate, when set, makes every running transfer
 * stop at its next block.
 */
public class CoActiveMap extends Hashtable {

    public static final CoActiveMap progress = new CoActiveMap();

    /**
     * volatile, so transfer threads see a change at once without locking.
     */
    public static volatile boolean terminate = false;
}
