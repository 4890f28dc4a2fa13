/*
 * Shows three fragment pages (MyJobTicketFragment, FireWorkLookAndConfirmFragment and
 * FireWorkInspectFragment), all created with the same type value 7, plus back, add and search
 * buttons. The pager, the tab bar and the fragments list are kept in step: tapping a tab jumps the
 * pager, and selecting a page marks its tab and calls tabClick on that page's fragment. An
 * EventBus JobTicket event, received between the register in init and the unregister in onDestroy,
 * also calls tabClick on the current page.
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

public class TemporaryElectricityConsumptionActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "TemporaryElectricityConsumptionActivity";
    @ViewInject(id = R.id.tv_back_arrow,needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.iv_add,needClick = true)
    private ImageView iv_add;
    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;


    /**
     * Indexed by page position. instantiateItem swaps in the instance the FragmentManager actually
     * attached, so later tabClick calls reach the live fragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    class MyAdapter extends FragmentPagerAdapter {
        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {return fragments.size();}

        @Override
        public Fragment getItem(int i) {return fragments.get(i);}

        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, i);
            fragments.set(i, fragment);
            return fragment;
        }
    }


    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(this.getWindow());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        fragments.add(MyJobTicketFragment.getInstance(0,7));  //临时用电耗
        fragments.add(FireWorkLookAndConfirmFragment.getInstance(1,7));
        fragments.add(FireWorkInspectFragment.getInstance(2,7));

        MyAdapter adapter= new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // The first page does not fire onPageSelected, so tab 0 is marked here; the bar needs at
        // least three children for the listener below.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0;i < ll_bar.getChildCount();i++){
            final int index = i;
            View view = ll_bar.getChildAt(i);
            view.setOnClickListener(v->selectPage(index,v));
        }
        // A limit of 3 covers all three pages, so none is destroyed while switching.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                ll_bar.getChildAt(0).setSelected(i==0);
                ll_bar.getChildAt(1).setSelected(1==i);
                ll_bar.getChildAt(2).setSelected(2==i);
                // Every selection, including one started by a tab tap, calls tabClick on that
                // page's fragment, so it runs again each time the user returns to a page.
                fragments.get(i).tabClick();
            }
        });
    }

    private void selectPage(int index, View v) {
        // Jumping without smooth scroll still reaches onPageSelected, which updates the bar and
        // calls tabClick.
        view_pager.setCurrentItem(index,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init, so the bus stops delivering events to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.JobTicket bean) {
        // Only the visible page is refreshed; the other pages get tabClick when they are next
        // selected.
        int i = view_pager.getCurrentItem();
        fragments.get(i).tabClick();
    }
    @Override
    public void setThemeAndLayoutId() {
        // Shares the fire_work_activity layout; NONE_THEME is used here, with the status bar set
        // separately in init.
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.fire_work_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_add:
                IntentUtil.startActivity(this,TemporaryElectricityConsumptionAddActivity.class);
                break;
            case R.id.iv_search:
                // Opens the shared search screen with types 7, the same value the three pages are
                // created with.
                IntentUtil.startActivityWithString(this,FireWorkSearchActivity.class,"types","7");
                break;
            default:
                break;
        }
    }
}
