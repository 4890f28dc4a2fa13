/*
 * Shows five clickable cards, each opening a different list screen, such as the paged list in
 * LawDealListActivity for card1. During init, the cards and their labels are passed in matching
 * order, with default titles, to UIUtil.updateMenu.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class LawInspectActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = LawInspectActivity.class.getSimpleName();
    @ViewInject(id = R.id.card0, needClick = true)
    private CardView card0;
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;
    @ViewInject(id = R.id.tv_card0)
    private TextView tv_card0;
    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;
    /**
     * Default titles indexed like the card and label lists, so entry i belongs to card i and
     * tv_card i.
     */
    private String[] originalTitles={"待修改事项","待办事项","简易程序","一般程序","违法档案"};


    @Override
    public void init() {
        setTitleStr("执法检查");
        // The order of adds matters. Position i in the card list, the label list and
        // originalTitles must describe the same menu entry.
        List<CardView> list=new ArrayList<>();
        List<TextView> list1=new ArrayList<>();

        list.add(card0);
        list.add(card1);
        list.add(card2);
        list.add(card3);
        list.add(card4);

        list1.add(tv_card0);
        list1.add(tv_card1);
        list1.add(tv_card2);
        list1.add(tv_card3);
        list1.add(tv_card4);

        UIUtil.updateMenu(list, list1, originalTitles);

        SPUtil.getString("user_app_menu");
        SPUtil.getString("user_app_menu_display");

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme=BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId=R.layout.law_inspect_activity;
    }

    @Override
    public void onClick(View v) {
        // Each card id maps to one target screen. Clicks from any other view fall through to
        // default and do nothing.
        switch (v.getId()){
            case R.id.card0:
                Intent intent = new Intent(LawInspectActivity.this, LawModifyListActivity.class);
                startActivity(intent);
                break;
            case R.id.card1:
                intent = new Intent(LawInspectActivity.this, LawDealListActivity.class);
                startActivity(intent);
                break;
            case R.id.card2:
                intent = new Intent(LawInspectActivity.this, LawPunishListActivity.class);
                startActivity(intent);
                break;
            case R.id.card3:
                intent = new Intent(LawInspectActivity.this, LawCaseListActivity.class);
                startActivity(intent);
                break;
            case R.id.card4:
                intent = new Intent(LawInspectActivity.this, LawBreakListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
