/*
 * Hosts three SpecialFragment pages, for indexes 0 to 2, in a ViewPager below a row of tab views
 * and a sliding indicator one third of the screen wide. Swiping moves the indicator through
 * onPageScrolled and marks the matching tab through selTab. Tapping a tab jumps the pager, which
 * fires the same selection callback, so tabs and pages stay in step whichever way the user moves.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.SpecialFragment;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class SpecialListActivity extends BaseActivity {
    public static final String TAG = "SpecialListActivity";

    @ViewInject(id = R.id.ll_special_top_layout)
    private LinearLayout ll_special_top_layout;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Width of one tab slot in pixels: the screen width divided by the three pages, so a 1080 px
     * screen gives 360.
     */
    private int itemWid;

    @Override
    public void init() {
        fragmentList.add(SpecialFragment.getInstance(0));
        fragmentList.add(SpecialFragment.getInstance(1));
        fragmentList.add(SpecialFragment.getInstance(2));
        itemWid = ScreenUtil.getScreenWid() / 3 ;
    }

    @Override
    public void initView() {

        setTitleStr("特种档案");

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

        // A limit of 2 with three pages keeps every fragment alive, so switching tabs does not
        // rebuild them.
        view_pager.setOffscreenPageLimit(2);

        // The indicator is sized to exactly one tab slot so that its left margin can step by
        // itemWid per page.
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // move the indicator along with the scroll offset
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // The page index plus the scroll fraction gives the indicator's left edge. With
                // itemWid 360, page 1 dragged halfway (v 0.5) yields 180 + 360 = 540. The cast
                // requires the indicator to sit inside a FrameLayout.
                lp.leftMargin = (int) (v * itemWid) + i * itemWid;
                view_indicator.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int i) {
                selTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The initial page does not fire onPageSelected, so the first tab is marked by hand.
        selTab(0);

        for (int i = 0;i < ll_special_top_layout.getChildCount();i++){
            final int index = i;
            View view = ll_special_top_layout.getChildAt(i);
            view.setOnClickListener(v->selectPage(index,v));
        }
    }

    private void selectPage(int index, View v) {
        // Jumping without smooth scroll still triggers onPageSelected, which updates the tab
        // highlight.
        view_pager.setCurrentItem(index,false);
    }

    /**
     * Expects at least three children in the tab row; with fewer, getChildAt returns null and
     * setSelected fails.
     */
    private void selTab(int tabIndex) {
        ll_special_top_layout.getChildAt(0).setSelected(tabIndex==0);
        ll_special_top_layout.getChildAt(1).setSelected(1==tabIndex);
        ll_special_top_layout.getChildAt(2).setSelected(2==tabIndex);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.special_list_activity;
    }
}
