/*
 * A two-button confirmation dialog showing a title, a description and caller-supplied button
 * texts. The constructor chosen decides which listener is stored: the single-callback one or the
 * ok/cancel pair. A button tap always dismisses the dialog first and then notifies the stored
 * listener. set_cancelTvGone turns it into a one-button notice.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class CommonDialog extends Dialog implements View.OnClickListener {

    @ViewInject(id=R.id.tv_cancel,needClick = true)
    TextView tv_cancel;
    @ViewInject(id=R.id.tv_ok,needClick = true)
    TextView tv_ok;
    @ViewInject(id=R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(id=R.id.tv_title)
    TextView tv_title;

    @ViewInject(id=R.id.line)
    View line;

    /**
     * Hides the cancel button together with its divider; only OK remains to close the dialog,
     * since touching outside does not close it.
     */
    public void set_cancelTvGone() {
        line.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }

    private OnCommitClickListener mListener;
    private OnOKCancelListener mListener1;

    /**
     * Only swaps the reference held here; the label already on screen keeps its text and click
     * handler, and a later set_cancelTvGone hides the new view instead.
     */
    public void setTv_cancel(TextView tv_cancel) {
        this.tv_cancel = tv_cancel;
    }

    public CommonDialog(@NonNull Context context, String title, String desc, String okText, String cancelText,OnCommitClickListener listener) {
        super(context, R.style.dialog);
        mListener = listener;
        init(LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null));
        initView(title,desc,okText,cancelText);
    }

    /**
     * Same layout as the other constructor; only the listener type differs, so just one of the two
     * listener fields is ever non-null.
     */
    public CommonDialog(@NonNull Context context, String title, String desc, String okText, String cancelText,OnOKCancelListener listener) {
        super(context, R.style.dialog);
        mListener1 = listener;
        init(LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null));
        initView(title,desc,okText,cancelText);
    }

    private void init(View view) {
        setContentView(view);
        ViewInjectUtil.initNotInActivity(this, view);
        this.setCanceledOnTouchOutside(false);
    }


    private void initView(String title,String desc,String okText,String cancelText){
        tv_title.setText(title);
        tv_desc.setText(desc);
        tv_ok.setText(okText);
        tv_cancel.setText(cancelText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (mListener1 != null) {
                    mListener1.cancel();
                }
                break;
            case R.id.tv_ok:
                dismiss();
                if (mListener != null) {
                    mListener.onCommitClick();
                }
                if (mListener1 != null) {
                    mListener1.ok();
                }
                break;
            default:
                break;
        }
    }

    public interface OnCommitClickListener {
        void onCommitClick();
    }

    public interface OnOKCancelListener {
        void ok();
        void cancel();
    }
}
