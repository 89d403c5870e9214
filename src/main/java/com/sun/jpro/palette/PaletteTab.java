/*
 * One tab of a palette: a left-aligned flow panel of PaletteButtons with a parallel Vector of the
 * PaletteItems they show. makePickleString writes the ID, then the title, as one separated string
 * using the palette's pickle characters.
 */
package com.sun.jpro.palette;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JPanel;

public class PaletteTab extends JPanel {

private String id;
private Vector myPaletteItems = new Vector(15, 10);
private String title;

public PaletteTab() {
    super();
    init();
}

public PaletteTab(String title, String id) {
    super();
    setTitle(title);
    setID(id);
    init();
}

/**
 * Add and remove must be called with matching item and button, or the panel's buttons and the item
 * list fall out of step.
 */
public void addPaletteItem(PaletteItem pi, PaletteButton pb) {
    add(pb);
    myPaletteItems.addElement(pi);
}

public String getID() {
        return id;
    }
    
/**
 * Returns the live Vector, so changes by the caller alter this tab's item list.
 */
public Vector getPaletteItemsV() {
    return myPaletteItems;
}

public String getTitle() {
        return title;
    }

private void init() {
    setLayout(new FlowLayout(FlowLayout.LEFT));
    }

public String makePickleString() {
    Vector v = new Vector(2);
    v.addElement(getID());
    v.addElement(getTitle());
    return SeparatorUtils.tokensToString(v, Palette.getPickleSeparatorChar(), Palette.getPickleEscapeChar());
}

public void removePaletteItem(PaletteItem pi, PaletteButton pb) {
    remove(pb);
    myPaletteItems.removeElement(pi);
}
public void setID(String id) {
    this.id = id;
}
public void setTitle(String title) {
        this.title = title;
    }
}
