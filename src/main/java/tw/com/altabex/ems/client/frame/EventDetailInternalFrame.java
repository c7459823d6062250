/*
 * Shows alarm and alarm-history views as numbered documents in two JIDE document panes, which sit
 * on bottom tabs of one singleton internal frame. Most entry points follow the same steps. They
 * are the public *Active methods, the pane popup items and the callback adapter. Each takes the
 * next number from getNewAlarmPanelName or getNewAlarmHistoryPanelName, wraps a new panel in a
 * DocumentComponent under that name, and makes it non-closable when the name is "1". It then opens
 * the document and activates it. The frame also keeps a radio item in the main frame's Windows
 * menu in step with its activation and closing.
 */
package tw.com.altabex.ems.client.frame;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.IDocumentPane;
import com.jidesoft.document.PopupMenuCustomizer;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.InternalFrameEvent;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.event.AlarmHistoryViewPanel;
import tw.com.altabex.ems.client.frame.panel.event.AlarmViewPanel;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;

/**
 * Only one frame is meant to exist at a time: the constructor is private and callers go through
 * getInstance.
 */
public class EventDetailInternalFrame extends DefaultInternalFrame{

	JPanel contentPane=null;
	/**
	 * Created lazily by getInstance and set back to null by clear.
	 */
	private static EventDetailInternalFrame instance=null;
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Tabs sit at the bottom; jbInit adds alarmPane first and alarmHistoryPane second, so index 0
	 * is Alarm and 1 is Alarm History.
	 */
	JideTabbedPane jTabbedPane1 = new JideTabbedPane(JideTabbedPane.BOTTOM);
	/**
	 * Radio item built in jbInit, shown in the main Windows menu while the frame is active and
	 * returned by getMenuItem.
	 */
	JMenuItem menuItem=null;
	/**
	 * Document names in both panes are the decimal strings made by the numbering methods; those
	 * methods parse every name, so any non-numeric name would make them throw
	 * NumberFormatException.
	 */
	DocumentPane alarmPane = new DocumentPane();
	DocumentPane alarmHistoryPane=new	DocumentPane();
	ActionServlet actionServlet;
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();

	/**
	 * Hides rather than disposes on close, so the singleton and its open documents can be shown
	 * again. An exception from jbInit is printed and construction still completes.
	 */
	private EventDetailInternalFrame() {

		    super("Alarm Detail",
		          true, //resizable
		          true, //closable
		          true, //maximizable
		          true);//iconifiable
		    actionServlet=GlobalDataManager.getInstance().getActionServlet();

		    setDefaultCloseOperation(HIDE_ON_CLOSE);
		    try {
		      jbInit();
		    }
		    catch(Exception e) {
		      e.printStackTrace();
		    }


     }

     /**
      * Opens a new alarm-history document filtered to deviceName and shows its tab. The device is
      * chosen in the panel's combo box before the search handler runs with a null event, so the
      * first search already uses it. Example: with "1" and "2" open this opens "3", closable; with
      * none open it opens "1", which can't be closed.
      */
     public void alarmHistoryViewPanelActive(String deviceName){
    	   String alarmHistoryName = getNewAlarmHistoryPanelName();
		   AlarmHistoryViewPanel alarmHistoryPanel = new AlarmHistoryViewPanel();
		   alarmHistoryPanel.deviceComboBox1.setSelectedItem(deviceName);
		   alarmHistoryPanel.searchButton_actionPerformed(null);
		   DocumentComponent document = new DocumentComponent(alarmHistoryPanel, alarmHistoryName, "Alarm History View "+alarmHistoryName);
		   if (alarmHistoryName.equals("1")) {
				document.setAllowClosing(false);
				document.setClosable(false);
		   }
		   // The document must be open before setActiveDocument, which finds it by name.
		   alarmHistoryPane.openDocument(document);
		   alarmHistoryPane.setActiveDocument(alarmHistoryName);
		   jTabbedPane1.setSelectedComponent(alarmHistoryPane);
    	 }

     /**
      * Same steps as the device variant, but the search runs without choosing a device first.
      */
     public void alarmHistoryViewPanelActive() {
    	 String alarmHistoryName = getNewAlarmHistoryPanelName();
 	     AlarmHistoryViewPanel alarmHistoryPanel = new AlarmHistoryViewPanel();
 	     alarmHistoryPanel.searchButton_actionPerformed(null);
 	     DocumentComponent document = new DocumentComponent(alarmHistoryPanel, alarmHistoryName, "Alarm History View "+alarmHistoryName);
 	     if (alarmHistoryName.equals("1")) {
				document.setAllowClosing(false);
				document.setClosable(false);
	     }
 	     alarmHistoryPane.openDocument(document);
 	     alarmHistoryPane.setActiveDocument(alarmHistoryName);
 	     jTabbedPane1.setSelectedComponent(alarmHistoryPane);
 	 }

     /**
      * Alarm counterpart of alarmHistoryViewPanelActive(String): same numbering, pinning of "1"
      * and tab switch, applied to alarmPane.
      */
     public void alarmViewPanelActive(String deviceName){
	 	  	String alarmName = getNewAlarmPanelName();
	 	    AlarmViewPanel alarmPanel = new AlarmViewPanel();
	 	    alarmPanel.deviceComboBox1.setSelectedItem(deviceName);
	 	    alarmPanel.searchButton_actionPerformed(null);
	 	    DocumentComponent document = new DocumentComponent(alarmPanel, alarmName, "Alarm View "+alarmName);
	 	    if (alarmName.equals("1")) {
		    	  document.setAllowClosing(false);
		    	  document.setClosable(false);
		 	   }
	 	    alarmPane.openDocument(document);
	 	    alarmPane.setActiveDocument(alarmName);
	 	    jTabbedPane1.setSelectedComponent(alarmPane);
     }

     /**
      * Alarm counterpart of alarmHistoryViewPanelActive(), searching without choosing a device.
      */
     public void alarmViewPanelActive(){
 	  	String alarmName = getNewAlarmPanelName();
 	    AlarmViewPanel alarmPanel = new AlarmViewPanel();
 	    alarmPanel.searchButton_actionPerformed(null);
 	    DocumentComponent document = new DocumentComponent(alarmPanel, alarmName, "Alarm View "+alarmName);
 	    if (alarmName.equals("1")) {
	    	  document.setAllowClosing(false);
	    	  document.setClosable(false);
	 	   }
 	    alarmPane.openDocument(document);
 	    alarmPane.setActiveDocument(alarmName);
 	    jTabbedPane1.setSelectedComponent(alarmPane);
	 }

     /**
      * Drops only the singleton reference; the next getInstance call builds a new frame, and this
      * frame and its documents are left as they are.
      */
     public void clear(){

		instance=null;
	 }
     /**
      * Builds the frame on the first call and returns the same one until clear is called.
      */
     public static EventDetailInternalFrame getInstance(){
    	   if(instance==null){
    		   instance=new EventDetailInternalFrame();
    		    		   
    	   }
    	   return instance;

       }


     public JMenuItem getMenuItem(){

    	   return menuItem;

       }

     /**
      * Returns one more than the largest numeric name in alarmHistoryPane, as a string. Gaps are
      * not reused: names {"1","3"} give "4", and an empty pane gives "1".
      */
     public String getNewAlarmHistoryPanelName(){
	    	String[] names=alarmHistoryPane.getDocumentNames();
	    	int max=0;
	    	for(int i=0;i<names.length;i++){
	    		int value=Integer.parseInt(names[i]);
	    		if(value>max){
	    			max=value;
	    		}

	    	}
	    	return (max+1)+"";
	    }

	    /**
	     * Alarm-pane twin of getNewAlarmHistoryPanelName with the same rules, e.g. {"2"} gives
	     * "3".
	     */
	    public String getNewAlarmPanelName(){
	    	String[] names=alarmPane.getDocumentNames();
	    	int max=0;
	    	for(int i=0;i<names.length;i++){
	    		int value=Integer.parseInt(names[i]);
	    		if(value>max){
	    			max=value;
	    		}

	    	}
	    	return (max+1)+"";
	    }

		/**
		 * Runs on each tab switch. If the newly selected pane is empty (next name "1"), it opens a
		 * pinned, unfiltered view there without running the panel's search. A pane that already
		 * holds documents is left alone.
		 */
		void jTabbedPane1_stateChanged(ChangeEvent e) {
			   if(jTabbedPane1.getSelectedComponent()==alarmHistoryPane){
				   String alarmHistoryName = getNewAlarmHistoryPanelName();
				   if(alarmHistoryName.equals("1")){
				   AlarmHistoryViewPanel alarmHistoryPanel = new AlarmHistoryViewPanel();
				   DocumentComponent document = new DocumentComponent(alarmHistoryPanel, alarmHistoryName, "Alarm History View "+alarmHistoryName);
				   document.setAllowClosing(false);
				   document.setClosable(false);
				   alarmHistoryPane.openDocument(document);
				   alarmHistoryPane.setActiveDocument(alarmHistoryName);
				   }

			   }

			   if(jTabbedPane1.getSelectedComponent()==alarmPane){
				   String alarmName = getNewAlarmPanelName();
				   if(alarmName.equals("1")){
				   AlarmViewPanel alarmPanel = new AlarmViewPanel();
				   DocumentComponent  document = new DocumentComponent(alarmPanel,alarmName,"Alarm View "+alarmName);
				   document.setAllowClosing(false);
				   document.setClosable(false);
				   alarmPane.openDocument(document);
				   }



			   }
		}


		/**
		 * Builds the tabs, the popup items that add views, the menu item and the listener wiring.
		 */
		private void jbInit() throws Exception
		  {
			    contentPane=(JPanel)this.getContentPane();
			    contentPane.setLayout(borderLayout1);
			    this.setSize(680, 530);
			    this.addInternalFrameListener(new EventDetailInternalFrame_this_internalFrameAdapter(this));

			    contentPane.add(jTabbedPane1,  BorderLayout.CENTER);
			    jTabbedPane1.setBoxStyleTab(true);
			    jTabbedPane1.add(alarmPane,"Alarm");
			    jTabbedPane1.add(alarmHistoryPane,"Alarm History");

				// Adds a further alarm view to alarmPane without running a search or switching
				// tabs. Its popup only appears on that pane, so its tab is already showing.
				final JMenuItem newAlarmView = new JMenuItem("New Alarm View");
				newAlarmView.addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e) {
						String alarmName = getNewAlarmPanelName();
						AlarmViewPanel alarmPanel = new AlarmViewPanel();
						DocumentComponent  document = new DocumentComponent(alarmPanel,alarmName,"Alarm View "+alarmName);
						if (alarmName.equals("1")) {
							  document.setAllowClosing(false);
							  document.setClosable(false);
						}
						alarmPane.openDocument(document);
						alarmPane.setActiveDocument(alarmName);

					}});
				 // History twin of the item above, for alarmHistoryPane.
				 final JMenuItem newAlarmHistoryView = new JMenuItem("New Alarm History View");
				 newAlarmHistoryView.addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e) {
							String alarmHistoryName = getNewAlarmHistoryPanelName();
			 			    AlarmHistoryViewPanel alarmHistoryPanel = new AlarmHistoryViewPanel();
			 			DocumentComponent document = new DocumentComponent(alarmHistoryPanel, alarmHistoryName, "Alarm History View "+alarmHistoryName);
			 			   if (alarmHistoryName.equals("1")) {
								document.setAllowClosing(false);
								document.setClosable(false);
			 			   }
			 			    alarmHistoryPane.openDocument(document);
			 				alarmHistoryPane.setActiveDocument(alarmHistoryName);

						}});


				 // Appends a separator and the shared item to every popup menu the pane builds,
				 // whatever was clicked.
				 alarmPane.setPopupMenuCustomizer(new PopupMenuCustomizer(){
					 public void customizePopupMenu(JPopupMenu menu, IDocumentPane pane,			String dragComponentName, IDocumentGroup dropGroup, boolean onTab) {
					                    menu.addSeparator();
					                    menu.add(newAlarmView);
					            }});
				 alarmHistoryPane.setPopupMenuCustomizer(new PopupMenuCustomizer(){
					 public void customizePopupMenu(JPopupMenu menu, IDocumentPane pane,			String dragComponentName, IDocumentGroup dropGroup, boolean onTab) {
					                    menu.addSeparator();
					                    menu.add(newAlarmHistoryView);
					            }});

			  
		      // Registered after the tabs are added, so adding them does not run
		      // jTabbedPane1_stateChanged; an empty pane gets its first view from a later tab
		      // switch or an *Active call.
		      jTabbedPane1.addChangeListener(new EventDetailInternalFrame_jTabbedPane1_changeAdapter(this));
		      // Item text is the frame title, "Alarm Detail".
		      menuItem= new JRadioButtonMenuItem(getTitle());
			    menuItem.addActionListener(new EventDetailInternalFrame_menuItem_actionAdapter(this));
			      // Callback events raised on this frame go to the adapter that opens filtered
			      // alarm views.
			      this.addCallBackListener(new EventDetailInternalFrame_this_AlarmServerityChangeCallBackAdapter(this));
		  }

		   /**
		    * Brings this frame to the front from the Windows menu. It switches the main panel,
		    * deselects the frame that was selected, then selects and de-iconifies this one. A
		    * vetoed selection or de-iconify is ignored.
		    */
		   void menuItem_actionPerformed(ActionEvent e) {
		      EMSMainFrame.getInstance().setSelectedMainPanel();
		      JDesktopPane desktop = EMSMainFrame.getInstance().getDesktopPane();
		      JInternalFrame selected = desktop.getSelectedFrame();
		      desktop.setSelectedFrame(this);
		      if (selected!=null) {
		        desktop.getDesktopManager().deactivateFrame(selected);
		      }
		      desktop.getDesktopManager().activateFrame(this);
		      try {
		        if (selected != null)
		          selected.setSelected(false);
		        this.setSelected(true);
		        this.setIcon(false);
		      }
		      catch (PropertyVetoException ex) {}
		    }

		     /**
		      * Puts the item in the Windows menu and its button group and selects it, so the radio
		      * group marks this frame as the current one.
		      */
		     void this_internalFrameActivated(InternalFrameEvent e) {
		       EMSMainFrame.getInstance().setWindowsMenu(menuItem);
		        EMSMainFrame.getInstance().getWindowsGroup().add(menuItem);
		        menuItem.setSelected(true);
		     }

		     /**
		      * Removes the item from the Windows menu and its group.
		      */
		     void this_internalFrameClosed(InternalFrameEvent e) {
		       JMenu menu=  EMSMainFrame.getInstance().getWindowsMenu();
		       menu.remove(menuItem);
		       EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
		     }

		     /**
		      * Does the same removal as on close, so the item goes away whichever of the two
		      * events arrives.
		      */
		     void this_internalFrameClosing(InternalFrameEvent e) {
		      JMenu menu=  EMSMainFrame.getInstance().getWindowsMenu();
		      menu.remove(menuItem);
		      EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
		     }




}
