/*
 * Shows a form for adding or editing one transfer record, prefilled from a
 * DisasterTransferPeopleBean, and hands the updated bean to OnOKCancelListener.ok once the user
 * confirms. The constructors inflate the layout, bind the annotated views through ViewInjectUtil,
 * and then run initView, which copies the bean into the widgets and builds the picker lists. Wheel
 * pickers set the transfer type and, when type is 1, the disaster. The responsible-people list
 * comes back from TransferFzrChooseActivity through an EventBus event. The fields types,
 * isVulnerable and peopleList hold the edits until tv_ok validates them, and a CommonDialog
 * confirmation then writes them back into the same bean.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.modle.bean.other.DisasterTransferPeopleBean;
import com.brarevex.wg.modle.bean.other.TransferFzrListBean;
import com.brarevex.wg.ui.activity.disaster.TransferFzrChooseActivity;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisasterAddTransferDialog extends Dialog implements View.OnClickListener {

    private OnOKCancelListener mListener;
    private Context mContext;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.et_phone_number)
    private EditText et_phone_number;
    @ViewInject(id = R.id.et_people_number)
    private EditText et_people_number;
    @ViewInject(id = R.id.rb_no)
    private RadioButton rb_no;
    @ViewInject(id = R.id.rb_yes)
    private RadioButton rb_yes;

    @ViewInject(id = R.id.tv_type, needClick = true)
    TextView tv_type;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;
    @ViewInject(id = R.id.tv_select, needClick = true)
    TextView tv_select;
    @ViewInject(id = R.id.tv_fzr_name, needClick = true)
    TextView tv_fzr_name;
    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;
    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;

    @ViewInject(id = R.id.rg_select, needClick = true)
    private RadioGroup rg_select;

    @ViewInject(id = R.id.ll_select)
    LinearLayout ll_select;

    private DisasterTransferPeopleBean data;

    /**
     * Starts at 0; any nonzero value read from the bean checks rb_yes, and later radio changes set
     * it to exactly 0 or 1.
     */
    private int isVulnerable = 0;//是否为特殊人 0否 1是
    /**
     * Zero means no type chosen yet, which tv_ok rejects; onTypeSelected maps wheel positions 0..2
     * to 1..3.
     */
    private int types = 0;  //转移类别 1居家，2外出，3外来

    /**
     * Labels for the transfer-type wheel, in the order that makes position + 1 equal the stored
     * type.
     */
    private List<String> list;
    /**
     * Titles of list_data in the same order, so one wheel position indexes both lists.
     */
    private List<String> list_disaster = new ArrayList<>();
    /**
     * The responsible people currently chosen: filled from data.headers, replaced by the picker
     * event, and turned back into headers on confirm.
     */
    private ArrayList<TransferFzrListBean.ObjectBean> peopleList;

    /**
     * The four-argument constructor leaves this at 0, so the disaster row is hidden there.
     */
    private int type = 0;//1 显示灾害选择
    private List<DisasterManageBean.ObjectBean.ListBean> list_data;

    /**
     * Used when a disaster must be picked: list supplies the choices and type 1 shows the
     * selection row.
     */
    public DisasterAddTransferDialog(@NonNull Context context, String title, DisasterTransferPeopleBean data, List<DisasterManageBean.ObjectBean.ListBean> list, int type, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.mListener = listener;
        this.mContext = context;
        this.data = data;
        this.list_data = list;
        this.type = type;
        View inflate = LayoutInflater.from(context).inflate(R.layout.diaster_add_transfer_dialog, null);
        setContentView(inflate);
        init(inflate);
        initView(title);

    }

    /**
     * Leaves list_data null and type 0, so only the disaId already in data can satisfy the checks;
     * data must be non-null for the click handlers, which read disaId from it.
     */
    public DisasterAddTransferDialog(@NonNull Context context, String title, DisasterTransferPeopleBean data, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.mListener = listener;
        this.mContext = context;
        this.data = data;
        View inflate = LayoutInflater.from(context).inflate(R.layout.diaster_add_transfer_dialog, null);
        setContentView(inflate);
        init(inflate);
        initView(title);
    }

    private void init(View root) {
        // Fills the @ViewInject fields from root; this must run before initView, which uses them.
        ViewInjectUtil.initNotInActivity(this, root);
        setCanceledOnTouchOutside(false);
    }

    private void initView(String title) {
        tv_title.setText(title);

        peopleList = new ArrayList<>();

        // A null bean leaves every widget at its layout default and keeps types and isVulnerable
        // at 0.
        if (data != null) {
            if (data.headers != null && data.headers.size() > 0) {
                for (int i = 0; i < data.headers.size(); i++) {
                    int transHead = data.headers.get(i).transHead;
                    String transHeadName = data.headers.get(i).transHeadName;
                    String transHeadPhone = data.headers.get(i).transHeadPhone;
                    // Each header becomes a picker entry, so the same list can be sent to
                    // TransferFzrChooseActivity and rebuilt into headers on confirm.
                    TransferFzrListBean.ObjectBean bean = new TransferFzrListBean.ObjectBean(transHead, transHeadName, transHeadPhone);
                    peopleList.add(bean);
                }
                if (peopleList.size() > 0) {
                    // The label names only the first person plus the total; for example, three
                    // headers whose first userName is A give 已选择A等3人.
                    String msg = "已选择" + peopleList.get(0).userName + "等" + peopleList.size() + "人";
                    tv_fzr_name.setText(msg);
                }
            }
            et_name.setText(data.uname);
            et_phone_number.setText(data.phone);
            types = data.types;
            // Values other than 1, 2 or 3 leave the label unchanged but keep types nonzero.
            if (types == 1) {
                tv_type.setText("居家");
            } else if (types == 2) {
                tv_type.setText("外出");
            } else if (types == 3) {
                tv_type.setText("外来");
            }
            // num is shown as decimal text, so a stored 0 appears as "0" and is then rejected on
            // confirm.
            et_people_number.setText(data.num + "");
            isVulnerable = data.isVulnerable;
            if (isVulnerable == 0) {
                rb_no.setChecked(true);
            } else {
                rb_yes.setChecked(true);
            }
        }

        // Keeps list_disaster aligned with list_data by index.
        if (list_data != null && list_data.size() > 0) {
            for (int i = 0; i < list_data.size(); i++) {
                list_disaster.add(list_data.get(i).getTitle());
            }
        }

        if (type == 1) {
            ll_select.setVisibility(View.VISIBLE);
        } else {
            ll_select.setVisibility(View.GONE);
        }
        // Registered so the picker activity's result arrives as TransferUserListLog. It is
        // unregistered on the confirm and cancel paths and whenever the dialog's window goes, as
        // on Back or when the host activity ends.
        EventBus.getDefault().register(this);

        list = new ArrayList<>();
        list.add("居家");
        list.add("外出");
        list.add("外来");

        // Keeps isVulnerable in step with the radio buttons.
        rg_select.setOnCheckedChangeListener((group, checkedId) -> onVulnerableChanged(group, checkedId));

    }

    @Override
    public void onAttachedToWindow() {
        // Registers again when needed, for example when the dialog is shown after an earlier
        // confirm or cancel unregistered it; the isRegistered check prevents a second registration
        // next to the one in initView.
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The check comes first because the confirm and cancel paths may already have unregistered
        // before dismiss detaches the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread, so the label can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.TransferUserListLog bean) {
        if (bean != null) {
            ArrayList<TransferFzrListBean.ObjectBean> tpyeList = bean.list;
            // The event's list replaces the selection rather than merging into it; an empty list
            // resets the label to the prompt text.
            peopleList.clear();
            peopleList.addAll(tpyeList);
            if (peopleList.size() > 0) {
                String msg = "已选择" + peopleList.get(0).userName + "等" + peopleList.size() + "人";
                tv_fzr_name.setText(msg);
            } else {
                tv_fzr_name.setText("请选择人员");
            }
        }
    }

    /**
     * 是否特殊人点选事件
     */
    private void onVulnerableChanged(RadioGroup group, int checkedId) {
        if (R.id.rb_no == checkedId) {          //否
            isVulnerable = 0;
        } else if (R.id.rb_yes == checkedId) {  //是
            isVulnerable = 1;
        }
        DebugUtil.log("kl=", "isVulnerable=" + isVulnerable);

    }

    /**
     * 选择转移类别
     */
    private void onTypeSelected(int position, String text) {
        // Wheel positions 0, 1 and 2 become types 1, 2 and 3, matching the labels in list.
        types = position + 1;
        tv_type.setText(text);
    }

    /**
     * 选择灾害
     */
    private void onDisasterSelected(int position, String text) {
        // Writes straight into the bean as soon as a disaster is picked, unlike the other fields,
        // which wait for confirmation. A nonzero disaId is what lets the people picker open and
        // the confirm checks pass.
        data.disaId = list_data.get(position).getDisaId();
        data.enterId = list_data.get(position).getEnterId();
        tv_select.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //转移类别
            case R.id.tv_type:
                if (list != null && list.size() > 0) {
                    // Always opens at position 0 rather than at the current type.
                    new WheelViewBottomDialog(mContext, list, 0, (position, text) -> onTypeSelected(position, text)).show();
                } else {
                    DebugUtil.toast("暂无数据");
                }
                break;
            //选择灾害
            case R.id.tv_select:
                if (list_data != null && list_data.size() > 0) {
                    new WheelViewBottomDialog(mContext, list_disaster, 0, (position, text) -> onDisasterSelected(position, text)).show();
                } else {
                    DebugUtil.toast("暂无数据");
                }
                break;
            case R.id.tv_fzr_name:
                // The picker is given disaId, so a disaster has to be chosen first.
                if (data.disaId == 0) {
                    DebugUtil.toast("请先选择灾害");
                    return;
                }
                Intent intent = new Intent(mContext, TransferFzrChooseActivity.class);
                // Passes the current selection along with the disaster, so the picker starts from
                // it; chooseType is sent as the string "2".
                intent.putParcelableArrayListExtra("people", peopleList);
                intent.putExtra("chooseType", "2");
                intent.putExtra("disaId", data.disaId);
                mContext.startActivity(intent);
                break;
            case R.id.tv_ok:
                // The checks run in this order and stop at the first failure with a toast, so only
                // one message appears at a time.
                if (data.disaId == 0) {
                    DebugUtil.toast("请选择灾害!");
                    return;
                }

                if (peopleList.size() == 0) {
                    DebugUtil.toast("请选择人员！");
                    return;
                }

                String name = et_name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    DebugUtil.toast("请输入被转移人!");
                    return;
                }

                String phone = et_phone_number.getText().toString();
                if (!StringUtil.isMobileNO(phone)) {
                    DebugUtil.toast("请输入正确电话号码！");
                    return;
                }

                if (types == 0) {
                    DebugUtil.toast("请选择被转移类型！");
                    return;
                }

                String numStr = et_people_number.getText().toString();
                if (TextUtils.isEmpty(numStr)) {
                    DebugUtil.toast("请输入人数！");
                    return;
                }

                // Only an empty field is rejected above; 0 is caught by the check that follows.
                int num = Integer.parseInt(numStr);
                if (num == 0) {
                    DebugUtil.toast("人数不能为0！");
                    return;
                }

                String msg = "";
                // The title picks the question: a title containing 修改 asks to confirm an edit, and
                // any other title asks to confirm an addition.
                if (tv_title.getText().toString().contains("修改")) {
                    msg = "确认修改？";
                } else {
                    msg = "确认新增？";
                }
                CommonDialog dialog = new CommonDialog(mContext, "提示", msg, "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        // The bean's fields are overwritten here, only once the user confirms.
                        data.uname = name;
                        data.phone = phone;
                        data.types = types;
                        data.num = num;
                        data.isVulnerable = isVulnerable;

                        // Headers are rebuilt from peopleList on each confirm, mapping id,
                        // userName and phone back to transHead, transHeadName and transHeadPhone,
                        // the reverse of initView.
                        data.headers = new ArrayList<>();
                        for (int i = 0; i < peopleList.size(); i++) {
                            DisasterTransferPeopleBean.ObjectBean bean = new DisasterTransferPeopleBean.ObjectBean();
                            bean.transHead = peopleList.get(i).id;
                            bean.transHeadName = peopleList.get(i).userName;
                            bean.transHeadPhone = peopleList.get(i).phone;

                            data.headers.add(bean);
                        }

                        // The JSON is only logged.
                        String jsonStr = new Gson().toJson(data);
                        DebugUtil.log("kl=", jsonStr);

                        if (mListener != null) {
                            // The listener receives the same bean object that was passed in, now
                            // changed in place.
                            mListener.ok(data);
                        }
                        // DisasterAddTransferDialog.this is needed because plain this here is the
                        // anonymous listener.
                        EventBus.getDefault().unregister(DisasterAddTransferDialog.this);
                        dismiss();
                    }
                });

                dialog.show();

                break;
            case R.id.tv_cancel:
                EventBus.getDefault().unregister(this);
                dismiss();
                break;
        }
    }


    /**
     * Called once with the updated bean after the user confirms; there is no cancel callback.
     */
    public interface OnOKCancelListener {
        void ok(DisasterTransferPeopleBean data);
    }

}
