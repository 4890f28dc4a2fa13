/*
 * Shows two pages of HiddenNormalFragment, typed "0" and "1", in a ViewPager under a two-tab bar
 * with a sliding indicator. A tab click jumps the pager to that page. The page-change listener
 * moves the indicator, keeps the tabs' selected state in step with the page and calls tabClick on
 * the page just shown. Tapping tv_ring opens YearOnYearActivity2 with the user's area code and a
 * hidden type taken from whichever tab is selected.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.two;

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
import com.brarevex.wg.ui.activity.grid.safe.activity.first.YearOnYearActivity2;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HiddenAreaActivity extends BaseActivity implements View.OnClickListener {
	// views
	@ViewInject(id = R.id.ll_bar)
	private LinearLayout ll_bar;
	@ViewInject(id = R.id.view_indicator)
	private View view_indicator;
	@ViewInject(id = R.id.view_pager)
	private ViewPager view_pager;
	/**
	 * Index i here is pager page i and tab child i of ll_bar; MyAdapter reads straight from this
	 * list.
	 */
	private List<BaseFragment> fragments = new ArrayList<>();

	/**
	 * Width of one tab and of the indicator: half the screen, since the bar holds two tabs.
	 */
	private int itemWid;
	private String mKindStr;

	@Override
	public void init() {
		TitleBarUtil.setStatusBar(getWindow());
		setTitleStr("隐患排查");
	}
   
	@Override
	public void initData() {
		// The type string is the only difference between the pages; each fragment sends it with
		// its request and passes it on to its detail screens.
		fragments.add(HiddenNormalFragment.getFragment("0"));
		fragments.add(HiddenNormalFragment.getFragment("1"));
		// The list is filled before the adapter is attached, because getCount and getItem read it
		// directly.
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
		view_pager.setAdapter(adapter);
	}

	@Override
	public void initView() {
		List<Integer> res = Collections.singletonList(R.layout.risk_right_layout);
		setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, res, (v, txv) -> { });

		TextView tv_ring = (TextView) findViewById(R.id.tv_ring);
		ImageView iv_atten = (ImageView) findViewById(R.id.iv_atten);
		iv_atten.setOnClickListener(v -> {
			
		});
		tv_ring.setOnClickListener(this::openHiddenList);

		// For example, a 1080 px wide screen gives 540 px per tab and a 540 px indicator.
		itemWid = ScreenUtil.getScreenWid() / 2;
		// The first tab starts selected to match page 0; openHiddenList reads this state to pick
		// the hidden type.
		ll_bar.getChildAt(0).setSelected(true);
		for (int i=0; i<ll_bar.getChildCount(); i++) {
			// The loop variable is copied into an effectively final local so that each lambda
			// keeps its own tab index.
			int index = i;
			ll_bar.getChildAt(i).setOnClickListener((v) -> selectTab(index, v));
		}
		view_indicator.getLayoutParams().width = itemWid;
		view_indicator.requestLayout();

		// With only two pages, a limit of 2 keeps both fragments alive, so swiping does not
		// destroy and reload either one.
		view_pager.setOffscreenPageLimit(2);
		view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
				// Indicator offset = (page + fraction scrolled) * itemWid; at page 0 and half way
				// with itemWid 540, leftMargin is 270, and once settled on page 1 it is 540.
				layoutParams.leftMargin = (int) (itemWid * positionOffset) + position * itemWid;
				view_indicator.setLayoutParams(layoutParams);
            }

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Selected state is set here rather than in the tab click, so it also follows
				// swipes.
				ll_bar.getChildAt(0).setSelected(position == 0);
				ll_bar.getChildAt(1).setSelected(1 == position);
				fragments.get(position).tabClick();
			}
		});

	}
	
	private void openHiddenList(View v) {
		// "1" when the first tab is selected, otherwise "2"; the max and min filters are sent
		// empty.
		String kind3 = ll_bar.getChildAt(0).isSelected() ? "1" : "2";
		String areaCode = LoginUtil.getUserInfo().areaCode;
		IntentUtil.startActivityWithFiveString(this, YearOnYearActivity2.class, "areaCode", areaCode, "max", "", "min", "", "hidden", "true", "hiddenType", kind3);
	}

	private void selectTab(int index, View view) {
		// Jumps without animation; the page-change listener still runs and updates the tabs and
		// the indicator.
		view_pager.setCurrentItem(index, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.BLUE_THEME;
		activity_layoutId = R.layout.hidden_area_activity;
	}

	class MyAdapter extends FragmentPagerAdapter {

		MyAdapter(FragmentManager fm) { super(fm); }
		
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
