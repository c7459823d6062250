/*
 * An image panel that draws the V2600 front-end picture and places eleven narrow LED widgets in
 * one row using XYLayout. It inherits the popup-menu behaviour of StatusPanel.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.framework.javabean.V26LED;

public class V2600StatusPanel extends StatusPanel {
    XYLayout xYLayout1 = new XYLayout();
    V26LED v26LED1 = new V26LED();
    V26LED v26LED2 = new V26LED();
    V26LED v26LED3 = new V26LED();
    V26LED v26LED4 = new V26LED();
    V26LED v26LED5 = new V26LED();
    V26LED v26LED6 = new V26LED();
    V26LED v26LED7 = new V26LED();
    V26LED v26LED8 = new V26LED();
    V26LED v26LED9 = new V26LED();
    V26LED v26LED10 = new V26LED();
    V26LED v26LED11 = new V26LED();

    public V2600StatusPanel() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    // Cached class object, looked up lazily for resource loading
    static Class v2600StatusPanelClass;

    /**
     * Wraps Class.forName so a missing class becomes an unchecked NoClassDefFoundError, which can
     * be thrown from inside an expression.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    void jbInit() throws Exception {
        // The Class object is fetched once and cached in the static field. The image name is
        // prefixed with ClientConstants.VENDOR and resolved through this class's getResource.
        setImageResource((v2600StatusPanelClass != null ? v2600StatusPanelClass
                : (v2600StatusPanelClass = classForName("tw.com.altabex.ems.client.frame.panel.device.type.V2600StatusPanel"))).getResource(ClientConstants.VENDOR +
                "/V2600_FrondEnd.jpg"));
        // Sets the preferred size to 675x112, so layouts that honour preferred size give the panel
        // room for the whole picture.
        this.setPreferredSize(new Dimension(675, 112));
        this.setLayout(xYLayout1);
        this.setToolTipText("V2600");

        // Only LEDs 1, 5, 7 and 9 get explicit settings; the others keep the V26LED defaults. LED9
        // sets only its status.
        v26LED1.setShine(true);
        v26LED1.setSpeed(0);
        v26LED1.setStatus(1);

        v26LED5.setShine(false);
        v26LED5.setSpeed(0);
        v26LED5.setStatus(1);

        v26LED9.setStatus(1);
        v26LED7.setShine(true);
        v26LED7.setSpeed(2);
        v26LED7.setStatus(1);
        // Each LED occupies a 7x31 slot at y = 81. The x positions step by 32 or 33 px, for
        // example 107 - 74 = 33 and 139 - 107 = 32, giving eleven slots from x = 74 to x = 397.
        this.add(v26LED1, new XYConstraints(74, 81, 7, 31));
        this.add(v26LED2, new XYConstraints(107, 81, 7, 31));
        this.add(v26LED3, new XYConstraints(139, 81, 7, 31));
        this.add(v26LED4, new XYConstraints(171, 81, 7, 31));
        this.add(v26LED5, new XYConstraints(203, 81, 7, 31));
        this.add(v26LED6, new XYConstraints(236, 81, 7, 31));
        this.add(v26LED7, new XYConstraints(268, 81, 7, 31));
        this.add(v26LED8, new XYConstraints(300, 81, 7, 31));
        this.add(v26LED9, new XYConstraints(333, 81, 7, 31));
        this.add(v26LED10, new XYConstraints(365, 81, 7, 31));
        this.add(v26LED11, new XYConstraints(397, 81, 7, 31));
    }
}
