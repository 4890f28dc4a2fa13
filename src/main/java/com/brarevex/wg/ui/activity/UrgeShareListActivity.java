/*
 * Shows two UrgeFragment pages in a ViewPager under a two-tab header, with an indicator view that
 * slides beneath the tabs as the pager scrolls. init builds the fragment list and the half-screen
 * tab width before initView wires up the adapter, the indicator width, the page listener and the
 * tab clicks. A tab click only moves the pager. The highlighting comes from onPageSelected, and
 * the indicator position comes from onPageScrolled.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.UrgeFragment;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class UrgeShareListActivity extends BaseActivity{
    public static final String TAG = "UrgeShareListActivity";
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.ll_urge_top_layout)
    private LinearLayout ll_urge_top_layout;
    @ViewInject(id = R.id.tv_1)
    private TextView tv_1;
    @ViewInject(id = R.id.tv_2)
    private TextView tv_2;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;

    /**
     * Width of one tab in pixels. It is half the screen width because the header holds two tabs,
     * and it serves both as the indicator width and as the step for the indicator's left margin.
     */
    private int itemWid;

    private List<Fragment> fragmentList = new ArrayList<>();


    /**
     * Jumps straight to the page without animation; the tab highlighting is then updated by
     * onPageSelected.
     */
    private void scrollToTabPage(int page, View view) {
        view_pager.setCurrentItem(page, false);
    }

    /**
     * Marks only the first two header children, so the header must have at least two children or
     * getChildAt returns null.
     */
    private void selTab(int page) {
        ll_urge_top_layout.getChildAt(0).setSelected(page == 0);
        ll_urge_top_layout.getChildAt(1).setSelected(1 == page);
    }

    @Override
    public void init() {
        fragmentList.add(UrgeFragment.getInstance("2"));
        fragmentList.add(UrgeFragment.getInstance("1"));
        itemWid = ScreenUtil.getScreenWid() / 2;
    }

    @Override
    public void initView() {
        setTitleStr("催办项目");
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
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown.
        view_pager.setOffscreenPageLimit(2);


        ViewGroup.LayoutParams layoutParams = view_indicator.getLayoutParams();
        layoutParams.width = itemWid;
        view_indicator.requestLayout();

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The cast requires the indicator's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // Left edge is (page + scroll fraction) × tab width. For example, with itemWid
                // 540, position 0 and offset 0.5 give 270, halfway between the tabs, and position
                // 1 with offset 0 gives 540.
                layoutParams.leftMargin = (int) (positionOffset * itemWid) + position * itemWid;
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                selTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener does not fire for the initial page, so the first tab is highlighted by
        // hand.
        selTab(0);
        for (int i = 0; i < ll_urge_top_layout.getChildCount(); i++) {
            // Copied into an effectively final local so each lambda captures its own tab index.
            int index = i;
            ll_urge_top_layout.getChildAt(i).setOnClickListener(v -> scrollToTabPage(index, v));
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme= APP_THEME.WHITE_THEME;
        this.activity_layoutId=R.layout.urge_list_activity;
    }

}
