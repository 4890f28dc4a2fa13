/*
 * Shows a job ticket's inspection items as a RecyclerView list, with each row giving a 1-based
 * number, the item content and an image or icon state. The image or icon state comes from the
 * item's first non-empty inspectUrl, its isPhoto flag and its inspectResult. Rows stay empty until
 * setList supplies a list, because getItemCount reports 0 while the list is null. Clicks on the
 * row, or on the icon area when there is no photo, go back to the hosting activity's toDetail with
 * the item, its position and the current list size. A photo click opens the image through
 * GalleryUtil instead.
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
import com.brarevex.wg.ui.activity.JobTicketInspectActivity;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class JobTicketInspectAdapter extends RecyclerView.Adapter {
    private JobTicketInspectActivity activity;
	/**
	 * Held by reference and null until setList is called; onBindViewHolder only runs when
	 * getItemCount is positive, so it never reads a null list.
	 */
	private ArrayList<SelectByTypeAndIdRecord.ObjectBean> list;

	public JobTicketInspectAdapter(JobTicketInspectActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_item, parent, false));
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder {
		@ViewInject(id = R.id.fl_root)
		FrameLayout fl_root;
		@ViewInject(id = R.id.tv_num)
		TextView tv_num;
		@ViewInject(id = R.id.tv_risk)
		TextView tv_risk;
		@ViewInject(id = R.id.ll_risk)
		LinearLayout ll_risk;
		@ViewInject(id = R.id.iv_play)
		ImageView iv_play;
		@ViewInject(id = R.id.iv_risk)
		ImageView iv_risk;
		@ViewInject(id = R.id.tv_qk)
		TextView tv_qk;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this, itemView);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ItemViewHolder viewHolder = (ItemViewHolder) holder;
		final SelectByTypeAndIdRecord.ObjectBean item = list.get(position);
		if(item == null) return;
		// Numbers are 1-based, so position 0 shows "1".
		viewHolder.tv_num.setText(String.valueOf(position + 1));
		viewHolder.tv_risk.setText(!TextUtils.isEmpty(item.content) ? item.content : "无");
		// The broke_line background marks items with no inspectResult yet; it is cleared otherwise
		// because recycled holders would keep the previous row's background.
		if(!TextUtils.isEmpty(item.inspectResult)) {
            viewHolder.tv_risk.setBackground(null);
        } else {
            viewHolder.tv_risk.setBackground(activity.getResources().getDrawable(R.drawable.broke_line));
        }
        // The lambda captures the position and item at bind time; a later rebind replaces the
        // listener.
        viewHolder.fl_root.setOnClickListener(view -> onRootClick(position, item, view));
		// For example ["", "a.jpg"] yields "a.jpg"; a null or all-empty list yields "", which
		// sends the row to the no-URL branch.
		String url = getUrlFromUrlPath(item.inspectUrl);
		if(!TextUtils.isEmpty(url)) {
            // For a photo item, iv_play is shown only when GlideUtil.isPic rejects the URL, and
            // tapping the area opens that URL in the gallery.
            if(item.isPhoto == 1) {
                GlideUtil.loadPic(activity, url, R.drawable.ic_default_image, viewHolder.iv_risk);
                viewHolder.tv_qk.setVisibility(View.VISIBLE);
                viewHolder.tv_qk.setText(!TextUtils.isEmpty(item.inspectDesc) ? item.inspectDesc : "");
                viewHolder.iv_play.setVisibility(GlideUtil.isPic(url) ? View.GONE : View.VISIBLE);
                viewHolder.ll_risk.setOnClickListener(view -> showPic(url, view));
            } else {
                // Clears any pending Glide request on this recycled view so it cannot later
                // overwrite the static icon set next.
                Glide.with(activity).clear(viewHolder.iv_risk);
                viewHolder.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
                viewHolder.iv_risk.setEnabled(false);
                viewHolder.iv_risk.setSelected(true);
                viewHolder.tv_qk.setVisibility(View.GONE);
                viewHolder.iv_play.setVisibility(View.GONE);
                viewHolder.ll_risk.setOnClickListener(view -> onNoPhotoClick(position, item, view));
            }
        } else {
            Glide.with(activity).clear(viewHolder.iv_risk);
            viewHolder.iv_risk.setImageResource(R.drawable.risk_list_iv_sel);
            // Icon state without a URL: if a result exists, the icon is enabled and selected; with
            // no result and isPhoto 1, it is enabled and unselected; otherwise it is disabled and
            // unselected.
            if(TextUtils.isEmpty(item.inspectResult)) {
                if(item.isPhoto == 1) {
                    viewHolder.iv_risk.setEnabled(true);
                    viewHolder.iv_risk.setSelected(false);
                } else {
                    viewHolder.iv_risk.setEnabled(false);
                    viewHolder.iv_risk.setSelected(false);
                }
            } else {
                viewHolder.iv_risk.setEnabled(true);
                viewHolder.iv_risk.setSelected(true);
            }
            // Every branch sets tv_qk, iv_play and the ll_risk listener, so no state leaks from
            // the row this holder showed before.
            viewHolder.tv_qk.setVisibility(View.GONE);
            viewHolder.iv_play.setVisibility(View.GONE);
            viewHolder.ll_risk.setOnClickListener(view -> onEmptyUrlClick(position, item, view));
        }
	}

    /**
     * The three click handlers differ only by which branch installs them; all forward to toDetail
     * with the list size read at click time.
     */
    private void onRootClick(int position, SelectByTypeAndIdRecord.ObjectBean item, View view) {
        toDetail(position, list.size(), item);
    }

    private void onEmptyUrlClick(int position, SelectByTypeAndIdRecord.ObjectBean item, View view) {
	    toDetail(position, list.size(), item);
    }

    private void onNoPhotoClick(int position, SelectByTypeAndIdRecord.ObjectBean item, View view) {
        toDetail(position, list.size(), item);
    }

    private void showPic(String url, View view) {
        GalleryUtil.toOnePic(activity, url);
    }

    private void toDetail(int position, int size, SelectByTypeAndIdRecord.ObjectBean item) {
	    activity.toDetail(position, size, item);
    }
	
	@Override
	public int getItemCount() {
		return list != null ? list.size() : 0;
	}

	public ArrayList<SelectByTypeAndIdRecord.ObjectBean> getList() {
		return list;
	}
	
	/**
	 * Stores the caller's list by reference and redraws every row.
	 */
	public void setList(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	// Returns the first non-empty url, or "" if there is none
	private String getUrlFromUrlPath(List<String> urlPath) {
		// A null list and an empty list both fall through to "".
		if(urlPath != null && urlPath.size() > 0) {
			for(String path : urlPath) {
				if(!TextUtils.isEmpty(path)) return path;
			}
		}
		return "";
	}
}
