/*
 * Replaces the combo box's list popup with a panel of 24 toggle buttons, whose states hold the
 * real selection. A button click goes through portButton_actionPerformed, All and Clear through
 * selectAll, and a string given to setSelectedItem is parsed into port numbers for
 * setSelectedEMSPortChooser. Each of these paths ends in updateSelectedItem, which writes the
 * selected buttons as one string into the model. The model has no list items, so the selected item
 * alone carries the value shown in the box.
 */
package tw.com.altabex.framework.propertytable.portpicker;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box whose popup is a grid of the 24 ports. The selected item is a String: the port
 * ("5") in SINGLE mode, the ports joined by "," ("1,3,5") in MULTIPLE mode, null when none is
 * chosen. Every change of the selection fires the item events of a JComboBox.
 */
public class EMSPortChooserComboBox extends JComboBox {

  public static final int SINGLE = 0;
  public static final int MULTIPLE = 1;
  private static final int PORT_COUNT = 24;

  private int mode;
  /**
   * Button i stands for port i + 1.
   */
  JToggleButton[] portButtons = new JToggleButton[PORT_COUNT];
  JPanel portPanel = new JPanel(new BorderLayout());

  public EMSPortChooserComboBox(int mode) {
    super(new DefaultComboBoxModel());
    this.mode = mode;
    // Runs after mode is stored, since the All and Clear buttons are built only in MULTIPLE mode.
    jbInit();
  }

  void jbInit() {
    // Two rows of 12 buttons.
    JPanel gridPanel = new JPanel(new GridLayout(2, PORT_COUNT / 2));
    for (int i = 0; i < PORT_COUNT; i++) {
      portButtons[i] = new JToggleButton(String.valueOf(i + 1));
      portButtons[i].setMargin(new Insets(2, 2, 2, 2));
      final int index = i;
      portButtons[i].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          portButton_actionPerformed(index);
        }
      });
      gridPanel.add(portButtons[i]);
    }
    portPanel.add(gridPanel, BorderLayout.CENTER);
    if (mode == MULTIPLE) {
      JPanel buttonPanel = new JPanel();
      JButton allButton = new JButton("All");
      JButton clearButton = new JButton("Clear");
      allButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          selectAll(true);
        }
      });
      clearButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          selectAll(false);
        }
      });
      buttonPanel.add(allButton);
      buttonPanel.add(clearButton);
      portPanel.add(buttonPanel, BorderLayout.SOUTH);
    }
    // The sample text fixes the width of the box: one two-digit port in SINGLE mode, a six-port
    // list in MULTIPLE mode.
    setPrototypeDisplayValue(mode == SINGLE ? "24" : "1,2,3,4,5,6");
    // BasicComboPopup calls configurePopup while it is built; removing its children and adding
    // portPanel puts the port grid in place of the list.
    setUI(new BasicComboBoxUI() {
      protected ComboPopup createPopup() {
        return new BasicComboPopup(comboBox) {
          protected void configurePopup() {
            super.configurePopup();
            removeAll();
            add(portPanel);
          }
        };
      }
    });
  }

  void portButton_actionPerformed(int index) {
    if (mode == SINGLE) {
      // The clicked button is set on again after its own toggle, so in SINGLE mode clicking the
      // selected port keeps it selected rather than clearing it.
      for (int i = 0; i < PORT_COUNT; i++)
        portButtons[i].setSelected(i == index);
      // Only SINGLE mode closes the popup; in MULTIPLE mode it stays open for further toggles.
      hidePopup();
    }
    updateSelectedItem();
  }

  void selectAll(boolean selected) {
    for (int i = 0; i < PORT_COUNT; i++)
      portButtons[i].setSelected(selected);
    updateSelectedItem();
  }

  /**
   * Selects these ports (1 based) and reports the new selection.
   */
  public void setSelectedEMSPortChooser(int[] ports) {
    // All buttons are cleared first, so ports of the previous selection do not survive.
    for (int i = 0; i < PORT_COUNT; i++)
      portButtons[i].setSelected(false);
    for (int i = 0; ports != null && i < ports.length; i++) {
      // Numbers outside 1 to 24, such as the 0 left by a parse failure, are skipped; in SINGLE
      // mode the first valid port wins, so {0, 7, 3} selects port 7.
      if (ports[i] >= 1 && ports[i] <= PORT_COUNT) {
        portButtons[ports[i] - 1].setSelected(true);
        if (mode == SINGLE)
          break;
      }
    }
    updateSelectedItem();
  }

  /**
   * Accepts a port or a "," separated port list.
   */
  public void setSelectedItem(Object item) {
    // A call made before the field initializers and jbInit have built every button falls through
    // to the plain JComboBox behaviour.
    if (portButtons == null || portButtons[PORT_COUNT - 1] == null) {
      super.setSelectedItem(item);
      return;
    }
    // Null gives no parts, so every button is cleared and the item becomes null; "1, 3,x" gives
    // ports {1, 3, 0} and the selection "1,3".
    String[] parts = item == null ? new String[0] : item.toString().split(",");
    int[] ports = new int[parts.length];
    for (int i = 0; i < parts.length; i++) {
      try {
        ports[i] = Integer.parseInt(parts[i].trim());
      }
      catch (NumberFormatException ex) {
        ports[i] = 0;
      }
    }
    setSelectedEMSPortChooser(ports);
  }

  private void updateSelectedItem() {
    StringBuffer ports = new StringBuffer();
    for (int i = 0; i < PORT_COUNT; i++) {
      if (portButtons[i].isSelected())
        ports.append(ports.length() == 0 ? "" : ",").append(i + 1);
    }
    // Writes to the model directly rather than through setSelectedItem, so the string is not
    // parsed again; ports 2, 5 and 11 give "2,5,11", no port gives null.
    getModel().setSelectedItem(ports.length() == 0 ? null : ports.toString());
  }
}
