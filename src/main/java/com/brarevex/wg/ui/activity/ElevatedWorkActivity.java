/*
 * Shows three job-ticket fragments in a ViewPager under a three-tab bar and keeps the tab
 * highlight and the visible page in step. Tapping a tab switches the page without animation; each
 * page change re-marks the tabs and calls tabClick on the newly shown fragment so it can refresh
 * itself. The activity registers with EventBus in init and unregisters in onDestroy, and a
 * MainBus.JobTicket event refreshes whichever page is current. The fragments list is shared by the
 * adapter and both listeners, and the adapter overwrites its entries with the instances the
 * FragmentManager actually attaches.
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

public class ElevatedWorkActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG= "ElevatedWorkActivity";

    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;

    @ViewInject(id = R.id.tv1)
    private TextView tv1;

    @ViewInject(id = R.id.tv2)
    private TextView tv2;

    @ViewInject(id = R.id.tv3)
    private TextView tv3;

    @ViewInject(id = R.id.iv_add,needClick = true)
    private ImageView iv_add;

    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    /**
     * Filled in initData in page order; an index here must match both the pager position and the
     * tab child index in ll_bar, because onPageSelected and onEventFresh index into it directly.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Only the page is changed here; the tab highlight is updated by onPageSelected, which runs
     * once the pager's current item actually changes.
     */
    private void selectTab(int index,View v) {
        view_pager.setCurrentItem(index,false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.fire_work_activity;
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        fragments.add(MyJobTicketFragment.getInstance(0,3));
        fragments.add(FireWorkLookAndConfirmFragment.getInstance(1,3));
        fragments.add(FireWorkInspectFragment.getInstance(2,3));

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // onPageSelected is not called for the initial page 0, so the first tab is marked selected
        // by hand.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0;i < ll_bar.getChildCount();i++) {
            // Copy of the loop counter so the lambda captures an effectively final value.
            int index = i;
            ll_bar.getChildAt(i).setOnClickListener(
                    v->selectTab(index,v)
            );
        }
        // With exactly three pages, a limit of 3 keeps every fragment alive, so switching tabs
        // never destroys their views; fresh data comes through tabClick instead.
        view_pager.setOffscreenPageLimit(3);

        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Exactly one of the first three ll_bar children ends up selected; ll_bar must
                // have at least three children.
                ll_bar.getChildAt(0).setSelected(i == 0);
                ll_bar.getChildAt(1).setSelected(1 == i);
                ll_bar.getChildAt(2).setSelected(2 == i);
                fragments.get(i).tabClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                IntentUtil.startActivity(this,ElevatedWorkAddActivity.class);
                break;

            case R.id.iv_search:
                // Opens the search screen with the extra "types" set to "3".
                IntentUtil.startActivityWithString(this, FireWorkSearchActivity.class,"types","3");
                break;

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
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            // FragmentPagerAdapter returns an existing fragment from the FragmentManager when it
            // finds one, for example after the activity is recreated; storing it keeps tabClick
            // calls aimed at the attached instance rather than the unattached one built in
            // initData.
            fragments.set(position, fragment);
            return fragment;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it EventBus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the pager and the fragments are
     * touched from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.JobTicket bus) {
        int index = view_pager.getCurrentItem();
        fragments.get(index).tabClick();
    }

}
