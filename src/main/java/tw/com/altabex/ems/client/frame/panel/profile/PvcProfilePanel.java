package tw.com.altabex.ems.client.frame.panel.profile;

import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.liferay.util.StringUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.framework.propertytable.DataGrid;

/**
 * PVC profiles: the PVCs to create on the ports of DSL cards, one grid row each
 * (conf/profile/PvcProfile.xml), kept as the rows of the grid in the profile content; below them
 * the traffic classes of the server the PVCs name. Deploy creates them on the chosen cards
 * (PVCProfileTreeApplyDialog, PVCProgressDialog).
 */
public class PvcProfilePanel extends DeviceProfilePanel {
  DataGrid pvcGrid;
  DataGrid trafficClassGrid;
  JButton addButton;
  JButton removeButton;

  public String getTable() {
    return "PvcProfile";
  }

  /**
   * Runs from the constructor of ProfileEntityPanel, before initGUI.
   */
  protected void jbInit() throws Exception {
    // Runs first; mainpanel and btnpanel are added to further down.
    super.jbInit();
    // Created here rather than in field initializers. This runs from the base constructor, and
    // initializers of this class would run afterwards and replace these objects.
    pvcGrid = new DataGrid();
    trafficClassGrid = new DataGrid();
    addButton = new JButton();
    removeButton = new JButton();
    // the PVCs are in the grid; the handlers of the base panel stop editing this empty table
    profileTable = new PropertyTable(new PropertyTableModel(new ArrayList()));
    pvcGrid.setSearchPanelVisible(false);
    pvcGrid.setPopupVisible(false);
    pvcGrid.retrieveData("conf/profile/PvcProfile_data.txt", "conf/profile/PvcProfile.xml");
    trafficClassGrid.setSearchPanelVisible(false);
    trafficClassGrid.setPopupVisible(false);
    trafficClassGrid.retrieveData("conf/profile/PvcProfileTrafficClass_data.txt", "conf/profile/PvcProfileTrafficClass.xml");
    refreshTrafficClass();
    addButton.setText("Add");
    addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The new row has only null cells, so emptyEntry reports true until every cell is filled.
        pvcGrid.insertRow(pvcGrid.getRowCount(), new Object[pvcGrid.getColumnCount()]);
      }
    });
    removeButton.setText("Remove");
    removeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Removes every selected row, not only the first.
        if (pvcGrid.getSelectedRow() != -1) {
          pvcGrid.removeRows(pvcGrid.getSelectedRows());
        }
      }
    });
    JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, pvcGrid, trafficClassGrid);
    splitPane.setDividerLocation(250);
    mainpanel.add(splitPane, BorderLayout.CENTER);
    btnpanel.add(addButton, 0);
    btnpanel.add(removeButton, 1);
  }

  /**
   * The traffic classes: name, then the level of each priority.
   */
  void refreshTrafficClass() {
    trafficClassGrid.setRowCount(0);
    HashMap response = null;
    try {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TrafficClassQryAction", new HashMap());
    } catch (RemoteException ex) {
      ex.printStackTrace();
      return;
    }
    // A null RESULT leaves the traffic class grid empty.
    String[][] result = (String[][]) response.get("RESULT");
    for (int i = 0; result != null && i < result.length; i++) {
      // Each level line keeps what follows its first comma: "0,5" gives "5". A line without a
      // comma is kept whole, since indexOf gives -1.
      String[] levels = StringUtil.split(result[i][1], "\n");
      // Name plus at most 8 levels. Missing levels stay null and extra ones are dropped.
      Object[] row = new Object[9];
      row[0] = result[i][0];
      for (int j = 0; j < 8 && j < levels.length; j++) {
        row[j + 1] = levels[j].substring(levels[j].indexOf(",") + 1);
      }
      trafficClassGrid.insertRow(i, row);
    }
  }

  public void refreshData() {
    super.refreshData();
    // May run before jbInit has built the grid; the base refresh runs either way.
    if (trafficClassGrid != null) {
      refreshTrafficClass();
    }
  }

  /**
   * True when there is no PVC or a cell of one is empty.
   */
  public boolean emptyEntry() {
    // Commits the cell being typed in, so its value is checked.
    if (pvcGrid.getTable().getCellEditor() != null) {
      pvcGrid.getTable().getCellEditor().stopCellEditing();
    }
    for (int i = 0; i < pvcGrid.getRowCount(); i++) {
      for (int j = 0; j < pvcGrid.getColumnCount(); j++) {
        if (pvcGrid.getValueAt(i, j) == null || pvcGrid.getValueAt(i, j).toString().trim().equals("")) {
          return true;
        }
      }
    }
    // A profile with no PVC rows counts as empty too.
    return pvcGrid.getRowCount() == 0;
  }

  /**
   * The content of the profile: the PVC rows ("" while one is incomplete).
   */
  public String listProperty2String(List list) {
    // The list is not used; the content comes from the grid.
    return emptyEntry() ? "" : table2String(pvcGrid);
  }

  /**
   * Shows the PVCs of the chosen profile, none without one.
   */
  public void initGUI() {
    Object item = jComboBox1.getSelectedItem();
    // An item that is not a Profile leaves the grid as it is. No item clears it.
    if (item != null && !(item instanceof Profile)) {
      return;
    }
    pvcGrid.setRowCount(0);
    // The content holds one PVC per line with cells split on commas, so a cell holding a comma
    // becomes two cells.
    String[] rows = item == null ? new String[0] : StringUtil.split(((Profile) item).getProfileContent(), "\n");
    for (int i = 0; i < rows.length; i++) {
      pvcGrid.insertRow(i, StringUtil.split(rows[i], ","));
    }
    mainpanel.updateUI();
  }

  protected void deployButton_actionPerformed(ActionEvent e) {
    // Deploy is refused while there is no PVC or any of its cells is empty.
    if (emptyEntry()) {
      JOptionPane.showMessageDialog(EMSMainFrame.getInstance(),
          "\nPlease check all parameter be filled or select profile before select device!\n\n",
          "Confirmation", JOptionPane.ERROR_MESSAGE);
      return;
    }
    PVCProfileTreeApplyDialog dialog = new PVCProfileTreeApplyDialog(EMSMainFrame.getInstance(), getTable() + " Apply",
        getTable(), pvcGrid.getTable(), trafficClassGrid.getTable());
    dialog.show();
  }
}
