/*
 * Holds one record with an int enterpriseId, a boxed id, theme and content text, a state and a
 * video string, plus a list of people, each with name, phone and sign strings, boxed ids and an
 * int userType.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class EducationFamily {
    public int enterpriseId;
    /**
     * Boxed, so it can be null; unboxing a null id throws NullPointerException.
     */
    public Integer id;
    public String missionContent;
    public String missionTheme;
    public int state;
    public String siteVideo;

    public List<FamilyPersonnel> familyPersonnels;

    public static class FamilyPersonnel{
        public Integer enterpriseId;
        public Integer id;
        public String userName;
        public String userPhone;
        public String userSign;
        public Integer userId;
        public int userType;
    }
}
