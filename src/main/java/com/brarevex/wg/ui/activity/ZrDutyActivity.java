/*
 * Shows three duty pages in a swipeable pager under a row of three tabs, with an indicator bar
 * under the tabs that follows the swipe. init builds the three fragments and the indicator width,
 * and initView then wires the adapter, the indicator, tab selection and tab clicks. Results from
 * other screens go to the live instance of a page through page(), so they reach restored fragments
 * as well as the ones built in init.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.ui.fragment.DutyCardFragment;
import com.brarevex.wg.ui.fragment.DutyDangerFragment;
import com.brarevex.wg.ui.fragment.DutyFragment;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ZrDutyActivity extends BaseActivity {
    public static final String TAG = "ZrDutyActivity";
    /**
     * Fragments in pager order. Index 0 is DutyFragment, 1 is DutyDangerFragment and 2 is
     * DutyCardFragment, and page() and onActivityResult rely on these indexes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    @ViewInject(id = R.id.ll_duty_top_layout)
    private LinearLayout ll_duty_top_layout;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.tv_1)
    private TextView tv_1;
    @ViewInject(id = R.id.tv_2)
    private TextView tv_2;
    @ViewInject(id = R.id.tv_3)
    private TextView tv_3;

    /**
     * Width of one tab, a third of the screen. It sizes the indicator and is the step for its left
     * margin.
     */
    private int itemWid;

    private void switchPage(int idx, View v) {
        view_pager.setCurrentItem(idx,false);
    }

    /**
     * Marks exactly one of the first three tab children selected. The top layout needs at least
     * three children.
     */
    private void selTab(int idx){
        ll_duty_top_layout.getChildAt(0).setSelected(idx==0);
        ll_duty_top_layout.getChildAt(1).setSelected(1 == idx);
        ll_duty_top_layout.getChildAt(2).setSelected(2 == idx);
    }

    @Override
    public void init() {
        fragmentList.add(new DutyFragment());
        fragmentList.add(new DutyDangerFragment());
        fragmentList.add(new DutyCardFragment());
        // Must run before initView. That method reads itemWid, and a zero value would give the
        // indicator no width and no movement.
        itemWid = ScreenUtil.getScreenWid()/3;
    }

    @Override
    public void initView() {
        setTitleStr("两单一卡");
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        });
        // A limit of 3 is at least count minus one, so all three pages stay alive while the user
        // swipes between them.
        view_pager.setOffscreenPageLimit(3);
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                FrameLayout.LayoutParams para;
                 para= (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                 // Offset within a page plus whole pages, each scaled by itemWid. With itemWid
                 // 360, position 1 and offset 0.5, the margin is 180 + 360 = 540, half way under
                 // the second tab.
                 para.leftMargin = (int)(v * itemWid) + i * (itemWid);
                 view_indicator.setLayoutParams(para);
            }

            @Override
            public void onPageSelected(int i) {
                // Tab highlight follows the pager, so a swipe or a tab click both end up calling
                // selTab here.
                selTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // No page-selected event fires for the first page, so the first tab is marked by hand.
        selTab(0);
        for(int i=0;i<ll_duty_top_layout.getChildCount();i++){
            final int idx = i;
            // Clicks jump straight to the page without animation, and onPageSelected then updates
            // the highlight.
            ll_duty_top_layout.getChildAt(i).setOnClickListener(v -> switchPage(idx,  v));
        }
    }

    public void updatePage1() {
        ((DutyFragment)page(0)).getData();
    }

    /**
     * Returns the fragment the pager actually holds for idx; after recreation that is the restored
     * instance in the fragment manager, otherwise the one created in init.
     */
    private Fragment page(int idx) {
        // The class of the fragment built in init is the key for the search.
        Fragment own = fragmentList.get(idx);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Returns the first managed fragment with exactly the same class. Otherwise it falls
            // back to the unattached instance from init.
            if (f != null && f.getClass() == own.getClass()) {
                return f;
            }
        }
        return own;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 with result 101 reloads the first page. Request 110 with result 101 hands
        // the returned "bean" parcelable to the card page's depart.
        if (requestCode == 100 && resultCode == 101) {
            updatePage1();
        } else if (requestCode == 110 && resultCode == 101) {
            if (data != null) {
                OrgListRecord.ObjectBean o =  data.getParcelableExtra("bean");
                ((DutyCardFragment)page(2)).depart(o );
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.zr_duty_activity;
    }
}
