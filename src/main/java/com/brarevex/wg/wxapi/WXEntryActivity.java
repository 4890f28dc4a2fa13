/*
 * Empty subclass of the Umeng library's WXCallbackActivity, which supplies all of its handling.
 */
package com.brarevex.wg.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
