/*
 * Shows one special operating certificate. init reads the operatingId extra and creates the
 * loading dialog; initView shows the dialog and requests the certificate detail, and the observer
 * writes seven fields of the response into tv1 through tv7. onDestroy uses the Disposable saved in
 * onSubscribe to cancel a pending request, and it closes the dialog.
 */
package com.brarevex.wg.ui.activity;

import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindSpecialOpeDetailRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SpecialOpeDetailActivity extends BaseActivity {
    public static final String TAG = "SpecialOpeDetailActivity";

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
    @ViewInject(id = R.id.tv7)
    private TextView tv7;


    /**
     * Taken from the operatingId intent extra and sent unchanged as the request key.
     */
    private String operatingId;
    private LoadingDialog loadingDialog;
    /**
     * Holds the subscription from onSubscribe; it is null until the request starts.
     */
    private Disposable detailDisposable;

    @Override
    public void init() {
        operatingId = getIntent().getStringExtra("operatingId");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {

        setTitleStr("特种证书");
        // Uses the dialog built in init, so init must run before this method.
        loadingDialog.show();

        HttpUtil.getInstance().findSpecialOpeDetail(operatingId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindSpecialOpeDetailRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                detailDisposable = d;
            }

            @Override
            public void onSuccess(FindSpecialOpeDetailRecord record) {
                loadingDialog.dismiss();
                // Success needs code 1; other codes toast the server message, and a null object
                // leaves every field as the layout defines it.
                if(record != null && record.code == 1){
                    if(record.object != null){
                        tv1.setText(record.object.employeeName);
                        tv2.setText(record.object.serialNumber);
                        tv3.setText(record.object.allowOperatingItems);
                        tv4.setText(record.object.certificateCategory);
                        tv5.setText(record.object.validityDateStart);
                        tv6.setText(record.object.validityDateEnd);
                        tv7.setText(record.object.reviewDeadLine);

                    }
                }else{
                    DebugUtil.toast(record.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Dismissed on error as well, so the dialog never outlives the request; a fixed
                // network-error toast replaces any detail from the Throwable.
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps late callbacks from writing to views of a
        // finished screen.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.special_ope_detail;
    }
}
