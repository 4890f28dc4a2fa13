/*
 * A bottom-anchored dialog that shows either a signature pad with a confirm button or a refusal
 * panel, chosen by isAccept at construction. init binds the layout and turns the window into a
 * full-width bottom sheet. In sign mode it also wires the clear, confirm and refuse buttons around
 * the SignatureInputView. Confirm saves the drawing to a File and passes it to
 * SignOrRefuseListener.signOk; refuse goes to refue. The optional msg only relabels the confirm
 * button.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.brarevex.wg.utils.sigcap.SignatureInputView;

import java.io.File;

/**
 * 签名确认底部弹出dialog
 */
public class YsBottomDialog extends Dialog {
    private boolean isAccept;
    private SignOrRefuseListener signOkListener;
    /**
     * Null when the first constructor is used; when it is non-empty it replaces the tv_ok label.
     */
    private String msg;

    @SuppressLint("InflateParams")
    public YsBottomDialog(@NonNull Context context, boolean isAccept, SignOrRefuseListener listener) {
        super(context, R.style.dialog_bottom);
        this.isAccept = isAccept;
        this.signOkListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.ys_bottom_dialog, null);
        setContentView(view);
        init(view);
    }

    @SuppressLint("InflateParams")
    public YsBottomDialog(@NonNull Context context, String msg, boolean isAccept, SignOrRefuseListener listener) {
        super(context, R.style.dialog_bottom);
        // The fields are set before init, because init reads isAccept and msg.
        this.msg = msg;
        this.isAccept = isAccept;
        this.signOkListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.ys_bottom_dialog, null);
        setContentView(view);
        init(view);
    }

    /**
     * dismiss is called before the callback, so the listener runs with the dialog already closing.
     */
    private void onRefuseClick(View view) {
        dismiss();
        signOkListener.refue();
    }

    /**
     * With no signature drawn the dialog stays open and shows a toast. Otherwise the finally block
     * always dismisses it: if saveSignature throws, signOk is skipped and only the stack trace is
     * printed.
     */
    private void onSignConfirm(SignatureInputView signature_pad, View clickView) {
        if (signature_pad.isSignatureInputAvailable()) {
            try {
                File savedFile = signature_pad.saveSignature();
                signOkListener.signOk(savedFile);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dismiss();
            }
        } else {
            DebugUtil.toast("请签名！");
        }



    }

    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(true);
        // getWindow can return null, in which case the styling is skipped. MATCH_PARENT width with
        // WRAP_CONTENT height gives a full-width sheet sized to its content.
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout ll_sign = (LinearLayout) findViewById(R.id.ll_sign);
        LinearLayout ll_refuse = (LinearLayout) findViewById(R.id.ll_refuse);
        // Only sign mode looks up the pad and the buttons; in refuse mode this method wires no
        // listeners.
        if (isAccept) {
            ll_sign.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.GONE);

            SignatureInputView mSignaturePad = (SignatureInputView) findViewById(R.id.signature_pad);
            TextView clear = (TextView) findViewById(R.id.tv_clear);
            clear.setOnClickListener(v -> {
                mSignaturePad.clear();
            });
            TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
            if (!TextUtils.isEmpty(msg)) {
                tv_ok.setText(msg);
            }
            TextView tv_refuse = (TextView) findViewById(R.id.tv_refuse);
            tv_ok.setOnClickListener(v -> {
                onSignConfirm(mSignaturePad, v);
            });
            // Refuse closes the dialog and hands the refusal to the listener's refue().
            tv_refuse.setOnClickListener(v -> {
                onRefuseClick(v);
            });
        } else {
            ll_sign.setVisibility(View.GONE);
            ll_refuse.setVisibility(View.VISIBLE);
        }
    }

    public interface SignOrRefuseListener {
        void signOk(File imgFile);
        void refue();
    }
}
