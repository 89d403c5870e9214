package com.sun.jpro.palette;

import javax.swing.JPanel;

/**
 * The base panel class for palettes.
 */
public class BasePaletteToolBar extends JPanel
{
}
