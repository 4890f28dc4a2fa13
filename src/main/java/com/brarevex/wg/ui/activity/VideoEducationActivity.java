/*
 * Hosts four fragments in a ViewPager, with the children of ll_bar acting as tab buttons kept in
 * step with the selected page. The starting page comes from the "selectPosition" extra and is
 * applied shortly after the adapter is set. A main-thread EventBus handler takes VideoLog events,
 * such as those VideoEducationPlayActivity posts. It uploads a carried log through addVideoLog,
 * then calls tabClick on the current fragment. A title-bar button opens
 * TotalVideoLearnListActivity.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AddVideoLogRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.fragment.AccidentIndustryFragment;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.VideoExpertFragment;
import com.brarevex.wg.ui.fragment.VideoLogFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频宣教
 * VideoEducationActivity
 */

public class VideoEducationActivity extends BaseActivity {

    public static final String TAG = "VideoEducationActivity";

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;

    @ViewInject(id = R.id.tv3)
    private TextView tv3;

    private List<BaseFragment> fragments = new ArrayList<>();

    private int selectPosition = 0;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_education_activity;
    }

    @Override
    public void init() {
        setTitleStr("视频宣教");
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // For units of type 2 the third tab's label is replaced with 应急知识; other users keep the
        // layout's text.
        if (userInfo != null && userInfo.unitType == 2) {
            tv3.setText("应急知识");
        }
        EventBus.getDefault().register(this);
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("记录查询"), this::openRecordQuery);

        // Defaults to the first page when the extra is absent.
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
    }

    @Override
    public void initData() {
        // The order here fixes the page indices that ll_bar's children switch to and that
        // onPageSelected highlights, so it must match the four tab views in order.
        fragments.add(VideoExpertFragment.getInstance(1));
        fragments.add(AccidentIndustryFragment.getInstance(2));
        fragments.add(AccidentIndustryFragment.getInstance(3));
        fragments.add(VideoLogFragment.getInstance(4));
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(myAdapter);

        // Posted with a delay so the initial page is set after the pager has been attached and
        // laid out.
        view_pager.postDelayed(this::syncTabSelection, 150);
    }

    private void openRecordQuery(int i, View v) {
        IntentUtil.startActivity(this, TotalVideoLearnListActivity.class);
    }

    @Override
    public void initView() {
        // Each child of ll_bar jumps to the page with its own index; j copies i because the lambda
        // needs an effectively final value.
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            int j = i;
            ll_bar.getChildAt(i).setOnClickListener(v -> switchPage(j, v));
        }
        // With four pages, a limit of 3 keeps every page's view created whichever page is current.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Exactly four tabs are updated, matching the four fragments; tabClick then
                // notifies the fragment that became visible.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                ll_bar.getChildAt(3).setSelected(3 == position);
                fragments.get(position).tabClick();
            }
        });
    }

    /**
     * When selectPosition is 0 the pager is already on that page and fires no onPageSelected, so
     * tab 0 is marked by hand here. For any other position, setCurrentItem triggers
     * onPageSelected, which marks the tabs.
     */
    private void syncTabSelection() {
        ll_bar.getChildAt(0).setSelected(selectPosition == 0);
        view_pager.setCurrentItem(selectPosition, false);
    }

    private void switchPage(int index, View view) {
        view_pager.setCurrentItem(index, false);
    }

    /**
     * Returns the prebuilt fragments by index rather than creating new ones.
     */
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
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // dispose also disposes any subscription added after this point, not just the pending
        // ones.
        disposables.dispose();
    }

    /**
     * Runs on the main thread whatever thread posted the event, because it reads the pager and
     * calls into the fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAdd(MainBus.VideoLog event) {
        // A non-null logBean is uploaded first, and the current page refreshes only when the
        // upload returns code 1; a failed upload is told to the user. A null logBean refreshes the
        // page immediately.
        if (event.logBean != null) {
            HttpUtil.getInstance().addVideoLog(event.logBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<AddVideoLogRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(AddVideoLogRecord record) {
                    if (record != null && record.code == 1) {
                        DebugUtil.logTest("video_learn", "ok");
                        // Refreshes whichever page is current when the upload succeeds, not
                        // necessarily the page the video was started from.
                        int currentItem = view_pager.getCurrentItem();
                        BaseFragment baseFragment = fragments.get(currentItem);
                        baseFragment.tabClick();
                    } else {
                        DebugUtil.logTest("video_learn", "onError");
                        DebugUtil.toast("学习记录上传失败，此次学习未纳入记录！");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    DebugUtil.logTest("video_learn", "onError");
                    DebugUtil.toast("学习记录上传失败，此次学习未纳入记录！");
                }
            });
        } else {
            int currentItem = view_pager.getCurrentItem();
            BaseFragment baseFragment = fragments.get(currentItem);
            baseFragment.tabClick();
        }
    }
}
