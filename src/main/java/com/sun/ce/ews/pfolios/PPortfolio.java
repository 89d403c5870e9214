/*
 * A portfolio element whose children fall into two ordered groups: nested portfolios and project
 * references. getSubNodesList returns both groups as the element's child managers. The Class
 * object that keys each group is looked up on first use and cached in a static field.
 */
package com.sun.ce.ews.pfolios;

import com.sun.ce.ecml.PDescribedElement;
import com.sun.ce.xml.XSubNodes;

import java.util.List;
import java.util.Vector;

public final class PPortfolio extends PDescribedElement {
    public XSubNodes subPortfolios = new XSubNodes(this, portfolioClass != null ? portfolioClass : (portfolioClass = classForName("com.sun.ce.ews.pfolios.PPortfolio")));
    public XSubNodes subProjects = new XSubNodes(this, projectRefClass != null ? projectRefClass : (projectRefClass = classForName("com.sun.ce.ews.pfolios.PProjectRef")));

    public PPortfolio() {}

    public PPortfolio(String name) {
        super(name);
    }

    public List getSubNodesList() {
        Vector rc = new Vector(2);
        rc.add(subPortfolios);
        rc.add(subProjects);
        return rc;
    }

    // Class objects, resolved lazily by name.
    static Class portfolioClass;
    /**
     * Turns a missing class into NoClassDefFoundError so the field initializers need no
     * checked-exception handling.
     */
    static Class classForName(String names) {
        try {
          return Class.forName(names);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class projectRefClass;
}
