/*
 * Shows two record lists in a swipeable pager under a two-tab bar, with danger records on tab 0
 * and check records on tab 1. init sets the title and computes the tab width. initData fills the
 * fragment list and attaches the pager adapter. initView wires the tab clicks and adds a page
 * listener that slides the underline indicator, switches the tab selection and calls tabClick on
 * the page just shown. The adapter and the page listener share the fragment list, so its order
 * must match the order of the tab views in ll_bar.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 安全检查-检查记录
 */
public class CheckRecordActivity extends BaseActivity {

	@ViewInject(id = R.id.ll_bar)       private LinearLayout ll_bar;
    @ViewInject(id = R.id.view_indicator)    private View view_indicator;
    @ViewInject(id = R.id.view_pager)        private ViewPager view_pager;

    /**
     * Width of one tab, of the indicator, and of the distance the indicator moves per page.
     */
    private int itemWid;
    /**
     * Pages in tab order; index i is both the pager position and child i of ll_bar.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

	@Override
	public void setThemeAndLayoutId() {
		super.setThemeAndLayoutId();
		activity_theme = APP_THEME.BLUE_THEME;
		activity_layoutId = R.layout.check_record_activity;
	}

	@Override
	public void init() {
		// Intent extra type "2" only changes the title here; the fragment reads the same extra to
		// shape its requests.
		if ("2".equals(getIntent().getStringExtra("type"))){
			setTitleStr("安全检查");
		}else{
			setTitleStr("检查记录");
		}
		setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout),
				(pos, view) -> {
		});

		TextView tv_ring = findViewById(R.id.tv_ring);
		ImageView iv_atten = findViewById(R.id.iv_atten);
		tv_ring.setVisibility(View.GONE);
		iv_atten.setOnClickListener(v -> {
        });

		// Half the screen width, so on a 1080-pixel screen each of the two tabs is 540 wide.
		itemWid = ScreenUtil.getScreenWid()/2;
	}

	@Override
	public void initData() {

        DangerRecordFragment dangerFrag = new DangerRecordFragment();
        fragments.add(dangerFrag);

        CheckRecordFragment recordFrag = new CheckRecordFragment();
        fragments.add(recordFrag);

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);

    }

	@Override
	public void initView() {
		ll_bar.getChildAt(0).setSelected(true);     // 第一个tab天数据选中
		for(int i = 0; i < ll_bar.getChildCount(); i++){
            final int index = i;
            ll_bar.getChildAt(i).setOnClickListener((view) -> switchPage(index,view));
        }

		view_pager.setOffscreenPageLimit(2);

		// Relies on itemWid from init so the indicator spans exactly one tab.
		view_indicator.getLayoutParams().width = itemWid;
		view_indicator.requestLayout();

		view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
				// Follows the swipe: at position 0 with offset 0.5 and itemWid 540 the margin is
				// 270, halfway to the second tab, and at position 1 it is 540.
				params.leftMargin = (int) (positionOffset * itemWid) + position * itemWid;
				view_indicator.setLayoutParams(params);
			}

			@Override
			public void onPageSelected(int i) {
				super.onPageSelected(i);
                // Only children 0 and 1 are updated, matching the two pages added in initData.
                ll_bar.getChildAt(0).setSelected(i==0);
                ll_bar.getChildAt(1).setSelected(1==i);

                BaseFragment baseFragment = fragments.get(i);
				baseFragment.tabClick();
			}
		});
	}

    private void switchPage(int windex, View v){
        // Jumps without animation; the page listener then updates the tab state and the indicator.
        view_pager.setCurrentItem(windex,false);
    }

    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm){
            super(fm);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
