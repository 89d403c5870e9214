package com.sun.jpro.palette;

/**
 * A simple Exception class thrown when a
 * palette instantiation is attempted and no
 * palette selection appears to exist.
 */
public class NoPaletteSelectionException extends Exception
{
}
