/*
 * Puts the buttons in a one-column grid with 6-pixel gaps, placed at the north of a BorderLayout,
 * so they keep their preferred height and stack at the top instead of stretching over the bar. The
 * shared ButtonGroup deselects the previous button when another one is selected.
 */
package tw.com.altabex.framework.javabean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * An Outlook-like bar: buttons stacked from the top, icon above text, one selected at a time.
 */
public class OutlookToolBarPanel extends JPanel {
  JPanel buttonPanel = new JPanel(new GridLayout(0, 1, 0, 6));
  ButtonGroup group = new ButtonGroup();

  public OutlookToolBarPanel() {
    setLayout(new BorderLayout());
    setBackground(Color.gray);
    buttonPanel.setOpaque(false);
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    add(buttonPanel, BorderLayout.NORTH);
  }

  public void addButton(AbstractButton button) {
    button.setHorizontalTextPosition(SwingConstants.CENTER);
    button.setVerticalTextPosition(SwingConstants.BOTTOM);
    button.setFocusPainted(false);
    group.add(button);
    buttonPanel.add(button);
  }
}
