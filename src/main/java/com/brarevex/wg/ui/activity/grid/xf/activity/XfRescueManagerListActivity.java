/*
 * Hosts XfRescueFragment1 and XfRescueFragment2 in a ViewPager, with the children of ll_bar
 * serving as the tab strip. Tapping a child switches to the page at that child's index, and
 * swiping updates the selected state of the first two children and calls tabClick on the page now
 * shown. The back button finishes the activity, and the add button opens XfRescuePowerAddActivity.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class XfRescueManagerListActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.back_tv, needClick = true)
    private TextView back_tv;
    /**
     * Read from the intent in init but not passed to either page.
     */
    private String areaCode;
    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;
    @ViewInject(id = R.id.add_iv, needClick = true)
    private ImageView add_iv;

    ArrayList<XfTypeBean.ObjectBean> types = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    @Override
    public void init() {
        areaCode = getIntent().getStringExtra("areaCode");
        TitleBarUtil.setStatusBar(getWindow());

    }

    @Override
    public void initData() {

        fragments.add(XfRescueFragment1.newInstance());
        fragments.add(XfRescueFragment2.newInstance());
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
    }

    @Override
    public void initView() {

        // Marks the first child selected because the pager starts on page 0.
        ll_bar.getChildAt(0).setSelected(true);
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            final int finalI = i;
            ll_bar.getChildAt(i).setOnClickListener((v) -> {
                selectTab(finalI, v);
            });
        }
        // A limit above the two pages keeps both pages alive, so switching never recreates them.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the first two children are updated, one for each fragment in the list.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                int index = position;
                fragments.get(index).tabClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.add_iv:
                Intent intent = new Intent(this, XfRescuePowerAddActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void selectTab(int pos, View view) {
        // Jumps without animation; onPageSelected then updates the tab selection and calls
        // tabClick.
        view_pager.setCurrentItem(pos, false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_xf_rescue_tab;

    }

    /**
     * Returns the same fragment instances built in initData, and getCount follows the list size.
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
