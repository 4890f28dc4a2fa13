/*
 * Hosts a three-tab pager for duty inspection: two OnDutyInspectionFragment lists and one
 * OnDutyInspectionTotalFragment summary. The adapter reads fragments and titles by the same index,
 * so both lists must keep the same length and order.
 */
package com.brarevex.wg.ui.activity.disaster;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.disaster.OnDutyInspectionFragment;
import com.brarevex.wg.ui.fragment.disaster.OnDutyInspectionTotalFragment;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;

/**
 * 描述：值班巡查
 */
public class OnDutyInspectionActivity extends BaseActivity {
    @ViewInject(id = R.id.tab_layout)
    private TabLayout tabLayout;

    @ViewInject(id = R.id.viewpager)
    private ViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void init() {
        setTitleStr("值班巡查");
        fragments = new ArrayList<>();
        titles.add("未打卡");
        titles.add("已打卡");
        titles.add("巡查汇总");
        // The integers given to newInstance are passed unchanged to each fragment, which decides
        // what they mean.
        fragments.add(OnDutyInspectionFragment.newInstance(0));
        fragments.add(OnDutyInspectionFragment.newInstance(9));
        fragments.add(OnDutyInspectionTotalFragment.newInstance(2));
        // A limit far above the three pages keeps every fragment alive, so switching tabs does not
        // rebuild their views.
        viewPager.setOffscreenPageLimit(1000);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // This runs after setAdapter so the tabs take their labels from getPageTitle, which is the
        // titles list.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.activity_on_duty_inspection;
    }
}
