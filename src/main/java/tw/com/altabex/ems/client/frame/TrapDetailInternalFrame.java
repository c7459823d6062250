/*
 * Builds a shared internal window with two tabs, a trap view and a trap history view, plus a radio
 * menu item that stands for it in the main frame's windows menu. The instance is built during
 * class initialization and rebuilt by getInstance after clear() drops it. Every construction
 * starts trap polling on its own new TrapViewPanel. Activation hands the item to the main frame,
 * closing takes it out, choosing the item brings the frame forward, and two public methods switch
 * the visible tab.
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
import javax.swing.JTabbedPane;
import javax.swing.event.InternalFrameEvent;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.event.TrapHistoryViewPanel;
import tw.com.altabex.ems.client.frame.panel.event.TrapViewPanel;

/**
 * TrapDetailInternalFrame define a trap view frame under Desktop.
 * 
 * Example: Define the tabs by TrapViewPanel and TrapHistoryViewPanel.
 * 
 *
 */
public class TrapDetailInternalFrame extends DefaultInternalFrame
{
    JPanel contentPane = null;
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Constructing here means trap polling starts as soon as the class is first used, not when the
     * window is first shown.
     */
    private static TrapDetailInternalFrame instance = new TrapDetailInternalFrame();
    JMenuItem menuItem = null;
    /**
     * The field initializers build both panels and the tab pane before the constructor body runs,
     * so jbInit can lay them out.
     */
    TrapViewPanel trapViewPanel = new TrapViewPanel();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    TrapHistoryViewPanel trapHistoryViewPanel = new TrapHistoryViewPanel();

    //Construct the frame
    private TrapDetailInternalFrame()
    {
        super("Trap View", true, true, true, true);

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
        // Runs even when jbInit threw, because that exception is caught and printed above.
        trapViewPanel.startTrapPolling();

    }

    /**
     * Drops only the static reference; a later getInstance builds a new frame whose constructor
     * starts polling on a new panel.
     */
    public void clear()
    {
        instance = null;
    }

    public static TrapDetailInternalFrame getInstance()
    {
        // Only true after clear(), since the static initializer has already built an instance.
        if (instance == null) {
            instance = new TrapDetailInternalFrame();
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
        this.addInternalFrameListener(new TrapDetailInternalFrame_this_internalFrameAdapter(this));

        setSize(680, 530);

        menuItem = new JRadioButtonMenuItem(getTitle());
        menuItem.addActionListener(new TrapDetailInternalFrame_menuItem_actionAdapter(this));
        contentPane.add(jTabbedPane1, BorderLayout.CENTER);
        // The trap view is the first tab and the history view the second, and the string arguments
        // become the tab labels.
        jTabbedPane1.add(trapViewPanel, "Trap View");
        jTabbedPane1.add(trapHistoryViewPanel, "Trap History View");
    }


    /**
     * Remembers the previously selected desktop frame, makes this one selected in the desktop and
     * its manager, then flips the selected flags and de-iconifies this frame. When this frame was
     * already selected, the deactivate and activate both apply to it.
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

        // A PropertyVetoException from any setter skips the setters after it.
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
     * Repeats on every activation, handing the item to the main frame and group and marking it
     * selected.
     */
    void this_internalFrameActivated(InternalFrameEvent e)
    {
        EMSMainFrame.getInstance().setWindowsMenu(menuItem);
        EMSMainFrame.getInstance().getWindowsGroup().add(menuItem);
        menuItem.setSelected(true);
    }

    /**
     * A real close or dispose fires this, while a hide does not, so it repeats the closing
     * cleanup.
     */
    void this_internalFrameClosed(InternalFrameEvent e) {
        JMenu menu = EMSMainFrame.getInstance().getWindowsMenu();
        menu.remove(menuItem);

        EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
    }

    /**
     * The close button fires this before the frame is hidden, so the item leaves the menu and
     * group at that point.
     */
    void this_internalFrameClosing(InternalFrameEvent e) {
        JMenu menu = EMSMainFrame.getInstance().getWindowsMenu();
        menu.remove(menuItem);

        EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
    }

    /**
     * JTabbedPane throws IllegalArgumentException here if jbInit failed before this panel was
     * added as a tab.
     */
    public void trapHistoryViewPanelActive() {
        jTabbedPane1.setSelectedComponent(trapHistoryViewPanel);
    }

    public void trapViewPanelActive() {
        jTabbedPane1.setSelectedComponent(trapViewPanel);
    }
}
