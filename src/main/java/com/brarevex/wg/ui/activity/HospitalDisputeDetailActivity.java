/*
 * Shows one dispute record, fetched by the id that the launching Intent carries, and lets the user
 * open its entries, start new ones, or view the closing attachment. initData requests the record
 * and fills five text views. It builds one numbered button for each consult, mediation and
 * litigation entry, then uses status to choose between the action cards and the closing section.
 * Numbered buttons open an add screen carrying that entry; action cards open an add screen for a
 * result, and onActivityResult reloads on request 1000 with result 101. The closing attachment
 * passes a storage-permission check, is downloaded once into Constants.dir, and its local path is
 * cached in loacalPath for WebActivity.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Constants;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindDisputesDetailRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Annotated view fields are bound by id through ViewInject; those marked needClick are the cards
 * whose taps are routed to onClick.
 */
public class HospitalDisputeDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "HospitalDisputeDetailActivity";
    /**
     * Created in init and shown or dismissed around both the record request and the attachment
     * download, so init must run before initData or showPdf.
     */
    private LoadingDialog loadingDialog;
    /**
     * The dispute id read from the "id" extra in initView; it is sent to the record request and
     * passed to every screen opened from onClick.
     */
    private String id;
    /**
     * Row that holds the action cards; it is hidden once the dispute is closed (status 1) and
     * shown otherwise.
     */
    @ViewInject(id = R.id.ll_btn)
    private LinearLayout ll_btn;
    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;
    @ViewInject(id = R.id.card4, needClick = true)
    private CardView card4;
    /**
     * ll2, ll3 and ll4 receive the generated numbered buttons for consult, mediation and
     * litigation entries respectively.
     */
    @ViewInject(id = R.id.ll2)
    private LinearLayout ll2;
    @ViewInject(id = R.id.ll3)
    private LinearLayout ll3;
    @ViewInject(id = R.id.ll4)
    private LinearLayout ll4;

    /**
     * tv1 to tv5 show the complainant name, complainant phone, opinion, responsible department and
     * responsible user of the record.
     */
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

    /**
     * tv6 and tv7 show the close type and close date; tv8 is the tap target for the closing
     * attachment and is visible only when one exists.
     */
    @ViewInject(id = R.id.tv6)
    private TextView tv6;
    @ViewInject(id = R.id.tv7)
    private TextView tv7;
    @ViewInject(id = R.id.tv8)
    private TextView tv8;

    /**
     * Section cards that wrap ll2, ll3, ll4 and the closing fields; each is hidden when it has
     * nothing to show.
     */
    @ViewInject(id = R.id.record_card2)
    private CardView record_card2;
    @ViewInject(id = R.id.record_card3)
    private CardView record_card3;
    @ViewInject(id = R.id.record_card4)
    private CardView record_card4;
    @ViewInject(id = R.id.record_card5)
    private CardView record_card5;

    /**
     * Last record accepted by initData; showPdf reads closeAtta from it, so it must be set before
     * the attachment is opened.
     */
    private FindDisputesDetailRecord beans;

    @Override
    public void setThemeAndLayoutId() {
        // Assigns the theme and layout fields inherited from BaseActivity.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_dispute_detail_activity;
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("医疗纠纷记录");
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
        // The dialog is dismissed at the start of both onSuccess and onError, so it closes
        // whatever the outcome.
        loadingDialog.show();
        HttpUtil.getInstance().findMedicalDisputesRecord(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindDisputesDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindDisputesDetailRecord recordInfo) {
                        loadingDialog.dismiss();
                        // Only a non-null response with code 1 and a non-null object updates the
                        // screen and beans; any other reply leaves the views as they were.
                        if (recordInfo != null && recordInfo.code == 1 && recordInfo.object != null) {
                            beans = recordInfo;
                            tv1.setText(recordInfo.object.complName);
                            tv2.setText(recordInfo.object.complPhone);
                            tv3.setText(recordInfo.object.opinion);
                            tv4.setText(recordInfo.object.respDeptName);
                            tv5.setText(recordInfo.object.respUserName);
                            List<FindDisputesDetailRecord.ObjectBean.HslConsultListBean> list = recordInfo.object.hslConsultList;
                            // A null or empty list hides the whole consult section. The following
                            // two blocks repeat this pattern for mediation and litigation.
                            if (list != null && list.size() > 0) {
                                record_card2.setVisibility(View.VISIBLE);
                                // Clears buttons from an earlier load so a reload after
                                // onActivityResult does not duplicate them.
                                ll2.removeAllViews();
                                for (int i = 0; i < recordInfo.object.hslConsultList.size(); i++) {
                                    // Captured per iteration so each button's listener opens its
                                    // own entry, not the last one in the list.
                                    final FindDisputesDetailRecord.ObjectBean.HslConsultListBean bean = recordInfo.object.hslConsultList.get(i);
                                    TextView tv = new TextView(HospitalDisputeDetailActivity.this);
                                    tv.setBackgroundResource(R.drawable.bg_drawable_blue);
                                    tv.setPadding(UIUtil.dip2px(30), UIUtil.dip2px(5), UIUtil.dip2px(30), UIUtil.dip2px(5));
                                    LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // Buttons are wrap-content with 5dp above and 15dp below,
                                    // converted to pixels by UIUtil.dip2px.
                                    lP.topMargin = UIUtil.dip2px(5);
                                    lP.bottomMargin = UIUtil.dip2px(15);
                                    tv.setLayoutParams(lP);
                                    tv.setGravity(Gravity.CENTER);
                                    tv.setTextColor(getResources().getColor(R.color.common_main_white));
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    // Labels are one-based: a list of three entries gives buttons
                                    // numbered 1, 2 and 3 after the prefix.
                                    tv.setText("记录" + (i+1));
                                    tv.setOnClickListener(view -> openConsultAdd(bean, view));
                                    ll2.addView(tv);
                                }
                            } else {
                                record_card2.setVisibility(View.GONE);
                            }
                            List<FindDisputesDetailRecord.ObjectBean.HslMediateListBean> list2 = recordInfo.object.hslMediateList;
                            if (list2 != null && list2.size() > 0) {
                                record_card3.setVisibility(View.VISIBLE);
                                ll3.removeAllViews();
                                for (int i = 0; i < recordInfo.object.hslMediateList.size(); i++) {
                                    final FindDisputesDetailRecord.ObjectBean.HslMediateListBean bean = recordInfo.object.hslMediateList.get(i);
                                    TextView tv = new TextView(HospitalDisputeDetailActivity.this);
                                    tv.setBackgroundResource(R.drawable.bg_drawable_blue);
                                    tv.setPadding(UIUtil.dip2px(30), UIUtil.dip2px(5), UIUtil.dip2px(30), UIUtil.dip2px(5));
                                    LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lP.topMargin = UIUtil.dip2px(5);
                                    lP.bottomMargin = UIUtil.dip2px(15);
                                    tv.setLayoutParams(lP);
                                    tv.setGravity(Gravity.CENTER);
                                    tv.setTextColor(getResources().getColor(R.color.common_main_white));
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    tv.setText("记录" + (i+1));
                                    tv.setOnClickListener(view -> openMediateAdd(bean, view));
                                    ll3.addView(tv);
                                }
                            } else {
                                record_card3.setVisibility(View.GONE);
                            }
                            List<FindDisputesDetailRecord.ObjectBean.HslLitigationListBean> list3 = recordInfo.object.hslLitigationList;
                            if (list3 != null && list3.size() > 0) {
                                record_card4.setVisibility(View.VISIBLE);
                                ll4.removeAllViews();
                                for (int i = 0; i < recordInfo.object.hslLitigationList.size(); i++) {
                                    final FindDisputesDetailRecord.ObjectBean.HslLitigationListBean bean = recordInfo.object.hslLitigationList.get(i);
                                    TextView tv = new TextView(HospitalDisputeDetailActivity.this);
                                    tv.setBackgroundResource(R.drawable.bg_drawable_blue);
                                    tv.setPadding(UIUtil.dip2px(30), UIUtil.dip2px(5), UIUtil.dip2px(30), UIUtil.dip2px(5));
                                    LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lP.topMargin = UIUtil.dip2px(5);
                                    lP.bottomMargin = UIUtil.dip2px(15);
                                    tv.setLayoutParams(lP);
                                    tv.setGravity(Gravity.CENTER);
                                    tv.setTextColor(getResources().getColor(R.color.common_main_white));
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    tv.setText("记录" + (i+1));
                                    tv.setOnClickListener(view -> openLitigationAdd(bean, view));
                                    ll4.addView(tv);
                                }
                            } else {
                                record_card4.setVisibility(View.GONE);
                            }
                            // Status 1 shows the closing section and hides the action row, so no
                            // further entries can be started from this screen; any other status
                            // does the reverse.
                            if (recordInfo.object.status == 1) {
                                record_card5.setVisibility(View.VISIBLE);
                                ll_btn.setVisibility(View.GONE);
                                tv6.setText(recordInfo.object.closeType);
                                tv7.setText(recordInfo.object.closeDate);
                                // The attachment button appears only for a non-empty closeAtta,
                                // which is the path showPdf later downloads.
                                if (!TextUtils.isEmpty(recordInfo.object.closeAtta)) {
                                    tv8.setVisibility(View.VISIBLE);
                                    tv8.setOnClickListener(v -> {
                                        checkPdfPermission(v);
                                    });
                                } else {
                                    tv8.setVisibility(View.GONE);
                                }
                            } else {
                                record_card5.setVisibility(View.GONE);
                                ll_btn.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                    }

                    // Starts the consult add screen with the tapped entry as the "bean" extra; it
                    // uses plain startActivity, so returning from it does not trigger a reload.
                    private void openConsultAdd(FindDisputesDetailRecord.ObjectBean.HslConsultListBean bean, View v) {
                        Intent intent = new Intent();
                        intent.setClass(HospitalDisputeDetailActivity.this, HospitalDisputeConsultAddActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }

                    private void openMediateAdd(FindDisputesDetailRecord.ObjectBean.HslMediateListBean bean, View v) {
                        Intent intent = new Intent();
                        intent.setClass(HospitalDisputeDetailActivity.this, HospitalDisputeMediateAddActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }

                    private void openLitigationAdd(FindDisputesDetailRecord.ObjectBean.HslLitigationListBean bean, View v) {
                        Intent intent = new Intent();
                        intent.setClass(HospitalDisputeDetailActivity.this, HospitalDisputeLitigationAddActivity.class);
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                    }

                    // Goes straight to showPdf when PermissionUtils reports read permission,
                    // otherwise asks for storage permission first.
                    private void checkPdfPermission(View v) {
                        if (PermissionUtils.getReadPermission(HospitalDisputeDetailActivity.this)) {
                            showPdf();
                        } else {
                            requestPermission();
                        }
                    }
                });
    }

    /**
     * Local path of the downloaded closing attachment; once set, showPdf opens it directly instead
     * of downloading again.
     */
    private String loacalPath;

    /**
     * requestEachCombined emits one combined result that is granted only when both storage
     * permissions are granted.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        showPdf();
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                    }
                });
    }

    private void showPdf() {
        try {
            // A cached path skips the download; note it is not tied to a particular record, only
            // to this activity instance.
            if (!TextUtils.isEmpty(loacalPath)) {
                IntentUtil.startActivityWithString(HospitalDisputeDetailActivity.this, WebActivity.class, "weburl", loacalPath);
            } else {
                //截取文件名称filename.pdf
                String pdfName = beans.object.closeAtta.substring(beans.object.closeAtta.lastIndexOf(File.separator) + 1);
                // Creates the download directory if it is missing.
                File file = new File(Constants.dir);
                if (!file.exists())
                    file.mkdirs();

                // Full download address: the base from BackendAddress.of followed by the stored
                // relative attachment path.
                String url = BackendAddress.of("https://cdn.example/")+beans.object.closeAtta;

                RequestParams params = new RequestParams(url);
                // The target file is Constants.dir concatenated directly with pdfName, which
                // assumes the directory string ends with a separator. Example: closeAtta
                // "files/close/report.pdf" gives pdfName "report.pdf". With no separator,
                // lastIndexOf returns -1, so the substring starts at 0 and keeps the whole string.
                params.setSaveFilePath(Constants.dir+pdfName);
                loadingDialog.show();
                // xUtils downloads the response into the save path and passes the saved file to
                // onSuccess.
                x.http().get(params, new Callback.CommonCallback<File>() {

                    @Override
                    public void onSuccess(File result) {
                        loadingDialog.dismiss();
                        // The path is cached only after a successful download, so a failed or
                        // cancelled attempt is retried on the next tap.
                        loacalPath = Constants.dir+pdfName;
                        IntentUtil.startActivityWithString(HospitalDisputeDetailActivity.this, WebActivity.class, "weburl", loacalPath);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Every callback dismisses the dialog, so it closes on success, error or
                        // cancellation as well as in onFinished.
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onFinished() {
                        loadingDialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the request, such as from a null closeAtta, is only
            // printed; the dialog has not been shown yet, so nothing is left open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with result code 101 reloads the record; other returns leave the
        // screen unchanged.
        if (requestCode == 1000 && resultCode == 101) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        // Each action card opens its add screen for a result and passes the dispute id. card4
        // opens the closing screen, after which a reload can switch the view to the closed state.
        switch (v.getId()) {
            case R.id.card1:
                IntentUtil.startActivityForsultWithString(HospitalDisputeDetailActivity.this, HospitalDisputeConsultAddActivity.class, "id", id);
                break;
            case R.id.card2:
                IntentUtil.startActivityForsultWithString(HospitalDisputeDetailActivity.this, HospitalDisputeMediateAddActivity.class, "id", id);
                break;
            case R.id.card3:
                IntentUtil.startActivityForsultWithString(HospitalDisputeDetailActivity.this, HospitalDisputeLitigationAddActivity.class, "id", id);
                break;
            case R.id.card4:
                IntentUtil.startActivityForsultWithString(HospitalDisputeDetailActivity.this, HospitalDisputeCloseAddActivity.class, "id", id);
                break;
            default:
                break;
        }
    }
}
