/*
 * Hosts two SafeTrainFragment pages, positions 0 and 1, in a ViewPager under a tab bar whose first
 * two children match those pages. Taps on the bar and swipes both end in the page-change listener.
 * The listener updates tab selection, hides the add button on page 1 and calls tabClick on the
 * page just shown. The fragments list is shared by the adapter, the result handler and the
 * collapse toggle, and they all index it as 0 and 1. The add button opens SafeTrainAddActivity
 * with request code 100, and results with code 101 refresh the pages.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.SafeTrainFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class SafeWorkTrainActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "SafeWorkTrainActivity";

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.iv_add, needClick = true)
    private ImageView iv_add;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.tv43, needClick = true)
    private TextView tv43;
    /**
     * Index equals page position; the adapter hands out these exact instances instead of creating
     * its own.
     */
    private List<SafeTrainFragment> fragments = new ArrayList<>();

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.safe_work_train_activity;
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
    }

    @Override
    public void initData() {
        // Reusing fragments the manager restored after recreation keeps this list and the pages on
        // screen as the same objects.
        fragments.add(findOrCreate(0));
        fragments.add(findOrCreate(1));
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // Page 0 is shown first, so its tab starts selected; the listener handles every later
        // change.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // Copied into a per-iteration local so each lambda keeps its own tab index.
            int index = i;
            ll_bar.getChildAt(i).setOnClickListener(v -> {
                selectPage(index, v);
            });
        }

        // A limit of 3 exceeds the two pages, so neither page is destroyed when it goes off
        // screen.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                iv_add.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
                fragments.get(position).tabClick();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 with result 101 refreshes only page 0; request 110 with result 101 refreshes
        // both; any other pair is ignored.
        if (requestCode == 100 && resultCode == 101) {
            fragments.get(0).fresh();
        } else if (requestCode == 110 && resultCode == 101) {
            fragments.get(0).fresh();
            fragments.get(1).fresh();
        }
    }

    private SafeTrainFragment findOrCreate(int position) {
        // FragmentPagerAdapter tags its pages this way, so restored pages are reused.
        Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + view_pager.getId() + ":" + position);
        // When no matching restored fragment exists, a new one is built for that position.
        return f instanceof SafeTrainFragment ? (SafeTrainFragment) f : SafeTrainFragment.getInstance(position);
    }

    private void selectPage(int i, View v) {
        // Switches without animation; when the page actually changes, the page-change listener
        // updates the tabs.
        view_pager.setCurrentItem(i, false);
    }

    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_add:
                IntentUtil.startActivityForResult(this, SafeTrainAddActivity.class, 100);
                break;
            case R.id.tv43:
                // tv43 being selected marks the heads as hidden; each tap flips that state,
                // applies it to both pages and swaps the label.
                if (tv43.isSelected()) {
                    tv43.setSelected(false);
                    tv43.setText("收起");
                    fragments.get(0).hideHead(false);
                    fragments.get(1).hideHead(false);
                } else {
                    tv43.setSelected(true);
                    tv43.setText("展开");
                    fragments.get(0).hideHead(true);
                    fragments.get(1).hideHead(true);
                }
                break;
        }
    }

}
