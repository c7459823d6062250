/*
 * Overrides getters of StatisticTableRatioPanel with fixed values: the WanStatisticTableAction
 * server action, the file names WanTxPacket and WanRxPacket, row indexes 1 to 4, the InstantRate
 * table, the Packet type and a non-scalar layout. Each getter returns a constant, and the array
 * getters build a new array on every call.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300;

import tw.com.altabex.ems.client.kernal.Device;

public class WanStatisticTableRatioPanel extends StatisticTableRatioPanel {

    public WanStatisticTableRatioPanel(Device device) {
        super(device);
    }

    public WanStatisticTableRatioPanel() {
    }

    @Override
    public String getActionName() {
        return "WanStatisticTableAction";
    }

    @Override
    public String[] getFileNames() {
        return new String[]{"WanTxPacket", "WanRxPacket"};
    }

    @Override
    public String[] getIndex() {
        return new String[]{"1", "2", "3", "4"};
    }

    @Override
    public String getPanelNames() {
        return "WanStatisticTableRatioPanel";
    }

    @Override
    public String getSnmpTable() {
        return "InstantRate";
    }

    @Override
    public String getType() {
        return "Packet";
    }

    @Override
    public boolean isScalar() {
        return false;
    }
}
