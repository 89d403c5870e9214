/*
 * Windows NT platform; inherits every answer from Win32 unchanged.
 */
package com.sun.ce.util;

public class WindowsNT extends Win32 {
}
