/*
 * A dialog for registering a piece of equipment: a name, a type picked from a wheel list, a water
 * capacity shown only for one type, a count, at least one photo and a description. Tapping type_tv
 * opens WheelViewBottomDialog over the supplied equipments list. onTypeSelected then writes the
 * choice into type_tv and shows or hides the capacity row. The ImgVideoLayout's camera request
 * opens a camera picker and reports the slot to ImgVideoClick, and its gallery request goes to
 * GalleryUtil. On confirm the fields are checked in a fixed order, and all six values then go to
 * OnOKCancelListener.ok.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import org.apache.commons.lang3.StringUtils;

public class XfRescueDialog extends Dialog implements View.OnClickListener {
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
    @ViewInject(id = R.id.type_tv, needClick = true)
    TextView type_tv;
    @ViewInject(id = R.id.water_ton_ll)
    LinearLayout water_ton_ll;
    @ViewInject(id = R.id.water_ton_edt)
    EditText water_ton_edt;
    @ViewInject(id = R.id.num_edt)
    EditText num_edt;
    private ImgVideoClick imgVideoClick;
    /**
     * The constructor replaces this empty default with the caller's list, and that list is what
     * the type wheel shows.
     */
    private List<String> equipments = new ArrayList<>();
    
    private OnOKCancelListener mListener;
    private Drawable drawable;
    /**
     * Kept so that onClick can create the type wheel dialog, which needs a Context.
     */
    private Context context;

    public XfRescueDialog(@NonNull BaseActivity context, OnOKCancelListener listener, ImgVideoClick imgVideoClick, List<String> equipments) {
        super(context, R.style.dialog);
        this.mListener = listener;
        this.imgVideoClick = imgVideoClick;
        this.equipments = equipments;
        this.context = context;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.xf_equipment_dialog, null);
        setContentView(view);
        // init has to come first, because img_video and water_ton_ll are only assigned by the view
        // binding inside it.
        init(view);

        img_video.setLocalPick(context, "设备照片", position -> {
                openCamera(context, imgVideoClick, position);
            }, path -> {
                openGallery(context, path);
            });

        // The capacity row starts hidden because no type is chosen yet; onTypeSelected is the only
        // place that shows it again.
        water_ton_ll.setVisibility(View.GONE);
    }

    private void openCamera(BaseActivity context, ImgVideoClick imgVideoClick, int position) {
        SmartMediaPicker.Builder build = SmartMediaPicker.builder(context);
        build.withMediaPickerType(MediaPickerEnum.CAMERA);
        build.build().show();
        // Reports the tapped slot and the layout right after the picker is shown; the picker's
        // result is not read here.
        imgVideoClick.imgVideoClick(position, img_video);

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
                // The checks run in the order name, type, capacity (only for 消防车), count, first
                // photo, description. The first failure shows a toast and returns, leaving the
                // dialog open.
                if (StringUtils.isBlank(name_edt.getText().toString())) {
                    DebugUtil.toast("请输入设备名称");
                    return;
                }
                if (StringUtils.isBlank(type_tv.getText().toString())) {
                    DebugUtil.toast("请选择设备类型");
                    return;
                }

                // 消防车需填写载水量
                if (type_tv.getText().toString().equals("消防车")) {
                    // Exact string equality on type_tv, the same string that onTypeSelected uses
                    // to show the row.
                    if (StringUtils.isBlank(water_ton_edt.getText().toString())) {
                        DebugUtil.toast("请输入载水量");
                        return;
                    }
                }

                if (StringUtils.isBlank(num_edt.getText().toString())) {
                    DebugUtil.toast("请输入设备数量");
                    return;
                }
                ArrayList<String> path = img_video.getLocalUploadList();

                // Only the first entry is checked, so a blank or null first path counts as no
                // photo.
                if (StringUtils.isBlank(path.get(0))) {
                    DebugUtil.toast("请添加设备照片");
                    return;
                }
                if (StringUtils.isBlank(content_edt.getText().toString())) {
                    DebugUtil.toast("请输入设备说明");
                    return;
                }

                // water_ton_edt is read for every type, so for other types ton is whatever text
                // the hidden field holds, including text typed before the type was changed. The
                // photos go as a JSON array string.
                mListener.ok(name_edt.getText().toString(), type_tv.getText().toString(), water_ton_edt.getText().toString(), num_edt.getText().toString(), new Gson().toJson(path), content_edt.getText().toString());
                dismiss();

                break;
                case R.id.type_tv:
                // The wheel starts at index 0 each time rather than at the current choice; its
                // callback returns the chosen position and text.
                new WheelViewBottomDialog(context, equipments, 0, (position, type) -> {
                    onTypeSelected(position, type);
                }).show();
                break;
        }
    }

    /**
     * Sets the displayed type and shows the capacity row only when the text exactly equals 消防车;
     * any other choice hides the row but keeps the text already typed into it.
     */
    private void onTypeSelected(int position, String type) {
        type_tv.setText(type);
        if (type.equals("消防车")) {
            water_ton_ll.setVisibility(View.VISIBLE);
        } else {
            water_ton_ll.setVisibility(View.GONE);
        }
    }

    public interface OnCommitClickListener {
        void onCommitClick();
    }

    public interface ImgVideoClick {
        void imgVideoClick(int position, ImgVideoLayout img_video);

    }

    public void setTv_cancel(TextView tv_cancel) {
        this.tv_cancel = tv_cancel;
    }

    public interface OnOKCancelListener{
                void ok(String name, String type, String ton, String num, String picUrl, String content);
    }
}
