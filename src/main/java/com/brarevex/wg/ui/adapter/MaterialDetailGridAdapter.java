/*
 * Binds each MaterialDetailGrid.ObjectBean to an item_material_detail row, showing the name as is
 * and the count, type and model each after a fixed label.
 */
package com.brarevex.wg.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.MaterialDetailGrid;

import java.util.List;

/**
 * 表格明细物料适配器
 */
public class MaterialDetailGridAdapter extends BaseQuickAdapter<MaterialDetailGrid.ObjectBean, BaseViewHolder> {
    public MaterialDetailGridAdapter(@Nullable List<MaterialDetailGrid.ObjectBean> data) {
        // The row layout is fixed here and the given list becomes the adapter's data, one row per
        // item.
        super(R.layout.item_material_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialDetailGrid.ObjectBean item) {
        TextView name = helper.getView(R.id.name);
        TextView number = helper.getView(R.id.number);
        TextView type = helper.getView(R.id.type);
        TextView size = helper.getView(R.id.size);
        name.setText(item.getGname());
        // Concatenating with the label makes the argument a String whatever type getCounts
        // returns, so setText never treats it as a resource id.
        number.setText("数量："+item.getCounts());
        type.setText("类型："+item.getTypes());
        size.setText("型号："+item.getModel());
    }
}
