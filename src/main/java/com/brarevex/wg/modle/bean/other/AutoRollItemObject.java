/*
 * Adapts a title, image address, id and link to the IShowItem interface; the values are fixed at
 * construction and only read back through the getters.
 */
package com.brarevex.wg.modle.bean.other;

import com.brarevex.wg.utils.interfac.IShowItem;

public class AutoRollItemObject implements IShowItem{
    private String title;
    private String imageUrl;
    private String id;
    private String hrefUrl;


    /**
     * The image address comes first and the title second, so swapping the first two strings puts
     * the title where the image belongs without any error.
     */
    public AutoRollItemObject(String imageUrl,String title,String id,String hrefUrl) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.id = id;
        this.hrefUrl = hrefUrl;
    }

    @Override
    public String getHrefUrl() {
        return hrefUrl;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
