/*
 * Part of the server stand-in (see EMSServerStub): the embedded H2 database
 * in MySQL mode that holds the server's tables. Every value goes in and
 * comes out as text; SQL NULL reads as "".
 */
package tw.com.altabex.server;

import java.sql.*;
import java.util.ArrayList;
import java.util.List;

public class ServerDb {

  private final Connection con;

  public ServerDb(String url) throws SQLException {
    con = DriverManager.getConnection(url);
  }

  public Connection getConnection() {
    return con;
  }

  /** Runs a script file (statements separated by ';'). */
  public synchronized void runScript(String file) throws SQLException {
    update("RUNSCRIPT FROM ?", file);
  }

  /** All rows of a query, each as String[]. */
  public synchronized String[][] rows(String sql, Object... params) throws SQLException {
    PreparedStatement st = con.prepareStatement(sql);
    try {
      bind(st, params);
      ResultSet rs = st.executeQuery();
      int n = rs.getMetaData().getColumnCount();
      List list = new ArrayList();
      while (rs.next()) {
        String[] row = new String[n];
        for (int i = 0; i < n; i++) {
          String v = rs.getString(i + 1);
          row[i] = v == null ? "" : v;
        }
        list.add(row);
      }
      return (String[][]) list.toArray(new String[0][]);
    }
    finally {
      st.close();
    }
  }

  /** The first value of the first row, or null. */
  public String one(String sql, Object... params) throws SQLException {
    String[][] r = rows(sql, params);
    return r.length == 0 ? null : r[0][0];
  }

  /** The first column of every row. */
  public String[] list(String sql, Object... params) throws SQLException {
    String[][] r = rows(sql, params);
    String[] l = new String[r.length];
    for (int i = 0; i < r.length; i++) {
      l[i] = r[i][0];
    }
    return l;
  }

  public synchronized int update(String sql, Object... params) throws SQLException {
    PreparedStatement st = con.prepareStatement(sql);
    try {
      bind(st, params);
      return st.executeUpdate();
    }
    finally {
      st.close();
    }
  }

  public long next(String sequence) throws SQLException {
    return Long.parseLong(one("SELECT NEXT VALUE FOR " + sequence));
  }

  /** Column names of a table, in order (lower case). */
  public synchronized String[] columns(String table) throws SQLException {
    return names(con.getMetaData().getColumns(null, "PUBLIC", table.toUpperCase(), null), 4);
  }

  /** Primary key columns of a table (empty when it has none). */
  public synchronized String[] keys(String table) throws SQLException {
    return names(con.getMetaData().getPrimaryKeys(null, "PUBLIC", table.toUpperCase()), 4);
  }

  private String[] names(ResultSet rs, int column) throws SQLException {
    List l = new ArrayList();
    while (rs.next()) {
      l.add(rs.getString(column).toLowerCase());
    }
    rs.close();
    return (String[]) l.toArray(new String[0]);
  }

  private void bind(PreparedStatement st, Object[] params) throws SQLException {
    for (int i = 0; i < params.length; i++) {
      st.setObject(i + 1, params[i]);
    }
  }
}
