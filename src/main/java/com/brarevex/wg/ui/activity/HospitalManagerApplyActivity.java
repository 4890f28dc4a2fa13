/*
 * Collects a work application and posts it to the server. The company and work-type fields each
 * fetch options over HTTP and show them in a WheelViewBottomDialog; the type request is keyed by
 * the chosen company's cus_ent_id, so picking a company clears the type. Date fields open a
 * calendar dialog and write zero-padded year-month-day text. The two person fields start
 * GetDynamicUpLoadUserActivity for a result, with userType recording which field asked. The commit
 * card checks each field in turn, builds a WorkApplyBean from the texts, stored list positions and
 * person ids, submits it, and closes the screen when the server answers with code 1.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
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
import com.brarevex.wg.modle.bean.other.CusNamesDropdownRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.WorkApplyBean;
import com.brarevex.wg.modle.bean.other.WorkTypeDropdownRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HospitalManagerApplyActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "HospitalManagerApplyActivity";

    @ViewInject(id = R.id.tv_company, needClick = true)
    private TextView tv_company;
    @ViewInject(id = R.id.tv_type, needClick = true)
    private TextView tv_type;
    @ViewInject(id = R.id.tv_time_start, needClick = true)
    private TextView tv_time_start;
    @ViewInject(id = R.id.tv_time_end, needClick = true)
    private TextView tv_time_end;
    @ViewInject(id = R.id.tv_fuze_people, needClick = true)
    private TextView tv_fuze_people;
    @ViewInject(id = R.id.tv_zuoye_people, needClick = true)
    private TextView tv_zuoye_people;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    @ViewInject(id = R.id.et_nr)
    private EditText et_nr;
    @ViewInject(id = R.id.et_address)
    private EditText et_address;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;

    @ViewInject(id = R.id.et_fengxian)
    private EditText et_fengxian;
    @ViewInject(id = R.id.et_fangfan)
    private EditText et_fangfan;
    @ViewInject(id = R.id.et_chuli)
    private EditText et_chuli;


    /**
     * Created in init; every request shows it first and dismisses it in both onSuccess and
     * onError.
     */
    private LoadingDialog loadingDialog;

    /**
     * Replaced with the server's list on each tap of the company field; cusPos indexes into it
     * when types are loaded and when the form is submitted.
     */
    private List<CusNamesDropdownRecord.ObjectBean> cusList;
    /**
     * Replaced on each tap of the type field and indexed by typePos at submit time.
     */
    private List<WorkTypeDropdownRecord.ObjectBean> typeList;

    /**
     * Index of the last wheel choice, also passed to the dialog as its starting position so it
     * reopens on the previous pick.
     */
    private int cusPos = 0;
    /**
     * Reset to 0 whenever a new company is chosen, since it points into a type list that belongs
     * to the old company.
     */
    private int typePos = 0;

    /**
     * Ids of the responsible person and the worker taken from picker results; they stay 0 until a
     * person is picked and are sent as workChargeId and workUserId.
     */
    private int zerenId;
    private int zuoyeId;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_manager_apply_activity;
    }

    @Override
    public void initView() {
        setTitleStr("作业申请");
    }

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    /**
     * DatePicker months are zero-based, so 1 is added before padding; a single digit gets a
     * leading "0" through int-plus-String concatenation, e.g. monthOfYear 0 gives "1" then "01",
     * and dayOfMonth 7 gives "07".
     */
    private void onStartDateSet(DatePicker s, int year, int monthOfYear, int dayOfMonth){
        String monthStr = String.valueOf(monthOfYear + 1);
        if(monthStr.length()==1)monthStr = 0 + monthStr;

        String dayStr = String.valueOf(dayOfMonth);
        if(dayStr.length()==1)dayStr = 0 + dayStr;

        tv_time_start.setText(year + "-" + monthStr + "-" + (dayStr));
    }

    /**
     * Same formatting as onStartDateSet, written to the end-time field.
     */
    private void onEndDateSet(DatePicker s, int year, int monthOfYear, int dayOfMonth){
        String monthStr = String.valueOf(monthOfYear + 1);
        if(monthStr.length()==1)monthStr = 0 + monthStr;

        String dayStr = String.valueOf(dayOfMonth);
        if(dayStr.length()==1)dayStr = 0 + dayStr;

        tv_time_end.setText(year + "-" + monthStr + "-" + (dayStr));
    }
    /**
     * Set to 1 before picking the responsible person and 2 before picking the worker;
     * onActivityResult sends any value other than 1 to the worker field.
     */
    private int userType;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply to request 100 carrying result code 101 is handled; other results and a
        // null Intent change nothing.
        if(requestCode == 100 && resultCode == 101){
            if(data==null)return;
            SearchUserBarbarismRecord.ListBean userBean = (SearchUserBarbarismRecord.ListBean) data.getParcelableExtra("bean");
            if(userType==1){
                tv_fuze_people.setText(userBean.userName);
                zerenId = userBean.id;
            }else{
                tv_zuoye_people.setText(userBean.userName);
                zuoyeId = userBean.id;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_company:
                loadingDialog.show();
                // The enterprise id is turned into a String by concatenation with "".
                HttpUtil.getInstance().findCusNamesForDropdown("" +LoginUtil.getUserInfo().enterpriseId)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<CusNamesDropdownRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onSuccess(CusNamesDropdownRecord o) {
                                loadingDialog.dismiss();
                                // A code of 1 means success; any other code shows the server's
                                // message.
                                if (o != null && o.getCode() == 1) {
                                    cusList = o.getObject();
                                    if (cusList != null && cusList.size()>0) {
                                        List<String> items = new ArrayList<>();
                                        for (CusNamesDropdownRecord.ObjectBean bean : cusList) {
                                            items.add(bean.getEnterprise_name());
                                        }
                                        // Choosing a company stores its index, shows its name and
                                        // clears the type, so the next type request and the
                                        // submitted workTypeId follow the new company.
                                        new WheelViewBottomDialog(HospitalManagerApplyActivity.this, items, cusPos, (position, text) -> {
                                            cusPos = position;
                                            tv_company.setText(text);
                                            typePos = 0;
                                            tv_type.setText("");
                                        }).show();
                                    } else {
                                        DebugUtil.toast("暂无数据");
                                    }
                                } else {
                                    DebugUtil.toast(o.getMessage());
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }
                        });
                break;
            case R.id.tv_type:
                // A non-empty company label is the guard that cusList and cusPos already hold a
                // selection.
                if(TextUtils.isEmpty(tv_company.getText())){
                    DebugUtil.toast("请选择单位");
                    return;
                }
                loadingDialog.show();
                // Types are requested for the selected company's cus_ent_id, not the logged-in
                // user's enterprise.
                HttpUtil.getInstance().findWorkTypeForDropdown("" +cusList.get(cusPos).getCus_ent_id())
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<WorkTypeDropdownRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onSuccess(WorkTypeDropdownRecord o) {
                                loadingDialog.dismiss();
                                if (o != null && o.getCode() == 1) {
                                    typeList = o.getObject();
                                    if (typeList != null && typeList.size()>0) {
                                        List<String> items = new ArrayList<>();
                                        for (WorkTypeDropdownRecord.ObjectBean bean : typeList) {
                                            items.add(bean.getType_name());
                                        }
                                        new WheelViewBottomDialog(HospitalManagerApplyActivity.this, items, typePos, (position, text) -> {
                                            typePos = position;
                                            tv_type.setText(text);
                                        }).show();
                                    } else {
                                        DebugUtil.toast("暂无数据");
                                    }
                                } else {
                                    DebugUtil.toast(o.getMessage());
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }
                        });
                break;
            case R.id.tv_time_start:
                // The calendar gets the parts of DateUtil.getStringDateShort() split on "-" as its
                // initial date; the chosen date goes to onStartDateSet.
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), (s, year, monthOfYear, dayOfMonth) -> {
                    onStartDateSet(s, year, monthOfYear, dayOfMonth);
                });
                break;
            case R.id.tv_time_end:
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), (s, year, monthOfYear, dayOfMonth) -> {
                    onEndDateSet(s, year, monthOfYear, dayOfMonth);
                });
                break;
            case R.id.tv_fuze_people:
                // userType must be set before the launch because the result arrives later in
                // onActivityResult with the same request code 100 for both person fields.
                userType = 1;
                Intent ii = new Intent(HospitalManagerApplyActivity.this, GetDynamicUpLoadUserActivity.class);
                // The picker receives the logged-in user's enterprise id and name as extras.
                ii.putExtra("enterpriseId", ""+ LoginUtil.getUserInfo().enterpriseId);
                ii.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(ii, 100);
                IntentUtil.startAnim(this);
                break;
            case R.id.tv_zuoye_people:
                userType = 2;
                // Same launch as the responsible-person case; only userType differs.
                Intent ii1 = new Intent(HospitalManagerApplyActivity.this, GetDynamicUpLoadUserActivity.class);
                ii1.putExtra("enterpriseId", ""+ LoginUtil.getUserInfo().enterpriseId);
                ii1.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(ii1, 100);
                IntentUtil.startAnim(this);
                break;
            case R.id.card_commit:
                // Fields are checked top to bottom and the first empty one shows its own toast and
                // stops the submit, so the user sees one message at a time.
                if(TextUtils.isEmpty(et_nr.getText())){
                    DebugUtil.toast("请输入作业名称");
                    return;
                } else if(TextUtils.isEmpty(tv_company.getText())){
                    DebugUtil.toast("请选择单位");
                    return;
                } else if(TextUtils.isEmpty(tv_type.getText())){
                    DebugUtil.toast("请选择作业类别");
                    return;
                } else if(TextUtils.isEmpty(et_address.getText())){
                    DebugUtil.toast("请输入作业地点");
                    return;
                } else if(TextUtils.isEmpty(tv_time_start.getText())){
                    DebugUtil.toast("请选择开始时间");
                    return;
                } else if(TextUtils.isEmpty(tv_time_end.getText())){
                    DebugUtil.toast("请选择结束时间");
                    return;
                } else if(TextUtils.isEmpty(et_desc.getText())){
                    DebugUtil.toast("请输入流程描述");
                    return;
                }
                else if(TextUtils.isEmpty(et_fengxian.getText())){
                    DebugUtil.toast("请输入作业风险识别");
                    return;
                } else if(TextUtils.isEmpty(et_fangfan.getText())){
                    DebugUtil.toast("请输入风险防范措施");
                    return;
                } else if(TextUtils.isEmpty(et_chuli.getText())){
                    DebugUtil.toast("请输入应急处理措施");
                    return;
                } else if(TextUtils.isEmpty(tv_fuze_people.getText())){
                    DebugUtil.toast("请选择作业负责人");
                    return;
                } else if(TextUtils.isEmpty(tv_zuoye_people.getText())){
                    DebugUtil.toast("请选择作业人员");
                    return;
                }

                // Ids for company and type come from the stored lists at cusPos and typePos, and
                // person ids from zerenId and zuoyeId, while names and free text are read from the
                // views; the list positions match the shown labels because choosing a company
                // clears the type.
                WorkApplyBean bean = new WorkApplyBean();
                bean.outEntId = LoginUtil.getUserInfo().enterpriseId;
                bean.cusEntId = cusList.get(cusPos).getCus_ent_id();
                bean.workTypeId = typeList.get(typePos).getId();
                bean.workName = et_nr.getText().toString();
                bean.workSite = et_address.getText().toString();
                bean.startTime = tv_time_start.getText().toString();
                bean.endTime = tv_time_end.getText().toString();
                bean.workFlow = et_desc.getText().toString();
                bean.workRisk = et_fengxian.getText().toString();
                bean.riskMeasures = et_fangfan.getText().toString();
                bean.emergencyMeasure = et_chuli.getText().toString();
                bean.workChargeId = zerenId;
                bean.workChargeName = tv_fuze_people.getText().toString();
                bean.workUserId = zuoyeId;
                bean.workUserName = tv_zuoye_people.getText().toString();

                loadingDialog.show();
                // The request runs through RxUtils.toSimpleSingle before the observer receives the
                // result.
                HttpUtil.getInstance().addWorkApply(bean)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onSuccess(CommitsRecord o) {
                                loadingDialog.dismiss();
                                // Code 1 means the application was saved: a success toast is shown
                                // and the screen closes; otherwise the server's message is shown
                                // and the form stays filled.
                                if(o!=null && o.code==1){
                                    DebugUtil.toast("提交成功");
                                    finish();
                                }else{
                                    DebugUtil.toast(o.message);
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常～");
                            }
                        });
                break;
            default:
                break;
        }
    }

}
