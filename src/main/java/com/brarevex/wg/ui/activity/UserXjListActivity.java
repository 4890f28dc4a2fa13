/*
 * Shows three UserMissionsFragment pages in a ViewPager under a three-tab row, with a sliding
 * indicator under the tabs and a count badge over each tab. init reads the id, enterpriseId and
 * time intent extras, builds the three fragments and computes itemWid. initView needs both of
 * those results, because it builds the adapter from fragmentList and sizes the indicator from
 * itemWid. initData sends one countNumber request and fills the badges from its reply. Tapping a
 * tab and swiping a page both pass through onPageSelected, which highlights the tab and asks that
 * page's fragment to load.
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
import com.brarevex.wg.modle.bean.other.CountNumberRecord;
import com.brarevex.wg.ui.fragment.UserMissionsFragment;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserXjListActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "UserXjListActivity";

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    @ViewInject(id = R.id.ll_mission_top_layout)
    private LinearLayout ll_mission_top_layout;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    @ViewInject(id = R.id.tv_pop1) private TextView tv_pop1;
    @ViewInject(id = R.id.fl_pop1) private FrameLayout fl_pop1;
    @ViewInject(id = R.id.tv_pop2) private TextView tv_pop2;
    @ViewInject(id = R.id.fl_pop2) private FrameLayout fl_pop2;
    @ViewInject(id = R.id.tv_pop3) private TextView tv_pop3;
    @ViewInject(id = R.id.fl_pop3) private FrameLayout fl_pop3;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    /**
     * Holds the fragments for pages 0, 1 and 2 in tab order. The adapter, selTab and
     * onPageSelected all index into this list by the same page number.
     */
    private List<UserMissionsFragment> fragmentList = new ArrayList<>();
    /**
     * Width in pixels of one tab slot. It is used both as the indicator's width and as the step of
     * the indicator's left margin.
     */
    private int itemWid;

    private String id;
    private String enterpriseId;
    private String time;

    /**
     * The jump has no animation, and it still fires onPageSelected, so the tab highlight and the
     * data load follow from that listener.
     */
    private void switchPage(int position, View view) {
        view_pager.setCurrentItem(position,false);
    }

    private void getPop(){
        HttpUtil.getInstance().countNumber(id,enterpriseId,time)
                .compose(RxUtils::toSimpleSingle)

                .subscribe(new SingleObserver<CountNumberRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CountNumberRecord countNumberRecord) {
                        // A null reply, or a code other than 1, leaves the badges untouched. A
                        // null object is read as three zero counts, which hides all three badges.
                        if(countNumberRecord!=null){
                            if(countNumberRecord.code==1){
                                CountNumberRecord.ObjectBean object=countNumberRecord.object;
                                int dqrw=object==null?0:object.dqrw;
                                int dqwc=object==null?0:object.dqwc;
                                int yrwxq=object==null?0:object.yrwxq;

                                tv_pop1.setText(String.valueOf(dqrw));
                                tv_pop2.setText(String.valueOf(dqwc));
                                tv_pop3.setText(String.valueOf(yrwxq));

                                // A badge is shown only for a positive count. Zero or a negative
                                // value sets it to GONE, so it takes no space.
                                if(dqrw>0){
                                    fl_pop1.setVisibility(View.VISIBLE);
                                }else {
                                    fl_pop1.setVisibility(View.GONE);
                                }
                                if(dqwc>0){
                                    fl_pop2.setVisibility(View.VISIBLE);
                                }else {
                                    fl_pop2.setVisibility(View.GONE);
                                }
                                if(yrwxq>0){
                                    fl_pop3.setVisibility(View.VISIBLE);
                                }else {
                                    fl_pop3.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Needs at least three children in ll_mission_top_layout; with fewer, getChildAt returns null.
     * Exactly one tab ends up selected, and an index outside 0–2 clears all three.
     */
    private void selTab(int index) {
        ll_mission_top_layout.getChildAt(0).setSelected(index == 0);
        ll_mission_top_layout.getChildAt(1).setSelected(1 == index);
        ll_mission_top_layout.getChildAt(2).setSelected(2 == index);
    }

    @Override
    public void init() {
        id=getIntent().getStringExtra("id");
        enterpriseId=getIntent().getStringExtra("enterpriseId");
        time=getIntent().getStringExtra("time");
        // Each fragment gets its own page index plus the same id, enterpriseId and time filters.
        fragmentList.add(UserMissionsFragment.getBoardsFragment(0,id,enterpriseId ,time));
        fragmentList.add(UserMissionsFragment.getBoardsFragment(1,id,enterpriseId,time));
        fragmentList.add(UserMissionsFragment.getBoardsFragment(2,id,enterpriseId,time));
        TitleBarUtil.setStatusBar(getWindow());
        // Example: a 1080 px wide screen with dip2px(80) returning 240 gives (1080 − 240) / 3 =
        // 280 px per tab.
        itemWid = (ScreenUtil.getScreenWid() - UIUtil.dip2px(80)) / 3;
    }

    @Override
    public void initData() {
        getPop();
    }

    @Override
    public void initView() {
        view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs does
        // not destroy a page's views.
        view_pager.setOffscreenPageLimit(3);
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // Slot offset plus the drag fraction, scaled by itemWid. With itemWid 280, page 0
                // half-dragged (v = 0.5) gives a margin of 140, and resting on page 1 gives 280.
                layoutParams.leftMargin = (int) (v * itemWid) + i * itemWid;
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int i) {
                // Fires only when the page changes, so this listener does not load page 0 at
                // start. Each later visit to a page calls getData again.
                selTab(i);
                UserMissionsFragment fragment = fragmentList.get(i);
                fragment.getData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tab 0 is highlighted by hand because no page change happens when the adapter is first
        // set.
        selTab(0);
        for (int i = 0; i < ll_mission_top_layout.getChildCount(); i++) {
            // finalI is an effectively final copy of the loop index, so each tab's lambda keeps
            // its own position.
            int finalI = i;
            ll_mission_top_layout.getChildAt(i).setOnClickListener(v -> switchPage(finalI, v));
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.user_xj_list_activity;
    }

    /**
     * Returns the fragments already built in init instead of creating new ones. Its page count is
     * therefore the size of fragmentList.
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
