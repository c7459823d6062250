/*
 * Turns callback events into new alarm documents in the adapted pane. Each recognised command
 * builds an alarm view or alarm history view panel and filters it with parameters carried by the
 * event. It then names the panel through getNewPanelName, opens it and makes it the active
 * document. The resulting component then gets its own action adapter. Commands that match none of
 * the five strings leave doc null and nothing happens.
 */
package tw.com.altabex.ems.client.kernal.template;

import tw.com.altabex.ems.client.frame.panel.event.AlarmHistoryViewPanel;
import tw.com.altabex.ems.client.frame.panel.event.AlarmViewPanel;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class EMSDocumentPane_this_AlarmServerityChangeCallBackAdapter
        implements CallBackListener
{
    /**
     * Pane that receives the new documents and supplies their names.
     */
    EMSDocumentPane adaptee;

    EMSDocumentPane_this_AlarmServerityChangeCallBackAdapter(EMSDocumentPane adaptee)
    {
        this.adaptee = adaptee;
    }

    /**
     * Opens a filtered alarm view for the received command
     *
     * @param e CallBackEvent
     */
    public void callBackPerformed(CallBackEvent e)
    {
        EMSDocumentComponent doc = null;
        // A null action command throws NullPointerException at the first equals check.
        String actionCmd = e.getActionCommand();
        if (actionCmd.equals("ALARMSERVERITYCHANGE"))
        {
            AlarmViewPanel viewpanel = new AlarmViewPanel();
            String level = (String) e.getParemeter("SERVERITY");
            // The SERVERITY parameter must be a decimal string; a missing or non-numeric value
            // makes parseInt throw before any document is opened.
            viewpanel.filterSeverity(Integer.parseInt(level));
            // The name is taken before opening, so it is one above the highest existing number;
            // the same string is the key later passed to setActiveDocument.
            String index = adaptee.getNewPanelName();
            doc = new EMSDocumentComponent(viewpanel,
                                           index, "Alarm View "+index);
            // Only the document numbered "1" is pinned, which is the one opened when the pane held
            // no documents, so that first view cannot be closed.
            if (index.equals("1")){
            	doc.setAllowClosing(false);
            	doc.setClosable(false);
            }

            adaptee.openDocument(doc);
            // Activation uses the name just opened, bringing the new view to the front.
            adaptee.setActiveDocument(index);
        }
        else if (actionCmd.equals("ALARMPORTCHANGE"))
        {
            AlarmViewPanel viewpanel = new AlarmViewPanel();
            String deviceName = (String) e.getParemeter("DEVICENAME");
            String deviceType = (String) e.getParemeter("DEVICEENTITY");
            String port = (String) e.getParemeter("PORT");
            viewpanel.filterDeviceNameTypePort(deviceName, deviceType, port);
            String index = adaptee.getNewPanelName();
            doc = new EMSDocumentComponent(viewpanel,
                                           index, "Alarm View "+index);
            if (index.equals("1")){
            	doc.setAllowClosing(false);
            	doc.setClosable(false);
            }
            adaptee.openDocument(doc);
            adaptee.setActiveDocument(index);
        }
        else if (actionCmd.equals("ALARMHISTORYPORTCHANGE"))
        {
            // History commands use the history panel with the same device filter; only the panel
            // class and the title prefix differ from ALARMPORTCHANGE.
            AlarmHistoryViewPanel viewpanel = new AlarmHistoryViewPanel();
            String deviceName = (String) e.getParemeter("DEVICENAME");
            String deviceType = (String) e.getParemeter("DEVICEENTITY");
            String port = (String) e.getParemeter("PORT");
            viewpanel.filterDeviceNameTypePort(deviceName, deviceType, port);
            String index = adaptee.getNewPanelName();
            doc = new EMSDocumentComponent(viewpanel,
                                           index, "Alarm History View "+index);
            if (index.equals("1")){
            	doc.setAllowClosing(false);
            	doc.setClosable(false);
            }
            adaptee.openDocument(doc);
            adaptee.setActiveDocument(index);
        }
        else if (actionCmd.equals("ALARMDEVICECHANGE"))
        {
            AlarmViewPanel viewpanel = new AlarmViewPanel();
            String deviceName = (String) e.getParemeter("DEVICENAME");
            String deviceType = (String) e.getParemeter("DEVICEENTITY");
            // Passes null for the port because the device commands read no PORT parameter.
            viewpanel.filterDeviceNameTypePort(deviceName, deviceType, null);
            String index = adaptee.getNewPanelName();
            doc = new EMSDocumentComponent(viewpanel,
                                           index, "Alarm View "+index);
            if (index.equals("1")){
            	doc.setAllowClosing(false);
            	doc.setClosable(false);
            }
            adaptee.openDocument(doc);
            adaptee.setActiveDocument(index);
        }
        else if (actionCmd.equals("ALARMHISTORYDEVICECHANGE"))
        {
            AlarmHistoryViewPanel viewpanel = new AlarmHistoryViewPanel();
            String deviceName = (String) e.getParemeter("DEVICENAME");
            String deviceType = (String) e.getParemeter("DEVICEENTITY");
            viewpanel.filterDeviceNameTypePort(deviceName, deviceType, null);
            String index = adaptee.getNewPanelName();
            doc = new EMSDocumentComponent(viewpanel,
                                           index, "Alarm History View "+index);
            if (index.equals("1")){
            	doc.setAllowClosing(false);
            	doc.setClosable(false);
            }
            adaptee.openDocument(doc);
            adaptee.setActiveDocument(index);
        }
        // Reached only when one of the branches created a document; the component's adapter is
        // attached after the document has been opened and activated.
        if (doc != null)
        {
            doc.addCallBackListener(new EMSDocumentComponent_this_actionAdapter(doc));
        }
    }
}
