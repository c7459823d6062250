/*
 * Part of the server stand-in (see EMSServerStub): login, rights, users,
 * preferences and the table actions the system manager uses
 * (DataMaintainAction, DataMaintainViewAction, DataDeleteViewAction).
 */
package tw.com.altabex.server;

import java.sql.SQLException;
import java.util.*;

import static tw.com.altabex.server.ServerMain.map;
import static tw.com.altabex.server.ServerMain.str;
import static tw.com.altabex.server.ServerMain.time;

class SecurityActions {

  static final String USER_GROUPS = "SELECT uu.usergroupid FROM users u JOIN users_usergroups uu ON uu.userid=u.id WHERE u.name=?";

  final ServerMain main;
  final ServerDb db;

  SecurityActions(ServerMain main) {
    this.main = main;
    this.db = main.db;
  }

  void register() {
    main.reg("LoginCheckAction", (request, user, address) -> {
      String name = str(request.get("USER"));
      String id = db.one("SELECT id FROM users WHERE name=? AND password=?", name, str(request.get("PASSWORD")));
      if (id == null) {
        return map("LOGINCHECK", "User or Password is not correct");
      }
      long now = System.currentTimeMillis();
      db.update("INSERT INTO userloginoutlog VALUES (?,'',?,?,?)", time(now), name, address, "" + now);
      return map("LOGINCHECK", "OK", "LOGIN_TIME", "" + now);
    });
    main.reg("LogoutAction", (request, user, address) -> {
      db.update("UPDATE userloginoutlog SET logouttime=? WHERE username=? AND loginms=?",
          time(System.currentTimeMillis()), user, str(request.get("LOGIN_TIME")));
      return new HashMap();
    });
    main.reg("SecurityQryAction", (request, user, address) -> {
      String name = request.get("USER") != null ? str(request.get("USER")) : user;
      return map("USER_MENUGROUPS", db.list("SELECT DISTINCT m.name FROM menugroups m JOIN usergroups_menugroups x "
          + "ON x.menugroupid=m.id WHERE x.usergroupid IN (" + USER_GROUPS + ")", name),
          "USER_MENUS", db.list("SELECT DISTINCT m.name FROM menus m JOIN usergroups_menus x ON x.menuid=m.id "
          + "WHERE x.usergroupid IN (" + USER_GROUPS + ")", name),
          "USER_FUNCTIONS", db.list("SELECT DISTINCT f.name FROM functions f JOIN functiongroups_functions ff "
          + "ON ff.functionid=f.id JOIN usergroups_functiongroups x ON x.functiongroupid=ff.functiongroupid "
          + "WHERE x.usergroupid IN (" + USER_GROUPS + ")", name));
    });
    main.reg("UserQryAction", (request, user, address) -> {
      String[][] users = db.rows("SELECT id, name FROM users");
      String[][] rows = new String[users.length][];
      for (int i = 0; i < users.length; i++) {
        String[][] login = db.rows("SELECT logintime, address, logouttime FROM userloginoutlog WHERE username=? "
            + "ORDER BY CAST(loginms AS BIGINT) DESC LIMIT 1", users[i][1]);
        String groups = ServerMain.text(db.list("SELECT g.name FROM usergroups g JOIN users_usergroups uu "
            + "ON uu.usergroupid=g.id WHERE uu.userid=?", users[i][0]));
        rows[i] = login.length == 0 ? new String[] {users[i][1], groups, "", "", "Offline"}
            : new String[] {users[i][1], groups, login[0][0], login[0][1], login[0][2].equals("") ? "Online" : "Offline"};
      }
      return map("USERCOLUMN", new String[] {"User", "Group", "Login Time", "Client Address", "Status"}, "USERVALUES", rows);
    });
    main.reg("SystemQryAction", (request, user, address) -> map("SYSTEM_VALUES", request.get("NAME") == null
        ? db.list("SELECT propvalue FROM systemproperty ORDER BY seq")
        : db.list("SELECT propvalue FROM systemproperty WHERE name=?", request.get("NAME"))));
    main.reg("SystemUpdAction", (request, user, address) -> {
      String[] values = (String[]) request.get("SYSTEM_VALUES");
      String[] seq = db.list("SELECT seq FROM systemproperty ORDER BY seq");
      for (int i = 0; values != null && i < values.length && i < seq.length; i++) {
        db.update("UPDATE systemproperty SET propvalue=? WHERE seq=?", values[i], seq[i]);
      }
      return new HashMap();
    });
    main.reg("ServerPropertyQryAction", (request, user, address) ->
        map("PROPERTY_VALUE", str(db.one("SELECT propvalue FROM systemproperty WHERE propkey=?", request.get("PROPERTY_NAME")))));
    main.reg("DataMaintainAction", (request, user, address) -> dataMaintain(request));
    main.reg("DataMaintainViewAction", (request, user, address) ->
        map("RESULT_SET", db.rows(str(request.get("STR_SQL")))));
    main.reg("DataDeleteViewAction", (request, user, address) ->
        map("RESULT", "" + db.update(str(request.get("STR_SQL")))));
  }

  /** Filter / Refresh / Insert / Update / Delete of one table by its rows. */
  HashMap dataMaintain(HashMap request) throws SQLException {
    String table = str(request.get("TABLE_NAME"));
    String[] columns = db.columns(table);
    if (!table.matches("\\w+") || columns.length == 0) {
      throw new IllegalArgumentException("No table " + table);
    }
    String type = str(request.get("FUNCTION_TYPE"));
    String[] row = (String[]) request.get("ROW_DATA");
    if (type.equals("Refresh") || row == null) {
      return map("RESULT_SET", db.rows("SELECT * FROM " + table));
    }
    if (type.equals("Filter")) {
      StringBuffer where = new StringBuffer(" WHERE 1=1");
      List params = new ArrayList();
      for (int i = 0; i < row.length && i < columns.length; i++) {
        if (row[i] != null && !row[i].equals("%")) {
          where.append(" AND ").append(columns[i]).append(" LIKE ?");
          params.add(row[i]);
        }
      }
      return map("RESULT_SET", db.rows("SELECT * FROM " + table + where, params.toArray()));
    }
    if (type.equals("Insert") && (row.length == columns.length - 1 || row.length > 0 && str(row[0]).equals(""))) {
      // a row without its id gets a new one
      String[] full = new String[columns.length];
      System.arraycopy(row, row.length < columns.length ? 0 : 1, full, 1, columns.length - 1);
      full[0] = "" + ServerMain.ids.incrementAndGet();
      row = full;
    }
    String[] values = Arrays.copyOf(row, columns.length);
    List keys = Arrays.asList(db.keys(table));
    StringBuffer sql = new StringBuffer();
    List params = new ArrayList();
    if (type.equals("Insert")) {
      sql.append("INSERT INTO ").append(table).append(" VALUES (");
      for (int i = 0; i < columns.length; i++) {
        sql.append(i > 0 ? ",?" : "?");
        params.add(values[i]);
      }
      sql.append(")");
    }
    else if (type.equals("Update")) {
      if (keys.isEmpty()) {
        keys = Collections.singletonList(columns[0]);
      }
      sql.append("UPDATE ").append(table).append(" SET ");
      for (int i = 0, n = 0; i < columns.length; i++) {
        if (!keys.contains(columns[i]) && i < row.length) {
          sql.append(n++ > 0 ? ", " : "").append(columns[i]).append("=?");
          params.add(values[i]);
        }
      }
      sql.append(" WHERE 1=1");
      for (int i = 0; i < columns.length; i++) {
        if (keys.contains(columns[i])) {
          sql.append(" AND ").append(columns[i]).append("=?");
          params.add(values[i]);
        }
      }
    }
    else if (type.equals("Delete")) {
      // by the key; a table without one by every value given
      sql.append("DELETE FROM ").append(table).append(" WHERE 1=1");
      for (int i = 0; i < columns.length; i++) {
        if (keys.isEmpty() ? values[i] != null && !values[i].equals("") : keys.contains(columns[i])) {
          sql.append(" AND ").append(columns[i]).append("=?");
          params.add(values[i]);
        }
      }
    }
    else {
      throw new IllegalArgumentException("Unknown FUNCTION_TYPE " + type);
    }
    int count;
    try {
      count = db.update(sql.toString(), params.toArray());
    }
    catch (SQLException ex) {
      count = -1;
    }
    return map("UPDATE_COUNT", Integer.valueOf(count));
  }
}
