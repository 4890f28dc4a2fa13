/*
 * Simple dismissable notice whose single button shows the given text. Tapping it closes the
 * dialog, then calls the optional CloseListener. Touching outside also closes the dialog, but in
 * that case the listener is not called.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarevex.wg.R;

public class RiskRankingDialog extends Dialog {

    public RiskRankingDialog(Context context,String str,CloseListener closeListener) {
        super(context, R.style.dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.risk_ranking_dialog, null);
        setContentView(contentView);
        Window window = getWindow();
        if(window != null){
            window.setWindowAnimations(R.style.per_fade);
        }
        setCanceledOnTouchOutside(true);
        TextView tv_ok = (TextView)contentView.findViewById(R.id.tv_ok);
        // The caller's string becomes the button label, not a message body.
        tv_ok.setText(str);
        tv_ok.setOnClickListener(v -> {
            dismiss();
            // A null listener is allowed; the tap then only dismisses.
            if(closeListener != null)closeListener.close();
        });
    }
    public interface CloseListener{
        void close();
    }
}
