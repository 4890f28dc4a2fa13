/*
 * Loads one contact-person record by the "id" intent extra and fills a read-only detail view. The
 * rows and buttons shown depend on the record's status. While the status is 1 (in isolation), two
 * action cards open EpidemicSituationJiechuActivity with the same id and a target status, either
 * release or sent to hospital. Otherwise the handling description, hospital and time rows are
 * shown instead. A successful result under request code 1000 makes initData reload the record.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.ContactPersionRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class EpidemicSituationDetailActivity extends BaseActivity implements View.OnClickListener {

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
     @ViewInject(id = R.id.tv11)
    private TextView tv11;
     @ViewInject(id = R.id.tv12)
    private TextView tv12;
     @ViewInject(id = R.id.tv13)
    private TextView tv13;

    @ViewInject(id = R.id.ll10)
    private LinearLayout ll10;
    @ViewInject(id = R.id.ll11)
    private LinearLayout ll11;
    @ViewInject(id = R.id.ll12)
    private LinearLayout ll12;
    @ViewInject(id = R.id.tv10_lable)
    private TextView tv10_lable;
    @ViewInject(id = R.id.tv12_lable)
    private TextView tv12_lable;

    @ViewInject(id = R.id.card_songyi, needClick = true)
     private CardView card_songyi;
     @ViewInject(id = R.id.card_geli, needClick = true)
    private CardView card_geli;

    /**
     * Record id from the launching intent. It is used for the fetch and forwarded to the handling
     * screen.
     */
    private String id;


    private LoadingDialog loadingDialog;

    public static final String TAG = "EpidemicSituationDetailActivity";


    @Override
    public void init() {
        id = this.getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // Fetches the record on each initData call. The dialog is dismissed on both success and
        // error.
        HttpUtil.getInstance().contactPersionQryById(id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<ContactPersionRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(ContactPersionRecord t) {
                loadingDialog.dismiss();
                if (t != null && t.code == 1) {
                   ContactPersionRecord.ObjectBean object = t.object;
                   tv1.setText(object.pname);
                   tv2.setText(object.idCard);
                   tv3.setText(object.sex);
                   tv4.setText(object.age+"岁");
                   tv5.setText(object.addr);
                   tv6.setText(object.isolationSites);
                   tv7.setText(object.contactHis);
                   tv8.setText(object.applyTime);
                   tv13.setText(object.phone);

                  // Status 1 shows both action cards and hides the handling rows. Any other status
                  // hides the cards and shows the description and time rows.
                  if(object.status == 1){
                      card_geli.setVisibility(View.VISIBLE);
                      card_songyi.setVisibility(View.VISIBLE);
                      ll10.setVisibility(View.GONE);
                      ll11.setVisibility(View.GONE);
                      ll12.setVisibility(View.GONE);
                      tv9.setText("隔离中");

                  }else{
                      card_geli.setVisibility(View.GONE);
                      card_songyi.setVisibility(View.GONE);
                      ll10.setVisibility(View.VISIBLE);
                      ll12.setVisibility(View.VISIBLE);
                      // Status 2 is a release and hides the hospital row (ll11). Any other non-1
                      // value, such as 3 sent by card_songyi, is treated as sent to hospital and
                      // shows all three rows.
                      if(object.status == 2){
                          tv9.setText("已解除");
                          tv10_lable.setText("解除隔离描述：");
                          tv12_lable.setText("解除隔离时间：");
                          ll11.setVisibility(View.GONE);
                      }else{
                          tv9.setText("发病送医");
                          tv10_lable.setText("送医描述：");
                          tv12_lable.setText("送医时间：");
                          ll11.setVisibility(View.VISIBLE);
                      }
                      // These fields are filled for every non-1 status. The hospital text lands in
                      // ll11 even when that row is hidden.
                      tv10.setText(object.handleDesc);
                      tv11.setText(object.handleHospital);
                      tv12.setText(object.handleTime);
                  }


                } else {
                    DebugUtil.toast(t.message);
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
        setTitleStr("密切接触人员详情");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            // Only a successful result with request code 1000 reloads. This refreshes the status
            // and rows after a handling action, and cancelled results change nothing.
            if(requestCode == 1000) initData();
        }
    }

    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        if(id1 == R.id.card_geli){
            // card_geli passes status "2" (release) and card_songyi passes "3" (sent to hospital).
            // These match the branches initData uses to display the record.
            IntentUtil.startActivityForsultWithTwoString(this,
                    EpidemicSituationJiechuActivity.class,"id",id,"status","2");
        }else if(id1 == R.id.card_songyi){
            IntentUtil.startActivityForsultWithTwoString(this,
                    EpidemicSituationJiechuActivity.class,"id",id,"status","3");

        }

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_situation_detail_activity;
    }
}
