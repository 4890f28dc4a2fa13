/*
 * Form for reporting a person placed in isolation. It fills the sex and age fields from an
 * 18-character ID number as it is typed, and lets the user pick the isolation date from a
 * calendar. On submit, every field is checked in screen order. The form and the logged-in user's
 * area, id, name and enterprise are then packed into an EpidmicStiuationBean with status 1 and
 * posted through HttpUtil. A loading dialog covers the request. On success the activity returns
 * RESULT_OK and finishes, so a caller started for a result can refresh.
 */
package com.brarevex.wg.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.EpidmicStiuationBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class EpidemicSituationAddActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.et_name)
    private EditText et_name;

    @ViewInject(id = R.id.et_idcard)
    private EditText et_idcard;

    @ViewInject(id = R.id.tv_sex, needClick = true)
    private TextView tv_sex;

    @ViewInject(id = R.id.et_age)
    private EditText et_age;

    @ViewInject(id = R.id.et_phone)
    private EditText et_phone;

    @ViewInject(id = R.id.et_address)
    private EditText et_address;

    @ViewInject(id = R.id.et_isolationSites)
    private EditText et_isolationSites;

    @ViewInject(id = R.id.et_contactHis)
    private EditText et_contactHis;

    @ViewInject(id = R.id.tv_applyTime, needClick = true)
    private TextView tv_applyTime;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    /**
     * The order 男, 女 fixes the meaning of sexPos: 0 is 男 and 1 is 女.
     */
    private List<String> sexList;
    /**
     * This index is preselected when the wheel dialog opens. It only changes through setSex, not
     * when the ID number fills tv_sex.
     */
    private int sexPos = 0;
    /**
     * Callback from WheelViewBottomDialog. It stores the chosen index and shows the chosen label.
     */
    private void setSex(int pos, String item) {
        sexPos = pos;
        tv_sex.setText(item);
    }

    /**
     * The calendar callback gives a zero-based month, so 1 is added. Month and day are padded to
     * two digits, so month 0 and day 5 become "01" and "05". This keeps the text in the yyyy-MM-dd
     * form that onClick splits again.
     */
    private void setApplyTime(DatePicker datePicker,int year, int month,int day) {

        String mm = String.valueOf((month + 1));
        if(mm.length() == 1) mm = "0" + mm;

        String dd = String.valueOf(day);
        if(dd.length() == 1) dd = "0" + dd;

        String date = year + "-" + mm + "-" + dd;
        tv_applyTime.setText(date);
    }

    private LoadingDialog loadingDialog;
    public static final String TAG = "EpidemicSituationAddActivity";


    @Override
    public void init() {
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("上报隔离人员");
        // Defaults the isolation date to today in the same yyyy-MM-dd form, so the calendar dialog
        // always opens on a parseable date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date =new Date();
        tv_applyTime.setText(sdf.format(date));
        et_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The parse only runs once 18 or more characters are present. Characters 6 to 9
                // are read as the birth year and character 16 as the sex digit.
                if (!TextUtils.isEmpty(s) && s.length() > 17) {

                    try {
                        Calendar cal = Calendar.getInstance();
                        String year = s.subSequence(6, 10).toString();//年
                        int iCurrYear = cal.get(Calendar.YEAR);

                        String sex = s.subSequence(16, 17).toString();//性别

                        // Age is the current year minus the birth year, ignoring month and day. A
                        // birth year later than the current year leaves the age field untouched.
                        if (TextUtils.isDigitsOnly(year) && iCurrYear >= Integer.parseInt(year)) {
                            et_age.setText("" + (iCurrYear - Integer.parseInt(year)));
                        }

                        // An odd sex digit sets 男 and an even one sets 女, so a digit of 3 gives 男.
                        if(TextUtils.isDigitsOnly(sex)){
                            int mm = Integer.parseInt(sex);
                            if(mm % 2 == 0) tv_sex.setText("女");
                            else tv_sex.setText("男");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_applyTime){
            try{
                // Anything after a space, such as a time, is dropped. The date part is split on
                // "-" into year, month and day to seed the calendar.
                String[] arr = tv_applyTime.getText().toString().split(" ");
                showCalendarDialogNoLimit(arr[0].split("-"), this::setApplyTime);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(id == R.id.tv_sex){
            (new WheelViewBottomDialog(this, sexList, sexPos, this::setSex)).show();
        }else if(id == R.id.card_commit){
            // Checks run in screen order. Only the first empty field is reported, and nothing is
            // sent until all are filled.
            if(TextUtils.isEmpty(et_name.getText())){
                DebugUtil.toast("请输入名称");
                return;
            }
            if(TextUtils.isEmpty(et_idcard.getText())){
                DebugUtil.toast("请输入身份证号");
                return;
            }
            if(TextUtils.isEmpty(tv_sex.getText())){
                DebugUtil.toast("请选择性别");
                return;
            }
            if(TextUtils.isEmpty(et_age.getText())){
                DebugUtil.toast("请输入年龄");
                return;
            }
            if(TextUtils.isEmpty(et_phone.getText())){
                DebugUtil.toast("请输入紧急电话");
                return;
            }
            if(TextUtils.isEmpty(et_address.getText())){
                DebugUtil.toast("请输入住址");
                return;
            }
            if(TextUtils.isEmpty(et_isolationSites.getText())){
                DebugUtil.toast("请输入隔离场所");
                return;
            }
            if(TextUtils.isEmpty(et_contactHis.getText())){
                DebugUtil.toast("请输入接触历史");
                return;
            }
            if(TextUtils.isEmpty(tv_applyTime.getText())){
                DebugUtil.toast("请选择隔离时间");
                return;
            }
            loadingDialog.show();
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            EpidmicStiuationBean epidmicStiuationBean = new EpidmicStiuationBean();
            epidmicStiuationBean.pname = et_name.getText().toString();
            epidmicStiuationBean.idCard = et_idcard.getText().toString();
            epidmicStiuationBean.sex = tv_sex.getText().toString();
            // The age text is parsed as an int, whether typed or derived from the ID number.
            epidmicStiuationBean.age = Integer.parseInt(et_age.getText().toString());
            epidmicStiuationBean.addr = et_address.getText().toString();
            epidmicStiuationBean.isolationSites = et_isolationSites.getText().toString();
            epidmicStiuationBean.contactHis = et_contactHis.getText().toString();
            epidmicStiuationBean.phone = et_phone.getText().toString();
            epidmicStiuationBean.applyTime = tv_applyTime.getText().toString();
            // The record is tied to the logged-in user's area, id, name and enterprise. The detail
            // screen shows status 1 as 隔离中.
            epidmicStiuationBean.areaCode = userInfo.areaCode;
            epidmicStiuationBean.createUserId = userInfo.id;
            epidmicStiuationBean.createUserName = userInfo.userName;
            epidmicStiuationBean.enterpriseId = userInfo.enterpriseId;
            epidmicStiuationBean.status = 1;
            HttpUtil.getInstance().contactPersionApply(epidmicStiuationBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(CommitsRecord t) {
                    loadingDialog.dismiss();
                    // Only code 1 counts as success. Any other response shows the server message
                    // and keeps the form open for another try.
                    if (t != null && t.code == 1) {
                        DebugUtil.toast("提交成功~");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        DebugUtil.toast(t.message);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // The dialog is dismissed on both paths, so a failed request never leaves the
                    // screen blocked.
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常~");
                }
            });
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_situation_add_activity;
    }
}
