package com.sun.ce.ecml;

/** This interface is a 'marker' interface for containers
 *  Any class implementing this interface must be a PElementBase
 *  to support changes down the tree.
 */
public interface Container {
}
