/*
 * Common contract for the network and device nodes that ElementManager links into trees: children
 * are added and removed by object or by string, looked up by id or name, and each node exposes its
 * Swing tree nodes and property sheet entries.
 */
package tw.com.altabex.ems.client.kernal;

import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.framework.tree.EMSMainTreeRenderModel;

public interface Entity extends EMSMainTreeRenderModel {

	public void addEntity(Entity entity);

	public void clear();

	public DefaultMutableTreeNode getDefaultMutableTreeNode();

	public EntityDefaultProperty getDetailProperty();

	public Entity getEntityById(String id);

	public Entity getEntityByName(String name);

	public String getId();

	public String getName();

	public DefaultMutableTreeNode getNewDefaultMutableTreeNode();

	public DefaultMutableTreeNode getNewDetailDefaultMutableTreeNode();

	public EntityDefaultProperty getProperty();

	public DefaultMutableTreeNode getTreeNetworkNode();

	public void removeEntity(String entity);

	public void removeEntity(Entity entity);
}
