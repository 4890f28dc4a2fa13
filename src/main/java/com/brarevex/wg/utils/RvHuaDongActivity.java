package com.brarevex.wg.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * RecyclerView 滑动: holds the scroller that brings a target item to the top of the list.
 */
public class RvHuaDongActivity extends AppCompatActivity {

    /**
     * Smooth scroller that stops with the target item aligned to the top (or start) of the list,
     * instead of the nearest edge.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
