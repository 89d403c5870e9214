package com.sun.jpro.vif;

import com.sun.jpro.palette.Palette;
import com.sun.jpro.palette.PaletteConnection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shell of an application.
 */
public class VShell extends JFrame implements ActionListener {

    private Container mainPane;
    private Container focusParent;
    private String productName;

    /* XXX magic constants */
    private static final int defaultFrameWidth = 800;
    private static final int defaultFrameHeight = 600;
    /**
     * The screen size is read once, when the shell is constructed.
     */
    private Dimension screenSize = getToolkit().getScreenSize();

    private VMenuBar standardMenuBar;
    /**
     * Menu bar index used by addMenu as the position of the View menu. FIRST menus go right after
     * it.
     */
    private static int viewPosition = 2;

    protected VSplitPane horizontalSplitPane;
    /* XXX magic constants */
    private double horizontalInitialLocation = 0.30;
    /**
     * protected for subclasses only
     */
    protected int horizontalDividerLocation;
    /**
     * protected for subclasses only
     */
    protected int horizontalInitialDividerLocation;
    private boolean horizontalInitialDividerLocationSet = false;
    private boolean horizontalDividerLocationSet = false;
    /**
     * indicates that the divider location was set by the call
     * setHorizontalDividerLocation(double) before the frame was shown;
     * value is given as proportion [0..1.0]
     */
    private double proportionalHorizontalDividerLocation = -1.0;

    protected VSplitPane verticalSplitPane;
    /* XXX magic constants */
    private double verticalInitialLocation = 0.80;
    /**
     * protected for subclasses only
     */
    protected int verticalDividerLocation;
    /**
     * protected for subclasses only
     */
    protected int verticalInitialDividerLocation;
    private boolean verticalInitialDividerLocationSet = false;
    private boolean verticalDividerLocationSet = false;
    /**
     * indicates that the vertical divider location was set by the call
     * setVerticalDividerLocation(double) before the frame was shown;
     * value is given as proportion [0..1.0]
     */
    private double proportionalVerticalDividerLocation = -1.0;

    private JPanel toolBarPane;
    private boolean toolBarShown = false;
    private JPanel palettePane;
    private boolean paletteShown = false;
    /* can contain toolBarPane and palettePanel */
    VFlowPane toolBarAndPalettePanel;

    private JTabbedPane navigationPane;
    private TabbedPaneListener tabbedPaneListener = new TabbedPaneListener();
    private VViewImpl selectedView = null;
    private boolean navigationAttached = false;
    private boolean navigationShown = false;
    private VObjectEditingView navigationView;
    private static boolean navigationPaneInitialized = false;
    private static final Color inactiveTabColor = new Color(166, 166, 166);/*gray*/

    private JTabbedPane outputPane;
    private boolean outputAttached = false;
    private boolean outputShown = false;
    private VObjectEditingView outputView;
    private static boolean outputPaneInitialized = false;

    private VDesktopPane desktopPane;
    private JPanel objectEditingPane;
    private VFocusPanel desktopFocusPanel;
    private VStatusBar statusBar;

    /* a connection enabling palettes */
    private PaletteConnection paletteConnection = new PaletteConnection();

    /* list of external frames added by addExternalFrame() */
    private Vector externalFrames = new Vector();

    /**
     * Set on the first setVisible(true). Until then, proportional divider settings are stored and
     * not yet turned into pixels.
     */
    private boolean shownYet = false;
    private boolean initUI = false;
    private String configFile = null;

    /**
     * The static initializer builds the shell returned by getInstance. The constructor assigns
     * theInstance = this before createStandard runs, because createStandard calls
     * theInstance.registerNonDropZone while this initializer has not yet finished; without that
     * assignment the call would hit a null reference.
     */
    private static VShell theInstance = new VShell();
    
    private VShell() {
	super();
	/* set theInstance */
	theInstance = this;
	/* create the standard VActions */
	VAction.createStandard();
	/* create the standard VMenus */
	VMenu.createStandard();
	/* create the standard VToolBars */
	VToolBar.createStandard();
	/* initialize the general GUI components */
	createStandard();
    }

    /**
     * @param attached if true navigation pane is set as attached
     */
    private void _setNavigationPaneAttached(boolean attached) {
	// Attach and detach requests are ignored while the pane is hidden.
	if (!navigationShown) {
	    return;
	}
	/* switch the actual setting between attached and detached */
	if (attached) {
	    /* already attached ? */
	    if (navigationAttached) {
		return;
	    }
	    /* remove it from the desktop and from the picklist / window menu */
	    if (navigationView != null) {
                // Reattaching first removes the detached view from the Window picklist and the
                // desktop, and resets the pane border, so the pane can move back into a split
                // pane.
                VMenu.WINDOW.removePicklistItem(navigationView);
		desktopPane.removeView(navigationView);
		navigationPane.setBorder(VFocusPanel.getFocusBorder(false));
	    }
	    // The layout is rebuilt, not rearranged: the panes are taken out of the current split
	    // panes, the old top container leaves the content pane, and new VSplitPane objects are
	    // built around them. The old container must be removed, because adding another component
	    // at BorderLayout.CENTER does not take the previous one out of the content pane.
	    verticalSplitPane.remove(objectEditingPane);
	    verticalSplitPane.remove(outputPane);
	    getContentPane().remove(verticalSplitPane);
	    /* if the output pane is attached */
	    if (outputAttached) {
		verticalSplitPane = new VSplitPane(VSplitPane.VERTICAL_SPLIT,
						   false,
						   objectEditingPane,
						   outputPane);
                horizontalSplitPane =
		    new VSplitPane(VSplitPane.HORIZONTAL_SPLIT,
				   false,
				   navigationPane,
				   verticalSplitPane);
	    } else {
        	/* output pane not attached */
		horizontalSplitPane =
		    new VSplitPane(VSplitPane.HORIZONTAL_SPLIT,
				   false,
				   navigationPane,
				   objectEditingPane);
	    }
	    /* indicate that the navigation pane is now attached */
	    navigationAttached = true;
	    getContentPane().add(horizontalSplitPane, BorderLayout.CENTER);
            // When the last desktop view has gone, the desktop border is reset to its unfocused
            // form.
            if (desktopPane.isEmpty()) {
                desktopPane.setBorder(VFocusPanel.getFocusBorder(false));
                desktopPane.repaint();
	    }
	} else {
	    /* mark it as detached */
	    if (!navigationAttached) {
		return;
	    }
	    verticalSplitPane.remove(objectEditingPane);
	    verticalSplitPane.remove(outputPane);
	    horizontalSplitPane.remove(navigationPane);
	    horizontalSplitPane.remove(verticalSplitPane);
	    getContentPane().remove(horizontalSplitPane);
	    /* if the output pane is attached */
	    if (outputShown && outputAttached) {
		verticalSplitPane = new VSplitPane(VSplitPane.VERTICAL_SPLIT,
						   false,
						   objectEditingPane,
						   outputPane);
		getContentPane().add(verticalSplitPane,BorderLayout.CENTER);
	    } else {
		/* output not attached */
		getContentPane().add(objectEditingPane,BorderLayout.CENTER);
	    }
	    // Each detach creates a new view holding navigationPane. This takes the pane out of the
	    // split pane and places it on the desktop as an internal view listed in the Window menu.
	    navigationView = new VObjectEditingView("Navigation",
                                                    "Navigation", 
                                                    navigationPane, false);
	    navigationView.setNavigator(true);
	    addObjectEditingView(navigationView);
	    /* indicate that the navigation pane is now detached */
	    navigationAttached = false;
	}
	// Layout must be valid before the cached pixel divider positions are applied to the newly
	// built split panes. The new panes do not have this shell as a resized listener until it is
	// added here.
	invalidate();
	validate();
	repaint();
	/* recompute the position of the dividers */
	horizontalSplitPane.setDividerLocation(horizontalDividerLocation);
	verticalSplitPane.setDividerLocation(verticalDividerLocation);
	/* add the listeners again */
	horizontalSplitPane.addResizedListener(this);
	verticalSplitPane.addResizedListener(this);
    }

    /**
     * @param visible if true navigation pane is set visible
     */
    private void _setNavigationPaneVisible(boolean visible) {
	/* if this is the initialization, set the initial parameters */
	if (!navigationPaneInitialized) {
	    // The initialized flags are static, so the one-time setup (check boxes selected, pane
	    // attached, shell added as action listener) runs once per class, not per instance.
	    navigationPaneInitialized = true;
	    /* make sure that both actions are enabled and selected */
	    JCheckBoxMenuItem checkBoxes[] = VAction.SHOW_OUTLINER.getCheckBoxes();
	    for (int i = 0; i < checkBoxes.length; i++) {
		if (!checkBoxes[i].isEnabled()) {
		    checkBoxes[i].setEnabled(true);
		}
		if (!checkBoxes[i].isSelected()) {
		    checkBoxes[i].setSelected(true);
		}
	    }
	    /* navigation pane is attached as default */
	    JCheckBoxMenuItem attachCheckBoxes[] = VAction.ATTACH_OUTLINER.getCheckBoxes();
	    for (int i = 0; i < attachCheckBoxes.length; i++) {
		if (!attachCheckBoxes[i].isEnabled()) {
		    attachCheckBoxes[i].setEnabled(true);
		}
		if (!attachCheckBoxes[i].isSelected()) {
		    attachCheckBoxes[i].setSelected(true);
		}
	    }
	    // The first show is therefore always attached, whatever state navigationAttached held
	    // before.
	    navigationAttached = true;
	    /* add this shell as listener to the actions */
	    VAction.SHOW_OUTLINER.addActionListener(this);
	    VAction.ATTACH_OUTLINER.addActionListener(this);
	}
	/* switch the actual setting between visible and invisible */
	if (visible) {
	    /* is the navigation pane already shown ? */
	    if (navigationShown) {
		return;
	    }
	    // While hidden, the pane is outside the frame's component tree, so a look-and-feel switch
	    // does not reach it. updateUI brings its own delegate up to the current look and feel
	    // before it is shown again.
	    navigationPane.updateUI();
	    /* if the navigation pane is attached */
	    if (navigationAttached) {
		verticalSplitPane.remove(objectEditingPane);
		verticalSplitPane.remove(outputPane);
		getContentPane().remove(verticalSplitPane);
		/* if the output pane is shown */
		if (outputShown) {
		    verticalSplitPane =
			new VSplitPane(VSplitPane.VERTICAL_SPLIT,
				       false,
				       objectEditingPane,
				       outputPane);
		    horizontalSplitPane =
                	new VSplitPane(VSplitPane.HORIZONTAL_SPLIT,
				       false,
				       navigationPane,
				       verticalSplitPane);
		} else {
		    /* output not shown */
		    horizontalSplitPane =
			new VSplitPane(VSplitPane.HORIZONTAL_SPLIT,
				       false,
				       navigationPane,
				       objectEditingPane);
		}
		getContentPane().add(horizontalSplitPane, BorderLayout.CENTER);
	    } else {
		/* navigation pane not attached */
		/* add it to the desktop and through the picklist */
		navigationView = new VObjectEditingView("Navigation",
                                                        "Navigation",
	                                                navigationPane, false);
		navigationView.setNavigator(true);
                addObjectEditingView(navigationView);
		/* indicate that the navigation pane is now detached */
		navigationAttached = false;
	    }
	    /* enable the Attach Outliner */
	    JCheckBoxMenuItem checkBoxes[] =
		VAction.ATTACH_OUTLINER.getCheckBoxes();
	    for (int i = 0; i < checkBoxes.length; i++) {
		if (!checkBoxes[i].isEnabled()) {
		    checkBoxes[i].setEnabled(true);
		}
	    }
	    /* mark the navigation pane as shown */
	    navigationShown = true;
	} else {
	    /* is the navigation pane already not shown ? */
	    if (!navigationShown) {
		return;
	    }
	    /* if the navigation pane is attached */
	    if (navigationAttached) {
		verticalSplitPane.remove(objectEditingPane);
		verticalSplitPane.remove(outputPane);
		horizontalSplitPane.remove(navigationPane);
		horizontalSplitPane.remove(verticalSplitPane);
		getContentPane().remove(horizontalSplitPane);
		/* if the output pane is attached */
		if (outputShown && outputAttached) {
		    verticalSplitPane =
			new VSplitPane(VSplitPane.VERTICAL_SPLIT,
				       false,
				       objectEditingPane,
				       outputPane);
		    getContentPane().add(verticalSplitPane,
					 BorderLayout.CENTER);
		} else {
		    /* output not attached */
		    getContentPane().add(objectEditingPane,
					 BorderLayout.CENTER);
		}
	    } else if (navigationView != null) {
		/* navigation pane not attached */
		/* remove it from the desktop and from the picklist */
                VMenu.WINDOW.removePicklistItem(navigationView);
		desktopPane.removeView(navigationView);
	    }
	    /* disable the Attach Outliner */
	    JCheckBoxMenuItem checkBoxes[] =
		VAction.ATTACH_OUTLINER.getCheckBoxes();
	    for (int i = 0; i < checkBoxes.length; i++) {
		if (checkBoxes[i].isEnabled()) {
		    checkBoxes[i].setEnabled(false);
		}
	    }
	    /* mark the navigation pane as not shown */
	    navigationShown = false;
	}
	invalidate();
	validate();
	repaint();
	/* recompute the position of the dividers */
	horizontalSplitPane.setDividerLocation(horizontalDividerLocation);
	verticalSplitPane.setDividerLocation(verticalDividerLocation);
	/* add the listeners again */
	horizontalSplitPane.addResizedListener(this);
	verticalSplitPane.addResizedListener(this);
    }

    /**
     * @param attached if true output pane is set as attached
     */
    private void _setOutputPaneAttached(boolean attached) {
	// Attach and detach requests are ignored while the output pane is hidden.
	if (!outputShown) {
	    return;
	}
	/* switch the actual setting between attached and detached */
	if (attached) {
	    /* already attached ? */
	    if (outputAttached) {
		return;
	    }
	    /* remove it from the desktop and from the picklist / window menu */
	    if (outputView != null) {
                VMenu.WINDOW.removePicklistItem(outputView);
		desktopPane.removeView(outputView);
		outputPane.setBorder(VFocusPanel.getFocusBorder(false));
	    }
	    // Container.remove does nothing when the component is not a child, so these unconditional
	    // removes work whichever layout is current.
	    horizontalSplitPane.remove(objectEditingPane);
	    horizontalSplitPane.remove(navigationPane);
	    getContentPane().remove(horizontalSplitPane);
      	    verticalSplitPane = new VSplitPane(VSplitPane.VERTICAL_SPLIT,
					       false,
					       objectEditingPane,
					       outputPane);
	    /* if navigation pane is attached */
	    if (navigationAttached) {
		horizontalSplitPane =
                    new VSplitPane(VSplitPane.HORIZONTAL_SPLIT,
				   false,
				   navigationPane,
				   verticalSplitPane);
		getContentPane().add(horizontalSplitPane, BorderLayout.CENTER);
	    } else {
		/* navigation not attached */
		getContentPane().add(verticalSplitPane, BorderLayout.CENTER);
	    }
	    /* indicate that the output pane is now attached */
	    outputAttached = true;
            if (desktopPane.isEmpty()) {
                desktopPane.setBorder(VFocusPanel.getFocusBorder(false));
                desktopPane.repaint();
	    }
	} else {
	    /* mark output pane as detached */
	    if (!outputAttached) {
		return;
	    }
	    verticalSplitPane.remove(objectEditingPane);
	    verticalSplitPane.remove(outputPane);
	    getContentPane().remove(verticalSplitPane);
	    /* if navigation pane is attached */
	    if (navigationShown && navigationAttached) {
		horizontalSplitPane.remove(navigationPane);
		horizontalSplitPane.remove(verticalSplitPane);
		getContentPane().remove(horizontalSplitPane);
		horizontalSplitPane =
		    new VSplitPane(VSplitPane.HORIZONTAL_SPLIT,
				   false,
				   navigationPane,
				   objectEditingPane);
		getContentPane().add(horizontalSplitPane,
				     BorderLayout.CENTER);
	    } else {
		/* navigation not attached */
		getContentPane().add(objectEditingPane,BorderLayout.CENTER);
	    }
	    outputView = new VObjectEditingView("Output",
                                                "Output",
                                                outputPane, true);
	    outputView.setOutput(true);
	    addObjectEditingView(outputView);
	    /* indicate that the output pane is now detached */
	    outputAttached = false;
	}
	invalidate();
	validate();
	repaint();
	horizontalSplitPane.setDividerLocation(horizontalDividerLocation);
	verticalSplitPane.setDividerLocation(verticalDividerLocation);
	horizontalSplitPane.addResizedListener(this);
	verticalSplitPane.addResizedListener(this);
    }

    /**
     * @param visible if true output pane is set visible
     */
    private void _setOutputPaneVisible(boolean visible) {
	if (!outputPaneInitialized) {
	    outputPaneInitialized = true;
	    /* make sure that both settings are enabled */
	    JCheckBoxMenuItem checkBoxes[] = VAction.SHOW_OUTPUT.getCheckBoxes();
	    for (int i = 0; i < checkBoxes.length; i++) {
		if (!checkBoxes[i].isEnabled()) {
		    checkBoxes[i].setEnabled(true);
		}
		if (!checkBoxes[i].isSelected()) {
		    checkBoxes[i].setSelected(true);
		}
	    }
	    /* output pane is attached as default */
	    JCheckBoxMenuItem attachCheckBoxes[] = VAction.ATTACH_OUTPUT.getCheckBoxes();
	    for (int i = 0; i < attachCheckBoxes.length; i++) {
		if (!attachCheckBoxes[i].isEnabled()) {
		    attachCheckBoxes[i].setEnabled(true);
		}
		if (!attachCheckBoxes[i].isSelected()) {
		    attachCheckBoxes[i].setSelected(true);
		}
	    }
	    outputAttached = true;
	    /* add this shell as listener to the actions */
	    VAction.SHOW_OUTPUT.addActionListener(this);
	    VAction.ATTACH_OUTPUT.addActionListener(this);
	}
	/* switch the actual setting between visible and invisible */
	if (visible) {
	    /* is the output pane already shown ? */
	    if (outputShown) {
		return;
	    }
	    outputPane.updateUI();
	    /* if the output pane is attached */
	    if (outputAttached) {
		horizontalSplitPane.remove(objectEditingPane);
		horizontalSplitPane.remove(navigationPane);
		getContentPane().remove(horizontalSplitPane);
		verticalSplitPane = new VSplitPane(VSplitPane.VERTICAL_SPLIT,
						   false,
						   objectEditingPane,
						   outputPane);
		/* if the navigation pane is shown */
		if (navigationShown) {
		    horizontalSplitPane =
			new VSplitPane(VSplitPane.HORIZONTAL_SPLIT,
				       false,
				       navigationPane,
				       verticalSplitPane);
		    getContentPane().add(horizontalSplitPane,BorderLayout.CENTER);
		} else {
		    /* navigation pane not shown */
		    getContentPane().add(verticalSplitPane,BorderLayout.CENTER);
		}
	    } else {
		/* output pane not attached */
		/* add it to the desktop and through the picklist */
		outputView = new VObjectEditingView("Output",
                                                    "Output",
                                                    outputPane, true);
		outputView.setOutput(true);
		addObjectEditingView(outputView);
		/* mark the output pane as detached */
		outputAttached = false;
	    }
	    /* enable the Attach Output */
	    JCheckBoxMenuItem checkBoxes[] = VAction.ATTACH_OUTPUT.getCheckBoxes();
	    for (int i = 0; i < checkBoxes.length; i++) {
		if (!checkBoxes[i].isEnabled()) {
		    checkBoxes[i].setEnabled(true);
		}
	    }
	    outputShown = true;
	} else {
	    /* is the output pane already not shown? */
	    if (!outputShown) {
		return;
	    }
	    /* if the output pane is attached */
	    if (outputAttached) {
		verticalSplitPane.remove(objectEditingPane);
		verticalSplitPane.remove(outputPane);
		/* if navigation pane is shown and attached */
		if (navigationShown && navigationAttached) {
		    horizontalSplitPane.remove(navigationPane);
		    horizontalSplitPane.remove(verticalSplitPane);
		    getContentPane().remove(horizontalSplitPane);
		    horizontalSplitPane =
                        new VSplitPane(VSplitPane.HORIZONTAL_SPLIT,
				       false,
				       navigationPane,
				       objectEditingPane);
		    getContentPane().add(horizontalSplitPane,
					 BorderLayout.CENTER);
		} else {
		    // Without an attached navigation pane, verticalSplitPane itself is the content pane's
		    // center component and has to leave it.
		    getContentPane().remove(verticalSplitPane);
		    getContentPane().add(objectEditingPane,
					 BorderLayout.CENTER);
		}
	    } else if (outputView != null) {
		/* output pane not attached */
		/* remove it from the desktop and from the picklist */
                VMenu.WINDOW.removePicklistItem(outputView);
		desktopPane.removeView(outputView);
	    }
	    /* disable the Attach Output */
	    JCheckBoxMenuItem checkBoxes[] =
               	VAction.ATTACH_OUTPUT.getCheckBoxes();
	    for (int i = 0; i < checkBoxes.length; i++) {
		if (checkBoxes[i].isEnabled()) {
		    checkBoxes[i].setEnabled(false);
		}
	    }
	    /* mark the output pane as not shown */
	    outputShown = false;
	}
	invalidate();
	validate();
	repaint();
	/* recompute the location of the dividers */
	horizontalSplitPane.setDividerLocation(horizontalDividerLocation);
	verticalSplitPane.setDividerLocation(verticalDividerLocation);
	/* add the listeners again */
	horizontalSplitPane.addResizedListener(this);
	verticalSplitPane.addResizedListener(this);
    }

    /**
     * Private function performing the work for setPalettePaneVisible().
     */
    private void _setPalettePaneVisible(boolean visible) {
	/* hide or show the palette pane */
	palettePane.setVisible(visible);
	/* invalidate layout of palettePane */
	palettePane.invalidate();
	/* recompute layout of components in the tab panel */
	toolBarAndPalettePanel.validate();
	// The palette pane is invalidated and its flow panel revalidated first, so the NORTH strip
	// takes its new height before the frame lays out again.
	invalidate();
	validate();
	repaint();
    }

    /**
     * Private function performing the work for setToolBarPaneVisible().
     */
    private void _setToolBarPaneVisible(boolean visible) {
	/* hide or show the tool bar pane */
	toolBarPane.setVisible(visible);
	/* invalidate layout of toolBarPane */
	toolBarPane.invalidate();
	/* recompute layout of components in the tab panel */
	toolBarAndPalettePanel.validate();
	invalidate();
	validate();
	repaint();
    }

    /**
     * Responds to the actions the shell listens to.
     */
    public void actionPerformed(ActionEvent e) {
	if (VAction.ATTACH_OUTLINER.isEventSourceOf(e)) {
	    // The requested state is read from the event's modifiers: only a value equal to
	    // ItemEvent.SELECTED means true, and any other value is taken as false. Events from
	    // actions other than the six checked here are ignored.
	    _setNavigationPaneAttached((e.getModifiers() == ItemEvent.SELECTED));
	} else if (VAction.ATTACH_OUTPUT.isEventSourceOf(e)) {
	    _setOutputPaneAttached((e.getModifiers() == ItemEvent.SELECTED));
	} else if (VAction.SHOW_OUTLINER.isEventSourceOf(e)) {
	    _setNavigationPaneVisible((e.getModifiers() == ItemEvent.SELECTED));
	} else if (VAction.SHOW_OUTPUT.isEventSourceOf(e)) {
	    _setOutputPaneVisible((e.getModifiers() == ItemEvent.SELECTED));
	} else if (VAction.SHOW_TOOLBAR.isEventSourceOf(e)) {
	    _setToolBarPaneVisible((e.getModifiers() == ItemEvent.SELECTED));
	} else if (VAction.SHOW_PALETTE.isEventSourceOf(e)) {
	    _setPalettePaneVisible((e.getModifiers() == ItemEvent.SELECTED));
	}
    }

    /**
     * Adds an external frame to the application.
     * Useful to notify the frame when the look&feel changes.
     *
     * @throws IllegalArgumentException if frame is null
     */
    public void addExternalFrame(Frame frame) {
	if (frame == null) {
	    throw new IllegalArgumentException();
	}
	// Registered frames follow later look-and-feel switches. The same frame can be added more than
	// once.
	externalFrames.addElement(frame);
    }

    /**
     * Add a VInspectorView to the application.
     * This is a special view showing a group of inspectors
     * as lists of inspectable objects.
     *
     * @throws IllegalArgumentException if view is null
     */
    public void addInspectorView(VInspectorView view) {
	if (view == null) {
	    throw new IllegalArgumentException();
	}
	view.setContainer(desktopPane.addView(view.getView()));
    }

    /**
     * Add a menu on the menu bar of the shell.
     *
     * @throws IllegalArgumentException if menu or place is null
     */
    public void addMenu(VMenu menu, VPlace place) {
	if (menu == null || place == null) {
	    throw new IllegalArgumentException();
	}
	int menuCount = standardMenuBar.getMenuCount();
	/* if there are no menus yet add the menu as first menu */
	if (menuCount == 0) {
	    standardMenuBar.add(menu);
	} else if (place == VPlace.FIRST || place == VPlace.PENULTIMATE ||
              	   place == VPlace.LAST) {
	    /* find the position of the Preferences menu */
	    int preferencesindex = 0;
	    for (int i = 0; i < menuCount; i++) {
		if (standardMenuBar.getComponentAtIndex(i) == VMenu.PREFERENCES) {
		    preferencesindex = i;
		    break;
		}
	    }
	    // An index of 0 means Preferences was not found. A Preferences menu that really sits at
	    // index 0 is treated the same way. When the bar holds no more than viewPosition menus, the
	    // computed index points past the end; the copy loops below are bounded by oldmenus.size(),
	    // so the new menu is then appended.
	    if (preferencesindex == 0) {
		if (viewPosition >= menuCount) {
		    /* make sure the menu is inserted after the View menu */
		    preferencesindex = viewPosition + 1;
		} else {
		    /* Preferences menu missing */
		    preferencesindex = menuCount;
		}
	    }
	    /* compute the insert point */
	    int insertpoint;
	    // Example with viewPosition 2 and the bar File, Edit, View, Tools, Preferences, Help
	    // (Preferences at 4): FIRST inserts at 3, right after View. PENULTIMATE also gives 3,
	    // since 4 - 2 is not 1. LAST gives 4, just before Preferences. Any other place, such as
	    // ANY, takes the final else branch and is appended.
	    if (place == VPlace.FIRST) {
		insertpoint = viewPosition + 1;
	    } else if (place == VPlace.PENULTIMATE) {
		if ((preferencesindex - viewPosition) == 1) {
		    /* there is no room the insertion */
		    insertpoint = preferencesindex;
		} else {
		    insertpoint = preferencesindex - 1;
		}
	    } else {
                /* place == VPlace.LAST */
		insertpoint = preferencesindex;
	    }
	    /* remember the set of menus */
	    Vector oldmenus = new Vector();
	    // JMenuBar order is changed by removing every menu and adding them back with the new one
	    // spliced in at insertpoint.
	    for (int i = 0; i < menuCount; i++) {
		oldmenus.addElement(standardMenuBar.getComponentAtIndex(i));
	    }
	    /* remove all menus */
	    for (int i = menuCount - 1; i >= 0; i--) {
		standardMenuBar.remove(i);
	    }
	    /* add the ones that come before the insert point again */
	    for (int i = 0; i < insertpoint && i < oldmenus.size(); i++) {
		standardMenuBar.add((JComponent) oldmenus.elementAt(i));
	    }
	    /* add the menu to be inserted */
	    standardMenuBar.add(menu);
	    /* add the rest of the menus */
	    for (int i = insertpoint; i < oldmenus.size(); i++) {
		standardMenuBar.add((JComponent) oldmenus.elementAt(i));
	    }
	} else {
	    standardMenuBar.add(menu);
	}
	invalidate();
	validate();
	repaint();
    }

    /**
     * Add a VNavigationView to the navigation pane of the application.
     *
     * @throws IllegalArgumentException if view is null
     * @throws IllegalArgumentException if view is not a VNavigationView
     */
    public void addNavigationView(VNavigationView view,
                                  ImageIcon icon,
                                  String footer,
                                  VPlace place) {
	if (view == null) {
	    throw new IllegalArgumentException();
	}
	// The parameter type already guarantees this test for any non-null view. The first navigation
	// view forces the pane to initialize and show, in its default attached state.
	if (view instanceof VNavigationView) {
	    /* if navigation pane is not initialized, overriding values are
	    * ignored - default values are used
	    */
	    if (!navigationPaneInitialized) {
		_setNavigationPaneVisible(true);
	    }
	    addTab(navigationPane, view, icon, footer, place);
	    horizontalSplitPane.setDividerLocation(horizontalDividerLocation);
	    /* no idea about the vertical position, the navigation pane may
	    * be at both sides
	    */
	    if (outputShown) {
		verticalSplitPane.setDividerLocation(verticalDividerLocation);
	    }
	} else {
	    throw new IllegalArgumentException();
	}
    }

    /**
     * Adds a VObjectEditingView to the object editing pane of the application
     * @throws IllegalArgumentException if view is null
     **/
    public void addObjectEditingView(VObjectEditingView view) {
	if (view == null) {
	    throw new IllegalArgumentException();
	}
	view.setContainer(desktopPane.addView(view));
    }

    /**
     * Adds a VOutputView to the output pane of the shell.
     *
     * @throws IllegalArgumentException if view is null
     * @throws IllegalArgumentException if view is not a VOutputView
     */
    public void addOutputView(VOutputView view, ImageIcon icon, String footer, VPlace place) {
	if (view == null) {
	    throw new IllegalArgumentException();
	}
	// The first output view forces the output pane to initialize and show, in its default attached
	// state.
	if (view instanceof VOutputView) {
	    /* if output pane is not initialized, overriding
	    * values are ignored - default values are used
	    */
	    if (!outputPaneInitialized) {
		_setOutputPaneVisible(true);
	    }
	    addTab(outputPane, view, icon, footer, place);
	    verticalSplitPane.setDividerLocation(verticalDividerLocation);
	    /* no idea about the horizontal position, the output pane may be
	    * at both sides
	    */
	    if (navigationShown) {
		horizontalSplitPane.setDividerLocation(horizontalDividerLocation);
	    }
	} else {
	    throw new IllegalArgumentException();
	}
    }

    /**
     * Add a palette to those managed by the application.
     *
     * @throws IllegalArgumentException if palette is null
     */
    public void addPalette(Palette palette) {
	if (palette == null) {
	    throw new IllegalArgumentException();
	}
	// notify paletteConnection of the addition of the palette
	paletteConnection.addPalette(palette);
	// add it to the palette pane
	palettePane.add(palette);
	// allow palette to set temporary text in statusBar
	palette.setStatusBar(statusBar);
	// revalidate the palette pane
	invalidate();
	validate();
	repaint();
    }

    /**
     * Adds a view to the navigation or output panes of the shell.
     */
    void addTab(JTabbedPane pane,
                VViewImpl view,
                ImageIcon icon,
                String footer,
                VPlace place) {
	// Placement rule: FIRST and any other place (including ANY or null) insert at 0, PENULTIMATE
	// before the last tab, and LAST after it. For example, with 3 tabs, PENULTIMATE inserts at 2
	// and LAST at 3. The footer is registered only after the tab has been inserted, so a null
	// footer makes setFooter throw with the tab already in place.
	if (pane == null || view == null) {
	    throw new IllegalArgumentException();
	}
	int index = 0;
	int numberOfTabs = pane.getTabCount();
	if (place == VPlace.FIRST) {
	    index = 0;
	} else if (place == VPlace.PENULTIMATE) {
	    index = numberOfTabs - 1;
	    if (index < 0) {
		index = 0;
	    }
	} else if (place == VPlace.LAST) {
	    index = numberOfTabs;
	}
	/* make panel focus-controlled */
	VFocusPanel panel = new VFocusPanel();
	/* Layout the view */
	panel.setFocusPainted(true);
	panel.setLayout(new BorderLayout());
	/* insert the view */
	panel.add(view, BorderLayout.CENTER);
	/* register the tabbed pane as focus parent */
	panel.addFocusParent(pane);
	/* insert the tab */
	pane.insertTab(view.getLabel(),icon,panel,footer,index);
	/* register the footer */
	setFooter(pane, footer);
	/* focus the right view */
	if ((place == VPlace.ANY || place == VPlace.LAST) &&
		(numberOfTabs > 0)) {
	    // With 3 existing tabs, LAST selects the new tab at 3 and PENULTIMATE selects index 1. An
	    // empty pane or FIRST always selects 0. A selection change on navigationPane also notifies
	    // tabbedPaneListener. The explicit tabViewsActivation call below covers adds where the
	    // selection did not change, and adds to the output pane, which has no such listener.
	    pane.setSelectedIndex(index);
	} else if ((place == VPlace.PENULTIMATE)
		&& (numberOfTabs > 1)) {
	    pane.setSelectedIndex(numberOfTabs - 2);
	} else {
	    pane.setSelectedIndex(0);
	}
	/* perform the activate and deactivate at the right tab */
	tabViewsActivation();
    }

    /**
     * Add a VToolBar to the application.
     * If the VToolBar is already in the tool bar pane
     * the method does nothing
     *
     * @throws IllegalArgumentException if toolBar is null
     */
    public void addToolBar(VToolBar toolBar) {
	if (toolBar == null) {
	    throw new IllegalArgumentException();
	}
	// Adding a tool bar that is already present would move it to the end of the pane, so that case
	// is skipped.
	if (toolBar.getParent() != toolBarPane) {
	    toolBarPane.add(toolBar);
	}
    }

    /**
     * Close a popup menu including its children (if any)
     *
     * @throws IllegalArgumentException if menu is null
     * @see #closePopupMenus
     */
    void closePopupMenu(JMenu menu) {
	if (menu == null) {
	    throw new IllegalArgumentException();
	}
	Container popupMenu = menu.getPopupMenu();
	/* get the set of children of the menu */
	int componentCount = popupMenu.getComponentCount();
	Component components[] = popupMenu.getComponents();
	// Submenus are closed depth-first, so the innermost popups close before their parents.
	// Submenus are deselected only when enabled.
	for (int i = 0; i < componentCount; i++) {
	    /* for each menu, call closePopupMenu */
	    Component component = components[i];
	    if (component instanceof JMenu) {
		JMenu subMenu = (JMenu) component;
		/* close the submenu */
		closePopupMenu(subMenu);
		/* deactivate it if necessary */
		if (subMenu.isPopupMenuVisible()) {
		    subMenu.setPopupMenuVisible(false);
		}
		if (subMenu.isEnabled()) {
		    subMenu.setSelected(false);
		}
	    }
	}
    }

    /**
     * All menus accessible from the menu bar may have popups open.
     * See if these are open, and if so deactivate them.
     */
    void closePopupMenus() {
	JMenuBar menuBar = getJMenuBar();
	int componentCount = menuBar.getMenuCount();
	for (int i = 0; i < componentCount; i++) {
	    /* for each menu, call closePopupMenu */
	    JMenu menu = menuBar.getMenu(i);
	    // JMenuBar.getMenu returns null for a component that is not a JMenu, so such entries are
	    // skipped.
	    if (menu != null) {
		closePopupMenu(menu);
		/* deactivate the menu if necessary */
		if (menu.isPopupMenuVisible()) {
		    menu.setPopupMenuVisible(false);
		}
		if (menu.isSelected()) {
		    menu.setSelected(false);
		}
	    }
	}
    }

    /**
     * Create the standard general-purpose components.
     */
    private void createStandard() {
	/* set the frame size */
	if (screenSize.width >= defaultFrameWidth
		&& screenSize.height >= defaultFrameHeight) {
	    // The frame is 800x600 when the screen is at least that large in both directions.
	    // Otherwise it takes the full screen size: a 1024x768 screen gives 800x600, and a 1024x576
	    // screen gives 1024x576.
	    setSize(new Dimension(defaultFrameWidth, defaultFrameHeight));
	} else {
	    setSize(screenSize);
	}
	getContentPane().setLayout(new BorderLayout(2, 2));
	/* creating menu bar - JMenuBar */
	standardMenuBar = new VMenuBar();
	setJMenuBar(standardMenuBar);
     	/* control pane, which contains tool bar and palette pane */
	toolBarAndPalettePanel = new VFlowPane();
	toolBarAndPalettePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	getContentPane().add(toolBarAndPalettePanel, BorderLayout.NORTH);
	/* tool bar pane */
	toolBarPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
	toolBarAndPalettePanel.add(toolBarPane);
	toolBarShown = true;
	// create palettePane for palettes
	palettePane = new JPanel(new FlowLayout(FlowLayout.LEFT));
	toolBarAndPalettePanel.add(palettePane);
	paletteShown = true;
	/* output pane */
	outputPane = new JTabbedPane();
	outputPane.setTabPlacement(SwingConstants.TOP);
	outputPane.setBackground(inactiveTabColor);
	/* navigation pane */
	navigationPane = new JTabbedPane();
	navigationPane.setTabPlacement(SwingConstants.TOP);
	navigationPane.setBackground(inactiveTabColor);
	navigationPane.addChangeListener(tabbedPaneListener);
	/* object editing pane */
	objectEditingPane = new JPanel();
	objectEditingPane.setLayout(new BorderLayout());
	desktopFocusPanel = new VFocusPanel();
	desktopFocusPanel.setLayout(new BorderLayout());
	desktopFocusPanel.setFocusPainted(true);
	desktopPane = new VDesktopPane();
	desktopFocusPanel.add(desktopPane, BorderLayout.CENTER);
	desktopFocusPanel.addFocusParent(desktopPane);
	objectEditingPane.add(desktopFocusPanel, BorderLayout.CENTER);
	verticalSplitPane =
	    new VSplitPane(VSplitPane.VERTICAL_SPLIT,false,objectEditingPane,outputPane);
	horizontalSplitPane =
	    new VSplitPane(VSplitPane.HORIZONTAL_SPLIT,false,navigationPane,verticalSplitPane);
	// Adding objectEditingPane to the content pane takes it out of verticalSplitPane, because an
	// AWT component has only one parent. Both split panes start unused, and navigation and output
	// start hidden until one of the _set...Visible methods rebuilds the layout.
	getContentPane().add(objectEditingPane,BorderLayout.CENTER);
	/* status bar */
	statusBar = new VStatusBar();
	getContentPane().add(statusBar, BorderLayout.SOUTH);
	/* register desktopPane as a non-drop zone */
	theInstance.registerNonDropZone(desktopPane);
	// The desktop click listener, the frame resize listener and the window listener below all
	// receive this shell.
	desktopPane.addMouseListener(new VShellDesktopClickListener(this));
	addComponentListener(new VShellResizeListener(this));
	/* prevent automatic closing of main frame */
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	/* make sure that we can close the shell */
	addWindowListener(new VShellWindowListener(this));
    }

    /**
     * Return the about box.
     */
    public VAboutBox getAboutBox() {
	return VAboutBox.getInstance();
    }

    /**
     * Returns the config file set by the application.
     */
    public final String getConfigFile() {
	return configFile;
    }

    VFocusPanel getDesktopFocusPanel() {
	return desktopFocusPanel;
    }

    public VDesktopPane getDesktopPane() {
	return desktopPane;
    }

    /**
     * Returns the focus parent.
     * Will be one of desktopPane and the tabbed panes
     */
    Container getFocusParent() {
	return focusParent;
    }

    /**
     * Returns the footer of a tab panel descendant.
     *
     * @throws IllegalArgumentException if component is null
     */
    public String getFooter(JComponent component) {
	if (component == null) {
	    throw new IllegalArgumentException();
	}
	return VStatusBarManager.theInstance().getHelpText(component);
    }

    public JFrame getFrame() {
	return this;
    }

    /** Returns the horizontal divider location.
     */
    public int getHorizontalDividerLocation() {
	return horizontalSplitPane.getDividerLocation();
    }

    /** Return an instance of VShell.
     */
    public static VShell getInstance() {
	return theInstance;
    }

    /**
     * Get all internal frames.
     */
    public JInternalFrame[] getInternalFrames() {
	return desktopPane.getAllFrames();
    }

    /**
     * Returns the current Look and Feel.
     */
    public LookAndFeel getLookAndFeel() {
	return UIManager.getLookAndFeel();
    }

    /**
     * Returns the navigation pane of the application.
     */
    JTabbedPane getNavigationPane() {
	return navigationPane;
    }

    // Returns the object editing pane of the application.
    Component getObjectEditingPane() {
	// Child 0 is desktopFocusPanel, the only component createStandard puts into objectEditingPane.
	return objectEditingPane.getComponent(0);
    }

    /**
     * Returns the output pane of the application.
     */
    JTabbedPane getOutputPane() {
	return outputPane;
    }

    /**
     * Get the status bar, at the bottom of the application.
     */
    public VStatusBar getStatusBar() {
	return statusBar;
    }

    /**
     * Returns the vertical divider location of the shell.
     */
    public int getVerticalDividerLocation() {
	return verticalSplitPane.getDividerLocation();
    }

    /**
     * Return the maximum divider location of the vertical divider,
     * which is the total height of the shell.
     */
    public int getVerticalMaximumDividerLocation() {
	// This is the whole frame height, including the menu bar, the tool and palette strip and the
	// status bar, not just the split pane's range.
	return getHeight();
    }

    /**
     * Initializes the shell.
     * Is called lazyly. Use this method with care.
     */
    public void initUI() {
	/* create the standard VControls */
	VControl.createStandard();
	// set the status of the actions
	if (toolBarShown) {
	    JCheckBoxMenuItem checkBoxes[] = VAction.SHOW_TOOLBAR.getCheckBoxes();
	    for (int i = 0; i < checkBoxes.length; i++) {
		if (!checkBoxes[i].isEnabled()) {
		    checkBoxes[i].setEnabled(true);
		}
		if (!checkBoxes[i].isSelected()) {
		    checkBoxes[i].setSelected(true);
		}
	    }
	}
	/* add this shell as listener to the Show Toolbar action */
	VAction.SHOW_TOOLBAR.addActionListener(this);
	// set actions enable state
	if (paletteShown) {
	    JCheckBoxMenuItem checkBoxes[] =
		VAction.SHOW_PALETTE.getCheckBoxes();
	    for (int i = 0; i < checkBoxes.length;i++) {
		if (!checkBoxes[i].isEnabled()) {
		    checkBoxes[i].setEnabled(true);
		}
		if (!checkBoxes[i].isSelected()) {
		    checkBoxes[i].setSelected(true);
		}
	    }
	}
	/* add this shell as listener to the Show Palette action */
	VAction.SHOW_PALETTE.addActionListener(this);
	/* register listeners for the control buttons */
	standardMenuBar.addFrameControls();
	/* set the flag indicating that initUI() has been called */
	initUI = true;
    }

    /**
     * Returns true if menu is visible.
     *
     * @throws IllegalArgumentException if menu is null
     */
    public boolean isMenuVisible(VMenu menu) {
	if (menu == null) {
	    throw new IllegalArgumentException();
	}
	return menu.isVisible();
    }

    /**
     * Returns true if the navigation pane is attached to the application.
     */
    public boolean isNavigationPaneAttached() {
	return navigationAttached;
    }

    /**
     * Returns true if the navigation pane is shown in the application.
     */
    public boolean isNavigationPaneVisible() {
	return navigationShown;
    }

    /**
     * Returns true if the output pane is attached to the application.
     */
    public boolean isOutputPaneAttached() {
	return outputAttached;
    }

    /**
     * Returns true if the output pane is shown in the application.
     */
    public boolean isOutputPaneVisible() {
	return outputShown;
    }

    /**
     * Returns true if the palette pane is shown in the shell.
     */
    public boolean isPalettePaneVisible() {
	return palettePane.isVisible();
    }

    /**
     * Returns true if palette is visible.
     *
     * @throws IllegalArgumentException if palette is null
     */
    public boolean isPaletteVisible(Palette palette) {
	if (palette == null) {
	    throw new IllegalArgumentException();
	}
	return paletteConnection.isPaletteVisible(palette);
    }

    /**
     * Returns true if the tool bar pane is shown in the shell.
     */
    public boolean isToolBarPaneVisible() {
	return toolBarPane.isVisible();
    }

    /**
     * Returns true if toolBar is visible.
     *
     * @throws IllegalArgumentException if toolBar is null
     */
    public boolean isToolBarVisible(VToolBar toolBar) {
	if (toolBar == null) {
	    throw new IllegalArgumentException();
	}
	return toolBar.isVisible();
    }

    /**
     * Shows or hides the navigation pane.
     */
    void markNavigationShown(boolean shown) {
	_setNavigationPaneVisible(shown);
    }

    /**
     * Shows or hides the output pane.
     */
    void markOutputShown(boolean shown) {
	_setOutputPaneVisible(shown);
    }

    /**
     * Notify all registered palettes of a click in a non-drop zone.
     */
    public void nonDropZoneClicked() {
	// notify all registered palettes of a click in a non-drop zone
	paletteConnection.nonDropZoneEvent();
    }

    /**
     * Register a non-drop zone.
     *
     * @throws IllegalArgumentException if container is null
     */
    public void registerNonDropZone(Container container) {
	if (container == null) {
	    throw new IllegalArgumentException();
	}
	// let the paletteConnection register the container as a non-drop zone
	paletteConnection.registerNonDropZone(container);
    }

    /**
     * Remove an external frame.
     *
     * @throws IllegalArgumentException if frame is null
     */
    public void removeExternalFrame(Frame frame) {
	// The frame is disposed even if it was never added with addExternalFrame.
	if (frame == null) {
	    throw new IllegalArgumentException();
	}
	/* next, forget the frame from the external frames list */
	externalFrames.removeElement(frame);
	/* finally dispose the frame */
	frame.dispose();
    }

    /**
     * Remove a VMenu from the shell.
     *
     * @throws IllegalArgumentException if menu is null
     */
    public void removeMenu(VMenu menu) {
	if (menu == null) {
	    throw new IllegalArgumentException();
	}
	standardMenuBar.remove(menu);
    }

    /**
     * Remove a view.
     *
     * @throws IllegalArgumentException if view is null
     */
    public void removeView(VView view) {
	if (view == null) {
	    throw new IllegalArgumentException();
	}
	JTabbedPane tabbedPane = null;
	/* see which section the view belongs to */
	if (view instanceof VNavigationView) {
	    tabbedPane = navigationPane;
	} else if ((view instanceof VOutputView)) {
	    tabbedPane = outputPane;
	}
	if (tabbedPane != null) {
	    // indexOfTab matches by title and returns the first match, so with duplicate labels the
	    // first such tab is removed. Views of other kinds, or views without a matching tab, are
	    // only disposed.
	    int viewIndex = tabbedPane.indexOfTab(view.getLabel());
	    /* find out which tab this is and remove it */
	    if (viewIndex != -1) {
		tabbedPane.removeTabAt(viewIndex);
	    }
	}
	/* dispose the view */
	view.dispose();
    }

    /**
     * Sets the config file of the application.
     */
    public final void setConfigFile(String configFile) {
	this.configFile = configFile;
    }

    /**
     * Sets the focus parent.
     * Will be one of {desktopPane, navigationPane, outputPane}
     * Ignored if not.
     *
     * @param focusParent specifies the focus parent
     */
    void setFocusParent(final Container focusParent) {
	// Any other container is ignored without an error, leaving the previous focus parent in place.
	if ((focusParent == desktopPane) ||
		(focusParent == navigationPane) ||
		(focusParent == outputPane)) {
	    this.focusParent = focusParent;
	}
    }

    /**
     * Sets the footer of a tab panel descendant.
     *
     * @throws IllegalArgumentException if any argument is null
     */
    public void setFooter(JComponent component, String footer) {
	if (component == null || footer == null) {
	    throw new IllegalArgumentException();
	}
	VStatusBarManager statusBarManager =
                VStatusBarManager.theInstance();
	statusBarManager.registerComponent(component);
	statusBarManager.setHelpText(component, footer);
    }

    /**
     * Sets visibility of frame control menu items.
     *
     * @param visible specifies visibility
     */
    void setFrameControlsVisible(boolean visible) {	
	standardMenuBar.setFrameControlsVisible(visible);
    }

    /**
     * Before the first show the split pane has no size yet, so a proportion cannot be turned into
     * pixels. It is stored and applied again by setVisible. After the first show, the resulting
     * pixel position is cached instead. JSplitPane rejects proportions outside 0..1 with
     * IllegalArgumentException.
     */
    public void setHorizontalDividerLocation(double proportion) {
	horizontalSplitPane.setDividerLocation(proportion);
	/* if the frame has not been shown, remember the setting */
	if (!shownYet) {
	    proportionalHorizontalDividerLocation = proportion;
	} else {
	    /* compute the real divider location in case it has changed */
	    horizontalDividerLocation = horizontalSplitPane.getDividerLocation();
	}
	horizontalDividerLocationSet = true;
    }

    /**
     * The value is read back from the split pane, so the cache holds the position the pane
     * actually accepted, not the one requested.
     */
    public void setHorizontalDividerLocation(int location) {
	horizontalSplitPane.setDividerLocation(location);
	// compute the real divider location in case it has changed
	horizontalDividerLocation = horizontalSplitPane.getDividerLocation();
	horizontalDividerLocationSet = true;
    }

    /**
     * Sets the initial horizontal divider location of the shell.
     */
    public void setHorizontalInitialDividerLocation(int horizontalInitialDividerLocation) {
	this.horizontalInitialDividerLocation = horizontalInitialDividerLocation;
	horizontalInitialDividerLocationSet = true;
    }

    /**
     * Switch Look and Feel.
     *
     * @throws IllegalArgumentException if lookAndFeelName is null
     */
    public void setLookAndFeel(String lookAndFeelName) {
	if (lookAndFeelName == null) {
	    throw new IllegalArgumentException();
	}
	/* set the look and feel */
	try {
	    // The look and feel is installed first. If that throws, every exception is swallowed and
	    // nothing else changes, including the cursor.
	    UIManager.setLookAndFeel(lookAndFeelName);
	    /* set the cursor to a wait cursor for the duration of the operation */
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    /* change the ui of the shell */
	    SwingUtilities.updateComponentTreeUI(this);
	    /* change the ui of the external frames also */
	    Enumeration frames = externalFrames.elements();
	    Frame frame;
	    while (frames.hasMoreElements()) {
		/* change the ui of the external frame */
		frame = (Frame) frames.nextElement();
		// Only Swing frames are updated. Plain AWT frames in the list are kept but left untouched.
		if (frame instanceof JFrame) {
		    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		    SwingUtilities.updateComponentTreeUI(frame);
		    frame.invalidate();
		    frame.validate();
		    frame.repaint(1000L); /* repaint within 1 second */
		    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	    }
	    /* based on the new look and feel set it up for pressed buttons */
	    standardMenuBar.setButtonLookAndFeel();
	    /* make sure that no dividers are moved from their
             * previous position
             */
            horizontalSplitPane.setDividerLocation(horizontalDividerLocation);
            // A UI update can move dividers, so both are put back from the cached pixel locations.
            verticalSplitPane.setDividerLocation(verticalDividerLocation);
            /* adjust layout and redraw */
            invalidate();
            validate();
            repaint();
	    /* set the cursor to the default cursor to indicate that the
	     * setLookAndFeel() operation has terminated
	     */
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} catch (ClassNotFoundException e) {
	    /* do nothing */
	} catch (InstantiationException e) {
	    /* do nothing */
	} catch (IllegalAccessException e) {
	    /* do nothing */
	} catch (UnsupportedLookAndFeelException e) {
	    /* do nothing */
	}
    }

    /**
     * Sets the title to productName - windowName
     *
     * @see #setMaximizedTitle
     * @see #setMinimizedTitle
     */
    void setMaximizedTitle(String windowName) {
	if (windowName == null) {
	    throw new IllegalArgumentException();
	}
        // Until setTitle has been called, productName is null, and string concatenation renders it
        // as "null".
        super.setTitle(productName + " - " + windowName);
    }

    /**
     * Adjust the visible state of a menu.
     *
     * @throws IllegalArgumentException if menu is null
     */
    public void setMenuVisible(VMenu menu, boolean visible) {
	if (menu == null) {
	    throw new IllegalArgumentException();
	}
	menu.setVisible(visible);
    }

    /**
     * Sets the title to productName
     */
    void setMinimizedTitle(String windowName) {
	if (windowName == null) {
	    throw new IllegalArgumentException();
	}
        // windowName is not used here, but null is still rejected, matching setMaximizedTitle.
        super.setTitle(productName);
    }

    /**
     * Sets the navigation pane of the shell to be attached = docked.
     * A shortcut to selecting the Attach Outliner action.
     */
    public void setNavigationPaneAttached(boolean attached) {
	// This only changes the check boxes. The pane moves only when the ATTACH_OUTLINER action then
	// reaches actionPerformed. The shell subscribes to that action the first time the navigation
	// pane is initialized, so before then the call does not reach _setNavigationPaneAttached from
	// here. With no check boxes, nothing happens.
	JCheckBoxMenuItem checkBoxes[] = VAction.ATTACH_OUTLINER.getCheckBoxes();
	for (int i = 0; i < checkBoxes.length; i++) {
	    checkBoxes[i].setSelected(attached);
	}
    }

    /**
     * Sets the visible state of the Navigation pane.
     * A shortcut to selecting the Show Outliner action.
     */
    public void setNavigationPaneVisible(boolean visible) {
	JCheckBoxMenuItem checkBoxes[] = VAction.SHOW_OUTLINER.getCheckBoxes();
	for (int i = 0; i < checkBoxes.length; i++) {
	    checkBoxes[i].setSelected(visible);
	}
    }

    /**
     * Sets the output pane of the shell to be attached = docked.
     * A shortcut to selecting the Attach Output action.
     */
    public void setOutputPaneAttached(boolean attached) {
	JCheckBoxMenuItem checkBoxes[] = VAction.ATTACH_OUTPUT.getCheckBoxes();
	for (int i = 0; i < checkBoxes.length; i++) {
	    checkBoxes[i].setSelected(attached);
	}
    }

    /**
     * Sets the visible state of the Output pane.
     * A shortcut to selecting the Show Output action.
     */
    public void setOutputPaneVisible(boolean visible) {
	JCheckBoxMenuItem checkBoxes[] = VAction.SHOW_OUTPUT.getCheckBoxes();
	for (int i = 0; i < checkBoxes.length; i++) {
	    checkBoxes[i].setSelected(visible);
	}
    }

    /**
     * Adjusts visibility of palette pane.
     * A shortcut to setting the Show Palette action
     */
    public void setPalettePaneVisible(boolean visible) {
	JCheckBoxMenuItem checkBoxes[] = VAction.SHOW_PALETTE.getCheckBoxes();
	for (int i = 0; i < checkBoxes.length; i++) {
	    checkBoxes[i].setSelected(visible);
	}
    }

    /**
     * Adjust the visibility state of a palette.
     *
     * @throws IllegalArgumentException if palette is null
     */
    public void setPaletteVisible(Palette palette, boolean visible) {
	if (palette == null) {
	    throw new IllegalArgumentException();
	}
	// let the paletteConnection do the work
	paletteConnection.setPaletteVisible(palette, visible);
    }

    /**
     * Set the status bar, at the bottom of the application.
     */
    public void setStatusBar(VStatusBar statusBar) {
	Container contentPane = getContentPane();
	// Palettes added earlier keep the status bar they were given in addPalette. A null statusBar
	// makes the AWT add throw.
	contentPane.remove(this.statusBar);
	this.statusBar = statusBar;
	contentPane.add(statusBar, BorderLayout.SOUTH);
    }

    /**
     * Sets the title of the product / application.
     *
     * @throws IllegalArgumentException if name is null
     */
    public void setTitle(String name) {
	if (name == null) {
	    throw new IllegalArgumentException();
	}
	super.setTitle(name);
	productName = name;
    }

    /**
     * Adjust visibility of tool bar pane.
     * A shortcut to setting the Show Toolbar action
     */
    public void setToolBarPaneVisible(boolean visible) {
	/* adjust menu item */
	JCheckBoxMenuItem checkBoxes[] =
                VAction.SHOW_TOOLBAR.getCheckBoxes();
	for (int i = 0; i < checkBoxes.length; i++) {
	    checkBoxes[i].setSelected(visible);
	}
    }

    /**
     * Adjust the visible state of a VToolBar.
     *
     * @throws IllegalArgumentException if toolBar is null
     */
    public void setToolBarVisible(VToolBar toolBar, boolean visible) {
	if (toolBar == null) {
	    throw new IllegalArgumentException();
	}
	toolBar.setVisible(visible);
    }

    /**
     * Sets the location of the vertical split pane divider.
     *
     * @param proportion the vertical divider location as a fraction
     */
    public void setVerticalDividerLocation(double proportion) {
	verticalSplitPane.setDividerLocation(proportion);
	/* if the frame has not been shown, remember the setting */
	if (!shownYet) {
	    proportionalVerticalDividerLocation = proportion;
	} else {
	    /* compute the real divider location in case it has changed */
	    verticalDividerLocation = verticalSplitPane.getDividerLocation();
	}
	verticalDividerLocationSet = true;
    }

    /**
     * Sets the location of the vertical split pane divider.
     *
     * @param location the vertical divider location
     */
    public void setVerticalDividerLocation(int location) {
	verticalSplitPane.setDividerLocation(location);
	// Unlike the horizontal int setter, the requested value is cached as given, not read back from
	// the pane.
	verticalDividerLocation = location;
	verticalDividerLocationSet = true;
    }

    /**
     * Sets the initial vertical divider location of the shell.
     */
    public void setVerticalInitialDividerLocation(int verticalInitialDividerLocation) {
	this.verticalInitialDividerLocation = verticalInitialDividerLocation;
	verticalInitialDividerLocationSet = true;
    }

    /**
     * Override for setVisible
     * The divider locations are applied when the frame is shown
     * for the first time, and this is added as a resize listener
     * only then.
     */
    public void setVisible(boolean b) {
	/* initialize the UI lazily */
	if (b && !initUI) {
	    // initUI runs at most once through this path, because it sets the initUI flag itself. A
	    // direct earlier call also suppresses this one.
	    initUI();
	}
	// addNotify creates the native peer so that validate lays the frame out at its real size
	// before any divider position is applied.
	addNotify();
	validate();
	// On the first show each divider is placed once, in this priority: an explicit
	// set...DividerLocation call, then an explicit initial location, then the class default
	// fraction (0.30 horizontal, 0.80 vertical). The resized listener is attached only here, on
	// the first show.
	if (b && !shownYet) {
	    shownYet = true;
	    if (horizontalSplitPane != null) {
		if (horizontalDividerLocationSet) {
		    /* divider location has been set by function call */
		    if (proportionalHorizontalDividerLocation > 0) {
			horizontalSplitPane.setDividerLocation(proportionalHorizontalDividerLocation);
		    } else {
			horizontalSplitPane.setDividerLocation(horizontalDividerLocation);
		    }
		} else if (horizontalInitialDividerLocationSet) {
		    /* initial divider location explicitely set by function call */
		    horizontalSplitPane.setDividerLocation(horizontalInitialDividerLocation);
		} else {
		    /* initial divider location constant is set in this class */
	       	    horizontalSplitPane.setDividerLocation(horizontalInitialLocation);
		}
		horizontalSplitPane.addResizedListener(this);
	    }
	    if (verticalSplitPane != null) {
		if (verticalDividerLocationSet) {
		    if (proportionalVerticalDividerLocation > 0) {
			verticalSplitPane.setDividerLocation(proportionalVerticalDividerLocation);
		    } else {
			verticalSplitPane.setDividerLocation(verticalDividerLocation);
		    }
		} else if (verticalInitialDividerLocationSet) {
		    verticalSplitPane.setDividerLocation(verticalInitialDividerLocation);
		} else {
		    verticalSplitPane.setDividerLocation(verticalInitialLocation);
		}
		verticalSplitPane.addResizedListener(this);
	    }
	}
	super.setVisible(b);
    }

    /**
     * Function which is called by the TabbedPaneListener.
     * The correct view of the new tab is found and activated,
     * and the last active view in the previous tab is deactivated.
     */
    /* XXX too optimistic, assuming only one view to a tab!? */
    private void tabViewsActivation() {
	// Every navigation tab must be a VFocusPanel, as addTab builds them, or this cast throws. Only
	// the first child that is a VView is taken, and it must also be a VViewImpl. Only the
	// navigation pane is examined, never the output pane.
	VFocusPanel container =
                (VFocusPanel) navigationPane.getSelectedComponent();
	if (container == null) {
	    /* there is no currently selected view */
	    return;
	}
	VViewImpl newSelectedView = null;
	/* find and activate the view of the new selected tab */
	for (int i = 0; i < container.getComponentCount(); i++) {
	    if (container.getComponent(i) instanceof VView) {
		newSelectedView =
                        (VViewImpl) container.getComponent(i);
		break;
	    }
	}
	if (newSelectedView != selectedView) {
	    /* deactivate the previous selected view and activate the new one */
	    if (selectedView != null) {
		selectedView.fireViewDeactivated();
	    }
	    if (newSelectedView != null) {
		newSelectedView.fireViewActivated();
	    }
	    /* remember the selected view */
	    selectedView = newSelectedView;
	}
    }

    /**
     * Registered only on navigationPane, so every tab change there deactivates the previously
     * active view and activates the new one through tabViewsActivation.
     */
    final class TabbedPaneListener implements ChangeListener {
	private VViewImpl selectedView = null;

	public void stateChanged(ChangeEvent e) {
	    tabViewsActivation();
	}
    }
}
