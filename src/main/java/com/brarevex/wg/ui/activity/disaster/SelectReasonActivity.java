/*
 * Shows the resettlement reasons fetched by the presenter and returns the one the user taps to the
 * calling screen. initView shows the loading dialog and sends a request whose "dtype" key is
 * "siteReason". onReasonSuccess wraps each returned bean as a type 0 row and refreshes the
 * adapter, while onReasonError dismisses the dialog and shows the message. There is no search
 * here, so the rows are exactly what the presenter returned, in its order.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.ResettlementReasonView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.ResettlementReasonBean;
import com.brarevex.wg.presenter.ResettlementReasonPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 安置原因
 */
public class SelectReasonActivity extends BaseActivity implements ResettlementReasonView {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Created in bindMVP with this activity as its view, so its answer comes back through
     * onReasonSuccess or onReasonError.
     */
    private ResettlementReasonPresenter reasonPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Rows shown by MyAdapter, filled only when a load succeeds.
     */
    private List<AnyItem> list_item;
    private MyAdapter myAdapter;

    @Override
    protected void bindMVP() {
        super.bindMVP();
        reasonPresenter = new ResettlementReasonPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("安置原因");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        super.initView();

        list_item = new ArrayList<>();
        myAdapter = new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);

        // loadingDialog is created in init, so init must already have run; either callback
        // dismisses it.
        loadingDialog.show();
        // This map is the request passed to the presenter; DebugUtil.log only writes it out as
        // JSON for debugging.
        Map<String, Object> data = new HashMap<>();
        data.put("dtype", "siteReason");
        DebugUtil.log("data=", new Gson().toJson(data));
        reasonPresenter.getData(data);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_select_reason;
    }

    @Override
    public void onReasonError(String message) {
        loadingDialog.dismiss();
        DebugUtil.toast(message);
    }

    @Override
    public void onReasonSuccess(List<ResettlementReasonBean.ObjectBean> objectBeanList) {
        loadingDialog.dismiss();
        // A null or empty result leaves the list empty and skips the refresh; the dialog has
        // already been dismissed in either case.
        if(objectBeanList!=null&&objectBeanList.size()>0){
            for(int i=0;i<objectBeanList.size();i++){
                // Each reason becomes a type 0 AnyItem, the only type that gets text and a click
                // handler.
                list_item.add(new AnyItem(0, objectBeanList.get(i)));
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads list_item directly for the count, the view type and the binding.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
            // Type 0 gets the clickable row layout; type 1 and every other type get layouts that
            // are created but never bound.
            if(type==0){
                // Inflating with a null parent drops the layout params of the XML root, so the
                // holder constructors set the width and height explicitly.
                return new VH1(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.jobticket_work_place_item,null));
            }else if(type==1){
                return new VH2(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.mission_holder_no_data_layout,null));
            }else{
                return new VH3(LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.mission_footer_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
            final AnyItem anyItem = list_item.get(pos);
            if(getItemViewType(pos)==0){
                final VH1 vh1=(VH1)vh;
                // The cast holds because every type 0 item added here wraps a
                // ResettlementReasonBean.ObjectBean; the row shows its dname.
                final ResettlementReasonBean.ObjectBean obj = (ResettlementReasonBean.ObjectBean)anyItem.object;
                vh1.tv_name.setText(obj.getDname());
                vh1.ll_name.setOnClickListener(v -> returnReason(obj,v));
            }
        }

        @Override
        public int getItemCount() {
            return list_item != null ? list_item.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list_item.get(position).type;
        }

        /**
         * Returns the reason as the extras "dValue" and "dName" under result code 101, then closes
         * the screen; callers must read these exact keys.
         */
        private void returnReason(ResettlementReasonBean.ObjectBean obj, View v){
            Intent intent=new Intent();
            intent.putExtra("dValue",obj.getDvalue());
            intent.putExtra("dName",obj.getDname());
            setResult(101,intent);
            finish();
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id=R.id.tv_name)
            TextView tv_name;

            @ViewInject(id=R.id.ll_name)
            LinearLayout ll_name;

            public VH1(View itemView){
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills tv_name and ll_name from itemView; onBindViewHolder uses both.
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }
}
