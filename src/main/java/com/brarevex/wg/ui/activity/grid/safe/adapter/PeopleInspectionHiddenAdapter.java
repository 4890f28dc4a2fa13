/*
 * Lists the hidden dangers of an inspection task in item_people_inspection_hiddens, with a running
 * number and the danger name on each row.
 */
package com.brarevex.wg.ui.activity.grid.safe.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.safe.PeopleGridTasksListRecord;

import java.util.List;

public class PeopleInspectionHiddenAdapter extends BaseQuickAdapter<PeopleGridTasksListRecord.HiddenDangerPo, BaseViewHolder> {

    public PeopleInspectionHiddenAdapter(@Nullable List<PeopleGridTasksListRecord.HiddenDangerPo> data) {
        super(R.layout.item_people_inspection_hiddens, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleGridTasksListRecord.HiddenDangerPo item) {
        TextView tvNum = (TextView) helper.getView(R.id.tvRecordNum);
        TextView tvName = (TextView) helper.getView(R.id.tvRecordName);
        // The number shown is the adapter position plus one, so the first row reads 1 and the
        // third reads 3.
        tvNum.setText(""+(helper.getAdapterPosition()+1));
        tvName.setText(item.getDangerName());
    }
}
