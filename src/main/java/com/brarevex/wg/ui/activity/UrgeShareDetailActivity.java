/*
 * Displays one reminder record: init reads the serialized ListBean from the "bean" intent extra,
 * and initView writes six of its fields into six TextViews. Any empty or null field shows "无".
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.UrgeShareRecord;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class UrgeShareDetailActivity extends BaseActivity {
    public static final String TAG = "UrgeShareDetailActivity";

    private UrgeShareRecord.ObjectBean.ListBean bean;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;
    @ViewInject(id = R.id.tv5)
    private TextView tv5;
    @ViewInject(id = R.id.tv6)
    private TextView tv6;

    @Override
    public void init() {
        bean = (UrgeShareRecord.ObjectBean.ListBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        setTitleStr("催办详情");
        // Without a bean the screen shows a toast and leaves every TextView at its layout default.
        if (bean == null) {
            DebugUtil.toast("暂无数据~");
            return;
        }

        tv1.setText(TextUtils.isEmpty(bean.getRemindPerson()) ? "无" : bean.getRemindPerson());
        tv2.setText(TextUtils.isEmpty(bean.getRemindEnterpriseName()) ? "无" : bean.getRemindEnterpriseName());
        tv3.setText(TextUtils.isEmpty(bean.getReminder()) ? "无" : bean.getReminder());
        tv4.setText(TextUtils.isEmpty(bean.getEnterpriseName()) ? "无" : bean.getEnterpriseName());
        tv5.setText(TextUtils.isEmpty(bean.getRemindTime()) ? "无" : bean.getRemindTime());
        // Only the reminder content carries a label prefix; the other five fields are shown as
        // plain values.
        tv6.setText("提醒内容：" + (TextUtils.isEmpty(bean.getRemindContent()) ? "无" : bean.getRemindContent()));
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.urge_share_detail_activity;
    }
}
