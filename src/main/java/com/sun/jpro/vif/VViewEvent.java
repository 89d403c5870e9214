/*
 * An event that carries the VView it came from, which getView returns.
 */
package com.sun.jpro.vif;

import java.util.EventObject;

public class VViewEvent extends EventObject {
    public VViewEvent(VView source) {
        super(source);
    }
    public VView getView() {
        return (VView)getSource();
    }
}
