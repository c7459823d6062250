/*
 * Shows the server's user list in a JFlexGrid table. The constructor gets the ActionServlet from
 * GlobalDataManager and the grid's model. jbInit then lays out the grid and calls initData, which
 * runs the server action UserQryAction and reads column names under USERCOLUMN and rows under
 * USERVALUES. initData rebuilds the columns with fixed widths, fills the cells, and disables the
 * Column entries in the grid's popup submenus. refreshData repeats the query but refills only the
 * rows, keeping the existing columns.
 */
package tw.com.altabex.ems.client.dialog;

import com.elegantj.jfc.table.DefaultJFCTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.table.JFlexGrid;
import tw.com.altabex.framework.util.EMSClientUtil;

public class UserManagerDialog extends JDialog{
	BorderLayout borderLayout1;
	BorderLayout borderLayout2;
	WindowsCloseListener closeListener;
	JPanel panel1 = new JPanel();
	JFlexGrid dataGrid1;
	DefaultJFCTableModel userModel;
	JPanel jPanel1;
	private ActionServlet actionServlet;

	public UserManagerDialog() {
		this(null, "User Manager", false);
	}

	public UserManagerDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		borderLayout1 = new BorderLayout();
		dataGrid1 = new JFlexGrid();
		actionServlet = GlobalDataManager.getInstance().getActionServlet();
		closeListener = null;
		// The cast assumes the grid's model is a DefaultJFCTableModel; initData and refreshData
		// both write through this reference.
		userModel = (DefaultJFCTableModel)dataGrid1.getModel();
		jPanel1 = new JPanel();
		borderLayout2 = new BorderLayout();
		// actionServlet, dataGrid1 and userModel must exist before jbInit, because jbInit calls
		// initData, which uses all three.
		try {
			closeListener = new WindowsCloseListener(this);
			jbInit();
			pack();
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			EMSClientUtil.initDialog(this, 700, 400, closeListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initData() {
		HashMap response = null;
		try {
			// If the request throws, the stack trace is printed and the grid is left with no
			// columns or rows.
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.UserQryAction",new HashMap());
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
		String[] usersColumn = (String[])response.get("USERCOLUMN");
		String[][] usersValues = (String[][])response.get("USERVALUES");
		// Clearing the columns first makes each call rebuild the header instead of adding to it.
		userModel.setColumnCount(0);
		for (int i = 0; i < usersColumn.length; i++) {
			userModel.addColumn(usersColumn[i]);
			// Columns 2 and 3 get a width of 175; indexes 0, 1, 4 and any beyond get 100.
			switch(i) {
				case 0:
					dataGrid1.setColumnWidth(i, 100);					
					break;
				case 1:
					dataGrid1.setColumnWidth(i, 100);					
					break;
				case 2:
					dataGrid1.setColumnWidth(i, 175);					
					break;
				case 3:
					dataGrid1.setColumnWidth(i, 175);					
					break;
				case 4:
					dataGrid1.setColumnWidth(i, 100);					
					break;
				default: 					
					dataGrid1.setColumnWidth(i, 100);
			}
		}
		// The row count comes from the outer array, and each cell goes to the column at the same
		// position.
		userModel.setRowCount(usersValues.length);
		for(int i = 0; i < usersValues.length; i++) {
			for (int j = 0; j < usersValues[i].length; j++) {
				userModel.setValueAt(usersValues[i][j], i, j);
			}
		}
		// In submenus, items whose text is exactly "Column" are disabled; top-level items are
		// passed to popupMenuItemCheck.
		Component[] menus = dataGrid1.getPopupMenu().getComponents();
		for (int i = 0; i < menus.length; i++) {
			if (menus[i] instanceof JMenu) {
				JMenu menu = (JMenu) menus[i];
				JMenuItem item = null;
				for (int j = 0; j < menu.getItemCount(); j++) {
					item = menu.getItem(j);
					if (item.getText().equals("Column")) {
						item.setEnabled(false);
					}
				}
			} else if (menus[i] instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) menus[i];
				popupMenuItemCheck(item);
			}
		}
	}

	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		dataGrid1.setInsertRowOnInsertKey(false);
		dataGrid1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED,null,null),"User Manager",TitledBorder.LEADING,TitledBorder.TOP,new Font("sansserif.plain",0,11),new Color(0, 0, 0)));
		jPanel1.setLayout(borderLayout2);
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(dataGrid1, BorderLayout.CENTER);
		// Data is loaded during layout, so the constructor's later pack and initDialog see the
		// filled grid.
		initData();
	}
	private void popupMenuItemCheck(JMenuItem item) {
	}

	/**
	 * Unlike initData, this keeps the current columns and only resets the row count and cell
	 * values from USERVALUES.
	 */
	private void refreshData() {
		HashMap response = null;
		try {
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.UserQryAction",new HashMap());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		String[][] usersValues = (String[][])response.get("USERVALUES");
		userModel.setRowCount(usersValues.length);
		for(int i = 0; i < usersValues.length; i++) {
			for (int j = 0; j < usersValues[i].length; j++) {
				userModel.setValueAt(usersValues[i][j], i, j);
			}
		}
	}

	private void saveData() {
	}

}
