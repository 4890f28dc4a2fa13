/*
 * Shows a form for adding a negotiation record to a medical dispute, or shows an existing record
 * read-only when a record is passed in through the "bean" intent extra. In add mode the form is
 * filled by date and time pickers, a hospital-representative picker reached through the company
 * list, and an optional Word or PDF attachment uploaded to Qiniu. On submit it checks each
 * required field and posts a HospitalDisputeConsultBean through HttpUtil. In view mode the stored
 * attachment is downloaded to Constants.dir and opened in WebActivity. The local attachment path
 * is kept in loacalPath and shared by the upload and download paths.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.brarevex.wg.modle.bean.other.HospitalDisputeConsultBean;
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

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HospitalDisputeConsultAddActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "HospitalDisputeConsultAddActivity";

    /**
     * Holds the consult date and time as "date time", with the date split on "-" and the time on
     * ":". The tv1 picker in onClick reads this text back, so its layout must stay that way.
     */
    @ViewInject(id = R.id.tv1, needClick = true)
    private TextView tv1;
    @ViewInject(id = R.id.et2)
    private EditText et2;
    @ViewInject(id = R.id.et3)
    private EditText et3;
    @ViewInject(id = R.id.et4)
    private EditText et4;
    /**
     * Filled only from the user returned by the representative picker in onActivityResult; tapping
     * it starts that picker.
     */
    @ViewInject(id = R.id.tv5, needClick = true)
    private TextView tv5;
    @ViewInject(id = R.id.et6)
    private EditText et6;
    /**
     * tv7 and tv8 act as a yes/no pair through their selected state, and the submitted result
     * comes only from tv7.
     */
    @ViewInject(id = R.id.tv7, needClick = true)
    private TextView tv7;
    @ViewInject(id = R.id.tv8, needClick = true)
    private TextView tv8;
    @ViewInject(id = R.id.et9)
    private EditText et9;
    /**
     * Hidden in view mode, which is the only way to submit.
     */
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    private LoadingDialog loadingDialog;
    /**
     * Stays null if the user has no cached enterprises and the fetch in initData fails or finds no
     * network; getSubCompany then does nothing.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    private SearchUserBarbarismRecord.ListBean bean;

    /**
     * Non-null means view mode: fields are disabled and tv10 downloads the stored attachment
     * instead of picking a file.
     */
    private FindDisputesDetailRecord.ObjectBean.HslConsultListBean consultRecord;
    /**
     * Dispute id from the intent, parsed to int at submit time.
     */
    private String id;

    /**
     * In add mode it opens the file picker; in view mode it opens the stored attachment.
     */
    @ViewInject(id = R.id.tv10, needClick = true)
    private TextView tv10;
    /**
     * Shows the uploaded file's name; tapping it opens loacalPath in WebActivity.
     */
    @ViewInject(id = R.id.tv11, needClick = true)
    private TextView tv11;
    /**
     * Row shown instead of tv10 once an upload succeeds.
     */
    @ViewInject(id = R.id.rl12)
    private RelativeLayout rl12;
    /**
     * Clears the current attachment.
     */
    @ViewInject(id = R.id.iv12, needClick = true)
    private ImageView iv12;

    /**
     * Local path of the uploaded file or of the downloaded attachment. showPdf reuses it, so a
     * second tap does not download again.
     */
    private String loacalPath;
    /**
     * Storage key returned by the upload and sent as the record's atta; it stays null when nothing
     * was uploaded.
     */
    private String key;


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_dispute_consult_add_activity;
    }

    @Override
    public void init() {
        // One dialog instance is shared by the enterprise fetch, the submit, the download and the
        // upload.
        loadingDialog=new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        // The record and the dispute id come from the caller's intent. The mode is decided once,
        // here.
        consultRecord=getIntent().getParcelableExtra("bean");
        id=getIntent().getStringExtra("id");
        if(consultRecord!=null){
            setTitleStr("协商记录");
            card_commit.setVisibility(View.GONE);
            tv1.setEnabled(false);
            et2.setEnabled(false);
            et3.setEnabled(false);
            et4.setEnabled(false);
            tv5.setEnabled(false);
            et6.setEnabled(false);
            tv7.setEnabled(false);
            tv8.setEnabled(false);
            et9.setEnabled(false);

            tv1.setText(consultRecord.consultDate);
            et2.setText(consultRecord.consultAddr);
            et3.setText(consultRecord.patient);
            et4.setText(consultRecord.patientRequest);
            tv5.setText(consultRecord.hospital);
            et6.setText(consultRecord.hospitalReply);

            // Only result 1 selects tv7. Any other value, 0 included, selects tv8.
            tv7.setSelected(consultRecord.result==1);
            tv8.setSelected(consultRecord.result!=1);

            et9.setText(consultRecord.content);
            // An empty atta hides tv10, so there is nothing to download in view mode.
            if(!TextUtils.isEmpty(consultRecord.atta)){
                tv10.setText("点击查看");
            }else{
                tv10.setVisibility(View.GONE);
            }
        }else{
            setTitleStr("新增协商记录");
        }

    }

    @Override
    public void initData() {
        // Cached enterprises from LoginUtil take priority. The network fetch runs only when none
        // are cached.
        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        if (enterprises != null && enterprises.size() > 0) {
            companyList = enterprises;
            return;
        }
        // Without Wi-Fi or 4G it returns silently, leaving companyList null.
        if (!JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
            return;
        }

        loadingDialog.show();

        // Asks for all sub-enterprises of the logged-in user's enterprise; the second argument is
        // passed as the string "1".
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "",
                "1")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord value) {
                        loadingDialog.dismiss();

                        // Each returned id and name is copied into a
                        // SubEnterpriseRecord.ObjectBean, so CompanyListUserActivity receives the
                        // same type whether the list came from the cache or the server. A non-1
                        // code or an empty list leaves companyList unchanged.
                        if (value != null && value.code == 1 && value.object != null && value.object.size() > 0) {
                            ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                            for (SubEnterpriseAllRecord.ObjectBean objectBean : value.object) {
                                SubEnterpriseRecord.ObjectBean objectBean1 = new SubEnterpriseRecord.ObjectBean();
                                objectBean1.subEnterId = objectBean.id;
                                objectBean1.subEnterName = objectBean.name;
                                list.add(objectBean1);
                            }
                            companyList = list;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is silent apart from closing the dialog; companyList keeps its
                        // old value.
                        loadingDialog.dismiss();

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                try {

                    // The pickers start from the time already shown in tv1, or from
                    // DateUtil.getNowTime() when tv1 is empty.
                    String date = "";
                    if (!TextUtils.isEmpty(tv1.getText())) {
                        date = tv1.getText().toString();
                    }else{
                        date=DateUtil.getNowTime();
                    }

                    // Text without a space makes split[1] throw. The catch below swallows that,
                    // and no picker opens.
                    String[] split = date.split(" ");
                    String fullDate = split[0];
                    final  String [] calendar = fullDate.split("-");
                    final  String [] calendarTime = split[1].split(":");
                    // The date dialog comes first. Each date change opens the time wheel through
                    // showConsultTimePicker, which writes the final value to tv1.
                    showCalendarDialogNoLimit(calendar, new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            showConsultTimePicker(calendarTime, view, year, monthOfYear, dayOfMonth);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Opens the representative picker through getSubCompany.
            case R.id.tv5:
                getSubCompany();
                break;

            case R.id.card_commit:
                // The checks run in form order, and the first empty field stops the submit with
                // its own toast. The attachment is not checked, so a record can be submitted
                // without one.
                if (TextUtils.isEmpty(tv1.getText())) {
                    DebugUtil.toast("请选择协商时间");
                    return;
                }
                if (TextUtils.isEmpty(et2.getText())) {
                    DebugUtil.toast("请输入协商地点");
                    return;
                }
                if (TextUtils.isEmpty(et3.getText())) {
                    DebugUtil.toast("请输入患方代表");
                    return;
                }
                if (TextUtils.isEmpty(et4.getText())) {
                    DebugUtil.toast("请输入患方诉求");
                    return;
                }
                if (TextUtils.isEmpty(tv5.getText())) {
                    DebugUtil.toast("请选择医方代表");
                    return;
                }
                if (TextUtils.isEmpty(et6.getText())) {
                    DebugUtil.toast("请输入医方回复");
                    return;
                }
                // One of tv7 or tv8 must be selected, which only happens after a tap on either.
                if (!tv7.isSelected() && !tv8.isSelected()) {
                    DebugUtil.toast("请选择是否达成共识");
                    return;
                }

                if (TextUtils.isEmpty(et9.getText())) {
                    DebugUtil.toast("请输入共识内容");
                    return;
                }

                try {
                    HospitalDisputeConsultBean request = new HospitalDisputeConsultBean();
                    request.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
                    // A null or non-numeric id throws NumberFormatException. The catch below turns
                    // it into the "data format" toast, and nothing is sent.
                    request.disId = Integer.parseInt(id);
                    request.consultDate = tv1.getText().toString();
                    request.consultAddr = et2.getText().toString();
                    request.patient = et3.getText().toString();
                    request.patientRequest = et4.getText().toString();
                    request.hospital=tv5.getText().toString();
                    request.hospitalReply = et6.getText().toString();
                    // tv7 selected sends 1 and tv8 selected sends 0, which matches how initView
                    // reads result back.
                    request.result = tv7.isSelected()?1:0;
                    request.atta=key;
                    request.content = et9.getText().toString();

                    loadingDialog.show();

                    HttpUtil.getInstance().addMedicalDisputesConsult(request)
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(CommitsRecord value) {
                                    loadingDialog.dismiss();
                                    if (value != null && value.code == 1) {
                                        DebugUtil.toast("提交成功");
                                        // Result code 101 tells the caller a record was added
                                        // before this screen closes.
                                        setResult(101);
                                        finish();
                                    } else {
                                        DebugUtil.toast(value.message);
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

            case R.id.tv7:
                tv7.setSelected(true);
                tv8.setSelected(false);
                break;

            case R.id.tv8:
                tv7.setSelected(false);
                tv8.setSelected(true);
                break;

            case R.id.tv10:

                // In view mode the attachment opens only after read storage permission is held;
                // otherwise permission is requested first and showPdf runs once it is granted.
                if(consultRecord!=null){
                    if(PermissionUtils.getReadPermission(this)){
                        showPdf();
                    }else{
                        requestPermission();
                    }

                    return;
                }


                // Any MIME type can be picked here; the Word/PDF filter is applied by file name in
                // onActivityResult.
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.setType("*/*");
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent1, 110);
                break;

            case R.id.tv11:

                // Opens whatever loacalPath holds; this row is only visible after a successful
                // upload sets it.
                IntentUtil.startActivityWithString(this, WebActivity.class,"weburl", loacalPath);
                break;

            case R.id.iv12:
                // Clears both the path and the key so the next submit sends no attachment, and
                // shows the picker entry again.
                loacalPath=null;
                key=null;
                tv10.setVisibility(View.VISIBLE);
                rl12.setVisibility(View.GONE);
                tv11.setText("");
                break;

            default:
                break;
        }
    }

    /**
     * requestEachCombined emits one Permission for both storage permissions, granted only if both
     * are. The toast appears only when a denial also says no rationale should be shown.
     */
    private void requestPermission() {
        @SuppressLint("CheckResult") final Consumer<Permission> consumer = new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {

                if (permission.granted) {
                    showPdf();
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                }
            }
        };

        new RxPermissions(this).requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(consumer);
    }

    private void showPdf() {
        try {


            // A path cached from an earlier download skips the network.
            if(!TextUtils.isEmpty(loacalPath)){
                IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
                return;
            }

            // The download directory is created on demand before the save path is used.
            File file = new File(Constants.dir);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The file keeps the last segment of the stored key, e.g. "a/b/c.pdf" gives "c.pdf".
            // Attachments with the same name overwrite each other.
            String name=consultRecord.atta.substring(consultRecord.atta.lastIndexOf(File.separator) + 1);

            String PDF_URL_PRE = BackendAddress.of("https://files.example/");
            // The full URL is the BackendAddress base followed directly by the stored atta key.
            String path = PDF_URL_PRE+consultRecord.atta;
            RequestParams params = new RequestParams(path);
            params.setSaveFilePath(Constants.dir+name);
            loadingDialog.show();
            x.http().get(params,  new Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    loadingDialog.dismiss();
                    // Caching the path makes later taps open the saved file without another
                    // request.
                    loacalPath = Constants.dir+name;
                    IntentUtil.startActivityWithString(HospitalDisputeConsultAddActivity.this, WebActivity.class, "weburl", loacalPath);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // The representative pickers return result 101 with the chosen user in "bean"; only
            // its userName is shown and submitted.
            if (requestCode == 100 && resultCode == 101 ) {
                if(data==null){
                    return;
                }
                bean=data.getParcelableExtra("bean");
                tv5.setText(bean.userName);
            }


            // Only a successful file pick is handled. Any other result code or a null intent is
            // ignored.
            if(requestCode==110&&resultCode==Activity.RESULT_OK ){
                if(data==null){
                    return;
                }
                Uri uri = data.getData();
                // PathUtil turns the content Uri into a file path. Any exception on the way is
                // caught below and shown as a "data error" toast.
                String path= PathUtil.getPath(this,uri);
                File file = new File(path);
                // A missing or zero-length file is rejected before any upload.
                if(file.exists()&&file.length()>0){


                    // The check is by name suffix and case-sensitive, so "x.PDF" is refused while
                    // "x.pdf" passes.
                    if(!(file.getName().endsWith(".docx")||file.getName().endsWith(".doc")||file.getName().endsWith(".pdf"))){
                        VerifyDialog dialog=new VerifyDialog(this, "只支持上传word和pdf文件！", "确认", new VerifyDialog.CloseListener() {
                            @Override
                            public void close() {

                            }
                        });
                        dialog.show();
                        return;
                    }
                    loadingDialog.show();
                    //上传文件到七牛
                    QiNiuUploadUtil.upLoadFile(file.getPath(), "hycg/", new QiNiuUploadUtil.OnFileUploadCallback() {
                        @Override
                        public void onFileUploaded(String key, ResponseInfo info, JSONObject response) {
                            // Hands the callback to the method below along with the picked File,
                            // which the callback itself does not carry.
                            HospitalDisputeConsultAddActivity.this.onFileUploaded(file, key, info, response);
                        }
                    }, null);
                }else{
                    DebugUtil.toast("数据错误");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("数据错误");
        }
    }

    private void onFileUploaded(File file, String key, ResponseInfo info, JSONObject response) {
        loadingDialog.dismiss();
        // The key and the local path are saved only when the key is non-empty and the response
        // reports OK; otherwise the earlier attachment state is kept.
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            loacalPath = file.getPath();
            this.key = key;
            tv10.setVisibility(View.GONE);
            rl12.setVisibility(View.VISIBLE);
            tv11.setText(file.getName());
            tv11.setSelected(true);
        } else {
            DebugUtil.toast("网络异常~");
        }
    }

    private void getSubCompany() {
        // With no companies it does nothing. With exactly one company the company list is skipped
        // and the user list opens directly. Both routes return to onActivityResult with request
        // code 100.
        if (companyList == null || companyList.size() <= 0)
            return;
        if (companyList.size() == 1) {
            toOrgList(companyList.get(0));
        } else {
            Intent intent = new Intent(this, CompanyListUserActivity.class);
            intent.putParcelableArrayListExtra("companyList", companyList);
            startActivityForResult(intent, 100);
            IntentUtil.startAnim(this);
        }
    }

    /**
     * Passes the sub-enterprise id as a string together with its name to the user picker.
     */
    private void toOrgList(SubEnterpriseRecord.ObjectBean item) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", item.subEnterId + "");
        intent.putExtra("enterpriseName", item.subEnterName);

        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }


    /**
     * 设置选择时间
     */
    private void setConsultTime(String date, int hour, int minute, int sec, String hourStr, String minuteStr, String secondStr) {

        // Only the padded strings from the wheel are used, so tv1 ends up as "date HH:mm:ss" in
        // the layout the tv1 picker parses.
        String nowTime = hourStr + ":" + minuteStr + ":" + secondStr;
        tv1.setText(date + " " + nowTime);
    }


    /**
     * 选择协商时间
     */
    private void showConsultTimePicker(String calendarTime[], DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The month from DatePicker is 0-based, so 1 is added and single digits get a leading
        // zero; monthOfYear 2 with dayOfMonth 5 gives "-03-05".
        int monthOfYearSize = String.valueOf(monthOfYear + 1).length();
        int dayOfMonthSize = String.valueOf(dayOfMonth).length();
        String strMonthOfYear = monthOfYearSize == 1 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
        String strDayOfMonth = dayOfMonthSize == 1 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        String mDate = year + "-" + strMonthOfYear + "-" + strDayOfMonth;
        // The wheel starts at the hour, minute and second taken from tv1's earlier text. A
        // non-numeric part throws here, and the tv1 click handler does not catch it.
        int hour = Integer.parseInt(calendarTime[0]);
        int minute = Integer.parseInt(calendarTime[1]);
        int hh = Integer.parseInt(calendarTime[2]);
        WheelViewHMSBottomDialog wheelViewHMSBottomDialog = new WheelViewHMSBottomDialog(this, hour, minute, hh, new WheelViewHMSBottomDialog.ItemSelectedListener() {
            @Override
            public void selected(int hour, int min, int sec, String hourStr, String minuteStr, String secondStr) {
                setConsultTime(mDate, hour, min, sec, hourStr, minuteStr, secondStr);
            }
        });
        wheelViewHMSBottomDialog.show();
    }


}
