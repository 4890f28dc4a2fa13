/*
 * Shows early-warning monitoring records as cards whose sub-layout depends on the record's project
 * name. Rainfall (降雨量) and water-level (水位) records fill ll_water_rain with one inflated child row
 * per data entry and show ll_other and ll_time. Any other project fills ll_shift and hides those
 * two. Each child row shows the value and threshold in millimetres and switches the value to a
 * highlight color when that entry's isExcep is "1". Last, the record-level isExcep picks the
 * status icon and the card background.
 */
package com.brarevex.wg.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class EarlyWarningTestingAdapter extends BaseQuickAdapter<EarlyWarningTestingBean.ObjectBean, EarlyWarningTestingAdapter.MyViewHolder> {

    public EarlyWarningTestingAdapter() {
        super(R.layout.adapter_warning_testing_data_list);
    }

    @Override
    protected void convert(EarlyWarningTestingAdapter.MyViewHolder holder, EarlyWarningTestingBean.ObjectBean bean) {
        holder.tv_point_name.setText(StringUtil.empty(bean.getDisaName()));
        // Kept in a local because it is both shown and compared below. TextUtils.equals accepts
        // null on either side, so a null name falls through to the final branch.
        String projectName = StringUtil.empty(bean.getProjectName());
        holder.tv_project_name.setText(projectName);
        holder.tv_time.setText(StringUtil.empty(bean.getCreateTime()));
        holder.tv_testing_point.setText(StringUtil.empty(bean.getName()));

        List<EarlyWarningTestingBean.ObjectBean.DataBean> dataList = bean.getData();
        // Rainfall rows come from testing_rain_layout; each shows the entry's name in the time
        // label, then its value and threshold.
        if (TextUtils.equals(projectName, "降雨量")) {
            holder.ll_shift.setVisibility(View.GONE);
            holder.ll_other.setVisibility(View.VISIBLE);
            holder.ll_time.setVisibility(View.VISIBLE);
            // Clearing first is required: a recycled holder still holds the child rows from the
            // record it showed last, and without this they would pile up across bindings.
            holder.ll_water_rain.removeAllViews();
            if (CollectionUtil.notEmpty(dataList)) {
                for (int i = 0; i < dataList.size(); i++) {
                    // With a null parent, the root's layout attributes from the XML are not
                    // applied; addView then gives it the LinearLayout's default layout params.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.testing_rain_layout, null);
                    TextView tv_time = inflate.findViewById(R.id.tv_time);
                    TextView tv_number = inflate.findViewById(R.id.tv_number);
                    TextView tv_compValue = inflate.findViewById(R.id.tv_compValue);
                    tv_time.setText(dataList.get(i).getName());
                    // Value plus unit, e.g. a value of 12.5 gives 12.5毫米; a threshold of 20 gives
                    // (阈值:20毫米).
                    tv_number.setText(dataList.get(i).getVal() + "毫米");
                    tv_compValue.setText("(阈值:" + dataList.get(i).getCompValue() + "毫米)");
                    // Only the exact string "1" marks an entry as exceptional; null, "0" or any
                    // other value gets the normal text color.
                    if (TextUtils.equals(dataList.get(i).getIsExcep(), "1")) {
                        tv_number.setTextColor(Color.parseColor("#EE3131"));
                    } else {
                        tv_number.setTextColor(Color.parseColor("#323232"));
                    }
                    holder.ll_water_rain.addView(inflate);
                }
            }
        } else if (TextUtils.equals(projectName, "水位")) {
            // Water-level rows use the same container and visibility as rainfall, but they come
            // from testing_water_layout and carry no time label.
            holder.ll_shift.setVisibility(View.GONE);
            holder.ll_other.setVisibility(View.VISIBLE);
            holder.ll_time.setVisibility(View.VISIBLE);
            holder.ll_water_rain.removeAllViews();
            if (CollectionUtil.notEmpty(dataList)) {
                for (int i = 0; i < dataList.size(); i++) {
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.testing_water_layout, null);
                    TextView tv_number = inflate.findViewById(R.id.tv_number);
                    TextView tv_compValue = inflate.findViewById(R.id.tv_compValue);
                    tv_number.setText(dataList.get(i).getVal() + "毫米");
                    tv_compValue.setText("(阈值:" + dataList.get(i).getCompValue() + "毫米)");
                    if (TextUtils.equals(dataList.get(i).getIsExcep(), "1")) {
                        tv_number.setTextColor(Color.parseColor("#EE3131"));
                    } else {
                        tv_number.setTextColor(Color.parseColor("#323232"));
                    }
                    holder.ll_water_rain.addView(inflate);
                }
            }
        } else {
            // Any other project name, including an empty one, uses ll_shift. Its rows come from
            // testing_shift_layout and show time, name, value and threshold, and the
            // rainfall/water views are hidden.
            holder.ll_shift.setVisibility(View.VISIBLE);
            holder.ll_other.setVisibility(View.GONE);
            holder.ll_time.setVisibility(View.GONE);
            holder.ll_shift.removeAllViews();
            if (CollectionUtil.notEmpty(dataList)) {
                for (int i = 0; i < dataList.size(); i++) {
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.testing_shift_layout, null);
                    TextView tv_time = inflate.findViewById(R.id.tv_time);
                    TextView tv_name = inflate.findViewById(R.id.tv_name);
                    TextView tv_number = inflate.findViewById(R.id.tv_number);
                    TextView tv_compValue = inflate.findViewById(R.id.tv_compValue);
                    // Unlike rainfall rows, the time label here takes getTime and the name takes
                    // getName.
                    tv_time.setText(dataList.get(i).getTime());
                    tv_name.setText(dataList.get(i).getName());
                    tv_number.setText(dataList.get(i).getVal() + "毫米");
                    tv_compValue.setText("(阈值:" + dataList.get(i).getCompValue() + "毫米)");
                    if (TextUtils.equals(dataList.get(i).getIsExcep(), "1")) {
                        tv_number.setTextColor(Color.parseColor("#EE3131"));
                    } else {
                        tv_number.setTextColor(Color.parseColor("#323232"));
                    }
                    holder.ll_shift.addView(inflate);
                }
            }
        }

        // Status: "-9" gives the testing_off_line icon on the bg_testing_ok card, "0" gives the
        // testing_ok icon, and every other value, null included, gives the testing_no icon with
        // the bg_testing_no card.
        if (TextUtils.equals(bean.getIsExcep(), "-9")) {
            holder.iv_type.setBackgroundResource(R.mipmap.testing_off_line);
            holder.cv_all.setBackgroundResource(R.drawable.bg_testing_ok);
        } else if (TextUtils.equals(bean.getIsExcep(), "0")) {
            holder.iv_type.setBackgroundResource(R.mipmap.testing_ok);
            holder.cv_all.setBackgroundResource(R.drawable.bg_testing_ok);
        } else {
            holder.iv_type.setBackgroundResource(R.mipmap.testing_no);
            holder.cv_all.setBackgroundResource(R.drawable.bg_testing_no);
        }
        int position = holder.getAdapterPosition();
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_point_name)
        TextView tv_point_name;
        @ViewInject(id = R.id.tv_project_name)
        TextView tv_project_name;
        @ViewInject(id = R.id.tv_testing_point)
        TextView tv_testing_point;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.iv_type)
        ImageView iv_type;
        @ViewInject(id = R.id.ll_shift)
        LinearLayout ll_shift;
        @ViewInject(id = R.id.ll_other)
        LinearLayout ll_other;
        @ViewInject(id = R.id.ll_time)
        LinearLayout ll_time;
        @ViewInject(id = R.id.ll_water_rain)
        LinearLayout ll_water_rain;
        @ViewInject(id = R.id.cv_all)
        CardView cv_all;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
