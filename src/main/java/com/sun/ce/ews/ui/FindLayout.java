/*
 * Lays out a container in two rows of components at their preferred sizes. In each row, one group
 * runs from the left inset and another ends at the right inset, and every component is centred
 * vertically in the row. The string constraint picks the group, and the preferred size is the
 * wider row by the sum of the row heights, with gaps and insets.
 */
package com.sun.ce.ews.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Vector;

/**
 * Layout of the search box of the Find view: two rows, each with a group
 * of components laid out from the left and a group put against the right.
 */
public class FindLayout implements LayoutManager2 {
  public static final String TOP_LEFT = "TopLeft";
  public static final String TOP_RIGHT = "TopRight";
  public static final String BOTTOM_LEFT = "BottomLeft";
  public static final String BOTTOM_RIGHT = "BottomRight";

  /**
   * Space between neighbours in a group, between the two rows, and between the left and right
   * group of a row in the preferred width.
   */
  static final int GAP = 4;

  // The four groups, in the order of the constants above
  private final Vector[] groups = {new Vector(), new Vector(), new Vector(), new Vector()};
  /**
   * names[i] is the constraint that puts a component into groups[i]; a null or unmatched
   * constraint throws.
   */
  private final String[] names = {TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT};

  public void addLayoutComponent(Component comp, Object constraints) {
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(constraints)) {
        groups[i].addElement(comp);
        return;
      }
    }
    throw new IllegalArgumentException("FindLayout: unknown place " + constraints);
  }

  public void addLayoutComponent(String name, Component comp) {
    addLayoutComponent(comp, name);
  }

  public float getLayoutAlignmentX(Container target) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container target) {
    return 0.5f;
  }

  public void invalidateLayout(Container target) {
  }

  // Width and height of a group, laid out in a row
  private Dimension groupSize(Vector group) {
    Dimension d = new Dimension(0, 0);
    for (int i = 0; i < group.size(); i++) {
      Dimension c = ((Component)group.elementAt(i)).getPreferredSize();
      // A gap goes only between components: widths 50 and 30 give 50 + 4 + 30 = 84.
      d.width += c.width + (i > 0 ? GAP : 0);
      d.height = Math.max(d.height, c.height);
    }
    return d;
  }

  public void layoutContainer(Container target) {
    Insets in = target.getInsets();
    int y = in.top;
    for (int row = 0; row < 2; row++) {
      // Row 0 takes groups 0 and 1 (top), row 1 takes groups 2 and 3 (bottom).
      Vector left = groups[2 * row];
      Vector right = groups[2 * row + 1];
      int height = Math.max(groupSize(left).height, groupSize(right).height);
      int rightWidth = groupSize(right).width;
      int x = in.left;
      // the left group takes the room the right group leaves
      for (int i = 0; i < left.size(); i++) {
        Component c = (Component)left.elementAt(i);
        Dimension d = c.getPreferredSize();
        // Centring: a row 24 high and a component 20 high put it at y + 2.
        c.setBounds(x, y + (height - d.height) / 2, d.width, d.height);
        x += d.width + GAP;
      }
      // The right group starts at its total width back from the right inset, so its last component
      // ends on that edge.
      x = target.getWidth() - in.right - rightWidth;
      for (int i = 0; i < right.size(); i++) {
        Component c = (Component)right.elementAt(i);
        Dimension d = c.getPreferredSize();
        c.setBounds(x, y + (height - d.height) / 2, d.width, d.height);
        x += d.width + GAP;
      }
      y += height + GAP;
    }
  }

  public Dimension maximumLayoutSize(Container target) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public Dimension minimumLayoutSize(Container target) {
    return preferredLayoutSize(target);
  }

  public Dimension preferredLayoutSize(Container target) {
    Insets in = target.getInsets();
    // The one GAP counted here is the space between the two rows: row heights 20 and 24 with zero
    // insets give 48.
    Dimension d = new Dimension(0, in.top + in.bottom + GAP);
    for (int row = 0; row < 2; row++) {
      Dimension left = groupSize(groups[2 * row]);
      Dimension right = groupSize(groups[2 * row + 1]);
      // Each row needs its left width, a gap and its right width, and the wider row wins.
      d.width = Math.max(d.width, left.width + GAP + right.width);
      d.height += Math.max(left.height, right.height);
    }
    d.width += in.left + in.right;
    return d;
  }

  public void removeLayoutComponent(Component comp) {
    // The group of a component is not recorded, so it is removed from every group.
    for (int i = 0; i < groups.length; i++) {
      groups[i].removeElement(comp);
    }
  }
}
