/*
 * Declares no methods, so it serves only as a marker type that views can implement.
 */
package com.brarevex.wg.iview;

public interface RiskListIView {
}
