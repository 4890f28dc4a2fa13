/*
 * Holds a person's phone, name and three int ids, all public.
 */
package com.brarevex.wg.modle.bean.other;

public class AddPeopleNameBean {

    public String phone;
    public String uname;
    public int enterId;
    public int transHead;
    public int recdId;
}
