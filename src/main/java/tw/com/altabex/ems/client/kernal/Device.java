package tw.com.altabex.ems.client.kernal;

import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.framework.tree.AlarmInfo;

/**
 * <p>Title: EMS</p>
 * <p>Description: IPDSLAM Manage Service </p>
 */

public abstract class  Device implements Cloneable,Entity
{
    /**
     * the display name of the device
     */
    private String displayName;
    private String IP;
    /**
     * the SNMP port.
     */
    private String snmpPort;
    private String readCommunity;
    private String writeCommunity;
    private String snmpVersion;
    /**
     * the device type
     */
    private DeviceType deviceType = new DeviceType();

    /**
     * sysName
     */
    private String sysName;

    /**
     * sysLocation
     */
    private String sysLocation;

    /**
     * Identify
     */
    private String id;

    /**
     * networkid
     */
    private String networkid;

    /**
     * device status
     */
    private Object status;

    /**
     * AlarmInfo,store Alarm Information.
     */
    private AlarmInfo alarmInfo=null;

    /**
     * is Slave or not
     */
    private boolean slave = false;

    /**
     * default mutable tree node
     */
    private  DefaultMutableTreeNode node=null;
    
    /**
     * Self Index to Entity of Parent
     */
    private int index=-1;

    /**
     * props needs at least 13 entries, in the order getDevice produces.
     */
    public Device(String[] props)
    {
        setDevice(props);
        // This node is created once and wraps this device. getNewDefaultMutableTreeNode returns a
        // fresh node on each call.
        node=new DefaultMutableTreeNode(this);
    }

    public Device()
    {
        node=new DefaultMutableTreeNode(this);
    }


    /**
     * A device has no children, so adding, clearing and removing entities have no effect.
     */
    public void addEntity(Entity entity)
    {
    }

    public void clear()
    {

    }

    /**
     * Copies every string field and clones the device type. Those fields, and the type's three
     * fields, must be non-null, or the String copy throws NullPointerException. The shallow copy
     * shares node, status, alarmInfo and index, so the clone's tree node still wraps the original
     * device.
     */
    public Object clone()
    {
        Device obj=null;
        try
        {
            obj = (Device)super.clone();

            obj.displayName = new String(this.displayName);
            obj.IP = new String(this.IP);
            obj.snmpPort = new String(this.snmpPort);
            obj.readCommunity = new String(this.readCommunity);
            obj.writeCommunity = new String(this.writeCommunity);
            obj.snmpVersion = new String(this.snmpVersion);
            obj.deviceType= (DeviceType)this.deviceType.clone();
            obj.sysName = new String(this.sysName);
            obj.sysLocation = new String(this.sysLocation);
            obj.id = new String(this.id);
            obj.networkid = new String(this.networkid);
            obj.slave=this.slave;
            return obj;

        }
        catch(CloneNotSupportedException ex)
        {
            // Reached only if Cloneable were dropped from the class declaration.
            return null;
        }

    }

    public AlarmInfo getAlarmInfo()
    {
        return this.alarmInfo;
    }

    public DefaultMutableTreeNode getDefaultMutableTreeNode()
    {
        return this.node;
    }

    public EntityDefaultProperty getDetailProperty()
    {
        return getProperty();
    }

    /**
     * Layout shared with setDevice(String[]) and the array constructor: 0 display name, 1 IP, 2
     * SNMP port, 3 and 4 read and write community, 5 SNMP version, 6 to 8 type name, type display
     * name and icon, 9 sysName, 10 sysLocation, 11 id, 12 network id. Slave flag, status, alarm
     * info and index are not included.
     */
    public String[] getDevice()
    {
        String[] device=new String[13];
        device[0]=this.displayName;
        device[1]=this.IP;
        device[2]=this.snmpPort;
        device[3]=this.readCommunity;
        device[4]=this.writeCommunity;
        device[5]=this.snmpVersion;
        device[6]=this.deviceType.getName();
        device[7]=this.deviceType.getDisplayname();
        device[8]=this.deviceType.getImageicon();
        device[9]=this.sysName;
        device[10]=this.sysLocation;
        device[11]=this.id;
        device[12]=this.networkid;
        return device;
    }

    /**
     * return device type displayname
     * @return device type display name
     */
    public String getDeviceTypeDisplayName()
    {
      return  this.deviceType.getDisplayname();
    }

    /**
     * return device type name
     * @return String
     */
    public String getDeviceTypeName()
    {
      return  this.deviceType.getName() ;
    }

    /**
     *
     * @return String
     */
    public String getDisplayName()
    {
        return this.displayName;
    }

    public Entity getEntityById(String id)
    {
        // this.id must be non-null. A null argument yields null.
        if((this.id).equals(id))
        {
            return this;
        }
        else
        {
            return null;
        }
    }

    public Entity getEntityByName(String deviceName)
    {
        // displayName must be non-null. Only an exact, case-sensitive match returns this device.
        if((this.displayName).equals(deviceName))
        {
            return this;
        }
        else
        {
            return null;
        }
    }

    /**
     * return IP.
     * @return String
     */
    public String getIP()
    {
        return this.IP;
  }

    public String getId()
    {
        return this.id;
    }

    public String getImageicon()
    {
        return this.deviceType.getImageicon();
    }

    public  int getIndex()
    {
	return this.index;
    }

    public String getName()
    {
        return this.displayName;
    }

    public String getNetworkid()
    {
        return this.networkid;
    }

    public DefaultMutableTreeNode getNewDefaultMutableTreeNode()
    {
        return new DefaultMutableTreeNode(this);

    }

    public DefaultMutableTreeNode getNewDetailDefaultMutableTreeNode()
    {
        return new DefaultMutableTreeNode(this);
    }

    public EntityDefaultProperty getProperty()
    {
        // String.class is looked up once and cached in class$java$lang$String. The property's
        // initial value is the display name.
        EntityDefaultProperty property =  new EntityDefaultProperty(this,
            this.displayName,"", class$java$lang$String == null ?
                         class$java$lang$String = class$("java.lang.String") :
                         class$java$lang$String);
        return property;

    }

    public String getReadCommunity()
    {
        return this.readCommunity;
    }

    public String getSnmpPort()
    {
        return this.snmpPort;
    }

    public String getSnmpVersion()
    {
        return this.snmpVersion;
    }

    public Object getStatus()
    {
      return this.status;
    }

    public String getSysLocation()
    {
        return this.sysLocation;
    }

    public String getSysName()
    {
        return this.sysName;
    }

    /**
     * Always null for a single device.
     */
    public DefaultMutableTreeNode getTreeNetworkNode()
    {
        return null;
    }
    
    public abstract void update();
        
    public abstract void update(String[] device);


    public String getType()
    {
        return "Device";

    }

    /**
     * return WriteCommunity
     * @return String
     */
    public String getWriteCommunity()
    {
        return this.writeCommunity;
    }

    public boolean isSlave()
    {
    	return slave;
    }

    public void removeEntity(String entityName)
    {

    }

    public void removeEntity(Entity entity)
    {

    }

    /**
     * set alarm information
     * @param alarmInfo tw.com.altabex.framework.tree.AlarmInfo
     * @return void
     */
    public void setAlarmInfo(AlarmInfo alarmInfo)
    {
        this.alarmInfo=alarmInfo;
    }

    /**
     * copy all fields from another device
     * @param device the device to copy all fields from
     * @return void
     */
    public void setDevice(Device device)
    {
    	// Strings are shared by reference, but the device type is cloned, so later type changes on
    	// either device stay separate. Alarm info, status, tree node and index are not copied.
    	this.displayName=device.displayName;
        this.IP=device.IP;
        this.snmpPort=device.snmpPort;
        this.readCommunity=device.readCommunity;
        this.writeCommunity=device.writeCommunity;
        this.snmpVersion=device.snmpVersion;
        this.deviceType= (DeviceType)device.deviceType.clone();
        this.sysName=device.sysName;
        this.sysLocation=device.sysLocation;
        this.slave=device.slave;
        this.id=device.id;
        this.networkid=device.networkid;
    }
    
    /**
     * set all device fields from an array
     * @param device the array to parse all fields from
     * @return void
     */
    public void setDevice(String[] device)
    {
        // Order must match getDevice. The existing DeviceType is updated in place rather than
        // replaced.
        this.displayName=device[0];
        this.IP=device[1];
        this.snmpPort=device[2];
        this.readCommunity=device[3];
        this.writeCommunity=device[4];
        this.snmpVersion=device[5];
        this.deviceType.setName(device[6]);
        this.deviceType.setDisplayname(device[7]);
        this.deviceType.setImageicon(device[8]);
        this.sysName=device[9];
        this.sysLocation=device[10];
        this.id=device[11];
        this.networkid=device[12];
    }

    /**
     * Set Device Type Display Name
     * @param deviceTypeDisplayName the type name to be set
     * @return void
     */
    public void setDeviceTypeDisplayName(String deviceTypeDisplayName)
    {
        this.deviceType.setDisplayname(deviceTypeDisplayName);
    }

    /**
     * Set Device Type Name
     * @param deviceTypeName the type name to be set
     * @return void
     */
    public void setDeviceTypeName(String deviceTypeName)
    {
      this.deviceType.setName(deviceTypeName);
    }

    /**
     * Set Device Display Name
     * @param displayName the Device Display Name to be set
     * @return void
     */
    public void setDisplayName(String displayName)
    {
      this.displayName=displayName;
    }

    /**
     * Set the ip
     * @param ip The IP to be set
     * @return void
     */
    public void setIP(String ip)
    {
        this.IP=ip;
    }

    /**
     * Set the id to identify the device
     * @param id the id to be set
     * @return void
     */
    public void setId(String id)
    {
        this.id=id;
    }

    public void setImageicon(String imageicon)
    {
        this.deviceType.setImageicon(imageicon);
    }
    
    public void setIndex(int index)
    {
	this.index=index;
    }

    public void setNetworkid(String networkid)
    {
        this.networkid=networkid;
    }

  /**
   * Set Read Community
   * @param readCommunity  Read Community for snmp
   * @return void
   */
    public void setReadCommunity(String readCommunity)
    {
        this.readCommunity=readCommunity;
    }

    
    public void setSlave(boolean slave)
    {
    	this.slave=slave;
    }


  /**
   * set  snmp Port for snmp
   * @param snmpPort the snmp port to be set
   * @return void
   */

    public void setSnmpPort(String snmpPort)
    {
        this.snmpPort=snmpPort;
    }


  /**
   * set snmp version for snmp
   * @param snmpVersion the snmp version to be set
   * @return void
   */

    public void setSnmpVersion(String snmpVersion)
    {
        this.snmpVersion=snmpVersion;
    }

    public void setStatus(Object status)
    {
      this.status=status;
    }

  /**
   * set sysLocation for device
   * @param sysLocation sysLocation for the device
   * @return void
   */
    public void setSysLocation(String sysLocation)
    {
        this.sysLocation=sysLocation;
    }

    /**
   * set sysName for device
   * @param sysName Name for the device
   * @return void
   */
    public void setSysName(String sysName)
    {
        this.sysName=sysName;
    }

  /**
   * set write Community fo device
   * @param writeCommunity the write Community to be set
   * @return void
   */
    public void setWriteCommunity(String writeCommunity)
    {
        this.writeCommunity=writeCommunity;
    }

    public String toString()
    {
        return this.displayName;
    }

    /**
     * Converts a missing class into the unchecked NoClassDefFoundError, so callers need no checked
     * handler.
     */
    static Class class$(String x0)
    {
        try {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    /**
     * Filled on first use by getProperty.
     */
    static Class class$java$lang$String;

}
