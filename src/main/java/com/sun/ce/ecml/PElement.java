package com.sun.ce.ecml;

public interface PElement {
    /**
     * @return Wether the element is configurable, i.e. can be enabled or
     * disabled.
     */
    public boolean isConfigurable();

    /**
     * @return Wether the element is enabled, i.e. all conditional constraints
     * of the parents are valid.
     */
    public boolean isEnabled();

    /**
     * @return Wether the element is valid, i.e. if the element itself is valid
     * and all child elements are valid, too.
     */
    public boolean isValid();

    /**
     * @return Wether the element is visible, i.e. it is not marked as not
     * visible and every parent element is visible, too.
     */
    public boolean isVisible();

    /**
     * Called to propagate the validity of child elements.
     */
    public void setValid(boolean valid);

    /**
     * Called to compute the condition of the element and children. If this method
     * is called for the document root, the method is finally called on every
     * document element.
     */
    public void update(EvalContext ctx, boolean enabled);

}
