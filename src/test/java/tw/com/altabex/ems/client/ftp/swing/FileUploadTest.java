/*
 * Drives the Manager tab's file copy pane from end to end. It opens the pane through a main-menu
 * action and walks both browse panels to their places. It then uploads a temp file, deletes the
 * local copy, downloads the file back and checks its bytes, and finally deletes it on the server.
 * row and choose find entries by name in a panel's file list, and click presses one of the copy
 * pane's buttons by its label. Every step waits for the panel to be enabled again and to show the
 * expected listing before the next action.
 */
package tw.com.altabex.ems.client.ftp.swing;

import static org.junit.Assert.*;
import static tw.com.altabex.ems.client.ClientTestSupport.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.ftp.ftp.Ftp;
import tw.com.altabex.ems.client.kernal.template.ManagerDocumentPane;
import tw.com.altabex.framework.menu.MenuFactory;

/** X8 File Upload: the Manager tab's JFtpCopy on the server's FTP area. */
public class FileUploadTest {

  @BeforeClass
  public static void logIn() throws Exception {
    startClient("admin", "admin");
  }

  /**
   * Searches getFiles() for an exact name match and returns -1 when the name is absent, which
   * callers test with >= 0 or < 0.
   */
  static int row(JCoBrowsePanel panel, String name) {
    for (int i = 0; i < panel.getFiles().length; i++) {
      if (panel.getFiles()[i].getName().equals(name)) {
        return i;
      }
    }
    return -1;
  }

  /** Waits for the panel to list the entry, then selects it, or opens it with a double click. */
  static void choose(final JCoBrowsePanel panel, final String name, final boolean open) throws Throwable {
    // The entry must be listed before it is selected, since row would give -1 and
    // setRowSelectionInterval rejects a negative index.
    waitUntil(name, () -> panel.isEnabled() && row(panel, name) >= 0);
    onEdt(() -> {
      panel.table.setRowSelectionInterval(row(panel, name), row(panel, name));
      if (open) {
        // Sends a single MOUSE_CLICKED event with a click count of 2 at (5, 5), with no pressed or
        // released events, so the open depends on a listener that acts on a clicked event.
        panel.table.dispatchEvent(new MouseEvent(panel.table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
      }
    });
    if (open) {
      // Waiting until the current directory has the entry's name keeps the next choose from
      // searching the old listing.
      waitUntil(name + " opened", () -> panel.isEnabled() && panel.getDir().getName().equals(name));
    }
  }

  static void click(JFtpCopy copy, String button) throws Throwable {
    onEdt(() -> ((JButton) find(copy, JButton.class, button)).doClick());
  }

  @Test
  public void copiesBothWaysChangesDirectoryAndDeletes() throws Throwable {
    // The folder sits under /tmp because the local pane is later walked from its root into tmp and
    // then into this folder by name.
    final File dir = Files.createTempDirectory(new File("/tmp").toPath(), "upload").toFile();
    // "firmware" is 8 ASCII bytes, the length the upload and download waits look for.
    Files.write(new File(dir, "upload.bin").toPath(), "firmware".getBytes());
    onEdt(() -> MenuFactory.getInstance().getAction("MainMenu", "FirmwareUploadDialogAction").actionPerformed(null));
    final ManagerDocumentPane documents = EMSMainFrame.getInstance().getMainPanel().getManagerDocumentPane1();
    assertTrue(documents.isShowing());
    assertEquals("File Upload", documents.getActiveDocumentName());
    final JFtpCopy copy = (JFtpCopy) documents.getActiveDocument().getComponent();
    final JLocalBrowsePanel local = (JLocalBrowsePanel) find(copy, JLocalBrowsePanel.class, null);
    // Takes the server pane as the second child of the local pane's parent, so it depends on the
    // child order of the copy pane.
    final JCoBrowsePanel server = (JCoBrowsePanel) local.getParent().getComponent(1);
    assertTrue(server.source instanceof Ftp);
    // the server pane starts in the tftp area; up to the root and into tftp again
    waitUntil("the tftp area", () -> server.isEnabled() && server.getDir() != null && server.getDir().getAbsolutePath().equals("/tftp"));
    // Index 0 of the directory box is used as the root, and choosing tftp from there checks that
    // the pane can go back down.
    onEdt(() -> server.dirBox.setSelectedIndex(0));
    choose(server, "tftp", true);
    // the local pane from its root to the file
    waitUntil("the local home", () -> local.isEnabled() && local.getDir() != null);
    onEdt(() -> local.dirBox.setSelectedIndex(0));
    choose(local, "tmp", true);
    choose(local, dir.getName(), true);
    choose(local, "upload.bin", false);
    click(copy, "Copy Local >> Server");
    waitUntil("the upload", () -> row(server, "upload.bin") >= 0 && server.getFiles()[row(server, "upload.bin")].length() == 8);
    // The local file is deleted before the download, so the bytes checked afterwards can only have
    // come from the server.
    click(copy, "Delete Local");
    waitUntil("the local delete", () -> local.isEnabled() && row(local, "upload.bin") < 0);
    choose(server, "upload.bin", false);
    click(copy, "Copy Local << Server");
    waitUntil("the download", () -> new File(dir, "upload.bin").length() == 8);
    assertEquals("firmware", new String(Files.readAllBytes(new File(dir, "upload.bin").toPath())));
    choose(server, "upload.bin", false);
    click(copy, "Delete Server");
    waitUntil("the server delete", () -> server.isEnabled() && row(server, "upload.bin") < 0);
    // The file goes first because File.delete removes a folder only when it is empty.
    new File(dir, "upload.bin").delete();
    dir.delete();
  }
}
