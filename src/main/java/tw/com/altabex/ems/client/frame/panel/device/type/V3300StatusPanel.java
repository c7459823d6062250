/*
 * Draws a device front panel as an image overlaid with 28 LEDs and 9 port icons, and keeps them in
 * step with device status from a background polling thread. jbInit places lED1 alone and the other
 * 27 LEDs in nine three-row panels, lays out all components at fixed XY positions, and fills
 * lEDArray and portArray so status-array positions map to components. startUpdateStatus runs a
 * loop every 5 seconds that gets a String[] of states, either remotely through actionServlet or
 * from a row of the device's shared status table. The loop turns "up", "on" and "off" into LED and
 * port states. stopUpdateStatus ends the loop through the shared statusThread and statusThreadStop
 * fields.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.javabean.LED;
import tw.com.altabex.framework.javabean.Port;
import tw.com.altabex.framework.menu.MenuFactory;

public class V3300StatusPanel extends StatusPanel
{
    V3300DeviceStatusPanel rootPanel = null;
    Device device = null;
    /**
     * The polling loop compares its own thread with this field on every pass, so setting it to
     * null or to a newer thread ends the older loop.
     */
    volatile Thread statusThread = null;
    /**
     * Set to true by stopUpdateStatus and reset to false by startUpdateStatus just before a new
     * thread starts.
     */
    boolean statusThreadStop = false;
    /**
     * Fetched after jbInit in both constructors and used only on the remote-status path, where the
     * device index is -1.
     */
    ActionServlet actionServlet = null;
    XYLayout xYLayout1 = new XYLayout();
    /**
     * Indexed by position in a device status array: index 0 is lED1, and each other index names
     * the LED that status entry drives. jbInit fills it out of order to match the panel layout.
     */
    LED[] lEDArray = new LED[28];
    /**
     * Filled in order, so portArray[k] is port(k+1).
     */
    Port[] portArray = new Port[9];
    GridLayout gridLayout1 = new GridLayout();
    GridLayout gridLayout2 = new GridLayout();
    GridLayout gridLayout3 = new GridLayout();
    GridLayout gridLayout4 = new GridLayout();
    GridLayout gridLayout5 = new GridLayout();
    GridLayout gridLayout6 = new GridLayout();
    GridLayout gridLayout7 = new GridLayout();
    GridLayout gridLayout8 = new GridLayout();
    GridLayout gridLayout9 = new GridLayout();

    /**
     * The overall-state LED: the polling loop turns it on, with shine, when status entry 0 is
     * "up".
     */
    LED lED1 = new LED();
    LED lED2 = new LED();
    LED lED3 = new LED();
    LED lED4 = new LED();
    LED lED6 = new LED();
    LED lED5 = new LED();
    LED lED7 = new LED();
    LED lED8 = new LED();
    LED lED9 = new LED();
    LED lED10 = new LED();
    LED lED11 = new LED();
    LED lED12 = new LED();
    LED lED13 = new LED();
    LED lED14 = new LED();
    LED lED15 = new LED();
    LED lED16 = new LED();
    LED lED17 = new LED();
    LED lED18 = new LED();
    LED lED19 = new LED();
    LED lED20 = new LED();
    LED lED21 = new LED();
    LED lED22 = new LED();
    LED lED23 = new LED();
    LED lED24 = new LED();
    LED lED25 = new LED();
    LED lED26 = new LED();
    LED lED27 = new LED();
    LED lED28 = new LED();
    Port port1 = new Port();
    Port port2 = new Port();
    Port port3 = new Port();
    Port port4 = new Port();
    Port port5 = new Port();
    Port port6 = new Port();
    Port port7 = new Port();
    Port port8 = new Port();
    Port port9 = new Port();

    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel8 = new JPanel();
    JPanel jPanel9 = new JPanel();

    /**
     * rootPanel and device are stored before jbInit because jbInit passes rootPanel to the menu
     * factory. If jbInit throws, the exception is only printed and actionServlet is still fetched.
     */
    public V3300StatusPanel(V3300DeviceStatusPanel rootPanel,Device device)
    {
        try
        {
            this.rootPanel = rootPanel;
            this.device = device;
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        actionServlet = GlobalDataManager.getInstance().getActionServlet();
    }

    /**
     * rootPanel and device stay null here, so jbInit hands a null rootPanel to the menu factory.
     */
    public V3300StatusPanel()
    {
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        actionServlet = GlobalDataManager.getInstance().getActionServlet();
    }

    void jbInit() throws Exception
    {
        // The front-panel image is resolved relative to this class under the
        // ClientConstants.VENDOR path.
        setImageResource(V3300StatusPanel.class.getResource(ClientConstants.VENDOR + "/V3300_FrontEnd.jpg"));
        setPreferredSize(new Dimension(675, 112));
        setToolTipText("V3300");
        this.setLayout(xYLayout1);

        lED1.setPreferredSize(new Dimension(10, 15));
        lED2.setPreferredSize(new Dimension(10, 15));
        lED2.setToolTipText("VPN");
        lED3.setPreferredSize(new Dimension(10, 15));
        lED3.setToolTipText("Firewall");
        lED4.setPreferredSize(new Dimension(10, 15));
        lED4.setToolTipText("QoS");
        lED5.setPreferredSize(new Dimension(10, 15));
        lED6.setPreferredSize(new Dimension(10, 15));
        lED7.setPreferredSize(new Dimension(10, 15));
        lED8.setPreferredSize(new Dimension(10, 15));
        lED9.setPreferredSize(new Dimension(10, 15));
        lED10.setPreferredSize(new Dimension(10, 15));
        lED11.setPreferredSize(new Dimension(10, 15));
        lED12.setPreferredSize(new Dimension(10, 15));
        lED13.setPreferredSize(new Dimension(10, 15));
        lED14.setPreferredSize(new Dimension(10, 15));
        lED15.setPreferredSize(new Dimension(10, 15));
        lED16.setPreferredSize(new Dimension(10, 15));
        lED17.setPreferredSize(new Dimension(10, 15));
        lED18.setPreferredSize(new Dimension(10, 15));
        lED19.setPreferredSize(new Dimension(10, 15));
        lED20.setPreferredSize(new Dimension(10, 15));
        lED21.setPreferredSize(new Dimension(10, 15));
        lED22.setPreferredSize(new Dimension(10, 15));
        lED23.setPreferredSize(new Dimension(10, 15));
        lED24.setPreferredSize(new Dimension(10, 15));
        lED25.setPreferredSize(new Dimension(10, 15));
        lED26.setPreferredSize(new Dimension(10, 15));
        lED27.setPreferredSize(new Dimension(10, 15));
        lED28.setPreferredSize(new Dimension(10, 15));

        // Indexes 0 to 3 go to lED1 to lED4 in order, which are the lone LED and the three LEDs in
        // jPanel1.
        lEDArray[0] = lED1;
        lEDArray[1] = lED2;
        lEDArray[2] = lED3;
        lEDArray[3] = lED4;

        // Each later three-LED panel takes the next lower block of three indexes, in top, bottom,
        // middle order. For example, jPanel2 holds lED5, lED6 and lED7 from top to bottom, which
        // take 25, 27 and 26. jPanel9, the rightmost panel, takes 4, 6 and 5.
        lEDArray[25] = lED5;
        lEDArray[27] = lED6;
        lEDArray[26] = lED7;
        lEDArray[22] = lED8;
        lEDArray[24] = lED9;
        lEDArray[23] = lED10;
        lEDArray[19] = lED11;
        lEDArray[21] = lED12;
        lEDArray[20] = lED13;
        lEDArray[16] = lED14;
        lEDArray[18] = lED15;
        lEDArray[17] = lED16;
        lEDArray[13] = lED17;
        lEDArray[15] = lED18;
        lEDArray[14] = lED19;
        lEDArray[10] = lED20;
        lEDArray[12] = lED21;
        lEDArray[11] = lED22;
        lEDArray[7] = lED23;
        lEDArray[9] = lED24;
        lEDArray[8] = lED25;
        lEDArray[4] = lED26;
        lEDArray[6] = lED27;
        lEDArray[5] = lED28;

        portArray[0] = port1;
        portArray[1] = port2;
        portArray[2] = port3;
        portArray[3] = port4;
        portArray[4] = port5;
        portArray[5] = port6;
        portArray[6] = port7;
        portArray[7] = port8;
        portArray[8] = port9;

        // Three rows with one LED each stacks every LED panel vertically. All nine grids are the
        // same, so the crossed pairing of grids to panels below does not change the result.
        gridLayout1.setRows(3);
        gridLayout2.setRows(3);
        gridLayout3.setRows(3);
        gridLayout4.setRows(3);
        gridLayout5.setRows(3);
        gridLayout6.setRows(3);
        gridLayout7.setRows(3);
        gridLayout8.setRows(3);
        gridLayout9.setRows(3);

        jPanel1.setLayout(gridLayout9);
        jPanel2.setLayout(gridLayout8);
        jPanel3.setLayout(gridLayout7);
        jPanel4.setLayout(gridLayout6);
        jPanel5.setLayout(gridLayout1);
        jPanel6.setLayout(gridLayout2);
        jPanel7.setLayout(gridLayout3);
        jPanel8.setLayout(gridLayout4);
        jPanel9.setLayout(gridLayout5);

        jPanel1.setBackground(new Color(229, 231, 230));
        jPanel1.add(lED2, null);
        jPanel1.add(lED3, null);
        jPanel1.add(lED4, null);
        jPanel2.setBackground(new Color(229, 231, 230));
        jPanel2.add(lED5, null);
        jPanel2.add(lED6, null);
        jPanel2.add(lED7, null);
        jPanel3.setBackground(new Color(229, 231, 230));
        jPanel3.add(lED8, null);
        jPanel3.add(lED9, null);
        jPanel3.add(lED10, null);
        jPanel4.setBackground(new Color(229, 231, 230));
        jPanel4.add(lED11, null);
        jPanel4.add(lED12, null);
        jPanel4.add(lED13, null);
        jPanel5.setBackground(new Color(229, 231, 230));
        jPanel5.add(lED14, null);
        jPanel5.add(lED15, null);
        jPanel5.add(lED16, null);
        jPanel6.setBackground(new Color(229, 231, 230));
        jPanel6.add(lED17, null);
        jPanel6.add(lED18, null);
        jPanel6.add(lED19, null);
        jPanel7.setBackground(new Color(229, 231, 230));
        jPanel7.add(lED20, null);
        jPanel7.add(lED21, null);
        jPanel7.add(lED22, null);
        jPanel8.setBackground(new Color(229, 231, 230));
        jPanel8.add(lED23, null);
        jPanel8.add(lED24, null);
        jPanel8.add(lED25, null);
        jPanel9.setBackground(new Color(229, 231, 230));
        jPanel9.add(lED26, null);
        jPanel9.add(lED27, null);
        jPanel9.add(lED28, null);

        port1.setPreferredSize(new Dimension(36, 32));
        port2.setPreferredSize(new Dimension(36, 32));
        port3.setPreferredSize(new Dimension(36, 32));
        port4.setPreferredSize(new Dimension(36, 32));
        port5.setPreferredSize(new Dimension(36, 32));
        port6.setPreferredSize(new Dimension(36, 32));
        port7.setPreferredSize(new Dimension(36, 32));
        port8.setPreferredSize(new Dimension(36, 32));
        port9.setPreferredSize(new Dimension(36, 32));


        // In XYConstraints(x, y, width, height), -1 leaves that size to the component's preferred
        // size. jPanel3 alone is fixed at 45 high, and every port gets a 40 by 40 box.
        this.add(lED1, new XYConstraints(30, 92, -1, -1));
        this.add(jPanel1, new XYConstraints(60, 62, -1, -1));
        this.add(jPanel2, new XYConstraints(90, 62, -1, -1));
        this.add(jPanel3, new XYConstraints(105, 62, -1, 45));
        this.add(jPanel4, new XYConstraints(120, 62, -1, -1));
        this.add(jPanel5, new XYConstraints(135, 62, -1, -1));
        this.add(jPanel6, new XYConstraints(165, 62, -1, -1));
        this.add(jPanel7, new XYConstraints(180, 62, -1, -1));
        this.add(jPanel8, new XYConstraints(195, 62, -1, -1));
        this.add(jPanel9, new XYConstraints(210, 62, -1, -1));
        // Ports 2 to 5 sit at x=310 to 430 and ports 6 to 9 at x=515 to 635. port1 is added last
        // but placed leftmost at x=237.
        this.add(port2, new XYConstraints(310, 62, 40, 40));
        this.add(port3, new XYConstraints(350, 62, 40, 40));
        this.add(port4, new XYConstraints(390, 62, 40, 40));
        this.add(port5, new XYConstraints(430, 62, 40, 40));
        this.add(port6, new XYConstraints(515, 62, 40, 40));
        this.add(port7, new XYConstraints(555, 62, 40, 40));
        this.add(port8, new XYConstraints(595, 62, 40, 40));
        this.add(port9, new XYConstraints(635, 62, 40, 40));
        this.add(port1, new XYConstraints(237, 62, 40, 40));

        setBackground(new Color(0, 82, 156));

        // The popup menu is built from a vendor XML file with rootPanel as the third argument, so
        // rootPanel must be set before this runs.
        JPopupMenu mainPopupMenu = (JPopupMenu)MenuFactory.getInstance().createMenu(ClientConstants.VENDOR,"V3300MainPopupMenu.xml",rootPanel);
        setPopMenu(mainPopupMenu);
    }

    /**
     * Reads entries 4, 7, …, 25, the same indexes that drive the top LED of each three-LED panel.
     * It writes them to port9 down to port2, so port1 is never set here. A non-null array must
     * have at least 26 entries.
     */
    public void portSetStatus(String[] portStatus)
    {
        if (portStatus != null)
        {
            // Port states are every third entry from index 4, mapped to the ports in reverse order
            for (int i = 0; i < 8; i++)
            {
                // Each port is reset to 0 first, so any value other than "on", including "off",
                // leaves it at 0. For example, i=0 reads portStatus[4] into portArray[8], and i=7
                // reads portStatus[25] into portArray[1].
                portArray[8 - i].setStatus(0);
                if (portStatus[4 + i * 3].equals("on"))
                    portArray[8 - i].setStatus(1);
            }
        }
    }

    public void startUpdateStatus()
    {
        // A live thread means polling is already running. After stopUpdateStatus nulls the field,
        // a new thread can start even while the old one is still finishing its sleep.
        if (statusThread != null && statusThread.isAlive())
            return;

        statusThread = new Thread(new Runnable()
        {

            public void run()
            {
                // Polls every 5 seconds until stopUpdateStatus sets the stop flag or this thread
                // is no longer the panel's polling thread.
                while (!statusThreadStop && Thread.currentThread() == statusThread)
                {
                    // data stays null for a pass where nothing usable came back, and then only the
                    // clearing done in the local branch applies.
                    String[] data = null;
                    // Index -1 means the status is fetched by display name from
                    // DeviceStatusAction. The result is stored on the device and also drives the
                    // ports. A RemoteException is swallowed, so that pass changes nothing and
                    // polling goes on.
                    if (device.getIndex() == -1)
                    {
                        HashMap paramMap = new HashMap();
                        HashMap returnMap = null;
                        paramMap.put("DEVICE_NAME", device.getDisplayName());
                        try
                        {
                            returnMap = actionServlet.execute("tw.com.altabex.server.servlet.actions.DeviceStatusAction",
                                                              paramMap);
                            String[] resultData = (String[])returnMap.get("DEVICE_STATUS");
                            device.setStatus(resultData);
                            data = resultData;

                            portSetStatus(resultData);
                        }
                        catch (RemoteException ex)
                        {
                        }
                    }
                    else
                    {
                        // Otherwise the device holds a shared table: mStatus[0][0] is the overall
                        // state, and row index+1 belongs to this device, so index 0 reads
                        // mStatus[1]. When the table is null or not "up", every LED and port is
                        // cleared.
                        String[][] mStatus = (String[][])device.getStatus();
                        if (mStatus == null || !mStatus[0][0].equals("up"))
                        {
                            lED1.setStatus(LED.OFF);
                            for (int i = 1; i < lEDArray.length; i++)
                            {
                                lEDArray[i].setLight(LED.COLOR_DEFAULT);
                                lEDArray[i].setStatus(LED.OFF);
                            }

                            for (int i = 0; i < portArray.length; i++)
                                portArray[i].setStatus(0);
                        }
                        else
                            data = mStatus[device.getIndex() + 1];

                    }
                    // Only this path updates LEDs from data. In the table path the ports are
                    // cleared but never turned on, because portSetStatus is called only for remote
                    // results.
                    if (data != null)
                    {
                        if (data[0].equals("up"))
                        {
                            // Shine is turned on only when lED1 changes to ON, not on every pass
                            // while it stays up.
                            if (lED1.getStatus() != LED.ON)
                            {
                                lED1.setStatus(LED.ON);
                                lED1.setShine(true);
                            }

                            // Entry i drives lEDArray[i], so data may hold at most 28 entries.
                            // Values other than "on" and "off" leave that LED as it was.
                            for (int i = 1; i < data.length; i++)
                                if (data[i].equals("on"))
                                {
                                    lEDArray[i].setLight(LED.COLOR_NORMAL);
                                    lEDArray[i].setStatus(LED.ON);
                                }
                                else if (data[i].equals("off"))
                                {
                                    lEDArray[i].setLight(LED.COLOR_DEFAULT);
                                    lEDArray[i].setStatus(LED.OFF);
                                }
                        }
                        else
                        {
                            lED1.setStatus(LED.OFF);
                            // Only LEDs up to data.length-1 are cleared here, while all ports are
                            // reset.
                            for (int i = 1; i < data.length; i++)
                            {
                                lEDArray[i].setLight(LED.COLOR_DEFAULT);
                                lEDArray[i].setStatus(LED.OFF);
                            }

                            for (int i = 0; i < portArray.length; i++)
                                portArray[i].setStatus(0);
                        }
                    }

                    try
                    {
                        // An interrupt from stopUpdateStatus cuts the sleep short, and the loop
                        // condition then ends the loop.
                        Thread.currentThread().sleep(5000);
                    }
                    catch (InterruptedException ex)
                    {
                    }
                }
            }
        });

        statusThreadStop = false;
        statusThread.start();
    }

    /**
     * Acts only once per running thread. It interrupts the sleep, sets the flag, and drops the
     * reference so the loop's identity check fails. Only lED1 is switched off, and the other LEDs
     * keep their last state. A pass already past its loop check may still apply updates after this
     * returns.
     */
    public void stopUpdateStatus()
    {
        if (statusThread != null && !statusThreadStop)
        {
            statusThread.interrupt();
            statusThreadStop = true;
            statusThread = null;
            lED1.setStatus(LED.OFF);
        }
    }


}
