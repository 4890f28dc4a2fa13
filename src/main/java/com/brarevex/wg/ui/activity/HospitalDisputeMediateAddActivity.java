/*
 * Adds a mediation record to a medical dispute, or shows a saved record read-only when the intent
 * carries a "bean" extra. In add mode, tv1 gets a date from a calendar dialog and then a time from
 * a wheel dialog. tv8 gets a user picked through a company or user list activity (request 100). A
 * Word or PDF file is picked (request 110) and uploaded to Qiniu, which gives the attachment key.
 * The submit card checks every required field in a fixed order, posts a HospitalDisputeMediateBean
 * and finishes with result 101. In view mode the same views are filled from the record and
 * disabled, and tv13 downloads and opens the stored attachment instead of picking a file.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Constants;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FindDisputesDetailRecord;
import com.brarevex.wg.modle.bean.other.HospitalDisputeMediateBean;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.dialog.WheelViewHMSBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PathUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HospitalDisputeMediateAddActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "HospitalDisputeMediateAddActivity";
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;
    @ViewInject(id = R.id.tv1, needClick = true)
    private TextView tv1;
    @ViewInject(id = R.id.tv2, needClick = true)
    private TextView tv2;
    @ViewInject(id = R.id.tv3, needClick = true)
    private TextView tv3;
    @ViewInject(id = R.id.et4)
    private EditText et4;
    @ViewInject(id = R.id.et5)
    private EditText et5;
    @ViewInject(id = R.id.et6)
    private EditText et6;
    @ViewInject(id = R.id.et7)
    private EditText et7;
    @ViewInject(id = R.id.tv8, needClick = true)
    private TextView tv8;
    @ViewInject(id = R.id.et9)
    private EditText et9;
    @ViewInject(id = R.id.tv10, needClick = true)
    private TextView tv10;
    @ViewInject(id = R.id.tv11, needClick = true)
    private TextView tv11;
    @ViewInject(id = R.id.et12)
    private EditText et12;
    @ViewInject(id = R.id.iv15, needClick = true)
    private ImageView iv15;
    @ViewInject(id = R.id.rl15)
    private RelativeLayout rl15;
    @ViewInject(id = R.id.tv13, needClick = true)
    private TextView tv13;
    @ViewInject(id = R.id.tv14, needClick = true)
    private TextView tv14;

    /**
     * Dispute id from the "id" extra; on submit it is parsed with Integer.parseInt, so a null or
     * non-numeric value ends in the "数据格式错误~" toast and nothing is posted.
     */
    private String id;
    /**
     * Sub-enterprises offered when choosing the hospital representative; taken from the login
     * cache or fetched in initData, and read by getSubCompany.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * User returned by the picker under request 100; only its userName is used, written into tv8.
     */
    private SearchUserBarbarismRecord.ListBean bean;

    private LoadingDialog loadingDialog;
    /**
     * Non-null only when the activity was opened with a saved record; this switches initView and
     * the tv13 click into read-only view mode.
     */
    private FindDisputesDetailRecord.ObjectBean.HslMediateListBean mediateDetail;
    /**
     * key is the Qiniu key of the uploaded file and is sent as atta; loacalPath is the local copy
     * (picked or downloaded) that tv14 and showPdf open in WebActivity.
     */
    private String key,loacalPath;

    @Override
    public void init() {
        // 页面相关
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // Uses the cached enterprise list first; the network fetch runs only when that list is
        // null or empty. Without Wi-Fi or 4G it returns silently, and companyList stays empty, so
        // tapping tv8 does nothing.
        companyList = LoginUtil.getEnterprises();
        if ( companyList == null || companyList.size() <= 0 ) {
            if ( !JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
                return;
            }
            loadingDialog.show();
            // The enterprise id is turned into a String by concatenation because the request takes
            // string arguments.
            HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId+"", "1")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(SubEnterpriseAllRecord record) {
                            loadingDialog.dismiss();
                            if ( record != null ) {
                                if (record.code == 1) {
                                    // The list is replaced only when code is 1 and the payload is
                                    // non-empty; any other reply keeps the earlier value.
                                    if ( record.object != null && record.object.size() > 0 ) {
                                        ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                                        // Each SubEnterpriseAllRecord entry is converted to the
                                        // SubEnterpriseRecord shape (id to subEnterId, name to
                                        // subEnterName), the type the picker screens receive.
                                        for ( SubEnterpriseAllRecord.ObjectBean v : record.object ) {
                                            SubEnterpriseRecord.ObjectBean item = new SubEnterpriseRecord.ObjectBean();
                                            item.subEnterId = v.id;
                                            item.subEnterName = v.name;
                                            list.add(item);
                                        }
                                        companyList = list;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failure only closes the dialog; the list stays empty and can't be
                            // retried until initData runs again.
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_dispute_mediate_add_activity;
    }

    @Override
    public void initView() {

        // A non-null "bean" extra means view mode; otherwise the screen is a new, editable record.
        mediateDetail = getIntent().getParcelableExtra("bean");
        id = getIntent().getStringExtra("id");

        if ( mediateDetail != null ) {
            setTitleStr("调解记录");
            card_commit.setVisibility(View.GONE);
            tv1.setEnabled(false);
            tv2.setEnabled(false);
            tv3.setEnabled(false);
            et4.setEnabled(false);
            et5.setEnabled(false);
            et6.setEnabled(false);
            et7.setEnabled(false);
            tv8.setEnabled(false);
            et9.setEnabled(false);
            tv10.setEnabled(false);
            tv11.setEnabled(false);
            et12.setEnabled(false);

            tv1.setText(mediateDetail.mediateDate);
            // mediateType 1 selects tv2 and any other value selects tv3, matching the 1/0 encoding
            // written on submit; result works the same way for tv10 and tv11.
            tv2.setSelected(mediateDetail.mediateType == 1);
            tv3.setSelected(mediateDetail.mediateType != 1);
            et4.setText(mediateDetail.mediateOrgan);
            et5.setText(mediateDetail.mediateOrganRepres);
            et6.setText(mediateDetail.patient);
            et7.setText(mediateDetail.patientRequest);
            tv8.setText(mediateDetail.hospital);
            et9.setText(mediateDetail.hospitalReply);
            tv10.setSelected(mediateDetail.result == 1);
            tv11.setSelected(mediateDetail.result != 1);
            et12.setText(mediateDetail.content);
            // In view mode tv13 becomes the "open attachment" link, and it is hidden when the
            // record has no attachment.
            if ( !TextUtils.isEmpty(mediateDetail.atta) ) {
                tv13.setText("点击查看");
            } else {
                tv13.setVisibility(View.GONE);
            }
        } else {
            setTitleStr("新增调解记录");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // The user pickers started from getSubCompany and toOrgList answer with result code
            // 101; any other result, or no data, leaves tv8 unchanged.
            if(requestCode == 100 && resultCode == 101 ) {
                if ( data == null ) {
                    return;
                }
                bean = data.getParcelableExtra("bean");
                tv8.setText(bean.userName);
                return;
            }
            // Picked file: the content Uri is resolved to a file path, and the file must exist and
            // be non-empty. Its name must end in .doc, .docx or .pdf; the match is case-sensitive,
            // so "report.PDF" is refused.
            if ( requestCode == 110 ) {
                if ( resultCode == RESULT_OK && data != null ) {
                    String imgUrl = PathUtil.getPath(this, data.getData());
                    File file = new File(imgUrl);
                    if ( !file.exists() || file.length() <= 0  ) {
                        DebugUtil.toast("数据错误");
                        return;
                    } else {
                        if ( !file.getName().endsWith(".docx") && !file.getName().endsWith(".doc") && !file.getName().endsWith(".pdf") ) {
                            new VerifyDialog(this, "只支持上传word和pdf文件！", "确认", ()->{
                            }).show();
                            return;
                        } else {
                            loadingDialog.show();
                            // Uploads under the "hycg/" prefix; the callback is routed to
                            // onUploadFinished together with the local File, so the screen can
                            // show its name and keep its path.
                            QiNiuUploadUtil.upLoadFile(file.getPath(), "hycg/", (fileName, res, response)-> HospitalDisputeMediateAddActivity.this.onUploadFinished(file, fileName, res, response), null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("数据错误");
        }
    }

    /**
     * On failure the earlier key and attachment row stay as they were. On success the key is
     * stored for submit, the pick link tv13 is hidden, and row rl15 shows the file name in tv14.
     */
    private void onUploadFinished(File localFile, String fileName, ResponseInfo res, JSONObject response) {
        loadingDialog.dismiss();
        if ( TextUtils.isEmpty(fileName) || res == null || !res.isOK() ) {
            DebugUtil.toast("网络异常~");
        } else {
            loacalPath = localFile.getPath();
            key = fileName;
            tv13.setVisibility(View.GONE);
            rl15.setVisibility(View.VISIBLE);
            tv14.setText(localFile.getName());
            tv14.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Fields are checked in screen order and the first empty one aborts with its own
            // toast, so the user sees one message at a time. The attachment is not checked, so it
            // is optional.
            case R.id.card_commit:
                if ( TextUtils.isEmpty(tv1.getText()) ) {
                    DebugUtil.toast("请选择协商时间");
                    return;
                }
                if ( !tv2.isSelected() && !tv3.isSelected() ) {
                    DebugUtil.toast("请选择调解方式");
                    return;
                }
                if ( TextUtils.isEmpty(et4.getText()) ) {
                    DebugUtil.toast("请输入调解机构");
                    return;
                }
                if ( TextUtils.isEmpty(et5.getText()) ) {
                    DebugUtil.toast("请输入调解机构代表");
                    return;
                }
                if ( TextUtils.isEmpty(et6.getText()) ) {
                    DebugUtil.toast("请输入患方代表");
                    return;
                }
                if ( TextUtils.isEmpty(et7.getText()) ) {
                    DebugUtil.toast("请输入患方诉求");
                    return;
                }
                if ( TextUtils.isEmpty(tv8.getText()) ) {
                    DebugUtil.toast("请选择医方代表");
                    return;
                }
                if ( TextUtils.isEmpty(et9.getText()) ) {
                    DebugUtil.toast("请输入医方回复");
                    return;
                }

                if ( !tv10.isSelected() && !tv11.isSelected() ) {
                    DebugUtil.toast("请选择是否达成共识");
                    return;
                }
                if ( TextUtils.isEmpty(et12.getText()) ) {
                    DebugUtil.toast("请输入共识内容");
                    return;
                }
                try {
                    HospitalDisputeMediateBean bean = new HospitalDisputeMediateBean();
                    bean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
                    // Throws for a missing or non-numeric id; the catch below turns this into a
                    // format-error toast.
                    bean.disId = Integer.parseInt(id);
                    bean.mediateDate = tv1.getText().toString();
                    // Validation above guarantees that one of tv2 and tv3 is selected, so 0 here
                    // means tv3.
                    bean.mediateType = tv2.isSelected() ? 1 : 0;
                    bean.mediateOrgan = et4.getText().toString();
                    bean.mediateOrganRepres = et5.getText().toString();
                    bean.patient = et6.getText().toString();
                    bean.patientRequest = et7.getText().toString();
                    bean.hospital = tv8.getText().toString();
                    bean.hospitalReply = et9.getText().toString();
                    bean.result = tv10.isSelected() ? 1 : 0;
                    bean.content = et12.getText().toString();
                    // Null when no file was uploaded or the attachment was removed with iv15.
                    bean.atta = key;
                    loadingDialog.show();
                    HttpUtil.getInstance().addMedicalDisputesMediate(bean)
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onSuccess(CommitsRecord record) {
                                    loadingDialog.dismiss();
                                    if ( record != null ) {
                                        if ( record.code == 1) {
                                            DebugUtil.toast("提交成功");
                                            // Result 101 tells the opening screen that a record
                                            // was added; a null record only closes the dialog
                                            // without a message.
                                            setResult(101);
                                            finish();
                                        } else {
                                            DebugUtil.toast(record.message);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常~");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtil.toast("数据格式错误~");
                }
                break;
            case R.id.tv1:
                try {
                    // Reopening the picker starts from the current tv1 value, or the current time
                    // when tv1 is empty. The parsing expects "year-month-day hour:minute:second"
                    // separated by one space. Text in another shape throws here, is caught, and no
                    // dialog opens.
                    String nowTime = TextUtils.isEmpty(tv1.getText()) ? DateUtil.getNowTime(): tv1.getText().toString();
                    String[] dts = nowTime.split(" ");
                    String[] days = dts[0].split("-");
                    String[] hourMinuteSeconds = dts[1].split(":");
                    // The date is chosen first; its callback then opens the time wheel seeded with
                    // the previous hour, minute and second.
                    showCalendarDialogNoLimit(days, (datePicker, year, month, day) -> showTimeWheel(hourMinuteSeconds, datePicker, year, month, day));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv2:
                tv2.setSelected(true);
                tv3.setSelected(false);
                break;
            case R.id.tv3:
                tv2.setSelected(false);
                tv3.setSelected(true);
                break;
            case R.id.tv8:
                getSubCompany();
                break;
            case R.id.tv10:
                tv10.setSelected(true);
                tv11.setSelected(false);
                break;
            case R.id.tv11:
                tv10.setSelected(false);
                tv11.setSelected(true);
                break;
            case R.id.iv15:
                // Removing the attachment clears both the key and the local path, so submit sends
                // a null atta and tv13 offers the file picker again.
                loacalPath = key = null;
                tv13.setVisibility(View.VISIBLE);
                rl15.setVisibility(View.GONE);
                tv14.setText("");
                break;
            case R.id.tv13:
                // View mode: tv13 opens the saved attachment, asking for storage permission first
                // when it is missing. Add mode falls through to the file picker.
                if ( mediateDetail != null ) {
                    if ( PermissionUtils.getReadPermission(this) ) {
                        showPdf();
                    } else {
                        requestPermission();
                    }
                    return;
                }
                // Any MIME type is offered; the Word/PDF filter is applied afterwards in
                // onActivityResult.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//设置类型
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 110);
                break;
            case R.id.tv14:
                IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
                break;
        }
    }


    /**
     * requestEachCombined emits one combined Permission for both storage permissions. When
     * granted, the attachment opens. When denied with "don't ask again", the user is told to
     * enable it in settings. A plain denial is silent.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        (new RxPermissions(this)).requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            showPdf();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }

                    }
                });
    }

    /**
     * Reuses loacalPath when the file was already downloaded or picked in this activity; otherwise
     * it downloads the attachment into Constants.dir, creating that directory first if it is
     * missing.
     */
    private void showPdf() {
        try {
            if (!TextUtils.isEmpty(loacalPath)) {
                IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
                return;
            }
            String path = Constants.dir;
            File filePath = new File(path);
            if( !filePath.exists()) {
                filePath.mkdirs();
            }

            RequestParams requestParams;
            String newUrl;
            // The file name is the part after the last separator: "a/b/report.pdf" gives
            // "report.pdf". With no separator, lastIndexOf returns -1 and the whole string is
            // kept.
            String fileName  = mediateDetail.atta.substring(mediateDetail.atta.lastIndexOf(File.separator) + 1);
            newUrl = BackendAddress.of("http://cdn.example/") + mediateDetail.atta;
            requestParams = new RequestParams(newUrl);
            requestParams.setSaveFilePath(path + fileName);
            loadingDialog.show();
            x.http().get(requestParams, new Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    loadingDialog.dismiss();
                    // The downloaded path is stored, so a second tap opens the local copy without
                    // downloading again.
                    loacalPath = Constants.dir + fileName;
                    IntentUtil.startActivityWithString(HospitalDisputeMediateAddActivity.this, WebActivity.class, "weburl", loacalPath);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常~");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    loadingDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    // onFinished follows success, error and cancel alike, so the dialog is closed
                    // here as well as in each branch.
                    loadingDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a single company the company step is skipped and its user list opens directly. With
     * several, the user first picks a company. An empty or null list does nothing. Both routes use
     * request 100.
     */
    private void getSubCompany() {
        if ( companyList != null && companyList.size() > 0 ) {
            if ( companyList.size() == 1 ) {
                toOrgList(companyList.get(0));
            } else {
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
            }
        }
    }

    /**
     * The picker screen receives the company id as a String and its name; the chosen user comes
     * back through onActivityResult.
     */
    private void toOrgList(SubEnterpriseRecord.ObjectBean bean) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", bean.subEnterId+"");
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }

    /**
     * DatePicker months start at 0, hence the +1. Month and day are padded to two digits: month
     * index 2 and day 5 become "-03-05".
     */
    private void showTimeWheel(String[] hourMinuteSeconds, DatePicker datePicker, int year, int month, int day) {
        String monthStr = (month + 1) + "";
        monthStr = monthStr.length() == 1 ? ("0" + monthStr) : monthStr;
        String dayStr = (day) + "";
        dayStr = dayStr.length() == 1 ? ("0" + dayStr) : dayStr;
        final String date = year + "-" + monthStr + "-" + dayStr;

        // Hour, minute and second from the earlier tv1 text seed the wheel, so reopening keeps the
        // previous time.
        int h = Integer.parseInt(hourMinuteSeconds[0]);
        int m = Integer.parseInt(hourMinuteSeconds[1]);
        int s = Integer.parseInt(hourMinuteSeconds[2]);
        WheelViewHMSBottomDialog hmsBottomDialog = new WheelViewHMSBottomDialog(this, h, m, s, (hour, minute, second, hourStr, minuteStr, secondStr) -> showSelectedTime(date, hour, minute, second, hourStr, minuteStr, secondStr));
        hmsBottomDialog.show();
    }

    /**
     * Only the padded string values are used to build the text; the int values are ignored. The
     * result has the same "date time" shape that the tv1 click parses again.
     */
    private void showSelectedTime(String date, int hour, int minute, int second, String hourStr, String minuteStr, String secondStr) {
        String timeStr = hourStr + ":" + minuteStr + ":" + secondStr;
        tv1.setText(date + " " + timeStr);
    }
}
