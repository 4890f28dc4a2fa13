/*
 * A confirmation dialog for a disaster report that collects a response level and a free-text
 * remark. The user opens a wheel picker over four fixed level labels, and the chosen label is
 * written back into tv_level. Pressing OK checks that a level was picked, then dismisses, hides
 * the keyboard and passes the level and remark to OnOKCancelListener.ok. Cancel hides the keyboard
 * and dismisses without calling the listener.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class DisasterReportConfirmDialog extends Dialog implements View.OnClickListener {

    @ViewInject(id = R.id.tv_level,needClick = true)
    TextView tv_level;
    @ViewInject(id=R.id.et_remark)
    private EditText et_remark;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;//标题

    @ViewInject(id = R.id.tv_ok,needClick = true)
    TextView tv_ok; // 确定按钮

    @ViewInject(id = R.id.tv_cancel,needClick = true)
    TextView tv_cancel; // 取消按钮

    /**
     * Receives the chosen level and remark on OK; may be null, in which case OK only dismisses.
     */
    private OnOKCancelListener mListener;
    private Context mContext;

    /**
     * The four level labels shown in the wheel picker, filled by initView in both constructors.
     */
    private List<String> list;

    /**
     * Shows the layout's own title and button texts, because the strings passed to initView are
     * not written to any view.
     */
    public DisasterReportConfirmDialog(@NonNull Context context, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        mContext=context;
        this.mListener=listener;
        View view = LayoutInflater.from(context).inflate(R.layout.diaster_report_dialog_layout,null);
        this.setContentView(view);
        init(view);
        initView("title","desc","okMsg","cancleMsg");
    }

    /**
     * Unlike the other constructor, this one writes title, okMsg and cancleMsg into the title and
     * button views after injection; desc is not shown anywhere.
     */
    public DisasterReportConfirmDialog(@NonNull Context context, String title, String desc, String okMsg, String cancleMsg, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.mListener=listener;
        mContext=context;
        View view = LayoutInflater.from(context).inflate(R.layout.diaster_report_dialog_layout,null);
        this.setContentView(view);
        init(view);
        initView(title,desc,okMsg,cancleMsg);
        tv_title.setText(title);
        tv_ok.setText(okMsg);
        tv_cancel.setText(cancleMsg);
    }

    /**
     * Callback target for the wheel picker: only the selected label text is kept, and the index is
     * ignored.
     */
    private void setLevel(int which,String data){
        tv_level.setText(data);
    }

    /**
     * Returns true if any of the first three entries is non-empty; a non-null list needs at least
     * three elements or get throws.
     */
    private boolean hasPhoto(List<String> list){
        if(list == null){
            return false;
        }
        if(!TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1)) || !TextUtils.isEmpty(list.get(2))){
            return true;
        }
        return false;
    }

    /**
     * Injection must run before any field access, since every annotated view stays null until
     * ViewInjectUtil fills it; tapping outside the dialog does not close it.
     */
    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        this.setCanceledOnTouchOutside(false);
    }

    private void initView(String title,String desc, String okMsg, String cancleMsg) {

        list = new ArrayList<>();
        list.add("Ⅰ级应急响应");
        list.add("Ⅱ级应急响应");
        list.add("Ⅲ级应急响应");
        list.add("Ⅳ级应急响应");
    }



    /**
     * Uses the field's window token, so it only has an effect while the EditText is attached to a
     * window.
     */
    public void hideKeyboard(EditText edit){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                String remark = et_remark.getText().toString();
                String level = tv_level.getText().toString();
                // The label still holds this prompt until setLevel replaces it, so matching it
                // means no level has been chosen yet and the dialog stays open.
                if(TextUtils.equals("请选择响应级别",level)) {
                    DebugUtil.toast("请选择响应级别!");
                    return;
                }
                dismiss();
                //键盘收起
                hideKeyboard(et_remark);
                if (mListener != null) {
                    mListener.ok(level,remark);
                }
                break;
            case R.id.tv_cancel:
                //键盘收起
                hideKeyboard(et_remark);
                dismiss();//取消按钮动作就是取消对话框
                break;
            case R.id.tv_level:
                // Guards the picker; list is always filled in the constructor, so this only
                // triggers if it is cleared.
                if (null == list || list.size() <= 0) {
                    DebugUtil.toast("暂无数据");
                    return;
                }
                // Opens the picker at index 0, which is the first level label; the lambda routes
                // the selection to setLevel.
                WheelViewBottomDialog wheelViewBottomDialog = new WheelViewBottomDialog(mContext, list, 0, (which,data) -> setLevel(which,data));
                wheelViewBottomDialog.show();
                break;
        }
    }

    public interface OnOKCancelListener {
        void ok(String level,String describe);
    }
}
