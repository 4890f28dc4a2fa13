/*
 * Hosts three job-ticket fragments in a ViewPager, with the children of ll_bar acting as tabs. A
 * tap on a tab jumps the pager straight to that page. A page change marks the matching tab as
 * selected and calls tabClick on that fragment. The activity registers with EventBus in init and
 * unregisters in onDestroy, and while registered a MainBus.JobTicket event calls tabClick on the
 * current fragment. The title bar's back, search and add buttons arrive through onClick.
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

public class FireWorkActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "FireWorkActivity";
    @ViewInject(id = R.id.tv_back_arrow,needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.iv_add,needClick = true)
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
     * Holds one fragment per page, in tab order. MyAdapter swaps in the instances the
     * FragmentManager actually attaches, so calls made through this list reach live fragments.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The first getInstance argument matches the fragment's page index, 0 to 2.
        fragments.add(MyJobTicketFragment.getInstance(0,1));
        fragments.add(FireWorkLookAndConfirmFragment.getInstance(1,1));
        fragments.add(FireWorkInspectFragment.getInstance(2,1));

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // The first tab starts selected because the pager opens on page 0.
        ll_bar.getChildAt(0).setSelected(true);
        for(int i = 0 ; i < ll_bar.getChildCount();i++){
            // A per-iteration copy, because the lambda can only capture an effectively final
            // value.
            int pos = i;
            ll_bar.getChildAt(i).setOnClickListener(v -> switchTab(pos,v));
        }
        // A limit of 3 covers both neighbours of any of the three pages, so no fragment is
        // destroyed while swiping.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Assumes ll_bar has at least three children, one per page.
                ll_bar.getChildAt(0).setSelected(i==0);
                ll_bar.getChildAt(1).setSelected(1 == i);
                ll_bar.getChildAt(2).setSelected(2 == i);
                fragments.get(i).tabClick();
            }
        });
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
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            // After the activity is recreated, FragmentPagerAdapter can return a restored fragment
            // instead of calling getItem, so the list entry is replaced to keep pointing at the
            // attached instance.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, pos);
            fragments.set(pos, fragment);
            return fragment;
        }
    }

    private void switchTab(int pos,View view){
        // Switches without the scroll animation, and onPageSelected still updates the tabs.
        view_pager.setCurrentItem(pos,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_search:
                // The search screen gets the extra "types" with the value "1".
                IntentUtil.startActivityWithString(this,FireWorkSearchActivity.class,"types","1");
                break;
            case R.id.iv_add:
                IntentUtil.startActivity(this,FireWorkAddActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.JobTicket refreshEvent) {
        // The event only reloads the page currently shown. The other pages reload when they are
        // next selected.
        final int currentItem = view_pager.getCurrentItem();
        final BaseFragment baseFragment = fragments.get(currentItem);
        baseFragment.tabClick();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.fire_work_activity;
    }
}
