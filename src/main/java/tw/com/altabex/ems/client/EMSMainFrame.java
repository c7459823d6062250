/*
 * Builds and runs the client's main window as a lazily created singleton. start() runs the login,
 * shows the splash while alarm, element and MRTG data load, then calls getInstance(), which
 * constructs the frame and runs jbInit to assemble the menus, tool bar, split panes and desktop.
 * Other screens place their internal frames on the shared desktop through initialInternalFrame,
 * find them by title through getInternalFrame and arrange them with cascadeFrame. clear() drops
 * the singleton, so the next getInstance() builds a new frame. A failure inside jbInit is only
 * printed, and the partly built instance is kept.
 */
package tw.com.altabex.ems.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.infonode.tabbedpanel.Tab;
import net.infonode.tabbedpanel.TabbedPanel;
import net.infonode.tabbedpanel.titledtab.TitledTab;

import org.jgraph.utils.JFrameP;

import tw.com.altabex.ems.client.dialog.LoginDialog;
import tw.com.altabex.ems.client.frame.EventDetailInternalFrame;
import tw.com.altabex.ems.client.kernal.AlarmManager;
import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.actions.ExitAction;
import tw.com.altabex.ems.client.mrtg.MrtgData;
import tw.com.altabex.framework.menu.MenuFactory;
import tw.com.altabex.framework.util.EMSClientUtil;

/**
 * The main window: menu bar and tool bar from the "MainMenu" definition, the
 * network tree and the alarm dashboard on the left, the main panel with the
 * desktop of internal frames on the right.
 */
public class EMSMainFrame extends JFrameP {
  /**
   * Reset to null only by clear(); while it is set, every getInstance() call returns this same
   * frame.
   */
  private static EMSMainFrame instance = null;

  JPanel contentPane;
  BorderLayout borderLayout1 = new BorderLayout();
  TabbedPanel mainTabbedPanel = new TabbedPanel();
  TitledTab mainTab;
  JSplitPane mainSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
  JSplitPane leftSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
  JDesktopPane desktopPane = new JDesktopPane();
  MainTreePanel mainTreePanel;
  MainAlarmPanel mainAlarmPanel;
  EMSMainPanel mainPanel;
  /**
   * Stays null when the MainMenu definition has no top menu titled exactly Windows. Callers of
   * setWindowsMenu need it to be non-null, since that method uses it without a check.
   */
  JMenu windowsMenu = null;
  /**
   * Only handed out by getWindowsGroup; the frame itself adds no buttons to it.
   */
  ButtonGroup windowsGroup = new ButtonGroup();

  private EMSMainFrame() {
    super(ClientConstants.TITLE + " " + ClientConstants.VERSION);
  }

  public static EMSMainFrame getInstance() {
    if (instance == null) {
      // The instance is set before the children are built, for they call getInstance().
      instance = new EMSMainFrame();
      try {
        instance.jbInit();
      }
      catch (Exception ex) {
        // The exception is only printed; getInstance still returns the frame, in whatever state
        // jbInit left it.
        ex.printStackTrace();
      }
    }
    return instance;
  }

  public String getInstanceID() {
    return "EMSMainFrame";
  }

  public String getNameSpace() {
    return "ems";
  }

  void jbInit() throws Exception {
    setIconImage(EMSClientUtil.getImageIcon(ClientConstants.VENDOR + "/logo16X16.png").getImage());
    // The close box does not close the frame by itself; the listener below hands every close
    // request to ExitAction.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        new ExitAction().actionPerformed(null);
      }
    });
    MenuFactory menuFactory = MenuFactory.getInstance();
    JMenuBar menuBar = menuFactory.createMenuBar(ClientConstants.VENDOR, "MainMenu");
    setJMenuBar(menuBar);
    // Checks every top menu and keeps the last one whose text is Windows. The separator then
    // divides that menu's defined items from the window items that setWindowsMenu appends after
    // it.
    for (int i = 0; i < menuBar.getMenuCount(); i++) {
      if ("Windows".equals(menuBar.getMenu(i).getText())) {
        windowsMenu = menuBar.getMenu(i);
      }
    }
    if (windowsMenu != null) {
      windowsMenu.addSeparator();
    }
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(borderLayout1);
    contentPane.add(menuFactory.createToolBar(ClientConstants.VENDOR, "MainMenu"), BorderLayout.NORTH);

    mainTreePanel = new MainTreePanel();
    mainAlarmPanel = new MainAlarmPanel();
    mainPanel = new EMSMainPanel();
    // The main panel lies under the internal frames, filling the desktop.
    desktopPane.add(mainPanel, JLayeredPane.FRAME_CONTENT_LAYER);
    // The Alarm Detail frame waits hidden on the desktop; the actions that open it only show it.
    desktopPane.add(EventDetailInternalFrame.getInstance());
    // Keeps mainPanel covering the whole desktop as the desktop resizes. The desktop does not lay
    // out its children, so without this the panel would keep its old bounds.
    desktopPane.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        mainPanel.setBounds(0, 0, desktopPane.getWidth(), desktopPane.getHeight());
        mainPanel.validate();
      }
    });
    leftSplitPane.setTopComponent(mainTreePanel);
    leftSplitPane.setBottomComponent(mainAlarmPanel);
    // These are pixel positions: the tree gets the top 350 pixels of the left column, and the left
    // column gets 250 pixels of width. The frame starts at 1024 by 768 before start() maximises
    // it.
    leftSplitPane.setDividerLocation(350);
    mainSplitPane.setLeftComponent(leftSplitPane);
    mainSplitPane.setRightComponent(desktopPane);
    mainSplitPane.setDividerLocation(250);
    mainTab = new TitledTab(ClientConstants.TITLE, null, mainSplitPane, null);
    mainTabbedPanel.addTab(mainTab);
    contentPane.add(mainTabbedPanel, BorderLayout.CENTER);
    setSize(new Dimension(1024, 768));
  }

  /**
   * Only forgets the singleton and clears the Alarm Detail frame; this frame is not disposed here.
   */
  public void clear() {
    instance = null;
    // The Alarm Detail frame lives on this frame's desktop, so the next login builds its own.
    EventDetailInternalFrame.getInstance().clear();
  }

  public EMSMainPanel getMainPanel() {
    return mainPanel;
  }

  public void setSelectedMainPanel() {
    mainTabbedPanel.setSelectedTab(mainTab);
  }

  public JDesktopPane getDesktopPane() {
    return desktopPane;
  }

  public ButtonGroup getWindowsGroup() {
    return windowsGroup;
  }

  public JMenu getWindowsMenu() {
    return windowsMenu;
  }

  /**
   * Appends the item to the end of the Windows menu unless that very item, compared by identity
   * rather than by text, is already in it. Repeated calls for the same frame therefore leave one
   * entry.
   */
  public void setWindowsMenu(JMenuItem item) {
    for (int i = 0; i < windowsMenu.getItemCount(); i++) {
      if (windowsMenu.getItem(i) == item) {
        return;
      }
    }
    windowsMenu.add(item);
  }

  /**
   * Adds the frame to the desktop only if it is not already there, then shows, de-iconifies,
   * selects and raises it. If setIcon is vetoed, setSelected is skipped, but the frame is still
   * brought to the front.
   */
  public void initialInternalFrame(JInternalFrame frame) {
    if (frame.getParent() != desktopPane) {
      desktopPane.add(frame);
    }
    frame.setVisible(true);
    try {
      frame.setIcon(false);
      frame.setSelected(true);
    }
    catch (PropertyVetoException ex) {
    }
    frame.toFront();
  }

  /**
   * Returns the first frame, in getAllFrames order, whose title equals the text exactly, or null
   * if none does. Frames with a null title never match, and a null argument throws.
   */
  public JInternalFrame getInternalFrame(String title) {
    JInternalFrame[] frames = desktopPane.getAllFrames();
    for (int i = 0; i < frames.length; i++) {
      if (title.equals(frames[i].getTitle())) {
        return frames[i];
      }
    }
    return null;
  }

  /**
   * Disposes every internal frame on the desktop, including the Alarm Detail frame added in
   * jbInit. mainPanel is not a JInternalFrame, so it stays.
   */
  public void disposeInternalFrame() {
    JInternalFrame[] frames = desktopPane.getAllFrames();
    for (int i = 0; i < frames.length; i++) {
      frames[i].dispose();
    }
  }

  /**
   * Walks the frames backwards, so the lower-indexed frames are placed and raised last. Example:
   * with three visible frames f0, f1 and f2, f2 goes to (0,0), f1 to (24,24) and f0 to (48,48),
   * with f0 on top. Hidden or iconified frames keep their place and use no offset.
   */
  public void cascadeFrame() {
    JInternalFrame[] frames = desktopPane.getAllFrames();
    int x = 0;
    for (int i = frames.length - 1; i >= 0; i--) {
      if (frames[i].isVisible() && !frames[i].isIcon()) {
        frames[i].setLocation(x, x);
        frames[i].toFront();
        x += 24;
      }
    }
  }

  public JTree getMainTree() {
    return mainTreePanel.getMainTree();
  }

  public boolean isWindows() {
    return System.getProperty("os.name").startsWith("Windows");
  }

  /**
   * Only TitledTab tabs are compared, by exact text, and the first match is returned, or null if
   * none matches. The main tab's text is ClientConstants.TITLE.
   */
  public Tab getTitledTab(String text) {
    for (int i = 0; i < mainTabbedPanel.getTabCount(); i++) {
      Tab tab = mainTabbedPanel.getTabAt(i);
      if (tab instanceof TitledTab && ((TitledTab) tab).getText().equals(text)) {
        return tab;
      }
    }
    return null;
  }

  /**
   * Starts the client: the login, then the splash while the alarm and element
   * data load, then the main window maximised.
   */
  public static void main(String[] args) throws Exception {
    // JIDE asks the caller's class loader through a class Java 17 no longer has.
    UIManager.put("ClassLoader", EMSMainFrame.class.getClassLoader());
    // The same steps LogOutAction takes, on the event thread as there.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        start();
      }
    });
  }

  /**
   * Runs on the event thread through main. A missing or false ISCONNECTED value after the login
   * dialog ends the program with exit status 0, after a farewell message.
   */
  static void start() {
    LoginDialog loginDialog = new LoginDialog();
    loginDialog.show();

    Boolean connected = (Boolean) GlobalDataManager.getInstance().getClientData("ISCONNECTED");
    if (connected == null || !connected.booleanValue()) {
      JOptionPane.showMessageDialog(null, "Thank you to use EMS System.",
                                    "EMS Client System " + ClientConstants.VERSION,
                                    JOptionPane.WARNING_MESSAGE);
      System.exit(0);
    }
    // Waits until the splash picture has finished loading or failed, so the splash can paint it at
    // once. The new Frame only serves as the tracker's component, and an interrupt is only
    // printed.
    MediaTracker mediatracker = new MediaTracker(new Frame());
    Image image = Toolkit.getDefaultToolkit().getImage("images/EMS_index.jpg");
    mediatracker.addImage(image, 0);
    try {
      mediatracker.waitForID(0);
    }
    catch (InterruptedException ex) {
      ex.printStackTrace();
    }
    EMSMainWindow emsMainWindow = new EMSMainWindow(image, 450, 350);
    // The first getInstance() starts the alarm polling and the alarm audio.
    AlarmManager.getInstance().refreshAlarmData();
    ElementManager.getInstance().refresh();
    // Errors from setting the MRTG host are swallowed, so the client still opens when that data
    // cannot be reached.
    try {
      MrtgData.getInstance().setHost(ClientConstants.SERVER);
    }
    catch (org.apache.xmlrpc.XmlRpcException ex) {
    }
    catch (IOException ex) {
    }
    // The main frame is built only after the data has loaded, and the splash is disposed only once
    // the frame exists, so the splash stays up through the whole load.
    EMSMainFrame emsFrame = EMSMainFrame.getInstance();
    emsMainWindow.dispose();
    emsFrame.setLocation(0, 0);
    emsFrame.setExtendedState(Frame.MAXIMIZED_BOTH);
    emsFrame.setVisible(true);
  }
}
