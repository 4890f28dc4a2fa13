/*
 * Shows one enterprise's details as three swipeable fragment pages under a tab bar, all keyed by
 * the enterNo extra. init reads enterNo and sizes the indicator to a third of the screen. initData
 * builds the three fragments and the adapter, and initView wires tab clicks and page-change
 * callbacks. init must run before both, since they read its fields. Tab clicks only move the
 * pager; the pager's callbacks then slide the indicator, update tab selection and notify the shown
 * fragment.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.view.View;
import android.view.ViewGroup;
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
import com.brarevex.wg.ui.activity.YearOnYearActivity;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabFirstEnterpriseDetailActivity extends BaseActivity implements View.OnClickListener{

	public final static String TAG = "TabFirstEnterpriseDetailActivity";
	
	@ViewInject(id=R.id.ll_bar)
	private LinearLayout ll_bar;
	@ViewInject(id=R.id.view_indicator)
	private View view_indicator;
	@ViewInject(id=R.id.view_pager)
	private ViewPager view_pager;
	
	//基本信息，隐患信息，督办信息
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	/**
	 * Width of one tab slot, a third of the screen width, used for both the indicator's width and
	 * its offset. For example, a 1080 px screen gives 360.
	 */
	private int itemWid;
	private String enterNo;
	
	private void startYearOnYearActivity(View view) {
		IntentUtil.startActivityWithString(this, YearOnYearActivity.class, "enterNo", enterNo);
	}

	/**
	 * Jumps without animation, and the view argument is not used. The indicator and tab selection
	 * are updated by the page-change listener, not here.
	 */
	private void selectPage(int index, View view){
		view_pager.setCurrentItem(index, false);
	}

	@Override
	public void init() {
		setTitleStr("单位列表详情");
		enterNo = getIntent().getStringExtra("enterNo");
		setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (i, v) -> {

		});
		TextView tv_ring = findViewById(R.id.tv_ring);
		ImageView iv_atten = findViewById(R.id.iv_atten);
		tv_ring.setOnClickListener(v -> startYearOnYearActivity(v));
		iv_atten.setOnClickListener(v -> {

		});
		itemWid = ScreenUtil.getScreenWid()/3;
	}

	@Override
	public void initData() {
		fragments.add(CompanyInfoFragment.getFragment(0,enterNo));
		fragments.add(CompanyDangerFragment.getFragment(1,enterNo));
		fragments.add(CompanyUrgeFragment.getFragment(2,enterNo));

		MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
		view_pager.setAdapter(adapter);
	}

	@Override
	public void initView() {
		ll_bar.getChildAt(0).setSelected(true);
		for (int i = 0; i < ll_bar.getChildCount(); i++) {
			final int index = i;
			ll_bar.getChildAt(i).setOnClickListener((v)->{
				selectPage(index, v);
			});
		}
		// A limit of 3 covers every other page of the three, so no fragment is destroyed while
		// swiping.
		view_pager.setOffscreenPageLimit(3);
		view_indicator.getLayoutParams().width = itemWid;
		view_indicator.requestLayout();
		view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				super.onPageScrolled(arg0, arg1, arg2);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
				// The offset is the settled page plus the fraction scrolled toward the next, both
				// measured in slot widths. Page 1 scrolled halfway with itemWid 360 gives 360 +
				// 180 = 540.
				params.leftMargin = (int)(arg1*itemWid) + arg0*itemWid;
				view_indicator.setLayoutParams(params);
			}

			@Override
			public void onPageSelected(int arg0) {
				super.onPageSelected(arg0);
				// Assumes ll_bar has at least three children, one per page, in the same order as
				// the fragments.
				ll_bar.getChildAt(0).setSelected( 0 == arg0);
				ll_bar.getChildAt(1).setSelected( 1 == arg0);
				ll_bar.getChildAt(2).setSelected( 2 == arg0);
				// Reaches the live fragment only because instantiateItem keeps the list aligned
				// with the instances actually shown.
				fragments.get(arg0).tabClick();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void setThemeAndLayoutId() {
		this.activity_theme = com.brarevex.wg.ui.activity.BaseActivity.APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.tab_first_search_detail_activity;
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
			// After the activity is recreated, the FragmentManager can return a restored fragment
			// instead of calling getItem. Storing the returned instance keeps the list pointing at
			// the attached fragment, so tabClick is called on the fragment on screen.
			BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
			fragments.set(position, fragment);
			return fragment;
		}

	}

}
