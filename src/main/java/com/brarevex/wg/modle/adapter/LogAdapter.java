/*
 * Shows log entries as a RecyclerView list, taking a list of AnyItem wrappers whose object field
 * must hold a LogsRecord.ObjectBean. The constructor keeps the caller's list by reference, so the
 * caller's later changes show up on the next refresh. Each row's dot icon and title colour are
 * green or orange depending on the entry's eventType, and the title joins the date and related
 * user name.
 */
package com.brarevex.wg.modle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LogsRecord;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class LogAdapter extends RecyclerView.Adapter {
	private List<AnyItem> itemList;

	public LogAdapter(List<AnyItem> itemList) {
		this.itemList = itemList;
	}

	@Override
	public int getItemCount() {
		return itemList != null ? itemList.size() : 0;
	}

	/**
	 * The type comes from AnyItem.type, but onCreateViewHolder ignores it, so every type inflates
	 * log_item.
	 */
	@Override
	public int getItemViewType(int position) {
		return itemList.get(position).type;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new LogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.log_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof LogViewHolder) {
			LogViewHolder logViewHolder = (LogViewHolder) holder;
			// The cast requires the wrapped object to be a LogsRecord.ObjectBean; any other object
			// throws ClassCastException.
			LogsRecord.ObjectBean item = (LogsRecord.ObjectBean) itemList.get(position).object;
			String eventType = item.eventType;

			// Only these five eventType literals get green; every other value, including null,
			// gets orange, with no exception since equals is called on the literal.
			boolean flag = "隐患整改".equals(eventType) || "隐患治理".equals(eventType) || "隐患验收通过".equals(eventType) || "取消隐患".equals(eventType) ||
					"添加整改意见".equals(eventType);
			if(flag) {
				logViewHolder.iv_icon.setImageResource(R.drawable.ic_circle_green);
				logViewHolder.tv_title.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.common_main_green));
			} else {
				logViewHolder.iv_icon.setImageResource(R.drawable.ic_circle_orange);
				logViewHolder.tv_title.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.cl_orange));
			}
			// String concatenation prints "null" for a missing date or user name.
			logViewHolder.tv_title.setText("·····" + item.eventDate + "·····" + item.relatedUserName);
			logViewHolder.tv_content.setText("" + item.eventContent);
		}
	}

	class LogViewHolder extends RecyclerView.ViewHolder {
		@ViewInject(id = R.id.tv_title)
		TextView tv_title;
		@ViewInject(id = R.id.iv_icon)
		ImageView iv_icon;
		@ViewInject(id = R.id.tv_content)
		TextView tv_content;
		public LogViewHolder(@NonNull View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this, itemView);
		}
	}
}
