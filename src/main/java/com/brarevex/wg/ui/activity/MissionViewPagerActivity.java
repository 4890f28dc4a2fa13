/*
 * Hosts a three-page task list: a ViewPager of MissionsFragment instances for indexes 0 to 2 under
 * a row of tab headers, with a sliding indicator and three count badges. init builds the
 * fragments, computes the tab width and registers on the default EventBus. initView wires the
 * pager, indicator and tab clicks, and it reads fragmentList and itemWid, so it depends on init
 * having run first. initData fetches task counts for the logged-in user and fills the badges. A
 * FreshMission event reloads both the counts and the current page, and onDestroy drops the event
 * subscription.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.util.Log;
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
import com.brarevex.wg.modle.bean.other.TaskCountRecord;
import com.brarevex.wg.ui.fragment.MissionsFragment;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissionViewPagerActivity extends BaseActivity implements View.OnClickListener{

	public static final String TAG = "BoardActivity";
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
     * Built once in init; the adapter and the page listener both index into this list, so pager
     * position n is the fragment created with argument n.
     */
    private List<MissionsFragment> fragmentList = new ArrayList<>();

	/**
	 * Width in pixels of one tab and of the indicator, a third of the screen width; a 1080-pixel
	 * screen gives 360.
	 */
	private int itemWid;
	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.miss_list_activity;
	}

    /**
     * Only page is read; the pager jumps without animation, and for a new page it then fires
     * onPageSelected, which updates the tabs and asks that fragment for data.
     */
    private void selectPage(int page, View view){
        view_pager.setCurrentItem(page, false);
    }

    /**
     * Refreshes the badge counts and the visible page; getCurrentItem works as an index into
     * fragmentList because the adapter serves that list in order.
     */
    private void reloadCurrentPage(){
        initData();
        fragmentList.get(view_pager.getCurrentItem()).getDataNow();
    }

    /**
     * Called when the count request fails or returns an unusable record; INVISIBLE hides the
     * badges while keeping their layout space.
     */
    private void hidePop(){
        DebugUtil.toastTest("网络异常~");
        fl_pop1.setVisibility(View.INVISIBLE);
        fl_pop2.setVisibility(View.INVISIBLE);
        fl_pop3.setVisibility(View.INVISIBLE);
    }

	@Override
	public void init() {
		setTitleStr("任务清单");
		fragmentList.add(MissionsFragment.getBoardsFragment(0));
		fragmentList.add(MissionsFragment.getBoardsFragment(1));
		fragmentList.add(MissionsFragment.getBoardsFragment(2));
		// Integer division by the three tabs drops any remainder, e.g. 1081 / 3 = 360.
		itemWid = ScreenUtil.getScreenWid() / 3;
        // onEventFresh only receives FreshMission events while registered; onDestroy undoes this.
        EventBus.getDefault().register(this);
	}

    /**
     * 获取气泡
     */
    public void getPop() {
        initData();
    }

    @Override
    public void initData() {
	    // Without a logged-in user no request is made and the badges keep what they showed before.
	    LoginRecord.object userInfo = LoginUtil.getUserInfo();
	    if(userInfo == null){
            DebugUtil.toastTest("网络异常~");
            return;
        }
        String key = userInfo.id + "";
        // The count request takes the enterprise id and the user id, both converted to strings.
        HttpUtil.getInstance().getTaskCount(userInfo.enterpriseId + "", key).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<TaskCountRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(TaskCountRecord record) {
                // Only a record with code 1 and a non-null object counts as success; anything else
                // hides all three badges.
                if(record == null || record.code != 1 || record.object == null){
                    hidePop();
                    return;
                }
                TaskCountRecord.ObjectBean bean = record.object;
                // A badge is shown only for a positive count; a zero count hides it, but its text
                // is still written.
                fl_pop1.setVisibility(bean.unInspect > 0 ? View.VISIBLE : View.INVISIBLE);
                tv_pop1.setText(bean.unInspect + "");


                // Visibility and the number shown both use rectifyCount plus noRectifyCount.
                fl_pop2.setVisibility((bean.rectifyCount + bean.noRectifyCount)>0 ? View.VISIBLE : View.INVISIBLE);
                tv_pop2.setText((bean.rectifyCount + bean.noRectifyCount) + "");

                // The third badge sums two counts, e.g. acceptCount 2 and needAcceptCnt 3 give 5,
                // shown as "5".
                int tmpCnt = bean.acceptCount + bean.needAcceptCnt;
                fl_pop3.setVisibility(tmpCnt > 0 ? View.VISIBLE : View.INVISIBLE);
                Log.d("MissionViewPage", "acceptCount:" + bean.acceptCount + "needAcceptCnt:" + bean.needAcceptCnt);
                tv_pop3.setText(tmpCnt + "");
            }

            @Override
            public void onError(Throwable e) {
                // A failed request also hides every badge, so earlier counts do not stay on
                // screen.
                hidePop();
            }
        });
    }

	@Override
	public void initView() {
		view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
		// With three pages, a limit of 3 keeps every page alive, so switching tabs does not
		// recreate their views.
		view_pager.setOffscreenPageLimit(3);
		view_indicator.getLayoutParams().width = itemWid;
		view_indicator.requestLayout();
		view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int pos, float posOffset, int posOffsetPix) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
				// The indicator follows the swipe, e.g. pos 1, posOffset 0.5 and itemWid 360 give
				// 180 + 360 = 540; the cast requires view_indicator's parent to be a FrameLayout.
				params.leftMargin = (int)(posOffset * itemWid) + pos * itemWid;
				view_indicator.setLayoutParams(params);
			}

			@Override
			public void onPageSelected(int pos) {
				selTab(pos);
				// The newly selected fragment is asked to load through getData, while
				// reloadCurrentPage uses getDataNow instead.
				fragmentList.get(pos).getData();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// ViewPager does not call onPageSelected for the initial page, so the first tab is marked
		// selected here.
		selTab(0);
		// Child i of the tab row opens page i, so the row's children must be in page order.
		for(int i = 0; i < ll_mission_top_layout.getChildCount(); i++){
			final int index = i;
			ll_mission_top_layout.getChildAt(i).setOnClickListener((view)->selectPage(index, view));
		}
    }

	/**
	 * Expects at least three children in the tab row; for pos 0 to 2 exactly one is marked
	 * selected.
	 */
	private void selTab(int pos){
		ll_mission_top_layout.getChildAt(0).setSelected(pos == 0);
		ll_mission_top_layout.getChildAt(1).setSelected(1 == pos);
		ll_mission_top_layout.getChildAt(2).setSelected(2 == pos);
	}

    /**
     * Serves the fragments built in init in list order; the page count follows fragmentList's
     * size.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.FreshMission msg){
        // The reload is posted on the pager's queue to run 100 ms later, not inside the event
        // callback itself.
        view_pager.postDelayed(this::reloadCurrentPage, 100);
    }

    @Override
    public void onClick(View v) {

    }
}
