/*
 * Two-tab board screen in which each tab is a BoardKindFragment, created with kind 0 or 1, inside
 * a ViewPager. An indicator bar half the screen wide follows the pager's scroll offset underneath
 * the tabs. On start, the logged-in user's counts are requested and shown in two badges; a missing
 * user means no request is sent. Selecting a page updates the tab state and asks that fragment to
 * load its data.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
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
import com.brarevex.wg.modle.bean.other.HomeBoardRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.fragment.BoardKindFragment;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.ScreenUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BoardActivity extends BaseActivity{

    public static final String TAG = "BoardActivity";
    @ViewInject(id = R.id.ll_mission_top_layout)
    private LinearLayout ll_mission_top_layout;
    @ViewInject(id = R.id.view_indicator)
    private View view_indicator;
    /**
     * The field names are one higher than the view ids: tv_pop2 is bound to R.id.tv_pop1, and the
     * frames below follow the same pattern.
     */
    @ViewInject(id = R.id.tv_pop1)
    private TextView tv_pop2;
    @ViewInject(id = R.id.tv_pop2)
    private TextView tv_pop3;
    @ViewInject(id = R.id.fl_pop1)
    private FrameLayout fl_pop2;
    @ViewInject(id = R.id.fl_pop2)
    private FrameLayout fl_pop3;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    /**
     * Width of one tab, set to half the screen because there are two tabs; it is used both to size
     * the indicator and to place it.
     */
    private int itemWid;
    private List<BoardKindFragment> fragmentList = new ArrayList<>();
    private void selectPage(int position, View view) {
        view_pager.setCurrentItem(position,false);
    }

    @Override
    public void init() {
        setTitleStr("辖属任务看板");
        fragmentList.add(BoardKindFragment.getBoardsFragment(0));
        fragmentList.add(BoardKindFragment.getBoardsFragment(1));
        itemWid = ScreenUtil.getScreenWid() / 2;
    }

    @Override
    public void initData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Without a logged-in user no request is sent, and the badges keep whatever visibility the
        // layout gives them.
        if (userInfo == null) {
            return;
        }
        getBoardCount(userInfo);
    }


    @Override
    public void initView() {
        view_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        view_pager.setOffscreenPageLimit(2);

        // The indicator takes the width of one tab so that it covers exactly one tab header.
        view_indicator.getLayoutParams().width = itemWid;
        view_indicator.requestLayout();

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_indicator.getLayoutParams();
                // The left margin is the page index plus the scroll fraction, times the tab width;
                // with itemWid 540, page 0 at fraction 0.5 gives 270, and page 1 at fraction 0
                // gives 540.
                layoutParams.leftMargin = (int) (v * itemWid) + (i * itemWid);
                view_indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                selTab(position);
                // Each selection triggers a fresh load for that fragment.
                fragmentList.get(position).getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first tab is selected by hand because the listener is not called for the initial
        // page.
        selTab(0);
        for (int i = 0; i < ll_mission_top_layout.getChildCount(); i++) {
            final int index = i;
            ll_mission_top_layout.getChildAt(i).setOnClickListener((view) -> selectPage(index, view));
        }
    }


    @SuppressLint("SetTextI18n")
    private void getBoardCount(LoginRecord.object user) {
        // The user id is sent as a string.
        HttpUtil.getInstance().getHomeBoard(user.id+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HomeBoardRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onSuccess(HomeBoardRecord r) {
                        // If the code is not 1 or the list is empty, the badges are left
                        // unchanged.
                        if (r != null && r.code == 1) {
                            List<HomeBoardRecord.ObjectBean> objectBeans = r.object;
                            if (objectBeans != null && objectBeans.size() > 0) {
                                HomeBoardRecord.ObjectBean objectBean = r.object.get(0);
                                if (objectBean != null) {
                                    // A zero count hides the badge with INVISIBLE, which keeps its
                                    // space; a null bean or a request error uses GONE in
                                    // hideBoardNum instead.
                                    fl_pop2.setVisibility(objectBean.unInspect > 0 ? View.VISIBLE : View.INVISIBLE);
                                    tv_pop2.setText("" + objectBean.unInspect);

                                    fl_pop3.setVisibility(objectBean.unRectification > 0 ? View.VISIBLE : View.INVISIBLE);
                                    tv_pop3.setText("" + objectBean.unRectification);

                                } else {
                                    hideBoardNum();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideBoardNum();
                    }
                });
    }


    private void hideBoardNum() {
        fl_pop2.setVisibility(View.GONE);
        fl_pop3.setVisibility(View.GONE);
    }

    /**
     * Assumes the tab bar has at least two children; exactly one of them is marked as selected.
     */
    private void selTab(int i) {
        ll_mission_top_layout.getChildAt(0).setSelected(i == 0);
        ll_mission_top_layout.getChildAt(1).setSelected(1 == i);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.total_risk_patrol_activity;
    }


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
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BoardKindFragment fragment = (BoardKindFragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }
    }
}
