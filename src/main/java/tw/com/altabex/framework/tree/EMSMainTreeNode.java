/*
 * Holds a tree node's id, parent id, display name and type, together with an AlarmInfo that the
 * renderer reads through EMSMainTreeRenderModel. Children are only collected through addChildNode,
 * and toString supplies the label shown in the tree.
 */
package tw.com.altabex.framework.tree;

import java.util.ArrayList;

/**
 * A node of the main tree given by id and parent id.
 */
public class EMSMainTreeNode implements EMSMainTreeRenderModel {
  String id;
  String parentid;
  String name;
  String type;
  /**
   * Each node starts with its own all-zero counters, so its level stays Normal (4) until counts
   * are set. setAlarmInfo can replace this object.
   */
  AlarmInfo alarmInfo = new AlarmInfo();
  ArrayList children = new ArrayList();

  public EMSMainTreeNode(String id, String parentid, String name, String type) {
    this.id = id;
    this.parentid = parentid;
    this.name = name;
    this.type = type;
  }

  public Object getId() {
    return id;
  }

  public Object getParentid() {
    return parentid;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public AlarmInfo getAlarmInfo() {
    return alarmInfo;
  }

  public void setAlarmInfo(AlarmInfo alarmInfo) {
    this.alarmInfo = alarmInfo;
  }

  public void addChildNode(EMSMainTreeNode node) {
    children.add(node);
  }

  public String toString() {
    return name;
  }
}
