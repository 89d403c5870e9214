/*
 * Declares one method whose void result means menus come back through the caller's list.
 */
package com.sun.ce.ews.capabilities;

import java.util.List;

public interface MenusCapability {
    void
    getObjectMenus(List menus);
}
