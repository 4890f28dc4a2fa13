/*
 * Holds a code, a message and a list of ObjectBean rows, each giving a risk point's name, id and
 * type with one float value per month.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class HiddenComparedRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        /**
         * The twelve month fields are declared out of calendar order, so code building a
         * January-to-December series must pick them by name.
         */
        public float february;
        public String riskPointName;
        public int type;
        public float march;
        public float august;
        public float april;
        public String riskPointId;
        public float july;
        public float june;
        public float may;
        public float december;
        public float november;
        public float october;
        public float january;
        public float september;

    }
}
