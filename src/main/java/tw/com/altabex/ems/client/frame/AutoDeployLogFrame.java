/*
 * Hosts a LogViewPanel in an internal frame that is reached through a shared static instance.
 * getInstance creates a new instance if clear has dropped the reference. When the frame is
 * activated, its radio menu item is added to the main frame's Windows menu and button group.
 * Closing or closed events take the item out again, and choosing the item brings the frame to the
 * front.
 */
package tw.com.altabex.ems.client.frame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.InternalFrameEvent;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.autodeploy.LogViewPanel;

public class AutoDeployLogFrame extends DefaultInternalFrame {
  JPanel contentPane = null;
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * A shared instance is created when the class loads. The public constructor can still create
   * more instances.
   */
  private static AutoDeployLogFrame instance = new AutoDeployLogFrame();

  LogViewPanel main = new LogViewPanel();
  JMenuItem menuItem = null;


  public AutoDeployLogFrame() {
    super("Auto Deploy Log View", true, true, true, true);
    
    // HIDE_ON_CLOSE keeps the frame alive when closed, so the shared instance can be shown again.
    setDefaultCloseOperation(HIDE_ON_CLOSE);

    try {
      jbInit();
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void clear(){
    // This only drops the static reference. The frame itself is not disposed, and the next
    // getInstance builds a new one.
    instance=null;
  }

  public static AutoDeployLogFrame getInstance() {
    if(instance == null){
      instance = new AutoDeployLogFrame();
    }
    return instance;
  }

  public JMenuItem getMenuItem(){
      return menuItem;
  }

  /**
   * The panel's GUI is set up only when this is called, not in the constructor.
   */
  public void initGUI() {
    main.initGUI();
  }

  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    contentPane.add(main,  BorderLayout.CENTER);
    this.setSize(680, 530);

    addInternalFrameListener(new AutoDeployLogFrame_this_internalFrameAdapter(this));
    // The menu item is labelled with the frame title. It is registered in the Windows menu only
    // when the frame is activated.
    menuItem = new JRadioButtonMenuItem(this.getTitle());
    menuItem.addActionListener(new AutoDeployLogFrame_menuItem_actionAdapter(this));
  }
  
  /**
   * Deselects the current frame and activates this one through the desktop manager. setIcon(false)
   * restores the frame if it was iconified. A PropertyVetoException is ignored, so a vetoed change
   * simply leaves the frames as they are.
   */
  void menuItem_actionPerformed(ActionEvent e){
		JDesktopPane desktop=((EMSMainFrame)EMSMainFrame.getInstance()).getDesktopPane();
    JInternalFrame iFrame=desktop.getSelectedFrame();
    desktop.setSelectedFrame(this);

		if (iFrame != null) {
			desktop.getDesktopManager().deactivateFrame(iFrame);
		}
		desktop.getDesktopManager().activateFrame(this);

		try {
			if (iFrame != null) {
				iFrame.setSelected(false);
			}
			this.setSelected(true);
			this.setIcon(false);
		} catch (PropertyVetoException ex) {}
	}
	
	/**
	 * The item is re-added and selected on every activation, so the Windows menu shows this frame
	 * as the current one.
	 */
	void this_internalFrameActivated(InternalFrameEvent e) {
		((EMSMainFrame)EMSMainFrame.getInstance()).setWindowsMenu(menuItem);
		((EMSMainFrame)EMSMainFrame.getInstance()).getWindowsGroup().add(menuItem);
		menuItem.setSelected(true); 
	}

  void this_internalFrameClosed(InternalFrameEvent e) {
    JMenu windowMenu=((EMSMainFrame)EMSMainFrame.getInstance()).getWindowsMenu();
    windowMenu.remove(menuItem);
    ((EMSMainFrame)EMSMainFrame.getInstance()).getWindowsGroup().remove(menuItem);
  }

	/**
	 * Closing and closed both remove the item, so it leaves the Windows menu whichever event
	 * arrives.
	 */
	void this_internalFrameClosing(InternalFrameEvent e) {
    JMenu windowMenu=((EMSMainFrame)EMSMainFrame.getInstance()).getWindowsMenu();
    windowMenu.remove(menuItem);
		((EMSMainFrame)EMSMainFrame.getInstance()).getWindowsGroup().remove(menuItem);
	}
}
