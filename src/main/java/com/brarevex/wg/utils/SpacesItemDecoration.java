/*
 * Splits each gap by column index, so every column keeps the same content width.
 */
package com.brarevex.wg.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between RecyclerView items: horizontalSpace between columns, verticalSpace between
 * rows. With includeEdge the outer edges get the same gaps. A non-grid layout counts as one
 * column.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // For a view with no known adapter position, such as one being removed, outRect is left as
        // passed.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // The column is found from the position alone, so this assumes every item takes one cell
        // of the grid.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spanCount 3 and horizontalSpace 30: the columns get left/right 30/10,
            // 20/20 and 10/30, so each inner gap sums to 30 and every column gives up 40.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            // Only the first row gets a top gap; each later row gets its upper gap from the bottom
            // of the row above.
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // Same trace without edges: 0/20, 10/10 and 20/0, so the inner gaps are still 30 and
            // every column gives up 20.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }
}
