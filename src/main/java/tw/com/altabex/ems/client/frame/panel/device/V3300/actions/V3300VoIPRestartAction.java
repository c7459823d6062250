/*
 * Asks the user to confirm, then sends one SNMP set through the shared ActionServlet that writes
 * "1" to applyVoipEnable in ALTABEX-V3300-MIB on the invoking panel's device, using its IP, write
 * community and SNMP port. The result is shown in a message dialog, and nothing is sent when the
 * user declines.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3300.actions;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.JOptionPane;

import tw.com.altabex.ems.client.frame.panel.device.V3300DeviceStatusPanel;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.menu.InvokeAction;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.util.StringUtil;

public class V3300VoIPRestartAction extends InvokeAction 
{
  ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();

  public void actionPerformed(ActionEvent e) 
  {
    V3300DeviceStatusPanel objectPanel = (V3300DeviceStatusPanel) this.getInvoker();


    // find the enclosing Frame to own the dialog
    Container parent = objectPanel.getParent();
    // Walks up the container chain to the nearest Frame. If there is none, parent ends as null and
    // the confirm dialog has no owner.
    while (parent != null && !(parent instanceof Frame))
    {
      parent = parent.getParent();
    }


    int chosedValue = JOptionPane.showConfirmDialog((Frame)parent, "Are you sure to Restart VoIP" , "ReStart VoIP", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

    if ( chosedValue == JOptionPane.YES_OPTION)
    {
      HashMap request = new HashMap();
      HashMap response = null;

      request.put("IP", objectPanel.getDevice().getIP());
      request.put("WRITE_COMMUNITY", objectPanel.getDevice().getWriteCommunity());
      request.put("SNMP_PORT", objectPanel.getDevice().getSnmpPort());
      request.put("MIB_NAME", "ALTABEX-V3300-MIB");
      request.put("SCALAR_GROUP_NAME", "");
      // SCALAR_NAME and SCALAR_VALUE are parallel arrays, so index 0 of each forms the single
      // name/value pair set here.
      request.put("SCALAR_NAME", new String[] {"applyVoipEnable"});
      request.put("SCALAR_VALUE", new String[] {"1"});
      try
      {
        response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpScalarSetRequestAction", request);
        // An SNMP_ERROR of "TRUE" is rethrown as SnmpTimeOutException, so it shares the error
        // dialog below with the timeout path.
        if ( response.get("SNMP_ERROR").equals("TRUE"))
        {
          throw new SnmpTimeOutException();
        }
        String snmpSetErrorStatus = (String) response.get("SNMP_SET_ERROR_STATUS");
        String snmpSetErrorStatusText = (String) response.get("SNMP_SET_ERROR_STATUS_TEXT");
        // A parsed error status above zero means the agent rejected the set, and its text is
        // shown. Zero counts as success.
        if ( StringUtil.parseInt( snmpSetErrorStatus) > 0)
        {
          JOptionPane.showMessageDialog(null ,"VoIP restart fail\nError Status :" + snmpSetErrorStatusText, "Warning",JOptionPane.WARNING_MESSAGE);
        }
        else
        {
          JOptionPane.showMessageDialog(null ,"VoIP Restart successfully!", "Information",JOptionPane.INFORMATION_MESSAGE);
        }
      }
      catch(RemoteException ex)
      {
        JOptionPane.showMessageDialog(null, "VoIP restart fail\nError Status : "+ex.getMessage(),"Error",
                                      JOptionPane.ERROR_MESSAGE);

      }
      catch(SnmpTimeOutException ex)
      {
        JOptionPane.showMessageDialog(null, "VoIP restart fail\nError Status : "+ex.getMessage(),"Error",
                                      JOptionPane.ERROR_MESSAGE);
      }
    }
  }
}
