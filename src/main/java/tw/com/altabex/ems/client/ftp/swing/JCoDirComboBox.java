package tw.com.altabex.ems.client.ftp.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import tw.com.altabex.ems.client.ftp.io.CoFile;

//+----------------------------
//| JCoDirComboBox
//+----------------------------

/**
 * Shows the current directory and every directory above it, so the user can go up by choosing
 * one. Only a user's choice reaches the dir action listener, not setDir().
 */
public class JCoDirComboBox extends JComboBox {

    private CoFile dir = null;

    private ActionListener dirListener = null;

    /**
     * True while setDir() rebuilds the box, so the action events that setModel() and
     * setSelectedIndex() fire do not reach dirListener.
     */
    private boolean updating = false;

    public JCoDirComboBox() {
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                // A null value (the box is empty) renders as a blank line.
                return super.getListCellRendererComponent(list,
                    value == null ? "" : ((CoFile) value).getAbsolutePath(), index, isSelected, cellHasFocus);
            }
        });
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // getSelectedItem() is null when the box is empty, as after setDir(null).
                if (!updating && dirListener != null && getSelectedItem() != null) {
                    dirListener.actionPerformed(e);
                }
            }
        });
    }

    public void setDirActionListener(ActionListener listener) {
        dirListener = listener;
    }

    /**
     * The directory chosen in the list (the current one unless the user picked another).
     */
    public CoFile getSelectedDir() {
        return (CoFile) getSelectedItem();
    }

    /**
     * The directory last shown by setDir().
     */
    public CoFile getDir() {
        return dir;
    }

    /**
     * Shows dir with its parents, root first; null empties the box.
     */
    public void setDir(CoFile dir) {
        this.dir = dir;
        updating = true;
        try {
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            for (CoFile d = dir; d != null; d = d.getParentFile()) {
                // Inserting at 0 while walking up puts the root first. For /a/b the list is /, /a,
                // /a/b, and index 2 is selected.
                model.insertElementAt(d, 0);
            }
            setModel(model);
            if (dir != null) {
                setSelectedIndex(model.getSize() - 1);
            }
        } finally {
            // In finally, so a failure cannot leave later user choices ignored.
            updating = false;
        }
    }
}
