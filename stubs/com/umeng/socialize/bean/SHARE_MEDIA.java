// Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA): the platforms a
// ShareAction can share to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
