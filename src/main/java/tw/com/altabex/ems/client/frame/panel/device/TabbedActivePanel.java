/*
 * Contract with a refresh action and a boolean refresh-state query.
 */
package tw.com.altabex.ems.client.frame.panel.device;

public interface TabbedActivePanel
{
    public void refresh();
    public boolean isRefresh();
}
