/*
 * Tests the PVC lookup dialog. Searching for Subscriber-1 must list exactly one row with its
 * device and position values. Find must warn until a row is selected, and once a row is chosen
 * Find closes the dialog and opens the chassis view of that device. The test then reads
 * CURRENT_DEVICE and the main frame's internal frame to confirm the view, and closes that frame.
 */
package tw.com.altabex.ems.client.dialog;

import static org.junit.Assert.*;

import javax.swing.JInternalFrame;

import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.altabex.ems.client.ClientTestSupport;
import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.MasterDevice;

/** X5: a subscriber's PVC is searched, and Find opens the chassis on its card. */
public class PVCLookupDialogTest {

  @BeforeClass
  public static void logIn() throws Exception {
    ClientTestSupport.startClient("admin", "admin");
  }

  @Test
  public void searchListsTheSubscribersPvcAndFindOpensTheDevice() throws Throwable {
    final PVCLookupDialog dialog = (PVCLookupDialog) ClientTestSupport.openDialog("PVCLookupDialogAction", PVCLookupDialog.class);
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        dialog.jTextField1.setText("Subscriber-1");
        dialog.searchButton.doClick();
        // The search completes inside the click, so the grid is checked within the same
        // event-thread task.
        assertEquals(1, dialog.dataGrid1.getRowCount());
        assertEquals("Lab-V3600A", dialog.dataGrid1.getValueAt(0, 0));
        assertEquals("Slave-01", dialog.dataGrid1.getValueAt(0, 1).toString());
        assertEquals("2", dialog.dataGrid1.getValueAt(0, 2));
        assertEquals("1", dialog.dataGrid1.getValueAt(0, 3));
        // Find needs a chosen row
        dialog.findButton.doClick();
        assertEquals("Please select one result to find!\n", ClientTestSupport.lastMessage());
        dialog.dataGrid1.getTable().setRowSelectionInterval(0, 0);
        dialog.findButton.doClick();
      }
    });
    // A successful Find closes the lookup dialog.
    assertFalse(dialog.isDisplayable());
    MasterDevice device = (MasterDevice) GlobalDataManager.getInstance().getClientData("CURRENT_DEVICE");
    assertEquals("Lab-V3600A", device.getName());
    // Find records the device as CURRENT_DEVICE and sets its active index to 1.
    assertEquals(1, device.getActiveIndex());
    // The internal frame is looked up by the device's display name, which is the key the main
    // frame uses for it.
    final JInternalFrame frame = EMSMainFrame.getInstance().getInternalFrame(device.getDisplayName());
    assertTrue(frame.isVisible());
    ClientTestSupport.onEdt(new Runnable() {
      public void run() {
        frame.doDefaultCloseAction();
      }
    });
  }
}
