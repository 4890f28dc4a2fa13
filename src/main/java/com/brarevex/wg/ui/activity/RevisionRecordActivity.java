/*
 * Displays the revision history of a regulation that the caller passes as a serializable list
 * under the "data" extra. initView turns the records into AnyItem rows for MyAdapter. Each record
 * becomes a type 0 row and is followed by one type 2 footer; a null or empty list gives a single
 * type 1 no-data row instead. MyAdapter picks a view holder by type and fills in text only for
 * type 0 rows.
 */
package com.brarevex.wg.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.RulesRecord;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class RevisionRecordActivity extends BaseActivity {
    @Override
    public void initView() {
        // rv is used right after this call, so it must already be set once super.initView()
        // returns.
        super.initView();
        setTitleStr("修订记录详情");
        list = new ArrayList<>();
        // An unchecked cast of the serializable extra; a missing extra yields null and falls
        // through to the no-data row.
        mData = (List<RulesRecord.RegulationHis>) getIntent().getSerializableExtra("data");
        if(mData!=null &&mData.size()>0){
            for(RulesRecord.RegulationHis regulationHis:mData){
                list.add(new AnyItem(0,regulationHis));
            }
            // Example: three records give four rows, three of type 0 and then the footer at
            // position 3.
            list.add(new AnyItem(2,""));
        }else{
            list.add(new AnyItem(1,""));
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        MyAdapter myAdapter = new MyAdapter();
        rv.setAdapter(myAdapter);
    }


    /**
     * Rows in display order; each AnyItem's type selects its layout and its object carries the
     * record.
     */
    private List<AnyItem> list;
    class MyAdapter extends RecyclerView.Adapter{
        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            switch (i){
                case 0:
                    // The layouts are inflated without a parent, which is why every holder sets
                    // MATCH_PARENT by WRAP_CONTENT layout params itself.
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.revision_record_item,null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
                // Every type other than 0 and 1, which means the type 2 footer here, gets the
                // footer layout.
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder ViewHolder, int i) {
            AnyItem item = list.get(i);
            if(getItemViewType(i) == 0){
                VH1 myViewHolder = (VH1) ViewHolder;
                RulesRecord.RegulationHis regulationHis = (RulesRecord.RegulationHis) item.object;
                if(regulationHis!=null){
                    setText(myViewHolder.tv2, regulationHis.getVersion(), "无");
                    setText(myViewHolder.tv3, regulationHis.getSetDate(), "无");
                }
                // Only state "1" counts as in force; any other value, including null, is shown as
                // void.
                if("1".equals(regulationHis.getState())){
                    myViewHolder.tv4.setText("已生效");
                    myViewHolder.tv4.setTextColor(Color.parseColor("#323232"));
                }else{
                    myViewHolder.tv4.setText("已作废");
                    // Holders are recycled, so void rows must restore the layout's own color;
                    // otherwise a holder reused from an in-force row would keep #323232.
                    myViewHolder.tv4.setTextColor(myViewHolder.tv4Colors);
                }
                setText(myViewHolder.tv1, regulationHis.getInvalidDate(), "无");
            }
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            /**
             * Captured once at construction from the inflated layout, before any bind can change
             * the color.
             */
            ColorStateList tv4Colors;
            public VH1(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
                // This fills the @ViewInject fields from itemView, and it must run before tv4 is
                // read on the next line.
                ViewInjectUtil.initNotInActivity(this, itemView);
                tv4Colors = tv4.getTextColors();
            }
        }
        class VH2 extends RecyclerView.ViewHolder{
            public VH2(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
        class VH3 extends RecyclerView.ViewHolder{
            public VH3(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.revision_record_activity;
    }

    @ViewInject(id = R.id.rv)
    RecyclerView rv;

    private List<RulesRecord.RegulationHis> mData;
}
