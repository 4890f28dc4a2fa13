/*
 * Shows the goods lines of a rescue material detail in adapter_rescue_material_detail. Each row
 * has the gname with an optional model in brackets, the unit, and the counts. The holder's
 * TextViews are injected when it is constructed, and convert formats and sets the text for each
 * bound ObjectBean.
 */
package com.brarevex.wg.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.RescueMaterialDetailBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class RescueMaterialDetailAdapter extends BaseQuickAdapter<RescueMaterialDetailBean.ObjectBean, RescueMaterialDetailAdapter.MyViewHolder> {

    public RescueMaterialDetailAdapter() {
        super(R.layout.adapter_rescue_material_detail);
    }

    @Override
    protected void convert(MyViewHolder holder, RescueMaterialDetailBean.ObjectBean item) {
        String empty = StringUtil.empty(item.getModel());
        // The model is added only when it is non-empty. For example, gname "G" with model "M"
        // shows "G(M)", while an empty model shows "G" rather than "G()".
        if(TextUtils.isEmpty(empty)){
            holder.tv_content.setText(StringUtil.empty(item.getGname()));
        }else{
            holder.tv_content.setText(StringUtil.empty(item.getGname())+"("+empty+")");
        }
        holder.tv_unit.setText(StringUtil.empty(item.getUnit()));
        // Concatenating with "" passes text to setText. A bare int would select the overload that
        // treats the value as a resource id.
        holder.tv_number.setText(""+item.getCounts());
        final int position = holder.getAdapterPosition();
    }

    /**
     * tv_content, tv_number and tv_unit are injected by id from the row view in the constructor.
     */
    public class MyViewHolder extends BaseViewHolder {
       @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_number)
        TextView tv_number;
        @ViewInject(id = R.id.tv_unit)
        TextView tv_unit;
        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
