/*
 * Shows a commitment notice form that either displays an existing record or collects and submits a
 * new one. When a bean extra is present, initView fills the fields from it and asks the server for
 * the user's role flags, adding a title-bar button only if one of those flags is 1. Without a
 * bean, initView enables the inputs, prefills the time and promisor and shows the commit card. The
 * button relaunches this same activity for a result, passing the record's promisor name under the
 * key init reads. A successful submit there sets result 101, and the parent's onActivityResult
 * then fetches the latest record and replaces itself with a display copy.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SeccommitBean;
import com.brarevex.wg.modle.bean.other.SeccommitLimitOneRecord;
import com.brarevex.wg.modle.bean.other.SelectPhoneRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CommitmentNoticeActivity extends
        BaseActivity
        implements View.OnClickListener {
    public static final String TAG = "CommitmentNoticeActivity";

    @ViewInject(id = R.id.card_commit,needClick = true)
    private CardView card_commit;
    @ViewInject(id = R.id.et1)
    private EditText et1;// 生产装置数
    @ViewInject(id = R.id.et2)
    private EditText et2;// 运行套数
    @ViewInject(id = R.id.et3)
    private EditText et3;// 停产套数
    @ViewInject(id = R.id.tv4,needClick = true)
    private TextView tv4;// 重大危险源级别
    /**
     * Options for the risk-level picker, built in init; the item text itself, not its index, is
     * what gets submitted.
     */
    private List<String> chooseList1;
    /**
     * Index last picked in the risk-level dialog, passed back so the wheel reopens on it; it
     * starts at 0 and is not submitted.
     */
    private int choosePos1;

    @ViewInject(id = R.id.tv5,needClick = true)
    private TextView tv5;// 是否包含重点监管的危险化工生产工艺
    /**
     * Two options for the hazard-process picker, where index 0 is the yes entry.
     */
    private List<String> chooseList2;
    /**
     * Picked index for the hazard-process dialog; the submit path turns index 0 into "1" and any
     * other index into "0".
     */
    private int choosePos2;

    @ViewInject(id = R.id.et6)
    private EditText et6;// 特级动火
    @ViewInject(id = R.id.et7)
    private EditText et7;// 一级动火
    @ViewInject(id = R.id.et8)
    private EditText et8;// 二级动火
    @ViewInject(id = R.id.et9)
    private EditText et9;// 受限空间
    @ViewInject(id = R.id.et10)
    private EditText et10;// 盲板抽堵
    @ViewInject(id = R.id.et11)
    private EditText et11;// 高处作业
    @ViewInject(id = R.id.et12)
    private EditText et12;// 吊装作业
    @ViewInject(id = R.id.et13)
    private EditText et13;// 临时用电
    @ViewInject(id = R.id.et14)
    private EditText et14;// 动土作业
    @ViewInject(id = R.id.et15)
    private EditText et15;// 断路作业
    @ViewInject(id = R.id.et16)
    private EditText et16;// 检维修作业

    @ViewInject(id = R.id.cb17)
    private CheckBox cb17;// 包含承包商作业
    @ViewInject(id = R.id.cb18)
    private CheckBox cb18;// 处于试生产阶段
    @ViewInject(id = R.id.cb19)
    private CheckBox cb19;// 正在进行试验性生产
    @ViewInject(id = R.id.cb20)
    private CheckBox cb20;// 处于特殊时段
    @ViewInject(id = R.id.cb21)
    private CheckBox cb21;// 处于气象预警期间
    @ViewInject(id = R.id.cb22)
    private CheckBox cb22;// 存在重大隐患
    @ViewInject(id = R.id.cb23)
    private CheckBox cb23;// 处于停车状态

    @ViewInject(id = R.id.tv24)
    private TextView tv24;
    @ViewInject(id = R.id.tv25)
    private TextView tv25;

    /**
     * Record passed in as the "bean" extra; null means entry mode, and its presence decides which
     * branch initView takes.
     */
    private SeccommitLimitOneRecord.ObjectBean bean;
    /**
     * The three role flags below stay 0 until selectByPhone succeeds; any one equal to 1 enables
     * the edit button.
     */
    private int safetySupervisionDepartment;
    private int isLegal;
    private int isOfficer;
    /**
     * Promisor name from the launching intent, only shown in entry mode, where tv25 carries it
     * into the submitted bean.
     */
    private String promisorName;// 承诺人名称

    /**
     * Created in init and shared by the refetch in onActivityResult and the submit call, each of
     * which dismisses it on both success and error.
     */
    private LoadingDialog loadingDialog;

    /**
     * 重大危险源级别
     */
    private void updateRiskLevel(int position, String str) {
        // Keeping the position lets the next WheelViewBottomDialog open on the same row, while the
        // label becomes the riskLevel value sent on submit.
        choosePos1 = position;
        tv4.setText(str);
    }

    /**
     * 是否包含重点监管的危险化工生产工艺
     */
    private void updateHazardProcess(int position, String str) {
        // The label only satisfies the non-empty check on submit; the stored position is what
        // decides the submitted "1" or "0".
        choosePos2 = position;
        tv5.setText(str);
    }

    // 修改承诺人
    private void editPromisorName(int type, View v) {
        // The type and view arguments from the title-bar callback are ignored; the launch only
        // carries the current record's promisor name.
        IntentUtil.startActivityForsultWithString(this, CommitmentNoticeActivity.class,
                "promisorName", bean.getPromisorName());
    }

    private void updateRightView() {
        // Called from both onSuccess and onError; after an error the flags are still 0, so no
        // button is added.
        if (safetySupervisionDepartment == 1 || isLegal == 1 || isOfficer == 1 ) {
            setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE,
                    Arrays.asList(R.drawable.rc_ext_tab_add),
                    (type, v1) -> editPromisorName(type, v1));
        }
    }


    @Override
    public void init() {
        // Display mode depends on this cast succeeding; with no extra, bean stays null and
        // initView takes the entry branch.
        bean = (SeccommitLimitOneRecord.ObjectBean) getIntent().getSerializableExtra("bean");
        // initView reads bean, the lists and loadingDialog, so this method must have run before
        // it.
        promisorName = getIntent().getStringExtra("promisorName");
        // 重大危险源级别
        chooseList1 = new ArrayList<>();
        chooseList1.add("无");
        chooseList1.add("Ⅰ级");
        chooseList1.add("Ⅱ级");
        chooseList1.add("Ⅲ级");
        chooseList1.add("Ⅳ级");
        // Both pickers start at index 0, so an untouched hazard picker would submit "1" once tv5
        // holds any text.
        choosePos1 = 0;
        // 是否包含重点监管的危险化工生产工艺
        chooseList2 = new ArrayList<>();
        chooseList2.add("是");
        chooseList2.add("否");
        choosePos2 = 0;

        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("承诺公告");
        // Display branch: the inputs are not enabled here, and card_commit is not made visible, so
        // only the entry branch exposes the commit card.
        if (bean != null) {
            et1.setText(String.valueOf(bean.getProductionEquiments()));
            et2.setText(String.valueOf(bean.getRunNumber()));
            et3.setText(String.valueOf(bean.getStopNumber()));
            tv4.setText(bean.getRiskLevel());
            // The server stores this as "1" or another string; only "1" shows the yes label, so a
            // null value also shows no.
            tv5.setText(TextUtils.equals("1", bean.getIncludingHazardProcess()) ? "是" : "否");
            et6.setText(String.valueOf(bean.getSpecialLevelFireOperation()));
            et7.setText(String.valueOf(bean.getFirstLevelFireOperation()));
            et8.setText(String.valueOf(bean.getSecondLevelFireOperation()));
            et9.setText(String.valueOf(bean.getConfinedSpaceOperation()));
            et10.setText(String.valueOf(bean.getBlindPlatePluggingOperation()));
            et11.setText(String.valueOf(bean.getHeightOperation()));
            et12.setText(String.valueOf(bean.getHoistingOperation()));
            et13.setText(String.valueOf(bean.getTemporaryElectricityOperation()));
            et14.setText(String.valueOf(bean.getSoilMovingOperation()));
            et15.setText(String.valueOf(bean.getInterruptRoadOperation()));
            et16.setText(String.valueOf(bean.getOverHaulOperation()));

            // Each flag is an int where 1 means checked; any other value, such as 0 or 2, leaves
            // the box unchecked.
            cb17.setChecked(bean.getIncludingContractorOperation() == 1);
            cb18.setChecked(bean.getIsIntrialproductionstage() == 1);
            cb19.setChecked(bean.getIsPilottest() == 1);
            cb20.setChecked(bean.getIsInspecialtimeperiod() == 1);
            cb21.setChecked(bean.getIsWeatherwarning() == 1);
            cb22.setChecked(bean.getHasMajorhiddendanger() == 1);
            cb23.setChecked(bean.getIsInparkingstate()  == 1);

            tv24.setText(bean.getCommitmentDate());
            tv25.setText(bean.getPromisorName());

            // Role lookup keyed on enterprise id and phone; its result decides whether the edit
            // button exists.
            LoginRecord.object user = LoginUtil.getUserInfo();
            HttpUtil.getInstance().selectByPhone(user.enterpriseId+"",user.phone)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SelectPhoneRecord>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(SelectPhoneRecord record) {
                            // The flags are copied only when the code is 1 and an object is
                            // present; otherwise nothing changes and no button is added.
                            if (record != null && record.getCode() == 1) {
                                if (record.getObject() != null) {
                                    safetySupervisionDepartment = record.getObject().getSafetySupervisionDepartment();
                                    isLegal = record.getObject().getIsLegal();
                                    isOfficer = record.getObject().getIsOfficer();
                                    updateRightView();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Calling this on failure still works because it only checks flags,
                            // which are then at their default 0.
                            updateRightView();
                        }
                    });

        } else {
            // Entry branch: every input is enabled one by one, the same set that onClick validates
            // and reads on submit.
            et1.setEnabled(true);
            et2.setEnabled(true);
            et3.setEnabled(true);
            tv4.setEnabled(true);
            tv5.setEnabled(true);
            et6.setEnabled(true);
            et7.setEnabled(true);
            et8.setEnabled(true);
            et9.setEnabled(true);
            et10.setEnabled(true);
            et11.setEnabled(true);
            et12.setEnabled(true);
            et13.setEnabled(true);
            et14.setEnabled(true);
            et15.setEnabled(true);
            et16.setEnabled(true);
            cb17.setEnabled(true);
            cb18.setEnabled(true);
            cb19.setEnabled(true);
            cb20.setEnabled(true);
            cb21.setEnabled(true);
            cb22.setEnabled(true);
            cb23.setEnabled(true);

            // The time is for display only; the submit path never reads tv24.
            tv24.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // This name shows in tv25, and tv25's text becomes promisorName in the submitted bean.
            tv25.setText(promisorName);
            card_commit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the result the submit path in this activity sets, so this reacts to a child copy
        // that finished a submit.
        if (requestCode == 1000 && resultCode == 101) {
            loadingDialog.show();
            // Refetches the enterprise's latest record for the logged-in user so the new
            // commitment can be displayed.
            HttpUtil.getInstance().seccommitLimitOne(LoginUtil.getUserInfo().enterpriseId+"",LoginUtil.getUserInfo().id+"")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SeccommitLimitOneRecord>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(SeccommitLimitOneRecord record) {
                            loadingDialog.dismiss();
                            // On success, a fresh copy of this activity is opened in display mode
                            // with the new record and this one finishes, so the stack holds only
                            // the updated view.
                            if (record != null && record.getCode() == 1 && record.getObject() != null) {
                                Intent intent = new Intent();
                                intent.setClass(CommitmentNoticeActivity.this,CommitmentNoticeActivity.class);
                                intent.putExtra("bean",record.getObject());
                                startActivity(intent);
                                finish();
                            }else {
                                DebugUtil.toast(record.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                        }
                    });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv4:// 重大危险源级别
                // The dialog opens at the stored index and reports the chosen row through
                // updateRiskLevel.
                new WheelViewBottomDialog(this, chooseList1, choosePos1, (position, str) -> updateRiskLevel(position, str)).show();
                break;
            case R.id.tv5:// 是否包含重点监管的危险化工生产工艺
                new WheelViewBottomDialog(this, chooseList2, choosePos2, (position, str) -> updateHazardProcess(position, str)).show();
                break;
            case R.id.card_commit://提交承诺
                // The checks run in form order and return on the first empty field, so only one
                // toast shows per tap.
                if (TextUtils.isEmpty(et1.getText())) {
                    DebugUtil.toast("请输入生产装置数");
                    return;
                }
                if (TextUtils.isEmpty(et2.getText())) {
                    DebugUtil.toast("请输入运行套数");
                    return;
                }
                if (TextUtils.isEmpty(et3.getText())) {
                    DebugUtil.toast("请输入停产套数");
                    return;
                }
                if (TextUtils.isEmpty(tv4.getText())) {
                    DebugUtil.toast("请选择重大危险源级别");
                    return;
                }
                if (TextUtils.isEmpty(tv5.getText())) {
                    DebugUtil.toast("请选择重点监管危险工艺");
                    return;
                }
                if (TextUtils.isEmpty(et6.getText())) {
                    DebugUtil.toast("请输入特级动火");
                    return;
                }
                if (TextUtils.isEmpty(et7.getText())) {
                    DebugUtil.toast("请输入一级动火");
                    return;
                }
                if (TextUtils.isEmpty(et8.getText())) {
                    DebugUtil.toast("请输入二级动火");
                    return;
                }
                if (TextUtils.isEmpty(et9.getText())) {
                    DebugUtil.toast("请输入受限空间");
                    return;
                }
                if (TextUtils.isEmpty(et10.getText())) {
                    DebugUtil.toast("请输入盲板抽堵");
                    return;
                }
                if (TextUtils.isEmpty(et11.getText())) {
                    DebugUtil.toast("请输入高处作业");
                    return;
                }
                if (TextUtils.isEmpty(et12.getText())) {
                    DebugUtil.toast("请输入吊装作业");
                    return;
                }
                if (TextUtils.isEmpty(et13.getText())) {
                    DebugUtil.toast("请输入临时用电");
                    return;
                }
                if (TextUtils.isEmpty(et14.getText())) {
                    DebugUtil.toast("请输入动土作业");
                    return;
                }
                if (TextUtils.isEmpty(et15.getText())) {
                    DebugUtil.toast("请输入断路作业");
                    return;
                }
                if (TextUtils.isEmpty(et16.getText())) {
                    DebugUtil.toast("请输入检维修作业");
                    return;
                }
                // Building the bean sits inside try so that any exception while filling it or
                // starting the call ends in the format-error toast instead of a crash.
                SeccommitBean seccommitBean = new SeccommitBean();
                try {
                    seccommitBean.enterpriseId = LoginUtil.getUserInfo().enterpriseId;
                    // parseInt throws on text like "12a" or on a value past 2147483647, and either
                    // case jumps to the catch below.
                    seccommitBean.productionEquiments = Integer.parseInt(et1.getText().toString());
                    seccommitBean.runNumber = Integer.parseInt(et2.getText().toString());
                    seccommitBean.stopNumber = Integer.parseInt(et3.getText().toString());
                    // The label text is sent, for example the Ⅱ级 entry at index 2, not the index.
                    seccommitBean.riskLevel = tv4.getText().toString();
                    // Example: choosing the first option gives position 0, which is sent as "1";
                    // the second gives 1, which is sent as "0".
                    seccommitBean.includingHazardProcess = choosePos2 == 0 ? "1" : "0";
                    seccommitBean.specialLevelFireOperation = Integer.parseInt(et6.getText().toString());
                    seccommitBean.firstLevelFireOperation = Integer.parseInt(et7.getText().toString());
                    seccommitBean.secondLevelFireOperation = Integer.parseInt(et8.getText().toString());
                    seccommitBean.confinedSpaceOperation = Integer.parseInt(et9.getText().toString());
                    seccommitBean.blindPlatePluggingOperation = Integer.parseInt(et10.getText().toString());
                    seccommitBean.heightOperation = Integer.parseInt(et11.getText().toString());
                    seccommitBean.hoistingOperation = Integer.parseInt(et12.getText().toString());
                    seccommitBean.temporaryElectricityOperation = Integer.parseInt(et13.getText().toString());
                    seccommitBean.soilMovingOperation = Integer.parseInt(et14.getText().toString());
                    seccommitBean.interruptRoadOperation = Integer.parseInt(et15.getText().toString());
                    seccommitBean.overHaulOperation = Integer.parseInt(et16.getText().toString());

                    seccommitBean.includingContractorOperation = cb17.isChecked() ? 1 : 0;
                    seccommitBean.isIntrialproductionstage = cb18.isChecked() ? 1 : 0;
                    seccommitBean.isPilottest = cb19.isChecked() ? 1 : 0;
                    seccommitBean.isInspecialtimeperiod = cb20.isChecked() ? 1 : 0;
                    seccommitBean.isWeatherwarning = cb21.isChecked() ? 1 : 0;
                    seccommitBean.hasMajorhiddendanger = cb22.isChecked() ? 1 : 0;
                    seccommitBean.isInparkingstate = cb23.isChecked() ? 1 : 0;
                    // In entry mode this is the promisorName extra shown in tv25.
                    seccommitBean.promisorName = tv25.getText().toString();

                    loadingDialog.show();
                    // Submits the bean; the dialog shown just before is dismissed in both
                    // callbacks.
                    HttpUtil.getInstance().seccommitAdd(seccommitBean)
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                }

                                @Override
                                public void onSuccess(CommitsRecord record) {
                                    loadingDialog.dismiss();
                                    if (record != null && record.code == 1) {
                                        DebugUtil.toast("提交成功");
                                        // Result 101 is what a display-mode parent waits for in
                                        // onActivityResult before it refetches and reopens.
                                        setResult(101);
                                        finish();
                                    } else {
                                        DebugUtil.toast(record.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常~");
                                }
                            });
                } catch (Exception e) {
                    // Non-numeric input or an overflowing count in a field lands here.
                    e.printStackTrace();
                    DebugUtil.toast("数据格式错误~");
                }
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.commitment_notice_activity;
    }
}
