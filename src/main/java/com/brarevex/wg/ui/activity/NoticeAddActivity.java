/*
 * A form that publishes a notice with a title, content and a start and end date. Both date fields
 * begin at DateUtil.getDelayDayYMD(). Tapping a date opens a calendar dialog seeded from the
 * field's text, and a pick writes a zero-padded yyyy-MM-dd string into both the field and
 * startTime or endTime. The commit card checks the inputs, posts a NoticeBean with dealType 1, and
 * on success sets RESULT_OK and finishes, which NoticeActivity uses to refresh its list.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.NoticeBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发布公告
 */

public class NoticeAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "NoticeAddActivity";
    @ViewInject(id = R.id.et_title)
    private EditText et_title;
    @ViewInject(id = R.id.et_content)
    private EditText et_content;
    /**
     * The three views marked needClick are the ones handled by the onClick switch.
     */
    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;
    @ViewInject(id = R.id.tv_start_time, needClick = true)
    private TextView tv_start_time;
    @ViewInject(id = R.id.tv_end_time, needClick = true)
    private TextView tv_end_time;
    /**
     * The initial date used for both fields.
     */
    private String mNowTimeYMD;
    /**
     * startTime and endTime hold yyyy-MM-dd strings that are compared as text on commit.
     */
    private String startTime;
    private String endTime;
    private LoadingDialog loadingDialog;

    /**
     * “结束时间”时间选择确定
     */
    private void onEndDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added; padding keeps the strings comparable, for
        // example month 2 and day 5 become "03" and "05".
        String sMonth = String.valueOf(month+1);
        if (sMonth.length() == 1)
            sMonth = "0" + sMonth;
        String sDay = String.valueOf(dayOfMonth);
        if (sDay.length() == 1)
            sDay = "0" + sDay;
        endTime = year + "-" + sMonth + "-" + sDay;
        tv_end_time.setText(year + "-" + sMonth + "-" + sDay);
    }

    /**
     * “开始时间”时间选择确定
     */
    private void onStartDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        String sMonth = String.valueOf(month+1);
        if (sMonth.length() == 1)
            sMonth = "0" + sMonth;
        String sDay = String.valueOf(dayOfMonth);
        if (sDay.length() == 1)
            sDay = "0" + sDay;
        startTime = year + "-" + sMonth + "-" + sDay;
        tv_start_time.setText(year + "-" + sMonth + "-" + sDay);
    }

    /**
     * 设置结束时间
     */
    @SuppressLint("SetTextI18n")
    private void setEndTime() {
        // The field text is cut at the first space and split on '-' into the year, month and day
        // parts that seed the dialog.
        String[] date = tv_end_time.getText().toString().split(" ")[0].split("-");
        showCalendarDialog(date, true, (datePicker, i, i1, i2) -> onEndDatePicked(datePicker,i,i1,i2));
    }

    /**
     * 设置开始时间
     */
    @SuppressLint("SetTextI18n")
    private void setStartTime() {
        String[] date = tv_start_time.getText().toString().split(" ")[0].split("-");
        showCalendarDialog(date, true, (datePicker, i, i1, i2) -> onStartDatePicked(datePicker,i,i1,i2));
    }


    @Override
    public void init() {
        setTitleStr("发布公告");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // Both dates start equal, so a commit is rejected until the end date is moved past the
        // start date.
        mNowTimeYMD = DateUtil.getDelayDayYMD();
        startTime = mNowTimeYMD;
        endTime = mNowTimeYMD;
        tv_start_time.setText(mNowTimeYMD);
        tv_end_time.setText(mNowTimeYMD);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.notice_add_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_end_time:
                setEndTime();
                break;
            case R.id.tv_start_time:
                setStartTime();
                break;
            case R.id.card_commit:
                // The checks run in order, and the first one that fails shows its message and
                // stops the commit.
                if(TextUtils.isEmpty(et_title.getText())){
                    DebugUtil.toast("请输入公告标题");
                    return;
                }
                if(TextUtils.isEmpty(startTime)){
                    DebugUtil.toast("请选择公告开始时间");
                    return;
                }
                if(TextUtils.isEmpty(endTime)){
                    DebugUtil.toast("请选择公告结束时间");
                    return;
                }
                // The dates are compared as zero-padded strings, and an end not after the start is rejected here.
                if(endTime.compareTo(startTime) <= 0){
                    DebugUtil.toast("结束时间请晚于开始时间");
                    return;
                }
                if(TextUtils.isEmpty(et_content.getText())){
                    DebugUtil.toast("请输入公告内容");
                    return;
                }
                NoticeBean noticeBean = new NoticeBean();
                noticeBean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
                noticeBean.userPhone = LoginUtil.getUserInfo().phone;
                // The creation time is taken from the device clock at submit time.
                noticeBean.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                noticeBean.title = et_title.getText().toString();
                noticeBean.content = et_content.getText().toString();
                // dealType 1 publishes; NoticeActivity sends 2 through the same endpoint to close
                // a notice.
                noticeBean.dealType = 1;
                noticeBean.startDate = startTime;
                noticeBean.endDate = endTime;
                noticeBean.userId = "" + LoginUtil.getUserInfo().id;
                loadingDialog.show();
                HttpUtil.getInstance().dealAPPNotice(noticeBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        loadingDialog.dismiss();
                        if(commitsRecord != null && commitsRecord.code == 1){
                            DebugUtil.toast("发布成功~");
                            // RESULT_OK is what makes NoticeActivity reload its list.
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            DebugUtil.toast("网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });


                break;
        }
    }
}
