/*
 * Shows two UrgeWarmingFragment pages behind a two-tab header with a sliding indicator, and closes
 * on the back arrow. Selecting a page highlights its tab and calls getData on that page's
 * fragment, so fragmentList must hold the instances the pager actually displays. MyAdapter keeps
 * it in step by storing whatever instantiateItem returns. init fills the list and the half-screen
 * tab width, and initView then uses both for the adapter and the indicator.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.UrgeWarmingFragment;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class UrgeWarmingListActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "UrgeWarmingListActivity";

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    @ViewInject(id = R.id.ll_mission_top_layout)
    private LinearLayout ll_mission_top_layout;

    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;

    @ViewInject(id = R.id.tv_back_arrow,needClick = true)
    private TextView tv_back_arrow;

    private int itemWid;

    /**
     * Page order: index 0 holds the fragment built with 1 and index 1 the one built with 0.
     * MyAdapter.instantiateItem may replace these entries with restored instances.
     */
    private List<UrgeWarmingFragment> fragmentList = new ArrayList<>();


    private void scrollToTabPage(int page, View view) {
        view_pager.setCurrentItem(page, false);
    }

    private void selTab(int page) {
        ll_mission_top_layout.getChildAt(0).setSelected(page == 0);
        ll_mission_top_layout.getChildAt(1).setSelected(1 == page);
    }

    @Override
    public void init() {
        setTitleStr("催办预警");
        fragmentList.add(UrgeWarmingFragment.getUrgeFragment(1));
        fragmentList.add(UrgeWarmingFragment.getUrgeFragment(0));
        TitleBarUtil.setStatusBar(getWindow());
        itemWid = ScreenUtil.getScreenWid() / 2;
    }

    @Override
    public void initView() {
        view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Any limit of at least 1 keeps both of the two pages alive here.
        view_pager.setOffscreenPageLimit(3);


        ViewGroup.LayoutParams layoutParams = view_indicator.getLayoutParams();
        layoutParams.width = itemWid;
        view_indicator.requestLayout();

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // Same formula as the tab width steps. For example, position 0, offset 0.25 and
                // itemWid 540 put the indicator at 135.
                layoutParams.leftMargin = (int) (positionOffset * itemWid) + position * itemWid;
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                selTab(position);
                // Refreshes the newly selected page. The first page is not refreshed from here at
                // start, because the listener does not fire for the initial page.
                fragmentList.get(position).getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        selTab(0);
        for (int i = 0; i < ll_mission_top_layout.getChildCount(); i++) {
            int index = i;
            ll_mission_top_layout.getChildAt(i).setOnClickListener(v -> scrollToTabPage(index, v));
        }
    }

    /**
     * Handles only the back arrow id, which finishes the activity; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme= APP_THEME.WHITE_THEME;
        this.activity_layoutId=R.layout.urge_warming_list_activity;
    }


    private class MyAdapter extends FragmentPagerAdapter{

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

        /**
         * When the pager restores fragments from the FragmentManager, for instance after the
         * activity is recreated, super returns the existing instance instead of calling getItem.
         * Storing it back keeps the getData call in onPageSelected aimed at the fragment that is
         * on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrgeWarmingFragment fragment = (UrgeWarmingFragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }
    }
}
