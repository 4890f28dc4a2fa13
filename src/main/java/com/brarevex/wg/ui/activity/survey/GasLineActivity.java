/*
 * Shows a single-card menu titled 气体实时监测, where tapping the card opens DSCActivity.
 */
package com.brarevex.wg.ui.activity.survey;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class GasLineActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "OnLineInfoActivity";

    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;

    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;//DCS

    private String [] originalTitles ={
            "DCS",
    };

    @Override
    public void init() {
        setTitleStr("气体实时监测");
    }

    @Override
    public void onClick(View v) {
        // Only card2 is registered for clicks through needClick, and it starts DSCActivity with no
        // extras.
        switch (v.getId()) {
            case R.id.card2:
                IntentUtil.startActivity(this, DSCActivity.class);
                break;

        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.gas_line_activity;
    }


}
