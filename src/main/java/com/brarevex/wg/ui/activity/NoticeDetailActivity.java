/*
 * Shows a single notice's title and content, read from the "title" and "content" intent extras
 * that NoticeActivity's openDetail supplies.
 */
package com.brarevex.wg.ui.activity;

import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;

public class NoticeDetailActivity extends BaseActivity {

    public static final String TAG = "NoticeDetailActivity";
    @ViewInject(id = R.id.tv_ttitle)
    private TextView tv_ttitle;
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;

    private String title;
    private String content;

    @Override
    public void init() {
        // Extras are read in init and shown in initView; a missing extra gives null text.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initView() {
        setTitleStr("公告详情");
        tv_ttitle.setText(title);
        tv_content.setText(content);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.notice_detail_activity;
    }
}
