/*
 * Builds a small loading box entirely in code, with no layout file. A centered vertical column
 * holds a progress spinner and a white message line on a rounded, translucent black background,
 * and it becomes the dialog's content.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarevex.wg.R;

/**
 * Spinner with a short message, shown while a request runs. theme -1 uses the app's plain dialog
 * style; message null shows "加载中...".
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme, String message) {
        super(context, theme == -1 ? R.style.dialog : theme);
        // 20dp converted to pixels; at a display density of 2 this is 40px, and the message gets
        // half of it, 20px, as top padding.
        int pad = dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of CC over black makes the box partly see-through.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        box.setBackground(bg);

        box.addView(new ProgressBar(context));
        TextView tv_message = new TextView(context);
        tv_message.setTextColor(Color.WHITE);
        tv_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_message.setPadding(0, pad / 2, 0, 0);
        tv_message.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
        box.addView(tv_message);

        setContentView(box);
    }

    private static int dp(Context context, int dp) {
        // Scales dp by the screen's display metrics; the cast truncates, so 7dp at density 1.5
        // gives 10.5 and becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
