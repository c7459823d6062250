package tw.com.altabex.ems.client.ftp.swing;

import javax.swing.SwingUtilities;

import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.ftp.ui.CoTabbed;

//+----------------------------
//| JCoEventQueue
//+----------------------------

/**
 * Runs the slow work of a browse panel (listing a directory) off the event thread and shows the
 * result on it.
 */
abstract class JCoEventQueue {

    /**
     * The tabs holding the browse panel ("List" card); may be null.
     */
    CoTabbed panel = null;

    JCoBrowsePanel browse = null;

    void update(CoFile dir) {
        // The panel stays disabled until the listing is shown, so no second request can start
        // meanwhile.
        browse.setEnabled(false);
        (new Thread(new Update(dir))).start();
    }

    // +---------------------
    // | Runnable: Update

    /**
     * Lists dir and shows it. null empties the panel; a listing that fails keeps what is shown.
     */
    class Update implements Runnable {

        CoFile dir;

        Update(CoFile dir) {
            this.dir = dir;
        }

        public void run() {
            CoFile[] files = null;
            if (dir != null) {
                files = dir.listCoFiles();
                if (files == null) {
                    // The listing failed, so show again what the panel already holds.
                    dir = browse.getDir();
                    files = browse.getFiles();
                }
            }
            final CoFile[] list = files;
            // browse is a Swing component, so it is changed only on the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    browse.setDir(dir, list);
                    browse.setEnabled(true);
                    if (panel != null) {
                        panel.showCard("List");
                    }
                }
            });
        }
    }
}
