/*
 * Response that tells a screen which actions a user may take on one item. It carries dispatch
 * details, the unit type, a set of int button flags and a list of users. Most flags are ints, and
 * an int flag that is never set reads as 0.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class CheckPermissionRecord {


    public int code;
    public String message;
    public ObjectBean object;

    public static class UserBean {


        public int userId;
        public String userName;
        public String enterName;
        public String ulevel;
    }

    public static class ObjectBean {


        public int isDispatch;
        public String disUserName;
        public String disTime;
        public int unitType;
        public int isMyUnitHd;//是不是企业单位。1是

        /**
         * Unlike the int flags, this one arrives as a String. Compare it with "1" or "2", not with
         * numbers.
         */
        public String canIntervent;//是否具有干预层级1无2有
        public int againPersonButton;

        public int rectificationButton;
        public int addOpinionButton;
        public int deptApproveButton;
        public int acceptanceButton;
        public int dangerLevelButton;
        public int jiGaiButton;
        public int isDispatchUser;

        public int hiddenCancelButton;

        public int canReport;

        public int canDispatch;



        /**
         * Users as UserBean entries, each with id, name, enterprise name and level. The list is
         * null if it is never set.
         */
        public List<UserBean> rectiUsers;
    }
}
