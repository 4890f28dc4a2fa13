/*
 * Collects the text, volume and repeat count for a broadcast and passes them as strings to
 * OnOKCancelListener.ok after a CommonDialog confirmation. The constructor inflates the layout,
 * binds the views via ViewInjectUtil, and installs the input filter and watchers in initView. The
 * volume comes from a wheel over the fixed values 1 to 10, with selectPos remembering the last
 * choice. The content is limited to 200 characters, and the count must parse to 1..100 before the
 * confirmation is shown.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.LengthFilter;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.Arrays;
import java.util.List;

public class DisasterBroadcastDialog extends Dialog implements View.OnClickListener {

    private OnOKCancelListener mListener;
    private Context mContext;
    @ViewInject(id = R.id.et_content)
    private EditText et_content;
    @ViewInject(id = R.id.tv_word_content_num)
    private TextView tv_word_content_num;
    @ViewInject(id = R.id.et_number)
    private EditText et_number;

    @ViewInject(id = R.id.tv_volume,needClick = true)
    TextView tv_volume;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;
    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;
    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;

    /**
     * Wheel labels; the chosen label is copied into tv_volume, whose text is what ok receives.
     */
    private List<String> list = Arrays.asList("1","2","3","4","5","6","7","8","9","10");
    /**
     * Index into list, passed to WheelViewBottomDialog on each open and updated by
     * onVolumeSelected; index 7 is "8".
     */
    private int selectPos = 7;

    public DisasterBroadcastDialog(@NonNull Context context, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.mListener = listener;
        this.mContext = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.diaster_broadcast_dialog, null);
        setContentView(inflate);
        init(inflate);
        initView();

    }

    private void onVolumeSelected(int position, String text) {
        // Remembers the index so the next opening of the wheel receives it.
        selectPos = position;
        tv_volume.setText(list.get(position));
    }

    private void init(View root) {
        ViewInjectUtil.initNotInActivity(this, root);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {

        // The filter is built with the 200 limit and a toast callback; the watcher below also
        // counts the characters.
        et_content.setFilters(new InputFilter[]{new LengthFilter(200, () -> {
            DebugUtil.toast("限制200个字~");
        })});

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (StringUtils.isNotEmpty(s)) {
                    String falutContent = s.toString();
                    // Shows the live character count; an empty field shows 0.
                    tv_word_content_num.setText(falutContent.length() + "");
                    if (falutContent.length() > 200) {
                        DebugUtil.toast("输入长度超过限制200字内");
                    }

                    // Content of exactly "0" is replaced by "1"; setText fires this watcher again,
                    // but "1" doesn't match, so the loop stops.
                    if (TextUtils.equals("0", falutContent)) {
                        et_content.setText("1");
                    }

                } else {
                    tv_word_content_num.setText("0");
                }
            }
        });

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // String.matches needs the whole text to match, so only a field holding exactly
                // "0" is cleared, which keeps 0 from being typed as the first digit.
                if (et_number.getText().toString().matches("^0")) {//禁止首位输入0
                    et_number.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_volume:
                // Passes selectPos so the wheel receives the previous choice.
                new WheelViewBottomDialog(mContext, list, selectPos, (position, text) -> onVolumeSelected(position, text)).show();
                break;
            case R.id.tv_ok:
                String content = et_content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    DebugUtil.toast("请输入内容");
                    return;
                }

                // There is no check here; the volume is whatever tv_volume shows.
                String volume = tv_volume.getText().toString();

                String number = et_number.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    DebugUtil.toast("请输入次数");
                    return;
                }

                // This keeps the count within 1..100.
                int count;
                try {
                    count = Integer.parseInt(number);
                } catch (NumberFormatException e) {
                    count = Integer.MAX_VALUE;
                }
                if (count > 100) {
                    DebugUtil.toast("次数不能大于100");
                    return;
                }
                if (count < 1) {
                    DebugUtil.toast("次数不能小于1");
                    return;
                }

                CommonDialog dialog = new CommonDialog(mContext, "提示", "是否确定？", "确定", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        // The strings reach the listener unparsed, and nothing here dismisses this
                        // dialog on confirm.
                        if (mListener != null) {
                            mListener.ok(content, volume, number);
                        }
                    }
                });
                dialog.show();

                break;
            case R.id.tv_cancel:
                // Cancel closes without calling the listener.
                dismiss();
                break;
        }
    }

    public interface OnOKCancelListener {
        void ok(String content, String volume, String number);
    }

}
