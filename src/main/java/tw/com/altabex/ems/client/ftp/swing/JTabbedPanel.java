/*
 * Extends a tabbed pane with selection by title, keeping titles in a list whose order matches the
 * tab indexes.
 */
package tw.com.altabex.ems.client.ftp.swing;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tw.com.altabex.ems.client.ftp.ui.CoTabbed;

//+----------------------------
//| JTabbedPanel
//+----------------------------

public class JTabbedPanel extends JTabbedPane implements CoTabbed {

    Vector cards = new Vector(5);

    public JTabbedPanel() {
        super();
    }

    /**
     * Only tabs added through this overload are recorded, so other addTab overloads would shift
     * titles against indexes.
     */
    public void addTab(String title, JPanel panel) {
        super.addTab(title, panel);
        cards.add(title);
    }

    public String getCard() {
        return (String) cards.get(getSelectedIndex());
    }

    public void showCard(String title) {
        if (!(title.equals(getCard()))) {
            setSelectedIndex(cards.indexOf(title));
        }
    }
}
