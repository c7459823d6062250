/*
 * A vertical split pane with a master table above a detail table, both built by
 * PropertyTableFactory from table names. The constructor stores its arguments and then calls init.
 * init creates the two tables, caches their models, limits the top table to single-row selection
 * and attaches a RelationDetailAdapter that gets this pane. It also resolves the key field names
 * to top-model column indexes. executeDataMaintainViewAction sends a table name and SQL text to a
 * server action.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.jidesoft.grid.ContextSensitiveTable;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.GeneralTableModel;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;

public class RelationSplitPane extends JSplitPane {

    /**
     * Field initializers run before the constructor body, so the servlet is already set when init
     * runs.
     */
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();

    protected ContextSensitiveTable topTable;
    protected ContextSensitiveTable bottomTable;
    protected GeneralTableModel topTableModel;
    protected GeneralTableModel bottomTableModel;
    String topTableName;
    String bottomTableName;
    protected String[] relationKeyFields;
    int[] relationKeyIndexs;
    /**
     * The default of 200 is always overwritten by the constructor argument.
     */
    int dividerLocation = 200;

    public RelationSplitPane(String topTableName, String bottomTableName, String[] relationKeyFields, int dividerLocation) {
        this.topTableName = topTableName;
        this.bottomTableName = bottomTableName;
        this.relationKeyFields = relationKeyFields;
        this.dividerLocation = dividerLocation;
        // init must come last because it reads the table names, key fields and divider location
        // assigned above.
        this.init();
    }

    public HashMap executeDataMaintainViewAction(String strSQL, String tableName) {


        HashMap data = new HashMap();

        HashMap response = null;

        try {
            data.put("TABLE_NAME", tableName);
            data.put("STR_SQL", strSQL);
            // If a RemoteException is thrown, its trace is printed and null is returned, so
            // callers must handle null.
            response = actionServlet.execute("tw.com.altabex.server.servlet.actions.DataMaintainViewAction", data);

        } catch (RemoteException ex) {
            ex.printStackTrace();
        }


        return response;
    }

    public GeneralTableModel getBottomTableModel() {
        return bottomTableModel;
    }

    public ContextSensitiveTable getTopTable() {
        return topTable;
    }

    public void init() {


        topTable = PropertyTableFactory.getInstance().getGeneralTable(topTableName);
        bottomTable = PropertyTableFactory.getInstance().getGeneralTable(bottomTableName);


        // The casts assume the factory's tables carry GeneralTableModel; any other model throws
        // ClassCastException.
        topTableModel=(GeneralTableModel)topTable.getModel();
        bottomTableModel=(GeneralTableModel)bottomTable.getModel();
        topTable.setSelectionMode(0);

        topTable.addMouseListener(new RelationDetailAdapter(this));

        // The indexes are resolved once here, against the top model as it is at init.
        relationKeyIndexs = topTableModel.getColumnIndexByNames(relationKeyFields);

        JScrollPane tablePane1 = new JScrollPane(topTable);

        JScrollPane detailTablePane1 = new JScrollPane(bottomTable);

        this.setOrientation(JSplitPane.VERTICAL_SPLIT);

        this.setDividerLocation(dividerLocation);

        this.setTopComponent(tablePane1);
        this.setBottomComponent(detailTablePane1);
    }

    /**
     * Only the cached reference changes; the model of bottomTable itself is not replaced.
     */
    public void setBottomTableModel(GeneralTableModel bottomTableModel) {
        this.bottomTableModel = bottomTableModel;
    }

    public void setTopTable(ContextSensitiveTable topTable) {
        this.topTable = topTable;
    }
}
