/*
 * Dialog that hosts a ReportPanel and passes itself as the panel's window, so the panel can
 * dispose of it on Cancel or after a report opens. EMSClientUtil sizes it to 450 by 400 and
 * attaches a WindowsCloseListener. With the no-argument constructor it has no owner, an empty
 * title and is not modal.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;

import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class ReportDialog extends JDialog {
   BorderLayout borderLayout1;
   ReportPanel reportPanel;

   public ReportDialog() {
      this((Frame)null, "", false);
   }

   public ReportDialog(Frame frame, String title, boolean modal) {
      super(frame, title, modal);
      this.borderLayout1 = new BorderLayout();
      this.reportPanel = null;
      // The panel is given this dialog as its window, so disposing of the window closes the
      // dialog.
      this.reportPanel = new ReportPanel(this);

      try {
         this.jbInit();
         // 2 is DISPOSE_ON_CLOSE.
         this.setDefaultCloseOperation(2);
         EMSClientUtil.initDialog(this, 450, 400, new WindowsCloseListener(this));
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   private void jbInit() throws Exception {
      this.getContentPane().add(this.reportPanel);
   }
}
