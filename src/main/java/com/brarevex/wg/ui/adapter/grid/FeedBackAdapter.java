/*
 * Presents a list of strings as single-choice rows with a CheckBox each. Tapping a row records its
 * adapter position in mposition and rebinds every row so only that row is checked. It then passes
 * the position, with a null object, to the CommClick callback.
 */
package com.brarevex.wg.ui.adapter.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {
    private List<String> mList;
    private CommClick commClick;
    /**
     * -1 matches no position, so every box starts unchecked.
     */
    private int mposition = -1;//初始状态

    public  interface CommClick{
        void itemClick(int position,Object obj);
    }

    public FeedBackAdapter(List<String> mList, CommClick commClick) {
        this.mList = mList;
        this.commClick=commClick;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.content_tv.setText(mList.get(position));
            // The checked state is set explicitly on every bind, so a recycled row cannot keep an
            // old check mark.
            if (position == mposition){
                holder.cb.setChecked(true);
            }else {
                holder.cb.setChecked(false);
            }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_back,parent,false);
        final ViewHolder holder=new ViewHolder(view);
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so the stored position matches the row the holder shows now.
                mposition = holder.getAdapterPosition();
                holder.item_ll.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
                // The callback runs after the refresh is requested and always receives null as its
                // object.
                commClick.itemClick(mposition,null);
            }
        });
        return holder;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb;
        TextView content_tv;
        LinearLayout item_ll;
        public ViewHolder(View view){
            super(view);
            cb= (CheckBox) view.findViewById(R.id.cb);
            content_tv= (TextView) view.findViewById(R.id.content_tv);
            item_ll= (LinearLayout) view.findViewById(R.id.item_ll);
        }
    }
}
