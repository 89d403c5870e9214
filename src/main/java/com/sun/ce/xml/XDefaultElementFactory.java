package com.sun.ce.xml;

import com.sun.xml.tree.ElementEx;
import com.sun.xml.tree.ElementFactory;
import com.sun.xml.tree.ElementNode;

import java.util.Hashtable;

/**
 * This class is the Element Factory maker for XDocument.
 * It knows how to create many kind of XML element.
 * 
 */
public final class XDefaultElementFactory implements ElementFactory {
    /**
     * Keys are lowercased, so tag lookup is case-insensitive. Adding the same tag in another case
     * replaces the earlier class.
     */
    private Hashtable tagToClass = new Hashtable();
    private boolean autoDefault;

    /**
     * Initialize the factory.
     * @param autoDefault  this flag is true if the factory must use
     *  the default class (XElementBase) for unmapped elements.
     */
    public XDefaultElementFactory(boolean autoDefault) {
        this.autoDefault = autoDefault;
    }


    public final void add(String tag, Class clazz) {
        tagToClass.put(tag.toLowerCase(), clazz);
    }
 

    public ElementEx createElementEx(String tag) {
        ElementNode newNode;
        Class clazz = (Class) tagToClass.get(tag.toLowerCase());
        
        if (clazz == null) {
            if (!autoDefault) {
                throw new RuntimeException("No mapping defined for tag '" + tag + "'.");
            }
            // Unmapped tags fall back to XElementBase only when autoDefault is set.
            newNode = new XElementBase();
        } else {
            try {
                // The mapped class needs an accessible no-argument constructor and must be an
                // ElementNode. Either failure, including a failed cast, becomes an
                // IllegalArgumentException.
                newNode =  (ElementNode) clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Can't instantiate element for tag '"+
                    tag + "'" + " from class '" + clazz.getName() + "', " +
                    e.getMessage());
            }
        }
        return newNode;
    }

    public ElementEx createElementEx(String namespaceUri, String tag) {
        // strip the namespace and ignore it
        return createElementEx(tag);
    }
}
