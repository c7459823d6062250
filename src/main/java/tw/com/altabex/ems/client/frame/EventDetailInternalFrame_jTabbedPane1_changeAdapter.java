/*
 * Forwards change events from the frame's tab pane to the package-private
 * EventDetailInternalFrame.jTabbedPane1_stateChanged.
 */
package tw.com.altabex.ems.client.frame;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EventDetailInternalFrame_jTabbedPane1_changeAdapter
    implements ChangeListener
{
	EventDetailInternalFrame adaptee;
  EventDetailInternalFrame_jTabbedPane1_changeAdapter(EventDetailInternalFrame adaptee)
  {
    this.adaptee=adaptee;
  }

  public void stateChanged(ChangeEvent e)
  {
    adaptee.jTabbedPane1_stateChanged(e);
  }
}
