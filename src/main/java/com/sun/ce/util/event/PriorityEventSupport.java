/*
 * Keeps listeners in the inherited list ordered by priority, 0 highest to 4 lowest, with each
 * priority's listeners in one contiguous run. prioIndexes records where each run starts;
 * addListener inserts at its run's start and shifts later runs up, and removeListener shifts later
 * runs back down, keeping the array in step with the list.
 */
package com.sun.ce.util.event;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;

public class PriorityEventSupport extends EventSupport {
    private static final int PRIORITIES_COUNT = 5;
    public static final int PRIORITY_HIGHEST = 0;
    public static final int PRIORITY_LOWEST = PRIORITIES_COUNT - 1;

    /**
     * Example: adding A at priority 2, then B at priority 0, gives list [B, A] and starts [0, 1,
     * 1, 2, 2].
     */
    int[] prioIndexes = new int[PRIORITIES_COUNT];
    private static Class priorityEventSupportClass;

    public PriorityEventSupport(Class listenerClass) {
        super(listenerClass);
        for (int i=0; i < PRIORITIES_COUNT; i++) {
            prioIndexes[i] = 0;
        }
    }

    public void addListener(Object o, int prio) {
        Debug.trace(
            (priorityEventSupportClass != null) ? priorityEventSupportClass :
            (priorityEventSupportClass = classForName("com.sun.ce.util.event.PriorityEventSupport")),
            "addListener", o, new Integer(prio));
        Debug.assertTrue(prio < PRIORITIES_COUNT);
        // Inserting at the run's start puts the newest listener first among equals.
        insertElementAt(o, prioIndexes[prio]);
        for (int i = prio + 1; i < PRIORITIES_COUNT; i++) {
            ++prioIndexes[i];
        }
    }

	/**
	 * Rethrows ClassNotFoundException as an unchecked NoClassDefFoundError.
	 */
	static Class classForName(String name) {
		Class clazz;
		try {
			clazz = Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return clazz;
	}

    public void removeListener(Object o) {
        int index;
        Trace trace = Debug.trace(
            (priorityEventSupportClass != null) ? priorityEventSupportClass :
            (priorityEventSupportClass = classForName("com.sun.ce.util.event.PriorityEventSupport")),
            "removeListener");

        index = indexOf(o);
        if (index == -1) {
            trace.println("Listener not found in the list");
            return;
        }
        super.removeListener(o);

        // only priorities starting after the removed listener move down
        for (int i = 0; i < PRIORITIES_COUNT; i++) {
            // Removing B at index 0 from starts [0, 1, 1, 2, 2] gives [0, 0, 0, 1, 1].
            if (prioIndexes[i] > index && prioIndexes[i] > 0) {
                --prioIndexes[i];
            }
        }
    }

}
