/*
 * Two-tab screen with JoinTrainFragment and OwnTrainFragment in a ViewPager, where each child of
 * ll_bar acts as a tab button. A tab click jumps to its page without animation. A page change
 * updates the tab highlight and calls tabClick on the fragment now shown. The activity registers
 * with EventBus in init and unregisters in onDestroy, so SafeTrainEvent posts while it exists
 * refresh the current tab or switch to the second one. The add icon opens PreWorkTemplateActivity.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.JoinTrainFragment;
import com.brarevex.wg.ui.fragment.OwnTrainFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreWorkTrainActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "PreWorkTrainActivity";

    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;

    private void selectTab(int viewIndex, View view) {
        view_pager.setCurrentItem(viewIndex, false);
    }

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    /**
     * Index 0 is the join tab and index 1 is the own tab. These indexes are both the pager
     * positions and the ll_bar child positions.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        fragments.add(JoinTrainFragment.getInstance(0));
        fragments.add(OwnTrainFragment.getInstance(1));

        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myAdapter);
    }

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.iv_add, needClick = true)
    private ImageView iv_add;

    @Override
    public void initView() {
        // The first tab is marked selected here up front. The page listener below updates the
        // highlight only on later page changes.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // The loop index is copied into a final local so the lambda can capture it.
            final int finalLocation = i;

            ll_bar.getChildAt(i).setOnClickListener(v -> selectTab(finalLocation, v));
        }
        // A limit of 3 is more than the two pages, so both fragments stay attached while
        // switching.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only children 0 and 1 are updated, which matches the two fragments added in
                // initData.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                // This runs for swipes, tab clicks and the event handler's page switch alike. In
                // each case the newly shown fragment gets tabClick.
                fragments.get(position).tabClick();
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.pre_work_train_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                IntentUtil.startActivity(this, PreWorkTemplateActivity.class);
                break;
            case R.id.tv_back_arrow:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSafeEvent(MainBus.SafeTrainEvent event) {
        int currentItem = view_pager.getCurrentItem();
        if(event.add) {
            if(currentItem == 1) {
                fragments.get(currentItem).tabClick();
            } else {
                view_pager.setCurrentItem(1, false);
            }
        } else {
            fragments.get(currentItem).tabClick();
        }
    }

    /**
     * Returns the fragment instances built in initData rather than creating new ones per position.
     */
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
