/*
 * Shows two DocumentFragment pages, created with 0 and 1, in a ViewPager under a two-tab bar with
 * a sliding indicator half the screen wide. Tapping a tab moves the pager. Scrolling moves the
 * indicator, and selecting a page updates the tabs' selected state and calls that fragment's
 * tabClick. initData must fill fragments before the adapter is set, because the adapter reads the
 * list for its count and pages.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.DocumentFragment;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 公文通知
 */
public class DocumentActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    private List<BaseFragment> fragments = new ArrayList<>();
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    private int itemWid;
    @ViewInject(id = R.id.tv_back_arrow,needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        setTitleStr("公文通知");
        // Half the screen width, one slot per tab, used for both the indicator's width and its
        // offset.
        itemWid = ScreenUtil.getScreenWid() / 2;
    }

    @Override
    public void initView() {
        // The pager starts on page 0, so the first tab begins selected.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i ++){
            final int index = i;
            // Copying i into a final local lets each lambda keep its own tab index.
            ll_bar.getChildAt(i).setOnClickListener(v->selectTab(index,v));
        }
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();

        // A limit of 3 covers both pages, so neither fragment is destroyed when switching.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view_indicator.getLayoutParams();
                // Margin = (position + offset) × itemWid. On a 1080-pixel screen, itemWid is 540,
                // and halfway from page 0 to page 1 (offset 0.5) the margin is 270.
                params.leftMargin = (int)(positionOffset * itemWid) + position * itemWid;
                view_indicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the first two children of ll_bar are updated, matching the two fragments.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                // Lets the newly shown fragment react to becoming the visible tab.
                fragments.get(position).tabClick();
            }
        });
    }

    @Override
    public void initData() {
        fragments.add(DocumentFragment.getFragment(0));
        fragments.add(DocumentFragment.getFragment(1));

        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myAdapter);
    }

    class MyAdapter extends FragmentPagerAdapter{
        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void selectTab(int index, View view) {
        // Jumps without animation. The page-change listener still updates the tabs and the
        // indicator.
        view_pager.setCurrentItem(index,false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.document_activity;
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen.
        if (v.getId() == R.id.tv_back_arrow){
            finish();
        }
    }
}
