/*
 * Provides an abstract Swing panel for editing named profiles. A property table shows one
 * profile's parameters, an editable combo box lists the saved profiles, and Save, Delete, Deploy
 * and Refresh buttons act on them. Profiles are stored remotely through the action servlet's
 * data-maintain action on the "profile" table, using Filter, Insert and Delete calls. The map
 * field caches each profile's content under its group plus name, and the combo box holds Profile
 * items; refreshData rebuilds both together. Content is a newline-separated list of "name,value"
 * lines, built by listProperty2String and parsed back by initGUI.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.liferay.util.StringUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.propertytable.DataGrid;
import tw.com.altabex.framework.propertytable.DefaultProperty;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.table.Xmltablecolumns;
import tw.com.altabex.framework.util.DateTimeUtil;

public abstract class ProfileEntityPanel extends JPanel {
    JButton SaveButton;
    ActionServlet actionServlet;
    BorderLayout borderLayout1;
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4;
    JPanel btnpanel;
    WindowsCloseListener closeListener = null;
    JButton deleteButton;
    protected JButton deployButton;
    FlowLayout flowLayout1;
    FlowLayout flowLayout2;
    FlowLayout flowLayout3;
    protected JComboBox jComboBox1;
    JLabel jLabel1;
    JPanel jPanel1;
    protected JPanel mainpanel;
    /**
     * Cache from profile group concatenated with profile name to the stored content string; every
     * add or remove is mirrored on the combo box items.
     */
    HashMap map;
    String node;
    /**
     * Last Profile loaded from the combo box. It lets repeated SELECTED events be ignored, and
     * Delete checks that the shown profile still matches it.
     */
    Object oldItem;
    protected PropertyTable profileTable;
    JButton refresh;
    Xmltablecolumns tableColumns;
    ArrayList tableData;
    TitledBorder titledBorder3;
    TitledBorder titledBorder4;
    JPanel topPanel;

    public ProfileEntityPanel() {
        actionServlet = GlobalDataManager.getInstance().getActionServlet();
        tableColumns = null;
        profileTable = null;
        tableData = new ArrayList();
        topPanel = new JPanel();
        btnpanel = new JPanel();
        mainpanel = new JPanel();
        flowLayout1 = new FlowLayout();
        flowLayout2 = new FlowLayout();
        jLabel1 = new JLabel();
        deployButton = new JButton();
        deleteButton = new JButton();
        SaveButton = new JButton();
        borderLayout1 = new BorderLayout();
        borderLayout4 = new BorderLayout();
        jComboBox1 = new JComboBox();
        jPanel1 = new JPanel();
        flowLayout3 = new FlowLayout();
        node = null;
        refresh = new JButton();
        // map, jComboBox1 and actionServlet must all exist before refreshData, which clears and
        // refills the first two through a remote call.
        map = new HashMap();
        // getTable is abstract and is called here from the superclass constructor, so subclass
        // field initializers have not run yet when it executes.
        refreshData();
        try {
            jbInit();
            // Every table except PvcProfile gets its property table from the factory by table
            // name; for PvcProfile this constructor leaves profileTable as it is and adds no pane.
            if (!getTable().equals("PvcProfile")) {
                profileTable = PropertyTableFactory.getInstance().getPropertyTable(getTable());
            }
            // jbInit has cleared the selection by now, so initGUI fills the table with one null
            // value per row.
            initGUI();
            miscInit();
            if (!getTable().equals("PvcProfile")) {
                PropertyPane profilePane = new PropertyPane(profileTable);
                mainpanel.add(profilePane, BorderLayout.CENTER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void SaveButton_actionPerformed(ActionEvent e) {
        // Reads the text typed in the combo editor rather than the selected item, so a new profile
        // name can be entered.
        JTextComponent editor = (JTextComponent) jComboBox1.getEditor().getEditorComponent();
        String newFilename = editor.getText();
        if (newFilename.equals("")) {

            JOptionPane.showMessageDialog(EMSMainFrame.getInstance(),
                    "\nPlease key in the filename!\n\n", "Confirmation", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (emptyEntry()) {

            JOptionPane.showMessageDialog(EMSMainFrame.getInstance(),
                    "\nPlease check all parameter be filled before save file!\n\n", "Confirmation", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int ret = JOptionPane.showConfirmDialog(EMSMainFrame.getInstance(),
                "\nAre you sure you want to save this profile?\n\n", "Confirmation", JOptionPane.YES_NO_OPTION);
        if (ret == JOptionPane.NO_OPTION || ret == JOptionPane.CLOSED_OPTION) {
            return;
        }

        PropertyTableFactory p_factory = PropertyTableFactory.getInstance();

        // fullFilename uses the same key as map. For example, table "A" with name "x" gives "Ax".
        List alist = p_factory.getOriginalProperty(profileTable);
        String content = listProperty2String(alist);
        String fullFilename = getTable() + newFilename;
        if (map.containsKey(fullFilename)) {
            String profilecontent = (String) map.get(fullFilename);
            // Unchanged content means there is nothing to save. Otherwise the stored row is
            // deleted first and re-inserted below, so saving under an existing name replaces it.
            if (profilecontent.compareTo(content) == 0) {//same
                return;
            } else {
                //delete original file
                String[] data = new String[]{getTable(), newFilename, profilecontent, "", ""};
                HashMap response = null;
                if (data != null) {
                    // deleteData lets the subclass act on the row; it runs before the remote
                    // delete, even when that delete then fails.
                    deleteData(data);
                    response = executeDataMaintainAction("Delete", data);
                    // A null response means the remote call failed, and the save stops before the
                    // insert.
                    if (response == null) {
                        return;
                    }
                    // An update count of 0 leaves map and combo box untouched, but the insert
                    // below still runs.
                    int updateCount = ((Integer) response.get("UPDATE_COUNT")).intValue();
                    if (updateCount > 0) {
                        map.remove(fullFilename);
                        for (int i = 0; i < jComboBox1.getItemCount(); i++) {
                            Object item = jComboBox1.getItemAt(i);
                            // Finds the entry by the same group-plus-name key and removes only the
                            // first match.
                            if (item instanceof Profile && fullFilename.equals(((Profile) item).profilegroup + ((Profile) item).profilename)) {
                                jComboBox1.removeItemAt(i);
                                break;
                            }
                        }
                        // Selecting index 0 fires the item listener, which may load that profile
                        // into the table. The edited content was captured above, so the insert
                        // still uses it.
                        if (jComboBox1.getItemCount() > 0) {
                            jComboBox1.setSelectedIndex(0);
                        }
                    }
                }
            }
        }

        HashMap response = null;
        // Create time is the current client time in DateTimeUtil's normal format, and the user
        // comes from the client data key "USER".
        String systime = DateTimeUtil.toNormalFormat(System.currentTimeMillis());
        String user = (String) GlobalDataManager.getInstance().getClientData("USER");
        Profile saveProfile = new Profile(getTable(), newFilename, content, systime, user);
        String[] data = new String[]{getTable(), newFilename, content, systime, user};
        response = executeDataMaintainAction("Insert", data);
        if (response == null) {
            return;
        }

        int updateCount = ((Integer) response.get("UPDATE_COUNT")).intValue();
        // On success the profile is cached, appended and selected. Through the item listener, this
        // loads it back into the table.
        if (updateCount > 0) {
            map.put(saveProfile.profilegroup + saveProfile.profilename, saveProfile.profilecontent);
            jComboBox1.addItem(saveProfile);
            jComboBox1.setSelectedItem(saveProfile);
        }
    }

    void deleteButton_actionPerformed(ActionEvent e) {
        // Commits any cell being edited, so the values read below are current.
        profileTable.editingStopped(null);
        Profile profile = (Profile) oldItem;
        String s = jComboBox1.getEditor().getItem().toString();
        PropertyTableFactory p_factory = PropertyTableFactory.getInstance();
        List alist = p_factory.getOriginalProperty(profileTable);
        String content = listProperty2String(alist);
        // Deletes only when the loaded profile's name equals the editor text and its content
        // equals the table. Otherwise it clears the selection and blanks the table without asking,
        // so editing one value and then pressing Delete empties the table instead of deleting.
        if ((profile == null) || (profile.profilename.compareTo(s) != 0) || (content.compareTo(profile.profilecontent) != 0)) {
            jComboBox1.setSelectedItem(null);
            oldItem = null;
            initGUI();

        } else {
            String[] data = new String[]{profile.profilegroup, profile.profilename, profile.profilecontent, "", ""};
            HashMap response = null;
            if (data != null) {
                int ret = JOptionPane.showConfirmDialog(EMSMainFrame.getInstance(),
                        "\nAre you sure you want to delete this profile?\n\n", "Confirmation", JOptionPane.YES_NO_OPTION);
                if (ret == JOptionPane.NO_OPTION || ret == JOptionPane.CLOSED_OPTION) {
                    return;
                }
                deleteData(data);
                response = executeDataMaintainAction("Delete", data);
                if (response == null) {
                    return;
                }
                int updateCount = ((Integer) response.get("UPDATE_COUNT")).intValue();
                // On success the profile leaves map and list. The first remaining entry is then
                // selected and remembered, or the selection is cleared, and initGUI shows the
                // result.
                if (updateCount > 0) {
                    map.remove(profile.profilegroup + profile.profilename);
                    jComboBox1.removeItem(profile);
                    if (jComboBox1.getItemCount() > 0) {
                        jComboBox1.setSelectedIndex(0);
                        oldItem = jComboBox1.getSelectedItem();
                    } else {
                        jComboBox1.setSelectedItem(null);
                        oldItem = null;
                    }
                    initGUI();
                }
            }
        }
    }

    /**
     * Receives {group, name, content, "", ""} just before each remote Delete issued by Save or
     * Delete.
     */
    public abstract void deleteData(String[] data);

    protected void deployButton_actionPerformed(ActionEvent e) {
        jComboBox1.getEditor().getItem().toString();
        // Deploy is refused while any property is empty, which includes the blank table shown when
        // no profile is selected.
        if (emptyEntry()) {
            JOptionPane.showMessageDialog(EMSMainFrame.getInstance(),
                    "\nPlease check all parameter be filled or select profile before select device!\n\n",
                    "Confirmation", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The apply dialog gets the live property table, so it sees the current values whether or
        // not they were saved.
        ProfileTreeApplyDialog tree_dialog = new ProfileTreeApplyDialog(EMSMainFrame.getInstance(), getTable() + " Apply",
                getTable(), profileTable);
        tree_dialog.show();
    }

    /**
     * Commits pending edits, then returns true as soon as any original property holds null or an
     * empty string. A table with no properties yields false.
     */
    public boolean emptyEntry() {
        boolean ret = false;
        profileTable.editingStopped(null);
        List tableList = ((PropertyTableModel) profileTable.getModel()).
                getOriginalProperties();
        Object[] s = tableList.toArray();
        for (int i = 0; i < s.length; i++) {
            if ((((Property) s[i]).getValue() == null) || (((Property) s[i]).getValue().equals(""))) {
                return true;
            }
        }
        return ret;
    }


    /**
     * Sends one request to the server's data-maintain action on the profile table. FUNCTION_TYPE
     * selects Filter, Insert or Delete, and ROW_DATA is the five-column row {group, name, content,
     * create time, user}. Returns null when the remote call throws, and every caller treats null
     * as failure.
     */
    public HashMap executeDataMaintainAction(String functionType, String[] data) {
        // Execute DataMaintainAction.
        HashMap request = new HashMap();

        HashMap response = null;

        try {
            request.put("TABLE_NAME", "profile");
            request.put("FUNCTION_TYPE", functionType);
            request.put("ROW_DATA", data);

            // Call the ActionServlet & DataMaintainAction on the profile table.
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DataMaintainAction", request);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }

        return response;
    }

    private String getDefineText() {
        // For example, table "X" gives "X_data.txt".
        return getTable() + "_data.txt";
    }

    private String getDefineXml() {
        return getTable() + ".xml";
    }

    public abstract String getProfileContent();

    public abstract String getProfileCreateTime();

    public abstract String getProfileCreateUser();

    public abstract String getProfileGroup();

    /**
     * Linear search for the first DefaultProperty with an equal name. Entries of other types are
     * skipped, and null is returned when nothing matches.
     */
    public DefaultProperty getPropertybyName(String name, Object[] s) {
        int i;
        for (i = 0; i < s.length; i++) {
            if ((s[i] instanceof DefaultProperty) && ((DefaultProperty) s[i]).getName().equals(name)) {
                return (DefaultProperty) s[i];
            }
        }
        return null;
    }

    /**
     * Returns the text after the first space, so "Cat Name" gives "Name". name must contain a
     * space; otherwise the index runs past the array and an ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public String getShortName(String name) {
        int i = 0;
        char charName[] = name.toCharArray();
        while (charName[i] != ' ') {
            i++;
        }
        return name.substring(i + 1);
    }

    public abstract String getTable();

    /**
     * Loads the selected profile's cached content into the property table, or all-null values when
     * nothing is selected. A non-Profile selection, such as typed text, leaves the table
     * unchanged.
     */
    public void initGUI() {
        if (jComboBox1.getSelectedItem() != null) {
            if (!(jComboBox1.getSelectedItem() instanceof Profile)) {
                return;
            }
            String key = ((Profile) jComboBox1.getSelectedItem()).profilegroup + ((Profile) jComboBox1.getSelectedItem()).profilename;
            String tb = (String) map.get(key);
            // Only the field after each line's first comma is kept, and values are applied by
            // position, so line order must match the table's property order. For example, "A
            // speed,10\nmode,on" gives {"10","on"}.
            String split[] = StringUtil.split(tb, "\n");
            String value[] = new String[split.length];

            for (int i = 0; i < split.length; i++) {
                String dataArray[] = StringUtil.split(split[i], ",");
                value[i] = dataArray[1];
            }

            PropertyTableFactory p_factory = PropertyTableFactory.getInstance();
            p_factory.setOriginalProperty(profileTable, value);

        } else {
            int length = profileTable.getRowCount();
            PropertyTableFactory p_factory = PropertyTableFactory.getInstance();
            p_factory.setOriginalProperty(profileTable, new String[length]);

        }
        // Repaints the pane so the new values show.
        mainpanel.updateUI();
    }

    void jComboBox1_itemStateChanged(ItemEvent e) {
        // Only SELECTED events count. Reselecting the loaded profile is ignored, and typed text,
        // which is not a Profile, is neither remembered nor loaded.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Object newItem = jComboBox1.getSelectedItem();
            if (newItem == null) {
                jComboBox1.setSelectedItem(null);
                return;
            }

            if (newItem.equals(oldItem)) {
                return;
            }

            if (newItem instanceof Profile) {
                oldItem = newItem;
                initGUI();
            }
        }

    }

    protected void jbInit() throws Exception {
        titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Add or Modify Profile");
        titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)), "Profile Content");
        setLayout(borderLayout1);
        setDoubleBuffered(true);
        topPanel.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        btnpanel.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        topPanel.setBorder(titledBorder3);
        topPanel.setRequestFocusEnabled(true);
        topPanel.setToolTipText("");
        jLabel1.setToolTipText("");
        jLabel1.setText("Profile Name : ");
        mainpanel.setBorder(titledBorder4);
        mainpanel.setLayout(borderLayout4);
        deployButton.setText("Deploy");
        deployButton.addActionListener(new ProfileEntityPanel_deployButton_actionAdapter(this));
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new ProfileEntityPanel_deleteButton_actionAdapter(this));
        SaveButton.setText("Save");
        SaveButton.addActionListener(new ProfileEntityPanel_SaveButton_actionAdapter(this));
        flowLayout3.setAlignment(FlowLayout.LEFT);
        jComboBox1.setAlignmentX((float) 0.5);
        jComboBox1.setDebugGraphicsOptions(0);
        jComboBox1.setPreferredSize(new Dimension(120, 21));
        jComboBox1.setRequestFocusEnabled(false);
        jComboBox1.setToolTipText("");
        jComboBox1.setActionMap(null);
        // Editable so that a new profile name can be typed before Save.
        jComboBox1.setEditable(true);
        jComboBox1.setPopupVisible(false);
        // Clears the automatic selection of the first item added by refreshData, so the panel
        // starts with no profile shown. The listeners are added after this, so no load fires.
        jComboBox1.setSelectedIndex( -1);
        jComboBox1.setSelectedItem(null);
        jComboBox1.addContainerListener(new ProfileEntityPanel_jComboBox1_containerAdapter(this));
        jComboBox1.addItemListener(new ProfileEntityPanel_jComboBox1_itemAdapter(this));
        refresh.setText("Refresh");
        refresh.addActionListener(new ProfileEntityPanel_refresh_actionAdapter(this));

        add(btnpanel, BorderLayout.SOUTH);
        add(mainpanel, BorderLayout.CENTER);
        add(topPanel, BorderLayout.NORTH);

        topPanel.add(jLabel1, null);
        topPanel.add(jComboBox1, null);
        topPanel.add(jPanel1, null);
        topPanel.add(refresh, null);
        btnpanel.add(SaveButton, null);
        btnpanel.add(deleteButton, null);
        btnpanel.add(deployButton, null);
    }

    /**
     * Writes properties in list order as "category name,value" lines, leaving out the category and
     * space when the category is empty. Lines are joined by newlines with none at the end, so
     * {speed=10 in A, mode=on} gives "A speed,10\nmode,on". Returns "" as soon as any value is
     * null.
     */
    public String listProperty2String(List list) {
        Object[] listArray = list.toArray();
        String content = "";
        for (int i = 0; i < listArray.length; i++) {
            DefaultProperty property = (DefaultProperty) listArray[i];
            if (property.getValue() == null) {
                return "";
            }
            String value = property.getValue().toString();
            String category = property.getCategory();
            String name = property.getName();
            if (i == listArray.length - 1) {
                if (category.equals("")) {
                    content += name + "," + value;
                } else {
                    content += category + " " + name + "," + value;

                }
            } else {
                if (category.equals("")) {
                    content += name + "," + value + "\n";
                } else {
                    content += category + " " + name + "," + value + "\n";

                }
            }
        }
        return content;
    }

    public abstract void miscInit();

    public void refreshData() {
        // Filters this group with "%" in the other four columns, so every profile of the table is
        // fetched.
        HashMap response = executeDataMaintainAction("Filter", new String[]
                {
                        getTable(), "%", "%", "%", "%"});
        // A failed call keeps the current list, map and selection.
        if (response == null) {
            return;
        }
        // Each row is a String[] of group, name, content, create time and user, in that order.
        Object[] resultSet = (Object[]) response.get("RESULT_SET");
        map.clear();
        jComboBox1.removeAllItems();
        // The rebuilt list holds no loaded profile yet, so oldItem is reset along with map and
        // items.
        oldItem = null;

        for (int i = 0; i < resultSet.length; i++) {
            String[] s = (String[]) resultSet[i];
            Profile tmpProfile = new Profile(s[0], s[1], s[2], s[3], s[4]);
            map.put(tmpProfile.profilegroup + tmpProfile.profilename, tmpProfile.profilecontent);
            jComboBox1.addItem(tmpProfile);
        }
    }

    void refresh_actionPerformed(ActionEvent e) {
        profileTable.editingStopped(null);
        Object obj = jComboBox1.getSelectedItem();
        // Keeps the selected profile, or the last loaded one when text is typed, and reselects it
        // after the reload so the table shows its refreshed content.
        Profile p = (obj instanceof Profile) ? (Profile) obj : (Profile) oldItem;
        refreshData();
        jComboBox1.setSelectedItem(p);
        initGUI();
    }


    /**
     * Joins each row's cells with commas and separates rows with newlines. The last cell of every
     * row except the final one loses one leading carriage return, so {"a","\rb"},{"c","d"} gives
     * "a,b\nc,d". Cells must be non-null, and last-column cells must be Strings.
     */
    public String table2String(DataGrid dataGrid1) {
        int columncount = dataGrid1.getColumnCount();
        int rowcount = dataGrid1.getRowCount();
        String content = "";
        for (int i = 0; i < rowcount; i++) {
            for (int j = 0; j < columncount; j++) {
                if (j < columncount - 1) {
                    content += dataGrid1.getValueAt(i, j).toString() + ",";
                } else {
                    if (i < rowcount - 1) {
                        int length = ((String) dataGrid1.getValueAt(i, j)).length();
                        String s = "";
                        if (dataGrid1.getValueAt(i, j).toString().startsWith("\r")) {
                            s = ((String) dataGrid1.getValueAt(i, j)).substring(1, length);
                        } else {
                            s = ((String) dataGrid1.getValueAt(i, j)).toString();
                        }
                        content += s + "\n";
                    } else {
                        content += dataGrid1.getValueAt(i, j).toString();

                    }

                }
            }
        }
        return content;
    }

}
