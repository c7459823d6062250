/*
 * Forwards each callback event to DeviceMainPanel.switchDevicePanel, using the event's action
 * command as the target card name and passing the event along for its parameters; events without a
 * command are ignored.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class DeviceMainPanel_SwitchDevicePanel_actionAdapter implements CallBackListener {
    DeviceMainPanel adaptee;

    DeviceMainPanel_SwitchDevicePanel_actionAdapter(DeviceMainPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void callBackPerformed(CallBackEvent e) {
        /* Get Action Command - to change panels */
        String activePanel = e.getActionCommand();

        if (activePanel != null) {
            /* if active panel exists */
            adaptee.switchDevicePanel(activePanel, e);

        }
    }
}
