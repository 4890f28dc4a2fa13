/*
 * Binds one inspection template per row of adapter_dangerous_check. Each getter value for the post
 * name, the inspector's name and the cycle goes through StringUtil.empty before it is set into its
 * TextView. BaseQuickAdapter owns the list and the holders, so this class supplies only the layout
 * and the per-row binding.
 */
package com.brarevex.wg.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DangerousCheckBean;
import com.brarevex.wg.utils.StringUtil;

/**
 * Inspection templates of a dangerous work site: the post, the inspector and the inspection cycle.
 */
public class DangerousCheckAdapter extends BaseQuickAdapter<DangerousCheckBean.ObjectBean.InspectTemplateBean, BaseViewHolder> {

    public DangerousCheckAdapter() {
        // The base class inflates this layout for each new row.
        super(R.layout.adapter_dangerous_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, DangerousCheckBean.ObjectBean.InspectTemplateBean item) {
        TextView tv_appo_name = helper.getView(R.id.tv_appo_name);
        TextView tv_inspect_user_name = helper.getView(R.id.tv_inspect_user_name);
        TextView tv_inspect_cycle = helper.getView(R.id.tv_inspect_cycle);
        tv_appo_name.setText(StringUtil.empty(item.getAppo_name()));
        tv_inspect_user_name.setText(StringUtil.empty(item.getInspect_user_name()));
        tv_inspect_cycle.setText(StringUtil.empty(item.getInspectCycle()));
    }
}
