/*
 * A text element with the tag name "name".
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XElementText;

public class PName extends XElementText {
    public String getTagName() {
        return "name";
    }
}
