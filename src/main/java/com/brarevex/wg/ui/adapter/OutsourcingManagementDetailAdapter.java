/*
 * Binds one person from an outsourcing unit's job person list into an expandable row of
 * item_outsourcing_management_detail. On each bind, convert looks up the row's views and fills in
 * the text fields. It then shows a read-only head checkbox and puts the qualification and
 * insurance buttons in either a "not provided" state or a "view details" state. The detail area is
 * shown or hidden from the item's own isExpand flag, so expanding or collapsing a row takes a
 * change to that flag followed by a rebind. Taps on the arrow and on both buttons reach the host
 * through the adapter's child-click listener.
 */
package com.brarevex.wg.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.OutsourcingManagement;

import java.util.List;

public class OutsourcingManagementDetailAdapter extends BaseQuickAdapter<OutsourcingManagement.ObjectBean.ListBean.WbJobPersonListBean, BaseViewHolder> {

    /**
     * These fields hold the views of whichever row was bound last, because every convert call
     * reassigns them; they only point at the current row while convert is running.
     */
    private TextView mTvRYItemArrow, mTvRYPhoneNum, mTvRYName, mTvRYIDCard, mTvRYWorkType, mTvRYXKZ, mTvRYQueryZZ, mTvRYQueryBX, mTvRYBZ;
    private LinearLayout mItemLayout;
    private boolean isExpand = false;
    private CheckBox mCbRYManager;
    private boolean isCheckBox = false;

    public OutsourcingManagementDetailAdapter(@Nullable List<OutsourcingManagement.ObjectBean.ListBean.WbJobPersonListBean> data) {
        super(R.layout.item_outsourcing_management_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutsourcingManagement.ObjectBean.ListBean.WbJobPersonListBean item) {
        mTvRYItemArrow = helper.getView(R.id.tvRYItemArrow);
        mTvRYPhoneNum = helper.getView(R.id.tvRYPhoneNum);
        mTvRYName = helper.getView(R.id.tvRYName);
        mItemLayout = helper.getView(R.id.llItemLayout);
        mTvRYIDCard = helper.getView(R.id.tvRYIDCard);
        mTvRYWorkType = helper.getView(R.id.tvRYWorkType);
        mTvRYXKZ = helper.getView(R.id.tvRYXKZ);
        mTvRYQueryZZ = helper.getView(R.id.tvRYQueryZZ);
        mTvRYQueryBX = helper.getView(R.id.tvRYQueryBX);
        mTvRYBZ = helper.getView(R.id.tvRYBZ);
        mCbRYManager = helper.getView(R.id.cbRYManager);

        mTvRYPhoneNum.setText(item.getPhone());
        mTvRYName.setText(item.getName());
        mTvRYIDCard.setText(item.getIdCard());
        mTvRYWorkType.setText(item.getWorkType());
        mTvRYXKZ.setText(item.getCertNo());
        mTvRYBZ.setText(item.getRemark());
        // An isHead value of exactly 1 ticks the box, and any other value clears it. Both branches
        // are needed so that a recycled checkbox does not keep the previous person's state.
        if (item.getIsHead() == 1) {
            mCbRYManager.setChecked(true);
        } else {
            mCbRYManager.setChecked(false);
        }
        // Disabling the checkbox makes it display-only, so the user cannot change the head flag
        // from this row.
        mCbRYManager.setEnabled(false);
        // Null or empty text and the literal text "[]" both count as nothing provided and give the
        // "暂未提供" (not provided yet) state. Any other value gives the "查看详情" (view details) state,
        // for example "[{...}]".
        if (TextUtils.isEmpty(item.getQualification())) {
            mTvRYQueryZZ.setBackgroundColor(Color.parseColor("#9a9a9a"));
            mTvRYQueryZZ.setText("暂未提供");
        } else if ("[]".equals(item.getQualification())) {
            mTvRYQueryZZ.setBackgroundColor(Color.parseColor("#9a9a9a"));
            mTvRYQueryZZ.setText("暂未提供");
        } else {
            mTvRYQueryZZ.setBackgroundColor(Color.parseColor("#1692DB"));
            mTvRYQueryZZ.setText("查看详情");
        }
        // Insurance follows the same three-way rule as qualification: empty or "[]" shows "not
        // provided", and anything else shows "view details".
        if (TextUtils.isEmpty(item.getInsurance())) {
            mTvRYQueryBX.setBackgroundColor(Color.parseColor("#9a9a9a"));
            mTvRYQueryBX.setText("暂未提供");
        } else if ("[]".equals(item.getInsurance())) {
            mTvRYQueryBX.setBackgroundColor(Color.parseColor("#9a9a9a"));
            mTvRYQueryBX.setText("暂未提供");
        } else {
            mTvRYQueryBX.setBackgroundColor(Color.parseColor("#1692DB"));
            mTvRYQueryBX.setText("查看详情");
        }
        // Both the visibility and the arrow icon are set in each branch. Holders are reused, so
        // setting only one branch would leave a recycled row showing the previous item's
        // expansion.
        if (item.isExpand()) {
            mItemLayout.setVisibility(View.VISIBLE);
            mTvRYItemArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close, 0);
        } else {
            mItemLayout.setVisibility(View.GONE);
            mTvRYItemArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open, 0);
        }
        // Registering these view ids sends taps to the item child click listener together with the
        // row position. The host tells the three targets apart by view id.
        helper.addOnClickListener(R.id.tvRYItemArrow);
        helper.addOnClickListener(R.id.tvRYQueryZZ);
        helper.addOnClickListener(R.id.tvRYQueryBX);
    }

}
