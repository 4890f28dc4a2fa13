/*
 * Shows the medical ledger menu: three cards, each with a title view. init collects the cards and
 * their title views in the same order as originalTitles and passes all three to UIUtil.updateMenu.
 * onClick opens the antibacterial ledger from card1 and the surgical operation ledger from card2.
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

public class HospitalLedgerActivity extends BaseActivity implements View.OnClickListener {
    /**
    * 直接添加新菜单，再打开这个页面：
    * 1、确保卡片都加入card和titles
    */
    private String[] originalTitles = {"抗菌药物使用率和强度", "手术切口感染率", "病理归档统计"};
    public static final String TAG = "HospitalLedgerActivity";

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

    @Override
    public void init() {
        // 页面相关
        setTitleStr("医疗台账");
        // Index i in cards, titles and originalTitles describes the same menu entry. A new card
        // and its title view must be added at its title's position in both lists.
        List<CardView> cards =  new ArrayList<>();
        List<TextView> titles = new ArrayList<>();
        cards.add(card1);
        cards.add(card2);
        cards.add(card3);
        titles.add(tv_card1);
        titles.add(tv_card2);
        titles.add(tv_card3);
        UIUtil.updateMenu(cards, titles, originalTitles);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospledger_activity;
    }

    /**
     * Only card1 and card2 have a case here; a tap on any other registered view matches no case
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card1:
                IntentUtil.startActivity(this, HospLedgerAntibacterialActivity.class);
                break;
            case R.id.card2:
                IntentUtil.startActivity(this, HospLedgerOperationActivity.class);
                break;
        }
    }

}
