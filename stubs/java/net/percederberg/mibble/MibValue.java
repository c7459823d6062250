/*
 * Stand-in for Mibble's net.percederberg.mibble.MibValue: the value of a MIB
 * symbol (here: object identifiers, see value.ObjectIdentifierValue).
 */
package net.percederberg.mibble;

public abstract class MibValue {
  protected String name;

  protected MibValue(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** The value as a plain Java object. */
  public abstract Object toObject();
}
