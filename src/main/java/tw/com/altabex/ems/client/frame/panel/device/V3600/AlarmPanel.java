/*
 * Supplies the fixed names that the DevicePropertyPanel template uses for the alarm profile:
 * action, table, panel and message title. checkPortStatus always returns true.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.template.DevicePropertyPanel;

public class AlarmPanel extends DevicePropertyPanel {
   public AlarmPanel(Device dev) {
      super(dev);
   }

   public AlarmPanel() {
   }

   public void actionCustomizer() {
   }

   public boolean checkPortStatus() {
      return true;
   }

   public String getActionName() {
      return "AlarmProfileDataAction";
   }

   public String getMessageTile() {
      return "Alarm profile";
   }

   public String getPanelName() {
      return "AlarmPanel";
   }

   public String getTableName() {
      return "AlarmProfile";
   }

}
