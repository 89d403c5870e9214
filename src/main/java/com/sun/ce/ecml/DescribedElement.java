package com.sun.ce.ecml;

/** Most ECML elements nodes support 'name' and 'description'
 *  sub elements. So we provide an interface for them.
 */
public interface DescribedElement {

    public String getDescription();
    public String getName();
    public void setName(java.lang.String name);

}
