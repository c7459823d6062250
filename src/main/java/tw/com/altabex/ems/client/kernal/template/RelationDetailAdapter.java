/*
 * Acts as a click listener for a RelationSplitPane master-detail view. A click reads the key
 * columns of the selected top-table row and builds a SELECT on the bottom table. That SELECT ANDs
 * each relation key field against its escaped value. The pane runs the query, and the returned
 * rows replace the bottom table's contents.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

class RelationDetailAdapter extends MouseAdapter {

    RelationSplitPane adaptee;

    RelationDetailAdapter(RelationSplitPane adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {


        int x = adaptee.topTable.getSelectedRow();
        String string[] = new String[adaptee.relationKeyFields.length];

        for (int i = 0; i < string.length; i++) {
            // The values are taken at the column positions in relationKeyIndexs, paired by
            // position with the names in relationKeyFields.
            string[i] = adaptee.topTableModel.getConverterValueAt(x, adaptee.relationKeyIndexs[i]);
        }


        // The bottom table is cleared first, so a new click replaces the previous detail rows
        // instead of appending to them.
        adaptee.bottomTableModel.setRowCount(0);

        // For example, fields {ID, TYPE} with values {"7", "O'Neil"} give ID='7' and
        // TYPE='O''Neil'.
        String strSQLString = adaptee.relationKeyFields[0] + "='" + escapeValue(string[0]) + "'";
        for (int i = 1; i < string.length; i++) {
            strSQLString += " and " + adaptee.relationKeyFields[i] + "='" + escapeValue(string[i]) + "'";
        }



        // Only the table name is wrapped in backticks. The field names are inserted as given.
        strSQLString = "SELECT * FROM `" + adaptee.bottomTableName + "` WHERE " + strSQLString + ";";

        HashMap resultMap = adaptee.executeDataMaintainViewAction(strSQLString, adaptee.bottomTableName);

        // RESULT_SET holds an array whose elements are each one row's column values.
        Object[] filterData = (Object[]) resultMap.get("RESULT_SET");

        for (int i = 0; i < filterData.length; i++) {
            adaptee.bottomTableModel.addRow((Object[]) filterData[i]);
        }

    }

    // Escapes a value for use inside a single-quoted SQL literal
    private static String escapeValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled and single quotes doubled, so a\'b becomes a\\''b and stays
        // inside its quotes.
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
