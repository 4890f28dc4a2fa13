/*
 * A class with no members, so an instance carries no data.
 */
package com.brarevex.wg.modle.bean.other;

public class AppResourceRecord {
}
