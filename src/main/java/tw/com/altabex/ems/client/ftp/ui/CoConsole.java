/*
 * Defines a sink that receives output one line at a time.
 */
package tw.com.altabex.ems.client.ftp.ui;

//+----------------------------
//| CoConsole
//+----------------------------

public interface CoConsole {

    void print(String line);
}
