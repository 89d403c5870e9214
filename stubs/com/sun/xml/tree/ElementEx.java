/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  An element made by an ElementFactory.
 */
package com.sun.xml.tree;

import org.w3c.dom.Element;

public interface ElementEx extends Element, NodeEx {
}
