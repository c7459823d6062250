/*
 * Shows a multi-unit device as a toolbar of seven toggle buttons (master plus six slaves) above a
 * desktop pane. Each button shows its own inner frame, created the first time that unit is chosen.
 * A background thread started by startUpdateStatus calls getStatus every 5 seconds. getStatus
 * fetches the server's status table, stores it on the device and enables only the buttons whose
 * unit reports up and dsl. panelInit must run after the panel sits in a frame or document, because
 * it registers the callback adapter that starts and stops polling.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.xml.rpc.ServiceException;

import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.frame.DeviceInnerInternalFrame;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.MasterDevice;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.client.ActionServletServiceLocator;

public class V3600ADeviceStatusPanel extends JPanel implements DeviceStatusPanel {

  /**
   * Seven cached clones of the device, filled one index at a time by getChildDevice.
   */
  Device[] childDevice = null;
  JToggleButton[] buttons = null;
  private Device device = null;
  ActionServlet actionServlet = null;
  BorderLayout borderLayout1 = new BorderLayout();
  JDesktopPane desktop = new JDesktopPane();
  JToolBar jToolBar1 = new JToolBar();
  JToggleButton master = new JToggleButton();
  JToggleButton slave1 = new JToggleButton();
  JToggleButton slave2 = new JToggleButton();
  JToggleButton slave3 = new JToggleButton();
  JToggleButton slave4 = new JToggleButton();
  JToggleButton slave5 = new JToggleButton();
  JToggleButton slave6 = new JToggleButton();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Index 0 holds the master frame and indexes 1 to 6 hold the slave frames. showFrame fills each
   * slot on first use, and the root-frame adapter disposes the non-null slots on close.
   */
  DefaultInternalFrame[] innerFrames = new DefaultInternalFrame[7];
  ButtonGroup buttonGroup1 = new ButtonGroup();
  /**
   * The polling loop runs only while this still refers to its own thread. Clearing or replacing it
   * therefore ends the old thread after its current sleep.
   */
  volatile Thread statusThread = null;
  boolean statusThreadStop = false;

  /**
   * The device is taken from global client data under CURRENT_DEVICE. If jbInit fails, the
   * exception is only printed.
   */
  public V3600ADeviceStatusPanel() {
    this.device = (Device)GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
    this.childDevice = new Device[7];
    this.buttons = new JToggleButton[7];

    try {
      jbInit();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The global lookup runs first, but the passed device replaces it before jbInit.
   */
  public V3600ADeviceStatusPanel(Device device) {
    this.device = (Device)GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
    this.childDevice = new Device[7];
    this.buttons = new JToggleButton[7];

    try {
      this.device = device;
      jbInit();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * Clones the device on the first request for an index and caches the clone for later calls.
   * Index 0 becomes the master: its type is V3600M and "-Master" is added to its name. Any other
   * index becomes a slave. For example, index 3 turns community "abc" into "abc_03" and name "X"
   * into "X-Slave03". Indexes outside 0 to 6 throw ArrayIndexOutOfBoundsException.
   */
  Device getChildDevice(int index) {
    if (this.childDevice[index] == null) {
      this.childDevice[index] = (Device) this.device.clone();
      if (index != 0) {
        this.childDevice[index].setReadCommunity(this.childDevice[index].
            getReadCommunity() + "_0" + index);
        this.childDevice[index].setWriteCommunity(this.childDevice[index].
            getWriteCommunity() + "_0" + index);
        this.childDevice[index].setDisplayName(this.childDevice[index].
                                               getDisplayName() +
                                               "-Slave0" + index);
        this.childDevice[index].setDeviceTypeName("V3600");
        this.childDevice[index].setDeviceTypeDisplayName("DSL");

        this.childDevice[index].setSlave(true);
      }
      else {
        this.childDevice[index].setDeviceTypeName("V3600M");
        this.childDevice[index].setDeviceTypeDisplayName("DSL");
        this.childDevice[index].setDisplayName(this.childDevice[index].
                                               getDisplayName() + "-Master");
      }
    }
    return this.childDevice[index];
  }

  /**
   * Row 0 column 0 of the table is the overall state. Row i+7 belongs to button i-1, so i=1 reads
   * row 8 for the master and i=7 reads row 14 for slave6. A button is enabled only if its row
   * reads "up" and "dsl".
   */
  public void getStatus() {
    java.util.HashMap requestAttribute = new java.util.HashMap();
    java.util.HashMap result = null;
    requestAttribute.put("DEVICE_NAME", this.device.getDisplayName());
    try {
      result = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.DeviceStatusAction",
                                          requestAttribute);
      String[][] status = (String[][]) result.get("DEVICE_STATUS");
      // The table is stored on the device even when it is null.
      device.setStatus(status);
      if (status != null) {
        if (status[0][0].equals("up")) {
          for (int i = 1; i <= 7; i++) {
            if (status[i + 7][0].equals("up") &&
                status[i + 7][1].equals("dsl")) {
              this.buttons[i - 1].setEnabled(true);
            }
            else {
              this.buttons[i - 1].setEnabled(false);
            }
          }
        }
        else {
          for (int i = 1; i <= 7; i++) {
            this.buttons[i - 1].setEnabled(false);
          }
        }
      }
      else {
        for (int i = 1; i <= 7; i++) {
          this.buttons[i - 1].setEnabled(false);
        }
      }
    }
    catch (RemoteException be) {
    }
  }

  /**
   * Adds all seven buttons to one ButtonGroup, so only one can be selected at a time, and puts the
   * desktop inside the scroll pane.
   */
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setPreferredSize(new Dimension(675, 525));
    master.setText("master");
    master.addActionListener(new
                             V3600ADeviceStatusPanel_master_actionAdapter(this));
    slave1.setText("slave1");
    slave1.addActionListener(new
                             V3600ADeviceStatusPanel_slave1_actionAdapter(this));
    slave2.setText("slave2");
    slave2.addActionListener(new
                             V3600ADeviceStatusPanel_slave2_actionAdapter(this));
    slave3.setText("slave3");
    slave3.addActionListener(new
                             V3600ADeviceStatusPanel_slave3_actionAdapter(this));
    slave4.setText("slave4");
    slave4.addActionListener(new
                             V3600ADeviceStatusPanel_slave4_actionAdapter(this));
    slave5.setText("slave5");
    slave5.addActionListener(new
                             V3600ADeviceStatusPanel_slave5_actionAdapter(this));
    slave6.setText("slave6");
    slave6.addActionListener(new
                             V3600ADeviceStatusPanel_slave6_actionAdapter(this));
    this.add(jToolBar1, BorderLayout.NORTH);
    jToolBar1.add(master, null);
    jToolBar1.add(slave1, null);
    jToolBar1.add(slave2, null);
    jToolBar1.add(slave3, null);
    jToolBar1.add(slave4, null);
    jToolBar1.add(slave5, null);
    jToolBar1.add(slave6, null);
    this.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(desktop);
    buttonGroup1.add(master);
    buttonGroup1.add(slave1);
    buttonGroup1.add(slave2);
    buttonGroup1.add(slave3);
    buttonGroup1.add(slave4);
    buttonGroup1.add(slave5);
    buttonGroup1.add(slave6);

    // If the locator throws ServiceException, actionServlet keeps its null value.
    try {
      this.actionServlet = new ActionServletServiceLocator(ClientConstants.
          SERVER, ClientConstants.SERVER_PORT).getActionServlet();
    }
    catch (ServiceException ex1) {
    }
    // The order of this array must match the showFrame indexes and the status rows read in
    // getStatus.
    this.buttons[0] = master;
    this.buttons[1] = slave1;
    this.buttons[2] = slave2;
    this.buttons[3] = slave3;
    this.buttons[4] = slave4;
    this.buttons[5] = slave5;
    this.buttons[6] = slave6;

    // Every button starts disabled until the first getStatus enables some of them.
    for (int i = 0; i < this.buttons.length; i++) {
      this.buttons[i].setEnabled(false);
    }
  }

  void master_actionPerformed(ActionEvent e) {
    showFrame(0);
  }

  /**
   * Inside an internal frame, the frame is grown by 25 by 65 pixels. Otherwise the document
   * component is looked up in global data, keyed by the parent component. Both paths then register
   * the callback adapter, fetch status once and show the frame at the device's active index. Both
   * paths also cast the device to MasterDevice.
   */
  public void panelInit() throws Exception {
    if(getRootPane()!=null){
      DefaultInternalFrame root = (DefaultInternalFrame)getRootPane().getParent();
      root.setBounds(0, 0, (int)root.getSize().getWidth()+25, (int)root.getSize().getHeight() + 65);
      root.addCallBackListener(new
                               V3600ADeviceStatusPanel_rootFrame_actionAdapter(this));
      getStatus();
      showFrame(((MasterDevice) this.device).getActiveIndex());
    }
    else{
      EMSDocumentComponent document = (EMSDocumentComponent)GlobalDataManager.getInstance().getClientData(this.getParent());
      document.addCallBackListener(new
          V3600ADeviceStatusPanel_rootFrame_actionAdapter(this));
          getStatus();
      showFrame(((MasterDevice) this.device).getActiveIndex());

    }
  }

  /**
   * Sends the device name and the given flag to the active-view server action. Callers pass "TRUE"
   * or "FALSE". The result is ignored, and a RemoteException is swallowed.
   */
  public void setActiveView(String activeView) {
    java.util.HashMap requestAttribute = new java.util.HashMap();
    java.util.HashMap result = null;
    requestAttribute.put("DEVICE_NAME", this.device.getDisplayName());

    requestAttribute.put("ACTIVE_VIEW", activeView);
    try {
      result = this.actionServlet.execute("tw.com.altabex.server.servlet.actions.DeviceActiveViewAction",
                                          requestAttribute);
    }
    catch (RemoteException ex) {
    }
  }


  /**
   * Index 0 uses the master's control device and any other index uses that slave device. Each
   * frame is added to the desktop only once.
   */
  public void showFrame(int index) {
    if (this.innerFrames[index] == null) {
      MasterDevice dev = (MasterDevice) this.device;
      if (index == 0) {
        this.innerFrames[index] = new
            DeviceInnerInternalFrame(dev.getControlDevice());
      }
      else {
        this.innerFrames[index] = new
            DeviceInnerInternalFrame(dev.getSlaveDevice(index));
      }
      desktop.add(this.innerFrames[index]);
    }

    // A newly shown frame takes the size of the selected frame, so switching units keeps the view
    // size. The old frame is then deactivated.
    JInternalFrame oldFrame = desktop.getSelectedFrame();

    if (oldFrame != null) {
      this.innerFrames[index].setBounds(0, 0,
                                        (int)oldFrame.getSize().
                                        getWidth(),
                                        (int)oldFrame.getSize().
                                        getHeight());
      desktop.getDesktopManager().deactivateFrame(oldFrame);
      try {
        oldFrame.setSelected(false);
      }
      catch (java.beans.PropertyVetoException ex) {
      }
    }
    else {
      // With no selected frame, the frame is only moved to the origin and keeps its current size.
      this.innerFrames[index].setBounds(0, 0,
                                        (int)this.innerFrames[index].getSize().
                                        getWidth(),
                                        (int)this.innerFrames[index].getSize().
                                        getHeight());
    }

    this.innerFrames[index].setVisible(true);
    desktop.getDesktopManager().activateFrame(this.innerFrames[index]);
    desktop.setSelectedFrame(this.innerFrames[index]);
    // A vetoed selection or de-iconify is ignored, so the frame may stay unselected.
    try {
      this.innerFrames[index].setSelected(true);
      this.innerFrames[index].setIcon(false);
    }
    catch (java.beans.PropertyVetoException ex1) {
    }

  }

  /**
   * The slave handlers each show the frame whose index matches their button number.
   */
  void slave1_actionPerformed(ActionEvent e) {
    showFrame(1);
  }

  void slave2_actionPerformed(ActionEvent e) {
    showFrame(2);
  }

  void slave3_actionPerformed(ActionEvent e) {
    showFrame(3);
  }

  void slave4_actionPerformed(ActionEvent e) {
    showFrame(4);
  }

  void slave5_actionPerformed(ActionEvent e) {
    showFrame(5);
  }

  void slave6_actionPerformed(ActionEvent e) {
    showFrame(6);
  }

  /**
   * Returns early while a live poller exists, so repeated activation never starts a second thread.
   */
  public void startUpdateStatus() {
    if(statusThread!=null && statusThread.isAlive())
      return;
    this.statusThread = new Thread(new Runnable() {
      public void run() {
        while(!statusThreadStop && statusThread == Thread.currentThread()){
          getStatus();
          try{
            // An interrupt from stopUpdateStatus cuts this sleep short. The loop condition then
            // sees the stop flag or the cleared thread and exits.
            Thread.currentThread().sleep(5000);
          }
          catch(InterruptedException ex){}
        }
      }
    });
    // The flag is reset before start so that an earlier stop does not end the new thread at once.
    this.statusThreadStop=false;
    this.statusThread.start();
  }

  /**
   * A second call does nothing, because the flag is already set and the thread reference is null.
   */
  public void stopUpdateStatus(){
    if((this.statusThread != null) && !this.statusThreadStop){
      this.statusThread.interrupt();
      statusThreadStop=true;
      statusThread = null;
    }
  }
}
