/*
 * Collects a report of a confirmed case through a form and posts it to the server. init builds the
 * sex and status option lists. initView fills in today's date and watches the ID-number field to
 * work out age and sex. onClick sends taps on the sex, date and status fields to pickers, whose
 * callbacks store the chosen index and text. On submit the fields are checked in form order, and
 * the rest is copied into a bean with the logged-in user's area and identity, then sent through
 * confirmCaseInput; success returns RESULT_OK and closes the screen.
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
import com.brarevex.wg.modle.bean.other.EpidmicStiuationQzBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EpidemicSituationQzAddActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EpidemicSituationQzAddActivity";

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

    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;

    @ViewInject(id = R.id.et_contactHis)
    private EditText et_contactHis;

    @ViewInject(id = R.id.tv_confirmDate, needClick = true)
    private TextView tv_confirmDate;

    @ViewInject(id = R.id.tv_status, needClick = true)
    private TextView tv_status;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    private LoadingDialog loadingDialog;

    /**
     * Options for the sex picker. sexPos is the index the picker opens at; the sex that gets
     * submitted is read from the text of tv_sex, not from this index.
     */
    private List<String> sexList;
    private int sexPos = 0;

    /**
     * Status options in the order of the server codes: indexes 0 to 3 are sent as status 1 to 4.
     * The detail and edit screens use the same order.
     */
    private List<String> statusList;
    private int statusPos = 0;

    @Override
    public void init() {
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        statusList = new ArrayList<>();
        statusList.add("轻症");
        statusList.add("重症");
        statusList.add("死亡");
        statusList.add("出院");
        statusPos = 0;

        // Created once and reused: it is shown before the submit request and dismissed in both the
        // success and the error callback.
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("上报确诊病例");
        // Defaults the confirmation date to today in yyyy-MM-dd form, the same form
        // onConfirmDatePicked writes and onClick splits on '-'.
        tv_confirmDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        et_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit; an empty field leaves age and sex unchanged.
                if(TextUtils.isEmpty(s)){
                    return;
                }
                // Acts only once at least 18 characters are present, the length of a full resident
                // ID number, so both substrings below are in range.
                if(s.length() > 17){
                    try {
                        int year = Calendar.getInstance().get(Calendar.YEAR);
                        // In an 18-digit resident ID, characters 6 to 9 hold the birth year and
                        // character 16 holds a digit whose parity gives the sex.
                        String yearStr = s.subSequence(6, 10).toString();
                        String sexStr = s.subSequence(16, 17).toString();
                        if(TextUtils.isDigitsOnly(yearStr)){
                            // Age is the current year minus the birth year, with month and day
                            // ignored, so it can be one higher than the true age before the
                            // birthday. A birth year later than the current year leaves et_age as
                            // it was.
                            if(year >= Integer.parseInt(yearStr)){
                                et_age.setText(""+(year - Integer.parseInt(yearStr)));
                            }
                        }
                        if(TextUtils.isDigitsOnly(sexStr)){
                            // An even digit means female and an odd digit means male: a
                            // seventeenth character of 4 sets 女 and 3 sets 男. This overwrites any
                            // earlier picker choice but does not change sexPos.
                            if((Integer.parseInt(sexStr) % 2) == 0){
                                tv_sex.setText("女");
                            }else {
                                tv_sex.setText("男");
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure is only logged, so typing is never interrupted.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 选择性别
     * @param position 位置
     * @param name 名称
     */
    private void selectSex(int position, String name){
        // Keeps the index so the picker reopens on the current choice.
        sexPos = position;
        tv_sex.setText(name);
    }

    /**
     * 日期选择
     * @param view 视图
     * @param year 年
     * @param monthOfYear 月
     * @param dayOfMonth 日
     */
    private void onConfirmDatePicked(DatePicker view, int year, int monthOfYear, int dayOfMonth){
        // DatePicker months are zero-based, so one is added, and single digits get a leading zero;
        // monthOfYear 2 and dayOfMonth 5 give "-03-05".
        String monthStr = String.valueOf(monthOfYear + 1);
        if(monthStr.length() == 1){
            monthStr = "0" + monthStr;
        }
        String dayStr = String.valueOf(dayOfMonth);
        if(dayStr.length() == 1){
            dayStr = "0" + dayStr;
        }
        tv_confirmDate.setText(year + "-" + monthStr + "-" + dayStr);
    }

    /**
     * 选择状态
     * @param position 位置
     * @param name 名称
     */
    private void selectStatus(int position, String name){
        statusPos = position;
        tv_status.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_sex:
                // The picker opens at the last chosen index and passes the new index and label
                // back to selectSex.
                new WheelViewBottomDialog(this, sexList, sexPos, (position, name) ->
                        selectSex(position, name)).show();
                break;
            case R.id.tv_confirmDate:
                try {
                    // Splits the shown date into year, month and day strings to seed the calendar
                    // dialog. Anything thrown while doing this is logged and no dialog opens.
                    showCalendarDialogNoLimit(tv_confirmDate.getText().toString().split(" ")[0].split("-"), (view, year, monthOfYear, dayOfMonth) ->
                            onConfirmDatePicked(view, year, monthOfYear, dayOfMonth));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_status:
                new WheelViewBottomDialog(this, statusList, statusPos, (position, name) ->
                        selectStatus(position, name)).show();
                break;
            case R.id.card_commit:
                // The checks run in form order and stop at the first empty field, so each tap
                // shows at most one toast.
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
                    DebugUtil.toast("请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(et_address.getText())){
                    DebugUtil.toast("请输入住址");
                    return;
                }
                if(TextUtils.isEmpty(et_desc.getText())){
                    DebugUtil.toast("请输入病情描述");
                    return;
                }
                if(TextUtils.isEmpty(et_contactHis.getText())){
                    DebugUtil.toast("请输入接触历史");
                    return;
                }
                if(TextUtils.isEmpty(tv_confirmDate.getText())){
                    DebugUtil.toast("请选择确诊日期");
                    return;
                }
                if(TextUtils.isEmpty(tv_status.getText())){
                    DebugUtil.toast("请选择病情状态");
                    return;
                }
                loadingDialog.show();
                // The creator, area and enterprise fields come from the logged-in user, not from
                // the form.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                EpidmicStiuationQzBean epidmicStiuationQzBean = new EpidmicStiuationQzBean();
                epidmicStiuationQzBean.pname = et_name.getText().toString();
                epidmicStiuationQzBean.idCard = et_idcard.getText().toString();
                epidmicStiuationQzBean.sex = tv_sex.getText().toString();
                epidmicStiuationQzBean.age = Integer.parseInt(et_age.getText().toString());
                epidmicStiuationQzBean.addr = et_address.getText().toString();
                epidmicStiuationQzBean.descs = et_desc.getText().toString();
                epidmicStiuationQzBean.contactHis = et_contactHis.getText().toString();
                epidmicStiuationQzBean.phone = et_phone.getText().toString();
                epidmicStiuationQzBean.confirmDate = tv_confirmDate.getText().toString();
                epidmicStiuationQzBean.areaCode = userInfo.areaCode;
                epidmicStiuationQzBean.createUserId = userInfo.id;
                epidmicStiuationQzBean.createUserName = userInfo.userName;
                epidmicStiuationQzBean.enterpriseId = userInfo.enterpriseId;
                // Turns the picker index into the server's 1-based status code; 死亡 at index 2 is
                // sent as 3.
                epidmicStiuationQzBean.status = statusPos + 1;
                // toSimpleSingle is applied before subscribing. The observer ignores the
                // disposable and reacts only to success and error.
                HttpUtil.getInstance().confirmCaseInput(epidmicStiuationQzBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        loadingDialog.dismiss();
                        // Only code 1 counts as success. Any other code shows the server's message
                        // and keeps the form open for another try.
                        if(commitsRecord != null && commitsRecord.code == 1){
                            DebugUtil.toast("提交成功~");
                            // RESULT_OK tells the launching screen that a record was added before
                            // this screen closes.
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            DebugUtil.toast(commitsRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the loading dialog and shows a general network
                        // error, leaving the entered data in place.
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Selects the white theme and this form's layout resource.
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.epidemic_situation_qzadd_activity;
    }
}
