/*
 * Defines selecting a view by its title, as JTabbedPanel implements.
 */
package tw.com.altabex.ems.client.ftp.ui;

//+----------------------------
//| CoTabbed
//+----------------------------

public interface CoTabbed {

    void showCard(String title);
}
