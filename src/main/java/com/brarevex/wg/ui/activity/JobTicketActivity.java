/*
 * Hosts a two-page ViewPager, with a job-ticket list fragment and a statistics fragment, under a
 * custom bar whose child views act as tabs. Tapping a bar child jumps the pager to that index.
 * Every page change, including one made by swiping, marks the matching bar child as selected and
 * calls tabClick() on the page's fragment. The fragments list is shared by the page listener and
 * the adapter, and it is filled in initData.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.JobTicketFragment;
import com.brarevex.wg.ui.fragment.JobTicketStaticsFragment;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class JobTicketActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "JobTicketActivity";

    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.job_ticket_activity;
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
    }

    @Override
    public void initView() {
        // The pager starts on page 0, and onPageSelected is not called for the initial page, so
        // the first tab is marked here.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            final int index = i;
            // index is copied to a final local so that each lambda captures its own tab position.
            ll_bar.getChildAt(i).setOnClickListener(v -> selectPage(index, v));
        }
        // With only two pages, a limit of 3 keeps both fragments alive while switching.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only bar children 0 and 1 are updated, matching the two fragments added in
                // initData.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                // tabClick() runs on every selection, including re-selection caused by a bar tap,
                // so the fragment can react each time it becomes visible.
                fragments.get(position).tabClick();
            }
        });
    }

    private void selectPage(int index, View v) {
        // Jumps without smooth scrolling. The page listener then updates the bar and notifies the
        // fragment, so nothing else is done here.
        view_pager.setCurrentItem(index,false);
    }



    @Override
    public void initData() {
        // The adapter reads this list directly, so both fragments are added before setAdapter.
        fragments.add(JobTicketFragment.getInstance());
        fragments.add(JobTicketStaticsFragment.getInstance());
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
        }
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
}
