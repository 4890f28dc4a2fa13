/*
 * Renders a mixed list of AnyItem rows in a RecyclerView, choosing each row's layout from the
 * item's type field. Only article rows are bound with data: title, subtitle and cover picture,
 * plus a click that reports the article id through RootClick. No-data and footer rows are static
 * layouts. The constructor keeps the list reference rather than a copy, so changes the caller
 * makes to it appear after a notify.
 */
package com.brarevex.wg.ui.safelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.safelibrary.bean.ChannelDataBean;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

/**
 * Articles of a safety-library channel. Item types: 0 an article (ChannelDataBean.ObjectBean.ListBean),
 * 1 the no-data row, 2 the end-of-list footer. A tap on an article hands its id to RootClick.
 */
public class ChannelDataAdapter extends RecyclerView.Adapter {

    /**
     * Receives the id of a tapped article; the adapter may be given null, in which case taps do
     * nothing.
     */
    public interface RootClick {
        void click(int id);
    }

    private final Context context;
    private final List<AnyItem> list;
    private final RootClick rootClick;

    public ChannelDataAdapter(Context context, List<AnyItem> list, RootClick rootClick) {
        this.context = context;
        this.list = list;
        this.rootClick = rootClick;
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in each AnyItem drives onCreateViewHolder: 0 is an article, 1 the
        // no-data row, and any other value the footer.
        return list.get(position).type;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Layouts are inflated without a parent, so their root layout params are dropped; each
        // holder sets full width and wrapped height itself.
        if (viewType == 0) {
            return new ArticleHolder(inflater.inflate(R.layout.item_channel_data, null));
        } else if (viewType == 1) {
            return new PlainHolder(inflater.inflate(R.layout.mission_holder_no_data_layout, null));
        } else {
            return new PlainHolder(inflater.inflate(R.layout.mission_footer_layout, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only article rows need binding; the no-data and footer rows keep their inflated content.
        if (holder instanceof ArticleHolder) {
            ArticleHolder vh = (ArticleHolder) holder;
            // The cast relies on every type-0 item holding a ListBean in its object field.
            ChannelDataBean.ObjectBean.ListBean bean = (ChannelDataBean.ObjectBean.ListBean) list.get(position).object;
            vh.tv_title.setText(StringUtil.empty(bean.getTitle()));
            vh.tv_sub_title.setText(StringUtil.empty(bean.getSubTitle()));
            GlideUtil.loadPicWithContext(context, bean.getCoverPic(), R.drawable.ic_default_image, vh.iv_cover);
            // The listener is replaced on each bind, so a recycled row never reports the article
            // it showed before; it captures this row's bean.
            vh.itemView.setOnClickListener(v -> {
                if (rootClick != null) {
                    rootClick.click(bean.getId());
                }
            });
        }
    }

    static class ArticleHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.iv_cover)
        ImageView iv_cover;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_sub_title)
        TextView tv_sub_title;

        ArticleHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // Fills the @ViewInject fields above from the child views of itemView.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class PlainHolder extends RecyclerView.ViewHolder {
        PlainHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }
}
