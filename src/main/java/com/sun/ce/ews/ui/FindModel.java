package com.sun.ce.ews.ui;

import com.sun.ce.ecml.PElement;

import java.util.Vector;

/**
 * The elements found by the Find view, listed as the child view lists
 * the children of an element.
 */
class FindModel extends ListModel {

  /** The elements found, in the order found */
  private Vector found = new Vector();

  FindModel() {
    super(null);
  }

  void addElement(PElement element) {
    found.addElement(element);
    setList(new Vector(found));
  }

  void clear() {
    found.removeAllElements();
    setList(null);
  }
}
