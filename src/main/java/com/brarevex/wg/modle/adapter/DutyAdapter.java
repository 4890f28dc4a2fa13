/*
 * Renders an organization's safety-duty signing status in a RecyclerView: a header card for the
 * logged-in user, then sub-department rows and employee rows, each chosen by the type code stored
 * in AnyItem. From the header, the user can draw a signature. It is uploaded through
 * QiNiuUploadUtil and then recorded with HttpUtil.updateDutySign, after which a ZrDutyActivity
 * host reloads its page. Employee rows that are not yet signed offer a reminder dialog that posts
 * reminderDuty, and tapping a row opens DutyActivity for a sub-department or DutyDetailActivity
 * for an employee. One LoadingDialog is shared by both network flows: it is shown before each
 * request and dismissed when that request finishes or fails.
 */
package com.brarevex.wg.modle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.ZrDutyRecord;
import com.brarevex.wg.ui.activity.DutyActivity;
import com.brarevex.wg.ui.activity.DutyDetailActivity;
import com.brarevex.wg.ui.activity.ZrDutyActivity;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class DutyAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. getItemViewType returns AnyItem.type unchanged, so whoever builds the list
     * must store one of these values. Any other code gets a NoDataViewHolder in onCreateViewHolder
     * and is left untouched by onBindViewHolder.
     */
    interface Type {
        int HEAD = 0;
        int SUB_DEPART = 1;
        int EMPLOYEE = 2;
    }

    /**
     * Rows in display order. The caller's list reference is kept as is, so later edits by the host
     * appear after a notify call.
     */
    private List<AnyItem> list;

    private Activity activity;

    /**
     * Built once per adapter and reused by both the signature upload and the reminder request.
     */
    private LoadingDialog loadingDialog;

    public DutyAdapter(List<AnyItem> list, Activity activity) {
        this.list = list;
        this.activity = activity;
        loadingDialog = new LoadingDialog(activity, -1, null);
    }

    @Override
    public int getItemViewType(int position) {
        return this.list.get(position).type;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return list == null ? 0 : this.list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts anyItem.object to the bean for its type: HEAD and EMPLOYEE need an
        // EmpBean, and SUB_DEPART needs a NextOrgBean. A mismatched pairing throws
        // ClassCastException here.
        AnyItem anyItem = this.list.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case Type.HEAD:
                final HeadViewHolder headHolder = (HeadViewHolder) holder;
                final ZrDutyRecord.ObjectBean.EmpBean head = (ZrDutyRecord.ObjectBean.EmpBean) anyItem.object;
                // The header has three states. Status 1 is signed: the stored signature image is
                // loaded and the sign button hidden. Otherwise, non-empty duty text means duties
                // are assigned but unsigned, so the duty list and sign button show. With no duty
                // text, only the status label remains.
                if (head.getStatus() == 1) {
                    headHolder.tv_state.setText("已签字");
                    headHolder.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                    headHolder.tv_zeren.setVisibility(View.VISIBLE);
                    headHolder.card_signature.setVisibility(View.GONE);
                    headHolder.iv_signature.setVisibility(View.VISIBLE);
                    GlideUtil.loadPic(activity, head.getSign(), -1, headHolder.iv_signature);
                } else {
                    if (!TextUtils.isEmpty(head.getDuty())) {
                        headHolder.tv_state.setText("未签字");
                        headHolder.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                        headHolder.tv_zeren.setVisibility(View.VISIBLE);
                        headHolder.card_signature.setVisibility(View.VISIBLE);
                        headHolder.iv_signature.setVisibility(View.GONE);
                    } else {
                        headHolder.tv_state.setText("未设置");
                        headHolder.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                        headHolder.tv_zeren.setVisibility(View.GONE);
                        headHolder.card_signature.setVisibility(View.GONE);
                        headHolder.iv_signature.setVisibility(View.GONE);
                    }
                }
                // Duty text is an '&'-separated list shown as numbered lines. For example, "A&B"
                // splits into two parts and becomes "1、A\n2、B\n", with a trailing newline after
                // the last entry.
                if (!TextUtils.isEmpty(head.getDuty())) {
                    StringBuffer sbDuty = new StringBuffer();
                    String[] duties = head.getDuty().split("&");
                    for (int i = 0; i < duties.length; i++) {
                        sbDuty.append((i + 1) + "、" + duties[i] + "\n");
                    }
                    headHolder.tv_zeren.setText(sbDuty.toString());
                }
                // The listener is attached in every state, but the sign button is only visible in
                // the unsigned-with-duties state, so it can only be tapped there.
                headHolder.card_signature.setOnClickListener(view -> showSignDialog(head, view));
                // The displayed name comes from the logged-in user's info, not from the head bean.
                // Department and position come from the bean.
                headHolder.tv_name.setText(LoginUtil.getUserInfo().userName);
                headHolder.tv_name.setSelected(true);
                headHolder.tv_depart.setText(head.getOrganName());
                headHolder.tv_depart.setSelected(true);
                headHolder.tv_job.setText(head.getAppoName());
                headHolder.tv_job.setSelected(true);
                break;
            case Type.SUB_DEPART:
                final SubDepartViewHolder subDepartViewHolder =
                        (SubDepartViewHolder) holder;
                final ZrDutyRecord.ObjectBean.NextOrgBean subDepart = (ZrDutyRecord.ObjectBean.NextOrgBean) anyItem.object;
                // isFirst marks the first item of its group, so the section title is drawn once
                // above the group. The code that builds the list has to set it.
                if (subDepart.isFirst) {
                    subDepartViewHolder.tv_title.setVisibility(View.VISIBLE);
                    subDepartViewHolder.tv_title.setText("下属部门");
                } else {
                    subDepartViewHolder.tv_title.setVisibility(View.GONE);
                }
                subDepartViewHolder.tv_name.setText(subDepart.getOrganName());
                // The content line combines the total employee count with the count that has
                // signed.
                subDepartViewHolder.tv_content.setText("员工总数：" + subDepart.getNumEmp() + "人       已签订协议：" + subDepart.getSignCount() + "人");
                // duty_item is shared with employee rows, so the state pill must be hidden
                // explicitly for sub-departments.
                subDepartViewHolder.tv_state.setVisibility(View.GONE);
                subDepartViewHolder.card.setOnClickListener(view -> openSubOrgan(subDepart, view));
                break;
            case Type.EMPLOYEE:
                final EmployeeViewHolder employeeViewHolder = (EmployeeViewHolder)holder;
                final ZrDutyRecord.ObjectBean.EmpBean employee = (ZrDutyRecord.ObjectBean.EmpBean) anyItem.object;
                if (employee.isFirst) {
                    employeeViewHolder.tv_title.setVisibility(View.VISIBLE);
                    employeeViewHolder.tv_title.setText("本部门");
                } else {
                    employeeViewHolder.tv_title.setVisibility(View.GONE);
                }
                employeeViewHolder.tv_name.setText(employee.getUserName());
                employeeViewHolder.tv_content.setText("职位：" + employee.getAppoName() +
                        "       状态：" + (employee.getStatus() == 1 ? "已签订协议" : "未签订协议"));
                // Signed employees hide the remind pill. Unsigned ones show it and get a click
                // listener that opens the reminder dialog.
                if (employee.getStatus() == 1) {
                    employeeViewHolder.tv_state.setVisibility(View.GONE);
                    employeeViewHolder.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
                } else {
                    employeeViewHolder.tv_state.setVisibility(View.VISIBLE);
                    employeeViewHolder.tv_state.setText("催办");
                    employeeViewHolder.tv_state.setBackgroundResource(R.drawable.bg_drawable_orange);
                    employeeViewHolder.tv_state.setOnClickListener(view -> showRemindDialog(employee, view));
                }
                // Tapping anywhere on the card opens the employee's duty detail, whether or not
                // the employee has signed.
                employeeViewHolder.card.setOnClickListener(view -> openDutyDetail(employee, view));
                break;
        }
    }

    /**
     * Opens the bottom signature pad. On confirm, the loading dialog is shown, and the drawn image
     * file is uploaded under the "hycg/" prefix, with the upload callback forwarded to uploadSign.
     * Refusing does nothing.
     */
    private void showSignDialog(ZrDutyRecord.ObjectBean.EmpBean bean, View v) {
        YsBottomDialog dialog = new YsBottomDialog(activity, "签名",
                true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                loadingDialog.show();
                QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true,
                        (key, info, res) -> uploadSign(bean, key, info, res), null);
            }

            @Override
            public void refue() {}
        });
        dialog.show();
    }

    /**
     * Second stage of signing. An upload result with an empty key, a null info, or a non-OK info
     * counts as a network failure. Otherwise the uploaded key is sent as the signature together
     * with the user's id, organ id, and name, plus the bean's position name.
     */
    private void uploadSign(ZrDutyRecord.ObjectBean.EmpBean emp, String key,
                            ResponseInfo info, JSONObject res) {
        if (TextUtils.isEmpty(key) || (info == null) || !info.isOK()) {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
            return;
        }
        LoginRecord.object mInfo = LoginUtil.getUserInfo();
        String userName = mInfo == null ? "" : mInfo.userName;
        HttpUtil.getInstance().updateDutySign("" + mInfo.id, "" + mInfo.organId,
                emp.getAppoName(), key, userName).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord record) {
                        loadingDialog.dismiss();
                        // A code of 1 means the server accepted the signature. Only a
                        // ZrDutyActivity host is refreshed, through updatePage1; any other host
                        // keeps showing the old state.
                        if (record != null && record.code == 1) {
                            if (activity instanceof ZrDutyActivity) {
                                ((ZrDutyActivity) activity).updatePage1();
                            }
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
    }

    /**
     * Drills down one level by reopening DutyActivity for the sub-organization. Its code goes in
     * the "organCode" extra and its numeric id, converted to a string, in "organId".
     */
    private void openSubOrgan(ZrDutyRecord.ObjectBean.NextOrgBean bean, View v) {
        String organId = bean.getOrganCode();
        int sonId = bean.getOrganId();
        IntentUtil.startActivityWithTwoString(activity, DutyActivity.class, "organCode", organId
                , "organId", sonId + "");
    }

    /**
     * The status check repeats the bind-time condition. The input is prefilled with a default
     * reminder message, and the confirmed text is passed to remindDuty.
     */
    private void showRemindDialog(ZrDutyRecord.ObjectBean.EmpBean bean, View v) {
        if (bean.getStatus() != 1) {
            CommonInPutDialog dialog = new CommonInPutDialog(activity,
                    "催办", "请输入催办原因", "确认", "取消",
                    reason -> remindDuty(bean, reason));
            dialog.setText("请您在安全生产责任中尽快签字确认！");
            dialog.show();
        }
    }

    private void remindDuty(ZrDutyRecord.ObjectBean.EmpBean bean, String reason) {
        // An empty reason is rejected with a toast before the loading dialog is shown, so no
        // dismiss is needed on this path.
        if (TextUtils.isEmpty(reason)) {
            DebugUtil.toast("请输入催办原因");
            return;
        }
        LoginRecord.object mInfo = LoginUtil.getUserInfo();
        loadingDialog.show();
        // The enterprise id is sent both as the first and the sixth argument. The sender's id and
        // name go with the target employee's id and name.
        HttpUtil.getInstance().reminderDuty("" + mInfo.enterpriseId, "" + mInfo.id
                , "" + mInfo.userName, "" + bean.getId(), bean.getUserName(),
                "" + mInfo.enterpriseId, reason).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord record) {
                        loadingDialog.dismiss();
                        // A code of 1 means the reminder was accepted. Other codes show the
                        // server's message.
                        if (record != null && record.code == 1) {
                            DebugUtil.toast("催办成功");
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
    }

    /**
     * The detail screen opens in view mode (create set to false) with the duty text, signature,
     * and position name. An employee with no duty text gets a toast instead of navigation.
     */
    private void openDutyDetail(ZrDutyRecord.ObjectBean.EmpBean emp, View v) {
        if (!TextUtils.isEmpty(emp.getDuty())) {
            Intent intent = new Intent();
            intent.setClass(activity, DutyDetailActivity.class);
            intent.putExtra("create", false);
            intent.putExtra("duty", emp.getDuty());
            intent.putExtra("sign", emp.getSign());
            intent.putExtra("appoName", emp.getAppoName());
            activity.startActivity(intent);
            IntentUtil.startAnim(activity);
        } else {
            DebugUtil.toast("暂无安全责任数据，请在后台设置~");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts are inflated with a null root, which drops the root's layout params. That is why
        // each holder constructor sets MATCH_PARENT width and WRAP_CONTENT height itself.
        switch (viewType) {
            case Type.HEAD:
                return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.duty_head_item, null));
            case Type.SUB_DEPART:
                return new SubDepartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.duty_item, null));
            case Type.EMPLOYEE:
                return new EmployeeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.duty_item, null));
            default:
                return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.card)
        private CardView card;

        @ViewInject(id = R.id.iv_header)
        private CustomShapeImageView iv_header;

        @ViewInject(id = R.id.tv_name)
        private TextView tv_name;

        @ViewInject(id = R.id.tv_depart)
        private TextView tv_depart;

        @ViewInject(id = R.id.tv_state)
        private TextView tv_state;

        @ViewInject(id = R.id.tv_job)
        private TextView tv_job;

        @ViewInject(id = R.id.tv_zeren)
        private TextView tv_zeren;

        @ViewInject(id = R.id.card_signature)
        private CardView card_signature;

        @ViewInject(id = R.id.iv_signature)
        private CustomShapeImageView iv_signature;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // Replaces the params lost by inflating without a parent, so the header card spans the
            // full list width.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holds a duty_item row for a sub-department. The state pill is hidden on bind.
     */
    class SubDepartViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.card)
        private CardView card;

        @ViewInject(id = R.id.tv_title)
        private TextView tv_title;

        @ViewInject(id = R.id.tv_name)
        private TextView tv_name;

        @ViewInject(id = R.id.tv_content)
        private TextView tv_content;

        @ViewInject(id = R.id.tv_state)
        private TextView tv_state;

        public SubDepartViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Uses the same duty_item layout and view ids as SubDepartViewHolder, but here tv_state serves
     * as the remind pill.
     */
    class EmployeeViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.card)
        private CardView card;

        @ViewInject(id = R.id.tv_title)
        private TextView tv_title;

        @ViewInject(id = R.id.tv_name)
        private TextView tv_name;

        @ViewInject(id = R.id.tv_content)
        private TextView tv_content;

        @ViewInject(id = R.id.tv_state)
        private TextView tv_state;

        public EmployeeViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Fallback holder for unknown view types. onBindViewHolder has no case for these rows, so the
     * inflated no-data layout is shown as is.
     */
    class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
