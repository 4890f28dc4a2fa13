/*
 * Shows one residence site per row in the adapter_disaster_residence layout. convert copies the
 * bean's name, contact, capacity, placement count, area and address into the holder's views. It
 * shows a Glide-loaded QR image only when the bean has a QR code value. It also registers the QR
 * image and the update-number view as child-click targets, so taps on them reach the adapter's
 * child-click listener and are not handled here.
 */
package com.brarevex.wg.ui.adapter;

import com.brarevex.wg.config.BackendAddress;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterResidenceBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class DisasterResidenceAdapter extends BaseQuickAdapter<DisasterResidenceBean.ObjectBean.ListBean, DisasterResidenceAdapter.MyViewHolder> {

    /**
     * Activity given by the caller; it hides the library's own mContext field and is passed to
     * Glide, so image loads follow this activity's lifecycle.
     */
    private BaseActivity mContext;

    public DisasterResidenceAdapter(BaseActivity mContext) {
        super(R.layout.adapter_disaster_residence);
        this.mContext = mContext;
    }

    @Override
    protected void convert(DisasterResidenceAdapter.MyViewHolder holder, DisasterResidenceBean.ObjectBean.ListBean bean) {
        holder.tv_position.setText(StringUtil.empty(bean.getName()));
        // Both branches set visibility because a recycled holder keeps the previous row's state,
        // including a visible QR view.
        if (!TextUtils.isEmpty(StringUtil.empty(bean.getQrCode()))) {
            holder.iv_code.setVisibility(View.VISIBLE);
            // The URL is the BackendAddress.of result with the bean's QR code appended, e.g. a
            // code a.png gives that base followed by a.png.
            Glide.with(mContext).load(BackendAddress.of("http://img.example/") + bean.getQrCode()).into(holder.iv_code);
        } else {
            holder.iv_code.setVisibility(View.GONE);
        }
        holder.tv_name.setText(StringUtil.empty(bean.getPrincipal()) + "-" + StringUtil.empty(bean.getPhone()));
        // Prefixing with an empty string makes a String, so the CharSequence overload of setText
        // is used rather than the one that reads a number as a resource id.
        holder.tv_people_total.setText("" + bean.getCapacity());
        holder.tv_people_now.setText("" + bean.getPlacement());
        holder.tv_area.setText(StringUtil.empty(bean.getQyName()));
        holder.tv_address.setText(StringUtil.empty(bean.getAddress()));

        holder.addOnClickListener(R.id.iv_code);
        holder.addOnClickListener(R.id.tv_update_number);
        int position = holder.getAdapterPosition();
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_position)
        TextView tv_position;
        @ViewInject(id = R.id.iv_code)
        ImageView iv_code;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_people_total)
        TextView tv_people_total;
        @ViewInject(id = R.id.tv_people_now)
        TextView tv_people_now;
        @ViewInject(id = R.id.tv_update_number)
        TextView tv_update_number;
        @ViewInject(id = R.id.tv_area)
        TextView tv_area;
        @ViewInject(id = R.id.tv_address)
        TextView tv_address;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
