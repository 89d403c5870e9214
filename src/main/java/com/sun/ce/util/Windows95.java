/*
 * Windows 95 platform; inherits every answer from Win32 unchanged.
 */
package com.sun.ce.util;

public class Windows95 extends Win32 {
}
