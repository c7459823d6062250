/*
 * Provides one shared internal window around a TrapViewPanel, with a radio menu item that stands
 * for it in the main frame's windows menu. The instance is created during class initialization,
 * and getInstance always returns it. Instance fields initialize in declaration order, so the
 * global action servlet is read and the panel built before jbInit lays them out. Activation hands
 * the item to the main frame, closing removes it, and choosing the item brings the frame to the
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
import tw.com.altabex.ems.client.frame.panel.event.TrapViewPanel;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;

/**
 * TrapInternalFrame define a trap frame under Desktop.
 * 
 * Example: Define the trap main panel by TrapViewPanel.
 * 
 *
 */
public class TrapInternalFrame extends DefaultInternalFrame 
{
    // fetched before the trap panel is created
    ActionServlet actionServlet = GlobalDataManager.getInstance().getActionServlet();
    JPanel contentPane = null;
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Static initialization runs the constructor, which reads GlobalDataManager's action servlet,
     * so GlobalDataManager must be usable before this class is first touched.
     */
    private static TrapInternalFrame instance = new TrapInternalFrame();
    JMenuItem menuItem = null;
    TrapViewPanel jPanel1 = new TrapViewPanel();

    //Construct the frame
    private TrapInternalFrame() 
    {
        super("Trap", true, true, true, true);
        
        // Closing hides the frame instead of disposing it, so the single instance stays valid.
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

    public static TrapInternalFrame getInstance()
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
        this.addInternalFrameListener(new TrapInternalFrame_this_internalFrameAdapter(this));

        setSize(680, 530);
        
        // Made after super has set the title, so the item text reads Trap.
        menuItem = new JRadioButtonMenuItem(getTitle());
        menuItem.addActionListener(new TrapInternalFrame_menuItem_actionAdapter(this));
        contentPane.add(jPanel1, BorderLayout.CENTER);
    }


    /**
     * Keeps the desktop's selected frame, selects this frame in the desktop and its manager, then
     * moves the selected flag from the old frame to this one and de-iconifies it. When the old
     * frame is this frame, it is deactivated and reactivated.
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

        // A vetoed change skips the remaining setters in this block.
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
     * Only a real close or dispose fires this, not a hide, so it repeats the cleanup done on
     * closing.
     */
    void this_internalFrameClosed(InternalFrameEvent e) {
        JMenu menu = EMSMainFrame.getInstance().getWindowsMenu();
        menu.remove(menuItem);

        EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
    }

    /**
     * Fires on the close button before the frame is hidden, and removes the item from the menu and
     * group.
     */
    void this_internalFrameClosing(InternalFrameEvent e) {
        JMenu menu = EMSMainFrame.getInstance().getWindowsMenu();
        menu.remove(menuItem);

        EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
    }


}
