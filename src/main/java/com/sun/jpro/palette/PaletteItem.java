/*
 * Describes one entry a palette can offer: its names, icon, tool tip and description, the class it
 * stands for, how instances of it are created, and how it is written to and read back from a
 * string.
 */
package com.sun.jpro.palette;

import javax.swing.ImageIcon;

public interface PaletteItem {

/**
 * Redeclaring equals and hashCode here does not force implementers to override them, since Object
 * already provides both.
 */
public boolean equals(Object pi);
public String getClassName();
public String getDisplayName();
public Object getHashKey();
public ImageIcon getIcon();
public Class getItemClass();
public String getName();
public String getShortDescription();
public String getToolTip();
public int hashCode();
public Object instantiate() throws InstantiationException, IllegalAccessException;
public Object instantiate(Object either_String_or_Component) throws InstantiationException, IllegalAccessException;
public void readPaletteItem(String separatorString);
public void setClassName(String cName);
public void setDisplayName(String displayTextOfAssociatedPaletteButton);
public void setIcon(ImageIcon icon);
public void setItemClass(Class iClass);
public void setName(String nickNameForWidget);
public void setShortDescription(String s);
public void setToolTip(String toolTipText);
public String writePaletteItem();
}
