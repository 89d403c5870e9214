/*
 * Shows a window holding the splash.png image with a status label beneath it, and serves as the
 * status sink while it is open. Construction builds and shows the window and registers this object
 * with EWSuiManager. dispose unregisters it and closes the window, so messages set in between
 * appear on the label.
 */
package com.sun.ce.ews.ui;

import com.sun.ce.ews.capabilities.StatusCapability;
import com.sun.ce.util.ResourcesLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.RenderedImage;

import javax.media.jai.widget.ImageCanvas;

public class Splash extends Frame implements StatusCapability {

    Label status; 
    Window w;

    public Splash() {
	    super();
	    init();
    }

    public void clearMessage() {
        status.setText(null);
    }

    public void dispose() {
	EWSuiManager.removeStatusMgr(this);
	if (w != null)
	    w.dispose();
	super.dispose();
    }

    protected void init() {

        RenderedImage buffImg = ResourcesLoader.getPlanarImage("splash.png");

        // With no image nothing is built or registered, and w and status stay null.
        if (buffImg == null) {
            return;
	}
       
	// The Frame itself is never shown; it only owns the Window that is displayed.
	w = new Window(this);
	w.setBackground(Color.white);

	status = new Label("Starting...", Label.CENTER);
	status.setBackground(Color.white);
    
	ImageCanvas imgC = new ImageCanvas(buffImg);

	w.add(imgC, "Center");
	w.add(status, "South");

        Dimension scrDim = Toolkit.getDefaultToolkit().getScreenSize();
	// Centres on the image size alone: a 1024x768 screen and a 400x300 image give (312, 234).
	int xW = (scrDim.width - buffImg.getWidth())/2;
        int yW = (scrDim.height - buffImg.getHeight())/2;
	w.setLocation(xW,yW);
    
	w.pack();
	w.setVisible(true);
	w.toFront();

	// Register as the status manager
	EWSuiManager.setStatusMgr(this);
    }

    public void setMessage(String msg) {
        status.setText(msg);
    }
}
