/*
 * Minimal user record with a public id and user name.
 */
package com.brarevex.wg.modle.bean.other;

public class UserBean {

          public int id;

          public String userName;

}
