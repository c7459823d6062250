/*
 * Extends the docking document pane with a list of callback listeners and a numbering scheme for
 * new documents. Listeners are added and removed under the pane's lock and fired newest first
 * through fireCallBackChanged. All three listener methods key their entries by the same lazily
 * resolved CallBackListener class. getNewPanelName derives each new document name from the numeric
 * names already open.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.jidesoft.document.DocumentPane;

import java.beans.PropertyChangeEvent;

import javax.swing.event.EventListenerList;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

public class EMSDocumentPane extends DocumentPane
{

    /**
     * Stores listeners as alternating class/listener pairs, and every entry here is keyed by the
     * class held in callBackListenerClass.
     */
    protected transient EventListenerList listenerList = new EventListenerList();

    /**
     * Constructor
     *
     */
    public EMSDocumentPane()
    {
        init();
    }

    /**
     * addCallBackListener
     *
     * @param l CallBackListener
     */
    public synchronized void addCallBackListener(CallBackListener l)
    {
        listenerList.add(callBackListenerClass == null ? (callBackListenerClass = classForName(
                "tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass, l);
    }

    /**
     * Resolved on the first add, remove or fire; if the class cannot be found, classForName turns
     * that into a NoClassDefFoundError.
     */
    static Class callBackListenerClass;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * fireCallBackChanged
     *
     * @param e CallBackEvent
     */
    public void fireCallBackChanged(CallBackEvent e)
    {
        Object[] listeners = listenerList.getListenerList();
        // Walks the pair array from the last pair back, so the most recently added listener is
        // notified first; the step of two moves from one class slot to the next.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == (callBackListenerClass == null ? (callBackListenerClass = classForName(
                    "tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass))
            {
                ( (CallBackListener) listeners[i + 1]).callBackPerformed(e);
            }
        }
    }

    /**
     * getNewPanelName
     *
     * @return String
     */
    public String getNewPanelName()
    {
        String[] panels = getDocumentNames();
        int maxindex = 0;
        for (int j = 0; j < panels.length; j++)
        {
            // Every document name must be a decimal integer, otherwise parseInt throws
            // NumberFormatException.
            int index = Integer.parseInt(panels[j]);
            if (index > maxindex)
            {
                maxindex = index;
            }
        }
        // With no documents this yields "1"; with names 1, 3 and 2 it yields "4", so gaps left by
        // closed documents are not reused.
        return maxindex + 1 + "";
    }

    /**
     * init
     */
    public void init()
    {
        // Registers the pane as its own property change listener, so propertyChange below is
        // invoked for each bound property change.
        this.addPropertyChangeListener(this);
    }

    /**
     * propertyChange
     *
     * @param event PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        event.getPropertyName();
        event.getPropertyName();
    }

    /**
     * removeCallBackListener
     *
     * @param l CallBackListener
     */
    public synchronized void removeCallBackListener(CallBackListener l)
    {
        listenerList.remove(callBackListenerClass == null ? (callBackListenerClass = classForName(
                "tw.com.altabex.framework.lisener.CallBackListener")) : callBackListenerClass, l);
    }
}
