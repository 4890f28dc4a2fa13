/*
 * Collects a special-operations worker's name, work kind and certificate number, or hands off to
 * choosing a person in the system instead. OK checks the three fields in order and stops at the
 * first empty one with a toast, keeping the dialog open. When all three are filled, it dismisses
 * and passes a new SpecialOperatingVosRecord.ListBean to the listener. Cancel only dismisses, and
 * the system-select button dismisses and then calls onSelSystemClick.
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
import com.brarevex.wg.modle.bean.other.SpecialOperatingVosRecord;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class FireUserInPutDialog extends Dialog implements View.OnClickListener {

    @ViewInject(id = R.id.tv_select_in_system,needClick = true)
    TextView tv_select_in_system;

    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;

    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;

    @ViewInject(id = R.id.et_name)
    EditText et_name;

    @ViewInject(id = R.id.et_kind)
    EditText et_kind;

    @ViewInject(id = R.id.et_num)
    EditText et_num;

    /**
     * May be null; then OK and system-select still dismiss, but nothing is reported.
     */
    private OnCommitClickListener mListener;
    private String hint;

    public FireUserInPutDialog(@NonNull Context context, OnCommitClickListener listener) {
        super(context, R.style.dialog);
        this.mListener=listener;
        hint = hint;
        View view = LayoutInflater.from(context).inflate(R.layout.fire_user_input_dialog_layout,null);
        this.setContentView(view);
        init(view);
    }

    /**
     * Must run before any view is used, because the annotated fields are filled here; tapping
     * outside closes the dialog without a callback.
     */
    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();//取消按钮动作就是取消对话框
                break;
            case R.id.tv_ok:
                String name = et_name.getText().toString();
                // Only emptiness is checked, so text made of spaces still passes.
                if(TextUtils.isEmpty(name)){
                    DebugUtil.toast("名字不能为空~");
                    return;
                }
                String kind = et_kind.getText().toString();
                if(TextUtils.isEmpty(kind)){
                    DebugUtil.toast("工种不能为空~");
                    return;
                }
                String num = et_num.getText().toString();
                if(TextUtils.isEmpty(num)){
                    DebugUtil.toast("证件编号不能为空~");
                    return;
                }
                // Dismisses before building the bean, so the listener runs after the dialog is
                // already closing.
                dismiss();
                SpecialOperatingVosRecord.ListBean bean = new SpecialOperatingVosRecord.ListBean();
                // The current time in milliseconds serves as the id of this manually entered
                // record, so two entries made in the same millisecond would share an id.
                bean.id = System.currentTimeMillis();
                bean.name = name;
                bean.workKind = kind;
                bean.certNum = num;
                if(mListener!=null){
                    mListener.onCommitClick(bean);
                }
                break;
            case R.id.tv_select_in_system:
                dismiss();
                if(mListener!=null){
                    mListener.onSelSystemClick();
                }
                break;
        }
    }

    /**
     * onCommitClick gets a manually entered worker; onSelSystemClick asks the caller to open
     * selection from the system.
     */
    public interface OnCommitClickListener {
        void onCommitClick(SpecialOperatingVosRecord.ListBean bean);
        void onSelSystemClick();
    }

}
