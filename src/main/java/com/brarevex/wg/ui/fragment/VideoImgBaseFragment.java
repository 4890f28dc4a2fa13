/*
 * Empty BaseFragment subclass with a TAG, serving as a common parent type.
 */
package com.brarevex.wg.ui.fragment;

public class VideoImgBaseFragment extends BaseFragment {
    public static final String TAG = "VideoImgBaseFragment";
}
