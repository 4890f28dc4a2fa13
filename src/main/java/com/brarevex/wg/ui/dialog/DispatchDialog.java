/*
 * A dispatch dialog that assigns a hidden-danger record, identified by hdId, to a person, along
 * with a solution text, a deadline date and optional related handlers. It uses activities to pick
 * people and gets the results back through EventBus. It subscribes while attached to a window and
 * unsubscribes on detach. The constructor loads sub-enterprises into companyList in the
 * background. The date picker edits tv_time in place. OK requires a chosen dispatcher in zpBean,
 * calls modifyRectPerson and, on success, shows a VerifyDialog, dismisses and posts
 * MapDialogDismissEvent.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.UserBean;
import com.brarevex.wg.ui.activity.GetDynamicUpLoadUserActivity;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DispatchDialog extends Dialog implements View.OnClickListener {

    @ViewInject(id = R.id.tv_people,needClick = true)
    TextView tv_people;
    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;
    @ViewInject(id = R.id.tv_time)
    TextView tv_time;
    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;
    @ViewInject(id = R.id.et_solution)
    EditText et_solution;
    @ViewInject(id = R.id.tv_related_user,needClick = true)
    TextView tv_related_user;


    /**
     * Stays null until the sub-enterprise request succeeds with code 1 and at least one entry.
     */
    ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * The dispatcher chosen through an EventBus event; OK refuses to submit while this is null.
     */
    SearchUserBarbarismRecord.ListBean zpBean;
    LoadingDialog loadingDialog;
    /**
     * Id of the record being dispatched, sent as the first argument of modifyRectPerson.
     */
    String hdId;
    /**
     * Related handlers, capped at 20 by setPeople and sent to the chooser as a parcelable list so
     * the current selection carries over.
     */
    private ArrayList<SubEnterpriseRecord.People> peopleList = new ArrayList<>();
    private Activity activity;

    /**
     * createTime must read "year-month-day time" with dash-separated numbers, because
     * showDatePicker parses it back out of tv_time.
     */
    public DispatchDialog(Activity activity,Context context, String id,String createTime) {
        super(context, R.style.dialog);
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.dispatch_dialog_layout, null);
        this.setContentView(view);
        init(view);
        LoginRecord.object user = LoginUtil.getUserInfo();
        // The related-handler row is only shown when the logged-in user's unitType is 2.
        if (user != null && user.unitType == 2) {
            tv_related_user.setVisibility(View.VISIBLE);
        } else {
            tv_related_user.setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog(context, -1, null);
        hdId = id;
        tv_time.setText(createTime);
        tv_time.setOnClickListener(v->showDatePicker(v));
        // Request results are delivered through RxUtils.toSimpleSingle; a failure is ignored and
        // companyList keeps its previous value.
        HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId+"","0")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SubEnterpriseAllRecord record) {
                        if(record!=null && record.code==1 && record.object!=null && record.object.size()>0){
                            ArrayList<SubEnterpriseRecord.ObjectBean> temp = new ArrayList<>();
                            // Converts each entry into a SubEnterpriseRecord.ObjectBean, copying
                            // id into subEnterId and name into subEnterName.
                            for(SubEnterpriseAllRecord.ObjectBean objectBean : record.object){
                                SubEnterpriseRecord.ObjectBean subBean = new SubEnterpriseRecord.ObjectBean();
                                subBean.subEnterId = objectBean.id;
                                subBean.subEnterName = objectBean.name;
                                temp.add(subBean);
                            }
                            companyList = temp;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Zero-pads month and day and fixes the time at the end of the day; for example, picker month
     * 2 and day 5 give "-03-05 23:59:59", since DatePicker months start at 0.
     */
    private void updateTimeFromPicker(DatePicker view, int year, int month, int dayOfMonth) {
        String monthString = String.valueOf(month + 1);
        if (monthString.length() == 1) {
            monthString = "0" + monthString;
        }
        String dayString = String.valueOf(dayOfMonth);
        if (dayString.length() == 1) {
            dayString = "0" + dayString;
        }
        tv_time.setText(year + "-" + monthString + "-" + dayString + " " + "23:59:59");
    }

    /**
     * Starts the picker on the date now in tv_time; the first text before a space is split on "-"
     * into year, month and day, and the month is turned to 0-based. Text that is not in that form
     * throws here.
     */
    private void showDatePicker(View view) {
        String dateTime = tv_time.getText().toString();
        String date = dateTime.split(" ")[0];
        String[] dateArr = date.split("-");
        int nowYear = Integer.parseInt(dateArr[0]);
        int nowMonth = Integer.parseInt(dateArr[1]) - 1;
        int nowDay = Integer.parseInt(dateArr[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this.getContext(), R.style.date_dialog_style,
                (dv, i, i1, i2) -> updateTimeFromPicker(dv, i, i1, i2),
                nowYear, nowMonth, nowDay);
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        this.setCanceledOnTouchOutside(true);
    }

    private void toOrgList(SubEnterpriseRecord.ObjectBean bean) {
        // Passes this dialog's hashCode so that the picked user, returned as a
        // DispatchDialogEvent, can be matched back to this instance in onEventFresh.
        Intent intent = new Intent(AppUtil.scanForActivity(getContext()), GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", bean.subEnterId + "");
        intent.putExtra("enterpriseName", bean.subEnterName);
        intent.putExtra("hashCode", hashCode());
        AppUtil.scanForActivity(getContext()).startActivity(intent);
        IntentUtil.startAnim(AppUtil.scanForActivity(getContext()));
    }

    /**
     * Registers with EventBus only while the dialog is on screen; the isRegistered check avoids a
     * second registration when the dialog is shown again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_people:
                // chooseType "1" asks the chooser for the single dispatcher; the result comes back
                // as an EventBus event, not an activity result.
                Intent intent = new Intent(AppUtil.scanForActivity(getContext()), DispatchUserChooseActivity.class);
                intent.putExtra("chooseType", "1");
                AppUtil.scanForActivity(getContext()).startActivity(intent);
                IntentUtil.startAnim(AppUtil.scanForActivity(getContext()));
                break;
            case R.id.tv_ok:
                if (null == zpBean) {
                    DebugUtil.toast("请选择调度人员");
                    return;
                }
                String listJson = "";
                List<UserBean> userBeanList = new ArrayList<>();
                // With no related handlers, listJson stays an empty string instead of "[]".
                if(peopleList != null && peopleList.size() > 0){
                    for (int i = 0; i < peopleList.size(); i++) {
                        UserBean userBean = new UserBean();
                        userBean.id = peopleList.get(i).peopleId;
                        userBean.userName = peopleList.get(i).peopleName;
                        userBeanList.add(userBean);
                    }
                    listJson = GsonUtil.getGson().toJson(userBeanList);
                }
                loadingDialog.show();
                // Only the date part of tv_time is sent, so the fixed 23:59:59 suffix is dropped.
                HttpUtil.getInstance().modifyRectPerson(
                        hdId,
                        et_solution.getText().toString(),
                        tv_time.getText().toString().split(" ")[0],
                        zpBean.id+"",
                        zpBean.userName,
                        LoginUtil.getUserInfo().id+"",
                        LoginUtil.getUserInfo().userName,listJson)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(CommitsRecord record) {
                                loadingDialog.dismiss();
                                // Only code 1 counts as success; any other code shows the server's
                                // message and leaves the dialog open for another try.
                                if (record != null && record.code == 1) {
                                    VerifyDialog verifyDialog = new VerifyDialog(getContext(), record.message, "确认", () -> {
                                    });
                                    verifyDialog.show();
                                    dismiss();
                                    EventBus.getDefault().post(new MainBus.MapDialogDismissEvent());
                                } else {
                                    DebugUtil.toast(record.message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }
                        });
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_related_user:
                // chooseType "2" selects related handlers and starts from the Activity given in
                // the constructor, not the one found from the context.
                Intent intent1 = new Intent(activity, DispatchUserChooseActivity.class);
                intent1.putParcelableArrayListExtra("people", peopleList);
                intent1.putExtra("chooseType", "2");
                activity.startActivity(intent1);
                IntentUtil.startAnim(activity);
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Ignores events whose hashCode does not match this instance, so another open DispatchDialog
     * does not take the selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DispatchDialogEvent event) {
        if (event == null || event.hashCode != hashCode()) {
            return;
        }
        zpBean = event.zpBean;
        tv_people.setText(zpBean.userName);
    }

    /**
     * Replaces the current selection, keeps at most the first 20 entries, and joins names with a
     * full-width comma, so A and B show as "A，B". The argument must not be null.
     */
    public void setPeople(ArrayList<SubEnterpriseRecord.People> peopleList) {
        this.peopleList.clear();
        if(peopleList.size()>20){
            DebugUtil.toast("相关处置人最多选择20人");
            for(int i=0;i<20;i++){
                this.peopleList.add(peopleList.get(i));
            }
        }else{
            this.peopleList.addAll(peopleList);
        }
        StringBuffer sb = new StringBuffer();
        for(SubEnterpriseRecord.People people : this.peopleList){
            sb.append(people.peopleName);
            sb.append("，");
        }
        if(sb.length() > 0){
            // Removes the trailing separator; an empty selection falls back to the prompt text
            // instead.
            sb.delete(sb.length() - 1,sb.length());
            tv_related_user.setText(sb.toString());
        }else{
            tv_related_user.setText("请选择相关处置人");
        }
    }

    /**
     * Unlike the other handler, this one is not filtered by instance, so every registered
     * DispatchDialog takes the chosen user; a non-numeric id makes Integer.valueOf throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog event1) {
        if (event1 != null) {
            zpBean = new SearchUserBarbarismRecord.ListBean();
            tv_people.setText(event1.logBean.getShowName());
            zpBean.userName = event1.logBean.getShowName();
            zpBean.id = Integer.valueOf(event1.logBean.getId());
        }
    }

    public interface OnCommitClickListener {
        void onCommitClick(String ids);
    }
}
