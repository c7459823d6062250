/*
 * Opens a help jar through its own class loader, finds the named help set in it and shows it in a
 * JHelp pane. Any failure on the way, including a missing jar or set, puts a centred label with
 * the exception message in place of the pane. The preferred size is 800x600 in both cases.
 */
package tw.com.altabex.framework.javabean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A frame showing a JavaHelp set read from a jar, e.g. help set "usermanual" (usermanual.hs)
 * inside ./lib/default/usermanual.jar. Shows a notice when the set cannot be found.
 */
public class JavaHelpViewer extends JFrame {

  public JavaHelpViewer(String title, String helpJarPath, String helpSetName) {
    super(title);
    getContentPane().setLayout(new BorderLayout());
    try {
      // The parent is this class's loader, so classes already on the application path resolve
      // there and the jar supplies the help files.
      ClassLoader loader = new URLClassLoader(new URL[] {new File(helpJarPath).toURI().toURL()},
                                              getClass().getClassLoader());
      URL url = HelpSet.findHelpSet(loader, helpSetName);
      if (url == null) {
        // findHelpSet returns null for a missing set instead of throwing, so this turns it into an
        // exception for the shared notice path.
        throw new IllegalArgumentException("help set " + helpSetName + " not found in " + helpJarPath);
      }
      getContentPane().add(new JHelp(new HelpSet(loader, url)), BorderLayout.CENTER);
    }
    catch (Exception ex) {
      getContentPane().add(new JLabel("The user manual is not available: " + ex.getMessage(),
                                      SwingConstants.CENTER), BorderLayout.CENTER);
    }
    getRootPane().setPreferredSize(new Dimension(800, 600));
  }
}
