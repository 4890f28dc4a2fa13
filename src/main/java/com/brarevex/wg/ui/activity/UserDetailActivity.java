/*
 * Shows a user's name taken from the launching Intent and offers chat, voice and video buttons.
 * Voice and video first check the logged-in account's vgaMessage flag. When that flag is not set,
 * a confirmation dialog is shown with gotoLoginActivity as its callback, leading to LoginActivity.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.widget.SelectableRoundedImageView;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.bt_start_chat,needClick = true)
    private TextView bt_start_chat;

    @ViewInject(id = R.id.bt_start_voice,needClick = true)
    private TextView bt_start_voice;
    @ViewInject(id = R.id.bt_start_video,needClick = true)
    private TextView bt_start_video;

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;

    @ViewInject(id = R.id.ac_iv_header)
    private SelectableRoundedImageView ac_iv_header;

    private String userId;
    private String userName;

    /**
     * Reads userId and userName from the Intent extras. tv_name must already be bound when this
     * runs, because the name is written into it here.
     */
    @Override
    public void init() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("userName");
        tv_name.setText(userName);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.bt_start_chat:
                break;
            case R.id.bt_start_voice:
            case R.id.bt_start_video:
                // Voice and video share this check, and the dialog appears only when the account
                // lacks the flag.
                if (!isHighOpen()) {
                    new CommonDialog(UserDetailActivity.this, "需要开通！", "发消息音视频等功能需要开通后使用，如已开通，请登录后重试！", "确认",
                            "取消", this::gotoLoginActivity).show();
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme= APP_THEME.WHITE_THEME;
        this.activity_layoutId=R.layout.activity_user_detail;
    }


    private void gotoLoginActivity() {
        IntentUtil.startActivity(this, LoginActivity.class);
    }

    /**
     * True only when user info exists and its vgaMessage equals 1. A missing login record counts
     * as not open, for example when no user is logged in.
     */
    public boolean isHighOpen() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo != null && userInfo.vgaMessage == 1) {
            return true;
        }
        return false;
    }
}
