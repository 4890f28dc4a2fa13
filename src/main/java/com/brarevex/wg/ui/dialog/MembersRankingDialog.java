/*
 * Shows a one-button notice whose button text is str. Tapping the button dismisses the dialog and
 * then calls the optional CloseListener. Touching outside also dismisses it, but that path never
 * calls the listener.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarevex.wg.R;

public class MembersRankingDialog extends Dialog {

    public interface CloseListener{
        public void close();
    }

    public MembersRankingDialog(Context context, String str, CloseListener listener) {
        super(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.members_ranking_dialog, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.per_fade);
        }
        setCanceledOnTouchOutside(true);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setText(str);

        // The dialog is dismissed before the listener runs; with a null listener the tap only
        // closes it.
        tv_ok.setOnClickListener(v->{
            dismiss();
            if(listener!=null) {
                listener.close();
            }
        });
    }

}
