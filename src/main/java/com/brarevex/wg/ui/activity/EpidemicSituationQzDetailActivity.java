/*
 * Loads one confirmed case by the id passed in the intent and shows its fields read-only in ten
 * text views. initData requests the record, fills the views, turns the numeric status into its
 * label and shows the edit button. Tapping that button opens the edit screen with the id and the
 * status code recovered from the label. An OK result for request code 1000 runs initData again so
 * the changes appear.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.ConfirmCaseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class EpidemicSituationQzDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EpidemicSituationQzDetailActivity";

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

    @ViewInject(id = R.id.card_edit, needClick = true)
    private CardView card_edit;

    private LoadingDialog loadingDialog;

    /**
     * Record id from the "id" extra; it is used for loading and is also passed on to the edit
     * screen.
     */
    private String id;

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("确诊病例详情");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the returning screen reports RESULT_OK for request code 1000; any
        // other result leaves the shown data as it is.
        if(resultCode == RESULT_OK && requestCode == 1000){
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.card_edit:
                String idStr = id;
                // Sends an empty string when the status label matches none of the four known
                // labels, for example before the record has loaded.
                String statusStr = getStatus() == null ? "" : ("" + getStatus());
                IntentUtil.startActivityForsultWithTwoString(this, EpidemicSituationQzEditActivity.class, "id", idStr, "status", statusStr);
                break;
        }
    }

    /**
     * Reverses the label mapping in initData, turning the text of tv10 back into codes 1 to 4, and
     * returns null for any other text.
     */
    private Integer getStatus(){
        if(TextUtils.equals("轻症", tv10.getText().toString())){
            return 1;
        }
        if(TextUtils.equals("重症", tv10.getText().toString())){
            return 2;
        }
        if(TextUtils.equals("死亡", tv10.getText().toString())){
            return 3;
        }
        if(TextUtils.equals("出院", tv10.getText().toString())){
            return 4;
        }
        return null;
    }

    @Override
    public void initData() {
        loadingDialog.show();
        HttpUtil.getInstance().confirmCaseById(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<ConfirmCaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ConfirmCaseRecord confirmCaseRecord) {
                loadingDialog.dismiss();
                if(confirmCaseRecord != null && confirmCaseRecord.code == 1){
                    // The edit button is only made visible here, after a successful load.
                    card_edit.setVisibility(View.VISIBLE);
                    tv1.setText(confirmCaseRecord.object.pname);
                    tv2.setText(confirmCaseRecord.object.idCard);
                    tv3.setText(confirmCaseRecord.object.sex);
                    tv4.setText(confirmCaseRecord.object.age + "岁");
                    tv5.setText(confirmCaseRecord.object.addr);
                    tv6.setText(confirmCaseRecord.object.phone);
                    tv7.setText(confirmCaseRecord.object.confirmDate);
                    tv8.setText(confirmCaseRecord.object.contactHis);
                    tv9.setText(confirmCaseRecord.object.descs);
                    // Codes 1 to 3 map to their own labels; every other value, 4 included, is
                    // shown as 出院.
                    int status = confirmCaseRecord.object.status;
                    if(status == 1){
                        tv10.setText("轻症");
                    }else if(status == 2){
                        tv10.setText("重症");
                    }else if(status == 3){
                        tv10.setText("死亡");
                    }else{
                        tv10.setText("出院");
                    }

                }else{
                    // Any code other than 1 shows the server's message and leaves the earlier
                    // content and the button state unchanged.
                    DebugUtil.toast(confirmCaseRecord.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                // A network failure hides the loading dialog and shows a general message; the
                // views keep whatever they showed before.
                DebugUtil.toast("网络异常~");
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.epidemic_situation_qzdetail_activity;
    }
}
