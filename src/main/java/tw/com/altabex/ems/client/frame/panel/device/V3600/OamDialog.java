/*
 * Shows the port, PVC, VPI and VCI of one PVC entry and runs an F5 loopback test on it over SNMP
 * through the shared action servlet. Apply sends a set request carrying the chosen loopback type
 * and the entry's AAL5 index. If the device reports no error, a background thread polls for the
 * result up to ten times, about one second apart, and writes each reply into the Result label.
 * Close interrupts that thread and disposes the dialog. The constructor must call jbInit before
 * filling the value labels, because jbInit sets them to empty text.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import tw.com.altabex.ems.client.kernal.Device;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.net.snmp.SnmpTimeOutException;
import tw.com.altabex.framework.net.snmp.V3600.table.PvcTableEntry;
import tw.com.altabex.framework.util.EMSClientUtil;
import tw.com.altabex.framework.util.StringUtil;

public class OamDialog extends JDialog
{
    /**
     * One servlet instance serves both the set request sent by Apply and the result polls made by
     * the background thread.
     */
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
    BorderLayout borderLayout1;
    BorderLayout borderLayout2;
    BorderLayout borderLayout3;
    ButtonGroup buttonGroup1;
    WindowsCloseListener closeListener = null;
    Device device = null;
    /**
     * Supplies the text of the four value labels and the AAL5 index sent as ACTION_PORT in every
     * request.
     */
    PvcTableEntry entry = null;
    FlowLayout flowLayout1;
    FlowLayout flowLayout2;
    JButton jButton1;
    JButton jButton2;
    JPanel jPanel1;
    JPanel jPanel2;
    JPanel jPanel3;
    JPanel jPanel4;
    JPanel jPanel5;
    JPanel jPanel6;
    JRadioButton jRadioButton1;
    JRadioButton jRadioButton2;
    JPanel panel1;
    JLabel portLabel;
    JLabel portValueLabel;
    JLabel pvcLabel;
    JLabel pvcValueLabel;
    JLabel resultLabel;
    /**
     * Polling thread started by Apply; it stays null until the first set request succeeds, and
     * Close interrupts it.
     */
    Thread thread = null;
    TitledBorder titledBorder1;
    TitledBorder titledBorder2;
    TitledBorder titledBorder3;
    JLabel vciLabel;
    JLabel vciValueLabel;
    VerticalFlowLayout verticalFlowLayout1;
    JLabel vpiLabel;
    JLabel vpiValueLabel;

    public OamDialog()
    {
        // With a null entry, entry.getPort() throws after the layout is built; the catch below
        // prints the exception and the value labels stay blank.
        this(null, "", false, null, null);
    }

    public OamDialog(Frame frame, String title, boolean modal,PvcTableEntry entry,Device device)
    {
        super(frame, title, modal);
        this.panel1 = new JPanel();
        this.borderLayout1 = new BorderLayout();
        this.jPanel1 = new JPanel();
        this.verticalFlowLayout1 = new VerticalFlowLayout();
        this.jPanel2 = new JPanel();
        this.jPanel3 = new JPanel();
        this.pvcLabel = new JLabel();
        this.flowLayout1 = new FlowLayout();
        this.pvcValueLabel = new JLabel();
        this.borderLayout2 = new BorderLayout();
        this.jPanel4 = new JPanel();
        this.jPanel5 = new JPanel();
        this.jRadioButton1 = new JRadioButton();
        this.jRadioButton2 = new JRadioButton();
        this.flowLayout2 = new FlowLayout();
        this.jButton1 = new JButton();
        this.buttonGroup1 = new ButtonGroup();
        this.jButton2 = new JButton();
        this.jPanel6 = new JPanel();
        this.borderLayout3 = new BorderLayout();
        this.resultLabel = new JLabel();
        this.vpiLabel = new JLabel();
        this.portValueLabel = new JLabel();
        this.portLabel = new JLabel();
        this.vpiValueLabel = new JLabel();
        this.vciLabel = new JLabel();
        this.vciValueLabel = new JLabel();
        try
        {
        	this.entry = entry;
        	this.device = device;
            jbInit();
            closeListener = new WindowsCloseListener(this);
            EMSClientUtil.initDialog(this,500,200,closeListener);
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            initGUI();
            // Runs after jbInit and after the dialog is set up, so these values replace the empty
            // text that jbInit assigned.
            portValueLabel.setText(entry.getPort());
            pvcValueLabel.setText(entry.getPvc());
            // Concatenation with an empty string turns the VPI and VCI values into label text.
            vpiValueLabel.setText(""+entry.getGsvAtmVcl2Vpi());
            vciValueLabel.setText(""+entry.getGsvAtmVcl2Vci());
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Empty hook that the constructor calls after EMSClientUtil.initDialog.
     */
    void initGUI()
    {

    }
    /**
     * Apply handler: values[0] is the loopback type ("0" for End to End, "1" for Segment) and
     * values[1] is fixed at "1". For example, Segment selected gives {"1","1"}. The button group
     * and the default selection in jbInit ensure that one of the two branches sets values[0].
     */
    void jButton1_actionPerformed(ActionEvent e) {
    	String values[] = new String[2];
    	if(this.jRadioButton1.isSelected()){values[0]="0";}
    	if(this.jRadioButton2.isSelected()){values[0]="1";}
    	values[1]="1";
		HashMap request = new HashMap();
        HashMap response = null;
        // A set request, so it carries the write community; the result polls below use the read
        // community.
        request.put("IP", device.getIP());
        request.put("WRITE_COMMUNITY", device.getWriteCommunity());
        request.put("SNMP_PORT", device.getSnmpPort());
    	request.put("ACTION_NAME","F5LoopBackInvokeAction");
    	request.put("ACTION_PORT",entry.getAal5Index());
    	request.put("ACTION_VALUES", values);
    	try {
			response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendSetRequestAction",	request);
			
			String errorStatus = (String) response.get("ERROR_STATUS");
			String errorStatusText = (String) response.get("ERROR_STATUS_TEXT");
			// An SNMP_ERROR of "TRUE" is rethrown as SnmpTimeOutException so that the catch at the
			// bottom shows the "Fail to get Data" dialog.
			if (response.get("SNMP_ERROR").equals("TRUE")) {
			     throw new SnmpTimeOutException();
			}

			// A positive error status means the device refused the set; for example, "2" shows the
			// warning and starts no polling, while "0" starts the polling thread.
			if(StringUtil.parseInt(errorStatus)>0){
				JOptionPane.showMessageDialog(this, "This OAM unsuccessfully!\n"+"Error Status :"+errorStatusText, "Warning", JOptionPane.WARNING_MESSAGE);
			}else{
				// Clears the previous run's result before polling starts.
				resultLabel.setText("");
				thread = new Thread(new Runnable() {
	            	public void run() {
	                    // Counts the poll attempts; the loop stops after ten, which bounds a run
	                    // at about ten seconds plus request time.
	                    int i=0;
	                    // Apply is disabled while the loop runs and is enabled again at its end.
	                    jButton1.setEnabled(false);
	    				// The static Thread.interrupted() both checks and clears the interrupt
	    				// flag, so an interrupt from Close arriving between polls ends the loop
	    				// here.
	    				while (!Thread.currentThread().interrupted() && i <10){
	    				    
	    				    HashMap request = new HashMap();
	    		            HashMap response = null;
	    		            request.put("IP", device.getIP());
	    		            // A get request, so it uses the read community.
	    		            request.put("READ_COMMUNITY", device.getReadCommunity());
	    		            request.put("SNMP_PORT", device.getSnmpPort());
	    				    request.put("ACTION_NAME", "F5LoopBackResultAction");
	    				    request.put("ACTION_PORT", entry.getAal5Index());

	    			        try{	    			        	
	    			        	response = actionServlet.execute("tw.com.altabex.server.servlet.actions.SnmpSendRequestAction",request);
	    			        	String[] snmpResponse = (String[]) response.get("SNMP_RESPONSE");
	    			        	// Only the first element of the reply is shown; each poll
	    			        	// overwrites the label.
	    			        	resultLabel.setText(snmpResponse[0]+"\n");
	    			        	// The reply "endToEndLbSuccess" ends polling at once, without the
	    			        	// one-second wait.
	    			        	if(snmpResponse[0].equals("endToEndLbSuccess")){
	    			        		break;
	    			        	}else{
	    			        		try {
	    			                    // wait for 1 second
	    			                    Thread.currentThread().sleep(1000);
	    			                }
	    			                catch (InterruptedException e) {
	    			                    // An interrupt during the sleep, which Close can send,
	    			                    // also ends polling.
	    			                    break;
	    			                }
	    			        	}
	    			        	
	    			        }catch (RemoteException ex) {
	    			        	// A failed poll is only printed. It still counts toward the ten
	    			        	// attempts but skips the one-second wait, so repeated failures use
	    			        	// up the attempts quickly.
	    			        	ex.printStackTrace();
							}
	    					i++;
	    					
	    				}
	    		
	    				// Reached after every way out of the loop shown above, so Apply becomes
	    				// clickable again.
	    				jButton1.setEnabled(true);
	            	}
	            });
				thread.start();
			}
	
		 } catch (RemoteException ex) {
             ex.printStackTrace();
         }catch (SnmpTimeOutException ex) {
        	 // Shows the timeout error with no parent window; no polling thread is started in this
        	 // case.
        	 JOptionPane.showMessageDialog(null,"Fail to get Data!\nError Status : " + ex.getMessage(),"Error", JOptionPane.ERROR_MESSAGE);
         }
	}
	/**
	 * Close handler: stops any running poll thread, then disposes the dialog. Because of
	 * DISPOSE_ON_CLOSE, closing from the title bar skips this interrupt.
	 */
	void jButton2_actionPerformed(ActionEvent e)
    {
    	if(thread!=null && !thread.isInterrupted()){thread.interrupt();}
        dispose();
    }

    /**
     * Builds the layout: panel1 has the "F5 Loopback" panel at the north (a row of labels above
     * the radio buttons and the Apply and Close buttons) and the "Result" panel in the centre.
     */
    private void jbInit() throws Exception
    {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"F5 Loopback");
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Result");
        titledBorder3 = new TitledBorder("");
        panel1.setLayout(borderLayout1);
        jPanel1.setLayout(verticalFlowLayout1);
        pvcLabel.setPreferredSize(new Dimension(25, 17));
        pvcLabel.setText("PVC:");
        jPanel2.setLayout(flowLayout1);
        // Alignment 0 is FlowLayout.LEFT, so the label row starts at the left edge.
        flowLayout1.setAlignment(0);
        pvcValueLabel.setPreferredSize(new Dimension(50, 17));
        pvcValueLabel.setText("");
        jPanel3.setLayout(borderLayout2);
        jPanel1.setBorder(titledBorder1);
        jPanel1.setDebugGraphicsOptions(0);
        jRadioButton1.setActionCommand("jRadioButton1");
        jRadioButton1.setText("End to End");
        jRadioButton2.setText("Segment");
        jPanel4.setLayout(flowLayout2);
        flowLayout2.setAlignment(0);
        jButton1.setText("Apply");
        // Clicks reach the dialog through small adapter classes that call the package-private
        // handler methods.
        jButton1.addActionListener(new OamDialog_jButton1_actionAdapter(this));
        jButton2.setText("Close");
        jButton2.addActionListener(new OamDialog_jButton2_actionAdapter(this));
        jPanel6.setBorder(titledBorder2);
        jPanel6.setLayout(borderLayout3);
        resultLabel.setText("");
        vpiLabel.setText("VPI:");
        vpiLabel.setPreferredSize(new Dimension(25, 17));
        portValueLabel.setPreferredSize(new Dimension(50, 17));
        portValueLabel.setText("");
        portLabel.setText("Port:");
        portLabel.setPreferredSize(new Dimension(25, 17));
        vpiValueLabel.setPreferredSize(new Dimension(50, 17));
        vpiValueLabel.setText("");
        vciLabel.setText("VCI:");
        vciLabel.setPreferredSize(new Dimension(25, 17));
        vciValueLabel.setPreferredSize(new Dimension(50, 17));
        vciValueLabel.setText("");
        this.getContentPane().add(panel1);
        panel1.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jPanel2, null);
        jPanel2.add(portLabel, null);
        jPanel2.add(portValueLabel, null);
        jPanel2.add(pvcLabel, null);
        jPanel1.add(jPanel3, null);
        // FlowLayout places components in the order they are added, so the row reads Port, value,
        // PVC, value, VPI, value, VCI, value, even though the adds are interleaved with other
        // panel calls.
        jPanel2.add(pvcValueLabel, null);
        jPanel2.add(vpiLabel, null);
        jPanel3.add(jPanel4, BorderLayout.CENTER);
        jPanel4.add(jRadioButton1, null);
        jPanel4.add(jRadioButton2, null);
        jPanel3.add(jPanel5, BorderLayout.EAST);
        jPanel5.add(jButton1, null);
        jPanel5.add(jButton2, null);
        panel1.add(jPanel6, BorderLayout.CENTER);
        jPanel6.add(resultLabel, BorderLayout.CENTER);
        // The group makes the two loopback types mutually exclusive.
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
        jPanel2.add(vpiValueLabel, null);
        jPanel2.add(vciLabel, null);
        jPanel2.add(vciValueLabel, null);
        // The default selection is End to End, so Apply sends "0" unless the user picks Segment.
        jRadioButton1.setSelected(true);
    }
}
