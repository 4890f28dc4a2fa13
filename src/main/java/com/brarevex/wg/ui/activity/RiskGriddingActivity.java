/*
 * Shows a menu screen of five cards, each of which opens a different activity when tapped. The
 * layout and theme are chosen in setThemeAndLayoutId. init hands the card views, their label views
 * and the title array to UIUtil.updateMenu in matching order. onClick then maps each card's view
 * id to the activity it starts.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class RiskGriddingActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "RiskGriddingActivity";
    /**
     * Five titles, one per card, in the same order as card1 to card5 and their labels; this order
     * must match the lists built in init.
     */
    private String[] originalTitles = {"两单一卡", "组织架构", "风险网格管理", "员工考核", "员工奖惩"};

    @Override
    public void setThemeAndLayoutId() {
        activity_theme=BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId=R.layout.risk_gridding_activity;
    }

    @Override
    public void init() {
        setTitleStr("网格责任");

        // Both lists are filled in card order 1 to 5, so index i in each list and in
        // originalTitles refers to the same card.
        List<CardView> cardViews=new ArrayList<>();
        List<TextView> textViews=new ArrayList<>();

        cardViews.add(card1);
        cardViews.add(card2);
        cardViews.add(card3);
        cardViews.add(card4);
        cardViews.add(card5);

        textViews.add(tv_card1);
        textViews.add(tv_card2);
        textViews.add(tv_card3);
        textViews.add(tv_card4);
        textViews.add(tv_card5);
        UIUtil.updateMenu(cardViews,textViews,originalTitles);
    }

    /**
     * Only the card views are marked needClick; the label views are read for text only.
     */
    @ViewInject(id = R.id.card1,needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;

    @ViewInject(id = R.id.card2,needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;

    @ViewInject(id = R.id.card3,needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;

    @ViewInject(id = R.id.card4,needClick = true)
    private CardView card4;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;

    @ViewInject(id = R.id.card5,needClick = true)
    private CardView card5;
    @ViewInject(id = R.id.tv_card5)
    private TextView tv_card5;

    @Override
    public void onClick(View v) {
        // Each case starts one activity for one card id; any other view id matches no case and
        // does nothing.
        switch (v.getId()){
            case R.id.card1:
                IntentUtil.startActivity(this, ZrDutyActivity.class);
                break;
            case R.id.card2:
                IntentUtil.startActivity(this, MembersRankingActivityPreCopy.class);
                break;
            case R.id.card3:
                IntentUtil.startActivity(this, RiskGridManagementActivity.class);
                break;
            case R.id.card4:
                IntentUtil.startActivity(this, UsersExamineActivity.class);
                break;
            case R.id.card5:
                IntentUtil.startActivity(this, RewardAndPunishmentActivity.class);
                break;
        }
    }

}
