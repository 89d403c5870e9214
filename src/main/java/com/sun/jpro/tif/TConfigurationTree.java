package com.sun.jpro.tif;

import java.util.Enumeration;
import java.util.Stack;

/* A node of a configuration tree */
class TConfigurationTree {
  /**
   * Children are stored as a singly linked list: child points to the first one and sibling to the
   * next.
   */
  TConfigurationTree parent;
  TConfigurationTree child;
  TConfigurationTree sibling;

  String value;
  public final static int MAX_DEPTH = 1000000;
  public final static int MAX_CHILDREN = 1000000;

  TConfigurationTree() {
  }

  TConfigurationTree(String val) {
    value = val;
  }

  /**
   * Already being the last child is a no-op; otherwise reparent detaches the node from wherever it
   * was first.
   */
  public void appendChild(TConfigurationTree newChild) {
    TConfigurationTree last = getLastChild();
    if (newChild != null && last != newChild) {
      newChild.reparent(this, last);
    }
    return;
  }


  public boolean canonify() throws TException {
    return false;
  }

  public final void delete() {
    doDelete();
  }

  /** Delete self.  This method is called by delete(). */

  public void deleteSelf() {
    // When called through delete the children are already gone. Called directly, it hands its
    // children to its parent right after itself before it detaches.
    if (parent != null && child != null) {
      parent.stealChildren(this, this);
    }
    reparent(null, null);
  }

  public void display() {
    display(0, true);
  }

  /**
   * Each level is indented by four spaces; with v false, only this node is printed.
   */
  public void display(int depth, boolean v) {
    for (int i = 0; i < depth; ++i) {
      System.out.print("    ");
    }
    System.out.println(value);
    if (v == false) {
      return;
    }
    for (TConfigurationTree c = child; c != null; c = c.sibling) {
      c.display(depth + 1, true);
    }
  }

  private void doDelete() {
    TConfigurationTree c = child, nextSibling;
    while (c != null) {
      // The next sibling is saved before recursing, because deleting c clears c.sibling.
      nextSibling = c.sibling;
      c.doDelete();
      c = nextSibling;
    }
    deleteSelf();
  }

  private void doVerify() throws TException {
    verifySelf();
    // A parent chain of MAX_DEPTH links or more is treated as a cycle.
    int depth = 0;
    for (TConfigurationTree p = parent; p != null && depth < MAX_DEPTH;
         p = p.parent, ++depth) {
    }
    if (depth >= MAX_DEPTH) {
      throw new TException("circular parent reference" + this);
    }

    depth = 0;
    for (TConfigurationTree c = child;
            c != null && depth < MAX_CHILDREN; c = c.sibling, ++depth) {
      try {
        c.doVerify();
      } catch (OutOfMemoryError e) {
        throw new TException("circular reference" + this);
      }
    }

    // A child list that reaches MAX_CHILDREN is treated as a cycle.
    if (depth >= MAX_CHILDREN) {
      throw new TException("circular child list");
    }
  }

  /** Return a new tree enumerator */

  public Enumeration elements() {
    return new TreeEnumerator(this);
  }

  /** Return the first child of this node that has the specified value */

  public TConfigurationTree getChild(String value) {
    TConfigurationTree ctree = child;
    while (ctree != null) {
      // Every child must have a non-null value; the result is null when nothing matches.
      if (ctree.value.equals(value)) {
        break;
      }
      ctree = ctree.sibling;
    }
    return ctree;
  }

  /** Get the child of this node that is an ancestor of (or is) the given node */

  public TConfigurationTree getChildThatIsAncestorOf(
          TConfigurationTree comp) {
    TConfigurationTree p = comp;
    while (p != null) {
      if (p.parent == this) {
        break;
      }

      p = p.parent;
    }
    // Returns null when comp is not strictly below this node.
    return p; //return child that is an ancester
  }

  /** Get the Common parent of two nodes */

  public TConfigurationTree getCommonParent(
          TConfigurationTree a,
          TConfigurationTree b) {
    if (a == b) {
      return a;
    }

    // Paths have the root on top, so matching tops are popped down from the root. For example,
    // paths [a,x,r] and [b,x,r] pop r and then x, giving x. Nodes in different trees give null.
    Stack aStack = getPath(a), bStack = getPath(b);
    return getCommonParent(aStack, bStack);
  }

  public TConfigurationTree getCommonParent(Stack a, Stack b) {
    TConfigurationTree commonParent = null;

    while (!a.empty() && !b.empty() && a.peek() == b.peek()) {
      commonParent = (TConfigurationTree) a.pop();
      b.pop();
    }
    return commonParent;
  }

  public TConfigurationTree getFirstChild() {
    return child; //return the first child;
  }

  public TConfigurationTree getLastChild() {
    TConfigurationTree c = child;
    while (c != null && c.sibling != null) {
      c = c.sibling;
    }
    return c;
  }

  /** Get the leftmost leaf of this node */

  public TConfigurationTree getLeftLeaf() {
    return child == null ? this : child.getLeftLeaf();
  }

  public TConfigurationTree getLeftSibling() {
    if (parent == null) {
      return null;
    }
    if (parent.child == this) {
      return null;
    }
    TConfigurationTree sib = parent.child;
    while (sib != null) {
      if (sib.sibling == this) {
        return sib;
      }
      sib = sib.sibling;
    }
    return sib;
  }

  /** Get the next node in the tree */

  public TConfigurationTree getNextInTree() {
    if (child != null) {
      return child;
    } else if (sibling != null) {
      return sibling;
    }

    TConfigurationTree p = parent;
    while (p != null) {
      if (p.sibling != null) {
        return p.sibling;
      }
      p = p.parent;
    }
    return null;
  }

  /** Get the next leaf in the tree */

  public TConfigurationTree getNextLeaf() {
    TConfigurationTree nextLeaf = null;

    if (child != null) {
      nextLeaf = child.getLeftLeaf();
    } else if (sibling != null) {
      nextLeaf = sibling.getLeftLeaf();
    } else if (parent != null) {
      for (TConfigurationTree p = parent;
              p != null; p = p.parent)
      {
        if (p.sibling != null) {
          return p.sibling.getLeftLeaf();
        }
      }
    }
    return nextLeaf;
  }

  /** Get the depth of this node */

  public int getNodeDepth() {
    int depth = 0;
    // Counts this node too, so a root has depth 1.
    for (TConfigurationTree p = this; p != null; p = p.parent) {
      ++depth;
    }
    return depth;
  }

  public int getNumChildren() {
    TConfigurationTree c = child;
    int num = 0;
    while (c != null) {
      num += 1;
      c = c.sibling;
    }
    return num;
  }

  public TConfigurationTree getParent() {
    return parent;
  }

  Stack getPath(TConfigurationTree g) {
    Stack s = new Stack();
    while (g != null) {
      s.push(g);
      g = g.parent;
    }
    return s;
  }

  /** Get the previous node in the tree */

  public TConfigurationTree getPreviousInTree() {
    if (parent == null) return null;
    TConfigurationTree c = parent.child;
    // Preorder predecessor: the parent for a first child, otherwise the last descendant of the
    // left sibling.
    if (c == this) return parent;

    while (c.sibling != this) {
      if (c.sibling == null) return null;
      c = c.sibling;
    }
    while (c.child != null) {
      c = c.child;
      while (c.sibling != null) c = c.sibling;
    }
    return c;
  }

  /** Get the previous leaf in the tree */

  public TConfigurationTree getPreviousLeaf() {
    if (parent == null) {
      return null;
    }
    if (parent.child == this) {
      // A first child climbs to its parent; the root yields null.
      return parent.getPreviousLeaf();
    }

    TConfigurationTree sib = getLeftSibling();
    return sib.child == null ? sib : sib.getRightLeaf();
  }

  /** Get the rightmost leaf of this node */

  public TConfigurationTree getRightLeaf() {
    if (child == null) {
      return this;
    }

    TConfigurationTree c = child;
    while (c.sibling != null) {
      c = c.sibling;
    }

    return c.child == null ? c : c.getRightLeaf();
  }

  public TConfigurationTree getRightSibling() {
    return sibling;
  }

  /** Get the root of the tree */

  public TConfigurationTree getRoot() {
    if (parent != null) {
      return parent.getRoot();
    }
    return this;
  }

  public String getValue() {
    return value;
  }

  /** Check if static node has (isDescendantOf) dynamic node.  This method
     *  actually checks ancestry of the argument
     */

  public boolean hasDescendant(TConfigurationTree d) {
    TConfigurationTree p = d;
    while (p != null) {
      if (p == this) {
        break;
      }
      p = p.parent;
    }
    return p == this;
  }

  /** insert the given node as this node's first child */

  public final void insertFirstChild(TConfigurationTree newChild) {
    if (newChild != null && newChild != child) {
      newChild.reparent(this, null);
    }
    return;
  }

  /** insert the given node before this node, as its left sibling */

  public final void insertSiblingLeft(TConfigurationTree newLeftSib) {
    // A node already in place is a no-op even without a parent; otherwise a parentless node throws
    // before a null argument is ignored.
    if (newLeftSib != null && newLeftSib.sibling == this) {
      return;
    }
    if (parent == null) {
      throw new NullPointerException();
    }
    if (newLeftSib == null) {
      return;
    }
    if (parent.child == this) {
      newLeftSib.reparent(parent, null);
    } else {
      TConfigurationTree sib = parent.child;
      while (sib.sibling != null) {
        if (sib.sibling == this) {
          newLeftSib.reparent(parent, sib);
          break;
        }
        sib = sib.sibling;
      }
    }
    return;
  }

  public final void insertSiblingRight(TConfigurationTree newRightSib) {
    if (newRightSib != null && sibling != newRightSib) {
      newRightSib.reparent(parent, this);
    }
    return;
  }

  //determine if the cstack is a descendant of the arguement cstack

  public boolean isDescendantOf(TConfigurationTree s) {

    if (parent == null) {
      return false;
    }
    if (parent == s) {
      return true;
    }

    return parent.isDescendantOf(s);
  }

  public boolean isRoot() {
    return parent == null;
  }

  /** Change child's parent and sibling
     *  @arg newParent  child's new parent
     *  @arg s          the node after which the child is placed, or null to make it the first child
     */
  public void reparent(TConfigurationTree newParent, TConfigurationTree s) {
    // Returns early if the node is already in the requested place: first child when s is null,
    // otherwise directly after s.
    if (parent == newParent) {
      if (s == null) {
        if (parent == null || parent.child == this) {
          return;
        }
      } else if (parent != null && s.sibling == this) {
        return;
      }

    }

    // Unlinks the node from its old parent's list by linking its predecessor, or the parent's
    // child field, to its next sibling.
    if (parent != null) {
      TConfigurationTree c;
      if (parent.child != this) {
        c = parent.child;
        // The node must be in its parent's child list, or this walk runs off the end.
        while (c.sibling != this) {
          c = c.sibling;
        }
        c.sibling = sibling;
      } else {
        parent.child = sibling;
      }
      // Both links are cleared so that a null newParent leaves the node fully detached.
      parent = sibling = null;
    }

    if (newParent != null) {
      parent = newParent;
      // s must already be a child of newParent, because its sibling link is rewritten without a
      // check.
      if (s == null) {
        sibling = newParent.child;
        newParent.child = this;
      } else {
        sibling = s.sibling;
        s.sibling = this;
      }
    }
  }

  public void setValue(String value) {
    this.value = value;
    return;
  }

  /** Steal all of the children of n and position them as children of this
     *  object, after n if n is a child of this node, otherwise after the last child.
     */
  public final void stealChildren(TConfigurationTree n) {
    TConfigurationTree c = child;
    // Stops at n or at the last child; with no children c stays null and the stolen nodes become
    // the first children.
    while (c != null && c != n && c.sibling != null) {
      c = c.sibling;
    }
    stealChildren(n, c);

    return;
  }

  /** Steal the children of n and position the children as children
     *  of this object (after the specified node a)
     *  @arg n Steal the children of "n"
     *  @arg a node after which to position the children relative to this node
     */
  public final void stealChildren(TConfigurationTree n, TConfigurationTree a) {
    //make sure that we don't steal from ourself
    if (this == n) {
      return;
    }

    TConfigurationTree prev = a, c = null;
    // n.child is read again on each pass because reparent removes it from n. prev advances so the
    // stolen children keep their order.
    while ((c = n.child) != null) {
      c.reparent(this, prev);
      prev = c;
    }
    return;
  }

  /** verify the tree */

  public void verify() throws TException {
    try {
      doVerify();
    } catch (TException e) {
      e.printStackTrace();
      throw e;
    }
  }

  /** verify this node */

  public void verifySelf() throws TException {
    /**
     * 1.  if I have a child, that child's parent should be me.
     * 2.  if I have a parent, I should be in its child list.
     * 3.  if I have a sibling, that sibling's parent should be the same as mine.
     */
    TConfigurationTree c;

    if (child != null) {
      if (child.parent != this) {
        throw new TException("Bad child" + this);
      }
    }

    if (parent != null) {
      if (parent.child == null) {
        throw new TException("bad parent" + this);
      }

      c = parent.child;
      while (c != null && c != this) {
        c = c.sibling;
      }
      if (c != this) {
        throw new TException("bad parent reference" + this);
      }
    }

    if (sibling != null && (parent == null || sibling.parent != parent)) {
      throw new TException("bad sibling reference" + this);
    }
  }
}
