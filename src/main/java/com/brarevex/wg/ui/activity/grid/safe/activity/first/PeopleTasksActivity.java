/*
 * Shows three lists of personnel tasks as ViewPager pages under a tab bar with a sliding
 * indicator. init sizes a tab to a third of the screen, initData drops restored fragments and
 * builds the three pages, and initView wires tab clicks, the indicator and a page-change listener.
 * itemWid must be set in init before initView reads it. The fragments list is shared by the
 * adapter and the listener, which calls tabClick on each newly selected page so it can start its
 * first load.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * "人员任务"
 */
public class PeopleTasksActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "PeopleTasksActivity";

    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;

    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    // "返回箭头"
    @ViewInject(id = R.id.tv_back_arrow,needClick = true)
    private TextView tv_back_arrow;


    /**
     * Width in pixels of one tab and of the indicator; on a 1080-pixel-wide screen it is 360.
     */
    private int itemWid;

    /**
     * Pages in tab order; the adapter serves them by position and onPageSelected indexes them by
     * the same position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onClick(View view) {
        // Only the back arrow reaches here, registered through needClick in its injection.
        switch (view.getId()){
            case R.id.tv_back_arrow:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Jumps straight to the page with no animation; tab selection and the first-load call then
     * come from onPageSelected.
     */
    private void selectPage(int position, View v){
        view_pager.setCurrentItem(position,false);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.activity_people_tasks;
    }

    @Override
    public void init() {
        setTitleStr("人员任务");
        // 每个tab的宽度为屏幕宽度的三分之一
        itemWid = ScreenUtil.getScreenWid()/3;
    }

    @Override
    public void initData() {
        // 重建时移除系统恢复的旧fragment,让适配器使用下面新建的实例
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Without this, FragmentPagerAdapter would find a restored fragment by its tag and show it
        // instead of the new instance, so tabClick would reach a fragment that has no view.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof PeopleTasksFragment) {
                transaction.remove(restored);
            }
        }
        // commitNow runs the removal at once, before the adapter below is attached and looks up
        // fragments.
        transaction.commitNow();

        // 往fragment容器添加fragment,有三个tab,所以有三个参数index不同的fragment. 三个参数分别对应三个不同的列表数据
        fragments.add(PeopleTasksFragment.getFragment(1));
        // Index 2 and index 3 map to different typeName values in PeopleTasksFragment.tabClick.
        fragments.add(PeopleTasksFragment.getFragment(2));
        fragments.add(PeopleTasksFragment.getFragment(3));

        // 生成fragment适配器,添加到viewpager
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }


    @Override
    public void initView() {
        // 设置第一个tab为选中状态
        ll_bar.getChildAt(0).setSelected(true);

        // 给每个tab加点击监听
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            // Copy of i so each lambda keeps its own tab position.
            final int position = i;
            ll_bar.getChildAt(i).setOnClickListener((view)->selectPage(position,view));
        }

        // 指示器宽度与一个tab的宽度相同
        view_indicator.getLayoutParams().width = itemWid;
        // The layout params were changed in place, so a new layout pass is needed for the width to
        // show.
        view_indicator.requestLayout();

        //设置ViewPager的缓存数量
        view_pager.setOffscreenPageLimit(3);

        //监听ViewPager的滑动 --tab的滑动指示 并且设置fragment的tab点击事件
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The cast needs the indicator's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // tab下面的指示器 leftMargin随着滑动变化
                layoutParams.leftMargin = (int) (positionOffset*itemWid) + position*itemWid ;
                // Example with itemWid 360: page 1 swiped halfway gives 0.5*360 + 1*360 = 540.
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // tab选中状态改变
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                fragments.get(position).tabClick();
            }
        });
    }


    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment under its
     * tag for that position.
     */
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
    }

}
