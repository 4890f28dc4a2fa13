/*
 * Renders one row per response record with its creation time, user name, response level and
 * description. The numeric grade is turned into display text by
 * DisasterLevelChangeUtils.responseLevelSting before it reaches the view. The other three values
 * are text passed through StringUtil.empty.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.ResponseRecordBean;
import com.brarevex.wg.utils.DisasterLevelChangeUtils;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class ResponseRecordAdapter extends BaseQuickAdapter<ResponseRecordBean.ObjectBean, ResponseRecordAdapter.MyViewHolder> {


    public ResponseRecordAdapter() {
        super(R.layout.adapter_response_record);
    }

    @Override
    protected void convert(MyViewHolder helper, ResponseRecordBean.ObjectBean item) {

        helper.tv_time.setText(StringUtil.empty(item.getCreateTime()));

        helper.tv_change_name.setText(StringUtil.empty(item.getUserName()));
        // The grade is an int, so it is mapped to text instead of being set directly. Setting an
        // int directly would make TextView treat it as a string resource id.
        int respGrade = item.getRespGrade();
        helper.tv_response_level.setText(DisasterLevelChangeUtils.responseLevelSting(respGrade));

        helper.tv_explain.setText(StringUtil.empty(item.getDescs()));

        int position = helper.getAdapterPosition();

    }


    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_change_name)
        TextView tv_change_name;
        @ViewInject(id = R.id.tv_response_level)
        TextView tv_response_level;
        @ViewInject(id = R.id.tv_explain)
        TextView tv_explain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


}
