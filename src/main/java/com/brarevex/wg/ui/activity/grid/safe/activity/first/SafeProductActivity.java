/*
 * Builds a four-card menu screen: after the inherited layout setup, init gathers the cards, their
 * labels and a title array into parallel lists and passes them to UIUtil.updateMenu. Taps on a
 * card are routed through onClick, which starts a different activity for each card.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.four.activity.SafeTestListActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.three.activity.SafeCheckActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.two.HiddenAreaActivity;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 安全生产
 */
public class SafeProductActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The four cards carry needClick = true, while the label fields below do not; onClick handles
     * exactly these four card ids.
     */
    @ViewInject(id = R.id.card1,needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2,needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3,needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4,needClick = true)
    private CardView card4;
    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;

    public static final String TAG = SafeProductActivity.class.getSimpleName();
    /**
     * Four titles in card order, matched by position to card1..card4 and tv_card1..tv_card4 when
     * passed to updateMenu.
     */
    private String[] originalTitles = {"风险分级管理","隐患排查治理","监管安全督察","安全知识督察"};
    @Override
    public void setThemeAndLayoutId() {
        // Sets the theme and layout fields inherited from BaseActivity rather than inflating a
        // layout here.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.safe_product_activity;
    }

    @Override
    public void init() {
        setTitleStr("安全生产");
        // Both lists are filled in the same order as originalTitles, so index i of each refers to
        // the same card.
        List<CardView> cardViewList = new ArrayList<>();
        List<TextView> textViewList = new ArrayList<>();
        cardViewList.add(card1);
        cardViewList.add(card2);
        cardViewList.add(card3);
        cardViewList.add(card4);
        textViewList.add(tv_card1);
        textViewList.add(tv_card2);
        textViewList.add(tv_card3);
        textViewList.add(tv_card4);
        UIUtil.updateMenu(cardViewList, textViewList, originalTitles);
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the four cards falls through the switch and does nothing.
        switch (v.getId()){
            case R.id.card1:
                // Each case starts its screen with an explicit Intent that carries no extras.
                startActivity(new Intent(this, TabFirstAreaActivity.class));
                break;
            case R.id.card2:
                startActivity(new Intent(this, HiddenAreaActivity.class));
                break;
            case R.id.card3:
                startActivity(new Intent(this, SafeCheckActivity.class));
                break;
            case R.id.card4:
                startActivity(new Intent(this, SafeTestListActivity.class));
                break;
        }
    }
}
