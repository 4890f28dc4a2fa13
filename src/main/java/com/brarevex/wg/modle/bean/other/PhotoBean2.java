package com.brarevex.wg.modle.bean.other;

/**
 * Same shape as PhotoBean, with picsLoc in place of url: an int position starting at 0 and a
 * String path, both settable.
 */
public class PhotoBean2 {
    private int position;
    private String picsLoc;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPicsLoc() {
        return picsLoc;
    }

    public void setPicsLoc(String picsLoc) {
        this.picsLoc = picsLoc;
    }
}
