/*
 * Shows a modal dialog from the update_dialog layout with a title, text and two buttons. The last
 * dialog shown is kept in a static field so close() can dismiss it. The back key and touches
 * outside are ignored, so the dialog ends only through the buttons' listener or close().
 */
package com.brarevex.wg.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarevex.wg.R;

public class UpdateDialog {

	// 拦截返回键，使对话框无法通过返回键关闭
	private static DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Returning true consumes both the down and up events of the back key; every other key
			// passes through.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
			return false;
		}
	};
	private static Dialog permisionDialog;

	/**
	 * Each call replaces the stored dialog without dismissing an earlier one, so close() reaches
	 * only the latest. Both buttons share one listener, which has to tell them apart by view id.
	 */
	public static Dialog showDialog(Context context, String title, String content,
			String positive, String negative,View.OnClickListener onClickListener) {
		permisionDialog = new Dialog(context, R.style.dialog);
		permisionDialog.setContentView(R.layout.update_dialog);
		Window window = permisionDialog.getWindow();
		if (window != null) {
			window.setWindowAnimations(R.style.per_fade);
		}

		permisionDialog.setCanceledOnTouchOutside(false);

		permisionDialog.setOnKeyListener(keylistener);
		TextView tv_permision_title = (TextView) permisionDialog
				.findViewById(R.id.tv_permision_title);
		TextView tv_description = (TextView) permisionDialog.findViewById(R.id.tv_description);
		TextView bt_permision_ok = (TextView) permisionDialog
				.findViewById(R.id.bt_permision_ok);
		TextView bt_permision_cancel = (TextView) permisionDialog
				.findViewById(R.id.bt_permision_cancel);
		tv_permision_title.setText(title);
		tv_description.setText(content);
		bt_permision_ok.setText(positive);
		bt_permision_cancel.setText(negative);
		bt_permision_ok.setOnClickListener(onClickListener);
		bt_permision_cancel.setOnClickListener(onClickListener);
		permisionDialog.show();
		return permisionDialog;
	}
	public static void close() {
		// A dialog that was dismissed elsewhere keeps its reference until the next showDialog
		// call.
		if (permisionDialog != null && permisionDialog.isShowing()) {
			permisionDialog.dismiss();
			permisionDialog = null;
		}
	}
}
