/*
 * Shows outsourcing entry reviews in two tabs, pending and reviewed, each a fragment in a
 * ViewPager linked to a TabLayout. A title-bar button opens the QR code screen. Selecting a tab
 * asks that tab's fragment to reload its data, and a RefreshOMListsEvent on the default EventBus
 * reloads the pending tab. The activity registers with the bus in init and unregisters in
 * onDestroy.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.adapter.SViewPageAdapter;
import com.brarevex.wg.ui.fragment.OutsourcingManagementAlreadyFragment;
import com.brarevex.wg.ui.fragment.OutsourcingManagementNotFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.MainBus;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutsourcingManagementActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mVpLayout;

    private SViewPageAdapter mSViewPageAdapter;

    @Override
    public void init() {
        setTitleStr("外包入场审核");
        // Adds a single image button to the title bar; clicking it opens
        // OutsourcingManagementQRCodeActivity.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.icon_omd_qrcode), (i, v) -> {
            openQRCode(i, v);
        });
        EventBus.getDefault().register(this);
    }

    private void openQRCode(int i, View v) {
        IntentUtil.startActivity(this, OutsourcingManagementQRCodeActivity.class);
    }

    @Override
    public void initView() {
        mTabLayout = (TabLayout)findViewById(R.id.tabLayout);
        mVpLayout = (ViewPager)findViewById(R.id.vpLayout);

        mSViewPageAdapter = new SViewPageAdapter(getSupportFragmentManager());
        ArrayList<String> titles = new ArrayList<>();
        titles.add("待审核");
        titles.add("已审核");
        // Titles and fragments are matched by index, 0 pending and 1 reviewed, and
        // setRefreshFragmentData relies on that order for its casts.
        mSViewPageAdapter.setTitles(titles);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new OutsourcingManagementNotFragment());
        fragments.add(new OutsourcingManagementAlreadyFragment());
        mSViewPageAdapter.setFragments(fragments);

        mVpLayout.setAdapter(mSViewPageAdapter);

        // setupWithViewPager makes the tabs follow the adapter's pages and titles. The listener
        // added after it reloads on each new selection but not on a reselection.
        mTabLayout.setupWithViewPager(mVpLayout);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setRefreshFragmentData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setRefreshFragmentData(int position) {
        // Positions other than 0 and 1 do nothing.
        if(position==0){
            OutsourcingManagementNotFragment fragment = (OutsourcingManagementNotFragment)mSViewPageAdapter.getFragment(position);
            fragment.setRefreshData();
        }else if(position==1){
            OutsourcingManagementAlreadyFragment fragment = (OutsourcingManagementAlreadyFragment)mSViewPageAdapter.getFragment(position);
            fragment.setRefreshData();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_outsourcing_management;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.RefreshOMListsEvent event){
        // Refreshes the pending tab at position 0, whichever tab is on screen.
        OutsourcingManagementNotFragment fragment = (OutsourcingManagementNotFragment)mSViewPageAdapter.getFragment(0);
        fragment.setRefreshData();
    }
}
