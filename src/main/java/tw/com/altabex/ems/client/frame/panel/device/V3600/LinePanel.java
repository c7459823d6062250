/*
 * Customizes the device property panel for line profiles. It names the action, panel and table the
 * panel works with, and adds a Capability button that opens CapabilityDialog for the port chosen
 * in portComboBox. It also rounds Tx Rate values before the base class saves them.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.template.DevicePropertyPanel;
import tw.com.altabex.framework.propertytable.MultiDefaultProperty;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;

public class LinePanel extends DevicePropertyPanel {
    public LinePanel(Device device) {
        super(device);
    }
    public LinePanel(){
        super();
    }

    public void actionCustomizer() {
        JButton capabilityButton = new JButton();
        capabilityButton.setText("Capability");
        // The button is added to the action area hidden, so its handler runs only once something
        // makes it visible.
        capabilityButton.setVisible(false);
        capabilityButton.addActionListener(new
            ActionListener() {
            public void actionPerformed(ActionEvent e) {
                capabilityButton_actionPerformed(e);
            }
        });

        this.addAction(capabilityButton);
    }


    void capabilityButton_actionPerformed(ActionEvent e) {
        JFrame frame = new JFrame();
        frame.setIconImage(EMSMainFrame.getInstance().getIconImage());
        // A new JFrame carrying the main window's icon owns the modal dialog; the selected port
        // item is passed as a String.
        CapabilityDialog dialog = new CapabilityDialog(frame,"Line Capability Setting",true,device,(String)portComboBox.getSelectedItem());

        dialog.show();
    }

    public boolean checkPortStatus() {
        return true;
    }

    public String getActionName() {
        return "LineProfileDataAction";
    }
    public String getMessageTile(){
        return "line profile";
    }
    public String getPanelName() {
        return "LinePanel";
    }

    public String getTableName() {
        return "LineProfile";
    }
    public void setData(){
        // Ends any cell edit in progress so the value being typed is part of the properties read
        // next.
        table.editingStopped(null);
        List list = PropertyTableFactory.getInstance().getOriginalProperty(table);
        MultiDefaultProperty property = null;
        for(int i=0;i<list.size();i++){
            property = (MultiDefaultProperty)list.get(i);
            // Matches names containing "Tx Rate" after position 0, so a name starting with it
            // (indexOf 0) is skipped. Column 2 is rounded down to a multiple of 32000 by integer
            // division, e.g. 100000 becomes 3 * 32000 = 96000; a non-numeric value makes parseInt
            // throw.
            if(property.getName().indexOf("Tx Rate")>0){
                String oldvalue = property.getStringValueAt(2);
                int newvalue = Integer.parseInt(oldvalue)/32000*32000;
                property.setValueAt(String.valueOf(newvalue),2);
            }
        }
        table.updateUI();
        super.setData();
    }
}
