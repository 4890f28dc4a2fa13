/*
 * Shows one document record passed in the launching intent and lets the current user answer it
 * with a text reply and camera photos. init reads the intent extras, and initData calls setData to
 * fill the views. An unreceived record (status "0") makes getPersion ask the server whether this
 * user may reply, and only a positive answer reveals the reply form. Tapping the attachment checks
 * storage permission, downloads the file once into Constants.dir and opens it in WebActivity, with
 * loacalPath caching the saved path. Tapping the commit card sends the reply through putDocument,
 * posts a MainBus.Document event and closes the screen, while openCamera and onActivityResult
 * share icPos so a photo lands in the tapped slot.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Constants;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.DocumentListRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class DocumentDetailActivity extends BaseActivity implements View.OnClickListener {


    public static final String TAG = "DocumentDetailActivity";
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;
    @ViewInject(id = R.id.tv_num)
    private TextView tv_num;
    @ViewInject(id = R.id.tv_department)
    private TextView tv_department;
    @ViewInject(id = R.id.tv_unit)
    private TextView tv_unit;
    @ViewInject(id = R.id.tv_user)
    private TextView tv_user;
    @ViewInject(id = R.id.tv_create_date)
    private TextView tv_create_date;
    @ViewInject(id = R.id.tv_accessory,needClick = true)
    private TextView tv_accessory;
    @ViewInject(id = R.id.tv_feed_time)
    private TextView tv_feed_time;
    @ViewInject(id = R.id.tv_feed_desc)
    private TextView tv_feed_desc;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id = R.id.ll_feed_back_msg)
    private LinearLayout ll_feed_back_msg;

    @ViewInject(id = R.id.ll_feed_back)
    private LinearLayout ll_feed_back;
    @ViewInject(id = R.id.tv_feed_time1)
    private TextView tv_feed_time1;
    @ViewInject(id = R.id.et_solution)
    private EditText et_solution;
    @ViewInject(id = R.id.img_video1)
    private ImgVideoLayout img_video1;
    @ViewInject(id = R.id.card_commit,needClick = true)
    private CardView card_commit;
    /**
     * Sent as the document key in putDocument; it comes from the "id" extra, not from bean.
     */
    private String docId;
    /**
     * Record from the "data" extra; when it is null, setData leaves every view untouched.
     */
    private DocumentListRecord.ListBean bean;
    private int index;

    /**
     * Slot index reported by img_video1 when its camera action is tapped, stored because
     * onActivityResult receives no slot of its own.
     */
    private int icPos;

    @Override
    public void init() {
        setTitleStr("公文详情");
        docId = getIntent().getStringExtra("id");
        index = getIntent().getIntExtra("index",-1);
        bean = (DocumentListRecord.ListBean) getIntent().getSerializableExtra("data");
        // Created up front because showPdf shows and dismisses this same dialog around the
        // download.
        loadingDialog=new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {


    }


    @Override
    public void initData() {
        super.initData();
        setData();
    }

    /**
     * Opens the gallery over the feedback images already on the server, shown in img_video.
     */
    private void previewAttachment(String data){
        GalleryUtil.toGallery(this, data, img_video);

    }

    /**
     * Opens the gallery over the photos the user is adding to the reply in img_video1.
     */
    private void previewReplyImage(String data){
        GalleryUtil.toGallery(this, data, img_video1);
    }
    /**
     * Asks isLegalPerson with the user's enterprise id and phone. On code 1, an answer of "0"
     * hides the commit card, and any other answer shows the commit card and the reply form. The
     * answer is compared as both "0" and "0.0" because record.object is printed with toString, and
     * a numeric zero may print as 0.0. A different code or an error changes no visibility.
     */
    private void getPersion(){
        LoginRecord.object user = LoginUtil.getUserInfo();
        HttpUtil.getInstance().isLegalPerson(user.enterpriseId + "",user.phone).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        if (record.code == 1)
                        {
                            String object = record.object.toString();
                            if ("0".equals(object) || "0.0".equals(object))
                            {
                                card_commit.setVisibility(View.GONE);
                            }
                            else
                            {
                                card_commit.setVisibility(View.VISIBLE);
                                ll_feed_back.setVisibility(View.VISIBLE);
                                // The reply time shown is the moment the form opens, not the
                                // moment of submission.
                                tv_feed_time1.setText(DateUtil.getNowTime());

                                // Wires each photo slot: tapping an empty slot launches the camera
                                // with that slot's index, and tapping a filled one previews it.
                                img_video1.setLocalPick(DocumentDetailActivity.this,"公文视图",data -> openCamera(data),
                                        data -> previewReplyImage(data));
                            }
                        }

                    }

                    @Override public void onError(Throwable e) {
                    }
                });
    }

    private void openCamera(int pos){
        // Saved before launching because the camera result returns later through onActivityResult.
        icPos = pos;
        SmartMediaPicker.Builder pickerBuilder = SmartMediaPicker.builder(DocumentDetailActivity.this);
        pickerBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
        pickerBuilder.build().show();
    }

    /**
     * Returns the first non-empty entry, or "" when all are empty or the list is empty. For
     * example, ["", "b.jpg", ""] gives "b.jpg".
     */
    private String getUrl(ArrayList<String> str){
        for (String item: str) {
            if (!TextUtils.isEmpty(item))
            {
                return item;
            }
        }
        return "";
    }

    //公文
    private void receiveOrFeedBack(){
        // Builds the reply from the typed text and the local upload list. imgUrls stays "" unless
        // hasData finds a filled slot, and then the whole list is serialised, empty slots
        // included. For example, ["a.jpg","",""] becomes the JSON array ["a.jpg","",""].
        LoginRecord.object user = LoginUtil.getUserInfo();
        String solution = et_solution.getText().toString();
        ArrayList<String> strList = img_video1.getLocalUploadList();
        String imgUrls = "";
        if (hasData(strList))
        {
            imgUrls = GsonUtil.getGson().toJson(strList);
        }

        HttpUtil.getInstance().putDocument(solution,
                docId,
                user.enterpriseId + "",
                imgUrls,
                user.id + "",
                user.userName)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        // Code 1 counts as success: the event lets other screens react to the
                        // changed document before this one closes.
                        if (record != null && record.code == 1) {
                            DebugUtil.toast("成功");
                            EventBus.getDefault().post(new MainBus.Document());
                            finish();

                        } else {
                            // A failure without a server message falls back to the generic network
                            // text.
                            if (TextUtils.isEmpty(record.message)) {
                                DebugUtil.toast("网络异常~");
                            } else {
                                DebugUtil.toast(record.message);
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.document_detail_activity;
    }

    @Override
    public void onClick(View v) {
        // Only tv_accessory and card_commit are registered for clicks through needClick in their
        // ViewInject annotations.
        switch (v.getId()) {
            case R.id.tv_accessory:
                // When read permission is already held, the request dialog is skipped and the
                // attachment opens directly.
                if (PermissionUtils.getReadPermission(DocumentDetailActivity.this)) {
                    showPdf();
                } else {
                    requestPermission();
                }
                break;
            case R.id.card_commit:
                receiveOrFeedBack();
                break;

            default:
        }
    }

    private LoadingDialog loadingDialog;
    private String loacalPath;
    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            showPdf();
                        } else if (permission.shouldShowRequestPermissionRationale) {

                        } else {
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }

    private void showPdf() {
        try {
            // A file already downloaded in this screen is reopened without another request.
            if(!TextUtils.isEmpty(loacalPath)){
                IntentUtil.startActivityWithString(this,WebActivity.class,"weburl",loacalPath);
                return;
            }

            String accessory=bean.docAtta;
            // The file name is everything after the last separator. For example, "doc/2020/a.pdf"
            // gives "a.pdf", and a path with no separator gives lastIndexOf -1, so startNum is 0
            // and the whole string is used.
            int startNum=accessory.lastIndexOf(File.separator) + 1;
            String fileNamestr=accessory.substring(startNum);
            String path = Constants.dir;
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            File saveFile = new File(path + fileNamestr);
            // The download is abandoned silently when the save path does not resolve inside
            // destDir, as with a name such as "..".
            if (!saveFile.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                return;
            }
            // The full docAtta path, not just the file name, is appended to the backend base
            // address.
            String pdfUrl=BackendAddress.of("http://cdn.example/")+accessory;
            final RequestParams params = new RequestParams(pdfUrl);
            params.setSaveFilePath(path + fileNamestr);
            // Every callback below dismisses the dialog, so it closes however the request ends.
            loadingDialog.show();
            x.http().get(params, new Callback.CommonCallback<File>() {

                @Override
                public void onSuccess(File result) {
                    loadingDialog.dismiss();
                    // The path is cached only on success, so a failed download is retried on the
                    // next tap.
                    loacalPath=Constants.dir+fileNamestr;
                    IntentUtil.startActivityWithString(DocumentDetailActivity.this,WebActivity.class,"weburl",loacalPath);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    loadingDialog.dismiss();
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

    /**
     * Status "0" shows red unreceived, "1" shows blue received, and any other value, including
     * null, shows green feedback given.
     */
    private void setData() {
        if (bean == null)
        {
            return;
        }
        setTxt(tv_name, bean.getDocName());
        String status = bean.status;
        if ("0".equals(status)) {
            tv_state.setText(Html.fromHtml("<font color=#FF0000>未接收</font>"));
        } else if ("1".equals(status)) {
            tv_state.setText(Html.fromHtml("<font color=#02A2FD>已接收</font>"));
        } else {
            tv_state.setText(Html.fromHtml("<font color=#33CC00>已反馈</font>"));
        }
        setTxt(tv_num, bean.docNum);
        setTxt(tv_department, bean.archiveDept);
        setTxt(tv_unit, bean.archiveUnit);
        setTxt(tv_user, bean.archiveUserName);
        setTxt(tv_create_date, bean.archiveDate);

        // The attachment label shows the raw docAtta path in blue, or "无" when it is empty.
        if (!TextUtils.isEmpty(bean.docAtta)) {
            tv_accessory.setText(Html.fromHtml("<font color=#02A2FD>"+bean.docAtta+"</font>"));
        }else {
            tv_accessory.setText("无");
        }
        // An unreceived record leads to the reply flow. Any other status shows the feedback
        // already given, read from bean.
        if ("0".equals(status))
        {
            getPersion();
        }
        else
        {
            ll_feed_back_msg.setVisibility(View.VISIBLE);
            setTxt(tv_feed_time, bean.feedbackDate);
            setTxt(tv_feed_desc, bean.feedbackMsg);

            //回复用

            if (TextUtils.isEmpty(bean.feedbackAtta))
            {
                img_video.setVisibility(View.GONE);
            }
            else
            {
                img_video.setVisibility(View.VISIBLE);
            }
            img_video.setNetData(DocumentDetailActivity.this,bean.feedbackAtta,data -> previewAttachment(data));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> mSelectPath= SmartMediaPicker.getResultData(this,requestCode, resultCode, data);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            String str = mSelectPath.get(0);
            if (!JudgeNetUtil.hasNet(this) && !img_video1.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
                return;
            } else {
                img_video1.setLocalImgByIndex(icPos, str, true);
            }

        }
    }

    /**
     * An empty value, or the literal text "null", is shown as "无".
     */
    public void setTxt(TextView tv, String txt) {
        if (TextUtils.isEmpty(txt) || "null".equals(txt)) {
            tv.setText("无");
        } else {
            tv.setText(txt);
        }
    }

    /**
     * Only indexes 0 to 2 are checked, so the list must hold at least three entries or get throws.
     */
    private boolean hasData(List<String> str) {
        return !TextUtils.isEmpty(str.get(0)) || !TextUtils.isEmpty(str.get(1)) || !TextUtils.isEmpty(str.get(2));
    }
}
