/*
 * Shows one visitor application read from the intent extra "vrdd" and, while its state is 0, lets
 * the user allow or refuse it, set a validity time and an opinion, and submit. initView binds the
 * views and reads the bean and the "vrtst" tab type, then setVisitDetailData fills the fields and
 * shows or hides the decision controls according to state 0, 1 or 2. The allow or refuse choice is
 * kept in mIsPastApply and toggled by the two option views. setPostData checks the input that
 * choice needs and sends it through HttpUtil.setPastApply. On success it posts a RefreshListsEvent
 * carrying the tab type and closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.VisitDetail;
import com.brarevex.wg.modle.bean.other.VisitRecord;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class VisitDetailActivity extends BaseActivity implements View.OnClickListener {

    private CustomShapeImageView mCiHeadImage;
    private TextView mTvApplyName;
    private TextView mTvIDCard;
    private TextView mTvPhoneNum;
    private TextView mTvApplyTime;
    private TextView mTvScore;
    private TextView mTvApplyArea;
    private TextView mTvApplyDocking;
    private TextView mTvObjective;
    private TextView mTvState;
    private TextView mTvOK;
    private TextView mTvCancel;
    private TextView mTvTermOfValidity;
    private EditText mTvSuggestion;
    private Button mBtnApplySubmit;
    /**
     * Filled from the intent in initView; setVisitDetailData and onClick use it without a null
     * check, so the caller must supply the "vrdd" extra.
     */
    private VisitRecord.ObjectBean objectBean;
    private View mCvOperation;
    private TextView mTvIsPassResult;
    private LinearLayout mLayoutResult;

    /**
     * True means allow and false means refuse; it decides which field setPostData requires and is
     * sent as the decision flag.
     */
    private boolean mIsPastApply = true;
    private String mTermOfValidity = "";
    private String mSuggestion = "";
    /**
     * Defaults to 0 when the "vrtst" extra is absent; it is only passed back in the refresh event
     * after a successful submit.
     */
    private Integer tabType;
    private LinearLayout mLayoutTime;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_visit_detail;
    }

    @Override
    public void init() {
        setTitleStr("外来人员申请");
    }

    @Override
    public void initView() {
        mCiHeadImage = (CustomShapeImageView) findViewById(R.id.headImage);
        mTvApplyName = (TextView) findViewById(R.id.applyName);
        mTvIDCard = (TextView) findViewById(R.id.IDCard);
        mTvPhoneNum = (TextView) findViewById(R.id.phoneNum);
        mTvApplyTime = (TextView) findViewById(R.id.applyTime);
        mTvScore = (TextView) findViewById(R.id.score);
        mTvApplyArea = (TextView) findViewById(R.id.applyArea);
        mTvApplyDocking = (TextView) findViewById(R.id.applyDocking);
        mTvObjective = (TextView) findViewById(R.id.objective);
        mTvState = (TextView) findViewById(R.id.state);
        mTvOK = (TextView) findViewById(R.id.oK);
        mTvCancel = (TextView) findViewById(R.id.cancel);
        mTvTermOfValidity = (TextView) findViewById(R.id.termOfValidity);
        mTvSuggestion = (EditText) findViewById(R.id.suggestion);
        mBtnApplySubmit = (Button) findViewById(R.id.applySubmit);
        mCvOperation = findViewById(R.id.operation);
        mTvIsPassResult = (TextView) findViewById(R.id.isPassResult);
        mLayoutResult = (LinearLayout) findViewById(R.id.layoutResult);

        // Row holding the validity time; setIsPastApply shows it only when allow is chosen.
        mLayoutTime = findViewById(R.id.ll_timeN);

        mTvOK.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mBtnApplySubmit.setOnClickListener(this);
        mTvTermOfValidity.setOnClickListener(this);

        objectBean = (VisitRecord.ObjectBean) getIntent().getSerializableExtra("vrdd");
        tabType = getIntent().getIntExtra("vrtst", 0);
        setVisitDetailData();
    }

    private void setVisitDetailData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // A missing photo falls back to the default header drawable rather than calling Glide with
        // an empty address.
        if (StringUtils.isNullOrEmpty(objectBean.getPhoto())) {
            mCiHeadImage.setImageResource(R.drawable.ic_default_header);
        } else {
            GlideUtil.loadPic(this, objectBean.getPhoto(), -1, mCiHeadImage);
        }
        // Empty values leave whatever text the layout already shows.
        if (!TextUtils.isEmpty(objectBean.getName()))
            mTvApplyName.setText(objectBean.getName());
        if (!TextUtils.isEmpty(objectBean.getIdcard()))
            mTvIDCard.setText(objectBean.getIdcard());
        if (!TextUtils.isEmpty(objectBean.getMobile()))
            mTvPhoneNum.setText(objectBean.getMobile());
        if (!TextUtils.isEmpty(objectBean.getEnterTime()))
            mTvApplyTime.setText(objectBean.getEnterTime());
        // A scorePass of 0 marks the score as failing; any other value marks it as passing.
        if (objectBean.getScorePass() == 0) {
            mTvScore.setText(objectBean.getScore() + "分（不及格）");
        } else {
            mTvScore.setText(objectBean.getScore() + "分（及格）");
        }
        if (!TextUtils.isEmpty(objectBean.getAreaName()))
            mTvApplyArea.setText(objectBean.getAreaName());
        if (!TextUtils.isEmpty(objectBean.getCallForName()))
            mTvApplyDocking.setText(objectBean.getCallForName());
        if (!TextUtils.isEmpty(objectBean.getPurpose()))
            mTvObjective.setText(objectBean.getPurpose());
        // State 0 is the only editable state. State 1 shows the stored result read-only in grey,
        // and state 2 hides the operation panel. Any other state leaves the views as laid out.
        if (objectBean.getState() == 0) {
            mTvState.setText("待放行");
            mLayoutResult.setVisibility(View.VISIBLE);
            mTvIsPassResult.setVisibility(View.GONE);
            mCvOperation.setVisibility(View.VISIBLE);
            mBtnApplySubmit.setVisibility(View.VISIBLE);
            setIsPastApply(true);
            mTvTermOfValidity.setTextColor(Color.parseColor("#333333"));
            mTvTermOfValidity.setText(objectBean.getValidTime());
            // This overrides the VISIBLE set just above: only the user whose id equals callFor may
            // submit, and others see the details without the button.
            if (userInfo.id == objectBean.getCallFor()) {
                mBtnApplySubmit.setVisibility(View.VISIBLE);
            } else {
                mBtnApplySubmit.setVisibility(View.GONE);
            }
            mTvSuggestion.setEnabled(true);
        } else if (objectBean.getState() == 1) {
            mTvState.setText("已放行");
            mLayoutResult.setVisibility(View.GONE);
            mTvIsPassResult.setVisibility(View.VISIBLE);
            mTvIsPassResult.setText("已放行");
            setIsPastApply(true);
            mTvTermOfValidity.setTextColor(Color.parseColor("#999999"));
            mTvTermOfValidity.setText(objectBean.getValidTime());

            mTvSuggestion.setTextColor(Color.parseColor("#999999"));
            // The settled opinion is shown in a disabled field so it can be read but not changed.
            mTvSuggestion.setText(objectBean.getOpinion());
            mTvSuggestion.setEnabled(false);
            mBtnApplySubmit.setVisibility(View.GONE);
        } else if (objectBean.getState() == 2) {
            mTvState.setText("不放行");
            mLayoutResult.setVisibility(View.GONE);
            mTvIsPassResult.setVisibility(View.VISIBLE);
            mTvIsPassResult.setText("不放行");
            mCvOperation.setVisibility(View.GONE);
            mBtnApplySubmit.setVisibility(View.GONE);
            mTvSuggestion.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The validity and submit handlers check state 0 again, so a settled application ignores
        // those clicks even though the listeners are attached.
        switch (view.getId()) {
            case R.id.oK:
                setIsPastApply(true);
                break;
            case R.id.cancel:
                setIsPastApply(false);
                break;
            case R.id.termOfValidity:
                if (objectBean.getState() == 0) {
                    setDateTimePicker();
                }
                break;
            case R.id.applySubmit:
                if (objectBean.getState() == 0) {
                    setPostData();
                }
                break;
        }

    }

    /**
     * monthOfYear is zero-based and is shifted by one; month and day are padded to two digits. For
     * example, month 2 and day 5 give "-03-05", and the time is always fixed at 18:00.
     */
    private void updateTermOfValidity(DatePicker view, int year, int monthOfYear, int dayOfMonth){
        String month = String.valueOf(monthOfYear + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = String.valueOf(dayOfMonth );
        if (day.length() == 1) {
            day = "0" + day;
        }
        mTvTermOfValidity.setText(year + "-" + month + "-" + (day) + " 18:00");
    }

    private void setDatePicker() {
        // Splits the current text at the space, then splits the date part at "-". For example,
        // "…-03-05 18:00" gives the year, "03" and "05" as the calendar's starting values.
        String[] timeStr = mTvTermOfValidity.getText().toString().split(" ");
        String[] datePart = timeStr[0].split("-");
        showCalendarDialog(datePart, true, (view, year, monthOfYear, dayOfMonth)->{
            updateTermOfValidity(view, year, monthOfYear, dayOfMonth);
        });
    }

    private void setDateTimePicker() {
        // Picker for year, month, day, hour and minute; the selected Date replaces the validity
        // text through DateUtil.formatToString when the user confirms.
        DatePickDialog dateTimeDialog = new DatePickDialog(this);
        dateTimeDialog.setYearLimt(5);
        dateTimeDialog.setTitle("选择时间");
        dateTimeDialog.setType(DateType.TYPE_YMDHM);
        dateTimeDialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dateTimeDialog.setOnChangeLisener(new OnChangeLisener() {
            @Override
            public void onChanged(Date date) {
            }
        });
        dateTimeDialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                mTvTermOfValidity.setText(DateUtil.formatToString(date));
            }
        });
        dateTimeDialog.show();
    }

    /**
     * Besides the flag, this hides the validity row when refusing and highlights the chosen option
     * in green while the other turns grey.
     */
    private void setIsPastApply(boolean isOK) {
        if (isOK) {
            mIsPastApply = true;
            mLayoutTime.setVisibility(View.VISIBLE);
            mTvOK.setBackgroundColor(Color.parseColor("#33CC00"));
            mTvCancel.setBackgroundColor(Color.parseColor("#999999"));
        } else {
            mIsPastApply = false;
            mLayoutTime.setVisibility(View.GONE);
            mTvOK.setBackgroundColor(Color.parseColor("#999999"));
            mTvCancel.setBackgroundColor(Color.parseColor("#33CC00"));
        }
    }

    private void setPostData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Values are read and trimmed at submit time, so they reflect any picker selection or
        // edits made since the screen opened.
        mTermOfValidity = mTvTermOfValidity.getText().toString().trim();
        mSuggestion = mTvSuggestion.getText().toString().trim();
        // Allowing requires a validity time and refusing requires an opinion. The other field may
        // be empty and is still sent as entered.
        if (mIsPastApply) {
            if ("".equals(mTermOfValidity)) {
                DebugUtil.toast("请选择有效期");
                return;
            }
        } else {
            if ("".equals(mSuggestion)) {
                DebugUtil.toast("请输入您的意见");
                return;
            }
        }
        HttpUtil.getInstance()
                .setPastApply(objectBean.getId(), mIsPastApply, userInfo.id,
                        objectBean.getMobile(), mSuggestion, mTermOfValidity)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<VisitDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(VisitDetail visitDetail) {
                        // Only code 1 counts as success; the list screens are told to refresh
                        // before this one closes.
                        if (visitDetail != null && visitDetail.getCode() == 1) {
                            EventBus.getDefault().post(new MainBus.RefreshListsEvent(tabType));
                            DebugUtil.toast("提交成功");
                            finish();
                        } else {
                            // A failed code shows the server's message when it has one; otherwise
                            // nothing is shown and the screen stays open.
                            if (!TextUtils.isEmpty(visitDetail.getMessage())) {
                                DebugUtil.toast(visitDetail.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors only show a toast, leaving the screen and its input in
                        // place so the user can submit again.
                        DebugUtil.toast("提交失败");
                    }
                });
    }
}
