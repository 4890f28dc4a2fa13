/*
 * Shows a white-themed screen titled 企业职责 with one card, and opens RulseActivity when that card is
 * tapped.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class EnterResponseActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;

    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;


    @Override
    public void initView() {
        super.initView();
        setTitleStr("企业职责");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only card1 is routed. The injected tv_card1 label is never read or changed here.
        if (id == R.id.card1) {
            IntentUtil.startActivity(this, RulseActivity.class);
        }

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.enter_response_activity;
    }
}
