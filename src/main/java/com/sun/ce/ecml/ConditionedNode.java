package com.sun.ce.ecml;

// a common interface for elements bearing a PCondition

public interface ConditionedNode {
    public PCondition getCondition();
}
