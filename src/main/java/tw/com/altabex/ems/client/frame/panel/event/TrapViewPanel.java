/*
 * Shows incoming traps live by polling the server's trap query action every five seconds on a
 * background thread. The first poll fetches only a starting key. Each later poll sends the key of
 * the newest trap seen and inserts the returned rows at the top of the grid on the Swing thread,
 * keeping at most 3000 rows. Selecting a row shows its hidden detail text, and clear removes the
 * selected rows.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.xml.rpc.ServiceException;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.client.ActionServletServiceLocator;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.tablemodel.column.Generic;

public class TrapViewPanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    DataGrid dataGrid1 = new DataGrid();
    
    JTextArea jTextArea1;
    JSplitPane jSplitPane1;
    JScrollPane jScrollPane1;
    /**
     * Key sent as PRIMARY_KEY on each poll; starts at "0" and becomes the key of the last row of
     * each batch received.
     */
    private String primaryKey;
    /**
     * True until the first poll has fetched a starting key; after that every poll asks for rows
     * after primaryKey.
     */
    private boolean firstTime;
    JLabel statusLabel = new JLabel();
    Border border1;
    JButton clearButton;
    private Thread trapPolling;
    JPanel functionPanel;
    FlowLayout flowLayout1;
    TitledBorder titledBorder1;
    /**
     * Set while refreshTrapData runs, so the polling loop skips a cycle instead of starting an
     * overlapping request.
     */
    private boolean process;

	private ActionServlet actionServlet;

    public TrapViewPanel() {
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        primaryKey = "0";
        firstTime = true;
        trapPolling = null;
        process = false;
        actionServlet = null;
        functionPanel = new JPanel();
        clearButton = new JButton();
        flowLayout1 = new FlowLayout();
        try {
            initGUI();
            jbInit();

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Each source row has eight entries: 0 is shown with entry 1 as its hidden detail, 2 to 6 are
     * plain columns and 7 is the key. Because every row is inserted at index 0, the batch's last
     * row ends up on top.
     */
    void addTrapData(String[][] trapValues)
    {
        for(int i=0; i < trapValues.length; i++) {
            Vector trap = new Vector();
            trap.add(new Generic(trapValues[i][0],trapValues[i][1]));
            trap.add(trapValues[i][2]);
            trap.add(trapValues[i][3]);
            trap.add(trapValues[i][4]);
            trap.add(trapValues[i][5]);
            trap.add(trapValues[i][6]);
            if(i==trapValues.length - 1) {
			   primaryKey = trapValues[i][7];
            }
			
			// Caps the grid at 3000 rows. When it is full, the bottom row at index 2999 is dropped
			// before the insert, so the count goes 3000 to 2999 to 3000.
			if(dataGrid1.getRowCount() == 3000)
                dataGrid1.removeRow(2999);
			
            dataGrid1.insertRow(0, trap);
        }
    }
    
    void clearButton_actionPerformed(ActionEvent e)
    {
        // Removes only the selected rows, not the whole grid, and empties the detail text.
        dataGrid1.removeRows(dataGrid1.getSelectedRows());
        jTextArea1.setText("");
    }

    void dataGrid1_valueChanged(ListSelectionEvent e)
    {
        if(!e.getValueIsAdjusting()){
            int selectedIdx = dataGrid1.getSelectedRow();
            if(selectedIdx >=0){
                // The detail text is the hidden value of the Generic in column 0, set from entry 1
                // of the source row.
                jTextArea1.setText(((Generic)dataGrid1.getValueAt(selectedIdx, 0)).getHiddenValue());
           		statusLabel.setText("Trap#" + selectedIdx);
          }
        }
    }

	public void initGUI() {
        dataGrid1.retrieveData("conf/table/event/TrapView_Data.txt", 
                                                "conf/table/event/TrapView.xml");
		// Sorting is turned off so the grid keeps the order in which addTrapData inserts rows.
		dataGrid1.getTable().setSortable(false);
        try{
			// If the service locator throws ServiceException, the exception is ignored and polling
			// never starts, so the grid stays empty.
			actionServlet = (new ActionServletServiceLocator(ClientConstants.SERVER,ClientConstants.SERVER_PORT)).getActionServlet();
            startTrapPolling();
		}catch(ServiceException ex){}
    }
    void jbInit() throws Exception {
        titledBorder1 = new TitledBorder("");
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
        this.setLayout(borderLayout1);
        dataGrid1.addRowSelectionListener(new TrapViewPanel_dataGrid1_rowModelAdapter(this));
        statusLabel.setText("Trap#");
        jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane1.setDividerSize(7);
        jSplitPane1.setOneTouchExpandable(true);
        clearButton.setText("Clear");
        clearButton.addActionListener(new TrapViewPanel_clearButton_actionAdapter(this));
        functionPanel.setLayout(flowLayout1);
        functionPanel.setBorder(border1);
        this.add(statusLabel, BorderLayout.SOUTH);
        this.add(jSplitPane1, BorderLayout.CENTER);
        jSplitPane1.add(dataGrid1, JSplitPane.LEFT);
        jSplitPane1.add(jScrollPane1, JSplitPane.RIGHT);
        this.add(functionPanel, BorderLayout.EAST);      
        functionPanel.add(clearButton, null);
        jScrollPane1.getViewport().add(jTextArea1, null);
        jSplitPane1.setDividerLocation(325);
    }


	/**
	 * Runs on the polling thread. The first call only records a starting key, and each later call
	 * fetches newer traps and waits until they have been added on the event thread.
	 */
	public void refreshTrapData()
    {
		process = true;
		HashMap request = new HashMap();
        HashMap response = null;
        if(firstTime) {//Get the trap data the first time
            request.put("FIRST_TIME", "" + System.currentTimeMillis());
            try{
				response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TrapDetailQryAction",request);

				String[][] values = (String[][])response.get("TRAP_VALUES");
				// When the first entry of the reply is not "0", the second entry becomes the
				// starting key; otherwise primaryKey stays "0".
				if(!values[0][0].equals("0"))
					primaryKey = values[0][1];
			}catch(Exception ex){
				ex.printStackTrace();
            }
            firstTime = false;
        } else 
        {
 			request.put("PRIMARY_KEY", "" + primaryKey);
            try{
               response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TrapDetailQryAction",request);
               final String[][] trapValues = (String[][])response.get("TRAP_VALUES");
               // invokeAndWait keeps grid changes on the Swing thread and holds this thread until
               // the rows, and the new primaryKey, are in place before the next poll.
               SwingUtilities.invokeAndWait(new Runnable() {
                   public void run() {
                       addTrapData(trapValues);
                   }
               });
           }catch(InterruptedException ex){
               // Restores the interrupt flag so the polling loop's condition sees it and ends.
               Thread.currentThread().interrupt();
           }catch(Exception ex){ }
        }
		process = false;
    }

    public void startTrapPolling() {
        trapPolling = new Thread(new TrapPolling());
        trapPolling.start();
    }

   /**
    * Interrupting stops the loop either by breaking out of sleep or through the flag that
    * refreshTrapData restores; the reference is dropped so a later start creates a fresh thread.
    */
   public void stopTrapPolling() {
       if(trapPolling != null && trapPolling.isAlive()) {
           trapPolling.interrupt();
           trapPolling = null;
       }
   }

    /**
     * Polls until the thread is interrupted, skipping a cycle while a refresh is still marked as
     * running.
     */
    private class TrapPolling implements Runnable {
        public void run() {
            while(!Thread.currentThread().isInterrupted()) {
                if(!process){
                    refreshTrapData();
                }
                try{
                    Thread.currentThread().sleep(5000);
             		   //wake up every five sec to check whether there are new traps or not
                }catch(InterruptedException ex){
                    break;
                }
            }
        }
    }
}
