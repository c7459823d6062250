/*
 * Shows a network topology map in an embedded JGraph pad and writes its layout back to the server.
 * refresh reads the current network entity from GlobalDataManager and asks the server for its
 * background image, nodes and edges. It then rebuilds the graph and fills the index map from node
 * key to graph cell. save walks that index and the graph's edges to build matching string tables
 * and sends them back. The two methods share index, image and network, so save depends on an
 * earlier refresh that set network and filled index.
 */
package tw.com.altabex.ems.client.frame.panel.network;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jgraph.GPGraphpad;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.pad.DefaultGraphModelProvider;
import org.jgraph.pad.GraphModelProviderRegistry;
import org.jgraph.utils.gui.LocaleChangeAdapter;

import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.Port;
import tw.com.altabex.framework.tree.AlarmInfo;
import tw.com.altabex.framework.util.StringUtil;

/**
 * 網路拓樸圖的管理面板
 *   顯示網路拓樸圖，並可以儲存拓樸圖
 */
public class TopologyPanel extends JPanel {
    /**
     * Icons are indexed first by node kind: row 0 for networks and row 1 for devices, matching the
     * "0"/"1" that save writes. The second index is the entity's highest alarm level, so only
     * levels 0 to 4 have an icon.
     */
    public static ImageIcon[][] ICON = new ImageIcon[][] {{new ImageIcon(TopologyPanel.class.getResource("Network_0.png")),
                                                   new ImageIcon(TopologyPanel.class.getResource("Network_1.png")),
                                                   new ImageIcon(TopologyPanel.class.getResource("Network_2.png")),
                                                   new ImageIcon(TopologyPanel.class.getResource("Network_3.png")),
                                                   new ImageIcon(TopologyPanel.class.getResource("Network_4.png"))},{new ImageIcon(TopologyPanel.class.getResource("Device_0.png")),
                                                   new ImageIcon(TopologyPanel.class.getResource("Device_1.png")),
                                                   new ImageIcon(TopologyPanel.class.getResource("Device_2.png")),
                                                   new ImageIcon(TopologyPanel.class.getResource("Device_3.png")),
                                                   new ImageIcon(TopologyPanel.class.getResource("Device_4.png"))}};
    String image = "";
    private ActionServlet actionServlet;
    GPGraphpad graphPad = null;
    /**
     * Caches background images by file name, so returning to a map reuses the loaded Image instead
     * of asking Toolkit again.
     */
    HashMap images = new HashMap();
    /**
     * Maps each node key (column 0 of the node rows) to the cell returned by addVertex. refresh
     * fills it; edge linking and save read it.
     */
    HashMap index = new HashMap();
    JMenuItem menuItem = null;

    Entity network = null;
    /**
     * 建構子
     *   取得相關物件及資料
     */
    public TopologyPanel() {
        actionServlet = (ActionServlet)GlobalDataManager.getInstance().getActionServlet();
        myinit();
    }

    /**
     * Returns the child Port whose toString is "Center", which serves as the anchor for edges. If
     * several children match, the last one wins; if none does, the result is null. The argument
     * must be a DefaultGraphCell or the cast fails.
     */
    Port getCenterPort(Object obj) {
      Port ret = null;
      DefaultGraphCell cell = (DefaultGraphCell)obj;
      Enumeration enumeration = cell.children();
      while(enumeration.hasMoreElements()) {
          Object temp = enumeration.nextElement();
          if (temp instanceof Port) {
            Port port = (Port) temp;
            if (port.toString().equals("Center"))
                ret = port;
          }
      }
      return ret;
    }

    public JMenuItem getMenuItem() {
      return menuItem;
    }
    /**
     * The default model provider is registered before the GPGraphpad is created. Clicking the
     * pad's select button makes selection the starting tool. borderLayout1 is declared at the
     * bottom, but as a field initializer it is already set when the constructor calls this.
     */
    public void myinit() {
        GraphModelProviderRegistry.addGraphModelProvider(new DefaultGraphModelProvider());
        graphPad = new GPGraphpad();
        LocaleChangeAdapter.addContainer(this);
        graphPad.getMarqueeHandler().getButtonSelect().doClick();
        this.setLayout(borderLayout1);
        add(graphPad);
    }
    /**
     * Returns without changes when there is no current network or when the query throws
     * RemoteException, so the map already shown stays on screen.
     */
    public void refresh() {
      network = (Entity)GlobalDataManager.getInstance().getClientData("CURRENT_NETWORK");
      if (network == null)
        return;
      HashMap request = new HashMap();
      request.put("MAPNAME",network.getName());
      HashMap response = null;
      try {
          response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TopologyQryAction",request);
      } catch (RemoteException ex) {
          ex.printStackTrace();
          return;
      }
      image = (String)response.get("BACKGROUNDIMAGE");
      Image mapImage = null;
      if (images.get(image) != null) {
        mapImage = (Image)images.get(image);
      } else
      {
        // The path is relative to the working directory. A missing file raises nothing here,
        // because Toolkit loads images lazily.
        mapImage = Toolkit.getDefaultToolkit().getImage("images/topology/" + image);
        if (mapImage != null)
        {
          images.put(image,mapImage);
        }
      }
      if (mapImage != null) {
        graphPad.setBackGroundImage(mapImage);
      }

      // Node row columns as read here: 0 is the key, 1 the icon row, 3 to 6 are x, y, width and
      // height, and 7 is the entity id looked up in the network.
      String nodes[][] = (String[][])response.get("MAPNODE");
      Object [] cells = graphPad.getCurrentGraph().getAll();
      // The existing cells, the library list and the index are all cleared before rebuilding, so
      // no stale nodes from an earlier map remain.
      graphPad.getCurrentGraph().getModel().remove(cells);
      graphPad.getCurrentDocument().getLibraryPanel().clear();
      index.clear();
      for (int i=0;i<nodes.length;i++) {
        Entity entity = network.getEntityById(nodes[i][7]);
        // A row whose entity id is not found gets no vertex and no index entry. Its key is still
        // added to the library panel below.
        if (entity != null) {
          AlarmInfo alarmInfo = entity.getAlarmInfo();
          int level = alarmInfo.getHighestLevel();
          index.put(nodes[i][0], graphPad.addVertex(
                            entity,
                            StringUtil.parseInt(nodes[i][3]),
                            StringUtil.parseInt(nodes[i][4]),
                            StringUtil.parseInt(nodes[i][5]),
                            StringUtil.parseInt(nodes[i][6]),
                            null,
                            ICON[StringUtil.parseInt(nodes[i][1])][level]));
          }
          graphPad.getCurrentDocument().getLibraryPanel().add(nodes[i][0]);
      }
      graphPad.getCurrentDocument().getLibraryPanel().setIndex(index);
      // Edge row columns: 0 is the label, 1 the routing flag, 2 to 5 the start and end points, and
      // 6 and 7 the keys of the source and target nodes.
      String edges[][] = (String[][])response.get("MAPEDGE");
      for (int i=0;i<edges.length;i++) {
        // Edges that touch a node missing from index are skipped, because that node has no cell
        // and so no port to attach to.
        if (index.get(edges[i][6]) == null || index.get(edges[i][7]) == null)
          continue;
        // Flag "0" matches simple routing in save and becomes addEdge; any other value becomes
        // addLine. Both kinds attach to the Center ports of the two cells.
        if (edges[i][1].equals("0")) {
          graphPad.addEdge(edges[i][0],
                      new Point(StringUtil.parseInt(edges[i][2]),StringUtil.parseInt(edges[i][3])),
                      new Point(StringUtil.parseInt(edges[i][4]), StringUtil.parseInt(edges[i][5])),
                      getCenterPort(index.get(edges[i][6])),
                      getCenterPort(index.get(edges[i][7])));
        }
        else {
          graphPad.addLine(edges[i][0],
                      new Point(StringUtil.parseInt(edges[i][2]),StringUtil.parseInt(edges[i][3])),
                      new Point(StringUtil.parseInt(edges[i][4]), StringUtil.parseInt(edges[i][5])),
                      getCenterPort(index.get(edges[i][6])),
                      getCenterPort(index.get(edges[i][7])));
        }

      }
      // Selects the cell of the first node row. If that row's entity was not found, the lookup
      // yields null.
      if (nodes.length > 0)
        graphPad.getCurrentDocument().getGraph().setSelectionCell(index.get(nodes[0][0]));
    }

    /**
     * network.getName() is used for MAPNAME, so refresh must have run with a network first. Node
     * rows follow HashMap iteration order over index, so their order need not match the server's.
     */
    public void save() {
      Set keys = index.keySet();
      Iterator itr = keys.iterator();
      String [][] nodes = new String[keys.size()][];
      DefaultGraphCell cell = null;
      Object key = null;
      int j = 0;
      Map attr = null;
      while (itr.hasNext()) {
        key = itr.next();
        cell = (DefaultGraphCell)index.get(key);
        attr= cell.getAttributes();
        String nodedata[] = new String[7];
        nodedata[0] = cell.toString();
        // Column 1 becomes the ICON row: "0" for entity type Network, otherwise "1". Column 2 is
        // always "0".
        nodedata[1] = ((Entity)cell.getUserObject()).getType().equals("Network")?"0":"1";
        nodedata[2] = "0";//fixed
        Rectangle rect = GraphConstants.getBounds(attr);
        // Bounds are written with Rectangle's double getters, so values look like "25.0" rather
        // than "25".
        nodedata[3] = ""+rect.getX();
        nodedata[4] = ""+rect.getY();
        nodedata[5] = ""+rect.getWidth();
        nodedata[6] = ""+rect.getHeight();
        nodes[j++] = nodedata;
      }
      Object [] cells = graphPad.getCurrentGraph().getAll();
      ArrayList edges = new ArrayList();
      DefaultGraphCell source,target;
      DefaultEdge edge;
      for (int i=0;i<cells.length;i++) {
        if (cells[i] instanceof DefaultEdge) {
          edge = (DefaultEdge)cells[i];
          attr = edge.getAttributes();
          String edgedata[] = new String[8];
          edgedata[0] = edge.getUserObject().toString();
          // Each edge needs at least two stored points, and only the first two are saved as start
          // and end. Columns 6 and 7 hold the toString of each port's parent, which is the node
          // cell.
          edgedata[1] = GraphConstants.getRouting(attr)==GraphConstants.ROUTING_SIMPLE?"0":"1";
          List points = GraphConstants.getPoints(attr);
          Point start = (Point)points.get(0);
          Point end = (Point)points.get(1);
          edgedata[2] = ""+start.getX();
          edgedata[3] = ""+start.getY();
          edgedata[4] = ""+end.getX();
          edgedata[5] = ""+end.getY();
          source = (DefaultGraphCell)edge.getSource();
          target = (DefaultGraphCell)edge.getTarget();
          edgedata[6] = source!=null?source.getParent().toString():"";
          edgedata[7] = target!=null?target.getParent().toString():"";
          // Edges without both a source and a target are dropped, which mirrors the skip in
          // refresh.
          if (source != null && target != null)
            edges.add(edgedata);
        }
      }
      HashMap request = new HashMap();
      request.put("MAPNAME",network.getName());
      request.put("IMAGENAME",image);
      request.put("MAPNODE",nodes);
      request.put("MAPEDGE",(String[][])edges.toArray(new String[0][]));
      HashMap response = null;
      try {
          // On RemoteException the user sees an error dialog. Nothing is retried, and the graph
          // stays as edited.
          response = actionServlet.execute("tw.com.altabex.server.servlet.actions.TopologyUpdAction",request);
      } catch (RemoteException ex) {
          ex.printStackTrace();
          JOptionPane.showMessageDialog(this, "Fail to save the topology!\nError Status : " +
                                        ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      }
    }
    /**
     * Sets the background image name that the next save sends. refresh overwrites it with the
     * server's value.
     */
    public void setImage(String image) {
      this.image = image;
    }
    BorderLayout borderLayout1 = new BorderLayout();
}
