/*
 * Message screen fragment: inflates msg_fragment and, in initView, sets the title to 消息; it has no
 * other behaviour.
 */
package com.brarevex.wg.ui.fragment;

import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;

/**
 * des:消息页面
 */
public class MsgFragment extends BaseFragment {

    public static final String TAG = "MsgFragment";
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;

    @Override
    public void initView() {
        tv_title.setText("消息");
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.msg_fragment;
    }
}
