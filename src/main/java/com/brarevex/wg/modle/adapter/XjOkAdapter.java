/*
 * Fills a ListView of inspection result rows for XjOkActivity from four parallel lists passed to
 * setData. Each position reads its content text, result title, media list and result text at the
 * same index, so all four lists must be at least as long as contentList. getView reuses rows
 * through a RowHolder kept in the view tag and shows the first non-empty media entry as a
 * thumbnail. Taps on the row, or on the empty-photo placeholder, go back to the activity's
 * toDetail with the row position.
 */
package com.brarevex.wg.modle.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.XjOkActivity;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class XjOkAdapter extends BaseAdapter {
    private XjOkActivity activity;

    /**
     * Drives getCount, and null gives zero rows. The other three lists are indexed by the same
     * position.
     */
    private List<String> contentList;
    private List<String> resultContentList;
    private List<List<String>> resultPhotoList;
    private List<String> resultTitleList;

    public XjOkAdapter(XjOkActivity activity) {
        this.activity = activity;
    }

    private void showOnePhoto(final String url, View view) {
        GalleryUtil.toOnePic(activity, url);
    }

    private void onPhotoPlaceholderClick(final int pos, View view) {
        toDetail(pos);
    }

    private void onRowClick(final int pos, View view) {
        toDetail(pos);
    }

    /**
     * Returns the first non-empty entry, or "" when there is none. The list itself must not be
     * null.
     */
    private String getOnePhoto(List<String> mediaList) {
        for (String media : mediaList) {
            if (!TextUtils.isEmpty(media)) {
                return media;
            }
        }
        return "";
    }

    private boolean isPic(final String file) {
        return GlideUtil.isPic(file);
    }

    private void toDetail(int index) {
        activity.toDetail(index);
    }

    @Override
    public int getCount() {
        return contentList != null ? contentList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Row data lives in the parallel lists, so getItem and getItemId return fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        RowHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.risk_item, null);
            holder = new RowHolder(view);
            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }

        // The number shown is 1-based, so position 0 displays "1".
        holder.tv_num.setText(String.valueOf(index + 1));

        if (!TextUtils.isEmpty(contentList.get(index))) {
            holder.tv_risk.setText(contentList.get(index));
        } else {
            holder.tv_risk.setText("");
        }

        holder.tv_risk.setBackground(null);

        String title = resultTitleList.get(index);
        // The text is red when the title is non-empty and lacks "无". A null title, or one
        // containing "无", stays black.
        boolean twoPart = !TextUtils.isEmpty(title) && !title.contains("无");
        holder.tv_risk.setTextColor(viewGroup.getContext().getResources().getColor(twoPart ? R.color.common_main_red : R.color.common_main_black));

        List<String> mediaList = resultPhotoList.get(index);
        String onePhoto = getOnePhoto(mediaList);
        final String finalOnePhoto;
        if (!TextUtils.isEmpty(onePhoto)) {
            finalOnePhoto = onePhoto;
            GlideUtil.loadPic(activity, onePhoto, R.drawable.ic_risk_item_iv_photo, holder.iv_risk);
            // The play icon shows when the first media entry is not recognised as a picture by
            // GlideUtil.isPic.
            holder.iv_play.setVisibility(isPic(onePhoto) ? View.GONE : View.VISIBLE);
            holder.iv_risk.setOnClickListener((view1) -> {
                showOnePhoto(finalOnePhoto, view1);
            });
        } else {
            // Cancels any load started when this recycled row showed a photo, so that load cannot
            // later replace the placeholder.
            Glide.with(activity).clear(holder.iv_risk);
            holder.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
            holder.iv_risk.setSelected(true);
            holder.iv_risk.setEnabled(true);
            holder.iv_play.setVisibility(View.GONE);
            holder.iv_risk.setOnClickListener((view1) -> {
                onPhotoPlaceholderClick(index, view1);
            });
        }

        if (!TextUtils.isEmpty(resultContentList.get(index))) {
            holder.tv_qk.setText(resultContentList.get(index));
            holder.tv_qk.setVisibility(View.VISIBLE);
        } else {
            holder.tv_qk.setVisibility(View.GONE);
        }

        // Set on every call so the listener captures the current position rather than the recycled
        // row's old one.
        holder.fl_root.setOnClickListener((view1) -> {
            onRowClick(index, view1);
        });

        return view;
    }

    /**
     * Stores the four lists as given. notifyDataSetChanged makes the ListView call getView again
     * for visible rows.
     */
    public void setData(List<String> contentList, List<String> resultContentList,
                        List<List<String>> resultPhotoList, List<String> resultTitleList) {
        this.contentList = contentList;
        this.resultContentList = resultContentList;
        this.resultPhotoList = resultPhotoList;
        this.resultTitleList = resultTitleList;
        notifyDataSetChanged();
    }

    /**
     * Plain holder kept in the row's tag. ViewInjectUtil fills its fields from ids that must exist
     * in risk_item.
     */
    static class RowHolder {
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;

        @ViewInject(id = R.id.tv_risk)
        TextView tv_risk;

        @ViewInject(id = R.id.iv_risk)
        ImageView iv_risk;

        @ViewInject(id = R.id.iv_play)
        ImageView iv_play;

        @ViewInject(id = R.id.tv_qk)
        TextView tv_qk;

        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        @ViewInject(id = R.id.ll_risk)
        LinearLayout ll_risk;

        RowHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
