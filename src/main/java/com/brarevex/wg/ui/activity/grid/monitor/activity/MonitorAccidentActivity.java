/*
 * Hosts two swipeable pages under a two-button tab bar: an AccidentFragment and a MonitorFragment,
 * both built with the type from the launching intent. Tapping a bar child jumps to its page
 * without animation. Each page change marks the matching bar child as selected and calls that
 * page's tabClick. Activity results are forwarded to both fragments, so whichever one started a
 * screen can react to its result.
 */
package com.brarevex.wg.ui.activity.grid.monitor.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MonitorAccidentActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.back_tv, needClick = true)
	private TextView back_tv;
	@ViewInject(id = R.id.view_pager)
	private ViewPager view_pager;
	@ViewInject(id = R.id.ll_bar)
	private LinearLayout ll_bar;
	/**
	 * Order matters: index 0 is the accident page and index 1 the monitor page, matching the bar
	 * children.
	 */
	private List<BaseFragment> fragments = new ArrayList<>();
	private int type = 0;

	private void selectTab(int position, View view) {
		// The highlight is not set here but in onPageSelected, which the pager calls when this
		// changes the page.
		view_pager.setCurrentItem(position, false);
	}

	@Override
	public void init() {
		type = getIntent().getIntExtra("type", 0);
		TitleBarUtil.setStatusBar(getWindow());
	}

	@Override
	public void initData() {
		fragments.add(AccidentFragment.newInstance(type));
		fragments.add(MonitorFragment.newInstance(type));
		MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
		view_pager.setAdapter(myAdapter);
	}

	@Override
	public void initView() {
		// The first tab starts highlighted because the pager opens on page 0.
		ll_bar.getChildAt(0).setSelected(true);
		for (int i = 0; i < ll_bar.getChildCount(); i++) {
			final int position = i;
			ll_bar.getChildAt(i).setOnClickListener(view -> {
				selectTab(position, view);
			});
		}
		// A limit of 3 covers both pages, so neither fragment's view is destroyed when switching
		// tabs.
		view_pager.setOffscreenPageLimit(3);
		view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Only children 0 and 1 are updated, matching the two fragments.
				ll_bar.getChildAt(0).setSelected(position == 0);
				ll_bar.getChildAt(1).setSelected(1 == position);
				fragments.get(position).tabClick();
			}
		});
	}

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

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Keeps the list pointing at the fragment the pager actually attached.
			BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
			// onPageSelected and onActivityResult reach the live instances through this list.
			fragments.set(position, fragment);
			return fragment;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both fragments get every result and decide by request code; AccidentFragment reacts only
		// to 10000.
		fragments.get(0).onActivityResult(requestCode, resultCode, data);
		fragments.get(1).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_tv:
			finish();
			break;
		}
	}

	@Override
	public void setThemeAndLayoutId() {
		this.activity_theme = APP_THEME.NONE_THEME;
		this.activity_layoutId = R.layout.activity_monitor_accident_tab;
	}

}
