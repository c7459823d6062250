/*
 * Runs copy, delete and refresh on the JCoBrowsePanels it finds, by source, inside its own parent
 * container, so it does nothing until it is placed beside them. A button checks the panels it
 * needs, then run() disables the buttons and those panels, executes the job on a new thread and
 * afterwards, on the event thread, enables them again and lists the changed panels. The worker
 * shares aborted and error with the event thread and reports through status(), which posts each
 * label and progress change to the event thread.
 */
package tw.com.altabex.ems.client.ftp.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.ftp.io.CoSource;
import tw.com.altabex.ems.client.ftp.util.CoActiveMap;

//+----------------------------
//| JCoControlPanel
//+----------------------------

/**
 * File operations on the browse panels of the given sources that share this panel's container:
 * with two sources copy either way (the selected files into the other panel's directory), and
 * for each source delete the selected files; Refresh lists again. A transfer shows its progress
 * and stops on Abort, on end() or when CoActiveMap.terminate is set.
 */
public class JCoControlPanel extends JPanel {

    private CoSource[] sources;

    /**
     * Every button except Abort, in creation order; setBusy switches them all together.
     */
    private ArrayList buttons = new ArrayList();

    private JButton abortButton = new JButton("Abort");

    private JLabel statusLabel = new JLabel(" ");

    private JProgressBar progressBar = new JProgressBar(0, 100);

    /**
     * Written on the event thread by end() and read by the worker between files and buffers, hence
     * volatile.
     */
    private volatile boolean aborted = false;

    /**
     * The last failure of the running job, shown when it ends.
     */
    private volatile String error = null;

    public JCoControlPanel(CoSource[] sources) {
        this.sources = sources;
        jbInit();
    }

    private void jbInit() {
        setLayout(new BorderLayout());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // With sources {Local, Server} this gives "Copy Local >> Server" (0, 1) and "Copy Local <<
        // Server" (1, 0); any other count gives no copy buttons.
        if (sources.length == 2) {
            addButton(buttonPanel, "Copy " + sources[0].getName() + " >> " + sources[1].getName(), 0, 1);
            addButton(buttonPanel, "Copy " + sources[0].getName() + " << " + sources[1].getName(), 1, 0);
        }
        for (int i = 0; i < sources.length; i++) {
            addButton(buttonPanel, "Delete " + sources[i].getName(), i, -1);
        }
        // -1, -1 marks Refresh; each Delete button above passes its own index and -1.
        addButton(buttonPanel, "Refresh", -1, -1);
        // Abort is usable only while a job runs; setBusy switches it.
        abortButton.setEnabled(false);
        abortButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                end();
            }
        });
        buttonPanel.add(abortButton);
        JPanel statusPanel = new JPanel(new BorderLayout(5, 0));
        statusPanel.add(statusLabel, BorderLayout.CENTER);
        statusPanel.add(progressBar, BorderLayout.EAST);
        add(buttonPanel, BorderLayout.CENTER);
        add(statusPanel, BorderLayout.SOUTH);
    }

    /**
     * from >= 0, to >= 0: copy; from >= 0, to < 0: delete; both < 0: refresh.
     */
    private void addButton(JPanel panel, String text, final int from, final int to) {
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (from < 0) {
                    for (int i = 0; i < sources.length; i++) {
                        JCoBrowsePanel view = view(i);
                        // A disabled panel is busy with a listing or a job and is skipped.
                        if (view != null && view.isEnabled()) {
                            view.refresh();
                        }
                    }
                } else if (to < 0) {
                    delete(from);
                } else {
                    copy(from, to);
                }
            }
        });
        buttons.add(button);
        panel.add(button);
    }

    /**
     * Stops the running transfer.
     */
    public void end() {
        // Only sets the flag: a running copy stops at its next buffer or file, and the next job
        // clears the flag in run().
        aborted = true;
    }

    /**
     * The browse panel of sources[i] in the same container.
     */
    private JCoBrowsePanel view(int i) {
        // getParent is null until this panel is added to a container; then no panel is found and
        // the buttons do nothing.
        return find(getParent(), sources[i]);
    }

    private static JCoBrowsePanel find(Container container, CoSource source) {
        if (container == null) {
            return null;
        }
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            // Matched by identity of the source object, depth-first; a matching panel is returned
            // before its own children are searched.
            if (children[i] instanceof JCoBrowsePanel && ((JCoBrowsePanel) children[i]).source == source) {
                return (JCoBrowsePanel) children[i];
            }
            if (children[i] instanceof Container) {
                JCoBrowsePanel found = find((Container) children[i], source);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void copy(int from, int to) {
        JCoBrowsePanel src = view(from);
        final JCoBrowsePanel dst = view(to);
        // A missing or busy panel makes the button do nothing, without a message.
        if (src == null || dst == null || !src.isEnabled() || !dst.isEnabled()) {
            return;
        }
        final CoFile[] files = src.getSelectedFiles();
        final CoFile dir = dst.getDir();
        if (files.length == 0 || dir == null) {
            statusLabel.setText("Select the files to copy.");
            return;
        }
        run(new JCoBrowsePanel[] {src, dst}, new JCoBrowsePanel[] {dst}, new Runnable() {
            public void run() {
                int done = 0;
                // Checked before each file, so after a stop the remaining files are left alone;
                // the file in progress stops inside transfer.
                for (int i = 0; i < files.length && !aborted && !CoActiveMap.terminate; i++) {
                    if (files[i].isDirectory()) {
                        error = files[i].getName() + ": directories are not copied";
                    } else if (transfer(files[i], dir.newFileChild(files[i].getName()))) {
                        done++;
                    }
                }
                // With 3 files selected, one a directory and two copied, this reads "2 of 3
                // file(s) copied to <dir>; <name>: directories are not copied"; error holds only
                // the last failure, and percent 0 resets the bar.
                status(done + " of " + files.length + " file(s) copied to " + dir.getAbsolutePath()
                    + (error == null ? "." : "; " + error), 0);
            }
        });
    }

    private void delete(int from) {
        JCoBrowsePanel view = view(from);
        if (view == null || !view.isEnabled()) {
            return;
        }
        final CoFile[] files = view.getSelectedFiles();
        if (files.length == 0) {
            statusLabel.setText("Select the files to delete.");
            return;
        }
        // Asked on the event thread before any work starts; any answer but Yes, closing the dialog
        // included, cancels.
        if (JOptionPane.showConfirmDialog(this, "Delete " + files.length + " file(s) from "
            + sources[from].getName() + "?", "Delete", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // The one panel is both blocked during the job and listed again after it.
        run(new JCoBrowsePanel[] {view}, new JCoBrowsePanel[] {view}, new Runnable() {
            public void run() {
                int done = 0;
                // Tries every selected file; this loop reads neither aborted nor
                // CoActiveMap.terminate.
                for (int i = 0; i < files.length; i++) {
                    if (files[i].delete()) {
                        done++;
                    }
                }
                status(done + " of " + files.length + " file(s) deleted"
                    + (done < files.length ? "; a directory must be empty to be deleted" : "."), 0);
            }
        });
    }

    /**
     * Runs job in its own thread with the buttons and the used panels disabled; then lists the
     * changed panels again.
     */
    private void run(final JCoBrowsePanel[] used, final JCoBrowsePanel[] changed, final Runnable job) {
        // Reset here so an Abort or failure of the previous job neither stops nor marks this one.
        aborted = false;
        error = null;
        // Done on the event thread before the worker starts, so no second job can be started
        // meanwhile.
        setBusy(true);
        for (int i = 0; i < used.length; i++) {
            used[i].setEnabled(false);
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    job.run();
                } finally {
                    // The worker must not touch Swing components, so restoring and refreshing run
                    // on the event thread.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            setBusy(false);
                            for (int i = 0; i < used.length; i++) {
                                used[i].setEnabled(true);
                            }
                            for (int i = 0; i < changed.length; i++) {
                                // Refreshing queues a new listing, which disables the panel again
                                // until the listing is shown.
                                changed[i].refresh();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void setBusy(boolean busy) {
        for (int i = 0; i < buttons.size(); i++) {
            ((JButton) buttons.get(i)).setEnabled(!busy);
        }
        abortButton.setEnabled(busy);
    }

    /**
     * Copies one file; a transfer that fails or is stopped leaves no partial copy.
     */
    private boolean transfer(CoFile src, CoFile dst) {
        boolean done = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            // Used only for progress; a length of 0 or less shows no progress and avoids a
            // division by zero.
            long total = src.length();
            long count = 0;
            status("Copying " + src.getAbsolutePath() + " ...", 0);
            in = src.getInputStream();
            out = dst.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                if (aborted || CoActiveMap.terminate) {
                    // Goes through the same catch as any failure, so error reads "<name>: Stopped"
                    // and the partial copy is deleted.
                    throw new IOException("Stopped");
                }
                out.write(buffer, 0, n);
                count += n;
                if (total > 0) {
                    // Example: with total 20000, after the first 8192-byte block count is 8192 and
                    // the bar shows 8192 * 100 / 20000 = 40.
                    status("Copying " + src.getAbsolutePath() + " ...", (int) (count * 100 / total));
                }
            }
            done = true;
        } catch (IOException ex) {
            error = src.getName() + ": " + ex.getMessage();
        } finally {
            // close is the left operand, so both streams are closed even after a failure, and a
            // failed close also counts as a failed copy.
            done = close(in) && done;
            done = close(out) && done;
            // out stays null when the destination could not be opened; then nothing was written
            // and nothing is deleted.
            if (!done && out != null) {
                dst.delete();
            }
        }
        return done;
    }

    /**
     * A null stream counts as closed; a failing close is recorded in error and returns false.
     */
    private boolean close(java.io.Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
            return true;
        } catch (IOException ex) {
            error = ex.getMessage();
            return false;
        }
    }

    private void status(final String text, final int percent) {
        // Called from the worker thread, so the label and bar change on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                statusLabel.setText(text);
                progressBar.setValue(percent);
            }
        });
    }
}
