/*
 * Holds a code, a message and a list of ObjectBean rows. Each row has a lastTime String and five
 * int counts, levelOne through levelFive, each 0 until set.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class LevelCountRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String lastTime;
        public int levelFive;
        public int levelFour;
        public int levelOne;
        public int levelThree;
        public int levelTwo;
    }
}
