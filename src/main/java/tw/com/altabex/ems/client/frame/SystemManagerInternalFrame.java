/*
 * Holds a lazily built internal window showing a SystemManagerPanel, with a radio menu item that
 * stands for it in the main frame's windows menu. getInstance creates the frame on its first call
 * and reuses it until clear() drops the static reference, after which the next call builds a fresh
 * frame and menu item. Activation hands the item to the main frame, closing takes it out, and
 * choosing the item brings the frame forward.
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
import tw.com.altabex.ems.client.frame.panel.system.SystemManagerPanel;

/**
 * SystemManagerInternalFrame define a System frame under Desktop.
 * 
 * Example: Define the System main panel by SystemManagerPanel.
 * 
 *
 */
public class SystemManagerInternalFrame extends DefaultInternalFrame
{
    JPanel contentPane = null;
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Stays null until the first getInstance call, and becomes null again after clear().
     */
    private static SystemManagerInternalFrame instance = null;
    JMenuItem menuItem = null;
    SystemManagerPanel jPanel1 = new SystemManagerPanel();

    //Construct the frame
    private SystemManagerInternalFrame() 
    {
        super("System Manager", true, true, true, true);
        
        // Closing hides rather than disposes, so the cached instance stays usable after the user
        // closes it.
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

    /**
     * Only forgets the shared reference; this frame, its panel and its listeners are left as they
     * are, and the next getInstance builds a separate frame with its own menu item.
     */
    public void clear()
    {
        instance = null;
    }

    public static SystemManagerInternalFrame getInstance()
    {
        if(instance == null)
        {
            instance = new SystemManagerInternalFrame();
        }
        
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
        this.addInternalFrameListener(new SystemManagerInternalFrame_this_internalFrameAdapter(this));

        setSize(680, 530);
        
        // Built after super has set the title, so the item reads System Manager.
        menuItem = new JRadioButtonMenuItem(getTitle());
        menuItem.addActionListener(new SystemManagerInternalFrame_menuItem_actionAdapter(this));
        contentPane.add(jPanel1, BorderLayout.CENTER);
    }


    /**
     * Saves the desktop's selected frame, switches the desktop and its manager to this frame, then
     * clears the old frame's selected flag, sets this one's and de-iconifies it. If this frame was
     * already selected, it is deactivated and reactivated in one pass.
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

        // If any setter is vetoed, the remaining calls in this block are skipped.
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



    /**
     * Runs on each activation, so the item is handed to the main frame and group every time and
     * marked selected.
     */
    void this_internalFrameActivated(InternalFrameEvent e)
    {
        EMSMainFrame.getInstance().setWindowsMenu(menuItem);
        EMSMainFrame.getInstance().getWindowsGroup().add(menuItem);
        menuItem.setSelected(true);
    }

    /**
     * Reached only on a real close or dispose; a hide does not fire it, so it mirrors the closing
     * cleanup.
     */
    void this_internalFrameClosed(InternalFrameEvent e) {
        JMenu menu = EMSMainFrame.getInstance().getWindowsMenu();
        menu.remove(menuItem);

        EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
    }

    /**
     * Fires on the close button before the frame is hidden, and takes the item out of the menu and
     * group.
     */
    void this_internalFrameClosing(InternalFrameEvent e) {
        JMenu menu = EMSMainFrame.getInstance().getWindowsMenu();
        menu.remove(menuItem);

        EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
    }

}
