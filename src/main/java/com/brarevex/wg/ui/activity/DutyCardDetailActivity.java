/*
 * Shows one card screen: init reads an organ name, a post name and a JSON string from the
 * launching Intent, and initView builds the heading from the two names and turns the JSON array
 * into one inflated row per entry inside ll_content, so initView relies on init having filled
 * those fields first.
 */
package com.brarevex.wg.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.DutyCardRecord;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.List;

public class DutyCardDetailActivity extends BaseActivity {
    public static final String TAG = "DutyCardDetailActivity";

    @ViewInject(id = R.id.tv0)
    private TextView tv0;
    @ViewInject(id = R.id.ll_content)
    private LinearLayout ll_content;

    private String organName;
    private String appoName;
    private String content;


    @Override
    public void init() {
        organName = getIntent().getStringExtra("organName");
        appoName = getIntent().getStringExtra("appoName");
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initView() {
        setTitleStr("应急管理");
        tv0.setText(organName+appoName+"应急管理卡");
        // content is parsed as a JSON array of ListContentBean; a null content yields a null list,
        // and both a null list and an empty array add no rows.
        List<DutyCardRecord.ObjectBean.ListBean.ListContentBean> listBeans = GsonUtil.getGson().fromJson(content,new TypeToken<List<DutyCardRecord.ObjectBean.ListBean.ListContentBean>>(){}.getType());
        if(listBeans != null && listBeans.size() >0){
            for(int i= 0; i< listBeans.size();i++){
                DutyCardRecord.ObjectBean.ListBean.ListContentBean bean = listBeans.get(i);
                // The row is inflated without a parent, so it joins the screen only through the
                // addView call at the end of the loop.
                View view = LayoutInflater.from(this).inflate(R.layout.duty_card_detail_item,null);

                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_content = view.findViewById(R.id.tv_content);
                View line = view.findViewById(R.id.line);

                tv_name.setText(bean.getItem());
                tv_content.setText(bean.getContent());
                // Only the last row hides its divider; with three entries rows 0 and 1 keep their
                // line and row 2 does not.
                if(i == listBeans.size()-1){
                    line.setVisibility(View.GONE);
                }

                ll_content.addView(view);
            }
        }


    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.duty_card_detail_activity;
    }



}
