/*
 * Lets the user browse MIB objects and read them from, or write them to, a device through the
 * server. The constructor builds the tree from the module files in MibFactory.MIB_PATH
 * (loadModules), fills the device list from the network tree (loadDevices), then lays out the
 * window. Selecting a tree node shows its details and enables Set for writable leaves. Get and Set
 * both build a request from the chosen device and the module the node sits under (newRequest),
 * send it through the shared ActionServlet (execute), and then either fill the result table or
 * report the outcome in a dialog. A failure while building the window is only printed.
 */
package tw.com.altabex.ems.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import net.percederberg.mibble.MibValueSymbol;
import net.percederberg.mibble.value.ObjectIdentifierValue;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.net.snmp.MibFactory;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.StringUtil;

/**
 * MIB browser: the modules MibFactory reads (conf/mib) as a tree of their objects; Get reads the
 * chosen object of the chosen device (a scalar, a column or a whole table, or the scalars of a
 * group), Set writes a scalar, or a column at an instance, through the server's MIB actions.
 */
public class EMSMainMibBrowser extends JFrame {
  /**
   * Fetched once, when the browser is created, and used for every Get and Set it sends.
   */
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
  DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("MIB");
  JTree mibTree = new JTree(rootNode);
  JTextArea detailArea = new JTextArea(7, 30);
  JComboBox deviceComboBox = new JComboBox();
  JTextField instanceField = new JTextField(6);
  JTextField valueField = new JTextField(12);
  JButton getButton = new JButton();
  JButton setButton = new JButton();
  /**
   * Each row holds the object name, the instance (the row index from the server, or 0 for a
   * scalar) and the value; all rows are cleared at the start of every Get.
   */
  DefaultTableModel resultModel = new DefaultTableModel(new String[] {"Object", "Instance", "Value"}, 0);

  public EMSMainMibBrowser() {
    super("MIB Browser");
    try {
      loadModules();
      loadDevices();
      jbInit();
      pack();
      setLocationRelativeTo(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * One node per module file, holding its objects in OID order of parentage.
   */
  void loadModules() {
    // list() returns null when the directory is missing or unreadable, which is treated as having
    // no modules. Sorting makes the module nodes alphabetical by file name, and the module name is
    // the file name without .txt.
    String[] files = new File(MibFactory.MIB_PATH).list();
    files = files == null ? new String[0] : files;
    Arrays.sort(files);
    for (int i = 0; i < files.length; i++) {
      if (!files[i].endsWith(".txt")) {
        continue;
      }
      String module = files[i].substring(0, files[i].length() - 4);
      DefaultMutableTreeNode moduleNode = new DefaultMutableTreeNode(module);
      HashMap nodes = new HashMap();
      ArrayList symbols = new ArrayList();
      try {
        BufferedReader in = new BufferedReader(new FileReader(MibFactory.MIB_PATH + files[i]));
        try {
          // Each remaining line names an object in its first |-separated field. Blank lines, #
          // comments and import lines are skipped, and names that the module does not resolve, or
          // that repeat, are dropped, so the first-seen order is kept.
          for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#") || line.startsWith("import ")) {
              continue;
            }
            MibValueSymbol symbol = MibFactory.getInstance().getMibValueSymbol(module, line.split("\\|")[0].trim());
            if (symbol != null && !nodes.containsKey(symbol)) {
              nodes.put(symbol, new DefaultMutableTreeNode(symbol));
              symbols.add(symbol);
            }
          }
        } finally {
          in.close();
        }
      } catch (IOException ex) {
        ex.printStackTrace();
      }
      // Each symbol is hung under its nearest ancestor, walking up the OID, that is also listed in
      // the file; a symbol with no listed ancestor goes directly under the module node. All nodes
      // exist before this pass, so a parent listed after its child is still found, and children
      // keep file order.
      for (int j = 0; j < symbols.size(); j++) {
        MibValueSymbol symbol = (MibValueSymbol) symbols.get(j);
        ObjectIdentifierValue parent = ((ObjectIdentifierValue) symbol.getValue()).getParent();
        while (parent != null && !nodes.containsKey(parent.getSymbol())) {
          parent = parent.getParent();
        }
        (parent == null ? moduleNode : (DefaultMutableTreeNode) nodes.get(parent.getSymbol()))
            .add((DefaultMutableTreeNode) nodes.get(symbol));
      }
      rootNode.add(moduleNode);
    }
  }

  /**
   * The devices of the network tree; the current device is chosen.
   */
  void loadDevices() {
    // The current device is read first, and it is selected only if an equal object is in the list.
    // With no root entity the list stays empty, so Get only warns and Set returns silently.
    Object current = GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
    if (ElementManager.getInstance().getRootEntity() == null) {
      return;
    }
    // depthFirstEnumeration visits children before their parents, so devices are listed in
    // post-order of the network tree.
    Enumeration e = ElementManager.getInstance().getRootEntity().getDefaultMutableTreeNode().depthFirstEnumeration();
    while (e.hasMoreElements()) {
      Object entity = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
      if (entity instanceof Device) {
        deviceComboBox.addItem(entity);
      }
    }
    if (current != null) {
      deviceComboBox.setSelectedItem(current);
    }
  }

  /**
   * Returns null when nothing is selected, or when the root or a module node is selected, since
   * their user objects are strings.
   */
  MibValueSymbol getSelectedSymbol() {
    TreePath path = mibTree.getSelectionPath();
    Object node = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    return node instanceof MibValueSymbol ? (MibValueSymbol) node : null;
  }

  /**
   * Path component 1 is the module node under the root. This is only called once a symbol is
   * selected, and symbol nodes are at least two levels deep, so that component exists.
   */
  String getSelectedModule() {
    return mibTree.getSelectionPath().getPathComponent(1).toString();
  }

  /**
   * A column is an object whose parent carries an INDEX, that is, whose parent is a table entry.
   */
  static boolean isColumn(MibValueSymbol symbol) {
    return symbol.getParent() != null && !symbol.getParent().getIndex().isEmpty();
  }

  /**
   * A readable object is a leaf whose access is anything other than not-accessible; this check
   * picks the children that a group or entry Get asks for.
   */
  static boolean isReadable(MibValueSymbol symbol) {
    return symbol.getChildCount() == 0 && !"not-accessible".equals(symbol.getAccess());
  }

  void mibTree_valueChanged(TreeSelectionEvent e) {
    MibValueSymbol symbol = getSelectedSymbol();
    if (symbol == null) {
      detailArea.setText("");
      return;
    }
    StringBuffer text = new StringBuffer();
    text.append("Name : ").append(symbol.getName()).append("\nOID : ").append(symbol.getValue());
    text.append("\nSyntax : ").append(symbol.getSyntax()).append("\nAccess : ").append(symbol.getAccess());
    if (!symbol.getEnumeration().isEmpty()) {
      text.append("\nValues : ").append(symbol.getEnumeration());
    }
    if (!symbol.getIndex().isEmpty()) {
      text.append("\nIndex : ").append(symbol.getIndex());
    }
    text.append("\n\n").append(symbol.getDescription());
    detailArea.setText(text.toString());
    detailArea.setCaretPosition(0);
    // Set is enabled only for writable leaves. Selecting the root or a module returns above and
    // leaves Set's state unchanged.
    setButton.setEnabled(symbol.canWrite() && symbol.getChildCount() == 0);
  }

  /**
   * Needs a device to be selected. A write request carries the write community under
   * WRITE_COMMUNITY, and a read request carries the read community under READ_COMMUNITY.
   */
  HashMap newRequest(boolean write) {
    Device device = (Device) deviceComboBox.getSelectedItem();
    HashMap request = new HashMap();
    request.put("IP", device.getIP());
    request.put(write ? "WRITE_COMMUNITY" : "READ_COMMUNITY", write ? device.getWriteCommunity() : device.getReadCommunity());
    request.put("SNMP_PORT", device.getSnmpPort());
    request.put("MIB_NAME", getSelectedModule());
    return request;
  }

  /**
   * The action name is appended to the server's actions package. A response whose SNMP_ERROR is
   * TRUE becomes an SnmpTimeOutException, and any other value is treated as success.
   */
  HashMap execute(String action, HashMap request) throws RemoteException, SnmpTimeOutException {
    HashMap response = actionServlet.execute("tw.com.altabex.server.servlet.actions." + action, request);
    if (response.get("SNMP_ERROR").equals("TRUE")) {
      throw new SnmpTimeOutException();
    }
    return response;
  }

  /**
   * Reads a scalar, the scalars under a group, a column, or every column of a table.
   */
  void getButton_actionPerformed(ActionEvent e) {
    MibValueSymbol symbol = getSelectedSymbol();
    if (symbol == null || deviceComboBox.getSelectedItem() == null) {
      JOptionPane.showMessageDialog(this, "Please select a device and a MIB object!", "Warning", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // a table is read through its entry
    MibValueSymbol entry = symbol.getSyntax() != null && symbol.getSyntax().startsWith("SEQUENCE OF")
        && symbol.getChildCount() > 0 ? symbol.getChild(0) : null;
    entry = entry == null ? symbol : entry;
    // The read is a table read when the selection is itself a column, or when its entry has an
    // INDEX. For example, a table whose entry is indexed reads as a table, while a scalar group,
    // which has no index, reads as scalars.
    boolean table = isColumn(symbol) || !entry.getIndex().isEmpty();
    ArrayList names = new ArrayList();
    // Columns and leaves are read alone. A table, entry or group is expanded into its readable
    // children of the matching kind: columns for a table, scalars for a group.
    MibValueSymbol parent = isColumn(symbol) || symbol.getChildCount() == 0 ? null : entry;
    if (parent == null) {
      names.add(symbol.getName());
    }
    for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
      if (parent.getChild(i) != null && isReadable(parent.getChild(i)) && isColumn(parent.getChild(i)) == table) {
        names.add(parent.getChild(i).getName());
      }
    }
    String[] objects = (String[]) names.toArray(new String[0]);
    HashMap request = newRequest(false);
    resultModel.setRowCount(0);
    try {
      // Each response row holds the instance in cell 0 and one value per requested column after
      // it, so column c's value is in cell c+1. For example, two columns and the row {"3","a","b"}
      // give two result lines, both with instance 3.
      if (table) {
        request.put("COLUMN_NAME", objects);
        String[][] rows = (String[][]) execute("SnmpTableGetRequestAction", request).get("SNMP_RESPONSE");
        for (int r = 0; r < rows.length; r++) {
          for (int c = 0; c < objects.length && c + 1 < rows[r].length; c++) {
            resultModel.addRow(new Object[] {objects[c], rows[r][0], rows[r][c + 1]});
          }
        }
      } else {
        request.put("SCALAR_NAME", objects);
        String[] values = (String[]) execute("SnmpScalarGetRequestAction", request).get("SNMP_RESPONSE");
        // Scalars are shown with instance 0, and only as many lines are added as both arrays have
        // entries.
        for (int i = 0; i < objects.length && i < values.length; i++) {
          resultModel.addRow(new Object[] {objects[i], "0", values[i]});
        }
      }
    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this, "Can not connect to CMS Server!!", "Error", JOptionPane.ERROR_MESSAGE);
    } catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(this, "Fail to get Data!\nError Status : " + ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Writes the value to the chosen scalar, or to the chosen column at the instance given; an
   * enumeration label is sent as its number.
   */
  void setButton_actionPerformed(ActionEvent e) {
    MibValueSymbol symbol = getSelectedSymbol();
    if (symbol == null || deviceComboBox.getSelectedItem() == null) {
      return;
    }
    String value = valueField.getText().trim();
    // An enumeration label typed in the field is replaced by its number; any other text is sent as
    // typed.
    Object number = symbol.getEnumeration().get(value);
    if (number != null) {
      value = number.toString();
    }
    HashMap request = newRequest(true);
    boolean column = isColumn(symbol);
    // A column write needs a row index. When the index is blank, the method returns before
    // anything is sent.
    if (column && instanceField.getText().trim().length() == 0) {
      JOptionPane.showMessageDialog(this, "Please key in the instance (row index)!", "Warning", JOptionPane.WARNING_MESSAGE);
      return;
    }
    try {
      HashMap response;
      if (column) {
        // The table name is the column's grandparent, following column to entry to table.
        request.put("TABLE_NAME", symbol.getParent().getParent().getName());
        request.put("COLUMN_NAME", new String[] {symbol.getName()});
        request.put("INDEX", instanceField.getText().trim());
        request.put("COLUMN_VALUE", new String[] {value});
        response = execute("SnmpTableSetRequestAction", request);
      } else {
        // A scalar with no parent sends an empty group name.
        request.put("SCALAR_GROUP_NAME", symbol.getParent() == null ? "" : symbol.getParent().getName());
        request.put("SCALAR_NAME", new String[] {symbol.getName()});
        request.put("SCALAR_VALUE", new String[] {value});
        response = execute("SnmpScalarSetRequestAction", request);
      }
      // A table write is judged by its error index and a scalar write by its error status. A value
      // that parses to a number above 0 is reported as a failure; anything else is reported as
      // success.
      String status = (String) response.get(column ? "SNMP_SET_ERROR_INDEX" : "SNMP_SET_ERROR_STATUS");
      if (StringUtil.parseInt(status) > 0) {
        JOptionPane.showMessageDialog(this, symbol.getName() + " set unsuccessfully!\nError Status :"
            + response.get("SNMP_SET_ERROR_STATUS_TEXT"), "Warning", JOptionPane.WARNING_MESSAGE);
      } else {
        JOptionPane.showMessageDialog(this, symbol.getName() + " set successfully!", "Information",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    } catch (RemoteException ex) {
      JOptionPane.showMessageDialog(this, "Can not connect to CMS Server!!", "Error", JOptionPane.ERROR_MESSAGE);
    } catch (SnmpTimeOutException ex) {
      JOptionPane.showMessageDialog(this, "Fail to set Data!\nError Status : " + ex.getMessage(), "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  private void jbInit() throws Exception {
    setIconImage(EMSMainFrame.getInstance().getIconImage());
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // Expands the root, so the module nodes are visible at start.
    mibTree.expandRow(0);
    mibTree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        mibTree_valueChanged(e);
      }
    });
    detailArea.setEditable(false);
    detailArea.setLineWrap(true);
    detailArea.setWrapStyleWord(true);
    getButton.setText("Get");
    getButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        getButton_actionPerformed(e);
      }
    });
    setButton.setText("Set");
    // Set starts disabled until a writable leaf is chosen.
    setButton.setEnabled(false);
    setButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setButton_actionPerformed(e);
      }
    });
    JPanel devicePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    devicePanel.add(new JLabel("Device : "), null);
    devicePanel.add(deviceComboBox, null);
    devicePanel.add(getButton, null);
    JPanel setPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    setPanel.add(new JLabel("Instance : "), null);
    setPanel.add(instanceField, null);
    setPanel.add(new JLabel("Value : "), null);
    setPanel.add(valueField, null);
    setPanel.add(setButton, null);
    JPanel actionPanel = new JPanel(new GridLayout(2, 1));
    actionPanel.add(devicePanel);
    actionPanel.add(setPanel);
    JPanel rightPanel = new JPanel(new BorderLayout());
    rightPanel.add(new JScrollPane(detailArea), BorderLayout.NORTH);
    rightPanel.add(actionPanel, BorderLayout.CENTER);
    JScrollPane resultPane = new JScrollPane(new JTable(resultModel));
    resultPane.setPreferredSize(new Dimension(420, 220));
    rightPanel.add(resultPane, BorderLayout.SOUTH);
    JScrollPane treePane = new JScrollPane(mibTree);
    treePane.setPreferredSize(new Dimension(240, 480));
    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePane, rightPanel);
    getContentPane().add(splitPane, BorderLayout.CENTER);
  }
}
