/*
 * Hosts three job-ticket fragments in a ViewPager, with a tab bar whose children map one-to-one to
 * the pages. Tapping a tab child jumps to its page. The page-change listener then marks the
 * matching tab as selected and calls tabClick on that page's fragment. instantiateItem writes back
 * the fragment instance that the FragmentManager actually attaches, so later tabClick calls reach
 * live fragments. The activity registers with EventBus in init and unregisters in onDestroy, and
 * each JobTicket event refreshes only the page currently shown.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.FireWorkInspectFragment;
import com.brarevex.wg.ui.fragment.FireWorkLookAndConfirmFragment;
import com.brarevex.wg.ui.fragment.MyJobTicketFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCircuitOperationActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "OpenCircuitOperationActivity";

    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;

    @ViewInject(id = R.id.tv1)
    private TextView tv1;

    @ViewInject(id = R.id.tv2)
    private TextView tv2;

    @ViewInject(id = R.id.tv3)
    private TextView tv3;

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.iv_add, needClick = true)
    private ImageView iv_add;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    /**
     * Index in this list equals the page position and the index of the tab child in ll_bar, so the
     * order of adds in initData matters.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        // Registration here is balanced by unregister in onDestroy; without it, onEventFresh would
        // receive no events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.fire_work_activity;
    }

    @Override
    public void initData() {
        // Added in page order 0, 1, 2 to match the three tab children; all three get the same
        // second argument, also sent as "types" to the search screen.
        fragments.add(MyJobTicketFragment.getInstance(0, 5));
        fragments.add(FireWorkLookAndConfirmFragment.getInstance(1, 5));
        fragments.add(FireWorkInspectFragment.getInstance(2, 5));
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myAdapter);
    }

    @Override
    public void initView() {
        // The first tab is marked by hand because no page-selected callback fires for the initial
        // page 0.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            final int index = i;
            // The loop index is copied into a final local so each lambda captures its own tab
            // position.
            ll_bar.getChildAt(i).setOnClickListener((view)-> selectTab(index, view));
        }
        // A limit of 3 covers all other pages of the three, so no fragment is destroyed when
        // switching tabs.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Hard-wired to exactly three tab children; adding a page needs a matching line
                // here as well as a new fragment.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                // Uses the fragment stored by instantiateItem, so after recreation the call
                // reaches the attached instance.
                fragments.get(position).tabClick();
            }
        });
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may return a restored fragment instead of calling getItem;
            // storing it keeps the list pointing at the fragment really on screen.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

    }

    private void selectTab(int position, View view) {
        // Switches without smooth scrolling; onPageSelected still fires and updates the tab
        // selection and fragment.
        view_pager.setCurrentItem(position, false);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_add:
                IntentUtil.startActivity(this, OpenCircuitOperationAddActivity.class);
                break;
            case R.id.iv_search:
                IntentUtil.startActivityWithString(this, FireWorkSearchActivity.class, "types", "5");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.JobTicket mainBus) {
        // Only the visible page is refreshed; the other fragments are not notified of the event.
        int position = view_pager.getCurrentItem();
        fragments.get(position).tabClick();
    }
}
