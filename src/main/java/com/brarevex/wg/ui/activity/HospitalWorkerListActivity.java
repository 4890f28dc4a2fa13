/*
 * Lists the work records of one category, chosen by the type extra, with pull-to-refresh reloading
 * them from the server. initView wires the refresh listener and starts an automatic refresh, which
 * calls getData. getData rebuilds the shared list of AnyItem rows and notifies MyAdapter. Rows are
 * tagged 0 for a record, 1 for an empty-state row and 2 for a footer. Tapping a record opens the
 * detail screen with request code 100, and a 101 result starts another refresh.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindWorkOutRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HospitalWorkerListActivity extends BaseActivity {

    public static final String TAG = "HospitalWorkerListActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Row model shared by getData and the adapter; each AnyItem's type drives getItemViewType and
     * must be 0, 1 or 2 to match onCreateViewHolder.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;
    /**
     * Set from the "type" extra, defaulting to 0 when it is absent; HospitalWorkerJobActivity
     * passes 1 to 4.
     */
    private int type;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_worker_list_activity;
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type",0);
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
    }

    @Override
    public void initView() {
        setTitleStr("作业列表");
        refreshLayout.setOnRefreshListener(this::refreshData);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // This refresh goes through the listener set above, so the first load also comes from
        // getData.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * The callback's parameter is unused; getData stops the spinner through the refreshLayout
     * field instead.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // type picks the arguments: 1 puts the user id in the second slot, 2 puts it in the first,
        // and 3 sets the last flag to "1"; for example type 4 sends null, null, the enterprise id
        // and "0".
        HttpUtil.getInstance().findWork(type==2?""+userInfo.id:null, type==1?""+userInfo.id:null,""+userInfo.enterpriseId,type==3?"1":"0")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindWorkOutRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(FindWorkOutRecord t) {
                        // The spinner is stopped on both success and error, so it never stays up
                        // whatever the response.
                        refreshLayout.finishRefresh(200);
                        if(t != null && t.getCode() == 1){
                            // If the response carries no object, the old rows stay and the adapter
                            // is not notified.
                            if(t.getObject() != null){
                                List<FindWorkOutRecord.ObjectBean.ListBean> list1 = t.getObject().getList();
                                list.clear();
                                // Records are followed by one footer row, e.g. 3 records give 4
                                // rows; with no records the footer is skipped and the check below
                                // adds a single empty-state row instead.
                                if(list1 != null && list1.size()>0){
                                    for(FindWorkOutRecord.ObjectBean.ListBean bean : list1){
                                        list.add(new AnyItem(0,bean));
                                    }
                                    list.add(new AnyItem(2,new Object()));
                                }
                                if(list.size() == 0){
                                    list.add(new AnyItem(1,new Object()));
                                }
                                myAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // The server message is shown and the current rows are left in place.
                            DebugUtil.toast(t.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh(200);
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used in openDetail and the 101 the detail screen sets after a
        // successful review or acceptance; other returns, such as after a check, do not reload.
        if (requestCode == 100 && resultCode == 101) {
            refreshLayout.autoRefresh(200, 100, 1f, false);
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // Returns the row's tag unchanged, so onCreateViewHolder receives the 0, 1 or 2 that
            // getData assigned.
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {//0-作业项 1-无数据 2-列表底部
                case 0:
                    // Inflating with a null parent drops the layout's root params. Each holder
                    // therefore sets width MATCH_PARENT and height WRAP_CONTENT itself.
                    return new WorkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hosp_work_item, null));
                case 1:
                    return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                // Type 2 and any other unexpected tag get the footer layout.
                default:
                    return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            // Only record rows need binding; the empty-state and footer layouts are static.
            if(getItemViewType(position) == 0){
                WorkViewHolder vh = (WorkViewHolder)holder;
                FindWorkOutRecord.ObjectBean.ListBean bean = (FindWorkOutRecord.ObjectBean.ListBean)anyItem.object;
                vh.tv_name.setText("作业名称："+bean.getWorkName());
                vh.tv_fuze_people.setText("负责人："+bean.getWorkChargeName());
                vh.tv_address.setText("地点："+bean.getWorkSite());
                vh.tv_time_start.setText("开始时间："+bean.getStartTime());
                vh.tv_time_end.setText("结束时间："+bean.getEndTime());
                // Status 5 is the only green badge; any status outside 1 to 5 falls to the last
                // branch and is labelled as failed acceptance.
                if(bean.getWorkStatus() == 1){//1-待审核 2-作业中 3-审核不通过 4-待验收 5-验收通过
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh.tv_state.setText("待审核");
                }else if(bean.getWorkStatus() == 2){
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh.tv_state.setText("作业中");
                }else if(bean.getWorkStatus() == 3){
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh.tv_state.setText("审核不通过");
                }else if(bean.getWorkStatus() == 4){
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh.tv_state.setText("待验收");
                }else if(bean.getWorkStatus() == 5){
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                    vh.tv_state.setText("验收通过");
                }else {
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                    vh.tv_state.setText("验收不通过");
                }
                // The listener is set again on every bind, so a recycled row opens the record now
                // at its position.
                vh.card.setOnClickListener(v -> openDetail(bean,v));
            }
        }

        /**
         * Passes the record itself as the "bean" extra, which the detail screen casts back, and
         * starts it for a result so onActivityResult can react.
         */
        private void openDetail(FindWorkOutRecord.ObjectBean.ListBean bean, View v) {
            Intent intent = new Intent();
            intent.setClass(HospitalWorkerListActivity.this, HospitalWorkerDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivityForResult(intent, 100);
        }

        /**
         * Holder for record rows; its annotated fields are the ones onBindViewHolder fills.
         */
        class WorkViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;
            @ViewInject(id = R.id.tv_fuze_people)
            TextView tv_fuze_people;
            @ViewInject(id = R.id.tv_address)
            TextView tv_address;
            @ViewInject(id = R.id.tv_time_start)
            TextView tv_time_start;
            @ViewInject(id = R.id.tv_time_end)
            TextView tv_time_end;

            public WorkViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * The empty-state and footer holders keep no fields; they only size their inflated row and
         * run the same setup as the record holder.
         */
        class NoDataViewHolder extends RecyclerView.ViewHolder {
            public NoDataViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

}
