/*
 * Hosts three fragments in a ViewPager driven by a tab bar, and swaps the header's right-hand
 * action to match the page: a link on page 0, a scan button on page 1 and a help dialog on page 2.
 * Tapping a tab or swiping keeps the pager, the selected state of the tab children and the header
 * icons in step, and each page change calls the fragment's tabClick. Scanning checks camera
 * permission first, and asks for it through RxPermissions while a description dialog is shown.
 * Activity results with two specific request/result pairs are forwarded to the round-check
 * fragment created in initData.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.dialog.MembersRankingDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.fragment.GridPersonFragment;
import com.brarevex.wg.ui.fragment.GridRiskFragment;
import com.brarevex.wg.ui.fragment.OnRoundCheckFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GridRiskControlActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "JobTicketActivity";
    /**
     * Created in onClick just before requestPermission runs; the permission callback dismisses it,
     * so it must be set before that callback fires.
     */
    private PermissionDescriptionDialog permissionDialog;

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;

    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;

    @ViewInject(id = R.id.ll_bar)
    private LinearLayout ll_bar;

    @ViewInject(id = R.id.iv_scan, needClick = true)
    private ImageView iv_scan;

    @ViewInject(id = R.id.tv_ring_year, needClick = true)
    private TextView tv_ring_year;
    @ViewInject(id = R.id.iv_ques, needClick = true)
    private ImageView iv_ques;


    /**
     * List order is pager order and matches the tab bar children by index: GridRiskFragment,
     * OnRoundCheckFragment, GridPersonFragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();


    /**
     * Kept separately so onActivityResult can reach the second page's fragment; it is null until
     * initData runs.
     */
    private OnRoundCheckFragment mOnRoundCheckFragment;

    /**
     * Jumps without animation; the tab highlight is updated afterwards by the page listener's
     * onPageSelected.
     */
    private void selectPage(int position, View view){
        view_pager.setCurrentItem(position, false);
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void requestPermission(){
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // Both branches dismiss the description dialog; only a grant opens the
                        // scanner, with the same scan_type "0" extra used when permission was
                        // already held.
                        if(granted){
                            permissionDialog.dismiss();
                            IntentUtil.startActivityWithString(GridRiskControlActivity.this, CaptureActivity.class, "scan_type", "0");
                        }else {
                            permissionDialog.dismiss();
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });

    }


    /**
     * Unlisted positions fall back to the scan button, as on page 1. Example: position 2 hides the
     * scan button and ring link and shows only iv_ques.
     */
    private void setPositionRight(int position){
        if(position == 0){
            iv_scan.setVisibility(View.GONE);
            iv_ques.setVisibility(View.GONE);
            tv_ring_year.setVisibility(View.VISIBLE);
        }else if(position == 1){
            iv_scan.setVisibility(View.VISIBLE);
            iv_ques.setVisibility(View.GONE);
            tv_ring_year.setVisibility(View.GONE);
        }else if(position == 2){
            iv_scan.setVisibility(View.GONE);
            iv_ques.setVisibility(View.VISIBLE);
            tv_ring_year.setVisibility(View.GONE);
        }else{
            iv_scan.setVisibility(View.VISIBLE);
            iv_ques.setVisibility(View.GONE);
            tv_ring_year.setVisibility(View.GONE);
        }
    }


    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
    }

    @Override
    public void initData() {
        fragments.add(GridRiskFragment.getInstance());
        // The assignment inside add keeps a typed reference to the same instance that the pager
        // shows.
        fragments.add(mOnRoundCheckFragment = OnRoundCheckFragment.getInstance());
        fragments.add(GridPersonFragment.getInstance());
        MyAdapter adp = new MyAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adp);
        final Intent intent = getIntent();
        if(intent != null){
            // A "type" extra of "2" opens on the round-check page: that fragment gets tabClick,
            // the pager moves to index 1 and tab child 1 is marked selected.
            if("2".equals(intent.getStringExtra("type"))){
                fragments.get(1).tabClick();
                view_pager.setCurrentItem(1);
                ll_bar.getChildAt(1).setSelected(true);
            }
        }
    }

    @Override
    public void initView() {
        ll_bar.getChildAt(0).setSelected(true);
        // Each lambda captures its own final copy of i, so tab child n always opens page n.
        for (int i = 0; i < ll_bar.getChildCount(); i++) {
            final int position = i;
            ll_bar.getChildAt(i).setOnClickListener(view -> selectPage(position, view));
        }
        // A limit of 3 keeps the views of every page of this three-page pager alive while the user
        // switches tabs.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // During a drag, position is the page at the left edge, so the header icons follow
                // that page until the swipe settles and onPageSelected runs.
                setPositionRight(position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Exactly one of the first three tab children stays selected; the bar must have at
                // least three children for these calls.
                ll_bar.getChildAt(0).setSelected(position == 0);
                ll_bar.getChildAt(1).setSelected(1 == position);
                ll_bar.getChildAt(2).setSelected(2 == position);
                // Each page change tells the newly shown fragment that it became active.
                fragments.get(position).tabClick();
                setPositionRight(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes, each paired with result 101, are passed on; other results
        // stop at the super call.
        if ((requestCode == 100 && resultCode == 101) || (requestCode == 110 && resultCode == 101)) {
            mOnRoundCheckFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_arrow:
                finish();
                break;
            case R.id.iv_scan:
                // When permission is already held, the scanner opens at once and no dialog is
                // shown.
                boolean scanPermission = PermissionUtils.getScanPermission(this);
                if(scanPermission) {
                    IntentUtil.startActivityWithString(GridRiskControlActivity.this, CaptureActivity.class, "scan_type", "0");
                } else {
                    // The dialog explains the permission while the system prompt is up;
                    // requestPermission relies on this field being set first.
                    permissionDialog = new PermissionDescriptionDialog(this, getResources().getString(R.string.scan_permission),
                            getResources().getString(R.string.scan_permission_content));
                    permissionDialog.show();
                    requestPermission();
                }
                break;
            case R.id.tv_ring_year:
                IntentUtil.startActivity(this, YearOnYearGriddingActivity.class); // 同比环比
                break;
            case R.id.iv_ques:
                MembersRankingDialog dialog = new MembersRankingDialog(this, "确认", null);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_grid_risk_control;
    }

    /**
     * Serves pages straight from the fragments list, so its count is the list size and position n
     * returns the nth fragment added in initData.
     */
    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
