/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.brarevex.wg.modle.bean;

public class HiddenDangerIsUpRecord {
}
