/*
 * Specializes the statistic ratio panel for LAN packet counts: each hook returns a fixed value,
 * giving an action name, two file names, one index, a panel name, a table name, a type and a
 * scalar flag.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import tw.com.altabex.ems.client.kernal.Device;

public class LanStatisticTableRatioPanel extends StatisticTableRatioPanel
{
    public LanStatisticTableRatioPanel(Device device)
    {
        super(device);
    }

    public LanStatisticTableRatioPanel()
    {
    }
    
    public String getActionName()
    {
        return "LanStatisticTableAction";
    }
    
    public String[] getFileNames()
    {
        // A new two-element array is built on every call, so a caller that edits it does not
        // change later results.
        String[] names = { "LanTxPacket", "LanRxPacket" };
        return names;
    }
    
    public String[] getIndex()
    {
        String[] index = { "0" };
        return index;
    }
    
    public String getPanelNames()
    {
        return "LanStatisticTableRatioPanel";
    }
    
    public String getSnmpTable()
    {
        return "InstantRate";
    }
    
    public String getType()
    {
        return "Packet";
    }
    
    public boolean isScalar()
    {
        return true;
    }
}
