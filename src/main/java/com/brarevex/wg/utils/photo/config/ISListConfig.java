package com.brarevex.wg.utils.photo.config;

import java.io.Serializable;

/**
 * How photos are chosen from the gallery: whether taking a new photo is offered beside it, and
 * whether several pictures (at most maxNum) may be picked.
 */
public class ISListConfig implements Serializable {
    public boolean needCamera;
    public boolean multiSelect;
    public int maxNum = 1;
}
