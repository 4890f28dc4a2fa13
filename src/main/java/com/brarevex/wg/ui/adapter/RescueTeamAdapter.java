/*
 * Lists rescue teams from RescueTeamBean in adapter_rescue_team, showing the organName, a contact
 * line, the rescuePersons count and the qyName. MyViewHolder injects its TextViews at
 * construction, and convert sets their text for each item. No click targets are registered here.
 */
package com.brarevex.wg.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.RescueTeamBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class RescueTeamAdapter extends BaseQuickAdapter<RescueTeamBean.ObjectBean.ListBean, RescueTeamAdapter.MyViewHolder> {

    public RescueTeamAdapter() {
        super(R.layout.adapter_rescue_team);
    }

    @Override
    protected void convert(MyViewHolder holder, RescueTeamBean.ObjectBean.ListBean item) {
        holder.tv_team_name.setText(StringUtil.empty(item.getOrganName()));
        String userName = StringUtil.empty(item.getUserName());
        // A contact line is built only when there is a userName. For example, "A" and phone "139"
        // give "A-139". Otherwise the text is set to "", so a recycled row does not keep the
        // previous team's contact and a lone "-phone" is never shown.
        if(!TextUtils.isEmpty(userName)){
            holder.tv_name.setText(userName + "-" + StringUtil.empty(item.getPhone()));
        }else{
            holder.tv_name.setText("");
        }
        // rescuePersons is appended to "" to turn it into text before StringUtil.empty is applied.
        // For example, 12 shows "12".
        holder.tv_umber.setText(StringUtil.empty(item.getRescuePersons() + ""));
        holder.tv_area.setText(StringUtil.empty(item.getQyName()));
        final int position = holder.getAdapterPosition();
    }

    /**
     * The four TextViews, including tv_umber for the head count, are injected from the row view by
     * their annotated ids.
     */
    public class MyViewHolder extends BaseViewHolder {
       @ViewInject(id = R.id.tv_team_name)
        TextView tv_team_name;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_area)
        TextView tv_area;
        @ViewInject(id = R.id.tv_umber)
        TextView tv_umber;
        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
