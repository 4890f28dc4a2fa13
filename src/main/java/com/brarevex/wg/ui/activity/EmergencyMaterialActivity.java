/*
 * Lists the emergency materials of the logged-in user's enterprise, pageSize rows per request,
 * with SmartRefreshLayout's pull-to-refresh and load-more. Both gestures call getData, which
 * requests the current page number. A successful response fills the shared list field and advances
 * page. A refresh first resets page to 1, so the list is cleared when that page arrives. Each
 * AnyItem's type picks its row layout in MyAdapter: 0 is a material record, 1 a no-data
 * placeholder, and 2 the footer shown once the last page has arrived. Tapping a record opens
 * EmergencyMaterialDetailActivity with that record.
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
import com.brarevex.wg.modle.bean.other.EmergencyMaterialRecord;
import com.brarevex.wg.utils.IntentUtil;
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

public class EmergencyMaterialActivity extends BaseActivity {
    public static final String TAG = "EmergencyMaterialActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.card)
    private CardView card;

    /**
     * Number of the next page to request. It starts at 1, is set back to 1 on refresh, and only
     * advances after a successful response that has an object, so after an error the same page is
     * requested again.
     */
    private int page = 1;
    /**
     * Also the load-more threshold: a page that returns exactly this many rows means more may
     * follow.
     */
    private int pageSize = 20;

    /**
     * Rows shown by MyAdapter, read by position in getItemViewType and onBindViewHolder.
     */
    private List<AnyItem> list;

    private MyAdapter myAdapter;

    @Override
    public void init() {
        setTitleStr("应急物资");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
    }

    @Override
    public void initView() {
        //设置下拉刷新与上拉加载监听
        refreshLayout.setOnRefreshListener(refreshLayout -> resetAndLoad(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // With animationOnly false, autoRefresh plays the pull animation and also fires the
        // refresh listener, so the first page loads through resetAndLoad.
        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    private void resetAndLoad(RefreshLayout bean){
        page = 1;
        getData();
    }

    private void loadNextPage(RefreshLayout bean){
        getData();
    }

    private void getData(){
        // The enterprise id and paging numbers are sent as strings, built by concatenating them
        // with "".
        HttpUtil.getInstance().selectByEnterpriseIdwithPage("" + LoginUtil.getUserInfo().enterpriseId, ""+page, "" + pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<EmergencyMaterialRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // page still holds the number that was requested, so page 1 means the call
                        // came from a refresh and must close the refresh header; otherwise the
                        // load-more footer is closed.
                        if(page == 1){
                            refreshLayout.finishRefresh(200);
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(EmergencyMaterialRecord bean) {
                        if(page == 1){
                            refreshLayout.finishRefresh(200);
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        if(bean != null && bean.getCode() == 1 ){
                            if(bean.getObject() != null){
                                List<EmergencyMaterialRecord.ObjectBean.ListBean> mlist = bean.getObject().getList();
                                // Example: with 45 materials, pages 1 and 2 return 20 rows each
                                // and keep load-more on. Page 3 returns 5, which turns load-more
                                // off and adds those 5 records plus a footer, giving 46 list
                                // items.
                                if(mlist != null && mlist.size() == pageSize){
                                    refreshLayout.setEnableLoadMore(true);
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // A refresh replaces the list instead of appending to it.
                                if(page == 1){
                                    list.clear();
                                }
                                if(mlist != null && mlist.size() > 0){
                                    for(EmergencyMaterialRecord.ObjectBean.ListBean record:mlist){
                                        list.add(new AnyItem(0,record));
                                    }
                                    if(mlist.size() < pageSize){
                                        list.add(new AnyItem(2,new Object()));
                                    }
                                }else{
                                    // An empty page adds only a footer, and only when earlier
                                    // pages left rows in the list.
                                    if(list.size() > 0)
                                        list.add(new AnyItem(2,new Object()));
                                }
                                // If the list is still empty, the placeholder row stands alone and
                                // the card is hidden.
                                if(list.size()  == 0){
                                    list.add(new AnyItem(1,new Object()));
                                    card.setVisibility(View.GONE);
                                }else{
                                    card.setVisibility(View.VISIBLE);
                                }
                                myAdapter.notifyDataSetChanged();
                                // page advances on every successful response that has an object,
                                // including an empty one.
                                page++;
                            }else{
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }else{
                            // A code other than 1 is handled like a network failure: a toast,
                            // load-more off, and the list and page left unchanged.
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_material_activity;
    }


    /**
     * Adapter over the activity's list field. The view type is the AnyItem type, and only type 0
     * rows carry data to bind.
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            AnyItem anyItem = list.get(position);
            return anyItem.type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 0){
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency_material_item, null));
            }else if(viewType == 1){
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            }else {
                // Any type other than 0 or 1 gets the footer layout.
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            // Placeholder and footer rows use static layouts and need no binding.
            if(getItemViewType(position) == 0){
                VH1 vh1 = (VH1) holder;
                final EmergencyMaterialRecord.ObjectBean.ListBean bean = (EmergencyMaterialRecord.ObjectBean.ListBean) anyItem.object;
                vh1.tv_name.setText(bean.getConfigName());
                vh1.tv_address.setText("位置："+bean.getPositionDescription());
                vh1.tv_num.setText("物品数量："+bean.getNumber());
                vh1.tv_charge.setText("负责人："+bean.getConfigPersonName());

                // The listener is set on every bind, so a recycled row opens the record it
                // currently shows.
                vh1.card.setOnClickListener(v->openDetail(bean,v));

            }
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_address)
            TextView tv_address;
            @ViewInject(id = R.id.tv_num)
            TextView tv_num;
            @ViewInject(id = R.id.tv_charge)
            TextView tv_charge;


            public VH1(View itemView) {
                super(itemView);
                // The row is inflated without a parent, so its size is set here: it fills the
                // width and wraps the height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }


        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        /**
         * The record travels as the "bean" serializable extra, which
         * EmergencyMaterialDetailActivity reads back in its initView.
         */
        private void openDetail(final EmergencyMaterialRecord.ObjectBean.ListBean bean, View view) {
            Intent intent = new Intent();
            intent.setClass(EmergencyMaterialActivity.this, EmergencyMaterialDetailActivity.class);
            intent.putExtra("bean", bean);

            startActivity(intent);
            IntentUtil.startAnim(EmergencyMaterialActivity.this);
        }
    }
}
