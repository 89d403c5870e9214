/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  A node of the tree.
 */
package com.sun.xml.tree;

import org.w3c.dom.Node;

public interface NodeEx extends Node {
}
