package com.sun.ce.xml.event;

import java.util.EventObject;

import org.w3c.dom.Node;

/**
 * This event wraps the node that was added, changed or removed from
 * the DomDocument.
 *
 */
public class XDocumentChangedEvent extends EventObject
{
  private Node node;

  XDocumentChangedEvent(Object source, Node node)
  {
    super(source);
    this.node = node;
  }

  /**
   * Retrieve the node that has been changed
   *
   * @return Node Returns the node that is the object of the event
   */
  public Node getNode()
  {
    return node;
  }
}
