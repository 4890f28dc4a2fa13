/*
 * Fragment that only inflates board_fragment; initView does nothing, so the layout shows exactly
 * as declared.
 */
package com.brarevex.wg.ui.fragment;

import com.brarevex.wg.R;

public class MessageFragment extends BaseFragment {

    public static final String TAG = "MessageFragment";

    @Override
    public void setLayoutId() {
        layoutId = R.layout.board_fragment;
    }

    @Override
    public void initView() {

    }
}
