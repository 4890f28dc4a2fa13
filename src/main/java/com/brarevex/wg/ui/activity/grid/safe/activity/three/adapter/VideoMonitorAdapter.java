/*
 * Lists enterprises with their video device counts, mixing data rows with a no-data row and a
 * footer chosen by each AnyItem's type. Data rows show name and count and, when tapped, open
 * VideoMonitorListActivity for that enterprise's number. The item list comes only from
 * setAdapterData, which stores the caller's list and does not notify. It must therefore be set
 * before the adapter is attached, and callers refresh the view themselves.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.VideoMonitorResponse;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.grid.safe.activity.three.activity.VideoMonitorListActivity;

import java.util.List;

public class VideoMonitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Read without a null check by getItemCount, getItemViewType and onBindViewHolder.
     */
    private List<AnyItem> mItems;

    public VideoMonitorAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 is a data row and 2 the no-data row; every other value, such as 1, gives a
        // footer.
        switch (viewType){
            case 0 :
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_video_monitor,parent,false);
                holder = new Holder(view);
                break;
            case 2 :
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,parent,false);
                holder = new NoDataHolder(view);
                break;
            default :
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,parent,false);
                holder = new FooterHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fetched for every row type, though only data rows use it; no-data and footer rows are
        // left as inflated.
        AnyItem anyItem = mItems.get(position);
        if (holder instanceof Holder){
            Holder vHolder = (Holder)holder;
            // Type-0 items must carry a ListBean, or the cast throws ClassCastException.
            VideoMonitorResponse.ObjectBean.ListBean bean = (VideoMonitorResponse.ObjectBean.ListBean) anyItem.object;
            if (bean != null){
                String title = bean.getEnterpriseName();
                vHolder.mNameTextView.setText(title);
                String count = bean.getVideoCount();
                // The count follows a fixed label; a null count appears as the text null.
                vHolder.mCountTextView.setText("设备数：" + count);
                // Title and count are captured at bind time and passed on unchanged as the next
                // screen's header.
                vHolder.itemView.setOnClickListener(v -> {
                    onItemClick(title, count, bean, v);
                });
            }
        }
    }

    private void onItemClick(String title, String count, VideoMonitorResponse.ObjectBean.ListBean bean, View v) {
        // bean.getEnterNo() becomes the key for that screen's monitor-list request.
        VideoMonitorListActivity.start(mContext, title, count, bean.getEnterNo());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each AnyItem picks the holder in onCreateViewHolder.
        return mItems.get(position).type;
    }

    public void setAdapterData(List<AnyItem> items) {
        mItems = items;
    }

    static class Holder extends RecyclerView.ViewHolder{

        TextView mNameTextView;
        TextView mCountTextView;
        public Holder(@NonNull View itemView) {
            super(itemView);
            mNameTextView = itemView.findViewById(R.id.adapter_video_monitor_name);
            mCountTextView = itemView.findViewById(R.id.adapter_video_monitor_count);
        }
    }

    static class NoDataHolder extends RecyclerView.ViewHolder{

        public NoDataHolder(@NonNull View itemView) {
            super(itemView);
            // MATCH_PARENT and WRAP_CONTENT make the row span the full width whatever the
            // inflated layout specifies.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }

    }

    static class FooterHolder extends RecyclerView.ViewHolder{
        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            // Same full-width layout params as NoDataHolder.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }
    }

}
