/*
 * Shows a bottom-anchored, full-width sheet from a caller-supplied layout, wrapping a Dialog
 * instead of extending it. ViewInjectUtil fills the annotated view fields from the inflated view.
 * The ids marked needClick are the ones onClick handles: close_tv dismisses, and share_iv, like_iv
 * and coll_iv forward to the ViewClick callback. setStatus swaps the like and coll icons to match
 * state held elsewhere, while show and dismiss drive the wrapped dialog.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class SafeLibraryDialog implements View.OnClickListener {
    private Dialog dialog;
    private final Window dialogWindow;
    private ViewClick click;
    /**
     * The one flag controls both back-key cancel and outside-touch cancel. init runs last because
     * injection needs the inflated view, which must contain close_tv, share_iv, like_iv and
     * coll_iv.
     */
    public SafeLibraryDialog(Context context, int layoutResID, boolean canceledOnTouchOutside,ViewClick click ) {
        this.click = click;
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(layoutResID, null);

        dialog.setContentView(view);
        dialogWindow = dialog.getWindow();
        // getWindow can return null, and then the gravity, size and animation setup is skipped.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Full screen width, with the height sized to the layout.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.y =0; // 新位置Y坐标
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        }

        // Passing false here means the sheet closes only through close_tv or a call to dismiss.
        dialog.setCancelable(canceledOnTouchOutside);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        init(view);
    }


    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);

    }

    /**
     * Does nothing when the dialog is not on screen, so callers need not check first.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ViewClick{
        void share();
        void like();
        void coll();
    }

    @ViewInject(id = R.id.close_tv, needClick = true)
    TextView close_tv;
    @ViewInject(id = R.id.share_iv, needClick = true)
    ImageView share_iv;
    @ViewInject(id = R.id.like_iv, needClick = true)
    ImageView like_iv;
    @ViewInject(id = R.id.coll_iv, needClick = true)
    ImageView coll_iv;

    @Override
    public void onClick(View v) {
        // A null click makes the share, like and coll taps do nothing, but close_tv still
        // dismisses the sheet.
        switch (v.getId()){
            case R.id.close_tv:
                dismiss();
                break;
            case R.id.share_iv:
                if(click!=null){
                    click.share();
                }
                break;
            case R.id.like_iv:
                if(click!=null){
                    click.like();
                }
                break;
            case R.id.coll_iv:
                if(click!=null){
                    click.coll();
                }
                break;
        }
    }


    /**
     * Changes gravity on the existing window, so it also takes effect on a sheet that is already
     * showing.
     */
    public void setBottomLocation(){
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public void setCenterLocation(){
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Any value above zero counts as set. For example, setStatus(1, 0) shows safe_like_ed and
     * safe_coll_un, and a negative value acts like zero.
     */
    public void setStatus( int isLiked, int isCollected){
        if(isLiked>0){
            like_iv.setImageResource(R.drawable.safe_like_ed);
        }else {
            like_iv.setImageResource(R.drawable.safe_like_un);
        }

        if(isCollected>0){
            coll_iv.setImageResource(R.drawable.safe_coll_ed);
        }else {
            coll_iv.setImageResource(R.drawable.safe_coll_un);
        }
    }

    public void show() {
        dialog.show();
    }

}
