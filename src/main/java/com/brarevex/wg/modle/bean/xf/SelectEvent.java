package com.brarevex.wg.modle.bean.xf;

/**
 * Tells the list screen how many rows are ticked after a change.
 */
public class SelectEvent {
    private int size;

    public SelectEvent(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
