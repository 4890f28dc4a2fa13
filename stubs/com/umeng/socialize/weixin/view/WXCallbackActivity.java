// Stand-in for the Umeng share SDK (com.umeng.socialize.weixin.view.WXCallbackActivity): the screen
// WeChat starts to hand back a share or sign-in result. No WeChat runs here, so there is never a
// result to take: it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
