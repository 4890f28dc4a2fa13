/*
 * Modal dialog asking the user to accept the terms before continuing. The constructor inflates the
 * layout and hands it to init. init first fills the annotated view fields through ViewInjectUtil,
 * then rebuilds the title text with two clickable ranges. Each range opens WebViewActivity with
 * its own type and address. The agree and exit buttons close the dialog and report ok or cancel to
 * the listener, which must not be null.
 */
package com.brarevex.wg.ui.dialog;

import com.brarevex.wg.config.BackendAddress;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.brarevex.wg.ui.activity.WebViewActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    /**
     * Fields marked needClick are the ones whose ids the onClick switch handles; every annotated
     * field is filled in init, not here.
     */
    @ViewInject(id = R.id.agree_tv, needClick = true)
    TextView agree_tv;

    @ViewInject(id = R.id.exit_tv, needClick = true)
    TextView exit_tv;

    @ViewInject(id = R.id.title_tv)
    TextView title_tv;

    /**
     * Held so the span click handlers can start WebViewActivity and read colours after the
     * constructor returns.
     */
    Context  context;
    OnOKCancelListener listener;

    public PrivacyDialog(@NonNull Context context, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog_layout, null);
        setContentView(view);
        init(view);
    }

    /**
     * ViewInjectUtil must run first, because title_tv is read a few lines later and stays null
     * until injection.
     */
    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_style);
        // Touching outside does not close the dialog, so it ends only through agree, exit or a
        // system cancel.
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The spans are placed on a copy of the layout's own title text, so the link ranges depend
        // on that text's wording.
        String s = title_tv.getText().toString();
        spannableString.append(s);
        //设置用户协议部分内容点击
        ClickableSpan clickableSpan1 = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // type 1 marks the user agreement page; the privacy span below sends type 2 to the
                // same activity.
                intent.putExtra("type", 1);
                intent.putExtra("weburl", BackendAddress.of("https://www.platform.example/#/user_wg"));
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.common_main_blue));
                ds.setUnderlineText(false);     //去除下划线
            }
        };
        // The first 《 marks the user agreement. The span covers six characters from it, so the
        // bracketed name, brackets included, must be exactly that long. For example, if 《 sits at
        // index 12, characters 12 to 17 become clickable.
        int index1 = s.indexOf("《");
        spannableString.setSpan(clickableSpan1,index1,index1+6,0);

        //设置隐私协议部分内容点击
        ClickableSpan clickableSpan2 = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("weburl", BackendAddress.of("https://www.platform.example/#/appindex_wg"));
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.common_main_blue));
                ds.setUnderlineText(false);     //去除下划线
            }
        };
        // lastIndexOf picks the second bracketed name. If the text holds only one 《, both spans
        // land on the same range.
        int index2 = s.lastIndexOf("《");
        spannableString.setSpan(clickableSpan2,index2,index2+6,0);

        //这里提一下：textView要完成效果必须要加上这句，否则达不到想要的效果
        title_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the ClickableSpan objects in the stored text so taps can
        // reach them.
        title_tv.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Declared here but not used by this dialog.
     */
    public interface OnCommitClickListener{
        void onCommitClick();
    }

    public interface OnOKCancelListener{
        void ok();
        void cancel();
    }

    @Override
    public void onClick(View v) {

        // The dialog is dismissed before the listener runs in both branches, so the listener sees
        // it already closed.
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
