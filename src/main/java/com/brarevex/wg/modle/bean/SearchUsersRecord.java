/*
 * Declares an empty class with no fields or methods.
 */
package com.brarevex.wg.modle.bean;

public class SearchUsersRecord {
}
