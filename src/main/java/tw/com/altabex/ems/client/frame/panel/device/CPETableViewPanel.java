/*
 * Abstract base for a device table view: a DataGrid in the center and a column of buttons on the
 * east. Subclasses name their table through getSnmpTable, which initGUI uses to load the grid's
 * data and layout files from conf, and they fill the rows in refreshData. refresh runs refreshData
 * on a new thread and disables the buttons while it works. Add, Update and Delete are hidden and
 * have empty handlers here; the Refresh button and callbacks routed through
 * CPETableViewPanel_CallBackAdapter reload the table.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import com.borland.jbcl.layout.VerticalFlowLayout;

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

public abstract class CPETableViewPanel extends JPanel 
{
    /**
     * Both values are read from the global data manager when the instance is created, so the
     * device is whichever one was CURRENT_DEVICE at construction time.
     */
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
    Device device = (Device)GlobalDataManager.getInstance().getClientData( "CURRENT_DEVICE" );
    
    BorderLayout borderLayout1 = new BorderLayout();
    DataGrid dataGrid1 = new DataGrid();
    TitledBorder titledBorder1;
    JPanel searchPanel = new JPanel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JButton addButton = new JButton();
    JButton updateButton = new JButton();
    JButton deleteButton = new JButton();
    JButton refreshButton = new JButton();

    public CPETableViewPanel()
    {
        try
        {
            jbInit();
            // initGUI calls the abstract getSnmpTable while this constructor runs, before subclass
            // field initializers have run, so a subclass's answer must not depend on its own
            // instance fields.
            initGUI();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }    
    
    void CPETableViewPanel_callBackPerformed( CallBackEvent e )
    {
        refresh();
    }
    
    abstract public String getSnmpTable();
    
    void initGUI()
    {    
        // For a table named ifTable, the files are conf/ifTable_Data.txt and conf/ifTable.xml.
        dataGrid1.retrieveData( "conf/" +
                                 getSnmpTable() + "_Data.txt", 
                                 "conf/" + 
                                 getSnmpTable() + ".xml" );    
    }
    
    void jbInit() throws Exception
    {
       titledBorder1= new TitledBorder("");
       searchPanel.setLayout( verticalFlowLayout1 );
       // The grid's built-in search panel is hidden; the searchPanel field holds the buttons
       // instead.
       dataGrid1.setSearchPanelVisible( false );
       setLayout(borderLayout1);
       searchPanel.setBorder(titledBorder1);
       addButton.setText("Add");
       addButton.addActionListener(new CPETableViewPanel_addButton_actionAdapter(this));
       updateButton.setText("Update");
       updateButton.addActionListener(new CPETableViewPanel_updateButton_actionAdapter(this));
       deleteButton.setText("Delete");
       deleteButton.addActionListener(new CPETableViewPanel_deleteButton_actionAdapter(this));
       refreshButton.setText("Refresh");
       refreshButton.addActionListener(new CPETableViewPanel_refreshButton_actionAdapter(this));
       add( dataGrid1,BorderLayout.CENTER );
       add( searchPanel,BorderLayout.EAST );
       searchPanel.add( addButton, null );
       searchPanel.add( updateButton, null );
       searchPanel.add( deleteButton, null );
       searchPanel.add( refreshButton, null );
       // Only Refresh is shown; the other three buttons are added but hidden, although refresh
       // still toggles whether they are enabled.
       addButton.setVisible( false );
       updateButton.setVisible( false );
       deleteButton.setVisible( false );
    }
    
    void refresh()
    {
        // The work runs on a new thread so that refreshData does not block the caller, and each
        // call starts another thread.
        new Thread(
            new Runnable()
            {
                public void run()
                {
                    // Rows are cleared and click-sorting is switched off while data loads; after
                    // refreshData, the grid is sorted ascending on column 0 and click-sorting is
                    // switched back on.
                    dataGrid1.setRowCount(0);
                    dataGrid1.setSortColumnOnClick( false );
                    
                    addButton.setEnabled(false);
                    deleteButton.setEnabled( false );
                    updateButton.setEnabled( false );
                    refreshButton.setEnabled( false );
                    refreshData();
                    dataGrid1.setSortColumnOnClick( true );
                    dataGrid1.sortColumn( 0, true );    
                    // If the grid has rows, all four buttons are enabled again; if it is empty,
                    // only Add and Refresh are, since Update and Delete act on a row.
                    if( dataGrid1.getRowCount() > 0 )
                    {
                        addButton.setEnabled(true);
                        deleteButton.setEnabled( true );
                        updateButton.setEnabled( true );
                        refreshButton.setEnabled( true );
                    }
                    else
                    {
                        addButton.setEnabled(true);
                        refreshButton.setEnabled( true );                        
                    }
                }    
            }
        ).start();         
    }
    
    /**
     * These handlers are empty here; a subclass can override them to act on the grid. Delete is
     * reached only after the adapter's confirmation.
     */
    void addButton_actionPerformed(ActionEvent e)
    {
        
    }

    void deleteButton_actionPerformed(ActionEvent e)
    {   
    
    }

    void updateButton_actionPerformed(ActionEvent e)
    {
    }
    
    void refreshButton_actionPerformed(ActionEvent e)
    {
        refresh();
    }
    
    public abstract void refreshData();
}
