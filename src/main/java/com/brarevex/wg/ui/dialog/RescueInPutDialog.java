/*
 * Form dialog collecting a head count, a supplies count and an optional device chosen from a list.
 * The constructor injects the views, sets the title and button texts, then makes the count field
 * numeric and sets both hints. Tapping the device field opens WheelViewBottomDialog over the
 * supplied list, and its pick is written back through updateDevice. Confirm passes the three raw
 * strings to the listener and leaves the dialog open, while cancel only closes it.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class RescueInPutDialog extends Dialog implements View.OnClickListener {
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;

    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;

    @ViewInject(id = R.id.tv_device, needClick = true)
    TextView tv_device;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    ImageView iv_delete;

    @ViewInject(id = R.id.rescue_goods_edt)
    EditText rescue_goods_edt;

    @ViewInject(id = R.id.rescue_num_edt)
    EditText rescue_num_edt;

    private OnCommitClickListener mListener;
    /**
     * Names shown in the picker. An empty list shows a toast instead of the picker.
     */
    private List<String> list_device;
    private String hint;
    /**
     * Kept to build WheelViewBottomDialog later from onClick.
     */
    private Context mContext;
    public RescueInPutDialog(@NonNull Context context, String title,List<String> list_device, String confirmText, String cancelText, OnCommitClickListener mListener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mListener = mListener;
        this.hint = hint;
        this.list_device = list_device;
        View view = LayoutInflater.from(context).inflate(R.layout.rescue_input_dialog_layout, null);
        setContentView(view);
        init(view);
        initView( title, confirmText, cancelText);
        // Limits the keyboard and input of the people count to digits; the supplies field keeps
        // the layout's input type.
        rescue_num_edt.setInputType(InputType.TYPE_CLASS_NUMBER);
        rescue_num_edt.setHint("请输入人数");
        rescue_goods_edt.setHint("请输入物资数");
    }

    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(false);
    }

    private void initView(String title, String confirmText, String cancelText){
        tv_title.setText(title);
        tv_ok    .setText(confirmText);
        tv_cancel.setText(cancelText);
    }

    /**
     * The picker's position is not used; only the text is kept. The delete icon shows only while a
     * device name is present.
     */
    private void updateDevice(int position, String device) {
        tv_device.setText(device);
        iv_delete.setVisibility(TextUtils.isEmpty(device) ? View.GONE : View.VISIBLE);
    }

    public interface OnCommitClickListener{
        void onCommitClick(String num,String goods,String device);
    }

    /**
     * Both editors are exposed so callers can read or preset values, or change input settings,
     * outside the confirm callback.
     */
    public EditText getGoodsedt() {
        return rescue_goods_edt;
    }

    public EditText getNumedt() {
        return rescue_num_edt;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel :
               dismiss();
               break;
            // Clears the chosen device and hides the delete icon, matching what updateDevice does
            // for an empty name.
            case R.id.iv_delete:
               tv_device.setText("");
               iv_delete.setVisibility(View.GONE);
               break;

            case R.id.tv_device:
                if(list_device.size() > 0){
                    // The picker opens at index 0 each time, whatever device is currently shown.
                    new WheelViewBottomDialog(mContext, list_device, 0, (position, device) -> updateDevice(position,device)).show();
                }else {
                    DebugUtil.toast("没有设备列表");
                }
                break;

            // The values go unvalidated, so empty strings are possible, including an empty device
            // when none was picked. The dialog is not dismissed here, so the listener or caller
            // decides when to close it.
            case R.id.tv_ok :
               String num  = rescue_num_edt.getText().toString();
               String goods = rescue_goods_edt.getText().toString();
               String device = tv_device.getText().toString();
               if(mListener != null){
                    mListener.onCommitClick(num,goods,device);
               }
               break;

        }
    }
}
