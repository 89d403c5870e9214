package com.sun.jpro.vif;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Only components added through add(Component) are tracked in children and counted when sizing.
 */
public class VFlowPane extends JPanel 
{
  private String  id        = "";
  private Vector  children  = new Vector();


  public VFlowPane()
  {
    setLayout(new FlowLayout());
  }


  public Component add(Component component)
  {
    children.addElement(component);
    return super.add(component);
  }


  public Dimension getMaximumSize()
  {
    return getPreferredSize();
  }


  public Dimension getMinimumSize() 
  {
    return getPreferredSize();
  }


  public Dimension getPreferredSize() 
  {
    // Needs a parent whose width sets the wrap target.
    int desiredWidth = getParent().getSize().width;
    Enumeration e = children.elements();
    Dimension pd = null;
    Component cp = null;


    int width  = 0; // The greatest preferred width among the components.
    int height = 0; // The height required to show the components.
    int ww     = 0; // The width allocated to the current row.
    int space  = 0; // The horizontal gap between components.
    int ys     = 3; // The vertical gap between rows of components.
    int wt     = desiredWidth; // The width target.


    while (e.hasMoreElements())
    {
      cp = (Component) e.nextElement();
      if (cp.isVisible())
      {
        pd = cp.getPreferredSize();

        // A component stays on the current row while the row plus it stays under the target less
        // 9. With a target of 300 and a row of 200, an 80-wide component fits (280 < 291), but a
        // 95-wide one wraps.
        if (ww + pd.width + space < wt - 9)
        {
          // Found space on the current row for this component.
          ww += pd.width + space;
          height = Math.max(height, pd.height + ys);
        }
        else
        {
          // Place this component on the next row to the left edge.
          height = height + pd.height + ys;
          ww = pd.width + space;
        }

        // Update the greatest [as-yet] component width.
        width = Math.max(width, pd.width);
      }
    }


    // Possible one large component each filling a "new" row.
    if (ww == 0)
      ww = width;


    // The width returned is that of the last row. It is 0 when no component is visible.
    return new Dimension(ww, height);
  }


  public void remove(Component component)
  {
    children.removeElement(component);
    super.remove(component);
  }
}
