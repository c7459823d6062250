/*
 * Defines the callbacks a transfer reports to: current file or source and destination pair,
 * progress, delay, and an abort check.
 */
package tw.com.altabex.ems.client.ftp.ui;

import tw.com.altabex.ems.client.ftp.io.CoFile;

//+----------------------------
//| CoProgress
//+----------------------------

public interface CoProgress {

    boolean isAborted();

    void setDelay(long delay);

    void setFile(CoFile file);

    void setFile(CoFile src, CoFile dst);

    void setProgress(int progress);
}
