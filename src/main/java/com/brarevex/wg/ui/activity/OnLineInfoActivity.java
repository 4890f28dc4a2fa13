/*
 * A menu of four monitoring entries. init collects the cards and their labels in matching order
 * and hands them to UIUtil.updateMenu along with the default titles. onClick opens the video, gas,
 * electrical-fire or DSC screen for the card that was tapped.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.survey.DSCActivity;
import com.brarevex.wg.ui.activity.survey.ElectricalFireActivity;
import com.brarevex.wg.ui.activity.survey.GasDetailActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class OnLineInfoActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "OnLineInfoActivity";
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;
    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;
    /**
     * The titles are in card1 to card4 order, matching the lists built in init.
     */
    private String[] originalTitles = {"实时视频监测", "气体实时监测","电气火灾监测","工控实时监测"};

    @Override
    public void init() {
        setTitleStr("在线监测");
        // The two lists are filled in the same order as originalTitles, since updateMenu receives
        // the three as parallel sequences.
        List<CardView> cardList = new ArrayList<>();
        List<TextView> tvList = new ArrayList<>();
        cardList.add(card1);
        cardList.add(card2);
        cardList.add(card3);
        cardList.add(card4);
        tvList.add(tv_card1);
        tvList.add(tv_card2);
        tvList.add(tv_card3);
        tvList.add(tv_card4);
        UIUtil.updateMenu(cardList, tvList, originalTitles);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.on_line_info_activity;
    }

    @Override
    public void onClick(View v) {
        // Each card id maps to exactly one target screen.
        switch (v.getId()){
            case R.id.card1:
                IntentUtil.startActivity(this, VideosActivity.class);
                break;
            case R.id.card2:
                IntentUtil.startActivity(this, GasDetailActivity.class);
                break;
            case R.id.card3:
                IntentUtil.startActivity(this, ElectricalFireActivity.class);
                break;
            case R.id.card4:
                IntentUtil.startActivity(this,DSCActivity.class);
                break;
        }
    }
}
