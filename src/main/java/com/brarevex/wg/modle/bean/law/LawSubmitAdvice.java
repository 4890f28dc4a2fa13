/*
 * Mutable advice entry filled field by field: the advice text, a hiddenId, a createDate, the
 * organName, post, userId and userName. Every field is a public String with a plain setter, so
 * either route works. Nothing is checked or defaulted, and unset fields remain null.
 */
package com.brarevex.wg.modle.bean.law;

public class LawSubmitAdvice {
    public String advice;
    public String hiddenId;
    public String createDate;
    public String organName;
    public String post;
    public String userId;
    public String userName;

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setHiddenId(String hiddenId) {
        this.hiddenId = hiddenId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
