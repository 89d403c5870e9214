/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  Makes the element object for a tag; the document then sets
 * the tag and itself as owner.
 */
package com.sun.xml.tree;

public interface ElementFactory {

    ElementEx createElementEx(String tag);

    ElementEx createElementEx(String namespaceUri, String tag);
}
