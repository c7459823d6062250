/*
 * Provides one shared internal window that shows a ProfileManagerPanel, with a radio menu item
 * standing for it in the main frame's windows menu. The instance is built during class
 * initialization, and getInstance always returns it. Activation events hand the item to the main
 * frame and its windows group, closing events take it back out, and choosing the item brings the
 * frame to the front through menuItem_actionPerformed.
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
import tw.com.altabex.ems.client.frame.panel.profile.ProfileManagerPanel;

/**
 * ProfileManagerInternalFrame define a profile under Desktop.
 * 
 * Example: Define the profile main panel by ProfileManagerPanel.
 * 
 *
 */
public class ProfileManagerInternalFrame extends DefaultInternalFrame
{
    JPanel contentPane = null;
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Built eagerly when the class is initialized, so the first use of the class constructs the
     * frame and its panel.
     */
    private static ProfileManagerInternalFrame instance = new ProfileManagerInternalFrame();
    JMenuItem menuItem = null;
    ProfileManagerPanel jPanel1 = new ProfileManagerPanel();

    //Construct the frame
    private ProfileManagerInternalFrame() 
    {
        super("Profile Manager", true, true, true, true);
        
        // Closing only hides the frame, so the single instance and its panel survive, and a later
        // activation registers the menu item again.
        setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        //Initialize the GUI
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public static ProfileManagerInternalFrame getInstance()
    {
        return instance;
    }

    public JMenuItem getMenuItem()
    { 
        return menuItem;
    }

   

    //Component initialization
    private void jbInit() throws Exception  
    {
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(borderLayout1);
        this.addInternalFrameListener(new ProfileManagerInternalFrame_this_internalFrameAdapter(this));

        setSize(680, 530);
        
        // Created after super has set the title, so the item text reads Profile Manager.
        menuItem = new JRadioButtonMenuItem(getTitle());
        menuItem.addActionListener(new ProfileManagerInternalFrame_menuItem_actionAdapter(this));
        contentPane.add(jPanel1, BorderLayout.CENTER);
    }


    /**
     * Records the desktop's currently selected frame and makes this frame selected in both the
     * desktop and its manager. It then swaps the selected flags and restores the frame if it was
     * minimized. When this frame is already selected, old is this frame, so it is deactivated and
     * at once activated again.
     */
    void menuItem_actionPerformed(ActionEvent e) 
    {

        EMSMainFrame.getInstance().setSelectedMainPanel();

        JDesktopPane desktop = EMSMainFrame.getInstance().getDesktopPane();
        JInternalFrame old = desktop.getSelectedFrame();
        desktop.setSelectedFrame(this);
        if (old != null) 
        {
            desktop.getDesktopManager().deactivateFrame(old);
        }
        desktop.getDesktopManager().activateFrame(this);

        // A veto from any of these setters skips the calls after it.
        try 
        {
            if (old != null) {
                old.setSelected(false);
            }
            this.setSelected(true);
            this.setIcon(false);
        } 
        catch (PropertyVetoException ex)
        {
        
        }
    }

    

    void this_internalFrameActivated(InternalFrameEvent e) 
    {
        EMSMainFrame.getInstance().setWindowsMenu(menuItem);
        EMSMainFrame.getInstance().getWindowsGroup().add(menuItem);
        menuItem.setSelected(true);
    }

    /**
     * Fires only when the frame is really closed or disposed, not on a hide, so it repeats the
     * closing cleanup.
     */
    void this_internalFrameClosed(InternalFrameEvent e) {
        JMenu menu = EMSMainFrame.getInstance().getWindowsMenu();
        menu.remove(menuItem);

        EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
    }

    /**
     * Handles the close button, because the default close action fires this event before hiding
     * the frame.
     */
    void this_internalFrameClosing(InternalFrameEvent e) {
        JMenu menu = EMSMainFrame.getInstance().getWindowsMenu();
        menu.remove(menuItem);

        EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
    }


}
