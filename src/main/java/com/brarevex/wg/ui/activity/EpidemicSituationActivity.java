/*
 * Shows the 疫情管控 menu of five cards, each leading to a different epidemic-control screen. init
 * gathers the cards and their title labels into two lists in the same order and hands them to
 * UIUtil.updateMenu with originalTitles, so index i in each list refers to the same card. onClick
 * maps each card id to its target activity. Only the summary card passes extra data, which is the
 * logged-in user's area code.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class EpidemicSituationActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;

    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;

    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;

    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;

    @ViewInject(id = R.id.card5, needClick = true)
    private CardView card5;

    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;

    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;

    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;

    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;

    @ViewInject(id = R.id.tv_card5)
    private TextView tv_card5;

    /**
     * These are default titles in card order (card1 to card5). Any reorder here must match the
     * cards and words lists built in init.
     */
    private String[] originalTitles = {"外来留观（隔离）", "日疫情上报", "确诊病例通告", "疫情汇总", "民众举报"};

    public static final String TAG = "EpidemicSituationActivity";


    @Override
    public void init() {
        setTitleStr("疫情管控");
        // The two lists are filled in matching order because updateMenu receives them together
        // with originalTitles and pairs entries by position.
        List<CardView> cards = new ArrayList<>();
        List<TextView> words = new ArrayList<>();
        cards.add(card1);
        cards.add(card2);
        cards.add(card3);
        cards.add(card4);
        cards.add(card5);

        words.add(tv_card1);
        words.add(tv_card2);
        words.add(tv_card3);
        words.add(tv_card4);
        words.add(tv_card5);
        UIUtil.updateMenu(cards,words,originalTitles);

    }

    @Override
    public void onClick(View v) {
        // Each case opens a screen without waiting for a result, so this menu reloads nothing when
        // it regains focus.
        switch (v.getId()) {
            case R.id.card1:
                IntentUtil.startActivity(this, EpidemicSituationManagerActivity.class);
                break;
            case R.id.card2:
                IntentUtil.startActivity(this, EpidemicSituationUpActivity.class);

                break;
            case R.id.card3:
                IntentUtil.startActivity(this, EpidemicSituationQzManagerActivity.class);
                break;
            case R.id.card4:
                // The statistics screen gets the current user's areaCode under the key "areaCode".
                // LoginUtil.getUserInfo() must return a logged-in user here, or reading areaCode
                // fails.
                IntentUtil.startActivityWithString(this, EpidemicSituationStaticsActivity.class,
                        "areaCode", LoginUtil.getUserInfo().areaCode);
                break;
            case R.id.card5:
                IntentUtil.startActivity(this, HiddenDangerActivity.class);
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_situation_activity;
    }
}
