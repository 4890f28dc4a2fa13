/*
 * Declares an empty class with no fields or methods.
 */
package com.brarevex.wg.utils;

public class XFBus1 {
}
