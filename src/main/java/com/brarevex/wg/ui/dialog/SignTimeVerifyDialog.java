/*
 * Read-only dialog showing a participant's name with sign-in and sign-out times. It closes on OK
 * or on an outside tap, with no callback.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarevex.wg.R;

/**
 * 签到时间验证
 *
 */

public class SignTimeVerifyDialog extends Dialog {
  /**
   * Views are looked up on the inflated view, which is already the content view, so each lookup
   * finds the layout's widgets.
   */
  @SuppressLint("SetTextI18n")
  public SignTimeVerifyDialog(Context context, String signer, String signInTime, String signOutTime) {
    super(context, R.style.dialog);
    View view = LayoutInflater.from(context).inflate(R.layout.sign_time_verify_dialog, null);
    setContentView(view);
    Window window = getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.per_fade);
    }
    setCanceledOnTouchOutside(true);
    TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
    TextView tv_sign_in_time = (TextView) view.findViewById(R.id.tv_sign_in_time);
    TextView tv_sign_out_time = (TextView) view.findViewById(R.id.tv_sign_out_time);
    TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
    // The name is prefixed with a fixed label, so a null signer shows as the text "null".
    tv_name.setText("参会人：" + signer);
    // Empty, null, or the literal string "null" all count as missing. For example, signInTime
    // "null" shows the not-signed-in text instead of "null".
    if (TextUtils.isEmpty(signInTime) || "null".equals(signInTime)) {
      tv_sign_in_time.setText("签到时间：" + "未签到");
    } else {
      tv_sign_in_time.setText("签到时间：" + signInTime);
    }
    // The same missing-value rule applies to the sign-out time.
    if (TextUtils.isEmpty(signOutTime) || "null".equals(signOutTime)) {
      tv_sign_out_time.setText("签退时间：" + "未签退");
    } else {
      tv_sign_out_time.setText("签退时间：" + signOutTime);
    }

    tv_ok.setOnClickListener(v -> onOkClicked(v));
  }

  private void onOkClicked(View view) {
    dismiss();
  }
}
