/*
 * Response holder whose object is a list of entries, each with a risk point id and name string,
 * twelve float fields named for the months, and a type int.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class HiddenComparedRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        /**
         * The month fields are declared in alphabetical order, not calendar order, so readers must
         * pick them by name.
         */
        public float april;
        public float august;
        public float december;
        public float february;
        public float january;
        public float july;
        public float june;
        public float march;
        public float may;
        public float november;
        public float october;
        public String riskPointId;
        public String riskPointName;
        public float september;
        public int type;
    }
}
