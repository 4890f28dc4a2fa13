/*
 * A header that inflates its own layout, keeps references to its views, and fills the level labels
 * and total from a level-count record. The spinners, their cards, ll_level and tv_level0 are
 * public so the owning screen can set them up directly.
 */
package com.brarevex.wg.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.LevelCountRecord;
import com.brarevex.wg.utils.DateUtil;

public class RiskGridManagementHeadLayout extends FrameLayout {
    private TextView tv_level1;
    public TextView tv_level0;
    private TextView tv_level2;
    private TextView tv_level3;
    private TextView tv_level4;
    private TextView tv_count;
    private TextView tv_update_time;
    public LinearLayout ll_level;

    public CardView card_spinner;
    public Spinner spinner;
    public CardView card_spinner2;
    public Spinner spinner2;

    public RiskGridManagementHeadLayout(Context context) {
        this(context, null);
    }

    public RiskGridManagementHeadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiskGridManagementHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children here, which initView needs
        // before its lookups can find them.
        LayoutInflater.from(context).inflate(R.layout.risk_grid_management_header, this);
        initView();
    }

    private void initView() {

        this.card_spinner = (CardView) this.findViewById(R.id.card_spinner);
        this.spinner = (Spinner) this.findViewById(R.id.spinner);
        this.card_spinner2 = (CardView) this.findViewById(R.id.card_spinner2);
        this.spinner2 = (Spinner) this.findViewById(R.id.spinner2);
        this.ll_level = (LinearLayout) this.findViewById(R.id.ll_level);
        this.tv_level0 = (TextView) this.findViewById(R.id.tv_level0);
        this.tv_level1 = (TextView) this.findViewById(R.id.tv_level1);
        this.tv_level2 = (TextView) this.findViewById(R.id.tv_level2);
        this.tv_level3 = (TextView) this.findViewById(R.id.tv_level3);
        this.tv_level4 = (TextView) this.findViewById(R.id.tv_level4);
        this.tv_count = (TextView) this.findViewById(R.id.tv_count);
        this.tv_update_time = (TextView) this.findViewById(R.id.tv_update_time);
    }

    @SuppressLint("SetTextI18n")
    public void showPop(LevelCountRecord.ObjectBean levelCount) {
        // A null record leaves the previous text in place.
        if(levelCount == null){
            return;
        }
        // The total is the sum of the four level counts: levels 1, 2, 3 and 4 give "风险总数：共10处".
        tv_count.setText("风险总数：共" + (levelCount.levelOne + levelCount.levelTwo + levelCount.levelThree + levelCount.levelFour) + "处");
        // The time shown is taken when showPop runs, not from the record.
        tv_update_time.setText("更新时间：" + DateUtil.getStringDateShort());
        // Without parentheses Java evaluates left to right, so numeric counts are summed before
        // "处" is appended, and this matches the total above.
        tv_level0.setText(levelCount.levelOne + levelCount.levelTwo + levelCount.levelThree + levelCount.levelFour + "处");
        // Each level label shows its own count with the same suffix, so 3 becomes "3处".
        tv_level1.setText(levelCount.levelOne + "处");
        tv_level2.setText(levelCount.levelTwo + "处");
        tv_level3.setText(levelCount.levelThree + "处");
        tv_level4.setText(levelCount.levelFour + "处");
    }
}
