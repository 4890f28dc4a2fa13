/*
 * Collects a phone number and a verification code, then hands them to the caller through
 * OnOKCancelListener. The constructor inflates the layout, and init binds the annotated view
 * fields. onClick then switches on the ids of the three fields marked needClick. Requesting a code
 * needs only a non-blank phone number. Confirming needs both fields non-blank, and it dismisses
 * the dialog before calling ok.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

public class ForgetPwdDialog extends Dialog implements View.OnClickListener {


    private OnCommitClickListener mListener;
    private OnOKCancelListener mListener1;

    @ViewInject(id = R.id.phone_edt)
    EditText phone_edt;

    @ViewInject(id = R.id.code_edt)
    EditText code_edt;

    @ViewInject(id = R.id.get_code_tv,needClick = true)
    TextView get_code_tv;

    @ViewInject(id = R.id.close_iv,needClick = true)
    ImageView close_iv;

    @ViewInject(id = R.id.confirm_cv,needClick = true)
    CardView confirm_cv;

    /**
     * mListener1 may be null; each callback site checks it, so validation and dismissal still
     * happen without a listener.
     */
    public ForgetPwdDialog(@NonNull Context context,OnOKCancelListener mListener1) {
        super(context, R.style.dialog);
        this.mListener1 = mListener1;
        View view = LayoutInflater.from(context).inflate(R.layout.forget_pwd_dialog_layout, null);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        // Fills the @ViewInject fields from the inflated view; onClick reads phone_edt, code_edt
        // and get_code_tv, so this has to run before any click can arrive.
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(false);
    }


    public interface OnCommitClickListener {
        void onCommitClick();
    }

    public interface OnOKCancelListener {
        void getCode(String phone, TextView textView);
        void ok(String phone, String code);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.confirm_cv:
                if(StringUtils.isBlank(phone_edt.getText().toString())){
                    DebugUtil.toast("请输入手机号");
                    return;
                }
                if(StringUtils.isBlank(code_edt.getText().toString())){
                    DebugUtil.toast("请输入验证码");
                    return;
                }
                // The dialog is dismissed before ok runs; both values are then read from the same
                // EditText fields, whose contents the dismissal does not clear.
                dismiss();
                if (mListener1 != null) {
                    mListener1.ok(phone_edt.getText().toString(),code_edt.getText().toString());
                }
                break;
            case R.id.get_code_tv:
                if(StringUtils.isBlank(phone_edt.getText().toString())){
                    DebugUtil.toast("请输入手机号");
                    return;
                }
                if (mListener1 != null) {
                    // The button view itself is passed on, so any change to its state is up to the
                    // listener; this class never alters it.
                    mListener1.getCode(phone_edt.getText().toString(),get_code_tv);
                }
                break;

        }
    }
}
