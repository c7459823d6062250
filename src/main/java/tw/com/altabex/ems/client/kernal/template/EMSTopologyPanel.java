/*
 * Shows the topology of the current network as an editable graph and writes it back to the server.
 * refresh queries the topology action for the current map and sets the cached background image. It
 * then rebuilds every vertex and link from the returned string tables, recording each vertex in
 * index by its node key. save reads the same index and the graph's edges back into tables of the
 * same layout and sends them, with the map and image names, to the update action. The two calls
 * share network, image and index, so save needs an earlier refresh that found a network.
 */
package tw.com.altabex.ems.client.kernal.template;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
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

public class EMSTopologyPanel extends JPanel
{
	/**
	 * Vertex icons chosen by row and alarm level: row 0 is used for nodes whose type column is
	 * "0", which save writes for Network entities, and row 1 for type "1". The column is the
	 * entity's highest alarm level, so levels outside 0 to 4 throw ArrayIndexOutOfBoundsException.
	 */
	public static ImageIcon[][] ICON = new ImageIcon[][]
	{
		{new ImageIcon(EMSTopologyPanel.class.getResource("Network_0.png")),
		new ImageIcon(EMSTopologyPanel.class.getResource("Network_1.png")),
		new ImageIcon(EMSTopologyPanel.class.getResource("Network_2.png")),
		new ImageIcon(EMSTopologyPanel.class.getResource("Network_3.png")),
		new ImageIcon(EMSTopologyPanel.class.getResource("Network_4.png"))},
		
		{new ImageIcon(EMSTopologyPanel.class.getResource("Device_0.png")),
		new ImageIcon(EMSTopologyPanel.class.getResource("Device_1.png")),
		new ImageIcon(EMSTopologyPanel.class.getResource("Device_2.png")),
		new ImageIcon(EMSTopologyPanel.class.getResource("Device_3.png")),
		new ImageIcon(EMSTopologyPanel.class.getResource("Device_4.png"))}
	};
	
    private ActionServlet actionServlet;

	BorderLayout borderLayout1;

	/**
	 * Set by refresh from the client data; save dereferences it for the map name.
	 */
	Entity network=null;

    /**
     * Background image file name from the last refresh or setImage, sent back as IMAGENAME on
     * save.
     */
    String image = "";

    GPGraphpad graphPad = null;

    /**
     * Cache of loaded background images keyed by file name, kept across refreshes so returning to
     * a map reuses the loaded image.
     */
    HashMap images = new HashMap();

    /**
     * Node key to vertex cell for the current map; refilled by refresh, used to resolve edge ends,
     * and the only source of nodes for save.
     */
    HashMap index = new HashMap();

    JMenuItem menuItem = null;

    /**
     * Constructor
     *
     */
    public EMSTopologyPanel()
    {
        // The layout must exist before myinit installs it.
        borderLayout1 = new BorderLayout();
        actionServlet = GlobalDataManager.getInstance()
                                .getActionServlet();

        myinit();
    }

    /**
     * getCenterPort
     *
     * @param obj Object
     * @return Port
     */
    Port getCenterPort(Object obj)
    {
        Port ret = null;
        // Scans the vertex's children for a Port labelled "Center"; the last match wins and null
        // is returned if none is found, and that result is passed to addEdge or addLine as an end.
        DefaultGraphCell cell = (DefaultGraphCell) obj;
        Enumeration enumeration = cell.children();
        while (enumeration.hasMoreElements())
        {
            Object temp = enumeration.nextElement();
            if (temp instanceof Port)
            {
                Port port = (Port) temp;
                if (port.toString().equals("Center"))
                {
                    ret = port;
                }
            }
        }
        return ret;
    }

    /**
     * getMenuItem
     *
     * @return JMenuItem
     */
    public JMenuItem getMenuItem()
    {
        return menuItem;
    }

    /**
     * myinit
     */
    public void myinit()
    {
        this.setLayout(borderLayout1);

        LocaleChangeAdapter.addContainer(this);

        // Registers the default graph model provider before the graph pad is built.
        GraphModelProviderRegistry.addGraphModelProvider(new
            DefaultGraphModelProvider());

        graphPad = new GPGraphpad();

        // Starts the pad with the marquee handler's select button pressed.
        graphPad.getMarqueeHandler().getButtonSelect().doClick();

        this.add(graphPad);

        // Updating after the pad is added lets the locale adapter reach the pad's components as
        // well.
        LocaleChangeAdapter.updateContainer(this);
    }

    /**
     * propertyChange
     *
     * @param event PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        event.getPropertyName();
        event.getPropertyName();
    }

    /**
     * refresh
     */
    public void refresh()
    {
    	network = (Entity)GlobalDataManager.getInstance().getClientData("CURRENT_NETWORK");
    	// Without a current network nothing is queried and the graph keeps its previous content.
    	if (network == null) {
            return;
    	}
        HashMap request = new HashMap();
        request.put("MAPNAME", network.getName());
        HashMap response = null;
        try
        {
            response = actionServlet.execute(
                     "tw.com.altabex.server.servlet.actions.TopologyQryAction",
                     request);

        }
        catch (RemoteException ex)
        {
            // A remote failure is only logged; response stays null and the method returns below
            // with the graph unchanged.
            ex.printStackTrace();
        }
        if (response == null)
        {
            return;
        }
        image = (String) response.get("BACKGROUNDIMAGE");
        Image mapImage = null;
        // Each file name is loaded once from images/topology, relative to the working directory;
        // later refreshes reuse the cached Image.
        if (images.get(image) != null)
        {
            mapImage = (Image) images.get(image);
        }
        else
        {
            mapImage = Toolkit.getDefaultToolkit().getImage(
                    "images/topology/" + image);
            if (mapImage != null)
            {
                images.put(image, mapImage);
            }
        }

        if (mapImage != null)
        {
            graphPad.setBackGroundImage(mapImage);
        }

        // Node rows: [0] node key, [1] icon row, [3] to [6] x, y, width and height, and [7] entity
        // id in the current network.
        String[][] mapNodes = (String[][]) response.get("MAPNODE");
        Object[] cells = graphPad.getCurrentGraph().getAll();
        // Clears all cells, the library list and index before rebuilding, so each refresh replaces
        // the whole map.
        graphPad.getCurrentGraph().getModel().remove(cells);
        graphPad.getCurrentDocument().getLibraryPanel().clear();
        index.clear();
        for (int i = 0; i < mapNodes.length; i++)
        {
            Entity entity = network.getEntityById(mapNodes[i][7]);
            // Rows whose entity id is not in the current network are skipped, so they get no
            // vertex and no index entry, and any edge touching them is dropped below.
            if (entity != null)
            {
                AlarmInfo alarmInfo = ((Entity) entity).getAlarmInfo();
                int level = alarmInfo.getHighestLevel();
                // For example, a row with icon row "1" and an entity whose highest level is 2 is
                // drawn with Device_2.png.
                index.put(
                        mapNodes[i][0],
                        graphPad.addVertex(
                        (Entity) entity,
                        StringUtil.parseInt(mapNodes[i][3]),
                        StringUtil.parseInt(mapNodes[i][4]),
                        StringUtil.parseInt(mapNodes[i][5]),
                        StringUtil.parseInt(mapNodes[i][6]),
                        null,
                        ICON[StringUtil.parseInt(mapNodes[i][1])][level]));

                graphPad.getCurrentDocument().getLibraryPanel().add(
                        mapNodes[i][0]);
            }
        }
        // Hands the completed key-to-cell map to the library panel once all nodes exist.
        graphPad.getCurrentDocument().getLibraryPanel().setIndex(index);
        // Edge rows: [0] name, [1] "0" for addEdge or anything else for addLine, [2] and [3] first
        // point, [4] and [5] second point, [6] and [7] source and target node keys.
        String[][] mapEdges = (String[][]) response.get("MAPEDGE");
        for (int i = 0; i < mapEdges.length; i++)
        {
            if (mapEdges[i][1].equals("0"))
            {
                // Both end nodes must have been added above; otherwise the row is ignored.
                if (index.get(mapEdges[i][6]) != null &&
                    index.get(mapEdges[i][7]) != null)
                {
                    graphPad.addEdge(mapEdges[i][0],
                                     new Point(StringUtil.parseInt(mapEdges[i][
                            2]),
                                               StringUtil.parseInt(mapEdges[i][
                            3])),
                                     new Point(StringUtil.parseInt(mapEdges[i][
                            4]),
                                               StringUtil.parseInt(mapEdges[i][
                            5])),
                                     getCenterPort(index.get(mapEdges[i][6])),
                                     getCenterPort(index.get(mapEdges[i][7])));

                }
            }
            else
            {
                if (index.get(mapEdges[i][6]) != null &&
                    index.get(mapEdges[i][7]) != null)
                {
                    graphPad.addLine(mapEdges[i][0],
                                     new Point(StringUtil.parseInt(mapEdges[i][
                            2]),
                                               StringUtil.parseInt(mapEdges[i][
                            3])),
                                     new Point(StringUtil.parseInt(mapEdges[i][
                            4]),
                                               StringUtil.parseInt(mapEdges[i][
                            5])),
                                     getCenterPort(index.get(mapEdges[i][6])),
                                     getCenterPort(index.get(mapEdges[i][7])));
                }
            }
        }

        // Selects the vertex of the first node row; if that row was skipped, index has no entry
        // for it and null is passed.
        if (mapNodes.length > 0)
        {
            graphPad.getCurrentDocument().getGraph().setSelectionCell(
                    index.get(mapNodes[0][0]));
        }

    }

    /**
     * save
     */
    public void save()
    {
        // Only vertices recorded by the last refresh are saved; nodes is sized to that count and
        // filled in key iteration order.
        Set keys = index.keySet();
        Iterator itr = keys.iterator();
        String[][] nodes = new String[keys.size()][];
        DefaultGraphCell cell = null;
        Object key = null;
        int j = 0;
        Map attr = null;
        while (itr.hasNext())
        {
            key = itr.next();
            cell = (DefaultGraphCell) index.get(key);
            attr = cell.getAttributes();
            String[] nodedata = new String[7];
            nodedata[0] = cell.toString();
            // The type flag mirrors the icon row read by refresh: "0" for Network entities and "1"
            // for anything else.
            nodedata[1] = ( (Entity) cell.getUserObject()).getType().equals(
                    "Network") ? "0" : "1";
            // Column [2] is always written as "0", and refresh does not read it.
            nodedata[2] = "0";
            Rectangle rect = GraphConstants.getBounds(attr);
            // Bounds come from double getters, so a rectangle at x 10 is stored as "10.0".
            nodedata[3] = "" + rect.getX();
            nodedata[4] = "" + rect.getY();
            nodedata[5] = "" + rect.getWidth();
            nodedata[6] = "" + rect.getHeight();
            nodes[j++] = nodedata;
        }

        Object[] cells = graphPad.getCurrentGraph().getAll();
        List edges = new ArrayList();

        for (int i = 0; i < cells.length; i++)
        {
            if (cells[i] instanceof DefaultEdge)
            {
                DefaultEdge edge = (DefaultEdge) cells[i];
                attr = edge.getAttributes();
                String[] edgedata = new String[8];
                edgedata[0] = "" + edge.getUserObject().toString();
                // Simple routing is saved as "0" and any other routing as "1", the same flag
                // refresh uses to choose addEdge or addLine.
                edgedata[1] = GraphConstants.getRouting(attr) ==
                    GraphConstants.ROUTING_SIMPLE ? "0" : "1";
                List points = GraphConstants.getPoints(attr);
                // Reads only the first two points; an edge with fewer makes get throw
                // IndexOutOfBoundsException.
                Point p0 = (Point) points.get(0);
                Point p1 = (Point) points.get(1);

                edgedata[2] = p0.getX() + "";
                edgedata[3] = p0.getY() + "";
                edgedata[4] = p1.getX() + "";
                edgedata[5] = p1.getY() + "";
                DefaultGraphCell source = (DefaultGraphCell) edge.getSource();
                DefaultGraphCell target = (DefaultGraphCell) edge.getTarget();
                // Edge ends are ports, and the label of each port's parent vertex is written as
                // the node key that refresh looks up in index.
                edgedata[6] = (source != null ? source.getParent().toString() :
                               "");
                edgedata[7] = (target != null ? target.getParent().toString() :
                               "");
                // Only Save the links both ends of which are existed
                if (source != null && target != null)
                {
                    edges.add(edgedata);
                }
            }
        }

        HashMap request = new HashMap();
        // Requires network from an earlier refresh; if refresh never found one, this throws
        // NullPointerException.
        request.put("MAPNAME", network.getName());
        request.put("IMAGENAME", image);
        request.put("MAPNODE", nodes);
        request.put("MAPEDGE", (String[][])edges.toArray(new String[0][]));

        HashMap response = null;
        try
        {
        	response = actionServlet.execute(
   					 "tw.com.altabex.server.servlet.actions.TopologyUpdAction",
   					 request);
        }
        catch (RemoteException ex)
        {
            ex.printStackTrace();
            // The failure is logged and shown in an error dialog; the response of a successful
            // call is not examined.
            JOptionPane.showMessageDialog(this, "Fail to save the topology!\nError Status : " +
                                          ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * setImage
     *
     * @param image String
     */
    public void setImage(String image)
    {
        // Changes only the name sent by the next save; the displayed background is not reloaded.
        this.image = image;
    }

    /**
     * validate
     */
    public void validate()
    {
        super.validate();
    }
}
