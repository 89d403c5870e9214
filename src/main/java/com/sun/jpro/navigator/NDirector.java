package com.sun.jpro.navigator;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;

/**
 * This represents a director class. There should be one of these
 * registered for each delegate class used inside an NTree.
 * You should override any method you wish to change. Most only return
 * a default, but often that default is fine.
 */
public class NDirector
{
    private final Class theClass; // the user-supplied class that we're dealing with
    private final Vector actions = new Vector(); // actions we can perform
    private JPopupMenu popup;
    private boolean popupValid;

    // Hints
    private Color color;
    private Color selectedColor;
    private Font font;
    private Font selectedFont;
    private ImageIcon collapsedIcon;
    private ImageIcon expandedIcon;
    private boolean editable;

    private Object lastObject; // The last thing we clicked on
    private NNavigator lastNavigator; // The last navigator associated with the last thing we clicked

    public NDirector(Class theClass)
    {
        popup = null;
        popupValid = false;
        color = Color.black;
        selectedColor = Color.blue;
        font = new Font("SansSerif", Font.PLAIN, 12);
        selectedFont = new Font("SansSerif", Font.ITALIC, 12);
        collapsedIcon = null;
        expandedIcon = null;
        editable = false;
        lastObject = null;
        lastNavigator = null;
        this.theClass = theClass;
        try
        {
            collapsedIcon = new ImageIcon(getClass().getResource("/images/collapsed.gif"));
            expandedIcon = new ImageIcon(getClass().getResource("/images/expanded.gif"));
        }
        catch (NullPointerException ex)
        {
        }
    }

    public synchronized boolean addAction(Action action)
    {
        boolean result = false;
        if (!actions.contains(action)) 
        {
            actions.addElement(action);
            result = true;
        }
        popupValid = false;
        return result;
    }

    /**
     * Called when we're editing an object and we finish editing it
     * Override this to receive notification that the user has finished editing something.
     */
    public void editingStopped(Object node, String newName)
    {
    }

    /**
     * Return a list of named actions.
     * a clone of all actions offered by this node.
     */
    public synchronized Vector getActions()
    {
        return (Vector) actions.clone();
    }

    protected boolean getAllowsChildren(Object node)
    {
        return false;
    }

    /**
     * Return all children for this object.
     *
     * @return Object[]
     */
    protected Object[] getChildren(Object node)
    {
        return null;
    }

    /**
     * get the icon shown when an object is collapsed.
     */
    public ImageIcon getCollapsedIcon(Object node)
    {
        return collapsedIcon;
    }

    /**
     * Get the color that this object should be drawn in
     */
    public Color getColor(Object node)
    {
        return color;
    }

    /**
     * get the icon shown when an object is expanded.
     */
    public ImageIcon getExpandedIcon(Object node)
    {
        return expandedIcon;
    }

    /**
     * Retrieve the font that this object would like to be represented in.
     * @return a default SansSerif font
     */
    public Font getFont(Object node)
    {
        return font;
    }

    /**
     * Returns the last navigator we were last associated with
     * or null if we've never had an association
     */
    public NNavigator getLastNavigator()
    {
        return lastNavigator;
    }

    /**
     * Return the object we last clicked on
     */
    public Object getLastObject()
    {
        return lastObject;
    }

    protected synchronized JPopupMenu getPopupMenu(Object node)
    {
        if (actions.size() == 0)
            return null;
        if (popup == null || !popupValid)
        {
            int index = 0;
            popup = new JPopupMenu();
            while (index < actions.size())
            {
                Action action = (Action) actions.elementAt(index);
                popup.add(action);
                ++index;
            }
            popup.setBorder(new BevelBorder(BevelBorder.RAISED));
            popup.setBorderPainted(true);
            popupValid = true;
        }
        return popup;
    }

    /**
     * Return the preferred action
     * This is the first action in our actions list.
     * If no actions are specified for this node, we return null
     * @return Action a default action
     */
    public synchronized Action getPreferredAction(Object node)
    {
        Action action = null;
        if (actions.size() > 0)
        {
            try
            {
                action = (Action) actions.elementAt(0);
            }
            catch (ArrayIndexOutOfBoundsException ex)
            {
            }
            catch (ClassCastException ex)
            {
            }
        }
        return action;
    }

    /**
     * Get the color that this object should be drawn in
     * when selected
     */
    public Color getSelectedColor(Object node)
    {
        return selectedColor;
    }

    /**
     * Retrieve the font that this object would like to be represented in if it is selected.
     * @return a default SansSerif italic font
     */
    public Font getSelectedFont(Object node)
    {
        return selectedFont;
    }

    /**
     * Return a suitable tooltip to be displayed for this object.
     */
    public String getTooltipText(Object node)
    {
        return null;
    }

    /**
     * getUserClass
     *
     * @return Class
     */
    public Class getUserClass()
    {
        return theClass;
    }

    /**
     * returns true if the user can edit this object
     * false otherwise. Default is false, for safety. Override!
     */
    public boolean isEditable(Object node)
    {
        return editable;
    }

    /**
     * One of our objects was clicked-on
     *
     * @param node the object that was clicked
     */
    void mouseClicked(Object node)
    {
        mouseClicked(node, null);
    }

    /**
     * One of our objects was clicked-on
     *
     * @param node the object that was clicked
     * @param navigator the navigator that has the node
     */
    public void mouseClicked(Object node, NNavigator navigator)
    {
        setLast(node, navigator);
    }

    /**
     * One of our objects was double-clicked-on
     *
     * @param node the object that was clicked
     */
    void mouseDoubleClicked(Object node)
    {
        mouseDoubleClicked(node, null);
    }

    /**
     * One of our objects was double-clicked-on
     *
     * @param node the object that was clicked
     * @param navigator the navigator that has the node
     */
    public void mouseDoubleClicked(Object node, NNavigator navigator)
    {
        setLast(node, navigator);
        ActionListener al = getPreferredAction(node);
        if (al != null)
            al.actionPerformed(null);
    }

    /**
     * objectCollapsed
     *
     * @param node Object
     */
    public void objectCollapsed(Object node, NNavigator navigator)
    {
    }

    /**
     * objectExpanded
     *
     * @param node Object
     */
    public void objectExpanded(Object node, NNavigator navigator)
    {
    }

    /**
     * remove specified action.
     */
    public synchronized void removeAction(Action action)
    {
        actions.removeElement(action);
        popupValid = false;
    }

    /**
     * remove all attached user actions.
     */
    public synchronized void removeAllActions()
    {
        actions.removeAllElements();
        popupValid = false;
    }

    /**
     * Set the icon to be shown when an object is collapsed.
     */
    public void setCollapsedIcon(ImageIcon ii)
    {
        this.collapsedIcon = ii;
    }

    /**
     * Change the default color to another color
     */
    public void setColor(Color color)
    {
        this.color = color;
    }

    /**
     * Set the editable property for objects for this director.
     * @param b if true, then the user can edit all objects for this director.
     */
    public void setEditable(boolean b)
    {
        this.editable = b;
    }

    /**
     * Set the icon to be shown when an object is expanded.
     */
    public void setExpandedIcon(ImageIcon ii)
    {
        this.expandedIcon = ii;
    }

    /**
     * setFont
     * @param font the font used for objects of this director.
     */
    public void setFont(Font font)
    {
        this.font = font;
    }

    /**
     * Set the last object we clicked on
     *
     * @param    lastObject              a  Object
     *
     */
    protected void setLast(Object lastObject, NNavigator navigator)
    {
        this.lastObject = lastObject;
        this.lastNavigator = navigator;
    }

    /**
     * Set the preferred action for a node.
     * @param action an action that you want to set as the preferred (first) action.
     */
    public synchronized void setPreferredAction(Action action)
    {
        if (actions.contains(action))
        {
            actions.removeElement(action);
        }
        actions.insertElementAt(action, 0);
        popupValid = false;
    }

    /**
     * Change the default color to another information color
     * for when this object is selected.
     */
    public void setSelectedColor(Color color)
    {
        this.selectedColor = color;
    }

    /**
     * set Selected Font
     * @param font the font used for selected objects of this director.
     */
    public void setSelectedFont(Font font)
    {
        this.selectedFont = font;
    }
}
