/*
 * Shows a numbered checklist of inspection items for a JobTicketBaseActivity, binding each
 * SelectByTypeAndIdRecord.ObjectBean to its content text, a background marking items without an
 * inspection result, and a thumbnail or status icon. The first non-empty inspectUrl together with
 * isPhoto picks one of three icon states: media preview, a selected and disabled icon, or an icon
 * whose state reflects inspectResult and isPhoto. Row taps and most icon taps pass position, list
 * size and item to activity.toDetail; only the media state opens GalleryUtil instead. The list is
 * set through setList and returned by getList as the same instance the adapter reads.
 */
package com.brarevex.wg.modle.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;
import com.brarevex.wg.ui.activity.JobTicketBaseActivity;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class JobTicketAdapter extends RecyclerView.Adapter {
    /**
     * Null until setList is called; getItemCount reports 0 meanwhile.
     */
    private ArrayList<SelectByTypeAndIdRecord.ObjectBean> list;
    private JobTicketBaseActivity activity;

    public JobTicketAdapter(JobTicketBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RiskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder is a RiskViewHolder.
        final RiskViewHolder holder1 = (RiskViewHolder) holder;
        final SelectByTypeAndIdRecord.ObjectBean object = list.get(position);
        if(object == null){return;}
        // The shown number is the 1-based position, so items are numbered in list order.
        holder1.tv_num.setText(String.valueOf(position+1));
        holder1.tv_risk.setText(!TextUtils.isEmpty(object.content)? object.content: "无");
        // Items without an inspection result get the broke_line background; once a result exists
        // the background is removed.
        if(!TextUtils.isEmpty(object.inspectResult)){
            holder1.tv_risk.setBackground(null );
        } else {
            holder1.tv_risk.setBackground(activity.getResources().getDrawable(R.drawable.broke_line));
        }
        // The root tap and the icon taps are rebound on every bind so they use the position and
        // object of the row currently shown.
        holder1.fl_root.setOnClickListener(view -> onItemClick(position, object, view));
        // Example: inspectUrl ["", "a.jpg"] yields "a.jpg"; a null list or one holding only empty
        // strings yields "", so the check below treats both as having no media.
        String url = getUrlFromUrlPath(object.inspectUrl);
        if(!TextUtils.isEmpty(url)) {
            if(object.isPhoto == 1) {
                holder1.iv_risk.setEnabled(true);
                holder1.iv_risk.setSelected(false);
                // This state is the only one that enables the icon without selecting it while
                // loading the actual media.
                GlideUtil.loadPic(activity, url, R.drawable.ic_default_image, holder1.iv_risk);
                holder1.tv_qk.setVisibility(View.VISIBLE);
                holder1.tv_qk.setText(!TextUtils.isEmpty(object.inspectDesc)?object.inspectDesc:"");
                // The play overlay appears when GlideUtil.isPic reports that the URL is not a
                // picture.
                holder1.iv_play.setVisibility(GlideUtil.isPic(url)? View.GONE: View.VISIBLE);
                holder1.ll_risk.setOnClickListener(view -> previewPhoto(url, view));
            } else {
                // A URL with isPhoto other than 1 shows the selected, disabled icon instead of the
                // media. A load still pending from the row this holder showed before is cancelled.
                Glide.with(activity).clear(holder1.iv_risk);
                holder1.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                holder1.iv_risk.setEnabled(false);
                holder1.iv_risk.setSelected(true);
                holder1.tv_qk.setVisibility(View.GONE);
                holder1.iv_play.setVisibility(View.GONE);
                holder1.ll_risk.setOnClickListener(view -> onNoPhotoItemClick(position, object, view));
            }
        } else {
            // Clearing first cancels any pending image load before the static icon is set.
            Glide.with(activity).clear(holder1.iv_risk);
            holder1.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
            // With no result, isPhoto 1 gives an enabled, unselected icon and any other value a
            // disabled, unselected one; with a result the icon is enabled and selected.
            if(TextUtils.isEmpty(object.inspectResult)) {
                if(object.isPhoto == 1) {
                    holder1.iv_risk.setEnabled(true);
                    holder1.iv_risk.setSelected(false);
                } else {
                    holder1.iv_risk.setEnabled(false);
                    holder1.iv_risk.setSelected(false);
                }
            } else {
                holder1.iv_risk.setEnabled(true);
                holder1.iv_risk.setSelected(true);
            }
            holder1.tv_qk.setVisibility(View.GONE);
            holder1.iv_play.setVisibility(View.GONE);
            holder1.ll_risk.setOnClickListener(view -> onNoInspectItemClick(position, object, view));
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Returns the adapter's own list reference, so changes made through it need a notify call to
     * appear.
     */
    public ArrayList<SelectByTypeAndIdRecord.ObjectBean> getList() {
        return list;
    }

    /**
     * The reference is stored as given and the whole list is redrawn.
     */
    public void setList(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class RiskViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;
        @ViewInject(id = R.id.iv_play)
        ImageView iv_play;
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.tv_risk)
        TextView tv_risk;
        @ViewInject(id = R.id.tv_qk)
        TextView tv_qk;
        @ViewInject(id = R.id.ll_risk)
        LinearLayout ll_risk;
        @ViewInject(id = R.id.iv_risk)
        ImageView iv_risk;

        public RiskViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    private void onItemClick(int position, SelectByTypeAndIdRecord.ObjectBean object, View view){
        // The total is read from the current list at click time, not at bind time.
        toDetail(position, list.size(), object);
    }

    private void previewPhoto(String url, View view){
        GalleryUtil.toOnePic(activity, url);
    }
    private void onNoPhotoItemClick(int position, SelectByTypeAndIdRecord.ObjectBean object, View view){
        toDetail(position, list.size(), object);
    }

    /**
     * Returns the first non-empty entry in list order, or "" when the list is null, empty or holds
     * only empty strings.
     */
    private String getUrlFromUrlPath(List<String> urls) {
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {if(!TextUtils.isEmpty(url)){return url;}}
        }
        return "";
    }

    private void onNoInspectItemClick(int position, SelectByTypeAndIdRecord.ObjectBean object, View view){
        toDetail(position, list.size(), object);
    }

    private void toDetail(int position, int total, SelectByTypeAndIdRecord.ObjectBean object){
        // Every tap path except the media preview ends here, delegating navigation to the host
        // activity.
        activity.toDetail(position, total, object);
    }
}
