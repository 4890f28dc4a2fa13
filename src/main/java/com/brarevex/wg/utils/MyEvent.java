package com.brarevex.wg.utils;

/**
 * EventBus message whose text names what changed, e.g. "updatePeople" or "reward".
 */
public class MyEvent {
    private String msg;

    public MyEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
