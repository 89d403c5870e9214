package com.sun.ce.ews.capabilities;

import javax.swing.Action;

/**
* This interface is to realize the Move.
*/

public interface MoveCapability {
    boolean
    canMoveDown();

    boolean
    canMoveUp();

    Action
    getActionDown();

    Action
    getActionUp();

    void
    moveDown();

    void
    moveUp();
}
