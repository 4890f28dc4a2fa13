/*
 * Collects a handwritten signature for an accept or reject result chosen by isAccept. init sets
 * the title text and shows the EditText only in reject mode, clearing it in both modes. OK goes to
 * submitSignature: it toasts and stops when nothing has been drawn, and otherwise saves the pad to
 * a File and passes it to signOk. Cancel and outside touches only dismiss.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.brarevex.wg.utils.sigcap.SignatureInputView;

import java.io.File;

public class SignAcceptDialog extends Dialog {

    private SignOrRefuseListener signOkListener;
    private String msg;
    private boolean isAccept;

    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    /**
     * isAccept and the listener are stored before init, because init reads isAccept to choose the
     * title and input visibility.
     */
    @SuppressLint("InflateParams")
    public SignAcceptDialog(@NonNull Context context, boolean isAccept, SignOrRefuseListener signOkListener) {
        super(context, R.style.dialog);
        this.isAccept = isAccept ;
        this.signOkListener = signOkListener;
        View view = LayoutInflater.from(context).inflate(R.layout.sign_accept_dialog, null);
        setContentView(view);
        init(view);
    }

    /**
     * isSignatureInputAvailable guards the save, so an empty pad never reaches saveSignature or
     * the listener.
     */
    private void submitSignature(SignatureInputView signaturePad, View view) {
        if (!signaturePad.isSignatureInputAvailable()) {
            DebugUtil.toast("请签名！");
            return;
        }
        try {
            File file = signaturePad.saveSignature();
            // signOk is called only when saving succeeds, and the dialog then closes.
            signOkListener.signOk(file);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed save keeps the dialog open so the user can try again or cancel.
            DebugUtil.toast("签名保存失败，请重试！");
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public interface SignOrRefuseListener {
        void signOk(File signatureFile);
        void refue();
    }

    /**
     * findViewById on the dialog works here because setContentView has already run. The OK label
     * keeps its layout text unless msg holds a non-empty string.
     */
    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        this.setCanceledOnTouchOutside(true);
        EditText et_solution = (EditText) this.findViewById(R.id.et_solution);
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        if (isAccept) {
            et_solution.setVisibility(View.GONE);
            et_solution.setText("");
            tv_title.setText("验收合格");
        } else {
            et_solution.setVisibility(View.VISIBLE);
            et_solution.setText("");
            tv_title.setText("验收不合格");
        }
        SignatureInputView signaturePad = (SignatureInputView) this.findViewById(R.id.signature_pad);
        TextView tv_ok = (TextView) this.findViewById(R.id.tv_ok);
        if (!TextUtils.isEmpty(msg)) {
            tv_ok.setText(msg);
        }
        TextView tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        // The lambda captures this signaturePad, so submitSignature reads the same pad the user
        // drew on.
        tv_ok.setOnClickListener( v -> submitSignature(signaturePad, v));
        tv_cancel.setOnClickListener( v-> onCancelClicked(v));

    }
}
