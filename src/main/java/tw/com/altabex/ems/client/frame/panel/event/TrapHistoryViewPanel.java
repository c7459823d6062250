/*
 * Lets the user query stored trap records between two picked dates, list them in a grid, read the
 * detail text of a selected trap and delete selected traps on the server. Queries and deletes go
 * through the shared ActionServlet as named server actions with HashMap requests. Each returned
 * row array is kept in trapvalues in the same order as the grid rows, so a grid row index also
 * indexes that list. Construction fills the grid once before the selection, search and delete
 * listeners are wired up.
 */
package tw.com.altabex.ems.client.frame.panel.event;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.mrtg.Util;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.datepicker.JDatePicker;
import tw.com.altabex.framework.javabean.datepicker.JDatePopupPanel;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.util.DateTimeUtil;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.TableUtil;

/**
 * Swing panel that the three TrapHistoryViewPanel adapters call back into for row selection,
 * search and delete.
 */
public class TrapHistoryViewPanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel topPanel = new JPanel();
    TitledBorder titledBorder1;
    VerticalFlowLayout verticalFlowLayout1;
    JSplitPane jSplitPane1;
    DataGrid dataGrid1;
    JScrollPane jScrollPane1;
	JLabel statusLabel;
	JTextArea jTextArea1;
	JDatePicker jDatePicker1;
    JLabel jLabel2;
    JDatePicker jDatePicker2;
    JLabel jLabel3;
	JButton searchButton;

	private ActionServlet actionServlet;
	/**
	 * Holds the full String[] row for each grid row at the same index; entry 0 is the key used for
	 * delete and the last entry is the detail text.
	 */
	private ArrayList trapvalues;
	JButton deleteButton;
    /**
     * All widgets and the servlet must exist before initGUI runs, because it sets a picker date
     * and queries the server. jbInit then lays them out, so the first load happens before any
     * listener is attached. An exception is only printed, leaving a partly built panel.
     */
    public TrapHistoryViewPanel() {
		jLabel2 = new JLabel();
        jDatePicker1 = new JDatePicker();

        jLabel3 = new JLabel();
        jDatePicker2 = new JDatePicker();
        dataGrid1 = new DataGrid();
		statusLabel = new JLabel();
		searchButton = new JButton();
		jSplitPane1 = new JSplitPane();
		actionServlet = GlobalDataManager.getInstance().getActionServlet();

		trapvalues = new ArrayList();
		jScrollPane1 = new JScrollPane();
		jTextArea1 = new JTextArea();
		verticalFlowLayout1 = new VerticalFlowLayout();
		deleteButton = new JButton();
		try {
            initGUI();
			jbInit();

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

	
	 /**
	  * Shows the selected row's detail text by indexing trapvalues with the grid row, which only
	  * works while both stay in the same order; clears the text when nothing is selected.
	  */
	 void dataGrid1_valueChanged(ListSelectionEvent e)
    {
        if(!e.getValueIsAdjusting() || trapvalues != null){
			int selectedIdx = dataGrid1.getSelectedRow();
			if(selectedIdx >=0){
				String[] value = (String[])trapvalues.get(selectedIdx);
				jTextArea1.setText(value[value.length-1]);
				statusLabel.setText("Trap#"+selectedIdx);
			}else{
				jTextArea1.setText("");
			}
        }
    }

	/**
	 * Refuses to run with no selection, then sends the key of each selected row to the delete
	 * action and removes the deleted rows from both the grid and trapvalues.
	 */
	void deleteButton_actionPerformed(ActionEvent e) {
		if(dataGrid1.getSelectedRowCount() <= 0){
			Util.error(EMSClientUtil.getRootFrame(this),"Please select one row to delete!!");
			return ;
		}
		
		int[] selectedRowIndex = dataGrid1.getSelectedRows();
		String[] deletedPrimaryKey = new String[selectedRowIndex.length];
		for(int i=0;i<deletedPrimaryKey.length;i++){
			String[] value = (String[])trapvalues.get(selectedRowIndex[i]);
			deletedPrimaryKey[i] = value[0];
		}
		
		HashMap request = new HashMap();
		HashMap response = null;
		request.put("DELETE_PRIMARY_KEY",deletedPrimaryKey);
		//Ask the server to delete the selected traps
		try{
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TrapHistoryDetailDelAction",request);
			String result = (String)response.get("RESULT");
			if(result.equals("TURE")){
				Util.info(EMSClientUtil.getRootFrame(this),"Delete successfully");


				//delete the selected row, and the value in the arrayList named trapvalues 
				dataGrid1.removeRows(selectedRowIndex);
					
				// Snapshot taken before removal so each selected index still points at its
				// original array; removing by position would shift later indices after the first
				// removal.
				Object[] trapvalueArray = trapvalues.toArray();
				
				for(int i=0;i<selectedRowIndex.length;i++){
					trapvalues.remove(trapvalueArray[selectedRowIndex[i]]);
				}
			}else{
				// On failure INDEX is a position within the selected rows, not a grid row. For
				// example, with rows {2,5,7} selected and INDEX "1", the message names row 5 and
				// rows 2 and 5 are removed from the grid and the list.
				int index = Integer.parseInt((String)response.get("INDEX"));
				Util.error(EMSClientUtil.getRootFrame(this),"Delete unsuccessfully on "+selectedRowIndex[index]+" row" );
				Object[] trapvalueArray = trapvalues.toArray();
				dataGrid1.removeRows(Arrays.copyOf(selectedRowIndex, index + 1));
				for(int i=0;i<=index;i++){
					trapvalues.remove(trapvalueArray[selectedRowIndex[i]]);
				}
				
			}
		}catch(RemoteException ex){
			ex.printStackTrace();
		}
		
	}
	


	//Get the trap histroy detail data
	void getTrapHistoryData(){
		HashMap request = new HashMap();
		HashMap response = null;
		// Both picker dates go through DateTimeUtil into the STARTTIME and ENDTIME strings that
		// the query action receives.
		String startTime = DateTimeUtil.toNormalFormat(DateTimeUtil.getStartCalendar(DateTimeUtil.getGregorianCalendar(jDatePicker1.getSelectedDate())));
		String endTime = DateTimeUtil.toNormalFormat(DateTimeUtil.getEndCalendar(DateTimeUtil.getGregorianCalendar(jDatePicker2.getSelectedDate())));
		
		request.put("STARTTIME",startTime);
        request.put("ENDTIME",endTime);
	
		try{
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TrapHistoryDetailQryAction",request);
            
			String[][] trapValues = (String[][])response.get("TRAPVALUES");
			if(trapvalues != null && trapValues.length >0){
				// The grid is refilled through TableUtil with column bounds 1 and the row length
				// minus 1, taken from the first row, so every row is assumed to have the same
				// length.
				TableUtil.setModel(dataGrid1.getModel(), trapValues,1,trapValues[0].length-1);
	
				// trapvalues is rebuilt right after the grid so that row index i in the grid
				// matches trapValues[i].
				trapvalues.clear();
				for(int i=0; i< trapValues.length;i++){
					trapvalues.add(trapValues[i]);
				}
			}else{
				trapvalues.clear();
				dataGrid1.setRowCount(0);
			}

		}catch(RemoteException ex){
			ex.printStackTrace();
		}
	}




	public void initGUI() {
		// Defaults the start picker to 24 hours before now (3600*1000*24 = 86,400,000 ms, which
		// still fits in an int). The end picker keeps its own default.
		jDatePicker1.setSelectedItem(JDatePopupPanel.DATE_FORMAT.format(new Date(System.currentTimeMillis()-3600*1000*24)));
		dataGrid1.retrieveData("conf/table/event/TrapHistoryView_Data.txt", 
                                                "conf/table/event/TrapHistoryView.xml");
		getTrapHistoryData();
    }

    void jbInit() throws Exception {
        titledBorder1 = new TitledBorder("");
        this.setLayout(borderLayout1);
        topPanel.setBorder(titledBorder1);
        topPanel.setDebugGraphicsOptions(0);
        topPanel.setLayout(verticalFlowLayout1);
        jLabel2.setText("Start Time: ");
        jLabel2.setPreferredSize(new Dimension(55, 22));
        jLabel3.setPreferredSize(new Dimension(55, 22));
        jLabel3.setText("End Time: ");
        dataGrid1.addRowSelectionListener(new TrapHistoryViewPanel_dataGrid1_rowModelAdapter(this));
		statusLabel.setText("Trap#");
		searchButton.setText("Search");
		searchButton.addActionListener(new TrapHistoryViewPanel_searchButton_actionAdapter(this));
		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane1.setDividerSize(7);
		jSplitPane1.setOneTouchExpandable(true);
		deleteButton.setText("Delete");
		deleteButton.addActionListener(new TrapHistoryViewPanel_deleteButton_actionAdapter(this));
		this.add(topPanel, BorderLayout.EAST);
		this.add(statusLabel, BorderLayout.SOUTH);
		this.add(jSplitPane1, BorderLayout.CENTER);
		jSplitPane1.add(dataGrid1, JSplitPane.LEFT);
		jSplitPane1.add(jScrollPane1, JSplitPane.RIGHT);
		jScrollPane1.getViewport().add(jTextArea1, null);
		topPanel.add(jLabel2, null);
		topPanel.add(jDatePicker1, null);
		topPanel.add(jLabel3, null);
		topPanel.add(jDatePicker2, null);
		topPanel.add(searchButton,null);
		topPanel.add(deleteButton,null);
		jSplitPane1.setDividerLocation(325);
    }

	/**
	 * Re-runs the date range query with the current picker values.
	 */
	void searchButton_actionPerformed(ActionEvent e) {
		getTrapHistoryData();
	}
}
