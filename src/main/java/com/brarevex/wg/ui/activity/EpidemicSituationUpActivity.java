/*
 * Shows the latest epidemic figures for the logged-in user's enterprise and lets the user file a
 * new report. initData shows a loading dialog and requests the current data by enterpriseId. On a
 * code-1 reply that carries an object, it shows the card, the publish time, and five rows, each
 * with a count and its change since the previous day. The title bar's right button opens
 * EpidemicSituationUpAddActivity for result with request code 1000. When that screen returns
 * RESULT_OK, initData runs again so the card shows the new submission.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.EpidemicQryCurrentRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

public class EpidemicSituationUpActivity extends BaseActivity{
    public static final String TAG = "EpidemicSituationUpActivity";

    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.card)
    private CardView card;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;
    @ViewInject(id = R.id.tv5)
    private TextView tv5;
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_situation_up_activity;
    }
    private LoadingDialog loadingDialog;
    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }
    @Override
    public void initData() {
        loadingDialog.show();
        // Appending "" turns the numeric enterpriseId into the String the request takes.
        HttpUtil.getInstance().epidemicQryCurrentData(LoginUtil.getUserInfo().enterpriseId+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<EpidemicQryCurrentRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onSuccess(EpidemicQryCurrentRecord result) {
                        loadingDialog.dismiss();
                        if(result != null && result.code == 1){
                            if(result.object != null){
                                // The card is only made visible once a reply carries an object.
                                card.setVisibility(View.VISIBLE);
                                tv_time.setText("发布时间："+result.object.updateDate);
                                // A non-negative change gets an explicit "+" and a negative one
                                // already carries its "-": fixBef 3 gives "+3", 0 gives "+0", -2
                                // gives "-2". The five rows repeat the same pattern with their own
                                // fields.
                                tv1.setText(result.object.fix+"例            较昨日"+(result.object.fixBef >= 0?"+"+result.object.fixBef : result.object.fixBef));
                                tv2.setText(result.object.susp+"例            较昨日"+(result.object.suspBef >= 0?"+"+result.object.suspBef : result.object.suspBef));
                                tv3.setText(result.object.ok+"例            较昨日"+(result.object.okBef >= 0?"+"+result.object.okBef : result.object.okBef));
                                tv4.setText(result.object.dead+"例            较昨日"+(result.object.deadBef >= 0?"+"+result.object.deadBef : result.object.deadBef));
                                tv5.setText(result.object.serious+"例            较昨日"+(result.object.seriousBef >= 0?"+"+result.object.seriousBef : result.object.seriousBef));
                            }else {
                                // With no object the card and rows are left as they were and only
                                // a prompt appears.
                                DebugUtil.toast("暂无疫情数据");
                            }
                        }else {
                            DebugUtil.toast(result.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
    @Override
    public void initView() {
        setTitleStr("疫情数据");
        // A single text button, so position is always 0; openAddPage ignores both arguments.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("上报"), (position, view) -> openAddPage(position, view));
    }
    private void openAddPage(int position, View view){
        IntentUtil.startActivityForResult(EpidemicSituationUpActivity.this, EpidemicSituationUpAddActivity.class, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code must match the 1000 passed in openAddPage, and only RESULT_OK triggers
        // a reload, so backing out of the form changes nothing.
        if(resultCode == RESULT_OK && requestCode == 1000){
            initData();
        }
    }
}
