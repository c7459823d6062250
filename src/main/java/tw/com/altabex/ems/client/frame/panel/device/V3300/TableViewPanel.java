/*
 * Abstract Swing panel that shows a DataGrid in the center and an Add/Update/Delete/Refresh button
 * column on the east side, where only Refresh starts out visible. Construction takes the action
 * servlet and the current device from GlobalDataManager, lays out the widgets in jbInit, then
 * gives the grid data and descriptor paths built from the subclass's getSnmpTable. Subclasses
 * supply getSnmpTable and refreshData. A refresh, started from the Refresh button or a framework
 * callback, clears the grid and runs refreshData on a new thread, then re-sorts it and re-enables
 * the buttons according to the row count. Button events reach the package-visible handlers through
 * small adapter classes.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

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

public abstract class TableViewPanel extends JPanel
{
    protected ActionServlet actionServlet;
    protected JButton addButton = null;
    protected JButton updateButton = null;
    protected JButton deleteButton = null;
    protected JButton refreshButton = null;
    protected JPanel searchPanel = new JPanel();

    BorderLayout borderLayout1 = new BorderLayout();
    protected DataGrid dataGrid1 = new DataGrid();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    TitledBorder titledBorder1;
    TextDataProvider textDataProvider1 = new TextDataProvider();
    protected Device device = null;
    /**
     * Private monitor shared by every refresh thread of this panel, so two refresh passes cannot
     * run at the same time.
     */
    private final Object refreshLock = new Object();
    
    // Construct the panel
    public TableViewPanel()
    {
        actionServlet = GlobalDataManager.getInstance().getActionServlet();
        // The device comes from the shared client data under "CURRENT_DEVICE", so each panel binds
        // to whichever device is current when it is built.
        device = (Device) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
        addButton = new JButton();
        updateButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        // Initialization
        try
        {
            // jbInit must run before initGUI so the grid is already placed when it is given its
            // data paths. Any exception is only printed, so construction still finishes with
            // whatever was built.
            jbInit();
            initGUI();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Any framework callback is handled the same way as a Refresh click.
     */
    void TableViewPanel_callBackPerformed(CallBackEvent e)
    {
        refresh();
    }

    /**
     * Empty in this class; a subclass in the same package that overrides it supplies the behavior.
     */
    void addButton_actionPerformed(ActionEvent e)
    {
    }


    void deleteButton_actionPerformed(ActionEvent e)
    {
    }

    /**
     * initGUI calls this from the superclass constructor, so the override must not rely on the
     * subclass's own instance fields, which are still unset at that point.
     */
    public abstract String getSnmpTable();
    
    void initGUI()
    {
        // For example, a table name of "Port" gives conf/V3300/Port_Data.txt and
        // conf/V3300/Port.xml.
        dataGrid1.retrieveData("conf/V3300/" + getSnmpTable() + "_Data.txt", "conf/V3300/" + getSnmpTable() + ".xml");
    }

    void jbInit() throws Exception
    {
        titledBorder1 = new TitledBorder("");
        searchPanel.setLayout(verticalFlowLayout1);
        dataGrid1.setSearchPanelVisible(false);
        this.setLayout(borderLayout1);
        searchPanel.setBorder(titledBorder1);
        addButton.setText("Add");
        addButton.addActionListener(new TableViewPanel_addButton_actionAdapter(this));
        updateButton.setText("Update");
        updateButton.addActionListener(new TableViewPanel_updateButton_actionAdapter(this));
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new TableViewPanel_deleteButton_actionAdapter(this));
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(new TableViewPanel_refreshButton_actionAdapter(this));
        this.add(dataGrid1, BorderLayout.CENTER);
        this.add(searchPanel, BorderLayout.EAST);
        searchPanel.add(addButton, null);
        searchPanel.add(updateButton, null);
        searchPanel.add(deleteButton, null);
        searchPanel.add(refreshButton, null);
        // Add, Update and Delete are hidden by default and only Refresh is shown. The setEnabled
        // calls in refresh still apply to the hidden buttons.
        addButton.setVisible(false);
        updateButton.setVisible(false);
        deleteButton.setVisible(false);
    }

    /**
     * Each call starts a new thread. The lock queues overlapping calls instead of dropping them,
     * so two quick clicks run two full passes one after the other.
     */
    void refresh()
    {
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                // Passes run one at a time, so a callback refresh and a button refresh cannot overlap.
                synchronized (refreshLock)
                {
                // The row count is set to zero first, so refreshData fills an empty grid instead
                // of adding to stale rows.
                dataGrid1.setRowCount(0);
                // Click-sorting stays off while rows are loading and is switched back on
                // afterwards. The grid is then sorted by column 0.
                dataGrid1.setSortColumnOnClick(false);
                addButton.setEnabled(false);
                deleteButton.setEnabled(false);
                updateButton.setEnabled(false);
                refreshButton.setEnabled(false);
                refreshData();
                dataGrid1.setSortColumnOnClick(true);
                dataGrid1.sortColumn(0, true);
                // When rows exist, all four buttons are enabled. When the grid is empty, only Add
                // and Refresh are enabled, because Update and Delete have no row to act on.
                if (dataGrid1.getRowCount() > 0)
                {
                    addButton.setEnabled(true);
                    deleteButton.setEnabled(true);
                    updateButton.setEnabled(true);
                    refreshButton.setEnabled(true);
                }
                else
                {
                    addButton.setEnabled(true);
                    refreshButton.setEnabled(true);
                }
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    void refreshButton_actionPerformed(ActionEvent e)
    {
        refresh();
    }

    public abstract void refreshData();

    /**
     * Does nothing in this class, like the add and delete handlers.
     */
    void updateButton_actionPerformed(ActionEvent e)
    {
    }

}
