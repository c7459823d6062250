/*
 * Abstract Swing panel that shows one device table in a DataGrid beside a vertical column of Add,
 * Update, Delete and Refresh buttons. The constructor lays out components in jbInit, then initGUI
 * loads the grid from config files named by getSnmpTable, which also titles the delete dialogs.
 * Subclasses supply getSnmpTable and refreshData. refresh clears the grid and calls refreshData on
 * a background thread serialized by refreshLock, then re-enables buttons by row count. Clicks and
 * callback events reach the panel through separate adapter classes.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.elegantj.data.dataprovider.text.TextDataProvider;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.propertytable.DataGrid;

public abstract class TableViewPanel extends JPanel {
    ActionServlet actionServlet = GlobalDataManager.getInstance().
        getActionServlet();
    JButton addButton;
    BorderLayout borderLayout1;
    DataGrid dataGrid1;
    JButton deleteButton;
    Device device = (Device) GlobalDataManager.getInstance().getClientData(
        "CURRENT_DEVICE");
    JButton refreshButton;
    JPanel searchPanel;
    TextDataProvider textDataProvider1;
    TitledBorder titledBorder1;
    JButton updateButton;
    VerticalFlowLayout verticalFlowLayout1;
    /**
     * Held for a whole reload, so a refresh started while another runs waits and then reloads
     * again.
     */
    final Object refreshLock = new Object();

    public TableViewPanel() {
        borderLayout1 = new BorderLayout();
        dataGrid1 = new DataGrid();
        searchPanel = new JPanel();
        verticalFlowLayout1 = new VerticalFlowLayout();
        textDataProvider1 = new TextDataProvider();
        addButton = new JButton();
        updateButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        // initGUI calls the abstract getSnmpTable from this superclass constructor, before
        // subclass field initializers have run, so implementations must not depend on subclass
        // instance fields.
        try {
            jbInit();
            initGUI();
        }
        catch (Exception ex) {
            // Failures are only printed and the panel is still returned; if jbInit throws, initGUI
            // and the grid load are skipped.
            ex.printStackTrace();
        }
    }

    /**
     * Reached through TableViewPanel_CallBackAdapter; each callback starts the same background
     * reload as the Refresh button.
     */
    void TableViewPanel_callBackPerformed(CallBackEvent e) {
        refresh();
    }

    void addButton_actionPerformed(ActionEvent e) {
    }

    void deleteButton_actionPerformed(ActionEvent e) {
    }

    public abstract String getSnmpTable();

    void initGUI() {
        // For a table name Foo this reads conf/V3600/Foo_Data.txt and conf/V3600/Foo.xml.
        dataGrid1.retrieveData("conf/V3600/" + getSnmpTable() + "_Data.txt",
                               "conf/V3600/" + getSnmpTable() + ".xml");

    }

    void jbInit() throws Exception {
        titledBorder1 = new TitledBorder("");
        searchPanel.setLayout(verticalFlowLayout1);
        dataGrid1.setSearchPanelVisible(false);
        setLayout(borderLayout1);
        searchPanel.setBorder(titledBorder1);
        addButton.setText("Add");
        addButton.addActionListener(new
                                    TableViewPanel_addButton_actionAdapter(this));
        updateButton.setText("Update");
        updateButton.addActionListener(new
            TableViewPanel_updateButton_actionAdapter(this));
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new
            TableViewPanel_deleteButton_actionAdapter(this));
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new
            TableViewPanel_refreshButton_actionAdapter(this));
        add(dataGrid1, BorderLayout.CENTER);
        add(searchPanel, BorderLayout.EAST);
        searchPanel.add(addButton, null);
        searchPanel.add(updateButton, null);
        searchPanel.add(deleteButton, null);
        searchPanel.add(refreshButton, null);
        // Only Refresh is visible at start; refresh later enables the other three, but enabling
        // does not make them visible.
        addButton.setVisible(false);
        updateButton.setVisible(false);
        deleteButton.setVisible(false);
    }

    void refresh() {
        // Runs on a new thread so refreshData does not block the caller. Refreshes run one at a
        // time. Sorting and all buttons stay off while rows reload.
        new Thread(new Runnable() {
            public void run() {
                synchronized (refreshLock) {
                    dataGrid1.setRowCount(0);
                    dataGrid1.setSortColumnOnClick(false);
                    addButton.setEnabled(false);
                    deleteButton.setEnabled(false);
                    updateButton.setEnabled(false);
                    refreshButton.setEnabled(false);
                    refreshData();
                    dataGrid1.setSortColumnOnClick(true);
                    dataGrid1.sortColumn(0, true);
                    // Update and Delete need a row to act on, so with zero rows only Add and
                    // Refresh come back.
                    if (dataGrid1.getRowCount() > 0) {
                        addButton.setEnabled(true);
                        deleteButton.setEnabled(true);
                        updateButton.setEnabled(true);
                        refreshButton.setEnabled(true);
                    }
                    else {
                        addButton.setEnabled(true);
                        refreshButton.setEnabled(true);
                    }
                }
            }
        }).start();
    }

    void refreshButton_actionPerformed(ActionEvent e) {
        refresh();
    }

    /**
     * Runs on the refresh thread while refreshLock is held and buttons are off; it must fill
     * dataGrid1 before returning, since the row count read right after decides which buttons are
     * re-enabled.
     */
    public abstract void refreshData();

    void updateButton_actionPerformed(ActionEvent e) {
    }
}
