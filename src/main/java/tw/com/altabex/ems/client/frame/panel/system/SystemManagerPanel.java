/*
 * Shows a split view with a function tree on the left, a stacked content area on the right and a
 * status label at the bottom. The tree is configured from an XML file. The panel class named by
 * that file's ACTION entry is created by reflection and added at index 1 of the content area,
 * above a transparent panel at index 0. Pressing on a tree row reloads the panel at index 1 when
 * it is one of three known panel types.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import com.borland.jbcl.layout.OverlayLayout2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import tw.com.altabex.framework.tree.EMSTree;
import tw.com.altabex.framework.tree.EMSTreeFactory;

public class SystemManagerPanel extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2;
	JPanel contentPanel;
	EMSTree functionTree;
	JLabel jLabel1;
	JPanel jPanel1;
	JPanel jPanel2;
	JScrollPane jScrollPane1;
	JSplitPane jSplitPane1 = new JSplitPane();
	OverlayLayout2 overlayLayout21;

	/**
	 * Contructor.
	 */
	public SystemManagerPanel() {
		jScrollPane1 = new JScrollPane();
		functionTree = new EMSTree();
		jLabel1 = new JLabel();
		contentPanel = new JPanel();
		overlayLayout21 = new OverlayLayout2();
		jPanel1 = new JPanel();
		jPanel2 = null;
		borderLayout2 = new BorderLayout();
		try {
			// Order matters here: jbInit puts jPanel1 at index 0, and Container.add at index 1
			// throws IllegalArgumentException while the container is still empty.
			jbInit();
			functionTreeInit();
		} catch (Exception ex) {
			// Failures are printed, not rethrown, so the constructor still returns a panel that
			// may be only partly built.
			ex.printStackTrace();
		}
	}

	/**
	 * Initial function tree.
	 */
	public void functionTreeInit() {
		HashMap configure = null;
		try {
			// setEMSTree fills the tree from the XML file and returns its settings map. The
			// relative path is resolved against the working directory.
			configure = EMSTreeFactory.getInstance().setEMSTree(functionTree,
					new FileReader("conf/system/SystemManagerTree.xml"));
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
		functionTree.activeRootNode();
		functionTree.setStatus(jLabel1);
		functionTree.setContentPane(contentPanel);
		try {
			// create the panel class named by the tree configuration
			jPanel2 = (JPanel) Class.forName((String) configure.get("ACTION")).newInstance();
		} catch (ClassNotFoundException ex1) {
		} catch (IllegalAccessException ex1) {
		} catch (InstantiationException ex1) {
		}
		contentPanel.add(jPanel2, 1);
	}

	void functionTree_mousePressed(MouseEvent e) {
		int selectedNodeIdx = functionTree.getRowForLocation(e.getX(), e.getY());
		// getRowForLocation gives -1 when the press is not on a row, so presses on empty tree
		// space do nothing.
		if (selectedNodeIdx != -1) {
			jPanel2 = (JPanel) contentPanel.getComponent(1);
			if (jPanel2 instanceof ManagerEntityPanel) {
				((ManagerEntityPanel) jPanel2).initGUI();
			} else if (jPanel2 instanceof ManagerRelationPanel) {
				((ManagerRelationPanel) jPanel2).initGUI();
			} else if (jPanel2 instanceof UserGroupMaintreeGroupManagerPanel) {
				((UserGroupMaintreeGroupManagerPanel) jPanel2).initGUI();
			}
		}
	}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		jLabel1.setBorder(BorderFactory.createLoweredBevelBorder());
		// Under BorderLayout the south label is stretched to the full width, so only the 20-pixel
		// height takes effect.
		jLabel1.setPreferredSize(new Dimension(4, 20));
		jLabel1.setText("Device Manager");
		contentPanel.setLayout(overlayLayout21);
		functionTree.addMouseListener(new SystemManagerPanel_functionTree_mouseAdapter(this));
		jPanel1.setLayout(borderLayout2);
		this.add(jSplitPane1, BorderLayout.CENTER);
		this.add(jLabel1, BorderLayout.SOUTH);
		jSplitPane1.add(jScrollPane1, JSplitPane.LEFT);
		jSplitPane1.add(contentPanel, JSplitPane.RIGHT);
		contentPanel.add(jPanel1, 0);
		jScrollPane1.getViewport().add(functionTree, null);
		jSplitPane1.setDividerLocation(150);
		// This panel is not opaque, so the panel at index 0 paints no background over the one at
		// index 1.
		jPanel1.setOpaque(false);
	}

	/**
	 * Remove MouseLintener to function tree.
	 */
	public void removeMouseListerer() {
		// Removes the first entry in the tree's listener array. If that array is empty, this
		// throws ArrayIndexOutOfBoundsException.
		functionTree.removeMouseListener(functionTree.getMouseListeners()[0]);
	}
}
