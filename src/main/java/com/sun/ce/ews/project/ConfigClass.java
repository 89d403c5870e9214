package com.sun.ce.ews.project;

import com.sun.ce.ecml.PConfig;

import java.awt.Color;

/**
 * <code>ConfigClass</code> Project Tool class for PConfig objects.
 */
public class ConfigClass extends XMLElementBaseClass {
    public ConfigClass() {
        super(pConfigClass != null ? pConfigClass : (pConfigClass = classForName("com.sun.ce.ecml.PConfig")), "Configuration");
        setAllowsChildren();
    }

    // Overrides XMLElementBaseClass.getColor. Returns the color used to paint object.
    public Color getColor(Object obj) {
        if (((PConfig) obj).isModified()) {
            return Color.red;
        } else {
            return super.getColor(obj);
        }
    }

    // Overrides XMLElementBaseClass.getTooltipText. Returns the tooltip to display for obj.
    public String getTooltipText(Object obj) {
        return ((PConfig) obj).getDescription();
    }

    // Overrides XMLElementBaseClass.newInstance. Returns a new ConfigObject to wrap obj.
    public ProjectToolObject newInstance(Object obj) {
        return new ConfigObject(this, obj);
    }

    // Class object, resolved lazily by name.
    static Class pConfigClass;
    static Class classForName(String names) {
        try {
          return Class.forName(names);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
