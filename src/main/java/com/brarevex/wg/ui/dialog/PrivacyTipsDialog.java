/*
 * Modal reminder shown when the user declines the privacy terms, with three possible outcomes.
 * init injects the annotated views, then turns one bracketed range of the title into a link that
 * closes the dialog and calls back. The two buttons close the dialog and call ok or cancel. The
 * listener is called without a null check in all three paths.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class PrivacyTipsDialog extends Dialog implements View.OnClickListener {

    @ViewInject(id = R.id.agree_tv, needClick = true)
    TextView agree_tv;

    @ViewInject(id = R.id.exit_tv, needClick = true)
    TextView exit_tv;

    @ViewInject(id = R.id.title_tv)
    TextView title_tv;

    OnOKCancelListener listener;
    Context  context;

    public PrivacyTipsDialog(@NonNull Context context, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.privacy_tips_dialog_layout, null);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        // Injection must come first; title_tv is used below and is only set by ViewInjectUtil.
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_style);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String s = title_tv.getText().toString();
        spannableString.append(s);

        ClickableSpan clickableSpan = new ClickableSpan(){
            // Tapping the link counts as a third answer besides agree and exit: the dialog closes
            // and the listener's back is called.
            @Override
            public void onClick(View widget) {
                dismiss();
                listener.back();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.common_main_blue));
                ds.setUnderlineText(false);     //去除下划线
            }
        };
        // The clickable range starts at the first 《 and spans ten characters. The layout text
        // needs at least ten characters from that point, for example indices 8 to 17 when 《 is at
        // 8.
        int index1 = s.indexOf("《");
        spannableString.setSpan(clickableSpan,index1,index1+10,0);

        //这里提一下：textView要完成效果必须要加上这句，否则达不到想要的效果
        title_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the span attached so LinkMovementMethod can route taps to it.
        title_tv.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public interface OnCommitClickListener{
        void onCommitClick();
    }

    /**
     * back comes from the in-text link, while ok and cancel come from the agree and exit buttons.
     */
    public interface OnOKCancelListener{
        void back();
        void ok();
        void cancel();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.exit_tv :
               dismiss();
               listener.cancel();
               break;
            case R.id.agree_tv :
               dismiss();
               listener.ok();
               break;
        }
    }
}
