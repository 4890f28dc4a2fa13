/*
 * Presents a list of strings as single-choice rows. Tapping a row stores its adapter position in
 * mposition and rebinds all rows so only that position's text view is selected. It then reports
 * the position to the CommClick callback, always with a null object.
 */
package com.brarevex.wg.ui.adapter.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;

import java.util.List;

public class AccidentUploadAdapter extends RecyclerView.Adapter<AccidentUploadAdapter.ViewHolder> {
    private List<String> mList;
    private CommClick commClick;
    private boolean isFisrt;
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int mposition = -1;//初始状态

    public  interface CommClick{
        void itemClick(int position,Object obj);
    }

    public AccidentUploadAdapter(List<String> mList, CommClick commClick, boolean isFisrt) {
        this.mList = mList;
        this.commClick=commClick;
        this.isFisrt=isFisrt;
    }

    @Override
    public int getItemCount() {
        // mList must not be null, because its size is read without a check.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.content_tv.setText(mList.get(position));
        // Selection is worked out from mposition on every bind, so a recycled view never keeps a
        // stale selected state.
        if (position == mposition){
            holder.content_tv.setSelected(true);
        }else {
            holder.content_tv.setSelected(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accident_upload,parent,false);
        final ViewHolder holder=new ViewHolder(view);
        // Attached once per holder; getAdapterPosition is read at tap time, so it gives the row
        // the holder currently shows.
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mposition = holder.getAdapterPosition();
                holder.item_ll.setVisibility(View.VISIBLE);
                // A full refresh clears the old row's selection and marks the new one in a single
                // pass.
                notifyDataSetChanged();
                commClick.itemClick(mposition,null);
            }
        });
        return holder;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView content_tv;
        LinearLayout item_ll;
        public ViewHolder(View view){
            super(view);
            content_tv= (TextView) view.findViewById(R.id.content_tv);
            item_ll= (LinearLayout) view.findViewById(R.id.item_ll);
        }
    }
}
