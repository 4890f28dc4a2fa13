/*
 * Management screen with three paged tabs, each built with type 8: a job ticket list, a
 * look-and-confirm list and an inspection list, shown in a ViewPager. Each child of ll_bar is tied
 * by its index to the page at the same position, and switching pages updates which tab is selected
 * and calls tabClick on the new page. The activity registers with EventBus in init() and
 * unregisters in onDestroy(); while registered, a MainBus.JobTicket event refreshes the page
 * currently shown. The header buttons open the add screen, run a search with type "8", or close
 * the screen.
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
 * 盲板抽堵作业管理
 */
public class BlindPlateBlockageActivity extends BaseActivity implements View.OnClickListener{


    public static final String TAG = "BlindPlateBlockageActivity";
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    @ViewInject(id = R.id.iv_add, needClick = true)
    private ImageView iv_add;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    /**
     * The order here must match the order of the ll_bar children, since both are looked up by the
     * same index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加
            case R.id.iv_add:
                IntentUtil.startActivity(this, BlindPlateBlockageAddActivity.class);
                break;
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_search:
                // Passes "8", the same type given to the three fragments, so the search covers
                // this kind of job.
                IntentUtil.startActivityWithString(this, FireWorkSearchActivity.class, "types", "8");
                break;
        }
    }

    private void selectPage(int position, View view) {
        // false jumps straight to the page without the swipe animation.
        view_pager.setCurrentItem(position, false);
    }

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        // Paired with the unregister in onDestroy so that events stop after the screen is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The first argument is the page position and 8 is the type shared by all three pages.
        fragments.add(MyJobTicketFragment.getInstance(0, 8));
        fragments.add(FireWorkLookAndConfirmFragment.getInstance(1, 8));
        fragments.add(FireWorkInspectFragment.getInstance(2, 8));

        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myAdapter);
    }

    @Override
    public void initView() {
        // Marks the first tab as selected at start, because onPageSelected does not fire for the
        // initial page.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            final int index = i;
            ll_bar.getChildAt(i).setOnClickListener((view) -> selectPage(index, view));
        }

        // A limit of 3 keeps all three pages alive, so switching tabs does not destroy and rebuild
        // them.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Assumes ll_bar has at least three children; exactly one of these three ends up
                // selected.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                // Lets the newly shown page refresh its data each time it becomes visible.
                fragments.get(position).tabClick();
            }
        });
    }

    class MyAdapter extends FragmentPagerAdapter {
        MyAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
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
            fragments.set(position, fragment);
            return fragment;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.JobTicket index) {
        int position = view_pager.getCurrentItem();
        fragments.get(position).tabClick();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.fire_work_activity;
    }
}
