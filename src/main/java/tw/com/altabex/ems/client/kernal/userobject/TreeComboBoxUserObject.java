/*
 * Returns a new DefaultMutableTreeNode built by the root entity of the ElementManager singleton;
 * the property map passed in is not read.
 */
package tw.com.altabex.ems.client.kernal.userobject;

import java.util.LinkedHashMap;

import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.ems.client.kernal.ElementManager;
import tw.com.altabex.framework.propertytable.UserObject;

public class TreeComboBoxUserObject implements UserObject {

	public Object getUserObject(LinkedHashMap property) {
		Object obj = null;
		obj = ElementManager.getInstance().getRootEntity()
				.getNewDetailDefaultMutableTreeNode();
		return obj;
	}

}
