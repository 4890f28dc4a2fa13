/*
 * A dialog for submitting a task that has a text description, a time value and a chosen video,
 * reported through OnCommitClickListener. Tapping video_iv does not pick a video itself; it calls
 * the listener's chooseVideo. The chosen URL can only reach this dialog through setVideoUrl, and
 * the getters expose video_iv and bg_iv for showing it. tv_ok validates the inputs, forwards all
 * three values and then closes the dialog.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

public class XfPublishDialog extends Dialog implements View.OnClickListener {

    @ViewInject(id = R.id.desc_edt)
    EditText desc_edt;
    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;
    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;
    @ViewInject(id = R.id.video_iv, needClick = true)
    CustomShapeImageView video_iv;
    @ViewInject(id = R.id.bg_iv)
    CustomShapeImageView bg_iv;
    @ViewInject(id = R.id.time_edt)
    EditText time_edt;

    /**
     * Null until setVideoUrl is called; onClick reads it at submit time and forwards it unchanged.
     */
    private String videoUrl;

    private OnCommitClickListener mListener;

    public XfPublishDialog(@NonNull Context context, OnCommitClickListener listener) {
        super(context, R.style.dialog);
        this.mListener = listener;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.xf_publish_dialog_layout, null);
        setContentView(view);
        init(view);
    }
    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(false);
    }

    public CustomShapeImageView getBg_iv() {
        return bg_iv;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public CustomShapeImageView getVideo_iv() {
        return video_iv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // A submission needs either a description, or both a time and a video. For
                // example, an empty description with time "10" and a null videoUrl is rejected,
                // while description "abc" passes even with both other values empty. isEmpty is
                // used rather than isBlank, so text made only of spaces counts as filled.
                if (StringUtils.isEmpty(desc_edt.getText().toString()) && (StringUtils.isEmpty(time_edt.getText().toString()) || StringUtils.isEmpty(videoUrl))) {
                    DebugUtil.toast("请输入任务描述或任务视频");
                    return;
                }

                // The values are passed as typed, so time may be empty and videoUrl may be null
                // here whenever a description was given.
                mListener.onCommitClick(desc_edt.getText().toString(), time_edt.getText().toString(), videoUrl);

                dismiss();
                break;
            case R.id.video_iv:
                mListener.chooseVideo();
                break;
        }
    }

    public void setBg_iv(CustomShapeImageView bg_iv) {
        this.bg_iv = bg_iv;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideo_iv(CustomShapeImageView video_iv) {
        this.video_iv = video_iv;
    }

    public interface OnCommitClickListener{
        void onCommitClick(String content, String time, String videoUrl);

        void chooseVideo();
    }

}
