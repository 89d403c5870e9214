/*
 * Routes status messages to the VIF status bar, looked up again on each call, and does nothing
 * when no status bar exists.
 */
package com.sun.ce.ews.ui;

import com.sun.ce.ews.EWS;
import com.sun.ce.ews.capabilities.StatusCapability;
import com.sun.jpro.vif.VStatusBar;

public class VIFstatusMgr implements StatusCapability {

    public VIFstatusMgr() {
    }

    public void clearMessage() {

	VStatusBar vsb = EWS.getVIF().getStatusBar();
	if (vsb != null)
            vsb.clearMessage();
    }

    public void setMessage(String msg) {

	VStatusBar vsb = EWS.getVIF().getStatusBar();
	if (vsb != null)
	    vsb.setMessage(msg);
    }
}
