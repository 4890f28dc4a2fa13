/*
 * Shows a five-card menu whose cards open the outsourcing screens, and routes each card tap to its
 * destination. init puts the card views and their labels into two lists in the same order as
 * originalTitles and passes all three to UIUtil.updateMenu. onClick handles exactly the five ids
 * declared with needClick = true. The first card opens CaptureActivity with scan_type "3":
 * directly when PermissionUtils reports scan permission, otherwise after requestPermission asks
 * RxPermissions for the camera and the grant comes back true.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HospitalManagerActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "HospitalManagerActivity";
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;
    @ViewInject(id = R.id.card5, needClick = true)
    private CardView card5;
    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;
    @ViewInject(id = R.id.tv_card4)
    private TextView tv_card4;
    @ViewInject(id = R.id.tv_card5)
    private TextView tv_card5;

    /**
     * Menu titles in card order: index 0 goes with card1 and tv_card1, up to index 4 with card5
     * and tv_card5, so reordering this array without reordering the lists in init would put titles
     * on the wrong cards.
     */
    private String[] originalTitles = new String[]{"入场教育","作业申请","作业列表","入场考核","作业管理"};

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_manager_activity;
    }

    /**
     * Asks for CAMERA and reacts to the single Boolean result. A grant opens the capture screen
     * with the same extra as the direct path in onClick, so both routes reach the same scan mode.
     * A denial only shows a toast telling the user to enable the permission in settings. The
     * Disposable from subscribe is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            IntentUtil.startActivityWithString(HospitalManagerActivity.this, CaptureActivity.class,
                                    "scan_type", "3");
                        }else{
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }

    @Override
    public void init() {
        setTitleStr("外包管理");
        // Both lists are filled in card1..card5 order so that position i lines up with
        // originalTitles[i] inside updateMenu.
        List<CardView> cardViews = new ArrayList<>();
        List<TextView> itemTvs = new ArrayList<>();
        cardViews.add(card1);
        cardViews.add(card2);
        cardViews.add(card3);
        cardViews.add(card4);
        cardViews.add(card5);

        itemTvs.add(tv_card1);
        itemTvs.add(tv_card2);
        itemTvs.add(tv_card3);
        itemTvs.add(tv_card4);
        itemTvs.add(tv_card5);


        UIUtil.updateMenu(cardViews, itemTvs, originalTitles);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card1:
                // Only this card needs the camera; the other cases start their screens with no
                // extras.
                if(PermissionUtils.getScanPermission(HospitalManagerActivity.this)){
                    IntentUtil.startActivityWithString(HospitalManagerActivity.this, CaptureActivity.class,
                            "scan_type", "3");
                }else {
                    requestPermission();
                }
                break;
            case R.id.card2:
                IntentUtil.startActivity(HospitalManagerActivity.this, HospitalManagerApplyActivity.class);
                break;
            case R.id.card3:
                IntentUtil.startActivity(HospitalManagerActivity.this, HospitalManagerListActivity.class);
                break;
            case R.id.card4:
                IntentUtil.startActivity(HospitalManagerActivity.this, HospitalWorkerAssesmentActivity.class);
                break;
            case R.id.card5:
                IntentUtil.startActivity(HospitalManagerActivity.this, HospitalWorkerJobActivity.class);
                break;
        }
    }

}
