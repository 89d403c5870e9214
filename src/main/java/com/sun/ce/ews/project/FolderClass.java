package com.sun.ce.ews.project;

import com.sun.ce.ecml.DescribedElement;
import com.sun.ce.ecml.PContainer;
import com.sun.ce.ecml.PElement;
import com.sun.ce.ecml.PFolder;

import java.util.List;
import java.util.Vector;

/**
 * <code>FolderClass</code> is Project Tool class for folder objects.
 */
public class FolderClass extends XMLElementBaseClass {
    public FolderClass() {
        super(pFolderClass != null ? pFolderClass : (pFolderClass = classForName("com.sun.ce.ecml.PFolder")), "Folder");
        setAllowsChildren();
    }

    // Overrides XMLElementBaseClass.getChildren. Returns the children of
	// parent that are represented in Project Tool.
    public Object[] getChildren(Object parent) {
        PContainer folder = (PFolder) parent;
        List list = new Vector();

        list.addAll(folder.switches.getList());
        list.addAll(folder.constraints.getList());
        list.addAll(folder.declarations.getList());

        int size = folder.subContainers.size();
        List l = folder.subContainers.getList();
        for (int i = 0; i < size; i++) {
            PElement element = (PElement) l.get(i);
            if(element.isVisible())
                list.add(element);
        }
        return makeChildrenList(list.iterator());
    }

    // Overrides XMLElementBaseClass.getTooltipText. Returns this object tooltip. 
    public String getTooltipText(Object obj) {
        return ((DescribedElement) obj).getDescription();
    }

    // Overrides XMLElementBaseClass.newInstance. Returns a new FolderObject to wrap object.
    public ProjectToolObject newInstance(Object obj) {
        return new FolderObject(this, obj);
    }

    // Class object, resolved lazily by name.
    static Class pFolderClass;
    static Class classForName(String names) {
        try {
          return Class.forName(names);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
