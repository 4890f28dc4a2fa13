/*
 * Prepares a RecyclerView that sits inside a scroll view by fixing its size and turning off its
 * nested scrolling.
 */
package com.brarevex.wg.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHelper {

    public static void recycleviewAndScrollView(View view){
        // The view must be a RecyclerView; any other view makes this cast throw.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

}
