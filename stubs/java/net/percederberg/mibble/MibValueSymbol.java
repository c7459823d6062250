/*
 * Stand-in for Mibble's net.percederberg.mibble.MibValueSymbol: a named MIB
 * object as the framework's MibFactory builds it from a MIB module. It holds
 * its OID value (parent and children are those of the OID tree) and the
 * OBJECT-TYPE information: syntax as written in the MIB ("INTEGER",
 * "DisplayString", "RowStatus", "SEQUENCE OF XEntry", ...), MAX-ACCESS
 * ("read-only", "read-write", "read-create", "not-accessible", ...), the
 * named numbers of an enumerated syntax, the INDEX objects of a table entry
 * and the DESCRIPTION.
 */
package net.percederberg.mibble;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.percederberg.mibble.value.ObjectIdentifierValue;

public class MibValueSymbol {
  protected String name;
  protected MibValue value;
  protected String syntax;
  protected String access;
  protected LinkedHashMap enumeration = new LinkedHashMap();
  protected ArrayList index = new ArrayList();
  protected String description;

  /** A symbol for value; an OID value gets this symbol as its own. */
  public MibValueSymbol(String name, MibValue value) {
    this.name = name;
    this.value = value;
    if (value instanceof ObjectIdentifierValue) {
      ((ObjectIdentifierValue) value).setSymbol(this);
    }
  }

  public String getName() {
    return name;
  }

  public MibValue getValue() {
    return value;
  }

  /** The symbol of the parent OID, or null. */
  public MibValueSymbol getParent() {
    ObjectIdentifierValue parent = value instanceof ObjectIdentifierValue
        ? ((ObjectIdentifierValue) value).getParent() : null;
    return parent == null ? null : parent.getSymbol();
  }

  public int getChildCount() {
    return value instanceof ObjectIdentifierValue ? ((ObjectIdentifierValue) value).getChildCount() : 0;
  }

  /** The symbol of the index-th child OID, in OID order. */
  public MibValueSymbol getChild(int index) {
    return ((ObjectIdentifierValue) value).getChild(index).getSymbol();
  }

  public String getSyntax() {
    return syntax;
  }

  public void setSyntax(String syntax) {
    this.syntax = syntax;
  }

  public String getAccess() {
    return access;
  }

  public void setAccess(String access) {
    this.access = access;
  }

  /** True for "read-write" and "read-create" objects. */
  public boolean canWrite() {
    return "read-write".equals(access) || "read-create".equals(access);
  }

  /** Label to Integer of an enumerated syntax, in MIB order; empty otherwise. Filled by the loader. */
  public LinkedHashMap getEnumeration() {
    return enumeration;
  }

  /** The INDEX objects (MibValueSymbol) of a table entry; empty otherwise. Filled by the loader. */
  public ArrayList getIndex() {
    return index;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String toString() {
    return name;
  }
}
