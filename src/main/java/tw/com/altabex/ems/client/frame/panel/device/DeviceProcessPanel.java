/*
 * Shows a status message above a progress bar that a background thread moves forward by one step
 * per update interval. Each step is read and applied on the Swing event thread. When the bar
 * reaches its maximum, a callback event carrying PROGRESS_FININSHED=TRUE goes to the enclosing
 * DefaultInternalFrame if there is one. Otherwise it goes to the document component that
 * GlobalDataManager holds for the panel's parent.
 */
package tw.com.altabex.ems.client.frame.panel.device;

import com.borland.jbcl.layout.VerticalFlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import java.lang.reflect.InvocationTargetException;

import tw.com.altabex.ems.client.frame.DefaultInternalFrame;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.ems.client.kernal.template.EMSDocumentComponent;
import tw.com.altabex.framework.lisener.CallBackEvent;

public class DeviceProcessPanel extends JPanel
{
    public DeviceProcessPanel()
    {
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the default waiting text and stacks the label above the progress bar with the vertical
     * flow layout.
     */
    void jbInit() throws Exception
    {
        jLabel1.setText( "System is committing configuration. Please wait......" );
        this.setLayout( verticalFlowLayout1 );
        this.add( jLabel1, null );
        this.add( jProgressBar1, null );
    }

    /**
     * Only replaces the label text; the bar and any running worker thread are left untouched.
     */
    public void setMessage( String pMessage )
    {
        jLabel1.setText( pMessage );
    }

    /**
     * Stores the range and interval in fields that the worker thread reads, resets the bar to the
     * minimum, then starts a new worker thread. Example with 0, 40, 1000: steps return 0 through
     * 39 with a one-second pause after each, and the call that returns 40 ends the loop, so the
     * callback fires after about forty seconds.
     */
    public void startProgressBar( int pMinValue, int pMaxValue, int pUpdateInterval )
    {
        minValue = pMinValue;
        maxValue = pMaxValue;
        updateInterval = pUpdateInterval;

        jProgressBar1.setMinimum( minValue );
        jProgressBar1.setMaximum( maxValue );
        jProgressBar1.setValue( minValue );

        thread = new Thread(new Runnable(){
            public void run()
            {
                int value = minValue;
                // The loop stops only once a step reports a value already at maxValue, which means
                // the bar was filled by the step before.
                while( (value = stepProgressBar() )<maxValue )
                {
                    try
                    {
                        // Pauses only the worker thread; the bar is never touched from here except
                        // through stepProgressBar.
                        Thread.currentThread().sleep( updateInterval );
                    }
                    catch(InterruptedException e)
                    {
                    }
                }
                final Object source = this;
                // Queued on the event thread because it walks the component tree and fires
                // listeners.
                SwingUtilities.invokeLater( new Runnable(){
                    public void run()
                    {
                        // Notify the owning frame or document that the progress has finished
                        if( getRootPane().getParent() instanceof DefaultInternalFrame )
                        {
                            // The root pane's parent is the internal frame hosting this panel, so
                            // that frame's listeners receive the event.
                            DefaultInternalFrame frame = (DefaultInternalFrame)getRootPane().getParent();
                            // Here source is the anonymous Runnable, not the panel, so the Runnable is the
                            // event source.
                            CallBackEvent pEvent = new CallBackEvent( source, "DeviceStatusPanel" );
                            pEvent.setParemeter( "PROGRESS_FININSHED", "TRUE" );
                            frame.fireCallBackChanged( pEvent );
                        }
                        else
                        {
                            // No internal frame was found, so the document is looked up with the
                            // parent component as the key, and the result is cast to
                            // EMSDocumentComponent.
                            EMSDocumentComponent document = (EMSDocumentComponent)GlobalDataManager.getInstance().getClientData( getParent() );
                            CallBackEvent pEvent = new CallBackEvent( source, "DeviceStatusPanel" );
                            pEvent.setParemeter( "PROGRESS_FININSHED", "TRUE" );
                            document.fireCallBackChanged( pEvent );
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Reads the bar value on the event thread and adds one unless it has reached maxValue. It
     * returns the value read before the increment, so the caller sees maxValue only on the call
     * after the bar fills.
     */
    private int stepProgressBar()
    {
        // A one-element array lets the inner Runnable pass the value it read back to this method.
        final int[] current = new int[1];
        Runnable step = new Runnable(){
            public void run()
            {
                current[0] = jProgressBar1.getValue();
                if( current[0]<maxValue )
                    jProgressBar1.setValue( current[0] + 1 );
            }
        };
        try
        {
            // Blocks the worker until the event thread has run the step, so current[0] is set
            // before it is returned.
            SwingUtilities.invokeAndWait( step );
        }
        catch(InterruptedException e)
        {
        }
        catch(InvocationTargetException e)
        {
            // The exception leaves the worker's run method, which ends the loop without sending
            // the finished callback.
            throw new RuntimeException( e.getCause() );
        }
        return current[0];
    }

    /**
     * These defaults are overwritten by every startProgressBar call.
     */
    int minValue = 0;
    int maxValue = 40;
    int updateInterval = 1000;
    JLabel jLabel1 = new JLabel();
    JProgressBar jProgressBar1 = new JProgressBar();
    /**
     * Holds the most recently started worker; each start replaces the reference.
     */
    Thread thread = null;
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
}
