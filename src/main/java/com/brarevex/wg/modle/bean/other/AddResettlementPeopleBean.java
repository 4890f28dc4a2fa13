/*
 * Holds public fields describing one person and the user who registered them. userAge is a string
 * while userSex is an int, and unset ints read 0.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 新增灾民
 */
public class AddResettlementPeopleBean {

    public int enterId;
    public int protectGroup;
    public int dataSource;
    public int reason;
    public int registerUserId;
    public String registerUserName;
    public String userAge;
    public String userName;
    public String userNation;
    public int userSex;
    public String userPhone;
    public String userReligion;
    public int siteId;
    public int state;
    public int id;
}
