/*
 * Menu screen of emergency-rescue cards, each of which opens another screen. init gathers ten of
 * the cards and their title views into two lists in matching order. It passes those lists,
 * together with originalTitles, to UIUtil.updateMenu. The cards are declared with needClick in
 * their ViewInject annotations. The activity is their View.OnClickListener, and onClick picks the
 * screen to open from the tapped view's id.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class EmergencyRescueActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "EmergencyRescueActivity";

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
    @ViewInject(id = R.id.card6, needClick = true)
    private CardView card6;
    @ViewInject(id = R.id.card7, needClick = true)
    private CardView card7;
    @ViewInject(id = R.id.card8, needClick = true)
    private CardView card8;
    @ViewInject(id = R.id.card9, needClick = true)
    private CardView card9;
    @ViewInject(id = R.id.card10, needClick = true)
    private CardView card10;
    @ViewInject(id = R.id.card11, needClick = true)
    private CardView card11;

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
    @ViewInject(id = R.id.tv_card6)
    private TextView tv_card6;
    @ViewInject(id = R.id.tv_card7)
    private TextView tv_card7;
    @ViewInject(id = R.id.tv_card8)
    private TextView tv_card8;
    @ViewInject(id = R.id.tv_card9)
    private TextView tv_card9;
    @ViewInject(id = R.id.tv_card10)
    private TextView tv_card10;
    @ViewInject(id = R.id.tv_card11)
    private TextView tv_card11;

    /**
     * Ten titles, one for each entry of the lists built in init, in the same order.
     */
    private String[] originalTitles = {"应急广播", "应急预案", "救援队伍", "应急物资", "应急演练", "", "应急预案-网格", "救援队伍-网格", "应急物资-网格","视频监控"};

    @Override
    public void init() {
        setTitleStr("应急救援");

        // Both lists are filled in the same card order, so index i of cardList and of textList
        // always refers to the same card. card6 sits third, right after card2.
        List<CardView> cardList = new ArrayList<>();
        List<TextView> textList = new ArrayList<>();
        cardList.add(card1);
        cardList.add(card2);
        cardList.add(card6);
        cardList.add(card3);
        cardList.add(card4);
        cardList.add(card5);
        cardList.add(card7);
        cardList.add(card8);
        cardList.add(card9);
        cardList.add(card11);

        textList.add(tv_card1);
        textList.add(tv_card2);
        textList.add(tv_card6);
        textList.add(tv_card3);
        textList.add(tv_card4);
        textList.add(tv_card5);
        textList.add(tv_card7);
        textList.add(tv_card8);
        textList.add(tv_card9);
        textList.add(tv_card11);

        // The card list, title views and titles go to UIUtil.updateMenu together, index by index.
        UIUtil.updateMenu(cardList,textList,originalTitles);

        SPUtil.getString("user_app_menu");
        SPUtil.getString("user_app_menu_display");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_rescue_activity;
    }

    @Override
    public void onClick(View view) {
        // Each case starts the screen for one card through IntentUtil. Any id without a case falls
        // to default and opens nothing.
        switch (view.getId()) {
            case R.id.card1:
                IntentUtil.startActivity(this, EmergencyBroadcastActivity.class);
                break;

            case R.id.card2:
                // card2 opens EmergencyContingencyActivity directly, without the unit-type choice
                // that checkIntent makes.
                IntentUtil.startActivity(this, EmergencyContingencyActivity.class);
                break;

            case R.id.card3:
                IntentUtil.startActivity(this, EmergencyMaterialActivity.class);
                break;
            case R.id.card4:
                IntentUtil.startActivity(this, EmergencyDrillActivity.class);
                break;
            case R.id.card5:
                IntentUtil.startActivity(this, EmergencyAccidentActivity.class);
                break;
            case R.id.card7:
                //网格化预案
                IntentUtil.startActivity(this,NewGridPlanActivity.class);
                break;
            case R.id.card8:
                //网格化救援队伍
                IntentUtil.startActivity(this,RescueTeamGridActivity.class);
                break;
            case R.id.card9:
                //网格化应急物资
                IntentUtil.startActivity(this,MaterialGridActivity.class);
                break;
            case R.id.card11:
                IntentUtil.startActivity(this,VideoListActivity.class);
                break;
            default:
                break;
        }
    }

    private void checkIntent(){
        // Picks the contingency screen by the logged-in user's unit type: unitType 2 opens
        // GridPlanActivity, and any other value opens EmergencyContingencyActivity.
        if(LoginUtil.getUserInfo().unitType==2) {
            IntentUtil.startActivity(this, GridPlanActivity.class);
        }else{
            IntentUtil.startActivity(this, EmergencyContingencyActivity.class);
        }
    }
}
