/*
 * Modal progress window with a bar, a message line and a Cancel button, driven from outside
 * through setMaxValue, setValue and setMessage. Cancel, closing the window, or finish sets the
 * isStop flag, which callers read through getIsStop. Cancel only hides the dialog, while finish
 * disposes it.
 */
package tw.com.altabex.ems.client.dialog;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import tw.com.altabex.framework.util.EMSClientUtil;

public class ProgressDialog extends JDialog
{
    JButton cancelButton = new JButton();
    Border border1;
    TitledBorder titledBorder1;
    JPanel  mainPanel;
    BorderLayout  borderLayout1 ;
    JPanel  southPanel;
    BorderLayout  borderLayout2;
    JLabel messageLabel;
    private String message = "";
    /**
     * Stays true once set by cancel, window close or finish, unless setIsStop resets it.
     */
    private boolean isStop = false;

	JProgressBar progressBar = new JProgressBar();

	public ProgressDialog( JFrame frame, String title)
    {
        super(frame, title, true);
        try
        {
            jbInit();
            pack();
            setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
			// The cancel adapter is also handed to initDialog, so whatever it is wired to there
			// ends in the same cancel step.
			EMSClientUtil.initDialog(this, 300, 125, new ProgressDialog_cancelButton_actionAdapter(this) );

            // Closing from the window frame runs the cancel step too, so the stop flag is set
            // however the user dismisses the dialog.
            this.addWindowListener( new WindowAdapter()
            {
                public void windowClosing(WindowEvent evt)
                {
                    cancelButton_actionPerformed(null);
                }
            });
		}
		catch(Exception e)
        {
            e.printStackTrace();
        }
	}

	/**
	 * Hides without disposing, so finish can still dispose the dialog later.
	 */
	void cancelButton_actionPerformed(ActionEvent e)
    {
        isStop = true;
        setVisible(false);
	}

    public void finish()
    {
        isStop = true;
        dispose();
    }

    public boolean getIsStop()
    {
        return isStop;
    }

	private void jbInit() throws Exception
    {
	    border1 = BorderFactory.createLineBorder(SystemColor.controlText,1);
	    titledBorder1 = new TitledBorder(border1,"Processing ......");
	    mainPanel = new JPanel();
        borderLayout1 = new BorderLayout();
	    southPanel = new JPanel();
        borderLayout2 = new BorderLayout();
        messageLabel = new JLabel();
        this.getContentPane().setLayout(borderLayout1);
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ProgressDialog_cancelButton_actionAdapter(this));
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        progressBar.setOrientation(JProgressBar.HORIZONTAL);
        mainPanel.setLayout(borderLayout2);
        mainPanel.setBorder(titledBorder1);
        mainPanel.setDebugGraphicsOptions(0);
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text shown until setMessage replaces it.
        messageLabel.setText("0/24");
        this.getContentPane().add(southPanel,  BorderLayout.SOUTH);
		southPanel.add(cancelButton, null);
        this.getContentPane().add(mainPanel,  BorderLayout.CENTER);
        mainPanel.add(progressBar,  BorderLayout.CENTER);
        mainPanel.add(messageLabel,  BorderLayout.NORTH);
	}

    public void setIsStop(boolean isStop)
    {
        this.isStop = isStop;
    }

	/**
	 * Passed straight to the bar, whose minimum stays 0: maximum 24 with value 6 shows a quarter
	 * filled.
	 */
	public void setMaxValue( int value )
    {
       progressBar.setMaximum( value );
	}

    public void setMessage(String message)
    {
        messageLabel.setText(message);
    }

    public void setValue( int value )
    {
       progressBar.setValue( value );
	}
}
