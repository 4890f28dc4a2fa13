/*
 * A two-choice dialog: tapping tv1 reports type 0 and tapping tv2 reports type 1 through
 * OnCommitClickListener. In both cases the dialog is dismissed before the listener runs, and a
 * null listener makes either tap only close it.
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

public class DispatcherUserDialog  extends Dialog implements View.OnClickListener {

    @ViewInject(id = R.id.tv1,needClick = true)
    TextView tv1;

    @ViewInject(id = R.id.tv2,needClick = true)
    TextView tv2;
    private OnCommitClickListener mListener;

    public DispatcherUserDialog(@NonNull Context context,OnCommitClickListener listener) {
        super(context, R.style.dialog);
        this.mListener=listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dispatcher_user_dialog_layout,null);
        this.setContentView(view);
        init(view);
    }


    /**
     * Fills the annotated views and registers this class as their click handler; tapping outside
     * closes the dialog without a callback.
     */
    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        this.setCanceledOnTouchOutside(true);
    }
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.tv1:
                this.dismiss();
                if(mListener!=null){
                    mListener.onCommitClick(0);
                }
                break;
            case R.id.tv2:
                this.dismiss();
                if(mListener!=null){
                    mListener.onCommitClick(1);
                }
                break;
        }
    }

    /**
     * Receives 0 for the first option or 1 for the second.
     */
    public interface OnCommitClickListener {
        void onCommitClick(int type);
    }

}
