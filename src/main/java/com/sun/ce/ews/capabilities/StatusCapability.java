package com.sun.ce.ews.capabilities;

/**
 * Set/clear the status message.
 */
public interface StatusCapability {
	/**
	 * Clear the message.
	 */
    void clearMessage();

	/**
	 * Set the message to the given string.
	 */
    void setMessage(String message);


}
