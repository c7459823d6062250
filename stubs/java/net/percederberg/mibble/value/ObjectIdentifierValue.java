/*
 * Stand-in for Mibble's net.percederberg.mibble.value.ObjectIdentifierValue:
 * one node of the OID tree, with its number, parent, children (kept in
 * number order) and the symbol named by it.
 */
package net.percederberg.mibble.value;

import java.util.ArrayList;

import net.percederberg.mibble.MibValue;
import net.percederberg.mibble.MibValueSymbol;

public class ObjectIdentifierValue extends MibValue {
  protected ObjectIdentifierValue parent;
  protected int value;
  protected ArrayList children = new ArrayList();
  protected MibValueSymbol symbol;

  /** A node numbered value under parent (null for a root arc); it joins the parent's children. */
  public ObjectIdentifierValue(String name, ObjectIdentifierValue parent, int value) {
    super(name);
    this.parent = parent;
    this.value = value;
    if (parent != null) {
      int i = 0;
      while (i < parent.children.size() && ((ObjectIdentifierValue) parent.children.get(i)).value < value) {
        i++;
      }
      parent.children.add(i, this);
    }
  }

  public ObjectIdentifierValue getParent() {
    return parent;
  }

  public int getValue() {
    return value;
  }

  public int getChildCount() {
    return children.size();
  }

  public ObjectIdentifierValue getChild(int index) {
    return (ObjectIdentifierValue) children.get(index);
  }

  /** The child numbered value, or null. */
  public ObjectIdentifierValue getChildByValue(int value) {
    for (int i = 0; i < children.size(); i++) {
      if (getChild(i).value == value) {
        return getChild(i);
      }
    }
    return null;
  }

  public MibValueSymbol getSymbol() {
    return symbol;
  }

  public void setSymbol(MibValueSymbol symbol) {
    this.symbol = symbol;
  }

  /** The dotted OID, e.g. "1.3.6.1.2.1.1". */
  public String toString() {
    return parent == null ? String.valueOf(value) : parent.toString() + "." + value;
  }

  public Object toObject() {
    return toString();
  }
}
