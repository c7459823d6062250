/*
 * A network holds child entities in a list and keeps a Swing tree node whose children are meant to
 * follow that list in the same order. addEntity appends to both, and removal by name relies on
 * that match by removing the same index from each. Lookups, alarm totals, property trees and newly
 * built tree nodes all walk the children recursively through the Entity interface. Fields are
 * filled from a nine-element string row or through setters.
 */
package tw.com.altabex.ems.client.kernal;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

import tw.com.altabex.framework.tree.AlarmInfo;

public class Network implements Entity
{
    /**
     * One object is reused; getAlarmInfo recomputes it on each call.
     */
    private AlarmInfo alarmInfo = new AlarmInfo();

    private String name = null;

    private String id = null;

    private String ip = null;

    private String netmask = null;

    private String startip = null;

    private String endip = null;

    private String autodiscovery = null;

    private String networkid = null;

    /**
     * Each element is cast to Entity; element i is expected to match child i of node.
     */
    private ArrayList childEntity = new ArrayList();

    private String imageicon = null;

    private DefaultMutableTreeNode node = null;

    /**
     * data needs at least nine elements, in this order: id, name, ip, netmask, start ip, end ip,
     * autodiscovery, network id, image icon. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public Network(String[] data)
    {
        this.id = data[0];
        this.name = data[1];
        this.ip = data[2];
        this.netmask = data[3];
        this.startip = data[4];
        this.endip = data[5];
        this.autodiscovery = data[6];
        this.networkid = data[7];
        this.imageicon = data[8];

        // The node wraps this network, so its label in a tree is toString(), which returns the
        // name.
        this.node = new DefaultMutableTreeNode(this);
    }

    public Network()
    {
        this.node = new DefaultMutableTreeNode(this);
    }

    public void addEntity(Entity entity)
    {
        this.childEntity.add(entity);
        // DefaultMutableTreeNode.add detaches the child node from any earlier parent, so a child
        // added to two networks appears only under the last one.
        this.node.add(entity.getDefaultMutableTreeNode());
    }

    public void clear()
    {
        for (int i = 0; i < this.childEntity.size(); i++)
        {
            ((Entity) this.childEntity.get(i)).getDefaultMutableTreeNode().removeAllChildren();

            ((Entity) this.childEntity.get(i)).clear();
        }
        // Each child's node is emptied and the child is cleared first; only then are this
        // network's node children and list dropped.
        this.node.removeAllChildren();
        this.childEntity.clear();
    }

    public AlarmInfo getAlarmInfo()
    {
        // The counts are reset first so that repeated calls do not add up. Five alarm counts,
        // indexes 0 to 4, are summed over the children; for example, child counts of 2 and 3 at
        // index 0 give 5.
        this.alarmInfo.clear();
        for (int i = 0; i < this.childEntity.size(); i++)
        {
            Entity entity = (Entity) this.childEntity.get(i);

            AlarmInfo info = entity.getAlarmInfo();
            for (int j = 0; j < 5; j++)
            {
                this.alarmInfo.addAlarmCount(j, info.getAlarmCount(j));
            }
        }
        return this.alarmInfo;
    }

    public String getAutodiscovery()
    {
        return this.autodiscovery;
    }

    public DefaultMutableTreeNode getDefaultMutableTreeNode()
    {
        return this.node;
    }

    public EntityDefaultProperty getDetailProperty()
    {
        EntityDefaultProperty detail = new EntityDefaultProperty(this, this.name, "", String.class);
        for (int i = 0; i < this.childEntity.size(); i++)
        {
            detail.addChild(((Entity) this.childEntity.get(i)).getDetailProperty());
        }
        return detail;
    }

    public String getEndip()
    {
        return this.endip;
    }

    /**
     * Depth-first search in list order: a child's own id is checked before its descendants, and
     * the first match found is returned. The method returns null if nothing matches.
     */
    public Entity getEntityById(String id)
    {
        Entity entity = null;
        for (int i = 0; i < this.childEntity.size(); i++)
        {
            entity = (Entity) this.childEntity.get(i);
            if (entity.getId().equals(id))
            {
                return entity;
            }
            entity = entity.getEntityById(id);
            if (entity != null)
            {
                return entity;
            }
        }
        return null;
    }

    /**
     * Same search order as getEntityById, but it matches by name.
     */
    public Entity getEntityByName(String name)
    {
        Entity entity = null;
        for (int i = 0; i < this.childEntity.size(); i++)
        {
            entity = (Entity) this.childEntity.get(i);
            if (entity.getName().equals(name))
            {
                return entity;
            }
            entity = entity.getEntityByName(name);
            if (entity != null)
            {
                return entity;
            }
        }
        return null;
    }

    public String getId()
    {
        return this.id;
    }

    public String getImageicon()
    {
        return this.imageicon;
    }

    public String getIp()
    {
        return this.ip;
    }

    public String getName()
    {
        return this.name;
    }

    public String getNetmask()
    {
        return this.netmask;
    }

    public String getNetworkid()
    {
        return this.networkid;
    }

    /**
     * Builds a new node tree each time from the children's own fresh nodes; the stored node is not
     * touched.
     */
    public DefaultMutableTreeNode getNewDefaultMutableTreeNode()
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(this);

        for (int i = 0; i < this.childEntity.size(); i++)
        {
            Entity entity = (Entity) this.childEntity.get(i);
            node.add(entity.getNewDefaultMutableTreeNode());
        }

        return node;
    }

    public DefaultMutableTreeNode getNewDetailDefaultMutableTreeNode()
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(this);

        for (int i = 0; i < this.childEntity.size(); i++)
        {
            Entity entity = (Entity) this.childEntity.get(i);
            node.add(entity.getNewDetailDefaultMutableTreeNode());
        }

        return node;
    }

    public EntityDefaultProperty getProperty()
    {
        // Unlike getDetailProperty, this collects each child's getProperty.
        EntityDefaultProperty detail = new EntityDefaultProperty(this, this.name, "", String.class);
        for (int i = 0; i < this.childEntity.size(); i++)
        {
            detail.addChild(((Entity) this.childEntity.get(i)).getProperty());
        }
        return detail;
    }

    public String getStartip()
    {
        return this.startip;
    }

    public DefaultMutableTreeNode getTreeNetworkNode()
    {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(this);

        for (int i = 0; i < this.childEntity.size(); i++)
        {
            DefaultMutableTreeNode gluenode = ((Entity) this.childEntity.get(i)).getTreeNetworkNode();
            // Children that return null are skipped, so only children with a network tree node
            // appear.
            if (gluenode != null)
            {
                node.add(gluenode);
            }
        }

        return node;
    }

    public String getType()
    {
        return "Network";
    }

    public void removeEntity(String entityName)
    {
        Entity entity = null;
        // Loops over a snapshot array so the list can shrink inside the loop. The same index is
        // removed from the list and from the node, which relies on the two staying in step. Each
        // non-matching child before the first direct match is also asked to remove the name among
        // its own descendants. Children after the match are not searched.
        Object[] obj = this.childEntity.toArray();
        for (int i = 0; i < obj.length; i++)
        {
            entity = (Entity) obj[i];
            if (entity.getName().equals(entityName))
            {
                this.childEntity.remove(i);
                this.node.remove(i);
                break;
            }
            entity.removeEntity(entityName);
        }
    }

    /**
     * Matches by identity, not by name. The tree node is removed by reference, so this removal
     * does not depend on index order.
     */
    public void removeEntity(Entity entity)
    {
        Entity aEntity = null;
        Object[] obj = this.childEntity.toArray();
        for (int i = 0; i < obj.length; i++)
        {
            aEntity = (Entity) obj[i];

            if (aEntity == entity)
            {
                this.childEntity.remove(aEntity);
                this.node.remove(aEntity.getDefaultMutableTreeNode());
                break;
            }
            aEntity.removeEntity(entity);
        }
    }

    public void setAutodiscovery(String autodiscovery)
    {
        this.autodiscovery = autodiscovery;
    }

    public void setEndip(String endip)
    {
        this.endip = endip;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setImageicon(String imageicon)
    {
        this.imageicon = imageicon;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNetmask(String netmask)
    {
        this.netmask = netmask;
    }

    public void setNetworkid(String networkid)
    {
        this.networkid = networkid;
    }

    public void setStartip(String startip)
    {
        this.startip = startip;
    }

    public String toString()
    {
        return this.name;
    }
}
