/*
 * A second header that inflates risk_grid_management_header2 and shows per-level counts from a
 * danger-count record, taking the total from the record itself.
 */
package com.brarevex.wg.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.safe.DangerCountRecord;

public class RiskGridManagementHeadLayout2 extends FrameLayout {
    private TextView tv_level1;
    private TextView tv_level0;
    private TextView tv_level2;
    private TextView tv_level3;
    private TextView tv_level4;
    private TextView tv_count;
    private TextView tv_update_time;

    public LinearLayout ll_level;


    public RiskGridManagementHeadLayout2(Context context) {
        this(context, null);
    }

    public RiskGridManagementHeadLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiskGridManagementHeadLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must be attached here before initView looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.risk_grid_management_header2, this);
        initView();
    }

    /**
     * findViewById's generic return is assigned straight to each field's type, so no explicit cast
     * is written.
     */
    private void initView() {
        this.ll_level = this.findViewById(R.id.ll_level);
        this.tv_level1 = this.findViewById(R.id.tv_level1);
        this.tv_level0 = this.findViewById(R.id.tv_level0);
        this.tv_level2 = this.findViewById(R.id.tv_level2);
        this.tv_level3 = this.findViewById(R.id.tv_level3);
        this.tv_level4 = this.findViewById(R.id.tv_level4);
        this.tv_count = this.findViewById(R.id.tv_count);
        this.tv_update_time = this.findViewById(R.id.tv_update_time);
    }

    @SuppressLint("SetTextI18n")
    public void showPop(DangerCountRecord.ObjectBean levelCount){
        // The total is levelTotal as sent, not a sum of the four level numbers, so it can differ
        // from them.
        tv_level0.setText(levelCount.levelTotal + "处");
        tv_level1.setText(levelCount.levelOneNum + "处");
        tv_level2.setText(levelCount.levelTwoNum + "处");
        tv_level3.setText(levelCount.levelThreeNum + "处");
        tv_level4.setText(levelCount.levelFourNum + "处");
    }
}
