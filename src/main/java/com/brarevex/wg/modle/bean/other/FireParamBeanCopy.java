/*
 * Carries a reduced form payload: id, type code, the rule and approver lists, and copyInformation.
 * All of these are set once through the single constructor, which keeps the lists by reference.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FireParamBeanCopy {
    public String copyInformation;
     public   String id;
    public   int types;
    public   List<SpecialOperatingVosRecord.ListBean> tZyOpers;
    public   List<SearchUserBarbarismRecord.ListBean> tZyApprove;

    public FireParamBeanCopy(String id, int types, List<SpecialOperatingVosRecord.ListBean> tZyOpers, List<SearchUserBarbarismRecord.ListBean> tZyApprove, String copyInformation) {
        this.id = id;
        this.types = types;
        this.tZyOpers = tZyOpers;
        this.tZyApprove = tZyApprove;
        this.copyInformation = copyInformation;
    }
}
