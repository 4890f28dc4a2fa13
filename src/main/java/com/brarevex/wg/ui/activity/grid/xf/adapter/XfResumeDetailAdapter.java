/*
 * Shows a read-only list of rescue personnel with a row number, a role label mapped from position
 * codes 1, 2 and 3, and the name and phone. The name field is disabled and the handle area with
 * the add and delete icons is hidden. Tapping the phone opens the dialer with that number.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.CompanyRescuePersonBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfResumeDetailAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<CompanyRescuePersonBean> list = new ArrayList<>();
    private ItemClick itemClick;


    public XfResumeDetailAdapter(Context context, List<CompanyRescuePersonBean> list, ItemClick itemClick) {
        this.context = context;
        this.list = list;
        this.itemClick = itemClick;
    }

    public void setList(List<CompanyRescuePersonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Builds a "tel:" URI from the phone view's trimmed text. ACTION_DIAL only opens the dialer
     * with the number filled in; the user still has to place the call.
     */
    private void dialPhone(VH1 vh, View v){

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + vh.phone_edt.getText().toString().trim()));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return this.list != null ? this.list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CompanyRescuePersonBean bean = list.get(position);
        VH1 vh = (VH1) viewHolder;
        // Row numbers are 1-based: position 0 shows "1".
        setText(vh.num_tv, (position+1) + "", "");
        // Codes 1, 2 and 3 map to their role labels; any other code leaves the label as it was.
        if(bean.getPosition() == 1){
            setText(vh.zw_tv, "队长", "");
        }else if(bean.getPosition() == 2){
            setText(vh.zw_tv, "站长", "");
        }else if(bean.getPosition() == 3){
            setText(vh.zw_tv, "队员", "");
        }
        // Disabling the name field keeps the detail view from being edited. The phone is a plain
        // TextView here, so it needs no disabling and can still receive the click that dials.
        vh.name_edt.setEnabled(false);
        setText(vh.name_edt, bean.getPersionName(), "");
        setText(vh.phone_edt, bean.getPersionPhone(), "");

        if(position == 0){
            vh.delete_iv.setVisibility(View.GONE);
        }else{
            vh.delete_iv.setVisibility(View.VISIBLE);
        }
        vh.phone_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialPhone(vh,  v);
            }
        });
        // The handle area is hidden on every bind, so no row offers add or delete in this view.
        vh.handle_ll.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Uses the content1 layout, which has the handle_ll container, unlike the layout used by
        // the add adapter.
        RecyclerView.ViewHolder holder = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xf_resume_power_content1, null));
        return  holder;
    }


    class VH1 extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.num_tv)
        TextView num_tv;
        @ViewInject(id = R.id.zw_tv)
        TextView zw_tv;
        @ViewInject(id = R.id.name_edt)
        EditText name_edt;
        @ViewInject(id = R.id.phone_edt)
        TextView phone_edt;
        @ViewInject(id = R.id.add_iv)
        ImageView add_iv;
        @ViewInject(id = R.id.delete_iv)
        ImageView delete_iv;
        @ViewInject(id = R.id.handle_ll)
        LinearLayout handle_ll;



        public VH1(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Writes def when str is null or empty.
     */
    protected void setText(TextView tv, String str, String def) {
        if (TextUtils.isEmpty(str)) {
            tv.setText(def);
        } else {
            tv.setText(str);
        }
    }


    public interface RootClick{
        void click(int pos);
    }

    public interface ItemClick{
        void itemClick(int type , int pos , String content);
    }


}
