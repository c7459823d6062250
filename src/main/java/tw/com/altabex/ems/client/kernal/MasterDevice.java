/*
 * A master device owns one control device and seven slave devices, and passes status changes,
 * updates and detail views down to them. update(String[]) fills the master from a data row, then
 * fills the control device and every slave from that same row. After each slave is filled,
 * setSlave marks it as slave number i with its own communities, display name and type. update()
 * without data first resets each slave's communities and display name to the master's, then calls
 * setSlave. This reset is needed because setSlave appends to whatever values the slave already
 * holds.
 */
package tw.com.altabex.ems.client.kernal;

import javax.swing.tree.DefaultMutableTreeNode;

public class MasterDevice extends Device
{
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int activeIndex = 0;

    private Device controlDevice = null;

    /**
     * The array has a fixed size of seven, and position i becomes the slave's index and the digit
     * in its suffixes. For example, slave 3 with community "abc" and name "M1" becomes "abc_03"
     * and "M1-Slave03".
     */
    private Device[] slaveDevices = new Device[7];

    public MasterDevice(String[] data)
    {
        // The children must exist before update(data) runs, because update loops over all of them.
        this.controlDevice = new ControlDevice(this);
        for (int i = 0; i < this.slaveDevices.length; i++)
        {
            this.slaveDevices[i] = new SlaveDevice(this);
        }
        update(data);
    }

    public MasterDevice()
    {
        this.controlDevice = new ControlDevice(this);
        for (int i = 0; i < this.slaveDevices.length; i++)
        {
            // Unlike the data constructor, these slaves get no parent reference, and no update is
            // run, so every field keeps its default until update is called.
            this.slaveDevices[i] = new SlaveDevice();
        }
    }

    public int getActiveIndex()
    {
        return this.activeIndex;
    }

    public Device getControlDevice()
    {
        return this.controlDevice;
    }

    public EntityDefaultProperty getDetailProperty()
    {
        // The detail tree lists only the slaves; the control device is left out.
        EntityDefaultProperty detail = new EntityDefaultProperty(this, getDisplayName(), "", String.class);
        for (int i = 0; i < this.slaveDevices.length; i++)
        {
            detail.addChild(((Entity) this.slaveDevices[i]).getDetailProperty());
        }
        return detail;
    }

    public DefaultMutableTreeNode getNewDetailDefaultMutableTreeNode()
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(this);
        for (int i = 0; i < this.slaveDevices.length; i++)
        {
            node.add(this.slaveDevices[i].getNewDetailDefaultMutableTreeNode());
        }
        return node;
    }

    public Device getSlaveDevice(int index)
    {
        return this.slaveDevices[index];
    }

    public void setActiveIndex(int activeIndex)
    {
        this.activeIndex = activeIndex;
    }

    /**
     * Appends rather than replaces, so calling this twice on the same slave doubles the suffix;
     * each caller sets the base values first.
     */
    private void setSlave(int i)
    {
        this.slaveDevices[i].setReadCommunity(this.slaveDevices[i].getReadCommunity() + "_0" + i);
        this.slaveDevices[i].setWriteCommunity(this.slaveDevices[i].getWriteCommunity() + "_0" + i);

        this.slaveDevices[i].setDisplayName(this.slaveDevices[i].getDisplayName() + "-Slave0" + i);

        this.slaveDevices[i].setDeviceTypeName("V3600");
        this.slaveDevices[i].setDeviceTypeDisplayName("DSL");

        this.slaveDevices[i].setSlave(true);

        this.slaveDevices[i].setIndex(i);
    }

    public void setStatus(Object status)
    {
        super.setStatus(status);

        this.controlDevice.setStatus(status);
        for (int i = 0; i < this.slaveDevices.length; i++)
        {
            this.slaveDevices[i].setStatus(status);
        }
    }

    public void update(String[] data)
    {
        // The master's own fields are set before its children are updated, so the children are
        // filled after the master.
        setDevice(data);
        this.controlDevice.update(data);
        for (int i = 0; i < this.slaveDevices.length; i++)
        {
            this.slaveDevices[i].update(data);

            setSlave(i);
        }
    }

    public void update()
    {
        this.controlDevice.update();
        for (int i = 0; i < this.slaveDevices.length; i++)
        {
            // SlaveDevice.update() changes nothing, so the slave's base values are first reset
            // from the master's before setSlave adds its suffix once.
            this.slaveDevices[i].update();

            this.slaveDevices[i].setReadCommunity(getReadCommunity());
            this.slaveDevices[i].setWriteCommunity(getWriteCommunity());
            this.slaveDevices[i].setDisplayName(getDisplayName());

            setSlave(i);
        }
    }
}
