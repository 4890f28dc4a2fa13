/*
 * A dialog that collects a name, a content text and at least one photo, then passes them as
 * strings to an OnOKCancelListener. The constructor inflates the layout, binds the annotated
 * fields through ViewInjectUtil and then wires the ImgVideoLayout. A camera request from the
 * layout opens a camera picker and reports the tapped slot to ImgVideoClick; a gallery request
 * goes to GalleryUtil. onClick closes the dialog on delete or cancel, and on confirm checks the
 * three inputs before handing them on.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import org.apache.commons.lang3.StringUtils;

public class XfCustomDialog extends Dialog implements View.OnClickListener {
    /**
     * The fields marked needClick are the ids that onClick switches on; no listener is set by hand
     * in this class, so the binding done in init is what routes their taps here.
     */
    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;
    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;
    @ViewInject(id = R.id.img_video)
    ImgVideoLayout img_video;
    @ViewInject(id = R.id.delete_iv, needClick = true)
    ImageView delete_iv;
    @ViewInject(id = R.id.name_edt)
    EditText name_edt;
    @ViewInject(id = R.id.content_edt)
    EditText content_edt;
    private ImgVideoClick imgVideoClick;

    private OnOKCancelListener mListener;

    public XfCustomDialog(@NonNull BaseActivity context, OnOKCancelListener listener, ImgVideoClick imgVideoClick) {
        super(context, R.style.dialog);
        this.mListener = listener;
        this.imgVideoClick = imgVideoClick;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.xf_custom_dialog, null);
        setContentView(view);
        // init must run before setLocalPick, because img_video is only assigned by the view
        // binding inside init.
        init(view);

        img_video.setLocalPick(context, "新增消防视图", position -> {
                openCamera(context, imgVideoClick, position);
            }, path -> {
                openGallery(context, path);
            });
    }

    /**
     * Shows the camera picker and then at once reports the slot position, the layout and the fixed
     * code 3 to the caller; this method does not read the picker's result.
     */
    private void openCamera(BaseActivity context, ImgVideoClick imgVideoClick, int position) {
        SmartMediaPicker.Builder build = SmartMediaPicker.builder(context);
        build.withMediaPickerType(MediaPickerEnum.CAMERA);
        build.build().show();
        imgVideoClick.imgVideoClick(position, img_video,3);

    }

    private void openGallery(BaseActivity context, String path) {
        GalleryUtil.toGallery(context, path, img_video);
    }

    private void init(View view) {
        ViewInjectUtil.initNotInActivity(this, view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_iv:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The checks run in the order name, content, first photo; the first blank one
                // shows a toast and returns, so the dialog stays open for correction.
                if (StringUtils.isBlank(name_edt.getText().toString())) {
                    DebugUtil.toast("请输入检查项名称");
                    return;
                }
                if (StringUtils.isBlank(content_edt.getText().toString())) {
                    DebugUtil.toast("请输入检查项内容");
                    return;
                }
                ArrayList<String> path = img_video.getLocalUploadList();

                // Only the first entry is checked, so a list whose first path is blank or null
                // counts as having no photo.
                if (StringUtils.isBlank(path.get(0))) {
                    DebugUtil.toast("请添加图片");
                    return;
                }
                // The paths reach the listener as one JSON array string; for example a.jpg and
                // b.jpg become ["a.jpg","b.jpg"]. dismiss runs only after ok returns.
                mListener.ok(name_edt.getText().toString(), content_edt.getText().toString(), new Gson().toJson(path));
                dismiss();

                break;
        }
    }

    public interface OnCommitClickListener {
        void onCommitClick();
    }

    public interface ImgVideoClick {
        void imgVideoClick(int position, ImgVideoLayout img_video, int code);

    }

    public void setImgVideoClick(ImgVideoClick imgVideoClick) {
        this.imgVideoClick = imgVideoClick;
    }

    public void setTv_cancel(TextView tv_cancel) {
        this.tv_cancel = tv_cancel;
    }


    public interface OnOKCancelListener{
        void ok(String name, String content, String photoUrl);
    }
}
