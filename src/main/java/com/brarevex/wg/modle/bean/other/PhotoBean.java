package com.brarevex.wg.modle.bean.other;

/**
 * Mutable pair of a position and a url, both with getters and setters; position is an int that
 * starts at 0.
 */
public class PhotoBean {
    private int position;
    private String url;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
