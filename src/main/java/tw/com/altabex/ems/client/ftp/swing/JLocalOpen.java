/*
 * Builds a single List tab that shows a local file browser with a control panel beneath it, both
 * working on one LocalSource. start() and end() pass through to the browser. end() releases it, so
 * a second end() does nothing and start() must not follow end().
 */
package tw.com.altabex.ems.client.ftp.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import tw.com.altabex.ems.client.ftp.io.CoSource;
import tw.com.altabex.ems.client.ftp.io.LocalSource;

//+----------------------------
//| JLocalOpen
//+----------------------------

public final class JLocalOpen extends JTabbedPanel {

    // +---------------------
    // | State variable

    private JLocalBrowsePanel local = null;

    // +---------------------
    // | Constructor

    public JLocalOpen() {
        LocalSource source = new LocalSource();
        JPanel browse = new JPanel();
        addTab("List", browse);
        // Selecting by title works because addTab recorded List in JTabbedPanel's title list.
        showCard("List");

        // Control panel
        JCoControlPanel control = new JCoControlPanel(new CoSource[]{source});

        // Browse panel
        browse.setLayout(new BorderLayout());
        local = new JLocalBrowsePanel(source);
        browse.add(local, BorderLayout.CENTER);
        browse.add(control, BorderLayout.SOUTH);
    }

    public void end() {
        if (local != null) {
            this.local.end();
            this.local = null;
        }

    }

    public void start() {
        this.local.start();
    }
}
