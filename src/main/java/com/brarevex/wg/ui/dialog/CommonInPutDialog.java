/*
 * A dialog with a title, a free-text field and two buttons. The desc argument is used as the
 * field's hint, not shown in tv_desc. OK dismisses and passes the typed text to the listener,
 * while cancel only dismisses. setText pre-fills the field, and the getters let callers adjust the
 * views after construction.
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
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class CommonInPutDialog extends Dialog implements View.OnClickListener {

    @ViewInject(id=R.id.tv_cancel,needClick = true)
    TextView tv_cancel;
    @ViewInject(id=R.id.tv_ok,needClick = true)
    TextView tv_ok;
    @ViewInject(id=R.id.tv_desc)
    TextView tv_desc;
    @ViewInject(id=R.id.tv_title)
    TextView tv_title;
    @ViewInject(id=R.id.et_solution)
    EditText et_solution;


    private OnCommitClickListener mListener;
    /**
     * Kept from desc so initView can apply it as the hint after injection has found et_solution.
     */
    private String hint;
    public TextView getTv_cancel() {
        return tv_cancel;
    }

    /**
     * tv_desc is never filled by this class; callers who want a description set it through this
     * getter.
     */
    public TextView getTv_desc() {
        return tv_desc;
    }

    public CommonInPutDialog(@NonNull Context context, String title, String desc, String okText, String cancelText,OnCommitClickListener listener) {
        super(context, R.style.dialog);
        mListener = listener;
        hint = desc;
        init(LayoutInflater.from(context).inflate(R.layout.common_input_dialog_layout, null));
        initView(title,okText,cancelText);
    }

    private void init(View view) {
        setContentView(view);
        ViewInjectUtil.initNotInActivity(this, view);
        this.setCanceledOnTouchOutside(false);
    }


    private void initView(String title,String okText,String cancelText){
        tv_title.setText(title);
        tv_ok.setText(okText);
        tv_cancel.setText(cancelText);
        // An empty or null desc leaves the layout's own hint in place.
        if(!TextUtils.isEmpty(hint)){
            et_solution.setHint(hint);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:

                // The text is read after dismiss; the view still holds it, so the listener gets
                // what was typed, possibly an empty string.
                dismiss();
                String s = "";
                s+=et_solution.getText().toString();
                if (mListener != null) {
                    mListener.onCommitClick(s);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Null or empty text is ignored, so it cannot clear the field. After a fill the cursor goes to
     * the end, for example to position 5 for "hello", so typing appends.
     */
    public void setText(String text){
        if(!TextUtils.isEmpty(text)){
            et_solution.setText(text);
            et_solution.setSelection(text.length()); //将光标移至文字末尾
        }
    }

    public EditText getEt_solution() {
        return et_solution;
    }

    public interface OnCommitClickListener {
        void onCommitClick(String content);
    }
}
