/*
 * Confirmation dialog with two mutually exclusive options and a confirm/cancel pair. Each
 * constructor inflates the same layout, injects the annotated views, then fills either all texts
 * or only the description. The two option rows toggle the state field between 1 and -1 and swap
 * their icons and text colours. Confirm closes the dialog and reports through whichever listener
 * the chosen constructor stored; only one of the two is ever set by a constructor.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class ReWardDialog extends Dialog implements View.OnClickListener {
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;

    @ViewInject(id = R.id.tv_desc)
    TextView tv_desc;

    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;

    @ViewInject(id = R.id.ll_reward, needClick = true)
    LinearLayout ll_reward;

    @ViewInject(id = R.id.ll_no_reward, needClick = true)
    LinearLayout ll_no_reward;

    @ViewInject(id = R.id.iv_reward)
    ImageView iv_reward;
    @ViewInject(id = R.id.iv_no_reward)
    ImageView iv_no_reward;
    @ViewInject(id = R.id.tv_reward)
    TextView tv_reward;
    @ViewInject(id = R.id.tv_no_reward)
    TextView tv_no_reward;

    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;
    @ViewInject(id = R.id.line)
    View line;

    /**
     * Set only by the OnCommitClickListener constructors; receives the selected state on confirm.
     */
    private OnCommitClickListener mListener;
    /**
     * Set only by the OnOKCancelListener constructor; it is the only listener told about cancel.
     */
    private OnOKCancelListener mListener1;
    /**
     * Starts at 1, so confirming without touching either option reports the first option.
     */
    private  int state = 1;
    public ReWardDialog(@NonNull Context context, String title, String confirmText, String cancelText,String desc, OnCommitClickListener mListener) {
        super(context, R.style.dialog);
        this.mListener = mListener;
        View view = LayoutInflater.from(context).inflate(R.layout.common_reward_dialog_layout, null);
        setContentView(view);
        init(view);
        initView(title, confirmText, cancelText, desc);
    }

    /**
     * This constructor fills only tv_desc.
     */
    public ReWardDialog(@NonNull Context context, String desc, OnCommitClickListener mListener) {
        super(context, R.style.dialog);
        this.mListener = mListener;
        View view = LayoutInflater.from(context).inflate(R.layout.common_reward_dialog_layout, null);
        setContentView(view);
        init(view);
        initView(desc);
    }

    public ReWardDialog(@NonNull Context context, String title, String confirmText, String cancelText,String desc, OnOKCancelListener mListener1) {
        super(context, R.style.dialog);
        this.mListener1 = mListener1;
        View view = LayoutInflater.from(context).inflate(R.layout.common_reward_dialog_layout, null);
        setContentView(view);
        init(view);
        initView(title, confirmText, cancelText, desc);
    }

    /**
     * Called before either initView overload, since their text fields are filled by the injection
     * here.
     */
    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(false);
    }

    private void initView(String desc){
        tv_desc.setText(desc);
    }

    private void initView(String title, String confirmText, String cancelText, String desc){
        tv_title.setText(title);
        tv_ok.setText(confirmText);
        tv_cancel.setText(cancelText);
        tv_desc.setText(desc);
    }

    public interface OnCommitClickListener{
        void onCommitClick(int state);
    }

    public interface ItemSelectedListener{
         void selected(int position,String s1,int a);
    }

    public interface OnOKCancelListener{
        void ok();
        void cancel();
    }

    /**
     * Replaces only the field reference; the view shown in the layout and its click handling stay
     * as they were.
     */
    public void setTv_cancel(TextView tv_cancel) {
        this.tv_cancel = tv_cancel;
    }

    /**
     * Hides the cancel button together with the divider line, leaving only the confirm button
     * visible.
     */
    public void set_cancelTvGone(){
        line.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Picking this row sets state to -1 and gives it the chosen drawable and colour. The
            // other row's icon and text get the unchosen drawable and colour that ll_reward uses
            // below.
            case R.id.ll_no_reward :
               state = -1;
               iv_reward.setBackgroundResource(R.drawable.xf_bt_select_un);
               tv_reward.setTextColor(Color.parseColor("#9A9A9A"));
               iv_no_reward.setBackgroundResource(R.drawable.xf_bt_select);
               tv_no_reward.setTextColor(Color.parseColor("#02A2FD"));
               break;

            // The mirror of the case above: state returns to 1 and the chosen and unchosen looks
            // swap back.
            case R.id.ll_reward :
               state = 1;
               iv_reward.setBackgroundResource(R.drawable.xf_bt_select);
               tv_reward.setTextColor(Color.parseColor("#02A2FD"));
               iv_no_reward.setBackgroundResource(R.drawable.xf_bt_select_un);
               tv_no_reward.setTextColor(Color.parseColor("#9A9A9A"));
               break;

            // The OnCommitClickListener constructors get no cancel callback, so for them cancel
            // only closes the dialog.
            case R.id.tv_cancel :
               dismiss();
               if(mListener1 != null){
                    mListener1.cancel();
               }
               break;

            // Both listeners are checked, so the same confirm code serves every constructor. For
            // example, after tapping ll_no_reward then confirm, onCommitClick receives -1.
            case R.id.tv_ok :
               dismiss();
               if(mListener != null){
                  mListener.onCommitClick(state);
               }
               if(mListener1 != null){
                   mListener1.ok();
               }
               break;
        }
    }
}
