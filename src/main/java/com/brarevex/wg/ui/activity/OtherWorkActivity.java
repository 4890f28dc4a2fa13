/*
 * Hosts three job-ticket fragments in a ViewPager under a custom three-item tab bar, with back,
 * search and add buttons. initData fills fragments and attaches the pager adapter. initView wires
 * tab clicks to page changes, and page changes back to the tab selection state. The fragments list
 * is shared by the adapter, the page listener and the EventBus handler; the last two call tabClick
 * on the fragment shown. The activity registers with the default EventBus in init and unregisters
 * in onDestroy.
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

public class OtherWorkActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "OtherWorkActivity";
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.iv_add, needClick = true)
    private ImageView iv_add;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    /**
     * Indexed by page position. instantiateItem overwrites each slot with the fragment the
     * FragmentManager actually uses, so tabClick reaches the attached instance.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private void selectTab(int pos, View view) {
        // Passing false switches pages without a smooth scroll; onPageSelected updates the tab
        // highlight, not this method.
        view_pager.setCurrentItem(pos, false);
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        fragments.add(MyJobTicketFragment.getInstance(0, 9));
        fragments.add(FireWorkLookAndConfirmFragment.getInstance(1, 9));
        fragments.add(FireWorkInspectFragment.getInstance(2, 9));
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myAdapter);
    }

    @Override
    public void initView() {
        // Marks the first tab selected by hand, because ViewPager does not call onPageSelected for
        // the initial page.
        ll_bar.getChildAt(0).setSelected(true);

        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // Copied into an effectively final local so that each lambda keeps its own index.
            int pos = i;
            ll_bar.getChildAt(i).setOnClickListener(view -> {
                selectTab(pos, view);
            });
        }

        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
        // recreate one.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                ll_bar.getChildAt(0).setSelected(pos == 0);
                ll_bar.getChildAt(1).setSelected(1 == pos);
                ll_bar.getChildAt(2).setSelected(2 == pos);

                fragments.get(pos).tabClick();
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_layoutId = R.layout.other_work_activity;
        activity_theme = APP_THEME.NONE_THEME;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_search:
                IntentUtil.startActivityWithString(OtherWorkActivity.this, FireWorkSearchActivity.class, "types", "9");
                break;
            case R.id.iv_add:
                IntentUtil.startActivity(OtherWorkActivity.this, OtherWorkAddActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.JobTicket event) {
        int pos = view_pager.getCurrentItem();
        fragments.get(pos).tabClick();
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
            // After the activity is recreated, super can return a fragment restored by the
            // FragmentManager instead of calling getItem. Storing it keeps fragments pointing at
            // the live instance.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
