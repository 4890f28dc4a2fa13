/*
 * Shows electrical meter records as RecyclerView rows, choosing each row's layout from the type
 * field of its AnyItem. onCreateViewHolder builds the holder for that type, and onBindViewHolder
 * fills only record rows, casting the item's object to ElectricaRecord.ObjectBean. Binding writes
 * labelled text, puts "0" in place of empty readings, and uses the status code to choose the
 * border, the badge and the colored-or-gray cell backgrounds set by setLLBack. The list is stored
 * by reference and no notify call is made here, so callers that change it must notify the adapter
 * themselves.
 */
package com.brarevex.wg.modle.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.ElectricaRecord;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class ElectricalAdapter extends RecyclerView.Adapter {

    /**
     * Stored as passed, not copied; when it is null, getItemCount reports zero rows.
     */
    private List<AnyItem> itemList;

    /**
     * The context argument is not kept; only the list is stored.
     */
    public ElectricalAdapter(Activity context, List<AnyItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder later receives, so item
        // types and the switch there must agree.
        int type = itemList.get(position).type;
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // No-data and footer holders carry no fields to fill, so only record holders are bound; a
        // null object leaves the holder's views untouched.
        if (holder instanceof ElectricalItemHolder) {
            final ElectricalItemHolder vh = (ElectricalItemHolder) holder;
            // For every type 0 item the object must be an ElectricaRecord.ObjectBean, or this cast
            // throws ClassCastException.
            final ElectricaRecord.ObjectBean object = (ElectricaRecord.ObjectBean) itemList.get(position).object;
            if (object != null) {

                vh. tv_address.setSelected(true);
                // Every text field is rewritten on each bind, the empty case included, because a
                // recycled holder still shows the previous row's text.
                if (!TextUtils.isEmpty(object.getMeterAddr())) {
                    vh.tv_address.setText("表地址：" + object.getMeterAddr());
                } else {
                    vh.tv_address.setText("表地址："  );
                }
                // Row numbers are 1-based: position 0 shows "1" and position 9 shows "10".
                vh.tv_num.setText((position + 1) + "");

                vh.tv_area.setSelected(true);
                if (!TextUtils.isEmpty(object.getArea())) {
                    vh.tv_area.setText("区域：" + object.getArea());
                } else {
                    vh.tv_area.setText("区域：" );
                }

                vh.tv_local.setSelected(true);
                if (!TextUtils.isEmpty(object.getLocation())) {
                    vh.tv_local.setText("位置：" + object.getLocation());
                } else {
                    vh.tv_local.setText("位置：" );
                }
                // The creation time is shown as the raw string with no label prefix.
                if (!TextUtils.isEmpty(object.getCreateTime())) {
                    vh.tv_time.setText(object.getCreateTime());
                } else {
                    vh. tv_time.setText( "");
                }
                // Hidden first on every bind because the holder may come from a status "1" row;
                // only the status "1" branch turns it back on.
                vh.tv_warning.setVisibility(View.GONE);
                // Status is compared as a string. Codes "0", "1", "2" and "4" each set the cell
                // backgrounds, border, badge text and badge background; any other code changes
                // none of them.
                if (TextUtils.equals(object.getStatus(),"0")) {
                    // 正常
                    setLLBack(vh,true);
                    vh.ll_root.setBackgroundResource(R.drawable.bg_white_stroke);
                    vh. tv_state.setText("正常");
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
                } else if (TextUtils.equals(object.getStatus(),"1")) {
                    // 预警
                    setLLBack(vh,true);
                    vh.ll_root.setBackgroundResource(R.drawable.bg_red_stroke);
                    vh.tv_state.setText("预警");
                    vh.tv_warning.setVisibility(View.VISIBLE);
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                } else if (TextUtils.equals(object.getStatus(),"2")) {
                    // 离线
                    setLLBack(vh,false);
                    // Status "2" is the only code that passes false to setLLBack and so grays all
                    // cells; it keeps the white border like status "0".
                    vh.ll_root.setBackgroundResource(R.drawable.bg_white_stroke);
                    vh.tv_state.setText("离线");
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_gray2);
                }else if (TextUtils.equals(object.getStatus(),"4")) {
                    // 故障
                    setLLBack(vh,true);
                    // Status "4" gets the same red border as status "1" but leaves tv_warning
                    // hidden.
                    vh.ll_root.setBackgroundResource(R.drawable.bg_red_stroke);
                    vh.tv_state.setText("故障");
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_orange);
                }

                // tv_current takes its value from getElecLimit, while tv_kwh and tv_power always
                // show "0" whatever the record holds.
                vh.tv_current.setText(TextUtils.isEmpty(object.getElecLimit()) ? "0" : object.getElecLimit());
                vh.tv_kwh.setText("0");
                vh.tv_power.setText("0");

                // The three voltage and three current fields copy the matching getters (getUa to
                // tv_voltag_a, and so on), with no unit or formatting added and "0" for empty
                // values.
                vh.tv_voltag_a.setText(TextUtils.isEmpty(object.getUa()) ? "0" : object.getUa());
                vh.tv_voltag_b.setText(TextUtils.isEmpty(object.getUb()) ? "0" : object.getUb());
                vh.tv_voltag_c.setText(TextUtils.isEmpty(object.getUc()) ? "0" : object.getUc());

                vh.tv_current_a.setText(TextUtils.isEmpty(object.getIa()) ? "0" : object.getIa());
                vh.tv_current_b.setText(TextUtils.isEmpty(object.getIb()) ? "0" : object.getIb());
                vh.tv_current_c.setText(TextUtils.isEmpty(object.getIc()) ? "0" : object.getIc());

                // The four temperature fields follow the same rule: the getter's string, or "0"
                // when it is null or empty.
                vh.tv_tem1.setText(TextUtils.isEmpty(object.getTemp1()) ? "0" : object.getTemp1());
                vh.tv_tem2.setText(TextUtils.isEmpty(object.getTemp2()) ? "0" : object.getTemp2());
                vh.tv_tem3.setText(TextUtils.isEmpty(object.getTemp3()) ? "0" : object.getTemp3());
                vh.tv_tem4.setText(TextUtils.isEmpty(object.getTemp4()) ? "0" : object.getTemp4());
            }
        }
    }
    /**
     * With ifNormal true the thirteen cells get fixed groups: ll_1 to ll_3 bg_drawable_blue5, ll_4
     * to ll_6 bg_drawable_green2, ll_7 to ll_9 bg_drawable_purple, ll_10 to ll_13
     * bg_drawable_green3. With false every cell gets bg_drawable_gray. Status "2" passes false, so
     * all thirteen go gray, while status "1" passes true, so the groups keep their colors even as
     * the border turns red.
     */
    private void setLLBack(ElectricalItemHolder vh,boolean ifNormal){
        vh.ll_1.setBackgroundResource(ifNormal?R.drawable.bg_drawable_blue5:R.drawable.bg_drawable_gray);
        vh.ll_2.setBackgroundResource(ifNormal?R.drawable.bg_drawable_blue5:R.drawable.bg_drawable_gray);
        vh.ll_3.setBackgroundResource(ifNormal?R.drawable.bg_drawable_blue5:R.drawable.bg_drawable_gray);
        vh.ll_4.setBackgroundResource(ifNormal?R.drawable.bg_drawable_green2:R.drawable.bg_drawable_gray);
        vh.ll_5.setBackgroundResource(ifNormal?R.drawable.bg_drawable_green2:R.drawable.bg_drawable_gray);
        vh.ll_6.setBackgroundResource(ifNormal?R.drawable.bg_drawable_green2:R.drawable.bg_drawable_gray);
        vh.ll_7.setBackgroundResource(ifNormal?R.drawable.bg_drawable_purple:R.drawable.bg_drawable_gray);
        vh.ll_8.setBackgroundResource(ifNormal?R.drawable.bg_drawable_purple:R.drawable.bg_drawable_gray);
        vh.ll_9.setBackgroundResource(ifNormal?R.drawable.bg_drawable_purple:R.drawable.bg_drawable_gray);
        vh.ll_10.setBackgroundResource(ifNormal?R.drawable.bg_drawable_green3:R.drawable.bg_drawable_gray);
        vh.ll_11.setBackgroundResource(ifNormal?R.drawable.bg_drawable_green3:R.drawable.bg_drawable_gray);
        vh.ll_12.setBackgroundResource(ifNormal?R.drawable.bg_drawable_green3:R.drawable.bg_drawable_gray);
        vh.ll_13.setBackgroundResource(ifNormal?R.drawable.bg_drawable_green3:R.drawable.bg_drawable_gray);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return itemList != null ? itemList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 gets the full record layout, type 2 the no-data layout, and every other type,
        // negative or unknown values included, the footer layout.
        switch (viewType) {
            case 0:
                holder = new ElectricalItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.electrical_fire_item, parent, false));
                break;
            case 2:
                // The no-data and footer layouts both use ElectricalFooterHolder, which
                // onBindViewHolder skips, so these rows show only their inflated layout.
                holder = new ElectricalFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout1, parent, false));
                break;
            default:
                holder = new ElectricalFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_footer_layout, parent, false));
                break;
        }
        return holder;
    }

    class ElectricalItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_address)
        TextView tv_address;
        @ViewInject(id = R.id.tv_area)
        TextView tv_area;
        @ViewInject(id = R.id.tv_local)
        TextView tv_local;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.tv_voltag_a)
        TextView tv_voltag_a;
        @ViewInject(id = R.id.tv_voltag_b)
        TextView tv_voltag_b;
        @ViewInject(id = R.id.tv_voltag_c)
        TextView tv_voltag_c;
        @ViewInject(id = R.id.tv_current_a)
        TextView tv_current_a;
        @ViewInject(id = R.id.tv_current_b)
        TextView tv_current_b;
        @ViewInject(id = R.id.tv_current_c)
        TextView tv_current_c;
        @ViewInject(id = R.id.tv_tem1)
        TextView tv_tem1;
        @ViewInject(id = R.id.tv_tem2)
        TextView tv_tem2;
        @ViewInject(id = R.id.tv_tem3)
        TextView tv_tem3;
        @ViewInject(id = R.id.tv_tem4)
        TextView tv_tem4;
        @ViewInject(id = R.id.tv_current)
        TextView tv_current;
        @ViewInject(id = R.id.tv_kwh)
        TextView tv_kwh;
        @ViewInject(id = R.id.tv_power)
        TextView tv_power;
        /**
         * Gets a white or red stroke background depending on the status code.
         */
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;

        @ViewInject(id = R.id.tv_warning)
        TextView tv_warning;

        /**
         * ll_1 to ll_13 are touched only by setLLBack, which recolors them as a set.
         */
        @ViewInject(id = R.id.ll_1)
        LinearLayout ll_1;
        @ViewInject(id = R.id.ll_2)
        LinearLayout ll_2;
        @ViewInject(id = R.id.ll_3)
        LinearLayout ll_3;
        @ViewInject(id = R.id.ll_4)
        LinearLayout ll_4;
        @ViewInject(id = R.id.ll_5)
        LinearLayout ll_5;
        @ViewInject(id = R.id.ll_6)
        LinearLayout ll_6;
        @ViewInject(id = R.id.ll_7)
        LinearLayout ll_7;
        @ViewInject(id = R.id.ll_8)
        LinearLayout ll_8;
        @ViewInject(id = R.id.ll_9)
        LinearLayout ll_9;
        @ViewInject(id = R.id.ll_10)
        LinearLayout ll_10;
        @ViewInject(id = R.id.ll_11)
        LinearLayout ll_11;
        @ViewInject(id = R.id.ll_12)
        LinearLayout ll_12;
        @ViewInject(id = R.id.ll_13)
        LinearLayout ll_13;



        public ElectricalItemHolder(@NonNull View itemView) {
            super(itemView);
            // Runs in the constructor so the injected fields exist before any bind reads them.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for both the no-data and footer rows; it declares no views, and the adapter never
     * binds it.
     */
    static class ElectricalFooterHolder extends RecyclerView.ViewHolder {

        ElectricalFooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
