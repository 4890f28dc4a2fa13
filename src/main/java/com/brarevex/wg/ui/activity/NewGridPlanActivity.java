/*
 * Shows plan lists in three tabs, each a NewGridPlanTabFragment, whose labels and counts come from
 * a server request for the user's enterprise. init builds the fragments, sets itemWid and adds a
 * title-bar search icon that opens NewGridPlanSearchActivity. initView wires the pager, the
 * sliding indicator and tab clicks, then starts the request. The response writes each entry's
 * ptype into a tab label, and on each page change that label is read back as mPType and handed to
 * the selected fragment's getListsData.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NewGridPlanCountAndName;
import com.brarevex.wg.ui.fragment.NewGridPlanTabFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewGridPlanActivity extends BaseActivity {
	@ViewInject(id = R.id.ll_mission_top_layout)
	private LinearLayout ll_mission_top_layout;
	@ViewInject(id = R.id.view_indicator)
	private View view_indicator;
	@ViewInject(id = R.id.view_pager)
	private ViewPager view_pager;
	@ViewInject(id = R.id.tv_1)
	private TextView tv_1;
	@ViewInject(id = R.id.tv_2)
	private TextView tv_2;
	@ViewInject(id = R.id.tv_3)
	private TextView tv_3;

	@ViewInject(id = R.id.fl_pop1)
	private FrameLayout fl_pop1;
	@ViewInject(id = R.id.fl_pop2)
	private FrameLayout fl_pop2;
	@ViewInject(id = R.id.fl_pop3)
	private FrameLayout fl_pop3;

	@ViewInject(id = R.id.tv_pop1)
	private TextView tv_pop1;
	@ViewInject(id = R.id.tv_pop2)
	private TextView tv_pop2;
	@ViewInject(id = R.id.tv_pop3)
	private TextView tv_pop3;

	/**
	 * The type string last handed to a fragment: the first entry's ptype after the count request,
	 * then the selected tab's trimmed label on each page change.
	 */
	private String mPType;

	private List<NewGridPlanTabFragment> fragmentList = new ArrayList<>();

	private int itemWid;
	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.activity_new_grid_plan;
	}

	/**
	 * Only page is read; the pager jumps without animation and then fires onPageSelected for a new
	 * page.
	 */
	private void selectPage(int page, View view){
		view_pager.setCurrentItem(page, false);
	}

	/**
	 * Matches the shape of the right-button callback given to setRightClickViews; neither argument
	 * is read.
	 */
	private void openSearch(int page, View view) {
		IntentUtil.startActivity(this, NewGridPlanSearchActivity.class);
	}
	private void hidePop(){
		DebugUtil.toastTest("网络异常~");
		fl_pop1.setVisibility(View.INVISIBLE);
		fl_pop2.setVisibility(View.INVISIBLE);
		fl_pop3.setVisibility(View.INVISIBLE);
	}

	@Override
	public void init() {
		setTitleStr("应急预案");
		// Adds a single image button using the search icon; its callback receives a page and a
		// view, which are passed on to openSearch.
		setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.ic_search1), (page, view)->openSearch(page,view));
		fragmentList.add(NewGridPlanTabFragment.getBoardsFragment(0));
		fragmentList.add(NewGridPlanTabFragment.getBoardsFragment(1));
		fragmentList.add(NewGridPlanTabFragment.getBoardsFragment(2));
		// One third of the screen width, e.g. 1080 gives 360; it sets both the indicator's width
		// and its offset step.
		itemWid = ScreenUtil.getScreenWid() / 3;
	}

	@Override
	public void initView() {
		view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
		// With three pages, a limit of 3 keeps all of them alive.
		view_pager.setOffscreenPageLimit(3);
		view_indicator.getLayoutParams().width = itemWid;
		view_indicator.requestLayout();
		view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int pos, float posOffset, int posOffsetPix) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
				// leftMargin = pos * itemWid + posOffset * itemWid, e.g. pos 0, posOffset 0.25 and
				// itemWid 360 give 90; the cast requires view_indicator's parent to be a
				// FrameLayout.
				params.leftMargin = (int)(posOffset * itemWid) + pos * itemWid;
				view_indicator.setLayoutParams(params);
			}

			@Override
			public void onPageSelected(int pos) {
				selTab(pos);
				// The tab label, which getListsData filled from the server's ptype, becomes the
				// type passed to the selected fragment.
				switch (pos){
					case 0:
						mPType = tv_1.getText().toString().trim();
						break;
					case 1:
						mPType = tv_2.getText().toString().trim();
						break;
					case 2:
						mPType = tv_3.getText().toString().trim();
						break;
				}
				fragmentList.get(pos).getListsData(mPType);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// onPageSelected does not fire for the initial page, so the first tab is marked selected
		// here.
		selTab(0);
		// Child i of the tab row opens page i.
		for(int i = 0; i < ll_mission_top_layout.getChildCount(); i++){
			final int index = i;
			ll_mission_top_layout.getChildAt(i).setOnClickListener((view)->selectPage(index, view));
		}
		// Runs after the adapter and listeners are set, so the response can relabel the tabs and
		// reach the first fragment.
		getListsData();
	}

	/**
	 * Needs at least three children in the tab row.
	 */
	private void selTab(int pos){
		ll_mission_top_layout.getChildAt(0).setSelected(pos == 0);
		ll_mission_top_layout.getChildAt(1).setSelected(1 == pos);
		ll_mission_top_layout.getChildAt(2).setSelected(2 == pos);
	}

	private void getListsData() {
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		// With no logged-in user the request is skipped and the tabs keep their current labels.
		if(userInfo == null){
			DebugUtil.toastTest("网络异常~");
			return;
		}
		HttpUtil.getInstance().getNewGridPlanTabCountAndName(userInfo.enterpriseId).compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<NewGridPlanCountAndName>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onSuccess(NewGridPlanCountAndName response) {
						// A usable response has code 1 and a non-empty list; an empty list or any
						// other response hides all three badges.
						if(response != null && response.getCode() == 1 && response.getObject() != null) {
							List<NewGridPlanCountAndName.ObjectBean> objectBeans = response.getObject();
							if (objectBeans != null && objectBeans.size() > 0) {
								// Entry 0 fills tab 1 and entry 1 fills tab 2; every later entry
								// writes tab 3, so with more than three entries the last one's
								// label and count end up there.
								for (int i = 0; i < objectBeans.size(); i++) {
									if (i == 0) {
										fl_pop1.setVisibility(objectBeans.get(i).getCountNumber() > 0 ? View.INVISIBLE : View.INVISIBLE);
										tv_1.setText(objectBeans.get(i).getPtype());
										// Count text is written only for a positive count;
										// otherwise the badge keeps its previous text.
										if (objectBeans.get(i).getCountNumber() > 0){
											tv_pop1.setText(objectBeans.get(i).getCountNumber() + "");
										}
										// Only the first entry sets mPType, matching the first tab
										// that is shown on start.
										mPType = objectBeans.get(i).getPtype();
									} else if (i == 1) {
										fl_pop2.setVisibility(objectBeans.get(i).getCountNumber() > 0 ? View.INVISIBLE : View.INVISIBLE);
										tv_2.setText(objectBeans.get(i).getPtype());
										if (objectBeans.get(i).getCountNumber() > 0){
											tv_pop2.setText(objectBeans.get(i).getCountNumber() + "");
										}
									} else {
										fl_pop3.setVisibility(objectBeans.get(i).getCountNumber() > 0 ? View.INVISIBLE : View.INVISIBLE);
										tv_3.setText(objectBeans.get(i).getPtype());
										if (objectBeans.get(i).getCountNumber() > 0){
											tv_pop3.setText(objectBeans.get(i).getCountNumber() + "");
										}
									}
									// This call sits inside the loop, so the first tab's fragment
									// receives mPType once per entry.
									fragmentList.get(0).getListsData(mPType);
								}
							}else {
								hidePop();
							}
						}else {
							hidePop();
						}
					}

					@Override
					public void onError(Throwable e) {
						// On failure only the error message is shown; labels and badges are left
						// as they were.
						DebugUtil.toast(e.getMessage());
					}
				});
	}

	/**
	 * Serves the prebuilt fragments in list order, so pager position n is fragmentList entry n.
	 */
	private class MyAdapter extends FragmentPagerAdapter {
		MyAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}
	}

}
