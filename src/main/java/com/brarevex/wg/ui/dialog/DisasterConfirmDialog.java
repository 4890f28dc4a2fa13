/*
 * Shows a report's name, time, address and site photos, and lets the user pick an emergency
 * response level and add a remark before confirming. Both constructors inflate the layout, bind
 * the views with ViewInjectUtil, and call initView. initView fills the text fields, pads the photo
 * list to three entries for ImgVideoLayout, and builds the four level labels. The level wheel only
 * changes tv_level's text; tv_ok reads that text back and passes it with the remark to
 * OnOKCancelListener.ok. tv_close also calls close, while tv_cancel only dismisses.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.ui.activity.disaster.DisasterManageActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class DisasterConfirmDialog extends Dialog implements View.OnClickListener {

    private OnOKCancelListener mListener;
    /**
     * Used as the activity for the keyboard service, the gallery and ImgVideoLayout.
     */
    private DisasterManageActivity manageActivity;
    @ViewInject(id = R.id.tv_title)
    TextView tv_title;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.tv_level, needClick = true)
    TextView tv_level;
    @ViewInject(id = R.id.tv_ok, needClick = true)
    TextView tv_ok;
    @ViewInject(id = R.id.tv_cancel, needClick = true)
    TextView tv_cancel;
    @ViewInject(id = R.id.tv_close, needClick = true)
    TextView tv_close;
    @ViewInject(id = R.id.et_remark)
    private EditText et_remark;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_time)
    TextView tv_time;
    @ViewInject(id = R.id.tv_address)
    TextView tv_address;
    private List<String> list;

    /**
     * Fills name, time and address with the literal strings given here and passes an empty photo
     * string, so the media area is hidden.
     */
    public DisasterConfirmDialog(@NonNull DisasterManageActivity context, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.manageActivity = context;
        this.mListener = listener;
        View inflate = LayoutInflater.from(context).inflate(R.layout.diaster_dialog_layout, null);
        setContentView(inflate);
        init(inflate);
        initView("title", "desc", "okMsg", "");

    }

    public DisasterConfirmDialog(@NonNull DisasterManageActivity context, String name, String time, String address, String photos, OnOKCancelListener listener) {
        super(context, R.style.dialog);
        this.mListener = listener;
        this.manageActivity = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.diaster_dialog_layout, null);
        setContentView(inflate);
        init(inflate);
        initView(name, time, address, photos);
    }

    private void openGallery(String fileName) {
        // Opens the gallery for the tapped file, with img_video passed along.
        GalleryUtil.toGallery(manageActivity, fileName, img_video);
    }

    /**
     * 选择响应级别
     */
    private void onLevelSelected(int position, String text) {
        // Only the label changes; tv_ok reads the level back from this text.
        tv_level.setText(text);
    }

    private void init(View root) {
        ViewInjectUtil.initNotInActivity(this, root);
        setCanceledOnTouchOutside(false);
    }

    private void initView(String userName, String discoveryTime, String address, String photo) {

        tv_name.setText(userName);
        tv_time.setText(discoveryTime);
        tv_address.setText(address);


        // A blank photo string hides the media area without any parsing.
        if (!TextUtils.isEmpty(StringUtil.empty(photo))) {
            // photo is parsed as a JSON array of strings.
            List<String> photoList = GsonUtil.getGson().fromJson(photo, new TypeToken<List<String>>() {
            }.getType());
            if (CollectionUtil.notEmpty(photoList)) {
                // Pads to three entries because hasPhoto reads indexes 0, 1 and 2; for example,
                // ["a.jpg"] becomes ["a.jpg", "", ""].
                if (photoList.size() == 1) {
                    photoList.add("");
                    photoList.add("");
                } else if (photoList.size() == 2) {
                    photoList.add("");
                }
            } else {
                // An empty or null parse result becomes three blanks, which hasPhoto reports as no
                // photo.
                if (photoList == null) {
                    photoList = new ArrayList<>();
                }
                photoList.add("");
                photoList.add("");
                photoList.add("");
            }
            if (hasPhoto(photoList)) {
                // The padded list is serialized back to JSON for ImgVideoLayout; tapping an item
                // calls openGallery.
                img_video.setNetData(manageActivity, "现场视图", new Gson().toJson(photoList), str -> openGallery(str));
            } else {
                img_video.setVisibility(View.GONE);
            }
        } else {
            img_video.setVisibility(View.GONE);
        }

        list = new ArrayList<>();
        list.add("Ⅰ级应急响应");
        list.add("Ⅱ级应急响应");
        list.add("Ⅲ级应急响应");
        list.add("Ⅳ级应急响应");

    }

    /**
     * Returns true when any of the first three entries is non-empty; entries after index 2 are
     * never looked at.
     */
    private boolean hasPhoto(List<String> photoList) {
        if (photoList != null) {
            if (TextUtils.isEmpty(photoList.get(0)) && TextUtils.isEmpty(photoList.get(1)) && TextUtils.isEmpty(photoList.get(2))) {
                return false;

            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the field's window token to close the soft keyboard that the remark field may have
     * opened.
     */
    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) manageActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_level:
                if (list != null && list.size() > 0) {
                    // The wheel is opened at position 0, the first level label.
                    new WheelViewBottomDialog(manageActivity, list, 0, (position, text) -> onLevelSelected(position, text)).show();
                } else {
                    DebugUtil.toast("暂无数据");
                }

                break;
            case R.id.tv_ok:
                String content = et_remark.getText().toString();

                String level = tv_level.getText().toString();
                // If the text still equals this prompt, no level has been picked.
                if (TextUtils.equals("请选择响应级别", level)) {
                    DebugUtil.toast("请选择响应级别!");
                    return;
                }

                // Dismisses before reporting; the remark may be empty.
                dismiss();
                hideKeyboard(et_remark);
                if (mListener != null) {
                    mListener.ok(level, content);
                }

                break;
            case R.id.tv_close:
                hideKeyboard(et_remark);
                dismiss();
                if (mListener != null) {
                    // Unlike cancel, close also notifies the listener.
                    mListener.close();
                }
                break;
            case R.id.tv_cancel:
                hideKeyboard(et_remark);
                dismiss();
                break;
        }
    }


    /**
     * ok receives the level label text and the remark; close is used only by the close button.
     */
    public interface OnOKCancelListener {
        void ok(String level, String remark);

        void close();
    }

}
