/*
 * Each VPlace stands for a unique slot number from 0 to 99. create refuses numbers out of range or
 * already taken, so each number yields at most one instance. The four constants claim 0, 49, 98
 * and 99.
 */
package com.sun.jpro.vif;

import java.util.Vector;

public
class VPlace {

public static final VPlace FIRST = create(0);
public static final VPlace ANY = create(49);
public static final VPlace PENULTIMATE = create(98);
public static final VPlace LAST = create(99);

private int place;
private static final int max = 100;
private static Vector elts; // made by create(), which the constants above run first
private VPlace(int place) {
  this.place = place;
}

public static VPlace create(int place) throws IllegalArgumentException {
  VPlace r = null;
  // Accepts 0 through 99; 100 and negatives are rejected.
  if ((place < 0) || (place >= max)) throw
    new IllegalArgumentException(place + " is out of range 0 < <place> < " + max);
  if (elts == null) elts = new Vector();
  // The vector grows with null padding. For example, create(49) on a one-element vector sets the
  // size to 50.
  if (elts.size() <= place) elts.setSize(place + 1);
  // A slot can be claimed only once, so calling create(0) after FIRST exists throws.
  if (elts.elementAt(place) != null) throw new IllegalArgumentException("A Place already exists at " + place);
  r = new VPlace(place);
  elts.setElementAt(r, place);

  return r;
}

public int getPlace() { return place; }

}
