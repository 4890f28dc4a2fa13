/*
 * Shows a feedback list built from AnyItem entries, where each item's type field picks the row
 * layout: type 0 is a feedback entry, type 1 a no-data placeholder and type 2 a footer. The owning
 * screen passes in its rows through setList, which swaps the backing list and redraws every row.
 * getItemViewType reads each item's type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only type-0 rows. Tapping an entry's card opens FeedBackDetailActivity
 * with that entry as the "bean" extra.
 */
package com.brarevex.wg.ui.activity.grid.feedback.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FeedBackListBean;
import com.brarevex.wg.ui.activity.grid.feedback.FeedBackDetailActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter {

    /**
     * Used both as the Intent context and to start the detail screen, so it must be a live
     * Activity.
     */
    private Activity activity;
    /**
     * Starts empty so getItemCount is 0 before setList is called; setList assigns the caller's
     * list reference here.
     */
    private List<AnyItem> list = new ArrayList<>();

    public  FeedBackListAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getItemViewType(int position) {
        // The stored type doubles as the view type, so it has to be one of the values
        // onCreateViewHolder handles: 0, 1 or 2.
        return list.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AnyItem item = list.get(position);
        // Placeholder and footer rows are fixed layouts with nothing to bind, so only type 0
        // reaches the code below.
        if (getItemViewType(position) == 0) {
            ContentViewHolder vh = (ContentViewHolder) holder;
            // Type-0 items must wrap a FeedBackListBean.ObjectBean.ListBean, or this cast throws
            // ClassCastException.
            final FeedBackListBean.ObjectBean.ListBean object = (FeedBackListBean.ObjectBean.ListBean) item.object;
            if (object != null) {
                // Categories 1 to 4 each map to a fixed label; any other value leaves title_tv
                // untouched, so a recycled holder keeps the title of the row it showed before.
                if(object.getCate() == 1){
                    setText(vh.title_tv, "功能异常：功能故障或不可用", "");
                }else if(object.getCate() == 2){
                    setText(vh.title_tv, "产品建议：用的鸡肋，我有建议", "");
                }else if(object.getCate() == 3){
                    setText(vh.title_tv, "安全问题：密码、隐私、欺诈等", "");
                }else if(object.getCate() == 4){
                    setText(vh.title_tv, "其他问题", "");
                }
                setText(vh.time_tv, object.getCreateTime(), "");
                setText(vh.advice_tv, object.getContent(), "");

                // A replyStatus of 0 shows the not-replied label; any other value, such as 1 or 2,
                // shows the replied label.
                if(object.getReplyStatus() == 0){
                    setText(vh.reply_status_tv, "未回复", "");
                }else {
                    setText(vh.reply_status_tv, "已回复", "");
                }

                // The listener is set again on each bind, so a recycled card opens the entry bound
                // to it now and not an earlier one.
                vh.root_cv.setOnClickListener(view -> openDetail(object, view));

            }
        }
    }

    private void openDetail(FeedBackListBean.ObjectBean.ListBean object, View view) {
        Intent intent = new Intent(activity, FeedBackDetailActivity.class);
        // The detail screen has to read the entry back under the same "bean" key.
        intent.putExtra("bean", object);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Guards against setList having been given null.
        return list != null ? list.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Inflating with a null root drops the layout params from the XML. Each holder
                // therefore sets MATCH_PARENT width and WRAP_CONTENT height itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_back_list_item, null);
                return new ContentViewHolder(view);
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                return new NoDataViewHolder(view2);
            case 2:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                return new FooterViewHolder(view3);
        }
        return null;
    }

    /**
     * notifyDataSetChanged redraws all rows, because no per-item change ranges are computed.
     */
    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Footer and placeholder holders only fix their width and height; they bind no data.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.root_cv)
        CardView root_cv;

        @ViewInject(id = R.id.title_tv)
        TextView title_tv;

        @ViewInject(id = R.id.time_tv)
        TextView time_tv;

        @ViewInject(id = R.id.advice_tv)
        TextView advice_tv;

        @ViewInject(id = R.id.reply_status_tv)
        TextView reply_status_tv;

        public ContentViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    /**
     * Shows preStr when value is null or empty. Every caller here passes "", so a missing time or
     * content clears the view instead of leaving text from a recycled row.
     */
    protected void setText(TextView tv, String value, String preStr) {
        if (TextUtils.isEmpty(value)) {
            tv.setText(preStr);
        } else {
            tv.setText(value);
        }
    }

}
