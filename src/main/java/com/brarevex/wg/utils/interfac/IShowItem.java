/*
 * Read-only contract for a displayable item's title, link, id and image URL.
 */
package com.brarevex.wg.utils.interfac;

public interface IShowItem {
    String getTitle();
    String getHrefUrl();
    String getId();
    String getImageUrl();

}
