/*
 * Builds a dialog from a layout resource and shows it at once, pinned to the bottom edge at full
 * screen width with a slide animation style. It then passes the inflated view to a callback so the
 * caller can wire up its controls. The instance keeps the dialog and its window so the caller can
 * later dismiss it or move it between bottom and center.
 */
package com.brarevex.wg.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarevex.wg.R;

public class BottomDialog {
    private final Window dialogWindow;
    private Dialog dialog;
    private ViewClick click;

    /**
     * The constructor shows the dialog itself, so there is no separate show call; click must be
     * non-null because its callback is invoked unconditionally.
     */
    public BottomDialog(Context context, int viewId, boolean isCancel, ViewClick click) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(context).inflate(viewId, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度填满屏幕
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With bottom gravity, y is the offset from the bottom edge, so 0 makes the dialog
            // touch it.
            lp.y = 0;//设置Dialog距离底部的距离
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        }
        // One flag controls both the back button and taps outside the dialog.
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.show();//显示对话框
        // The callback runs after show(), so it receives the content view already attached to the
        // visible dialog.
        click.viewClick(inflate);
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Changes the gravity of the window captured in the constructor, so the open dialog moves to
     * the screen center.
     */
    public void setCenterLocation() {
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public void setBottomLocation() {
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public interface ViewClick {
        void viewClick(View v);
    }

}
