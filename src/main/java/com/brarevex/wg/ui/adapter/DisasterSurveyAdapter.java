/*
 * Shows each disaster survey bean in an adapter_disaster_survey row with its name, disaster type,
 * town and village contacts as name-phone pairs, and area. A video icon is shown or hidden from
 * the bean's getIsHasVideo flag. The icon and both contact views are registered as child-click
 * targets, so taps on them go to the adapter's child-click listener.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterSurveyBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class DisasterSurveyAdapter extends BaseQuickAdapter<DisasterSurveyBean.ObjectBean.ListBean, DisasterSurveyAdapter.MyViewHolder> {

    public DisasterSurveyAdapter() {
        super(R.layout.adapter_disaster_survey);
    }

    @Override
    protected void convert(DisasterSurveyAdapter.MyViewHolder holder, DisasterSurveyBean.ObjectBean.ListBean bean) {
        holder.tv_position.setText(StringUtil.empty(bean.getName()));
        holder.tv_disaster_type.setText(StringUtil.empty(bean.getDisasterType()));
        // A contact reads name, hyphen, phone, e.g. name A and phone 123 give A-123.
        holder.tv_town_people_name.setText(StringUtil.empty(bean.getTownRespName()) + "-" + StringUtil.empty(bean.getTownRespPhone()));
        holder.tv_village_people_name.setText(StringUtil.empty(bean.getVillageRespName()) + "-" + StringUtil.empty(bean.getVillageRespPhone()));
        holder.tv_area.setText(StringUtil.empty(bean.getQyName()));
        // Only a flag of exactly 0 hides the icon; any other value, negatives included, shows it.
        // Both branches are needed because holders are reused.
        if (bean.getIsHasVideo()==0){
            holder.iv_video.setVisibility(View.GONE);
        }else {
            holder.iv_video.setVisibility(View.VISIBLE);
        }

        holder.addOnClickListener(R.id.iv_video);
        holder.addOnClickListener(R.id.tv_town_people_name);
        holder.addOnClickListener(R.id.tv_village_people_name);
        int position = holder.getAdapterPosition();
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_position)
        TextView tv_position;
        @ViewInject(id = R.id.tv_disaster_type)
        TextView tv_disaster_type;
        @ViewInject(id = R.id.iv_video)
        ImageView iv_video;
        @ViewInject(id = R.id.tv_town_people_name)
        TextView tv_town_people_name;
        @ViewInject(id = R.id.tv_village_people_name)
        TextView tv_village_people_name;
        @ViewInject(id = R.id.tv_area)
        TextView tv_area;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
