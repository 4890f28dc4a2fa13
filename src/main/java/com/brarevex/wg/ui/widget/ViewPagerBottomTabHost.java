/*
 * Hosts a bottom tab bar that drives a NoScrollViewPager of fragments, and also holds a scan tab,
 * a map tab, a sector menu for upload screens and an unread-count badge. After inflation, callers
 * must call init. It reads the logged-in user and builds two parallel lists, tab views and
 * fragments, whose indexes match: unitType 2 gets tv_tab1 and tv_tab5 with GridPage and
 * OwnFragment, and everyone else gets tv_tab1, tv_tab2 and tv_tab5 with FirstPage, MessageFragment
 * and OwnFragment. Every page switch goes through changeFragment, which updates currentFragment,
 * currentTab, tab selection and the pager together, then notifies the listener and the fragment.
 * The scan and map tabs launch activities instead of switching pages.
 */
package com.brarevex.wg.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.activity.DynamicStateRiskEnteringActivity;
import com.brarevex.wg.ui.activity.MapGriddingActivity;
import com.brarevex.wg.ui.activity.grid.AccidentUpLoadctivity;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.FirstPage;
import com.brarevex.wg.ui.fragment.GridPage;
import com.brarevex.wg.ui.fragment.MessageFragment;
import com.brarevex.wg.ui.fragment.OwnFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.zxing.activity.CaptureActivity;
import com.rance.library.SectorMenuButton;
import com.rance.library.ButtonData;
import com.rance.library.ButtonEventListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerBottomTabHost extends LinearLayout {
    /**
     * Bundle key that showFirstTab reads for the tab index to restore.
     */
    public static String TAB = "tab";

    private FrameLayout fl_pop;
    private TextView tv_pop;

    private View tv_tab1, tv_tab2, tv_tab3, tv_tab4, tv_tab6;
    private SectorMenuButton bottom_sector_menu;
    private NoScrollViewPager viewPager;
    /**
     * First set by showFirstTab. changeFragment compares against it, so it must be set before any
     * tab switch.
     */
    private Fragment currentFragment;
    private int currentTab = 0;
    private FragmentManager fragmentManager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<View> tabViewList = new ArrayList<>();
    private Bundle bundle;
    private Activity activity;

    private LoginRecord.object mUserInfo;

    public ViewPagerBottomTabHost(Context context) {
        this(context, null);
    }

    public ViewPagerBottomTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerBottomTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * The order matters. The lists must exist before tabClick wires clicks by index and before
     * showFirstTab picks a fragment, and tabClick sets the adapter before showFirstTab moves the
     * pager.
     */
    public void init(Bundle bundle, Activity activity, FragmentManager fragmentManager, NoScrollViewPager viewPager) {
        this.bundle = bundle;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        // A limit of 3 keeps every fragment in the list alive while switching, since the list
        // holds at most three.
        this.viewPager.setOffscreenPageLimit(3);
        // Read once here, so the tabs are not rebuilt for a different user until init runs again.
        mUserInfo = LoginUtil.getUserInfo();
        setTabView();
        setFragmentsData();
        tabClick();
        showFirstTab();
        // 底部弹出扇形按钮
        initMenuButton();
    }

    public void setCurrentTab(int tab) {
        // Values outside the fragment list are ignored without notice.
        if(tab >= 0 && tab < fragmentList.size()) {
            changeFragment(tab);
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    // ==============以上基本方法===========================

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pager_tab_container, this);
        fl_pop = (FrameLayout)this.findViewById(R.id.fl_pop);
        tv_pop = (TextView)this.findViewById(R.id.tv_pop);
        tv_tab1 = this.findViewById(R.id.tv_tab1);
        tv_tab2 = this.findViewById(R.id.tv_tab2);
        tv_tab3 = this.findViewById(R.id.tv_tab3);
        tv_tab4 = this.findViewById(R.id.tv_tab4);
        tv_tab6 = this.findViewById(R.id.tv_tab6);
        bottom_sector_menu = (SectorMenuButton)this.findViewById(R.id.bottom_sector_menu);
    }

    /*
     * 设置tab布局
     */
    private void setTabView() {
        // tv_tab3 and tv_tab6 are never added, so they get no selection state and no page. tv_tab5
        // always goes last so it lines up with OwnFragment.
        tabViewList.clear();
        tabViewList.add(tv_tab1);
        if(mUserInfo != null && mUserInfo.unitType == 2){
            tv_tab2.setVisibility(GONE);
            tv_tab6.setVisibility(VISIBLE);
        }else {
            tabViewList.add(tv_tab2);
            tv_tab2.setVisibility(VISIBLE);
            tv_tab6.setVisibility(GONE);
        }
        tabViewList.add(findViewById(R.id.tv_tab5));
    }

    /*
     * 设置fragments数据
     */
    private void setFragmentsData() {
        // Clearing first lets init run again without duplicating fragments. Each run creates fresh
        // fragment instances.
        fragmentList.clear();
        // unitType 2 starts on GridPage and others on FirstPage, then MessageFragment for tv_tab2.
        // OwnFragment is always last.
        if(mUserInfo != null && mUserInfo.unitType == 2){
            fragmentList.add(new GridPage());
        }else {
            fragmentList.add(new FirstPage());
            fragmentList.add(new MessageFragment());
        }

        fragmentList.add(new OwnFragment());
    }

    /*
     * 显示第一项
     */
    private void showFirstTab() {
        // A restored index within range is selected, and the pager jumps there without animation;
        // an index out of range changes nothing here. Without a bundle, tab 0 is selected and the
        // pager stays on its default first item.
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without it opens the
            // first tab.
            int fragmentCurrent = bundle.getInt(TAB);
            if (fragmentCurrent >= 0 && fragmentCurrent < fragmentList.size()) {
                currentFragment = fragmentList.get(fragmentCurrent);
                setTabSelected(fragmentCurrent);
                currentTab = fragmentCurrent;
                viewPager.setCurrentItem(fragmentCurrent, false);
            }
        } else {
            currentFragment = fragmentList.get(0);
            setTabSelected(0);
            currentTab = 0;
        }
    }

    /*
     * 点击tab
     */
    private void tabClick() {
        // 绑定适配器
        viewPager.setAdapter(new MyPageAdapter(fragmentManager));

        for(int i = 0; i < tabViewList.size(); i++) {
            // index is copied into a final local so that each lambda keeps its own position.
            // Clicking tab view i switches to fragment i.
            final int index = i;
            tabViewList.get(index).setOnClickListener(view -> onTabItemClick(index, view));
        }
        // The scan and map tabs open activities and do not change the selected page.
        tv_tab3.setOnClickListener(this::onScanClick);

        tv_tab6.setOnClickListener(this::onMapClick);

    }

    private void onTabItemClick(int tabIndex, View v) {
        changeFragment(tabIndex);
    }

    private PermissionDescriptionDialog permissionDialog;

    private void onScanClick(View v) {
        // If camera access is already granted, the scanner opens directly with scan_type 0.
        // Otherwise an explanation dialog shows while the system permission request runs.
        if(PermissionUtils.getScanPermission(activity)){
            IntentUtil.startActivityWithString(activity, CaptureActivity.class, "scan_type", "0");
        }else {
            permissionDialog = new PermissionDescriptionDialog(activity,
                    activity.getResources().getString(R.string.scan_permission),activity.getResources().getString(R.string.scan_permission_content));
            permissionDialog.show();
            // The dialog is stored before the request is made, so the result callback can dismiss
            // it.
            requestPermission();
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        new RxPermissions((FragmentActivity) activity).request("android.permission.CAMERA").subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Either result dismisses the explanation dialog. A grant opens the
                        // scanner, and a denial shows a toast pointing to settings.
                        if (aBoolean) {
                            permissionDialog.dismiss();
                            IntentUtil.startActivityWithString(activity, CaptureActivity.class, "scan_type", "0");
                        } else {
                            permissionDialog.dismiss();
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }


    private void onMapClick(View v) {
        IntentUtil.startActivity(activity, MapGriddingActivity.class);
    }

    /*
     * 设置sector event listener
     */
    private void setListener(SectorMenuButton bottom_sector_menu) {
        bottom_sector_menu.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                // Index 1 opens the accident upload screen. Every other index, including 0 and 2,
                // opens the hazard entry screen.
                if(index == 1){
                    //事故上传
                    IntentUtil.startActivity(activity, AccidentUpLoadctivity.class);
                }else {
                    //隐患上传
                    IntentUtil.startActivity(activity, DynamicStateRiskEnteringActivity.class);
                }
            }

            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }
        });
    }

    private void initMenuButton() {
        List<ButtonData> buttonDatas = new ArrayList<>();
        // Three icons, one per button, in the order that the listener's index refers to.
        int[] drawable = {R.mipmap.touming,
                R.mipmap.sgsb,
                R.mipmap.yhsb};

        for(int i=0; i< 3; i++){
            buttonDatas.add(ButtonData.buildIconButton(activity, drawable[i], 0.0F));
        }
        bottom_sector_menu.setButtonDatas(buttonDatas);
        setListener(bottom_sector_menu);
    }

    /*
     * 切换fragment
     */
    private synchronized void changeFragment(int index) {
        // Throws IndexOutOfBoundsException for an index outside fragmentList. setCurrentTab
        // filters such indexes, and tab clicks pass only tabViewList indexes, which has the same
        // length.
        Fragment to = fragmentList.get(index);
        // Reselecting the current tab returns here, so neither the listener nor the fragment's
        // tabClick runs again.
        if (currentFragment.equals(to)) {
            return;
        }

        currentFragment = to;
        // 切换按钮颜色
        setTabSelected(index);
        currentTab = index;

        // 切换页面
        viewPager.setCurrentItem(index, false);

        // The listener and BaseFragment.tabClick run only after the state and the pager already
        // point at the new tab.
        if(onTabChangedListener != null) {
            onTabChangedListener.tabChange(index);
        }

        if(currentFragment instanceof BaseFragment) {
            ((BaseFragment) currentFragment).tabClick();
        }
    }

    /*
     * 设置tab颜色
     */
    private void setTabSelected(int position) {
        // Only views in tabViewList are touched, and exactly the one at position becomes selected.
        for(int i = 0; i < tabViewList.size(); i++) {
            View tv = tabViewList.get(i);
            tv.setSelected(position == i);
        }
    }

    class MyPageAdapter extends FragmentPagerAdapter {

        MyPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances held in fragmentList rather than creating new ones, so the
            // pager shows the same objects that changeFragment compares.
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList != null ? fragmentList.size() : 0;
        }
    }

    // -----------------监听器--------------------------
    public interface OnTabChangedListener {
        void tabChange(int index);
    }

    private OnTabChangedListener onTabChangedListener;

    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        this.onTabChangedListener = onTabChangedListener;
    }

    /**
     * Counts below 99 show as digits, so 5 shows "5", and 99 or more shows the str_99 string. A
     * count of 0 hides the badge, though its text is still set.
     */
    public void showPop(int pop){
        if(pop < 99){
            tv_pop.setText(String.valueOf(pop));
        }else {
            tv_pop.setText(R.string.str_99);
        }
        fl_pop.setVisibility(pop == 0 ? GONE : VISIBLE);
    }
}
