/*
 * Opens a report dialog titled "Report" that is tied to the main frame. Unlike most of the other
 * actions here, it sets no small icon.
 */
package tw.com.altabex.ems.client.kernal.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.frame.panel.system.ReportDialog;


public class ReportDialogAction extends AbstractAction
{
    public ReportDialogAction()
    {
        putValue(Action.NAME,"Report");
        putValue(Action.SHORT_DESCRIPTION,"Report");
        putValue(Action.LONG_DESCRIPTION,"Report");
        putValue(Action.MNEMONIC_KEY,new Integer('R'));
        putValue(Action.ACTION_COMMAND_KEY,"Report");
    }

    public void actionPerformed(ActionEvent e)
    {
        // A new ReportDialog is created on each run, with the main frame, the title and false as
        // arguments, and no reference to it is kept.
        ReportDialog reportDialog = new ReportDialog(EMSMainFrame.getInstance(),"Report",false);
        reportDialog.show();
    }
}
