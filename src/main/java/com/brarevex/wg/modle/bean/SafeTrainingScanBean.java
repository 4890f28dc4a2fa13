package com.brarevex.wg.modle.bean;

/**
 * Holds a type string and a trainId. trainId reads 0 when unset.
 */
public class SafeTrainingScanBean {
    public String type;
    public int trainId;
}
