/*
 * Entry screen with two cards: the first opens the scan record list and the second opens the
 * assessment record list. Both cards are declared with needClick, and onClick sends each tap, by
 * view id, to IntentUtil.startActivity.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class HospitalWorkerAssesmentActivity extends BaseActivity implements View.OnClickListener{


    public static final String TAG = "HospitalWorkerAssesmentActivity";

    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.card1,needClick = true)
    private CardView card1;

    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.card2,needClick = true)
    private CardView card2;



    @Override
    public void init() {
        setTitleStr("入场考核");
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {

            case R.id.card1:
                IntentUtil.startActivity(this, HospitalScanListActivity.class);
                break;

            case R.id.card2:
                IntentUtil.startActivity(this, HospitalWorkerAssesmentListActivity.class);
                break;


        }

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_worker_assesment_activity;
    }
}
