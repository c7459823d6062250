/*
 * Declares screen-mode codes, two size constants, and an initialization hook that implementing
 * panels run and that may throw an exception.
 */
package tw.com.altabex.ems.client.frame.panel.device;

public interface DeviceStatusPanel
{
    public static final int FRONT_SCREEN = 0;
    public static final int FULL_SCREEN  = 1;
    public static final int USER_DEFINE_SCREEN = 2;

    public static final int FRONT_SCREEN_SIZE = 145;
    public static final int FULL_SCREEN_SIZE  = 530;
    public void panelInit() throws Exception;
}
