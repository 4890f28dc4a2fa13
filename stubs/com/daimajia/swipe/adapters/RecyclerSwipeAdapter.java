// Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe.adapters.RecyclerSwipeAdapter): a
// RecyclerView adapter whose rows hold a SwipeLayout with the id getSwipeLayoutResourceId names.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int getSwipeLayoutResourceId(int position);
}
