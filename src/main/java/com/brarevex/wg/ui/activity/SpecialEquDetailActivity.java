/*
 * Shows the detail of one special-equipment record. init reads the equipmentId extra and creates
 * the loading dialog; initView then shows that dialog and requests the detail through HttpUtil,
 * and the observer fills the ten text views from the response. The Disposable saved in onSubscribe
 * is shared with onDestroy, which cancels a request still pending when the screen closes and
 * dismisses the dialog.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindSpecialEquDetailRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SpecialEquDetailActivity extends BaseActivity {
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
    @ViewInject(id = R.id.tv8)
    private TextView tv8;
    @ViewInject(id = R.id.tv9)
    private TextView tv9;
    @ViewInject(id = R.id.tv10)
    private TextView tv10;


    /**
     * Read from the equipmentId intent extra and passed unchanged as the request key.
     */
    private String equipmentId;
    private LoadingDialog loadingDialog;
    /**
     * Set in onSubscribe so onDestroy can cancel the request; it stays null until the subscription
     * starts.
     */
    private Disposable detailDisposable;

    @Override
    public void init() {
        equipmentId = getIntent().getStringExtra("equipmentId");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {

        setTitleStr("特种设备");
        // Relies on init having created loadingDialog first; the dialog stays up until onSuccess
        // or onError dismisses it.
        loadingDialog.show();
        HttpUtil.getInstance().findSpecialEquDetail(equipmentId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindSpecialEquDetailRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                detailDisposable = d;
            }

            @Override
            public void onSuccess(FindSpecialEquDetailRecord record) {
                loadingDialog.dismiss();
                // Only code 1 counts as success; any other code shows the server message as a
                // toast, and a success with a null object leaves every field as the layout defines
                // it.
                if(record != null && record.code == 1){
                    if(record.object != null){
                        tv1.setText(record.object.name);
                        tv2.setText(record.object.model);
                        tv3.setText(record.object.putIntoUseDate);
                        tv4.setText(record.object.internalSerialNumber);
                        // A null or empty user name shows 无 instead of a blank field.
                        tv5.setText(TextUtils.isEmpty(record.object.userName)?"无":record.object.userName);
                        // The cycle value is followed by a per-month unit, so a cycle of 12
                        // displays as 12月/次.
                        tv6.setText(record.object.detectionCycle+"月/次");
                        tv7.setText(record.object.lastesDetectionDate);
                        tv8.setText(record.object.manfacturingUnit);
                        // show the remark of the latest log entry
                        if(record.object.logs != null && record.object.logs.size()>0){
                            tv9.setText(record.object.logs.get(record.object.logs.size()-1).remark);
                        }else{
                            // With a null or empty log list the field falls back to 无, the same
                            // placeholder used for the user name.
                            tv9.setText("无");
                        }
                        tv10.setText(record.object.nextDetectionDeadline);


                    }
                }else{
                    DebugUtil.toast(record.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is dismissed on failure too, and a fixed network-error toast is shown
                // instead of any detail from the Throwable.
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps onSuccess or onError from writing to views of a destroyed
        // activity.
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
        activity_layoutId = R.layout.special_equ_detail;
    }
}
