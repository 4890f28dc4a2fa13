/*
 * Shows the details of one rule record passed in the intent extra "data". initData unpacks the
 * record and fills the text fields. It switches the status text and the ll5 row on state "1",
 * shows ll6 only when the record has revision history, and renders the content as HTML into tv8,
 * hiding ll8 when the content is empty. Tapping tv6 opens RevisionRecordActivity with that history
 * list.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.RulesRecord;
import com.brarevex.wg.utils.inject.ViewInject;

import java.io.Serializable;

public class RulseDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.ll5)
    LinearLayout ll5;

    @ViewInject(id = R.id.tv1)
    TextView tv1;

    @ViewInject(id = R.id.tv2)
    TextView tv2;

    @ViewInject(id = R.id.tv3)
    TextView tv3;

    @ViewInject(id = R.id.tv4)
    TextView tv4;

    @ViewInject(id = R.id.tv5)
    TextView tv5;

    @ViewInject(id = R.id.ll6)
    LinearLayout ll6;

    @ViewInject(id = R.id.tv6,needClick = true)
    TextView tv6;

    @ViewInject(id = R.id.tv7)
    TextView tv7;

    @ViewInject(id = R.id.ll8)
    LinearLayout ll8;

    @ViewInject(id = R.id.tv8)
    TextView tv8;


    @Override
    public void initView() {
        super.initView();

        setTitleStr("规章制度详情");
    }

    private RulesRecord.RulesList mData;

    @Override
    public void initData() {
        super.initData();

        // If the extra is missing or the cast fails, the exception is caught and mData stays null.
        // No fields are then filled, and the tv6 click does nothing.
        mData = null;
        try {
            mData = (RulesRecord.RulesList) getIntent().getSerializableExtra("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(mData != null) {
            setText(tv1,mData.getName(),"无");
            setText(tv2,mData.getVersion(),"无");
            setText(tv3,mData.getSetDate(),"无");

            // State "1" shows one status text in a dark colour and hides ll5, the row holding tv5
            // with the invalid date. Every other state shows the other text and keeps ll5 visible.
            if("1".equals(mData.getState())) {
                tv4.setText("已生效");
                tv4.setTextColor(Color.parseColor("#323232"));
                ll5.setVisibility(View.GONE);
            } else {
                tv4.setText("已作废");
                ll5.setVisibility(View.VISIBLE);
            }

            if(mData.getRegulationHis() != null && mData.getRegulationHis().size() > 0) {
                ll6.setVisibility(View.VISIBLE);
            } else {
                ll6.setVisibility(View.GONE);
            }
            setText(tv5,mData.getInvalidDate(),"无");

            setText(tv7,mData.getScope(),"无");

            if(TextUtils.isEmpty(mData.getContent())) {
                ll8.setVisibility(View.GONE);
            } else {
                ll8.setVisibility(View.VISIBLE);
                tv8.setText(Html.fromHtml(mData.getContent()));
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_layoutId = R.layout.rulse_detail_activity;
        activity_theme = APP_THEME.WHITE_THEME;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv6:
                if(mData != null && mData.getRegulationHis() != null && mData.getRegulationHis().size() > 0) {
                    Intent intent = new Intent(this, RevisionRecordActivity.class);
                    // The cast picks the Serializable overload of putExtra, because a List type
                    // has no overload of its own.
                    intent.putExtra("data", (Serializable) mData.getRegulationHis());
                    startActivity(intent);
                }
                break;
        }
    }

}
