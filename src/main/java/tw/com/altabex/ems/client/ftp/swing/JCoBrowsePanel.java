/*
 * Shows one CoSource as a directory box above a file table and turns the user's choices into
 * listing requests on its JCoEventQueue, which lists off the event thread and calls back setDir.
 * The panel is disabled while a listing runs, so no second request starts from it. JCoControlPanel
 * finds the panel by its source and works through getSelectedFiles, getDir and refresh.
 */
package tw.com.altabex.ems.client.ftp.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import tw.com.altabex.ems.client.ftp.io.CoFile;
import tw.com.altabex.ems.client.ftp.io.CoSource;

//+----------------------------
//| JCoBrowsePanel
//+----------------------------

/**
 * Browses the directories of one source: the directory box on top, the files below. Choosing a
 * directory in the box, or double-clicking (Enter on) one in the table, opens it.
 */
class JCoBrowsePanel extends JPanel {

    CoSource source;

    JCoEventQueue queue;

    JCoDirComboBox dirBox = new JCoDirComboBox();

    JCoFileTable table = new JCoFileTable();

    JCoBrowsePanel(CoSource source, JCoEventQueue queue) {
        this.source = source;
        this.queue = queue;
        // The queue's Update reports to whatever panel is stored here, so a queue serves the panel
        // last built with it.
        queue.browse = this;
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder(source.getName()));
        add(dirBox, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(table);
        add(scroll, BorderLayout.CENTER);
        dirBox.setDirActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JCoBrowsePanel.this.queue.update(dirBox.getSelectedDir());
            }
        });
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A count of 2 or more is a double-click; a single click only selects.
                if (e.getClickCount() > 1) {
                    open();
                }
            }
        });
        table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consumed so the table's own Enter binding, which moves the selection to the
                    // next row, does not run before open reads the selection.
                    e.consume();
                    open();
                }
            }
        });
    }

    private void open() {
        CoFile file = table.getSelectedFile();
        // Plain files are ignored, and a disabled, busy panel starts no second listing.
        if (file != null && file.isDirectory() && isEnabled()) {
            queue.update(file);
        }
    }

    public void setEnabled(boolean enabled) {
        // JPanel does not pass its enabled state to its children, so the box and the table are
        // switched here.
        super.setEnabled(enabled);
        dirBox.setEnabled(enabled);
        table.setEnabled(enabled);
    }

    /**
     * Shows dir and its files, keeping the selection of files still there.
     */
    void setDir(CoFile dir, CoFile[] files) {
        // Taken before setFiles, which replaces the rows and drops the selection; it is restored
        // by path afterwards.
        CoFile[] selected = table.getSelectedFiles();
        dirBox.setDir(dir);
        table.setFiles(files);
        table.setSelectedFiles(selected);
    }

    CoFile getDir() {
        return dirBox.getDir();
    }

    CoFile[] getFiles() {
        return table.getFiles();
    }

    CoFile[] getSelectedFiles() {
        return table.getSelectedFiles();
    }

    /**
     * Lists the current directory again.
     */
    void refresh() {
        // A null current directory makes the queue's Update empty the panel.
        queue.update(getDir());
    }
}
