/*
 * Empty marker interface; it declares no callbacks, so implementing it requires nothing.
 */
package com.brarevex.wg.iview;

public interface HomeIView {
}
