/*
 * Shows a checkable list of 20 fixed accident categories and returns the checked ones to the
 * caller. The list is rebuilt locally by getData, both at startup and on pull-to-refresh, with no
 * network call. Tapping a row adds its ObjectBean to, or removes it from, the result list. Each
 * bind then sets the row's check icon from that membership. The "完成" button sends the selected
 * beans back as a parcelable list under "result" with result code 101 and closes.
 */
package com.brarevex.wg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JobTicketAssessmentActivity extends BaseActivity {

    public static final String TAG = "JobTicketAssessmentActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Rows are wrapped in AnyItem, whose type picks the layout and whose object holds the row's
     * ObjectBean.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;
    private LoadingDialog loadingDialog;
    private int types;

    /**
     * Holds the selected beans in tap order. It outlives list rebuilds and is sent back as-is.
     */
    private ArrayList<SelectByTypeAndIdRecord.ObjectBean> result = new ArrayList<>();

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.job_ticket_assessment_activity;
    }

    @Override
    public void init() {
        types = getIntent().getIntExtra("types", 0);
        setTitleStr("选择风险评估");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
    }

    private void finishWithResult(int position,View view) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("result",result);
        // The result code is 101 rather than RESULT_OK, so a caller has to check for 101 to read
        // the selection.
        setResult(101, intent);
        finish();
    }

    @Override
    public void initView() {
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("完成"), this::finishWithResult);

        refreshLayout.setOnRefreshListener(this::refreshData);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Data is local, so the list is filled during view setup, without waiting for a refresh.
        getData();
    }

    private void refreshData(RefreshLayout refreshlayout) {
        getData();
    }

    private void getData(){
        // The refresh indicator is told to finish after 200 ms, before the rows are rebuilt,
        // because the rebuild is synchronous.
        refreshLayout.finishRefresh(200);
        // Cleared first so that a refresh does not append a second set of 20 rows. Each call
        // creates new ObjectBean instances.
        list.clear();
        // Each index 0..19 gets exactly one category label, so all 20 beans have content set.
        for(int i = 0;i<20;i++){
            SelectByTypeAndIdRecord.ObjectBean object = new SelectByTypeAndIdRecord.ObjectBean();
            if(i == 0){
                object.content = "物体打击";
            }else if(i == 1){
                object.content = "车辆伤害";
            }else if(i == 2){
                object.content = "机械伤害";
            }else if(i == 3){
                object.content = "灼烫";
            }else if(i == 4){
                object.content = "火灾";
            }else if(i == 5){
                object.content = "触电";
            }else if(i == 6){
                object.content = "中毒和窒息";
            }else if(i == 7){
                object.content = "瓦斯爆炸";
            }else if(i == 8){
                object.content = "火药爆炸";
            }else if(i == 9){
                object.content = "锅炉爆炸";
            }else if(i == 10){
                object.content = "容器爆炸";
            }else if(i == 11){
                object.content = "高处坠落";
            }else if(i == 12){
                object.content = "坍塌";
            }else if(i == 13){
                object.content = "其他爆炸";
            }else if(i == 14){
                object.content = "起重伤害";
            }else if(i == 15){
                object.content = "淹溺";
            }else if(i == 16){
                object.content = "冒顶片帮";
            }else if(i == 17){
                object.content = "透水";
            }else if(i == 18){
                object.content = "放炮";
            }else if(i == 19){
                object.content = "其他伤害";
            }
            // Every row is built with type 0, so only the category row layout is used by this
            // list.
            list.add(new AnyItem(0,object));
        }
        myAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 1){
                // Only a successful return from request code 1 reloads the list, through the
                // refresh layout's automatic refresh and its listener.
                refreshLayout.autoRefresh(200, 100, 1, false);
            }
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // Type 0 is a category row, type 1 an empty-data placeholder, and any other type a
                // footer.
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.jobticket_assessment_item, null));
            } else if (viewType == 1) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AnyItem item = list.get(position);
            // Only type-0 rows are bound. The other two layouts have nothing to fill in.
            if (getItemViewType(position) == 0) {
                final VH1 vh = (VH1) holder;
                final SelectByTypeAndIdRecord.ObjectBean object = (SelectByTypeAndIdRecord.ObjectBean) item.object;
                vh.tv_name.setSelected(true);
                vh.tv_name.setText(object.content);
                // The check icon's selected state mirrors whether this exact bean is currently in
                // result.
                vh.iv_sel.setSelected(result.contains(object));
                // The click listener is set again on every bind, so a recycled row always toggles
                // the bean it currently shows.
                vh.ll_name.setOnClickListener(v -> toggleSelection(object,v));
            }
        }

        private void toggleSelection(SelectByTypeAndIdRecord.ObjectBean object, View v) {
            if (result.contains(object)) {
                result.remove(object);
            } else {
                result.add(object);
            }
            // Rebinds every row rather than only the tapped one, which is enough to refresh the
            // single icon that changed.
            notifyDataSetChanged();
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.iv_sel)
            ImageView iv_sel;

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;

            @ViewInject(id = R.id.ll_name)
            LinearLayout ll_name;



            public VH1(View itemView) {
                super(itemView);
                // MATCH_PARENT width and WRAP_CONTENT height. They are needed because
                // the item was inflated without a parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the @ViewInject fields from the row view, because there is no
                // activity-level injection for holder classes.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }


        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

}
