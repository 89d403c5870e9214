/*
 * Replaces the usual Swing desktop behaviour with two modes. In the normal mode, internal frames
 * are moved and resized by XOR outlines drawn on the desktop's Graphics, and the frame's bounds
 * change only when the gesture ends. In maximized mode, every frame in the default layer is taken
 * off the desktop and recorded as a Context in allContexts, and one view's component at a time
 * fills the pane. maximizeFrame or addMaximized enter that mode. moveToView, nextWindow and
 * prevWindow then switch the shown context through the index beingShown, deactivating the old view
 * and activating the new one, while the shell title and the Window menu picklist follow along.
 * minimizeWindows hands each component back to its view, has the shell rebuild the frames, and
 * restores their bounds, icon state and selection.
 */
package com.sun.jpro.vif;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;

class VDesktopManager extends DefaultDesktopManager {
    private VDesktopPane desktopPane;
    /**
     * Taken at the start of each drag or resize and disposed at its end; XOR mode makes a
     * rectangle drawn twice at the same place vanish.
     */
    private Graphics desktopGraphic;
    /**
     * Top-left corner of the last outline drawn, shared by drag and resize; it becomes the frame's
     * location when the gesture ends.
     */
    private int dragX, dragY;
    /**
     * Outline size during a resize; a drag keeps the frame's own size instead.
     */
    private int sizeWidth, sizeHeight;
    /**
     * Set by dragFrame and cleared by endDraggingFrame, so a press and release with no motion
     * leaves the frame's bounds alone.
     */
    private boolean frameDragged = false;
    private boolean frameResized = false;
    private Cursor oldCursor;
    /**
     * The component filling the desktop in maximized mode, either a JScrollPane wrapper or the
     * view's component itself.
     */
    private Component selectedComponent;
    /**
     * Index into allContexts of the context on screen in maximized mode; meaningful only while the
     * list is non-empty.
     */
    private int beingShown;
    private boolean isMaximized = false;
    /**
     * Set by minimizeWindows to the number of contexts being turned back into frames; while
     * positive, moveToView fires no activation events.
     */
    private int unminimizedFrames = 0;
    private JInternalFrame[] allFrames;
    /**
     * One Context per view in maximized mode; nextWindow and prevWindow cycle through this index
     * order.
     */
    private Vector allContexts = new Vector();

    /**
     * Obtained once at class load; supplies titles, new frames and the desktop Graphics used for
     * outlines.
     */
    private static VShell shell = VShell.getInstance();

    /**
     * What is needed to put a view back into its own frame on leaving maximized mode. bounds is
     * null for views added while maximized.
     */
    class Context {
        public VObjectEditingView view = null;
        public Component component = null;
        public Rectangle bounds = null;
        public boolean isIconified = false;
        public boolean isReusable = false;
        public boolean isScrollable = false;
        public boolean isSelected = false;
    }

    private static final Color BORDER_COLOR = Color.darkGray;
    private static final int BORDER_THICKNESS = 2;

    /**
     * Zero until the first dragFrame call of a gesture, telling it there is no earlier outline to
     * erase.
     */
    private int dragCount = 0;
    private int resizeCount = 0;

    private final int REALLY_DRAGGING = 1;
    /**
     * Monitor used by both the drag and the resize methods, which share dragX, dragY and
     * desktopGraphic.
     */
    private Object dragLock   = new Object();
    private Object resizeLock   = new Object();

    // The horizontal and vertical padding that are used when computing
    // the size of the container.
    private int vpad = 5;
    /**
     * With a 400x300 desktop, maximized content is placed at (2, 2) with size 395x295.
     */
    private int hpad = 5;

    VDesktopManager(VDesktopPane desktopPane) {
	this.desktopPane = desktopPane;
    }


    // This method adds the specified component to the desktop 
    // and makes it fill the desktop bounds.
    Container addMaximized(VObjectEditingView theView) {
	// A null view is rejected before any state changes.
	if( theView == null )
	    throw new IllegalArgumentException();

	Context oldContext = null;
	Context context = null;
	// beingShown still points at the context shown until now, which is deactivated before the new
	// one is appended.
	if( allContexts.size() > 0 ) { // deselect the previous item
	    oldContext = (Context) allContexts.elementAt(beingShown);
	    oldContext.isSelected = false;
	    oldContext.view.fireViewDeactivated();
	}
	// Its bounds stay null, so minimizeWindows later gives it the desktop's default size and
	// location.
	context = new Context();

	context.view = theView;
	context.component = theView.getComponent();
	context.bounds = null;
	context.isReusable = theView.isReusable();
	context.isScrollable = theView.isScrollable();

	// Get the bounds of the desktop pane.
	Rectangle bounds = desktopPane.getBounds();
	// Remove everything from the desktop pane.
	desktopPane.removeAll();
	// Returned as the container now holding the component: the new scroll pane, or the desktop
	// pane itself.
	JComponent parentComp = null;
	// Set the size of the component & add to the desktop pane.
	if (theView.isScrollable()) {
	    // Scrollable views get a fresh JScrollPane each time they are shown, and their component
	    // is placed in its viewport.
	    JScrollPane jsp = new JScrollPane();
	    jsp.setBounds(2, 2, bounds.width - hpad, bounds.height - vpad);
	    parentComp = jsp;
	    jsp.getViewport().setView(context.component);
	    desktopPane.add(jsp, BorderLayout.CENTER);
	    selectedComponent = jsp;
	} else {
	    context.component.setBounds(2, 2, bounds.width - hpad, bounds.height - vpad);
	    parentComp = desktopPane;
	    desktopPane.add(context.component, BorderLayout.CENTER);
	    selectedComponent = context.component;
	}
        // Give focus to the component and redraw.
        selectedComponent.requestFocus();
	theView.setSelected(true);
	isMaximized = true;
	shell.setMaximizedTitle(context.view.getLabel());
	desktopPane.setWindowActionsEnabled();
	allContexts.addElement(context);
	// The new context is appended, so it becomes the last index, for example 2 when two contexts
	// were already present.
	beingShown = allContexts.size() - 1;
	VMenu.WINDOW.addPicklistItem(theView);
	context.isSelected = true;
	// Activation fires only after the context is marked selected and the menu entry is added.
	theView.fireViewActivated();
	return parentComp;
    }

    /**
     * Does not move the frame live. It takes a white-XOR Graphics from the shell's desktop pane
     * for the outlines that dragFrame draws.
     */
    public void beginDraggingFrame(JComponent f) {
        synchronized(dragLock) {
	    desktopGraphic = shell.getDesktopPane().getGraphics();
	    desktopGraphic.setXORMode(Color.white);
	    // Resetting the count makes the first dragFrame call draw without erasing.
	    dragCount = 0;
	}
    }

    public void beginResizingFrame(JComponent f, int direction) {
        synchronized(dragLock) {
	    desktopGraphic = shell.getDesktopPane().getGraphics();
	    desktopGraphic.setXORMode(Color.white);
	    // Same setup as a drag; the first resizeFrame call will draw without erasing.
	    resizeCount = 0;
	}
    }

    // Closes the maximized windows one by one, stopping as soon as
    // one of them refuses to close.
    void closeAllMaximizedWindows() {
	// Does nothing outside maximized mode. The loop stops when the list is empty or when a view
	// vetoes closing, and the vetoing view stays on screen.
	if (isMaximized) {
	    while (allContexts.size() > 0) {
		if (!(closeCurrentMaximizedWindow()))
		    break;
	    }
	}
    }

    /**
     * Returns false only when the shown view vetoes closing; it returns true even when there was
     * nothing to close.
     */
    boolean closeCurrentMaximizedWindow() {
	if (isMaximized && allContexts.size() > 0) {
	    Context context = (Context) allContexts.elementAt(beingShown);
	    VObjectEditingView theView = context.view;
	    try {
		// The view refuses to close by throwing PropertyVetoException, in which case nothing is
		// removed.
		theView.fireViewClosing();
	    } catch(PropertyVetoException e) {
		return false;
	    }
	    VMenu.WINDOW.removePicklistItem(context.view);
	    // Removes the current context from the list and shows the one that moves into its index,
	    // wrapping to the first.
	    nextWindow(true);
	    // give the view back its component, which was shown in the desktop
	    theView.setComponent(context.component);
	    theView.fireViewClosed();
	    // Once the last context is gone, the desktop is emptied and the title cleared.
	    if (allContexts.size() == 0) {
		shell.setMinimizedTitle("");
		desktopPane.removeAll();
		desktopPane.invalidate();
		desktopPane.validate();
		desktopPane.repaint();
	    }
	}
	return true;
    }

    /**
     * Called for each mouse motion during a drag; only the outline moves.
     */
    public void dragFrame(JComponent f, int newX, int newY) {
        synchronized(dragLock) {
	    if (dragCount == 0) {
		dragCount++;
		desktopGraphic.drawRect(newX, newY, f.getWidth(), f.getHeight());
		dragX = newX; 
		dragY = newY;
	    } else {
		// Redrawing the previous rectangle in XOR erases it. Moving from (10,10) to (15,12) erases
		// the box at (10,10) and draws one at (15,12).
		desktopGraphic.drawRect(dragX, dragY, f.getWidth(), f.getHeight());
		desktopGraphic.drawRect(newX, newY, f.getWidth(), f.getHeight());
		dragX = newX; 
		dragY = newY;
	    }
	    frameDragged = true;
	}
    }

    /**
     * Erases the last outline, releases the Graphics, then moves the frame to where the outline
     * ended, keeping its size.
     */
    public void endDraggingFrame(JComponent f) {
	if (frameDragged) {
            synchronized(dragLock) {
		desktopGraphic.drawRect(dragX, dragY, f.getWidth(), f.getHeight());
		desktopGraphic.dispose();
		// set the bounds for this view
		Rectangle bounds = new Rectangle(dragX, dragY, 
						 f.getWidth(), f.getHeight());
		f.setVisible(true);
		f.setBounds(bounds);
	    }
	    frameDragged = false;
	} else {
	    desktopGraphic.dispose();
	}
    }

    /**
     * Like endDraggingFrame, but also applies the outline's last width and height.
     */
    public void endResizingFrame(JComponent f) {
	if (frameResized) {
            synchronized(dragLock) {
		desktopGraphic.drawRect(dragX, dragY, sizeWidth, sizeHeight);
		desktopGraphic.dispose();
		Rectangle bounds = new Rectangle(dragX, dragY, 
						 sizeWidth, sizeHeight);
		f.setVisible(true);
		f.setBounds(bounds);
	    }
	    frameResized = false;
	} else {
	    desktopGraphic.dispose();
	}
    }

    boolean framesAreMaximized() {
	return isMaximized;
    }

    int getMaximizedFrameCount() {
	return allContexts.size();
    }

    /**
     * Returns the area maximized content should fill. For a normal frame, it records the frame's
     * bounds as its previous bounds and returns the desktop's bounds. For an iconified frame, it
     * returns the bounds of the icon's parent and de-iconifies the frame; it returns null if the
     * icon has no parent.
     */
    private Rectangle getParentBounds(JInternalFrame f) {
	Rectangle parentsBounds = null;
	if (!f.isIcon()) {
	    // Remember the frame's bounds and use the desktop's bounds.
	    setPreviousBounds(f, f.getBounds());
	    parentsBounds = desktopPane.getBounds();
	} else {
	    Component c = f.getDesktopIcon().getParent();
	    if (c == null)
		return parentsBounds;
	    // Use the icon's parent bounds and restore the internal frame.
	    parentsBounds = c.getBounds();
	    try {
		f.setIcon(false);
		removeIconFor(f);
	    } catch(PropertyVetoException e) {}
	}
	return parentsBounds;
    }

    /**
     * Rather than enlarging f, takes every default-layer frame off the desktop, records each as a
     * Context, and shows only f's view filling the pane.
     */
    public void maximizeFrame(JInternalFrame f) {
        allFrames = desktopPane.getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
	// The list is rebuilt from the frames currently on the desktop.
	allContexts.removeAllElements();
        VObjectEditingView oldView = null;
	// Finds the view of the currently selected frame, so that activation events fire only if f
	// holds a different view.
	for (int i = 0; i < allFrames.length; i++) {
	    VInternalFrame intFrame = (VInternalFrame) allFrames[i];
	    if (intFrame.isSelected()) {
		// Each frame's content pane must hold the view as its first child, or the cast throws
		// ClassCastException.
		oldView = (VObjectEditingView) intFrame.getContentPane().getComponent(0);
		break;
	    }
	}
	// Walking backwards puts allFrames[length-1] at index 0, so the frame at i lands at length - i
	// - 1; with three frames and f at i = 0, beingShown is 2.
	for (int i = allFrames.length - 1; i >= 0; i--) {
	    VInternalFrame intFrame = (VInternalFrame) allFrames[i];
            VObjectEditingView theView = (VObjectEditingView) 
		    intFrame.getContentPane().getComponent(0);
            Context context = new Context();
            context.view = theView;
            context.component = intFrame.getComponent();
            context.bounds = intFrame.getBounds();
            // Icon state is captured before the de-iconify below, so minimizeWindows can iconify
            // the frame again.
            context.isIconified = intFrame.isIcon();
	    context.isReusable = theView.isReusable();
	    context.isScrollable = theView.isScrollable();
            context.isSelected = false;
	    if (intFrame.isIcon()) {
		try {
		    intFrame.setIcon(false);
		    removeIconFor(intFrame);
		} catch(PropertyVetoException e) {}
	    }
	    if (intFrame == f) {
                beingShown = allFrames.length - i - 1;
                context.isSelected = true;
		if (oldView != theView) {
		    // deactivate the old one
		    if (oldView != null)
			oldView.fireViewDeactivated();
		    // activate the new one
		    theView.fireViewActivated();
		}
            }
            // Removed only after its bounds and icon state are saved.
            desktopPane.removeFrame(intFrame);
            allContexts.addElement(context);
        }
	VObjectEditingView theView = (VObjectEditingView) 
		f.getContentPane().getComponent(0);
	// Put the content pane of the selected view in the desktop pane
	Component component = theView.getComponent();
	// If f was among the frames above, it is no longer iconified here, so the desktop's bounds are
	// used.
	Rectangle parentsBounds = getParentBounds(f);
	if (theView.isScrollable()) {
	    JScrollPane jsp = new JScrollPane();
	    jsp.setBounds(2, 2, 
			      parentsBounds.width - hpad, 
			      parentsBounds.height - vpad);
	    jsp.getViewport().setView(component);
	    desktopPane.add(jsp, BorderLayout.CENTER);
	    selectedComponent = jsp;
	} else {
	    component.setBounds(2, 2, 
			      parentsBounds.width - hpad, 
			      parentsBounds.height - vpad);
	    desktopPane.add(component, BorderLayout.CENTER);
	    selectedComponent = component;
	}
        // Give focus to the component and redraw.
        selectedComponent.requestFocus();
	theView.setSelected(true);
	isMaximized = true;
	shell.setMaximizedTitle(f.getTitle());
	desktopPane.setWindowActionsEnabled();
	// In maximized mode the focus border goes on the desktop pane itself.
	desktopPane.setBorder(VFocusPanel.getFocusBorder(true));
	desktopPane.repaint();
    }

    /**
     * Leaves maximized mode by rebuilding a frame for each context through the shell, then
     * restores icon state and selection on those frames.
     */
    void minimizeWindows() {
	// Maps each view to its context so the rebuilt frames, found through their first content
	// child, can be matched back.
	Hashtable contextLookup = new Hashtable();
	isMaximized = false;
        Context context = null;
        VObjectEditingView theView = null;
	int numberOfContexts = allContexts.size();
	// Counts the frames being restored; moveToView reads it through minimizingFrames and skips
	// activation events while it is positive.
	unminimizedFrames = numberOfContexts;
	for (int i = 0; i < numberOfContexts; i++) {
            context = (Context) allContexts.elementAt(i);
            theView = context.view;
	    theView.setComponent(context.component);
	    theView.setReusable(context.isReusable);
	    shell.addObjectEditingView(theView);
	    // After the shell adds the view, its container receives the saved bounds.
	    Component c = theView.getContainer();
	    contextLookup.put(theView, context);
	    // Contexts created in maximized mode have no saved bounds, so they get the desktop's
	    // default size and location.
	    if (context.bounds == null) {
		Dimension d = desktopPane.getDefaultSize();
		Point p = desktopPane.getDefaultLocation();
		context.bounds = new Rectangle(p.x, p.y, d.width, d.height);
	    }
	    c.setBounds(context.bounds);
	}
	if (numberOfContexts > 0) {
	    shell.setMinimizedTitle("");
	}
        VInternalFrame selectedFrame = null;
        JInternalFrame[] frames = desktopPane.getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
	for (int i = frames.length - 1; i >= 0; i--) {
            VInternalFrame intFrame = (VInternalFrame) frames[i];
            VView frameView = (VView)(intFrame.getContentPane().getComponent(0));
            context = (Context) contextLookup.get(frameView);
            // Frames with no matching context are left as they are.
            if (context != null) {
		if (context.isIconified) {
                    try {
                        intFrame.setIconified(true);
		    } catch(PropertyVetoException e) {
			// A vetoed iconify also skips the selection check for that frame.
			continue;
		    }
		}
		if (context.isSelected)
                    selectedFrame = (VInternalFrame) frames[i];
            }
	}
	if (selectedFrame != null) {
	    try {
		selectedFrame.toFront();
		selectedFrame.setSelected(true);
                selectedFrame.requestDefaultFocus();
	    } catch(PropertyVetoException e) {}
	}
	desktopPane.setWindowActionsEnabled();
	desktopPane.invalidate();
	desktopPane.validate();
	desktopPane.repaint();
    }

    /**
     * Reports whether frames were pending before any decrement. With a count of 1, a decrementing
     * call returns true and leaves 0, and the next call returns false.
     */
    boolean minimizingFrames(boolean decrement) {
	int rtnValue = unminimizedFrames;
	if (decrement)
	    unminimizedFrames--;
	return (rtnValue > 0);
    }

    // Shows the specified view maximized, adding it to the list of
    // contexts if it is not already there.
    public Container moveToView(VObjectEditingView toView) {
        Context context = null;
	Container container = null;
        // Outside maximized mode nothing is shown and null is returned, though window actions are
        // still refreshed.
        if  (isMaximized) {
	    if (allContexts.size() > 0) { // deselect the old element
		context = (Context) allContexts.elementAt(beingShown);
		context.isSelected = false;
		// While minimizeWindows is restoring frames, deactivation and activation events are
		// suppressed.
		if (!(minimizingFrames(false))) {
		    context.view.fireViewDeactivated();
		}
	    }
	    // Remove the contents of the desktop pane before adding
	    // the new content.
	    desktopPane.removeAll();
	    boolean bFound = false;
	    int numberOfContexts = allContexts.size();
	    for (int i = 0; i < numberOfContexts; i++) {
	        Context c = (Context) allContexts.elementAt(i);
		// Matching is by identity or by equal toString, so a different view object with the same
		// string form reuses the existing context and component.
		if (c.view == toView || 
		    c.view.toString().equals(toView.toString())) {
		    bFound = true;
		    beingShown = i;
		    break;
		}
	    }
	    if (bFound == false) {
		// Appends toView as a new context and shows it.
		container = addMaximized(toView);
	    } else { // make the contents of context visible
		Rectangle bounds = desktopPane.getBounds();
		context = (Context) allContexts.elementAt(beingShown);
		if (context.isScrollable) {
		    JScrollPane jsp = new JScrollPane();
		    jsp.setBounds(2, 2, 
				  bounds.width - hpad, bounds.height - vpad);
		    container = jsp;
		    jsp.getViewport().setView(context.component);
		    desktopPane.add(jsp, BorderLayout.CENTER);
		    selectedComponent = jsp;
		} else {
		    context.component.setBounds(2, 2, 
						bounds.width - hpad, 
						bounds.height - vpad);
		    container = desktopPane;
		    desktopPane.add(context.component, BorderLayout.CENTER);
		    selectedComponent = context.component;
		}
		// Give focus to the component and redraw.
		selectedComponent.requestFocus();
		// toView, not the matched context's view, is marked selected; the two differ when the
		// match was by toString.
		toView.setSelected(true);
		shell.setMaximizedTitle(context.view.getLabel());
		context.isSelected = true;
		if (!(minimizingFrames(false))) {
		    context.view.fireViewActivated();
		}
	    }
	}
	desktopPane.setWindowActionsEnabled();
	return container;
    }

    /**
     * In maximized mode, advances to the next context and wraps from last to first; delete removes
     * the current context first. Outside that mode, brings the last frame of the layer list to the
     * front.
     */
    void nextWindow(boolean delete) {
        Context context = null;
        JInternalFrame[] frames = null;
        String notMaximizedName = null;
	if (isMaximized) {
	    if (allContexts.size() == 0 ||
		(allContexts.size() == 1 && !delete)) {
		// There are no decorated windows or it's the last
		// one and the current view should remain active.
		return;
	    }
	    // deselect the old one
	    context = (Context) allContexts.elementAt(beingShown);
	    context.isSelected = false;
	    context.view.fireViewDeactivated();
	    // check if the current component should be removed
	    if (delete) {
		allContexts.removeElementAt(beingShown);
		beingShown--; // the following window moved to its place
		if (allContexts.size() <= 1 && !delete)
		    return;
		// Example: with A, B, C and B shown at 1, delete leaves A, C, beingShown goes 1 to 0 to 1,
		// and C is shown. Deleting C at 2 instead moves 2 to 1 to 2, which wraps to 0 and shows A.
		// Removing the only context leaves nothing to show.
		if (allContexts.size() == 0) {
		    return;
		}
	    }
	    // Now switch to the next one.
	    beingShown++;
	    if (beingShown > (allContexts.size() - 1))
		beingShown = 0; // wrap around
	    // Remove the contents of the desktop pane before adding
	    // the new content.
	    desktopPane.removeAll();
	    Context nextContext = (Context) allContexts.elementAt(beingShown);
	    // Resize the content
	    Rectangle bounds = desktopPane.getBounds();
	    if (nextContext.isScrollable) {
		JScrollPane jsp = new JScrollPane();
		jsp.setBounds(2, 2, 
				  bounds.width - 10, bounds.height - vpad);
		jsp.getViewport().setView(nextContext.component);
		desktopPane.add(jsp, BorderLayout.CENTER);
		selectedComponent = jsp;
	    } else {
		nextContext.component.setBounds(2, 2, 
				  bounds.width - hpad, bounds.height - vpad);
		desktopPane.add(nextContext.component, BorderLayout.CENTER);
		selectedComponent = nextContext.component;
	    }
	    // Give focus to the component and redraw.
	    selectedComponent.requestFocus();
	    nextContext.view.setSelected(true);
	    shell.setMaximizedTitle(nextContext.view.getLabel());
	    nextContext.isSelected = true;
	    nextContext.view.fireViewActivated();
	} else {
	    frames = desktopPane.getAllFramesInLayer(
			    JLayeredPane.DEFAULT_LAYER);
	    // With fewer than two frames there is nothing to cycle.
	    if (frames.length < 2)
		return;
	    try {
		frames[frames.length - 1].moveToFront();
		frames[frames.length - 1].setSelected(true);
	    } catch(PropertyVetoException e) {}
	    notMaximizedName = frames[frames.length - 1].getTitle();
	    shell.setMinimizedTitle(notMaximizedName);
	}
	desktopPane.setWindowActionsEnabled();
    }

    // Re-lays out the icons of all iconified internal frames.
    void packIcons() {
	JInternalFrame intFrame = null;
        // Collects every iconified frame in desktop order.
        Vector framesNotIcons = new Vector();
	JInternalFrame[] frames = desktopPane.getAllFrames();
	for (int i = 0; i < frames.length; i++) {
            intFrame = frames[i];
            if (intFrame.isIcon()) {
                framesNotIcons.addElement(intFrame);
                try {
                    // Every icon is removed first, so the second pass computes new positions
                    // without the old icons in the way.
                    intFrame.setIcon(false);
                    removeIconFor(intFrame);
                    if (wasIcon(intFrame))
                        setWasIcon(intFrame, Boolean.FALSE);
                } catch(PropertyVetoException e) {}
            }
	}
	int numberOfFrames = framesNotIcons.size();
        for (int i = 0; i < numberOfFrames; i++) {
	    intFrame = (JInternalFrame) framesNotIcons.elementAt(i);
	    // Bounds are computed before iconifying, so each icon placed here counts when the next
	    // one's position is computed.
	    Rectangle r = getBoundsForIconOf(intFrame);
// Make the internal frame an icon.  The following call automatically
// creates the icon that will be displayed onscreen.
	    try {
		intFrame.setIcon(true);
	    } catch(PropertyVetoException e) {}
// Move the icon onscreen to the next location.
	    intFrame.getDesktopIcon().setBounds(r);
        }
    }

    // Back up to the previous window.
    void prevWindow() {
	Context context = null;
	JInternalFrame[] frames = null;
        String notMaximizedName = null;
	if (isMaximized) {
	    // At least two contexts are needed to switch.
	    if (allContexts.size() <= 1)
		return;
	    // deselect the old one
	    context = (Context) allContexts.elementAt(beingShown);
	    context.isSelected = false;
	    context.view.fireViewDeactivated();
	    // now go to the previous one
	    beingShown--;
	    if (beingShown < 0) {
		beingShown = allContexts.size() - 1;
	    }
	    // Remove the contents of the desktop pane before adding
	    // the new content.
	    desktopPane.removeAll();
	    // Resize the content
	    Rectangle bounds = desktopPane.getBounds();
	    Context nextContext = (Context) allContexts.elementAt(beingShown);
	    if (nextContext.isScrollable) {
		JScrollPane jsp = new JScrollPane();
		jsp.setBounds(2, 2, 
				  bounds.width - hpad, bounds.height - vpad);
		jsp.getViewport().setView(nextContext.component);
		desktopPane.add(jsp, BorderLayout.CENTER);
		selectedComponent = jsp;
	    } else {
		nextContext.component.setBounds(2, 2, 
				  bounds.width - hpad, bounds.height - vpad);
		desktopPane.add(nextContext.component, BorderLayout.CENTER);
		selectedComponent = nextContext.component;
	    }
	    // Give focus to the component and redraw.
	    selectedComponent.requestFocus();
	    nextContext.view.setSelected(true);
	    shell.setMaximizedTitle(nextContext.view.getLabel());
	    nextContext.isSelected = true;
	    nextContext.view.fireViewActivated();
	} else {
	    frames = desktopPane.getAllFramesInLayer(
			         JLayeredPane.DEFAULT_LAYER);
	    if (frames.length < 2) {
		return;
	    }
	    try {
		frames[0].moveToBack();
		frames[1].moveToFront();
		frames[1].setSelected(true);
	    } catch(PropertyVetoException e) {}
	    notMaximizedName = frames[1].getTitle();
	    shell.setMinimizedTitle(notMaximizedName);
	}
	desktopPane.setWindowActionsEnabled();
    }

    /**
     * Like dragFrame, but the outline takes the proposed size; position and size are kept for
     * endResizingFrame to apply.
     */
    public void resizeFrame(JComponent f,
			    int newX, int newY, int width, int height) {
        synchronized(dragLock) {
	    if (resizeCount == 0) {
		resizeCount++;
		desktopGraphic.drawRect(newX, newY, width, height);
		dragX = newX; 
		dragY = newY;
		sizeWidth = width; 
		sizeHeight = height;
	    } else {
		// Erases the previous outline with its old size before drawing the new one.
		desktopGraphic.drawRect(dragX, dragY, sizeWidth, sizeHeight);
		desktopGraphic.drawRect(newX, newY, width, height);
		dragX = newX; 
		dragY = newY;
		sizeWidth = width; 
		sizeHeight = height;
	    }
	    frameResized = true;
	}
    }

    /**
     * Sizes and redraws whatever fills the desktop in maximized mode; does nothing before any
     * content has been shown.
     */
    void resizeMaxPanels(Dimension r) {
	if (selectedComponent != null) {
	    selectedComponent.setSize(r);
	    selectedComponent.invalidate();
	    selectedComponent.validate();
	    selectedComponent.repaint();
	}
    }
}
