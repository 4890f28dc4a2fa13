/*
 * Bottom-anchored dialog offering a choice between taking a picture and picking one from the
 * gallery. The constructor inflates the layout, pins the window full-width at the bottom and wires
 * the three buttons. Camera and photos each close the dialog and then report the choice through
 * the optional SelectListener. Cancel only closes it.
 */
package com.brarevex.wg.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarevex.wg.R;

public class PhotoSelBottomDialog extends Dialog {

    @SuppressLint("InflateParams")
    public PhotoSelBottomDialog(@NonNull Context context,SelectListener selectListener) {
        super(context, R.style.dialog_bottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.choose_photo_layout, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        // getWindow can be null here, so the animation, bottom gravity and full-width layout are
        // applied only when a window exists.
        Window window = getWindow();
        if(window != null){
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tv_camera = (TextView)findViewById(R.id.tv_camera);
        TextView tv_photos = (TextView)findViewById(R.id.tv_photos);
        TextView tv_cancel = (TextView)findViewById(R.id.tv_cancel);

        // Dismiss runs before the callback, so anything the listener opens is not covered by this
        // sheet. A null listener just closes the dialog.
        tv_camera.setOnClickListener(v -> {
            dismiss();
            if(selectListener != null) selectListener.camera();
        });

        tv_photos.setOnClickListener(v -> {
            dismiss();
            if(selectListener != null) selectListener.photo();
        });

        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Reports the user's choice; neither method is called when the user taps cancel or touches
     * outside.
     */
    public interface SelectListener{
        void camera();
        void photo();
    }
}
