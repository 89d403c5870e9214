/*
 * Builds the application's standard menus, submenus and toolbars from a properties file.
 * createStandard loads the file named by the shell, or else the class resource VControl.config. It
 * walks the action names in STANDARD_TOOLACTIONS, copies each action's prefixed properties into
 * the action's value map, and hands the action to addAction. addAction reads those values back to
 * choose where the action goes. The static menuTable, shared across all calls, records which menus
 * have already been attached to the shell or to a parent menu.
 */
package com.sun.jpro.vif;

import com.sun.ce.util.ResourcesLoader;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/** General purpose class
 *  All VApplications controls (menus, toolbar items, actions) 
 *  should be installed from here
 */
class VControl {
    /**
     * Each constant is used both as a property-key suffix, read as actionName + "_" + constant,
     * and as the key under which the value is stored in the action.
     */
    final static String ACTION_NAME = "ACTION_NAME";
    final static String DISPLAY_NAME = "DISPLAY_NAME";
    final static String ALT_DISPLAY_NAME = "ALT_DISPLAY_NAME";
    final static String MENU_NAME = "MENU_NAME";
    final static String MENU_ORDER = "MENU_ORDER";
    final static String ALT_MENU_NAME = "ALT_MENU_NAME";
    final static String ALT_MENU_ORDER = "ALT_MENU_ORDER";
    final static String SUBMENUS = "SUBMENUS";
    final static String SEPARATOR = "SEPARATOR";
    final static String TOGGLE = "TOGGLE";
    final static String TOOLBAR_NAME = "TOOLBAR_NAME";
    final static String TOOLBAR_ORDER = "TOOLBAR_ORDER";
    /**
     * The property suffix is TOOLBAR_ICON. Its value is turned into an icon stored as
     * Action.SMALL_ICON, not copied under this key.
     */
    final static String ICON_NAME = "TOOLBAR_ICON"; 
    final static String SHORTCUT = "SHORTCUT";
    final static String MNEMONIC = "MNEMONIC";
    final static String FOOTER = "FOOTER";

// Implementation
    private static Hashtable menuTable = new Hashtable();

    /**
     * In the menu branch, the action becomes exactly one of three things: a submenu, a checkbox
     * item or a plain menu item. A separator may follow it. The toolbar branch runs independently
     * afterwards, but a failed menu creation returns before reaching it.
     */
    private static void addAction(final VAction action) {
        if (action == null) {
            throw new IllegalArgumentException();
        }

        VMenu menu = null;
        VMenu subMenu = null;
        VToolBar toolBar = null;
        VShell shell = VShell.getInstance();
        String footer = (String) action.getValue(FOOTER);
        String menuName = (String)action.getValue(MENU_NAME);
        String mnemonic = (String)action.getValue(MNEMONIC);

        if (menuName != null) {
            if (menuTable == null) {
                menuTable = new Hashtable();
            }
            try {
                // Reuses a registered menu of that name; otherwise creates one using the name as
                // both of its constructor arguments.
                menu = VMenu.getMenu(menuName);
            } catch(VNoSuchComponentException ex) {
                try {
                    menu = new VMenu(menuName, menuName);
                } catch(VComponentAlreadyExistsException e) {
                    System.err.println("Standard menu <" +
                                           menuName + "> already exists");
                    return;
                }
            }
            // Keyed by menu name, so a menu shared by several actions is added to the shell only
            // on its first encounter.
            if (menuTable.get(menu.getName()) == null) {
                menuTable.put(menu.getName(), menu);
                shell.addMenu(menu, VPlace.ANY);
            } 

            // Any non-null SUBMENUS value makes the action name a submenu, titled by its label,
            // instead of an item. With no label, nothing is added to the menu.
            if (action.getValue(SUBMENUS) != null) {
                String subMenuName = action.getLabel();
                if (subMenuName != null) {
                    try {
                        subMenu = VMenu.getMenu(subMenuName);
                    } catch(VNoSuchComponentException ex) {
                        try {
                            subMenu = new VMenu(subMenuName, subMenuName);
                        } catch(VComponentAlreadyExistsException e) {
                            System.err.println("Standard menu <" +
                                           subMenuName + "> already exists");
                            return;
                        }
                    }
                    if (menuTable.get(subMenu.getName()) == null) {
                        menuTable.put(subMenu.getName(), subMenu);
                        menu.addMenu(subMenu, VPlace.ANY);
                    }
                }
            } else if (action.getValue(TOGGLE) != null) {
                JCheckBoxMenuItem checkBox = 
                    action.addCheckBox(menu, VPlace.ANY, null, null);
                // Only a one-character value is used. "S" gives 'S'; "Sa" is ignored.
                if (mnemonic != null && mnemonic.length() == 1) { 
                    action.setMnemonic(mnemonic.charAt(0));
                }
                if (footer != null) {
                    shell.setFooter(checkBox, footer);
                }
            } else {
                JMenuItem menuItem = action.addMenuItem(menu, VPlace.ANY, null, null);
                // The SHORTCUT string may yield no keystrokes (null) or several. Each keystroke is
                // bound to this menu item.
                KeyStroke [] keyStrokes = KeyUtil.getShortcut((String)action.getValue(SHORTCUT));
                if (keyStrokes != null) {
                    for (int i = 0; i < keyStrokes.length; i++) {
                        action.setShortcut(keyStrokes[i], menuItem);
                    }
                }

                if (mnemonic != null && mnemonic.length() == 1) {
                    action.setMnemonic(mnemonic.charAt(0));
                }
                if (footer != null) {
                    shell.setFooter(menuItem, footer);
                }
            }
            // The separator goes after whatever was just added, so it follows that entry in the
            // menu.
            if (action.getValue(SEPARATOR) != null) {
                menu.addSeparator();
            }
        }
        String toolBarName = (String)action.getValue(TOOLBAR_NAME);
        if (toolBarName != null) {
            // Unlike VMenu.getMenu, a missing toolbar is reported by a null result rather than an
            // exception.
            toolBar = VToolBar.getToolBar(toolBarName);
            if (toolBar == null) {
                try {
                    toolBar = new VToolBar(toolBarName);
                } catch(VComponentAlreadyExistsException e) {
                    System.err.println("Standard toolbar <" +
                                           toolBarName + 
                                           "> already exists");
                    return;
                }
            }
            // Runs for every action placed on a toolbar, not only when the toolbar is newly
            // created.
            shell.addToolBar(toolBar);
            JButton button = 
                (JButton) action.addToolBarItem(toolBar, VPlace.ANY);
            if (footer != null) {
                shell.setFooter(button, footer);
            }
            // Toolbar buttons show only their icon, except the MINIMIZE_WINDOWS button, which
            // keeps its text.
            if (action != VAction.MINIMIZE_WINDOWS) {
                button.setText("");
            }
            // Re-lays out and repaints the button so the removed text takes effect.
            button.invalidate();
            button.validate();
            button.repaint();
        }
    }

// configuration
    static Class controlClass;

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so callers need no catch
     * clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
   }

    static void createStandard() {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            String configFile = VShell.getInstance().getConfigFile();
            // An explicit config file from the shell takes precedence over the bundled resource.
            if (configFile != null) { 
                in = new FileInputStream(configFile);
            } else {
                // controlClass is loaded lazily and cached. The dotted class name becomes the
                // resource path "/com/sun/jpro/vif/VControl.config".
                String path = (controlClass != null ? controlClass : (controlClass = loadClass("com.sun.jpro.vif.VControl"))).getName().replace('.','/');
                path = path + ".config";
                path = "/" + path; 
                in = (controlClass != null ? controlClass : (controlClass = loadClass("com.sun.jpro.vif.VControl"))).getResourceAsStream(path);
                // A missing resource is not an error: the method returns quietly and no standard
                // controls are created.
                if (in == null) {
                    return;
                }
            }
            // The stream is closed even if loading fails. An IOException from either step lands in
            // the outer catch and aborts setup.
            try {
                properties.load(new BufferedInputStream(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            System.err.println("Cannot standard configuration file: " + e);
            return;
        }
        // create and add Actions to menus and toolbars
        String actListStr = properties.getProperty("STANDARD_TOOLACTIONS");
        // The list is split on whitespace, and each token is an action name. For the token "OPEN",
        // the label comes from "OPEN_DISPLAY_NAME".
        if (actListStr != null) {
            StringTokenizer strTok = new StringTokenizer(actListStr);
            while(strTok.hasMoreTokens()) {
                String actStr = strTok.nextToken();
                String label = properties.getProperty(actStr + "_" + DISPLAY_NAME);
                VAction action = VAction.getAction(actStr);
                if (label != null) {
                    action.setLabel(label);
                }
                String iconStr = properties.getProperty(actStr + "_" +
                                                            ICON_NAME);
                if (iconStr != null) {
                    // If the icon cannot be loaded, the action keeps whatever icon it already had.
                    ImageIcon icon = ResourcesLoader.getIcon(iconStr);
                    if (icon != null) {
                        action.putValue(Action.SMALL_ICON, icon);
                    }
                }
                // menu stuff
                putValue(action, properties, actStr, MENU_NAME);
                // toolbar stuff
                putValue(action, properties, actStr, TOOLBAR_NAME);

                putValue(action, properties, actStr, SUBMENUS);
                putValue(action, properties, actStr, SEPARATOR);
                putValue(action, properties, actStr, TOGGLE);
                putValue(action, properties, actStr, SHORTCUT);
                putValue(action, properties, actStr, MNEMONIC);
                putValue(action, properties, actStr, FOOTER);

                // Must come after all the putValue calls, because addAction reads these values to
                // decide where the action goes.
                addAction(action);
            }
            // These top-level mnemonics are set only when STANDARD_TOOLACTIONS is present in the
            // file.
            VMenu.FILE.setMnemonic('F');
            VMenu.FILE_NEW.setMnemonic('N');
            VMenu.EDIT.setMnemonic('E');
            VMenu.VIEW.setMnemonic('V');
            VMenu.PREFERENCES.setMnemonic('P');
            VMenu.WINDOW.setMnemonic('W');
            VMenu.HELP.setMnemonic('H');
        } 
    }

    /**
     * Copies one property into the action under the bare key. With actStr "SAVE" and key
     * MENU_NAME, it reads "SAVE_MENU_NAME" and stores the value under "MENU_NAME". An absent
     * property leaves the action's existing value untouched.
     */
    private static void putValue(VAction action, 
                                 Properties properties,
                                 String actStr, 
                                 String key) {
        String value = properties.getProperty(actStr + "_" + key);
        if (value != null) {
            action.putValue(key, value);
        }
    }    
}
