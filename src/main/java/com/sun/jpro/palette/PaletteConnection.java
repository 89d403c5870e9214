/*
 * Coordinates a group of palettes so that at most one of them owns an item selection at a time,
 * and shows that state through cursors. selectionTaken makes the old owner unselect its item
 * before switching. The new owner's drop zones then get a crosshair, and every other palette's
 * drop zones and each registered non-drop-zone container get the move cursor. A release restores
 * the default cursor everywhere. Palettes or containers registered after a change keep their
 * cursor until the next change.
 */
package com.sun.jpro.palette;

import java.awt.Container;
import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

public class PaletteConnection {
    private java.util.Vector palettes = new java.util.Vector();
    private Palette currentSelectionOwner;

    private Cursor legalCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    private Cursor illegalCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    private Cursor noSelectionCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    private java.util.Vector nonDropZones = new java.util.Vector();
/*
 * Add a palette to this conection.
 */
public void addPalette(Palette pal) {
    palettes.addElement(pal);
    // Registration is two-way: the palette is also handed this connection.
    pal.setPaletteConnection(this);
}
public Palette[] getPalettes() {
    Palette[] pArray = new Palette[this.palettes.size()];
    for (int i = 0; i < pArray.length; i++) {
        pArray[i] = (Palette)palettes.elementAt(i);
    }
    return pArray;
}
public boolean isPaletteVisible(Palette pal) {
    return pal.isVisible();
}
/**
 * Cleanup after an event in a non-dropzone container.
 */
public void nonDropZoneEvent() {
    selectionReleased();
}
/**
 * Register a non-dropzone container.
 * Container implies JComponent, Applet, and other swing/awt Containers.
 */
public void registerNonDropZone(Container nonDropZone) {
    nonDropZones.addElement(nonDropZone);
}
//  Selection/Deselection methods
public void selectionReleased() {
    if (currentSelectionOwner != null) {
        currentSelectionOwner.unselectItem();
        // Clears the owner through the one-argument form, which also resets all cursors to the
        // default.
        selectionReleased(currentSelectionOwner);
    }
}
public void selectionReleased(Palette pal) {
    // A release from a palette that no longer owns the selection is ignored, so it cannot clear
    // another palette's selection or cursors.
    if (currentSelectionOwner == pal) {
        currentSelectionOwner = null;
        setCursorsNoSelection();
    }
}
public void selectionTaken(Palette pal) {
    if (currentSelectionOwner != pal) {
        if (currentSelectionOwner != null) {
            currentSelectionOwner.unselectItem();
        }
        currentSelectionOwner = pal;
        setCursorsLegal(currentSelectionOwner);
        // Runs after setCursorsLegal and skips the owner, so the crosshair just set on the owner
        // is not overwritten.
        setCursorsIllegal(currentSelectionOwner);
    }

}
private void setCursorsIllegal(Palette legalPal) {
    Palette pal;
    for (Enumeration e = palettes.elements(); e.hasMoreElements();) {
        pal = (Palette)e.nextElement();
        if (pal != legalPal)
            pal.setDropZonesCursor(illegalCursor);
    }
    setNonDropZonesCursor(illegalCursor);
}
private void setCursorsLegal(Palette legalPal) {
    legalPal.setDropZonesCursor(legalCursor);
}
private void setCursorsNoSelection() {
    for (Enumeration e = palettes.elements(); e.hasMoreElements();) {
        Palette pal = (Palette)e.nextElement();
        pal.setDropZonesCursor(noSelectionCursor);
    }
    setNonDropZonesCursor(noSelectionCursor);
}
private void setNonDropZonesCursor(Cursor c) {
    Container cont;
    for (Enumeration e = nonDropZones.elements(); e.hasMoreElements();) {
        cont = (Container)e.nextElement();
        cont.setCursor(c);
    }
}
public void setPaletteVisible(Palette pal, boolean makeVisible) {
    pal.setVisible(makeVisible);
}
}
