/*
 * Holds the result of a permission check: int switches for buttons and dispatch state, a dispatch
 * time and user name, and the list of rectification users.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class CheckPermissionRecord {

    /**
     * code : 0
     * object : {"isMyUnitHd":1,"addOpinionButton":0,"jiGaiButton":0,"deptApproveButton":0,"dangerLevelButton":0,"unitType":2,"canReport":1,"hiddenCancelButton":1,"acceptanceButton":1,"againPersonButton":0,"canIntervent":"true","disTime":"2018-05-03 11:35:59","isDispatchUser":0,"isDispatch":0,"rectiUsers":[],"canDispatch":0,"rectificationButton":0,"disUserName":""}
     * message : 成功
     */

    public int code;
    public ObjectBean object;
    public String message;

    /**
     * In the sample each switch is 0 or 1; because the fields are primitive ints, a switch that is
     * absent also reads 0.
     */
    public static class ObjectBean {
        /**
         * isMyUnitHd : 1
         * addOpinionButton : 0
         * jiGaiButton : 0
         * deptApproveButton : 0
         * dangerLevelButton : 0
         * unitType : 2
         * canReport : 1
         * hiddenCancelButton : 1
         * acceptanceButton : 1
         * againPersonButton : 0
         * canIntervent : true
         * disTime : 2018-05-03 11:35:59
         * isDispatchUser : 0
         * isDispatch : 0
         * rectiUsers : []
         * canDispatch : 0
         * rectificationButton : 0
         * disUserName :
         */

        public int isMyUnitHd;
        public int addOpinionButton;
        public int jiGaiButton;
        public int deptApproveButton;
        public int dangerLevelButton;
        public int unitType;
        public int canReport;
        public int hiddenCancelButton;
        public int acceptanceButton;
        public int againPersonButton;
        /**
         * Unlike the int switches, this flag is text, as in the sample's "true", so compare it
         * with "true".equals(canIntervent), which also copes with null.
         */
        public String canIntervent;
        /**
         * Kept as the raw yyyy-MM-dd HH:mm:ss string from the sample; no parsing happens here.
         */
        public String disTime;
        public int isDispatchUser;
        public int isDispatch;
        public int canDispatch;
        public int rectificationButton;
        public String disUserName;
        /**
         * Empty in the sample and null if the key is absent, so guard it before looping.
         */
        public List<UserBean> rectiUsers;
    }

    public static class UserBean {
        public String enterName;
        public int userId;
        public String ulevel;
        public String userName;
    }
}
