/*
 * Hosts three tab fragments in a ViewPager and keeps the children of a tab bar in sync with the
 * current page. Each fragment is created with its page index and a second argument of 2. Tapping a
 * bar child jumps straight to that page; the page-change listener then selects the matching bar
 * child and calls tabClick on that page's fragment. A MainBus.JobTicket event also calls tabClick
 * on the current page. The search icon opens the search screen with types set to "2"; the add icon
 * opens the add screen.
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

/**
 * 空间作业
 */
public class SpaceOperationActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SpaceOperationActivity";
    /**
     * 搜索
     */
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    /**
     * 添加
     */
    @ViewInject(id = R.id.iv_add, needClick = true)
    private ImageView iv_add;


    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;


    /**
     * List index matches page position. The adapter overwrites entries with the fragment instance
     * actually attached, so tabClick always reaches the page that is shown.
     */
    private List<BaseFragment> fragments=new ArrayList<>();

    @ViewInject(id=R.id.view_pager)
    private ViewPager view_pager;

    @ViewInject(id = R.id.tv1)
    private TextView tv1;

    @ViewInject(id=R.id.tv2)
    private TextView tv2;

    @ViewInject(id=R.id.tv3)
    private TextView tv3;
    /**
     * 返回
     */
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;


    private void selectPage(int index, View v) {
        // Passing false jumps without animation; the listener in initView then updates the bar and
        // calls tabClick.
        view_pager.setCurrentItem(index,false);
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());

        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        // The order here fixes page positions 0 to 2 and must match the order of ll_bar's
        // children.
        fragments.add(MyJobTicketFragment.getInstance(0,2));
        fragments.add(FireWorkLookAndConfirmFragment.getInstance(1,2));
        fragments.add(FireWorkInspectFragment.getInstance(2,2));
        MyAdapter adapter=new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // Set by hand because ViewPager does not call onPageSelected for the first page it shows.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            final int index = i;
            // The index is copied into a final local so each lambda keeps its own page number.
            ll_bar.getChildAt(i).setOnClickListener(v -> selectPage(index, v));
        }

        // The limit is at least the number of pages, so all three fragments stay alive while the
        // user swipes between them.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Exactly three bar children are updated here, and each is selected only when its
                // index equals the new position.
                ll_bar.getChildAt(0).setSelected(position==0);
                ll_bar.getChildAt(1).setSelected(1==position);
                ll_bar.getChildAt(2).setSelected(2==position);
                fragments.get(position).tabClick();
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.NONE_THEME;
        this.activity_layoutId = R.layout.fire_work_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_search:
                IntentUtil.startActivityWithString(SpaceOperationActivity.this, FireWorkSearchActivity.class, "types", "2");
                break;
            case R.id.iv_add:
                IntentUtil.startActivity(this, SpaceOperationAddActivity.class);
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
        int position=view_pager.getCurrentItem();
        // Refreshes only the fragment currently shown; the other pages are refreshed when they are
        // next selected.
        fragments.get(position).tabClick();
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the FragmentManager already holds for this position when
            // one was restored, which may differ from the one built in initData. Storing it keeps
            // the fragments list pointing at the live instance.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
