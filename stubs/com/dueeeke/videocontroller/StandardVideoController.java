// Stand-in for DKPlayer (com.dueeeke.videocontroller.StandardVideoController): the control layer a
// VideoView shows over the picture. Here it shows the title given to addDefaultControlComponent.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandardVideoController extends FrameLayout {

    private final TextView titleView;
    private boolean isLive;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        titleView.setText(title);
        this.isLive = isLive;
    }
}
