/*
 * Renders work-permit records (TZyApplyPageInfoRecord.ListBean) as cards showing number, start and
 * end time, content and a status label derived from the record's process value. Every view type
 * inflates the same fire_work_item layout, so the type from each item only separates
 * RecyclerView's recycling pools. The list is supplied once at construction with no setter, so a
 * caller that changes its contents must notify the adapter itself.
 */
package com.brarevex.wg.modle.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.TZyApplyPageInfoRecord;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class HandoverJobTicketAdapter extends RecyclerView.Adapter {
    private List<AnyItem> items;

    public HandoverJobTicketAdapter(List<AnyItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item, yet onCreateViewHolder ignores it and always builds a
        // WorkTicketViewHolder.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkTicketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fire_work_item, parent, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkTicketViewHolder) {
            AnyItem anyItem = items.get(position);
            WorkTicketViewHolder holder1 = (WorkTicketViewHolder) holder;
            // Items are expected to carry a ListBean; items whose object is null are not bound.
            TZyApplyPageInfoRecord.ListBean object = (TZyApplyPageInfoRecord.ListBean) anyItem.object;
            if(object==null){return;}
            // The name and spacer are hidden and the bottom bar shown on every bind, since all
            // rows of this list use the same reduced card.
            holder1.view_holder.setVisibility(View.GONE);
            holder1.tv_name.setVisibility(View.GONE);
            holder1.tv_num.setText("作业编号：" + object.num);
            holder1.tv_start_time.setText("开始时间：" + object.startTime);
            holder1.tv_end_time.setText("结束时间：" + object.endTime);
            holder1.tv_content.setText("作业内容：" + object.content);
            holder1.ll_bottom.setVisibility(View.VISIBLE);
            // The second label starts hidden on each bind and only process 2 with isApprove 0
            // shows it again, so a recycled holder never keeps a second label from an earlier row.
            holder1.tv_state2.setVisibility(View.GONE);
            //7待验收 8已验收
            switch (object.process){
                case 2:
                    if(object.isApprove == 0) {
                        holder1.tv_state1.setText("隐患已整改");
                        holder1.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                        holder1.tv_state2.setVisibility(View.VISIBLE);
                        holder1.tv_state2.setText("人员待提交");
                        holder1.tv_state2.setBackgroundResource(R.drawable.title_drawable_blue);
                    } else {
                        holder1.tv_state1.setText("待监督确认");
                        holder1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                    }
                    break;
                case 1:
                    holder1.tv_state1.setText("待整改");
                    holder1.tv_state1.setBackgroundResource(R.drawable.title_drawable_red);
                    break;
                case 7:
                    holder1.tv_state1.setText("待验收");
                    holder1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                    break;
                case 8:
                    holder1.tv_state1.setText("已验收");
                    holder1.tv_state1.setBackgroundResource(R.drawable.title_drawable_green);
                    break;
                case 3:
                    holder1.tv_state1.setText("待审批");
                    holder1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                    break;
                case 4:
                    holder1.tv_state1.setText("待现场教育");
                    holder1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                    break;
                case 5:
                case 6:
                    holder1.tv_state1.setText("作业中");
                    holder1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                    break;
                // Any process outside 1 to 8, such as 0 or a negative value, is shown as cancelled
                // with a grey label.
                default:holder1.tv_state1.setText("已取消");
                    holder1.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder never index into
        // it.
        return items != null ? items.size() : 0;
    }

    class WorkTicketViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time)
        TextView tv_end_time;
        @ViewInject(id = R.id.tv_state1)
        TextView tv_state1;
        @ViewInject(id = R.id.tv_state2)
        TextView tv_state2;
        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.ll_bottom)
        LinearLayout ll_bottom;

        WorkTicketViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
