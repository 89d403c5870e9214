/*
 * Stamps an overlay icon onto the top-left size-by-size corner of a filtered image. The
 * constructor picks the 16, 24 or 32 pixel "valid" icon and grabs its pixels into an array.
 * filterRGB then returns the overlay pixel wherever that pixel is not fully transparent, and the
 * source pixel otherwise.
 */
package com.sun.ce.util;

import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;

public class InvalidFilter extends RGBImageFilter {

	private int size;
	private int[] pixels;

	public InvalidFilter(int s, int i) {

		size = s;
		ImageIcon icon;

		switch (size) {
			case (16):
				icon = ResourcesLoader.getIcon("valid");
				break;
			case (24):
				icon = ResourcesLoader.getIcon("valid24");
				break;
			// Any size other than 16 or 24 selects the 32-pixel icon, but the grab still uses
			// size.
			default:
				icon = ResourcesLoader.getIcon("valid32");
				break;
		}
		pixels = new int[size * size];

		Image image = icon.getImage();
		PixelGrabber grabber = new PixelGrabber( image, 0, 0, size, size, pixels, 0, size);
		try {
			grabber.grabPixels();
		} catch (InterruptedException e) {}
	}

	
	public int filterRGB(int x, int y, int rgb) {
		if (x < size && y < size) { // only inside the overlay icon
			// Row-major index: at size 16, (3, 2) reads pixels[35].
			int pix = pixels[x + y * size];
			// Overlay icon pixels that are not fully transparent
			if (ColorModel.getRGBdefault().getAlpha(pix) > 0)
				return pix;
		}
		return rgb;
	}

}
