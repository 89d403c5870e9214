package com.sun.ce.ews.ui;

import com.sun.ce.ews.EWS;
import com.sun.ce.util.Platform;
import com.sun.jpro.vif.VComponentAlreadyExistsException;
import com.sun.jpro.vif.VMenu;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.UIManager;

/**
 * Menu listing available and working look and feels.
 *
 * <p>Items are {@linkplain JCheckBoxMenuItem}s.
 */
public class LFMenu extends VMenu {

    /** This class models one entry in the look and feel menu. */
    static class LFMenuEntry extends JCheckBoxMenuItem {
	/** The menu this instance belongs to. */
	private final LFMenu               menu;
	/** The look and feel class name this menu entry links to. */
	       String              lfClassname;

	/** Create a menu entry. */
	LFMenuEntry ( LFMenu menu, UIManager.LookAndFeelInfo lfinfo ) {
	    super(lfinfo.getName(),
		  lfinfo.getName().equals(UIManager.getLookAndFeel().getName()));
	    this.menu = menu;
	    this.lfClassname = lfinfo.getClassName();
	    this.setEnabled(!(lfinfo.getName().equals("Windows")
			      && Platform.getWindowsLookAndFeelClassName() == null));
	    LFMenu.group.add(this);
	}

	/** Will change the look and feel when actioned. */
	protected void fireActionPerformed(ActionEvent e) {
	    EWS.getVIF().setLookAndFeel(lfClassname);
	}
    }

    private static final ButtonGroup group = new ButtonGroup();

    public LFMenu ()  throws VComponentAlreadyExistsException {
	super ("lookAndFeelMenu", "Look and Feel");
	init();
    }

    private void init() {
	UIManager.LookAndFeelInfo[] lafInfo = UIManager.getInstalledLookAndFeels();
	
	for (int i = 0; i < lafInfo.length; i++) {
	    this.add( new LFMenuEntry(this, lafInfo[i]) );
	}
    }
}
