/*
 * Keeps one directory listing in a sorted array that the table model reads directly, so setFiles
 * is the only way the rows change. Selections are turned between row indexes and CoFile objects,
 * and setSelectedFiles matches by absolute path so a selection survives a fresh listing built from
 * new objects.
 */
package tw.com.altabex.ems.client.ftp.swing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import tw.com.altabex.ems.client.ftp.io.CoFile;

//+----------------------------
//| JCoFileTable
//+----------------------------

/**
 * Lists the files of one directory: name (directories end in "/"), size and date; directories
 * first, then by name.
 */
public class JCoFileTable extends JTable {

    private static final String[] COLUMNS = {"Name", "Size", "Date"};

    /**
     * Never null: it starts empty and setFiles replaces null by an empty array, so the model needs
     * no null check.
     */
    private CoFile[] files = new CoFile[0];

    /**
     * Minute precision on a 24-hour clock.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public JCoFileTable() {
        setModel(new AbstractTableModel() {
            public int getRowCount() {
                return files.length;
            }

            public int getColumnCount() {
                return COLUMNS.length;
            }

            public String getColumnName(int column) {
                return COLUMNS[column];
            }

            public Object getValueAt(int row, int column) {
                CoFile f = files[row];
                if (column == 0) {
                    return f.isDirectory() ? f.getName() + "/" : f.getName();
                }
                if (column == 1) {
                    // The size is a plain byte count; directories get an empty cell.
                    return f.isDirectory() ? "" : String.valueOf(f.length());
                }
                // A value of 0 means unknown in CoFile and gives an empty cell.
                return f.lastModified() > 0 ? format.format(new Date(f.lastModified())) : "";
            }
        });
        setShowGrid(false);
        getTableHeader().setReorderingAllowed(false);
    }

    public CoFile getElementAt(int row) {
        return files[row];
    }

    public CoFile[] getFiles() {
        return files;
    }

    /**
     * null empties the table.
     */
    public void setFiles(CoFile[] list) {
        // Sorting a clone leaves the caller's array in its own order.
        files = list == null ? new CoFile[0] : (CoFile[]) list.clone();
        Arrays.sort(files, new Comparator() {
            public int compare(Object o1, Object o2) {
                CoFile f1 = (CoFile) o1;
                CoFile f2 = (CoFile) o2;
                if (f1.isDirectory() != f2.isDirectory()) {
                    return f1.isDirectory() ? -1 : 1;
                }
                // Example: entries "b" (directory), "A.txt" and "a" (directory) show as "a/",
                // "b/", "A.txt".
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
        ((AbstractTableModel) getModel()).fireTableDataChanged();
    }

    /**
     * The first selected file, or null.
     */
    public CoFile getSelectedFile() {
        int row = getSelectedRow();
        // getSelectedRow gives the lowest selected row, or -1 when none is selected.
        return row < 0 ? null : files[row];
    }

    public CoFile[] getSelectedFiles() {
        int[] rows = getSelectedRows();
        // Empty, never null, when nothing is selected; callers test its length.
        CoFile[] selected = new CoFile[rows.length];
        for (int i = 0; i < rows.length; i++) {
            selected[i] = files[rows[i]];
        }
        return selected;
    }

    /**
     * Selects the listed files (by path) that are still shown.
     */
    public void setSelectedFiles(CoFile[] selected) {
        // Rows whose path is no longer listed stay unselected.
        clearSelection();
        if (selected == null) {
            return;
        }
        ArrayList paths = new ArrayList();
        for (int i = 0; i < selected.length; i++) {
            // A listing may build new CoFile objects (LocalFile does each time), so objects would
            // not match but paths do.
            paths.add(selected[i].getAbsolutePath());
        }
        for (int row = 0; row < files.length; row++) {
            if (paths.contains(files[row].getAbsolutePath())) {
                addRowSelectionInterval(row, row);
            }
        }
    }
}
