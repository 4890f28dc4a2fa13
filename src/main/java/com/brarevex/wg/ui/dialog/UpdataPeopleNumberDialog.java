/*
 * Edits a number for a named item. The dialog shows the name, a capacity line built from num, and
 * an EditText prefilled with rec. OK reads the text, dismisses, hides the keyboard and passes the
 * raw string to OnOKCancelListener.ok. Cancel hides the keyboard and dismisses. Outside touches do
 * not close it.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class UpdataPeopleNumberDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for hideKeyboard, which needs a Context to reach InputMethodManager.
     */
    private Context mContext;
    /**
     * mListener is assigned before the views are set up. initView follows init because its fields
     * are filled by injection.
     */
    public UpdataPeopleNumberDialog(@NonNull Context context, String name, int num, int rec,OnOKCancelListener mListener) {
        super(context, R.style.dialog);
        this.mListener = mListener;
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_updata_people_number, null);
        setContentView(view);
        init(view);
        initView(name,num,rec);
    }

    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;

    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;

    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    @ViewInject(id = R.id.et_number)
    private EditText et_number;

    @ViewInject(id = R.id.tv_name)
    TextView tv_name;

    @ViewInject(id = R.id.tv_number)
    TextView tv_number;


    private OnOKCancelListener mListener;

    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(false);
    }

    private void initView(String name, int num, int rec){
        tv_name.setText(name);
        // For example, num 50 produces "可容纳50人".
        tv_number.setText("可容纳"+num+"人");
        // Converts the int to text, so rec 12 prefills "12".
        et_number.setText(""+rec);

    }

    /**
     * Uses the given field's window token to close the soft keyboard opened for it.
     */
    public void hideKeyboard(EditText OldEditText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(OldEditText.getWindowToken(), 0);
    }

    public  interface OnOKCancelListener {
        public void ok(String num);
        public void close();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                hideKeyboard(et_number);
                dismiss();
                break;
            case R.id.tv_ok:
                // The text is read before dismiss, and it is passed on unparsed, so it may be
                // empty or non-numeric.
                String num = et_number.getText().toString();
                dismiss();
                hideKeyboard(et_number);
                // A null listener only closes the dialog.
                if(mListener != null) {
                    mListener.ok(num);
                }
                break;

        }
    }
}
