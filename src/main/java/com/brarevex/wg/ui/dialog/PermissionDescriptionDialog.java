/*
 * Shows a title and explanatory text at the top of the screen at full width, and touching outside
 * dismisses it. Both constructors inflate the same layout and run init. The three-argument
 * constructor then sets the title and content, while the one-argument constructor keeps the
 * layout's own texts.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class PermissionDescriptionDialog extends Dialog {

    @ViewInject(id = R.id.tv_title)
    TextView  tv_title;

    @ViewInject(id = R.id.tv_content)
    TextView  tv_content;


    public PermissionDescriptionDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_permission, null);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        // Binds tv_title and tv_content from the inflated view; initView writes to them, so init
        // must run before it.
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            //设置Dialog在窗体顶部显示
            dialogWindow.setGravity(Gravity.TOP);
            //宽度全屏，高度自适应
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Only the three-argument constructor calls this, after init has bound both views.
     */
    private void initView(String title, String content) {
        tv_title.setText(title);
        tv_content.setText(content);

    }

    public PermissionDescriptionDialog(@NonNull Context context,String title, String content) {
        super(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_permission, null);
        setContentView(view);
        init(view);
        initView(title, content);
    }

}
