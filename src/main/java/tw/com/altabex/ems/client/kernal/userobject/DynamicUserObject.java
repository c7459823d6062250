/*
 * Creates an instance of the class named under the "classobject" key of the property map through
 * its no-argument constructor, returning null if the class cannot be found or instantiated.
 */
package tw.com.altabex.ems.client.kernal.userobject;

import java.util.LinkedHashMap;

import tw.com.altabex.framework.propertytable.UserObject;

public class DynamicUserObject implements UserObject {
	
	public Object getUserObject(LinkedHashMap property) {
		Object obj = null;
		
		String classObject = (String) property.get("classobject");
		
		Class iclass;
		try {
			iclass = Class
					.forName(classObject);
			obj = iclass.newInstance();
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		}		
		return obj;
	}
}
