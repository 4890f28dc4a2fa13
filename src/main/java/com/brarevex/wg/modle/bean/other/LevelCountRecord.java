/*
 * Holds a code, a message and a list of rows, each with five int counts named levelOne to
 * levelFive and a lastTime String.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class LevelCountRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public int levelOne;
        public int levelTwo;
        public int levelThree;
        public int levelFour;
        public int levelFive;
        public String lastTime;
    }
}
