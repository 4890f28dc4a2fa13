// Stand-in for SectorMenu (com.rance.library.SectorMenuButton): a main round button at the bottom
// centre; tapping it fans the other buttons out in an arc above it (or folds them back). Tapping
// one of those tells the listener its index and folds the arc.
package com.rance.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SectorMenuButton extends FrameLayout {

    private final List<ImageView> mButtons = new ArrayList<>();
    private ButtonEventListener mListener;
    private boolean mExpanded;

    public SectorMenuButton(Context context) {
        this(context, null);
    }

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        mListener = listener;
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        for (ImageView button : mButtons) {
            removeView(button);
        }
        mButtons.clear();
        float density = getResources().getDisplayMetrics().density;
        // sub buttons first, so the main button is drawn over them when folded
        for (int i = buttonDatas.size() - 1; i >= 0; i--) {
            ButtonData data = buttonDatas.get(i);
            ImageView button = new ImageView(getContext());
            button.setImageResource(data.getIconResId());
            int pad = (int) (data.getIconPaddingDp() * density);
            button.setPadding(pad, pad, pad, pad);
            int size = (int) ((i == 0 ? 56 : 48) * density);
            addView(button, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            final int index = i;
            button.setOnClickListener(v -> onButtonTapped(index));
            if (i > 0) {
                button.setVisibility(INVISIBLE);
            }
            mButtons.add(0, button);
        }
    }

    private void onButtonTapped(int index) {
        if (index == 0) {
            if (mExpanded) {
                collapse();
            } else {
                expand();
            }
            return;
        }
        if (mListener != null) {
            mListener.onButtonClicked(index);
        }
        collapse();
    }

    public void expand() {
        if (mExpanded || mButtons.size() < 2) {
            return;
        }
        mExpanded = true;
        int count = mButtons.size() - 1;
        float radius = 100 * getResources().getDisplayMetrics().density;
        for (int i = 1; i <= count; i++) {
            // spread over the upper half, from left (160 degrees) to right (20 degrees)
            double angle = Math.toRadians(count == 1 ? 90 : 160 - 140.0 * (i - 1) / (count - 1));
            ImageView button = mButtons.get(i);
            button.setVisibility(VISIBLE);
            button.animate().translationX((float) (Math.cos(angle) * radius))
                    .translationY((float) (-Math.sin(angle) * radius)).setDuration(200).start();
        }
        if (mListener != null) {
            mListener.onExpand();
        }
    }

    public void collapse() {
        if (!mExpanded) {
            return;
        }
        mExpanded = false;
        for (int i = 1; i < mButtons.size(); i++) {
            ImageView button = mButtons.get(i);
            button.animate().translationX(0).translationY(0).setDuration(200)
                    .withEndAction(() -> {
                        if (!mExpanded) {
                            button.setVisibility(INVISIBLE);
                        }
                    }).start();
        }
        if (mListener != null) {
            mListener.onCollapse();
        }
    }
}
