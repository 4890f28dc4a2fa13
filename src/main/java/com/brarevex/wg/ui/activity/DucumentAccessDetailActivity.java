/*
 * Displays a read-only summary of one archived document record passed as the "bean" extra, and
 * opens its attachment list. initView fills six labels with prefixed text and colours the status
 * and attachment parts, while a missing bean shows a toast and closes the screen. Tapping the
 * attachment label parses docAttaFile as a JSON array of strings and passes it to AttaReadActivity
 * as the "list" extra.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.MyDocRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;

public class DucumentAccessDetailActivity extends BaseActivity {
    public static final String TAG = "DucumentAccessDetailActivity";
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
    private MyDocRecord.ObjectBean.ListBean bean;

    @Override
    public void init() {
        // This is null when the extra is absent, and initView then finishes the activity.
        bean = (MyDocRecord.ObjectBean.ListBean) getIntent().getSerializableExtra("bean");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setTitleStr("档案详情");
        if (bean != null){
            tv1.setText("公文名称：" + bean.getDocName());
            tv2.setText("建档日期：" + bean.getArchiveDate());

            // Status 0 is shown in red as unreceived, 1 in green as received, and any other value
            // in green as feedback given.
            if (bean.getStatus() == 0){
                SpannableString spannableString = new SpannableString("公文状态：未接收");
                ForegroundColorSpan colorSpanRed = new ForegroundColorSpan(getResources().getColor(R.color.common_main_red));
                // The span starts at 5 because the prefix "公文状态：" is five characters, four
                // characters plus a full-width colon, so only the status word is coloured.
                spannableString.setSpan(colorSpanRed, 5, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//从哪个字下标开始到结束
                tv3.setText(spannableString);
            }else if (bean.getStatus() == 1){
                SpannableString spannableString = new SpannableString("公文状态：已接收");
                ForegroundColorSpan colorSpanGreen = new ForegroundColorSpan(getResources().getColor(R.color.common_main_green));
                spannableString.setSpan(colorSpanGreen, 5, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//从哪个字下标开始到结束
                tv3.setText(spannableString);
            } else {
                SpannableString spannableString = new SpannableString("公文状态：已反馈");
                ForegroundColorSpan colorSpanGreen = new ForegroundColorSpan(getResources().getColor(R.color.common_main_green));
                spannableString.setSpan(colorSpanGreen, 5, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//从哪个字下标开始到结束
                tv3.setText(spannableString);
            }

            // String concatenation prints a null feedback message or date as the text "null".
            tv4.setText("公文反馈：" + bean.getFeedbackMsg());
            tv5.setText("反馈时间：" + bean.getFeedbackDate());

            // The same five-character prefix rule applies, so only the attachment path after
            // "公文附件：" turns blue.
            SpannableString spannableString = new SpannableString("公文附件：" + bean.getDocAtta());
            ForegroundColorSpan colorSpanBlue = new ForegroundColorSpan(getResources().getColor(R.color.common_main_blue));
            spannableString.setSpan(colorSpanBlue, 5, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//从哪个字下标开始到结束
            tv6.setText(spannableString);

            tv6.setOnClickListener(v -> openAttachmentList(v));

        } else {
            DebugUtil.toast("暂无数据~");
            finish();
        }
    }

    /**
     * A null, empty or malformed docAttaFile ends with a retry toast and no navigation. For
     * example, ["a.pdf","b.jpg"] opens AttaReadActivity with a two-item list.
     */
    private void openAttachmentList(View v) {
        ArrayList<String> strs;
        try {
            strs = GsonUtil.getGson().fromJson(bean.getDocAttaFile(), new TypeToken<ArrayList<String>>() {
            }.getType());
            if (null == strs || strs.size() == 0) {
                DebugUtil.toast("请刷新后重试~");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("请刷新后重试~");
            return;
        }
        Intent intent = new Intent(this, AttaReadActivity.class);
        intent.putStringArrayListExtra("list", strs);
        startActivity(intent);
        IntentUtil.startAnim(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.ducument_access_detail;
    }
}
