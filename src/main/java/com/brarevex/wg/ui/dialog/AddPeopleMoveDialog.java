/*
 * A dialog for adding a person: it collects a name, a phone number and one entry picked from
 * list_data, then hands the three to the listener. Tapping the select label opens a
 * WheelViewBottomDialog over the entry titles, which initView copies into list_disaster in the
 * same order as list_data, so a picker position indexes both lists. OK checks the three inputs in
 * turn and stops at the first failure with a toast. Only when all pass does it dismiss and call
 * the listener with the chosen entry's id.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handling for the three labels marked needClick is wired up by ViewInjectUtil in init, so
 * the fields are populated only after init has run.
 */
public class AddPeopleMoveDialog extends Dialog implements View.OnClickListener {

    @ViewInject(id=R.id.tv_cancel,needClick = true)
    TextView tv_cancel;
    @ViewInject(id=R.id.tv_ok,needClick = true)
    TextView tv_ok;
    @ViewInject(id=R.id.tv_select,needClick = true)
    TextView tv_select;
    @ViewInject(id=R.id.et_name)
    EditText et_name;
    @ViewInject(id=R.id.et_phone)
    EditText et_phone;
    /**
     * Titles shown in the picker, parallel to list_data by index.
     */
    private List<String> list_disaster = new ArrayList<>();

    private OnOKCancelListener mListener;

    private Context mContext;
    /**
     * Id of the picked entry; 0 means nothing has been picked yet, and OK rejects that state.
     */
    private int recdId;

    private List<DisasterManageBean.ObjectBean.ListBean> list_data;

    /**
     * pos comes from the picker and is valid for list_data because list_disaster was built from it
     * one-to-one; the picked title is shown in tv_select.
     */
    private void selectDisaster(int pos, String name) {
        recdId =  list_data.get(pos).getId();
        tv_select.setText(name);
    }

    /**
     * The four string arguments are not read, and list_data stays null here, so initView adds no
     * titles and the select label only shows a toast.
     */
    public AddPeopleMoveDialog(@NonNull Context context, String travelName, String messagePhone, String travelRemark, String disaster, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        mListener = listener;
        this.mContext = context;
        init(LayoutInflater.from(context).inflate(R.layout.dialog_add_people_move_layout, null));
        initView();
    }

    public AddPeopleMoveDialog(@NonNull Context context, List<DisasterManageBean.ObjectBean.ListBean> list_data, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        mListener = listener;
        this.list_data = list_data;
        init(LayoutInflater.from(context).inflate(R.layout.dialog_add_people_move_layout, null));
        initView();
    }

    /**
     * Injection must follow setContentView, because the annotated ids are looked up inside the
     * inflated view.
     */
    private void init(View view) {
        setContentView(view);
        ViewInjectUtil.initNotInActivity(this, view);
        this.setCanceledOnTouchOutside(false);
    }


    private void initView(){
        if (null != list_data && list_data.size() > 0) {
            for (int i =0; i<list_data.size(); i++) {
                list_disaster.add(list_data.get(i).getTitle());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                String appellation = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(appellation)) {
                    DebugUtil.toast("请填写姓名");
                    return;
                }
                if(!StringUtil.isMobileNO(phone)){
                    DebugUtil.toast("请填写正确电话号码");
                    return;
                }
                // Checked last, so a missing name or a bad phone number is reported before a
                // missing selection.
                if(recdId == 0){
                    DebugUtil.toast("请选择灾害");
                    return;
                }
                // The dialog is dismissed before the listener runs, so the listener may open other
                // UI without this dialog staying on top.
                dismiss();
                if (mListener != null) {
                    mListener.ok(appellation, phone, recdId);
                }
                break;
            case R.id.tv_select:
                if (null != list_data && list_data.size() > 0) {
                    // The picker always opens at position 0 rather than at the previous choice.
                    new WheelViewBottomDialog(mContext, list_disaster, 0,
                            (pos, name) -> selectDisaster(pos, name)
                    ).show();
                } else {
                    DebugUtil.toast("暂无数据");
                }
                break;
            default:
                break;
        }
    }
    
    public interface OnOKCancelListener {
        void ok(String name, String phone,int disaster_type);
    }

}
