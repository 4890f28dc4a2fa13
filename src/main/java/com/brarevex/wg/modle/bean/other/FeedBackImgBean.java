package com.brarevex.wg.modle.bean.other;

/**
 * Wraps a single src string, with a getter and no setter.
 */
public class FeedBackImgBean {
    private String src;

    public String getSrc() {
        return src;
    }
}
