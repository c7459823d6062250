/*
 * A property-sheet entry bound to the Entity it describes, built on the framework DefaultProperty
 * and holding child properties of the same type. The setters that take a Class walk the whole
 * child tree and apply a converter, editor or editable flag only where the property's entity
 * passes the class filter, so one call on a top property can configure properties of mixed entity
 * types. clearValue walks the same tree to restore default values.
 */
package tw.com.altabex.ems.client.kernal;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;

import java.util.List;

import tw.com.altabex.framework.propertytable.DefaultProperty;

/**
 * 屬性
 * 
 */
public class EntityDefaultProperty extends DefaultProperty {

	private Entity entity;

	public EntityDefaultProperty(Entity entity, String name) {
		super(name);
		this.entity = entity;
	}

	public EntityDefaultProperty(Entity entity, String name, String displayName) {
		super(name, displayName);
		this.entity = entity;
	}

	public EntityDefaultProperty(Entity entity, String name, String displayName, Class type) {
		super(name, displayName, type);
		this.entity = entity;
	}

	public EntityDefaultProperty(Entity entity, String name, String displayName, Class type, String category) {
		super(name, displayName, type, category);
		this.entity = entity;
	}

	public EntityDefaultProperty(Entity entity, String name, String displayName, Class type, String category, ConverterContext converterContext) {
		super(name, displayName, type, category, converterContext);
		this.entity = entity;
	}

	public EntityDefaultProperty(Entity entity, String name, String displayName, Class type, String category, ConverterContext converterContext,
			List choices) {
		super(name, displayName, type, category, converterContext, choices);
		this.entity = entity;
	}

	public void clearValue() {
		// A reset happens only when the editor context's user object is a String array, whose
		// first element is the default; for {"1","2"} the value becomes "1". Otherwise neither
		// this property nor its children change.
		Object obj = getEditorContext().getUserObject();
		if (obj instanceof String[]) {
			String[] defaultValue = (String[]) obj;
			setValue(defaultValue[0]);
			if (hasChildren()) {
				List children = getChildren();
				for (int x = 0; x < children.size(); x++) {
					((EntityDefaultProperty) children.get(x)).clearValue();
				}
			}
		}
	}

	public Entity getEntity() {
		return entity;
	}

	/**
	 * Filter: null matches every property, an exact class matches its own entities, and any class
	 * whose name contains "Device" matches every Device entity; so MasterDevice.class also matches
	 * a CPE entity.
	 */
	public void setConverterContext(ConverterContext context, Class cla) {
		if (cla == null)
			setConverterContext(context);
		else if (entity.getClass() == cla) {
			setConverterContext(context);
		} else if (cla.getName().indexOf("Device") >= 0) {
			if (entity instanceof Device) {
				setConverterContext(context);
			}
		}

		// Children are visited even when this property did not match.
		if (hasChildren()) {
			List children = getChildren();
			for (int x = 0; x < children.size(); x++) {
				((EntityDefaultProperty) children.get(x)).setConverterContext(context, cla);
			}
		}
	}

	/**
	 * Besides null and an exact class, only names containing "MasterDevice" or "SlaveDevice" widen
	 * the match to entities of that type; any other Device class, such as V3300, must match
	 * exactly.
	 */
	public void setEditable(boolean editable, Class cla) {
		if (cla == null)
			setEditable(editable);
		else if (entity.getClass() == cla) {
			setEditable(editable);
		} else if (cla.getName().indexOf("MasterDevice") >= 0 && entity instanceof MasterDevice) {
			setEditable(editable);
		} else if (cla.getName().indexOf("SlaveDevice") >= 0 && entity instanceof SlaveDevice) {
			setEditable(editable);
		}

		if (hasChildren()) {
			List children = getChildren();
			for (int x = 0; x < children.size(); x++) {
				((EntityDefaultProperty) children.get(x)).setEditable(editable, cla);
			}
		}
	}

	/**
	 * Uses the same filter as the converter setter: null, an exact class, or a class name
	 * containing "Device" for any Device entity.
	 */
	public void setEditorContext(EditorContext editor, Class cla) {
		if (cla == null)
			setEditorContext(editor);
		else if (entity.getClass() == cla)
			setEditorContext(editor);
		else if (cla.getName().indexOf("Device") >= 0) {
			if (entity instanceof Device) {
				setEditorContext(editor);
			}
		}

		if (hasChildren()) {
			List children = getChildren();
			for (int x = 0; x < children.size(); x++) {
				((EntityDefaultProperty) children.get(x)).setEditorContext(editor, cla);
			}
		}
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}
}
