/*
 * Hosts three job-ticket fragments in a ViewPager, switched by a row of tab views in ll_bar or by
 * swiping. Each fragment is built with its position and the value 4. Page changes mark the
 * matching tab as selected and call tabClick on the shown fragment. A MainBus.JobTicket event does
 * the same for the current page. The toolbar handles back, opening the add screen and opening the
 * search screen with types "4".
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

/*
* 起重作业
* */
public class HoistingOperationActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = HoistingOperationActivity.class.getSimpleName();

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.iv_add, needClick = true)
    private ImageView iv_add;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;

    /**
     * Filled in initData in pager order. Entries are overwritten by MyAdapter.instantiateItem with
     * the instances the FragmentManager actually shows, so tabClick reaches the attached fragment
     * even after a restore.
     */
    private List<BaseFragment> fragments = new ArrayList<>();


    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        fragments.add(MyJobTicketFragment.getInstance(0, 4));
        fragments.add(FireWorkLookAndConfirmFragment.getInstance(1, 4));
        fragments.add(FireWorkInspectFragment.getInstance(2, 4));

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }


    @Override
    public void initView() {
        // Only the first tab is marked selected at start. Later, onPageSelected keeps exactly one
        // of the three tabs selected.
        ll_bar.getChildAt(0).setSelected(true);

        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // A per-iteration copy, because the lambda can only capture an effectively final
            // value.
            int tempI = i;
            ll_bar.getChildAt(i).setOnClickListener(v -> selectTab(tempI, v));
        }
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate them.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                // Tells the newly shown fragment that its tab was chosen. This is the same call
                // the refresh event makes.
                fragments.get(position).tabClick();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_add:
                IntentUtil.startActivity(this, HoistingOperationAddActivity.class);
                break;
            case R.id.iv_search:
                IntentUtil.startActivityWithString(HoistingOperationActivity.this,
                        FireWorkSearchActivity.class, "types", "4");
                break;
        }
    }

    private void selectTab(int position, View v) {
        // Passing false jumps straight to the page without the scroll animation. onPageSelected
        // still updates the tabs.
        view_pager.setCurrentItem(position, false);
    }


    class MyAdapter extends FragmentPagerAdapter {
        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pager) {
            return fragments.get(pager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            // Replaces the list entry with the fragment the manager returned, which can be a
            // restored instance rather than the one created in initData.
            fragments.set(position, fragment);
            return fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.fire_work_activity;
    }

    /**
     * 刷新通告
     *
     * @param freshMission 返回对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.JobTicket freshMission) {
        // Refreshes only the page currently shown. The other fragments are not notified.
        int currentItem = view_pager.getCurrentItem();
        fragments.get(currentItem).tabClick();
    }
}
