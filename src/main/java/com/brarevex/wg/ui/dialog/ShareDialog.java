/*
 * Confirmation dialog that shows a picture loaded through GlideUtil and, with the four-argument
 * constructor, a title. The delete icon, cancel and OK all close it. OK also hands root_ll to
 * OnCommitClickListener. Outside touches never close it, and set_cancelTvGone leaves OK as the
 * only text button.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private OnCommitClickListener mListener;

    /**
     * init must come before loadPic, because pic_iv is only filled by injection inside init.
     */
    public ShareDialog(@NonNull Context context, String pic,OnCommitClickListener mListener) {
        super(context, R.style.dialog);
        this.mListener = mListener;
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog_layout, null);
        setContentView(view);
        init(view);
        GlideUtil.loadPic(context,pic,-1,pic_iv);
    }

    /**
     * Same setup as the other constructor. The title is set after init for the same reason pic_iv
     * is loaded after it.
     */
    public ShareDialog(@NonNull Context context, String title, String pic, OnCommitClickListener mListener) {
        super(context, R.style.dialog);
        this.mListener = mListener;
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog_layout, null);
        setContentView(view);
        init(view);
        tv_title.setText(title);
        GlideUtil.loadPic(context,pic,-1,pic_iv);
    }

    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(false);
    }

    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;

    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;

    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    @ViewInject(id = R.id.delete_iv, needClick = true)
    ImageView delete_iv;

    @ViewInject(id = R.id.pic_iv)
    ImageView pic_iv;

    @ViewInject(id = R.id.root_ll)
    LinearLayout root_ll;

    @ViewInject(id = R.id.line)
    View line;




    /**
     * Hides the divider together with cancel, so no stray line remains next to OK.
     */
    public void set_cancelTvGone(){
        line.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }

    public interface OnOKCancelListener {
        void ok();
    }

    /**
     * Receives root_ll, the layout's root container, after the dialog has been dismissed.
     */
    public  interface OnCommitClickListener {
        public void onCommitClick(LinearLayout root_ll);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_iv:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            // The dialog is dismissed before the listener runs, so the listener sees root_ll of a
            // closed dialog.
            case R.id.tv_ok:
                dismiss();
                mListener.onCommitClick(root_ll);
                break;
        }
    }

}
