/*
 * A user id and name pair.
 */
package com.brarevex.wg.modle.bean;

public class UserBean {
    public int id;
    public String userName;

}
