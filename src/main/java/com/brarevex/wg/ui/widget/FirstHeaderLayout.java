/*
 * Header view that inflates first_header_layout into itself and then binds its annotated kind
 * label and company input fields.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class FirstHeaderLayout extends FrameLayout implements View.OnClickListener {
    @ViewInject(id = R.id.tv_kind)
    private TextView tv_kind;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    public static final String TAG = "FirstHeaderLayout";
    public FirstHeaderLayout(@NonNull Context context) {
        this(context,null);
    }

    public FirstHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FirstHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.first_header_layout,this);
        // Binding runs after inflation so the annotated ids already exist among this view's
        // children. Passing this twice makes the view both the holder of the fields and the root
        // that is searched.
        ViewInjectUtil.initNotInActivity(this,this);
        initView();
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

}
