/*
 * Shows a one-to-one conversation screen and starts calls to its peer. init reads the peer id and
 * title from query parameters of the launching intent's data URI and registers the activity with
 * EventBus. While registered, each MainBus.Conversation event delivered on the main thread starts
 * a single video or audio call to that peer. onDestroy unregisters the activity, pairing with the
 * registration made in init.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.rong.callkit.RongCallKit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通话界面
 */
public class ConversationActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "ConversationActivity";

    private String mTargetId;
    private String mTargetName;

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.conversation;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // Without a data URI, mTargetId and mTargetName stay null and the title text is left as
        // the layout set it.
        if (null != intent && intent.getData() != null) {
            mTargetId = intent.getData().getQueryParameter("targetId");
            mTargetName = intent.getData().getQueryParameter("title");
            tv_title.setText(mTargetName);

        }
        TitleBarUtil.initPrisiveBar(this, R.color.common_main_white);
        // Needed for onEventClick to receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClick(MainBus.Conversation event) {
        // Type 0 starts a video call and type 1 an audio call; any other type is ignored.
        if(event.type == 0){
            RongCallKit.startSingleCall(this, mTargetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        }else if(1 == event.type){
            RongCallKit.startSingleCall(this, mTargetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
