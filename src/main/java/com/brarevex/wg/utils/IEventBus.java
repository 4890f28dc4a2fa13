/*
 * Declares an empty interface with no methods, so implementing it adds no obligations.
 */
package com.brarevex.wg.utils;

public interface IEventBus{

}
