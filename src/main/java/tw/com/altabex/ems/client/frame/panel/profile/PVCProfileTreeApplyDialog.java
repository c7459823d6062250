/*
 * Shows a modal dialog in which the user marks entries of the root entity's detail property tree
 * YES or NO, then passes the marked entries on to a progress dialog. The constructor must run
 * initGUI before jbInit, because jbInit builds the property table from rootNode, which initGUI
 * sets. Apply first commits any open cell edit. It then gathers the names of properties whose
 * value is YES and hands them, with a name-to-property map, the type and the two tables, to a
 * PVCProgressDialog. Cancel commits the edit and disposes the dialog.
 */
package tw.com.altabex.ems.client.frame.panel.profile;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ContextSensitiveTable;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.ems.client.kernal.Entity;
import tw.com.altabex.ems.client.kernal.EntityDefaultProperty;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.client.ActionServlet;
import tw.com.altabex.framework.lisener.WindowsCloseListener;
import tw.com.altabex.framework.propertytable.PropertyTableFactory;
import tw.com.altabex.framework.util.EMSClientUtil;

public class PVCProfileTreeApplyDialog extends JDialog
{

	private ActionServlet actionServlet = GlobalDataManager.getInstance()
			.getActionServlet();

	JPanel btnPanel = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();

	JButton CancelButton = new JButton();

	JButton ApplyButton = new JButton();

	WindowsCloseListener closeListener = null;

	JPanel topPanel = new JPanel();

	/**
	 * Passed along to the progress dialog when Apply runs.
	 */
	String type = null;

	FlowLayout flowLayout1 = new FlowLayout();

	/**
	 * Detail tree built from the root entity by initGUI; its user object supplies the property
	 * shown in the table.
	 */
	DefaultMutableTreeNode rootNode;

	ElementManager elementManager = ElementManager.getInstance();// Singleton

	BorderLayout borderLayout2 = new BorderLayout();

	/**
	 * Set by getDemoPanel; every button handler calls editingStopped on it, so it must exist
	 * before any button is pressed.
	 */
	private PropertyTable deviceTable;

	TitledBorder titledBorder1;

	/**
	 * Handed to PVCProgressDialog unchanged on Apply, together with table2.
	 */
	ContextSensitiveTable table1;

	ContextSensitiveTable table2;

	public PVCProfileTreeApplyDialog(Frame frame, String title, String type,
			ContextSensitiveTable table1, ContextSensitiveTable table2)
	{
		// The third argument true makes the dialog modal.
		super(frame, title, true);
		this.type = type;
		this.table1 = table1;
		this.table2 = table2;

		// Registers the JIDE default converters, editors and renderers before jbInit builds the
		// property table, so its cells can use them.
		ObjectConverterManager.initDefaultConverter();
		CellEditorManager.initDefaultEditor();
		CellRendererManager.initDefaultRenderer();
		// Any exception during setup is printed and swallowed, so the caller still gets a dialog
		// that may be only partly built.
		try
		{
			closeListener = new WindowsCloseListener(this);
			// initGUI must come first: createTable, reached from jbInit, reads rootNode and would
			// throw a NullPointerException if it were still null.
			initGUI();
			jbInit();
			pack();
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			EMSClientUtil.initDialog(this, 512, 500, closeListener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void ApplyButton_actionPerformed(ActionEvent e)
	{
		// Stops the active cell edit so that a value still in the editor is written to its
		// property before the values are read.
		deviceTable.editingStopped(null);
		HashMap ip2PropertyMap = new HashMap();
		PropertyTableFactory.getInstance();
		Object[] propertyList = PropertyTableFactory.getProperty(deviceTable)
				.toArray();
		int tatalDevice = 0;
		// Sized for every property because the YES count is not yet known; only the first
		// tatalDevice slots get filled.
		String[] result = new String[propertyList.length];
		for (int i = 0; i < propertyList.length; i++)
		{
			Property p = (Property) propertyList[i];
			String value = (String) p.getValue();
			// Only the exact string YES counts; null, NO or any other value is skipped. Example:
			// values YES, NO, YES on a, b, c give result [a, c, null] and tatalDevice 2.
			if (value != null && value.equals("YES"))
			{
				tatalDevice++;
				result[tatalDevice - 1] = p.getName();
				ip2PropertyMap.put(p.getName(), p);
			}
		}
		// Copies the filled prefix so resultList has no trailing nulls; with no YES rows it is
		// empty and the progress dialog still opens.
		String[] resultList = new String[tatalDevice];
		for (int i = 0; i < tatalDevice; i++)
		{
			resultList[i] = result[i];
		}
		PVCProgressDialog pd = new PVCProgressDialog(EMSMainFrame.getInstance(),
				"Starting Dialog", resultList, tatalDevice, type, table1,
				table2, ip2PropertyMap);
		pd.show();
	}

	void ApplyButton_mousePressed(MouseEvent e)
	{
		// Commits the edit, then runs the Apply path directly on mouse press, passing a null
		// event.
		deviceTable.editingStopped(null);
		this.ApplyButton_actionPerformed(null);
	}

	void CancelButton_actionPerformed(ActionEvent e)
	{
		deviceTable.editingStopped(null);
		// Hides the dialog, then disposes it to release its window resources.
		this.setVisible(false);
		this.dispose();

	}

	void CancelButton_mousePressed(MouseEvent e)
	{
		deviceTable.editingStopped(null);
		this.CancelButton_actionPerformed(null);
	}

	/**
	 * Holds the SlaveDevice class after loadClass first loads it; being static, it is shared by
	 * every instance.
	 */
	static Class slaveDeviceClass;

	/**
	 * Loads a class by name and turns a missing class into a NoClassDefFoundError, which is
	 * unchecked, so callers need no try block.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException notFound)
		{
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}

	private PropertyTable createTable(String type)
	{
		ArrayList list = new ArrayList();
		PropertyTableFactory.getInstance();
		// The root node's user object must be an Entity; its detail property becomes the single
		// top row of the table.
		Entity rootEntity = (Entity) rootNode.getUserObject();
		EntityDefaultProperty rootProperty = rootEntity.getDetailProperty();
		// Gives the property a combo editor limited to YES and NO, the only value the Apply
		// handler selects being YES.
		rootProperty.setEditorContext(new EditorContext("UnEditorableGenericComboBox",
				new String[]
				{ "YES", "NO" }), null);
		// The two setEditable calls run in this order: first with null, then with the SlaveDevice
		// class, which is loaded once and cached in slaveDeviceClass.
		rootProperty.setEditable(false, null);
		rootProperty.setEditable(true,
				slaveDeviceClass != null ? slaveDeviceClass
						: (slaveDeviceClass = loadClass("tw.com.altabex.ems.client.kernal.SlaveDevice")));
		list.add(rootProperty);

		PropertyTableModel model = new PropertyTableModel(list);
		PropertyTable table = new PropertyTable(model);

		// Opens the first level so the root's children show without a click.
		table.expandFirstLevel();
		return table;
	}

	public Component getDemoPanel(String type)
	{
		// Stores the table in deviceTable, which the button handlers read later.
		deviceTable = createTable(type);
		PropertyPane propertyPane = new PropertyPane(deviceTable);
		// Hides the first five toolbar items by index. The item at index 1 is then clicked in code
		// while hidden, so its action still runs. The cast throws if that item is not a
		// JideButton.
		propertyPane.getToolBar().getComponent(0).setVisible(false);
		propertyPane.getToolBar().getComponent(1).setVisible(false);
		propertyPane.getToolBar().getComponent(2).setVisible(false);
		propertyPane.getToolBar().getComponent(3).setVisible(false);
		propertyPane.getToolBar().getComponent(4).setVisible(false);
		((JideButton) propertyPane.getToolBar().getComponent(1)).doClick();
		// Hides the description area under the table.
		propertyPane.setShowDescription(false);

		return propertyPane;
	}

	public void initGUI()
	{
		// Builds a fresh detail tree from the root entity; getInstance is static, so the
		// elementManager field only serves to reach it.
		rootNode = elementManager.getInstance().getRootEntity()
				.getNewDetailDefaultMutableTreeNode();
	}

	public void jbInit()
	{
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(
				Color.white, new Color(165, 163, 151)), "Device Group Selection");
		this.getContentPane().setLayout(borderLayout1);
		CancelButton.setText("Cancel");
		CancelButton
				.addMouseListener(new PVCProfileTreeApplyDialog_CancelButton_mouseAdapter(
						this));
		CancelButton
				.addActionListener(new PVCProfileTreeApplyDialog_CancelButton_actionAdapter(
						this));
		ApplyButton.setText("Apply");
		ApplyButton
				.addMouseListener(new PVCProfileTreeApplyDialog_ApplyButton_mouseAdapter(
						this));
		ApplyButton
				.addActionListener(new PVCProfileTreeApplyDialog_ApplyButton_actionAdapter(
						this));
		btnPanel.setLayout(flowLayout1);
		// Keeps the Apply and Cancel buttons right-aligned in the south strip.
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		topPanel.setLayout(borderLayout2);
		topPanel.setBorder(titledBorder1);
		this.getContentPane().add(btnPanel, BorderLayout.SOUTH);
		btnPanel.add(ApplyButton, null);
		btnPanel.add(CancelButton, null);
		// Also sets deviceTable as a side effect, so this must run before the buttons can be used.
		Component demoPanel = getDemoPanel(type);
		if (demoPanel != null)
		{
			topPanel.add(demoPanel, BorderLayout.CENTER);
		}
		this.getContentPane().add(topPanel, BorderLayout.CENTER);
	}
}
