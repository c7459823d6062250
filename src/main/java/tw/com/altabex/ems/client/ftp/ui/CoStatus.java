/*
 * Defines a receiver for a file's date and size as text.
 */
package tw.com.altabex.ems.client.ftp.ui;

//+----------------------------
//| CoStatus
//+----------------------------

public interface CoStatus {

    void setDate(String date);

    void setSize(String size);
}
