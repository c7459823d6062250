/*
 * Property panel for the ATM traffic profile table, with the template's names supplied here. After
 * each status refresh or reset it also rebuilds the editor of property 1. The editor's choices
 * come from a ScheduleProfileQryAction request, and a single "SPPROFILE" entry is used when that
 * request yields nothing.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.jidesoft.grid.EditorContext;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.DevicePropertyPanel;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.propertytable.MultiDefaultProperty;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;

public class AtmTrafficProfilePanel extends DevicePropertyPanel {
  public AtmTrafficProfilePanel(Device dev) {
    super(dev, false);
  }

  public AtmTrafficProfilePanel() {
  }

  public void actionCustomizer() {
  }

  public boolean checkPortStatus() {
    return true;
  }

  public String getActionName() {
    return "AtmTrafficProfileDataAction";
  }

  public String getMessageTile() {
    return "Atm Traffic profile";
  }

  public String getPanelName() {
    return "AtmTrafficProfilePanel";
  }

  public String getTableName() {
    return "AtmTrafficProfile";
  }


  /**
   * The template's refresh runs first and the editor of property 1 is rebuilt afterwards, so the
   * refresh cannot overwrite the fetched choices. resetStatus follows the same order.
   */
  protected void refreshStatus() {
    super.refreshStatus();
    setTrafficProfile();
  }


  /**
   * Stops any edit in progress before replacing the editor context of original property 1 with one
   * named by an empty string.
   */
  public void resetModel() {
    table.editingStopped(null);
    PropertyTableFactory.getInstance();
    List properties = PropertyTableFactory.getOriginalProperty(table);
    MultiDefaultProperty property = (MultiDefaultProperty)properties.get(1);
    property.getCellEditor();
    property.setEditorContext(new EditorContext(""));
  }


  public void resetStatus() {
    super.resetStatus();
    setTrafficProfile();
  }

  
  /**
   * On a RemoteException the response stays the empty map created above, so resultSet is null and
   * the "SPPROFILE" fallback is used. For example, a response of {"P1","P2"} gives the combo those
   * two choices.
   */
  private void setTrafficProfile() {
    MultiDefaultProperty p = (MultiDefaultProperty)getProperty(1);
    
    HashMap response = new HashMap();
    HashMap request  = new HashMap();
    
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
    
    request.put("IP", this.device.getIP());
    request.put("READ_COMMUNITY", this.device.getReadCommunity());
    request.put("SNMP_PORT", this.device.getSnmpPort());
    
    try {
      response = actionServlet.execute("tw.com.altabex.server.servlet.actions.ScheduleProfileQryAction", request);
    }
    catch (RemoteException ex) {}

    
    String[]   resultSet  = (String[])response.get("SNMP_RESPONSE");
    
    // Fall back to a single default profile when the device returns none
    if (resultSet != null && resultSet.length > 0)
      p.setEditorContext(new EditorContext("UnEditorableGenericComboBox", resultSet));
    else
      p.setEditorContext(new EditorContext("UnEditorableGenericComboBox", new String[] { "SPPROFILE"}));
}

}
