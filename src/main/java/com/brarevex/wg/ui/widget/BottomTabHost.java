/*
 * Bottom navigation bar that switches among three fragments in a host container and offers two
 * action buttons: one opens a scan screen once camera permission is granted, the other opens
 * another activity. After construction, init must be called; it stores the bundle, activity,
 * fragment manager and container id, builds the fragment list, attaches click listeners and shows
 * the starting tab. A non-null bundle is treated as restored state, so fragments are looked up by
 * class-name tag and the tab index is read from it. Every tab switch goes through changeFragment,
 * which updates the fragments, selection state, listener and fragment callback together. showPop
 * drives a message badge.
 */
package com.brarevex.wg.ui.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.DynamicStateRiskEnteringActivity;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.FirstPage;
import com.brarevex.wg.ui.fragment.MessageFragment;
import com.brarevex.wg.ui.fragment.OwnFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BottomTabHost extends LinearLayout {

    /**
     * Id of the view that fragments are added into; set by init.
     */
    private int fragmentContainerViewId;
    private int currentTab = 0;
    /**
     * Order matters: indices 0, 1 and 2 are FirstPage, MessageFragment and OwnFragment, matching
     * tabViewList positions.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Holds only tv_tab1, tv_tab2 and tv_tab5; tabs 3 and 4 are action buttons and never select a
     * fragment.
     */
    private List<View> tabViewList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private Activity activity;
    private Fragment currentFragment;
    private OnTabChangedListener onTabChangedListener;
    /**
     * Bundle key that showFirstTab reads to restore the selected tab.
     */
    public static String TAB = "tab";
    private Bundle bundle;
    private FrameLayout fl_pop;
    private TextView tv_pop;
    private View tv_tab3;
    private View tv_tab4;

    public BottomTabHost(Context context) {
        this(context, null);
    }

    public BottomTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void onTabClick(int tabIndex, View view) {
        changeFragment(tabIndex);
    }

    /**
     * With permission the scan screen opens directly with scan_type "0"; otherwise the request
     * path opens the same screen after a grant.
     */
    private void startScan(View view) {
        if (PermissionUtils.getScanPermission(activity)) {
            IntentUtil.startActivityWithString(activity, CaptureActivity.class, "scan_type", "0");
        } else {
            requestPermission();
        }
    }

    /**
     * Requires init to have run, since currentFragment must be non-null, and index must be 0 to 2.
     * Selecting the current fragment returns early, so neither the listener nor tabClick fires.
     */
    private synchronized void changeFragment(int index) {
        Fragment newFragment = fragmentList.get(index);
        if (currentFragment.equals(newFragment)) {
            return;
        }
        // An added fragment is only shown, because adding a fragment that is already added throws.
        if (newFragment.isAdded()) {
            Log.e("sss", "isAdded");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            transaction.show(newFragment);
            transaction.commit();
        } else {
            Log.e("sss", "notAdded");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            // The class name is used as the tag so setFragmentsData can find this fragment again
            // from restored state.
            transaction.add(fragmentContainerViewId, newFragment, newFragment.getClass().getName());
            transaction.commit();
        }
        // Fields are updated after commit, which is asynchronous, so getters reflect the new tab
        // before the transaction executes.
        setTabSelected(index);
        currentFragment = newFragment;
        currentTab = index;
        if (onTabChangedListener != null) {
            onTabChangedListener.tabChange(index);
        }
        ((BaseFragment) newFragment).tabClick();
    }

    private void openRiskEntering(View view) {
        IntentUtil.startActivity(activity, DynamicStateRiskEnteringActivity.class);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout's children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.tab_container,this);
        fl_pop = findViewById(R.id.fl_pop);
        tv_pop = findViewById(R.id.tv_pop);
        tabViewList.add(findViewById(R.id.tv_tab1));
        tabViewList.add(findViewById(R.id.tv_tab2));
        tv_tab3 = findViewById(R.id.tv_tab3);
        tv_tab4 = findViewById(R.id.tv_tab4);
        tabViewList.add(findViewById(R.id.tv_tab5));
    }

    @SuppressLint("CheckResult")
    private void requestPermission(){
        // The cast requires the activity given to init to be a FragmentActivity.
        new RxPermissions((FragmentActivity) activity).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean){
                    IntentUtil.startActivityWithString(activity, CaptureActivity.class, "scan_type", "0");
                }else {
                    DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                }
            }
        });
    }

    /**
     * With a bundle, fragments the manager already holds under their class-name tags are reused
     * and only missing ones are created, so the list points at the fragments actually attached.
     */
    private void setFragmentsData() {
        if (bundle != null) {
            Fragment firstPage = fragmentManager.findFragmentByTag(FirstPage.class.getName());
            if (firstPage == null) {
                firstPage = new FirstPage();
            }
            Fragment message = fragmentManager.findFragmentByTag(MessageFragment.class.getName());
            if (message == null) {
                message = new MessageFragment();
            }
            Fragment user = fragmentManager.findFragmentByTag(OwnFragment.class.getName());
            if (user == null) {
                user = new OwnFragment();
            }
            fragmentList.add((BaseFragment) firstPage);
            fragmentList.add((BaseFragment) message);
            fragmentList.add((BaseFragment) user);
        } else {
            fragmentList.add(new FirstPage());
            fragmentList.add(new MessageFragment());
            fragmentList.add(new OwnFragment());
        }
    }

    private void setTabSelected(final int index) {
        for (int i = 0; i < tabViewList.size(); i++) {
            tabViewList.get(i).setSelected(index == i);
        }
    }

    /**
     * With a bundle, getInt returns 0 when TAB is absent; for example TAB = 2 selects OwnFragment
     * and highlights tv_tab5. This branch commits no transaction and only sets fields and
     * selection. Without a bundle, tab 0 is added, or shown if already added.
     */
    private void showFirstTab() {
        if (bundle != null) {
            int TabPosition = bundle.getInt(TAB);

            if (!(TabPosition < 0 || TabPosition >= fragmentList.size())) {
                currentFragment = fragmentList.get(TabPosition);
                setTabSelected(TabPosition);
                currentTab = TabPosition;
            }
        } else {
            currentFragment = fragmentList.get(0);
            if (!currentFragment.isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(fragmentContainerViewId, currentFragment, currentFragment.getClass().getName());
                transaction.commit();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(currentFragment);
                transaction.commit();
            }
            setTabSelected(0);
            currentTab = 0;
        }
    }

    private void tabClick() {
        for (int i = 0; i < tabViewList.size(); i++) {
            // The lambda needs an effectively final copy of the loop index; view position i maps
            // to fragment i.
            int finalI = i;
            tabViewList.get(i).setOnClickListener((view)->onTabClick(finalI,view));
        }
        tv_tab3.setOnClickListener((view)->startScan(view));
        tv_tab4.setOnClickListener((view)->openRiskEntering(view));
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Call once, before setCurrentTab, because the fragment list must exist before showFirstTab
     * reads it.
     */
    public void init(Bundle bundle, Activity activity, FragmentManager fragmentManager, int layoutId){
        this.bundle = bundle;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.fragmentContainerViewId = layoutId;
        setFragmentsData();
        tabClick();
        showFirstTab();
    }

    /**
     * An out-of-range index is ignored without changing anything.
     */
    public void setCurrentTab(int index){
        if (index < 0 || index >= fragmentList.size()) {
            return;
        }
        changeFragment(index);
    }

    public void setOnTabChangedListener(OnTabChangedListener onTabChangedListener) {
        this.onTabChangedListener = onTabChangedListener;
    }

    /**
     * For example, 5 shows "5", 99 or more shows the str_99 text, and 0 hides the badge.
     */
    public void showPop(int messageCount){
        if (messageCount < 99) {
            tv_pop.setText(String.valueOf(messageCount));
        } else {
            tv_pop.setText(R.string.str_99);
        }
        fl_pop.setVisibility(messageCount == 0 ? GONE : VISIBLE);
    }

    public interface OnTabChangedListener {

        void tabChange(int index);
    }
}
