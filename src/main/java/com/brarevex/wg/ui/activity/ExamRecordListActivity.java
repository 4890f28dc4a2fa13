/*
 * Shows three exam-record lists in a ViewPager under a row of three tabs, with an indicator bar
 * that slides beneath the tabs. init builds the three fragments, sizes the indicator to a third of
 * the screen width and turns the "type" intent extra into a starting page; initView relies on
 * those values when it wires the adapter, the page listener and the tab clicks, then jumps to that
 * page. fragmentList is shared with the adapter, which overwrites each entry with the instance the
 * FragmentManager actually shows, so the page listener's getData call reaches the displayed
 * fragment.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.ExamListFragment;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试记录
 */
public class ExamRecordListActivity extends BaseActivity {

    public static final String TAG = "ExamRecordListActivity";

    /**
     * Width of one tab and of the indicator: screen width divided by 3, for example 1080 px gives
     * 360 px.
     */
    private int itemWid;

    @ViewInject(id = R.id.ll_mission_top_layout)
    private LinearLayout ll_mission_top_layout;

    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    private List<ExamListFragment> fragmentList = new ArrayList<>();

    /**
     * Page to open at start; -1 means no jump, so the pager stays on page 0.
     */
    private int index = -1;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.exam_record_activity;
    }

    @Override
    public void init() {
        setTitleStr("考试记录");
        fragmentList.add(ExamListFragment.getUrgeFragment(0));
        fragmentList.add(ExamListFragment.getUrgeFragment(1));
        fragmentList.add(ExamListFragment.getUrgeFragment(2));
        TitleBarUtil.setStatusBar(this.getWindow());
        itemWid = ScreenUtil.getScreenWid()/3;
        String type = getIntent().getStringExtra("type");
        index = -1;
        // The mapping runs in reverse: "0" opens page 2, "1" page 1 and "2" page 0; a missing or
        // other value leaves index at -1.
        if ("0".equals(type)) {
            index = 2;
        }else if("1".equals(type)) {
            index = 1;
        } else if ("2".equals(type)) {
            index = 0;
        }
    }

    @Override
    public void initView() {
        view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // A limit of 3 is at least the page count minus one, so no list page is destroyed while
        // swiping between tabs.
        view_pager.setOffscreenPageLimit(3);
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // The indicator's left margin follows the swipe; with itemWid 360, position 1 and
                // offset 0.5 it is 180 + 360 = 540 px.
                lp.leftMargin = (int)(positionOffset*itemWid)+position*itemWid;
                view_indicator.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                selTab(position);
                fragmentList.get(position).getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Marks the first tab before any jump; a later setCurrentItem that changes the page fires
        // onPageSelected, which updates the tabs and loads that page's data.
        selTab(0);
        for (int i = 0; i < ll_mission_top_layout.getChildCount(); i++) {
            // A final copy of the loop index is needed so the lambda can capture it.
            final int finalI = i;
            ll_mission_top_layout.getChildAt(i).setOnClickListener(v -> onTabClick(finalI, v));
        }

        if (index != -1) {
            view_pager.setCurrentItem(index,false);
        }
    }


    private void onTabClick(int position, View view) {
        view_pager.setCurrentItem(position, false);
    }



    /**
     * Expects ll_mission_top_layout to have at least three children; exactly one tab ends up
     * selected.
     */
    private void selTab(int position) {
        ll_mission_top_layout.getChildAt(0).setSelected(position == 0);
        ll_mission_top_layout.getChildAt(1).setSelected(1 == position);
        ll_mission_top_layout.getChildAt(2).setSelected(2 == position);
    }


    private class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may hand back an existing fragment instead of the one from
            // getItem, so storing it back keeps fragmentList pointing at the instance on screen.
            ExamListFragment fragment = (ExamListFragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }

    }
}
