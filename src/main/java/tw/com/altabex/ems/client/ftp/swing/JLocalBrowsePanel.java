package tw.com.altabex.ems.client.ftp.swing;

import tw.com.altabex.ems.client.ftp.io.LocalSource;

//+----------------------------
//| JLocalBrowsePanel
//+----------------------------

/**
 * Browses the local disk, starting in the user's home directory.
 */
public class JLocalBrowsePanel extends JCoBrowsePanel {

    private LocalSource local;

    public JLocalBrowsePanel(LocalSource source) {
        super(source, new JLocalEventQueue());
        local = source;
    }

    public void start() {
        // queue is the JLocalEventQueue passed to super, so the home directory is listed off the
        // event thread.
        queue.update(local.getHome());
    }

    /**
     * Empties the panel.
     */
    public void end() {
        setDir(null, null);
    }
}
