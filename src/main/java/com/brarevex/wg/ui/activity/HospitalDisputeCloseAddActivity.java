/*
 * Records how a dispute was closed and submits it for the dispute whose id arrives in the "id"
 * extra. tv1 offers a wheel of three close types. tv2 first opens a calendar and then an
 * hour/minute/second wheel, and the combined value becomes the close time. tv3 opens the system
 * file picker; the chosen file is uploaded with QiNiuUploadUtil, and its key and local path are
 * kept. iv5 clears the attachment, and tv4 previews the local file in WebActivity. Submit needs a
 * type and a time, posts a HospitalDisputeCloseBean with status 1, and on success returns result
 * 101 to the caller.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.HospitalDisputeCloseBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.dialog.WheelViewHMSBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PathUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HospitalDisputeCloseAddActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "HospitalDisputeCloseAddActivity";
    @ViewInject(id = R.id.tv1,needClick = true)
    private TextView tv1;
    @ViewInject(id = R.id.tv2,needClick = true)
    private TextView tv2;
    @ViewInject(id = R.id.tv3,needClick = true)
    private TextView tv3;
    @ViewInject(id = R.id.tv4,needClick = true)
    private TextView tv4;
    @ViewInject(id = R.id.iv5,needClick = true)
    private ImageView iv5;
    @ViewInject(id = R.id.rl5)
    private RelativeLayout rl5;
    @ViewInject(id = R.id.card_commit,needClick = true)
    private CardView card_commit;
    private LoadingDialog loadingDialog;
    /**
     * Dispute id taken from the launching intent. It is parsed to an int at submit, so a missing
     * or non-numeric value ends in the data-format message.
     */
    private String id;
    /**
     * Index of the last chosen close type; it is passed as the wheel's starting position so that
     * reopening the wheel shows the previous choice.
     */
    private int typePos;
    private List<String> typeList;
    /**
     * Local path of the uploaded file, used only for the tv4 preview; it is cleared together with
     * key when the attachment is removed.
     */
    private String loacalPath;
    /**
     * Upload key from the upload callback, sent as closeAtta; it is null when no file is attached,
     * so the attachment is optional.
     */
    private String key;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_dispute_close_add_activity;
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        this.setTitleStr("新增诉讼记录");

        id = getIntent().getStringExtra("id");

        // Three fixed close types; typePos starts at 0 so the wheel first points at the first
        // entry.
        typeList = new ArrayList<>();
        typeList.add("协商");
        typeList.add("调解");
        typeList.add("诉讼");
        typePos = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the file picker's answer (request 110) with RESULT_OK and non-null data is handled.
        if (requestCode == 110 && resultCode == RESULT_OK && data != null) {
            try{
                // The content Uri is resolved to a file path, and a missing or zero-length file is
                // rejected before any upload starts; failures while resolving land in the catch
                // below.
                String path = PathUtil.getPath(this, data.getData());
                File file = new File(path);
                if(!file.exists() || file.length()<=0){
                    DebugUtil.toast("数据错误");
                    return;
                }
                loadingDialog.show();
                // The lambda captures the File so the finish handler can record its path and show
                // its name once the upload returns.
                QiNiuUploadUtil.upLoadFile(file.getPath(), "hycg/", (key1, info, response) -> onUploadFinished(file, key1, info, response), null);
            }catch (Exception e){
                e.printStackTrace();
                DebugUtil.toast("数据错误");
            }
        }
    }

    private void onUploadFinished(File file, String key1, ResponseInfo info, JSONObject response) {
        loadingDialog.dismiss();
        // A blank key, missing info or a non-OK response all count as failure, and any earlier
        // attachment's key and path are left in place.
        if (TextUtils.isEmpty(key1) || info==null || !info.isOK()) {
            DebugUtil.toast("网络异常~");
            return;
        }
        loacalPath = file.getPath();
        key = key1;

        // Hides the pick button and shows the attachment row with the file name; the iv5 branch
        // undoes exactly these steps.
        tv3.setVisibility(View.GONE);
        rl5.setVisibility(View.VISIBLE);
        tv4.setText(file.getName());
        tv4.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv1:
                new WheelViewBottomDialog(this, typeList, typePos, (position, txt) -> setCloseType(position, txt)).show();
                break;
            case R.id.tv2:
                try {
                    String now;
                    // The picker is seeded from the field's current text if there is any,
                    // otherwise from the current time.
                    if (!TextUtils.isEmpty(tv2.getText())) {
                        now = tv2.getText().toString();
                    } else {
                        now = DateUtil.getNowTime();
                    }

                    // The value is split at the space, then at "-" and ":". Text without a space,
                    // or with fewer than three parts, throws, is caught below, and no dialog
                    // opens.
                    String nowDateStr = now.split(" ")[0];
                    String nowTimeStr = now.split(" ")[1];
                    String[] nowDateAttr = nowDateStr.split("-");
                    String[] nowTimeAttr = nowTimeStr.split(":");
                    // The date is picked first, and its callback then opens the time wheel seeded
                    // from the earlier hour, minute and second.
                    showCalendarDialogNoLimit(nowDateAttr, (view, year, month, dayOfMonth) -> showTimePickerDialog(nowTimeAttr, view, year, month, dayOfMonth));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.tv3:


                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");// 设置类型

                intent.addCategory(Intent.CATEGORY_OPENABLE);

                startActivityForResult(intent, 110);
                break;
            case R.id.iv5:
                // Clearing both means that a later submit sends a null attachment.
                loacalPath = null;
                key = null;

                tv3.setVisibility(View.VISIBLE);
                rl5.setVisibility(View.GONE);
                tv4.setText("");
                break;

            case R.id.tv4:
                // The preview opens the local file path, not the uploaded key.
                IntentUtil.startActivityWithString(this, WebActivity.class, "weburl", loacalPath);
                break;
            case R.id.card_commit:
                // Only the close type and the close time are required; the attachment may be left
                // empty.
                if (TextUtils.isEmpty(tv1.getText())) {
                    DebugUtil.toast("请选择结案方式");
                    return;
                }
                if (TextUtils.isEmpty(tv2.getText())) {
                    DebugUtil.toast("请选择结案时间");
                    return;
                }

                try{
                    HospitalDisputeCloseBean bean = new HospitalDisputeCloseBean();
                    bean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
                    bean.enterpriseName = LoginUtil.getUserInfo().enterpriseName;
                    // parseInt throws on a null or non-numeric id, and the catch below turns that
                    // into the data-format message.
                    bean.id = Integer.parseInt(id);
                    bean.closeType = tv1.getText().toString();
                    bean.closeDate = tv2.getText().toString();
                    // status is always sent as 1 from this screen.
                    bean.status = 1;
                    bean.closeAtta = key;

                    loadingDialog.show();
                    HttpUtil.getInstance().medicalDisputesFinish(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommitsRecord commitsRecord) {
                            loadingDialog.dismiss();
                            if(commitsRecord != null && commitsRecord.code == 1){
                                DebugUtil.toast("提交成功");
                                // Result 101 tells the caller that the close was saved; on a non-1
                                // code the screen stays open and shows the server message.
                                setResult(101);
                                finish();
                            }else{
                                DebugUtil.toast(commitsRecord.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    DebugUtil.toast("数据格式错误~");
                }

                break;
        }
    }

    private void setCloseType(int position, String txt) {
        // Keeping the index lets the next wheel open on the same entry.
        typePos = position;

        tv1.setText(txt);
    }

    private void showTimePickerDialog(String[] nowTime, DatePicker view, int year, int month, int dayOfMonth) {
        // yyyy-MM-dd
        String monthStr = (month + 1) + "";
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        String day = ((dayOfMonth < 10) ? ("0" + dayOfMonth) : (dayOfMonth + ""));
        String ymd = year + "-" + monthStr + "-" + day;

        // The three parts come from the earlier split of the seed time and set the starting
        // position of each wheel column.
        int nowHour = Integer.parseInt(nowTime[0]);
        int nowMin = Integer.parseInt(nowTime[1]);
        int nowSec = Integer.parseInt(nowTime[2]);

        new WheelViewHMSBottomDialog(this, nowHour, nowMin, nowSec, (h1, m1, s1, ssh, ssm, sss) -> setCloseTime(ymd, h1, m1, s1, ssh, ssm, sss)).show();
    }

    private void setCloseTime(String ymd, int h1, int m1, int s1, String ssh, String ssm, String sss) {
        // The wheel's string forms are joined with colons and placed after the date, giving the
        // same "date time" shape that the tv2 click splits again.
        String hms = ssh + ":" + ssm + ":" + sss;
        tv2.setText(ymd + " " + hms);
    }




}
