/*
 * Keeps objects in the first elementCount slots of elementData: adding grows the array when it is
 * full, and removing shifts the later elements down one slot. Lookups match with the argument's
 * equals.
 */
package com.sun.jpro.tif;

/**
 * An unsynchronized growable array for the registry and the notifier, which
 * walk <code>elementData</code> and change <code>elementCount</code> directly.
 */
final class FastVector {

    Object elementData[];
    int elementCount;

    FastVector(int initialCapacity) {
        elementData = new Object[initialCapacity];
    }

    final void addElement(Object obj) {
        ensureCapacity(elementCount + 1);
        elementData[elementCount++] = obj;
    }

    final Object elementAt(int index) {
        return elementData[index];
    }

    private final void ensureCapacity(int minCapacity) {
        if (minCapacity > elementData.length) {
            // The array grows to twice its length or to minCapacity, whichever is larger. For
            // example, 4 slots needing 5 become 8. A zero initial capacity relies on the max,
            // since doubling 0 stays 0.
            Object newData[] = new Object[Math.max(elementData.length * 2, minCapacity)];
            System.arraycopy(elementData, 0, newData, 0, elementCount);
            elementData = newData;
        }
    }

    final int lastIndexOf(Object elem) {
        for (int i = elementCount - 1; i >= 0; i--) {
            // equals is called on elem, so a null elem throws NullPointerException.
            if (elem.equals(elementData[i]))
                return i;
        }
        return -1;
    }

    final boolean removeElement(Object obj) {
        for (int i = 0; i < elementCount; i++) {
            if (obj.equals(elementData[i])) {
                System.arraycopy(elementData, i + 1, elementData, i, elementCount - i - 1);
                // The last slot is cleared after the shift. For example, removing index 1 of 4
                // moves two elements down and nulls index 3.
                elementData[--elementCount] = null;
                return true;
            }
        }
        return false;
    }

    final void setSize(int newSize) {
        ensureCapacity(newSize);
        // Shrinking nulls the dropped slots. Growing keeps whatever the array already held past
        // the old count.
        for (int i = newSize; i < elementCount; i++)
            elementData[i] = null;
        elementCount = newSize;
    }

    final int size() {
        return elementCount;
    }
}
