/*
 * Shows the user's safety-library channels as swipeable tabs and lets them be edited in a second
 * screen. initView connects the pager adapter to the tab strip, and initData loads the signed-in
 * user's channels into the shared channels list. The adapter reads that list live for its page
 * count, tab titles and page fragments. When the edit screen returns, a saved edit reloads the
 * list, while a picked channel only moves the pager. Because the adapter reads the list directly,
 * it must be notified after every change to channels.
 */
package com.brarevex.wg.ui.safelibrary;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.safelibrary.bean.ChannelBean;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of the safety library: one tab per channel the user has added, each showing that channel's
 * articles (ChannelFragment). The button beside the tabs opens ChannelActivity to edit the
 * channels; a tapped channel there comes back as result 100 with its "position", a saved edit as
 * RESULT_OK.
 */
public class SafeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties the channel editor's result back to onActivityResult, which ignores
     * results with any other code.
     */
    private static final int REQUEST_CHANNEL = 1;

    @ViewInject(id = R.id.tab_layout)
    private TabLayout tab_layout;
    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    /**
     * Taps on this icon are handled in onClick below, which opens the channel editor.
     */
    @ViewInject(id = R.id.iv_channel, needClick = true)
    private ImageView iv_channel;

    /**
     * Backing data of the pager: ChannelPagerAdapter reads it by index for count, titles and
     * fragments, so every change here must be followed by notifyDataSetChanged.
     */
    private final List<ChannelBean.ObjectBean> channels = new ArrayList<>();
    private ChannelPagerAdapter pagerAdapter;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.safe_activity;
    }

    @Override
    public void init() {
        setTitleStr("安全文库");
    }

    @Override
    public void initView() {
        // The adapter is set before setupWithViewPager so the tab layout can build one tab per
        // page title; while the channel list is empty, no tabs appear.
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    public void initData() {
        getMyChannel();
    }

    /**
     * Fetches the channels of the signed-in user by enterprise id and user id and replaces the
     * list; with no logged-in user it does nothing, leaving the current tabs as they are.
     */
    private void getMyChannel() {
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null) {
            return;
        }
        HttpUtil.getInstance().getMyChannelTile(user.enterpriseId, user.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ChannelBean channelBean) {
                        // Only code 1 counts as success; any other code or a null body is reported
                        // like a network failure and leaves the current tabs untouched.
                        if (channelBean != null && channelBean.code == 1) {
                            // Clearing and refilling replaces the list in place, since the adapter
                            // keeps no copy; a null object leaves the list empty and shows the
                            // hint below.
                            channels.clear();
                            if (channelBean.object != null) {
                                channels.addAll(channelBean.object);
                            }
                            // Because getItemPosition returns POSITION_NONE, this recreates every
                            // page, so each tab's fragment matches the channel now at its index.
                            pagerAdapter.notifyDataSetChanged();
                            if (channels.isEmpty()) {
                                DebugUtil.toast("暂无频道，请添加~");
                            }
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_channel) {
            startActivityForResult(new Intent(this, ChannelActivity.class), REQUEST_CHANNEL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHANNEL) {
            return;
        }
        // RESULT_OK means the channel set may have changed, so it is fetched again; result 100
        // carries the tapped channel's index, e.g. position 2 selects the third tab.
        if (resultCode == RESULT_OK) {
            getMyChannel();
        } else if (resultCode == 100 && data != null) {
            int position = data.getIntExtra("position", 0);
            // The index is checked against the current list because it comes from the other screen
            // and a missing extra defaults to 0; out-of-range values are ignored.
            if (position >= 0 && position < channels.size()) {
                view_pager.setCurrentItem(position);
            }
        }
    }

    private class ChannelPagerAdapter extends FragmentStatePagerAdapter {

        ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page is built from the channel id at that index; FragmentStatePagerAdapter
            // calls this only for pages it has to create.
            return ChannelFragment.newInstance(channels.get(position).getId());
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getCname();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // channels may have been edited: rebuild every page
            return PagerAdapter.POSITION_NONE;
        }
    }
}
