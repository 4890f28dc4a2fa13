/*
 * Shows the safe_fragment layout and writes 随手拍 into its injected tv_title in initView; there is
 * no other state or interaction.
 */
package com.brarevex.wg.ui.fragment;

import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;

/**
 * 随手拍
 */
public class SafeFragment extends BaseFragment {
    public static final String TAG = "MsgFragment";
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;

    @Override
    public void setLayoutId() {
        layoutId = R.layout.safe_fragment;
    }

    @Override
    public void initView() {
        tv_title.setText("随手拍");
    }
}
