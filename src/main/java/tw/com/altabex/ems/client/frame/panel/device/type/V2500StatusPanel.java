/*
 * An image panel that draws the V2500 front-end picture and places nine LED widgets at fixed pixel
 * positions with XYLayout. It inherits the popup-menu behaviour of StatusPanel.
 */
package tw.com.altabex.ems.client.frame.panel.device.type;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;

import tw.com.altabex.ems.client.kernal.ClientConstants;
import tw.com.altabex.framework.javabean.V25LED;

public class V2500StatusPanel extends StatusPanel {
    XYLayout xYLayout1 = new XYLayout();
    V25LED v25LED1 = new V25LED();
    V25LED v25LED2 = new V25LED();
    V25LED v25LED3 = new V25LED();
    V25LED v25LED4 = new V25LED();
    V25LED v25LED5 = new V25LED();
    V25LED v25LED6 = new V25LED();
    V25LED v25LED7 = new V25LED();
    V25LED v25LED8 = new V25LED();
    V25LED v25LED9 = new V25LED();

    public V2500StatusPanel() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    // Cached class object, looked up lazily for resource loading
    static Class v2500StatusPanelClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the lookup can be used
     * inside the expression in jbInit.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    void jbInit() throws Exception {
        // The Class object is looked up once and then cached. getResource resolves a name without
        // a leading slash relative to this class's package.
        setImageResource((v2500StatusPanelClass != null ? v2500StatusPanelClass
                : (v2500StatusPanelClass = classForName("tw.com.altabex.ems.client.frame.panel.device.type.V2500StatusPanel"))).getResource(ClientConstants.VENDOR +
                "/V2500_FrondEnd.jpg"));
        // Only the minimum size is set, so the preferred size comes from the layout and the image
        // panel.
        this.setMinimumSize(new Dimension(675, 112));
        this.setLayout(xYLayout1);
        this.setToolTipText("V2500");
        // Only LEDs 1, 3 and 6 get explicit settings; the rest keep the V25LED defaults.
        v25LED1.setShine(true);
        v25LED1.setSpeed(0);
        v25LED1.setStatus(1);
        v25LED3.setShine(true);
        v25LED3.setSpeed(2);
        v25LED3.setStatus(1);
        v25LED6.setShine(false);
        v25LED6.setStatus(1);
        // XYConstraints take x, y, width and height. The 18x33 slots sit about 56 px apart, for
        // example 162 - 106 = 56 and 219 - 162 = 57. LED1 is added last but sits leftmost, since
        // the add order does not set position.
        this.add(v25LED2, new XYConstraints(162, 74, 18, 33));
        this.add(v25LED3, new XYConstraints(219, 74, 18, 33));
        this.add(v25LED4, new XYConstraints(274, 74, 18, 33));
        this.add(v25LED5, new XYConstraints(331, 74, 18, 33));
        this.add(v25LED6, new XYConstraints(387, 74, 18, 33));
        this.add(v25LED7, new XYConstraints(443, 74, 18, 33));
        this.add(v25LED8, new XYConstraints(499, 74, 18, 33));
        this.add(v25LED9, new XYConstraints(555, 73, 18, 33));
        this.add(v25LED1, new XYConstraints(106, 72, 18, 33));
    }
}
