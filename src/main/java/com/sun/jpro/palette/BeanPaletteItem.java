package com.sun.jpro.palette;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;

import javax.swing.ImageIcon;

/**
 * A PaletteItem implementation that derives its state from a Java Bean.
 */
public class BeanPaletteItem implements PaletteItem
{
    // the full classname of the item
    private String className = null;

    // the palette item class. will match the className
    private Class beanClass = null;

    // the item icon
    private ImageIcon icon = null;

    // the items tool tip
    private String tooltip = null;

    // item's name (taken from BeanDescriptor)
    private String name = null;

    // item's display name
    private String displayName = null;

    // item's short description (taken from BeanDescriptor)
    private String shortDescription = null;

    /**
     * Constructs a BeanPaletteItem
     * @param className the fully qualified Java class name of this item.
     * @throws ClassNotFoundException if a Class instance cannot be instantiated from the className
     */
    public BeanPaletteItem(String className) throws ClassNotFoundException, IntrospectionException
    {
        // The class name seeds name, display name and short description, so each has a value even
        // when the BeanDescriptor supplies none. The steps below overwrite only the values that
        // are non-null.
        setClassName(className);
        setName(className);
        setDisplayName(className);
        setShortDescription(className);
        // An unknown class name throws ClassNotFoundException here, before any introspection, so
        // no item is constructed.
        setItemClass(Class.forName(className));

        // Introspection reads beanClass, so it must come after setItemClass.
        BeanInfo beanInfo = Introspector.getBeanInfo(beanClass);
        FeatureDescriptor bd = beanInfo.getBeanDescriptor();
        String beanName = bd.getName();
        if (beanName != null)
            this.name = beanName;

        String displayName = bd.getDisplayName();
        if (displayName != null)
            setDisplayName(displayName);

        String shortDescription = bd.getShortDescription();
        if (shortDescription != null)
            setShortDescription(shortDescription);

        // Only the 16x16 colour icon is requested. If the BeanInfo offers none, icon stays null.
        java.awt.Image beanIcon16 = beanInfo.getIcon(BeanInfo.ICON_COLOR_16x16);
        if (beanIcon16 != null)
        {
            setIcon(new ImageIcon(beanIcon16));
        }

    }

    /**
     * Overridden Object.equals method.
     * Returns true or false based on matching hashKey
     * values.
     */
    public boolean equals(Object pi2)
    {
        if (!(pi2 instanceof BeanPaletteItem))
            return false;

        Object otherKey = ((BeanPaletteItem)pi2).getHashKey();
        // References are compared first so that two null keys count as equal, then the keys are
        // compared with equals. Items with the same class name are equal whatever their names or
        // icons, so Palette keeps one table entry per class.
        if (getHashKey() == otherKey || (getHashKey() != null && getHashKey().equals(otherKey)))
            return true;
        else
            return false;
    }

    /**
     * Returns the full class name for the class to be represented by
     * this BeanPaletteItem.
     */
    public String getClassName()
    {
        return className;
    }

    /**
     * Returns the display name of this PaletteItem
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Returns an object that can be used to determine PaletteItem equality.
     * The BeanPaletteItem implementation returns the classname for the instance
     * that it represents.
     */
    public Object getHashKey()
    {
        return className;
    }

    /**
     * Returns the icon used by the PalletteButton that represents this PalletteItem.
     */
    public ImageIcon getIcon()
    {
        return icon;
    }

    /**
     * Returns the Class represented by instances of this BeanPaletteItem.
     */
    public Class getItemClass()
    {
        return beanClass;
    }

    /**
     * Returns the name of this BeanPaletteItem
     */
    public String getName ()
    {
        return name;
    }

    /**
     * Gets the short description for this PaletteItem.
     *
    * @return  short description text for this palette item.
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Returns the tool tip string for this BeanPaletteItem.
     */
    public String getToolTip()
    {
        return tooltip;
    }

    /**
     * Overridden Object.hashCode method. Returns
     * getHashKey value's hash code.
     */
    public int hashCode()
    {
        // Like equals, this uses getHashKey, so equal items produce equal hash codes.
        return getHashKey().hashCode();
    }

    /**
     * Instantiates and returns an instance of this BeanPaletteItems represented class.
     */
    public Object instantiate() throws InstantiationException, IllegalAccessException
    {
        Object bean = null;

        try
        {
            // Creating the instance needs an accessible no-argument constructor. The catch blocks
            // only rethrow, so callers receive the original exceptions unchanged.
            bean = beanClass.newInstance();
        }
        catch (InstantiationException ie)
        {
            throw ie;
        }
        catch (IllegalAccessException iae)
        {
            throw iae;
        }
        return bean;

    }

    /**
     * Instantiates and returns an instance of this BeanPaletteItems represented class.
     * BeanPaletteItem behaves the same as calling instantiate(). The argument is ignored.
     * @see #instantiate()
     */
    public Object instantiate(Object dropLocation) throws InstantiationException, IllegalAccessException
    {
        return instantiate();
    }

    /**
     * Reads in a PaletteItem stored in serializable form and recreates
     * the PaletteItem based on the values in the parameter <code>pickledData</code>.
     * The BeanPaletteItem implementation of this does nothing.
     */
    public void readPaletteItem(String pickledData)
    {
    }

    /**
     * Sets the full class name for this palette items classname.
     */
    public void setClassName(String className)
    {
        this.className = className;
    }

    /**
     * Sets the display name for this PaletteItem.
     */
    public void setDisplayName(String displayName)
    {
        this.displayName=displayName;
    }

    /**
     * Sets the icon to be used by the PaletteButton that displays this PaletteItem.
     */
    public void setIcon(ImageIcon icon)
    {
        this.icon=icon;
    }

    /**
     * Sets the Class to be represented by this palette item.
     */
    public void setItemClass(Class itemClass)
    {
        this.beanClass=itemClass;
    }

    /**
     * Sets the name of this BeanPaletteItem
     */
    public void setName (String name)
    {
        this.name = name;
    }

    /**
     * Sets the short description for this BeanPaletteItem.
     */
    public void setShortDescription (String shortDescription)
    {
        this.shortDescription = shortDescription;
    }

    /**
     * Sets the tool tip string for this BeanPaletteItem.
     */
    public void setToolTip (String tooltip)
    {
        this.tooltip = tooltip;
    }

    /**
     * Returns a String representation of this BeanPalletteItem. The String
     * returned can be used to recreate this BeanPaletteItem when passed to the
     * method readPalletteItem.
     */
    public String writePaletteItem()
    {
        return null;
    }

}
