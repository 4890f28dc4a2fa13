/*
 * Class with no members, so it holds no state and has no behaviour.
 */
package com.brarevex.wg.utils.publish;

public class PublishManager {
}
