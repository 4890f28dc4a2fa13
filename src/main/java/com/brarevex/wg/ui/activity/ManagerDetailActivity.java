/*
 * Shows one safety manager's details: init reads the manager id from the intent and builds a
 * loading dialog, initView requests the record and fills six text views, and onDestroy cancels the
 * request if it is still running.
 */
package com.brarevex.wg.ui.activity;

import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindManagerDetailRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ManagerDetailActivity extends BaseActivity {
    public static final String TAG = "ManagerDetailActivity";

    private String managerId;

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

    @ViewInject(id = R.id.tv6)
    private TextView tv6;

    private LoadingDialog loadingDialog;

    private Disposable detailDisposable;

    @Override
    public void init() {
        // Extra "managerId" is passed unchanged to findManagerDetail; a missing extra yields null.
        managerId = getIntent().getStringExtra("managerId");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("安全管理人员");

        // The dialog is shown before the request and dismissed in both onSuccess and onError.
        loadingDialog.show();
        HttpUtil.getInstance().findManagerDetail(managerId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindManagerDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel a request that is still in flight.
                        detailDisposable = d;
                    }

                    @Override
                    public void onSuccess(FindManagerDetailRecord xjxjRecord) {
                        loadingDialog.dismiss();
                        // Code 1 marks success; a success with a null object leaves the views
                        // blank, while any other code toasts the server message.
                        if (xjxjRecord != null && xjxjRecord.code == 1) {
                            if (xjxjRecord.object != null) {
                                tv1.setText(xjxjRecord.object.userName);
                                tv2.setText(xjxjRecord.object.duty);
                                // Validity period is shown as start and end dates joined by 至.
                                tv3.setText(xjxjRecord.object.validStartDate+" 至 "+xjxjRecord.object.validEndDate);
                                tv4.setText(xjxjRecord.object.remark);
                                tv5.setText(xjxjRecord.object.restudyDate);
                                // restudyState 0 shows 未复训 in red; every other value shows 已复训 in
                                // green.
                                if(xjxjRecord.object.restudyState == 0){
                                    tv6.setText("未复训");
                                    tv6.setTextColor(ManagerDetailActivity.this.getResources().getColor(R.color.common_main_red));
                                }else{
                                    tv6.setText("已复训");
                                    tv6.setTextColor(ManagerDetailActivity.this.getResources().getColor(R.color.common_main_green));
                                }
                            }
                        } else {
                            DebugUtil.toast(xjxjRecord.message);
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
    protected void onDestroy() {
        // Disposing before super keeps the callbacks from touching the views or dialog after the
        // screen is destroyed.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.manager_detail;
    }
}
