/*
 * Shows one of three paged lists (special operations, special equipment or managers), picked by
 * the "type" argument, as cards in a RecyclerView inside a SmartRefreshLayout. A pull-to-refresh
 * goes through reloadFirstPage and a load-more through loadNextPage; both call the fetch method
 * for the current type. Each fetch callback stops the matching indicator, turns the returned
 * records into AnyItem rows in the shared list, adds a "no more" footer or a no-data placeholder
 * where needed, and advances page only on success. MyAdapter reads that same list to pick a holder
 * per row, and a tap on a card opens the matching detail screen.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.brarevex.wg.modle.bean.other.SpecialEquRecord;
import com.brarevex.wg.modle.bean.other.SpecialManagerRecord;
import com.brarevex.wg.modle.bean.other.SpecialOpeRecord;
import com.brarevex.wg.ui.activity.ManagerDetailActivity;
import com.brarevex.wg.ui.activity.SpecialEquDetailActivity;
import com.brarevex.wg.ui.activity.SpecialOpeDetailActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends BaseFragment {


    public static final String TAG = "UrgeFragment";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;


    /**
     * Set once in init from the "type" argument. Any value other than 1 or 2 takes the operations
     * branch, both when fetching and when binding.
     */
    private int type; // 0 特种作业  1 特种设备 2 管理人员

    /**
     * Rows the adapter renders directly: kind 0 holds a record, kind 1 is the no-data placeholder
     * and kind 2 is the "no more" footer.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Next page to request, counted from 1. Only a successful response advances it, so a failed
     * request leaves it pointing at the same page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * The value page held before the last refresh reset it. loadNextPage uses it to resume paging
     * when that refresh failed.
     */
    private int shownPage = 1;
    /**
     * Collects every request subscription so that onDestroyView can cancel whatever is still in
     * flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Example: after pages 1 to 3 have loaded, page is 4. A refresh stores 4 in shownPage and
     * requests page 1. If that request fails, the old rows stay on screen and the next load-more
     * goes on from page 4.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        if (page > 1) shownPage = page;
        page = 1;
        if (type == 1) getData2();
        else if (type == 2) getData3();
        else getData();
    }

    /**
     * Load-more handler. It keeps the current page number, which the last success already
     * advanced, and goes back to it when a failed refresh left page at 1.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        if (page == 1) page = shownPage;
        if (type == 1) getData2();
        else if (type == 2) getData3();
        else getData();
    }


    /**
     * The type travels in the fragment arguments, so init can read it back when the system
     * recreates the fragment.
     */
    public static SpecialFragment getInstance(int type) {
        SpecialFragment fragment = new SpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 获取特种作业分享数据
    public void getData() {
        // Requests the operations page for the logged-in user's enterprise, with page and pageSize
        // sent as strings.
        HttpUtil.getInstance().findSpecialOpe(""+LoginUtil.getUserInfo().enterpriseId, ""+page, ""+pageSize).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SpecialOpeRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets onDestroyView dispose it before the response
                // can touch destroyed views.
                disposables.add(d);
            }

            @Override
            public void onSuccess(SpecialOpeRecord t) {
                // page still holds the page that was requested here, so 1 means this response
                // answers a refresh and anything else answers a load-more.
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }
                // A code other than 1 disables load-more and shows the server message. The list
                // and page stay unchanged.
                if (null == t || t.getCode() != 1) {
                    refreshLayout.setEnableLoadMore(false);
                    DebugUtil.toast(t.getMessage());
                    return;
                }
                if(t.getObject() == null){
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                List<SpecialOpeRecord.ObjectBean.ListBean> specialOpeList = t.getObject().getList();
                // Load-more stays on only for a full page. With pageSize 20, a page of 20 records
                // keeps it on, and a page of 7 turns it off.
                if(specialOpeList != null && specialOpeList.size() == pageSize){
                    refreshLayout.setEnableLoadMore(true);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                }
                // A first-page response replaces all rows, including any earlier footer or
                // placeholder.
                if(page == 1){
                    list.clear();
                }

                if(specialOpeList != null && specialOpeList.size() > 0){
                    for (SpecialOpeRecord.ObjectBean.ListBean item : specialOpeList) {
                        list.add(new AnyItem(0, item));
                    }
                    // A short page ends the data, so a footer follows its rows. For example, 7
                    // records become 7 cards and then the "no more" row.
                    if(specialOpeList != null && specialOpeList.size() < pageSize) {
                        list.add(new AnyItem(2,new Object()));
                    }
                }else{
                    // An empty later page puts the footer under the rows already shown. An empty
                    // first page adds no footer and gets the placeholder below instead.
                    if(list.size()>0) list.add(new AnyItem(2,new Object()));
                }
                // Reached with an empty list only when nothing at all was loaded, so a single
                // no-data row is shown.
                if(list.size()==0) list.add(new AnyItem(1,new Object()));
                myAdapter.notifyDataSetChanged();
                // Advanced only after the rows were added, so the next load-more asks for the page
                // that follows.
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // Only the indicator is stopped. page is not advanced, so the next attempt
                // requests the same page again.
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
            }
        });
    }

    // 获取特种设备数据
    public void getData2() {
        // Same flow as getData, for special equipment records.
        HttpUtil.getInstance().findSpecialEqu(""+LoginUtil.getUserInfo().enterpriseId, ""+page, ""+pageSize).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SpecialEquRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(SpecialEquRecord t) {
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }
                // As with operations, a failed code leaves the rows and page untouched.
                if (null == t || t.getCode() != 1) {
                    refreshLayout.setEnableLoadMore(false);
                    DebugUtil.toast(t.getMessage());
                    return;
                }
                if(t.getObject() == null){
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                List<SpecialEquRecord.ObjectBean.ListBean> specialEquList = t.getObject().getList();
                if(specialEquList != null && specialEquList.size() == pageSize){
                    refreshLayout.setEnableLoadMore(true);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                }
                if(page == 1){
                    list.clear();
                }

                if(specialEquList != null && specialEquList.size() > 0){
                    for (SpecialEquRecord.ObjectBean.ListBean item : specialEquList) {
                        list.add(new AnyItem(0, item));
                    }
                    // Footer for a short equipment page, the same as in getData.
                    if(specialEquList != null && specialEquList.size() < pageSize) {
                        list.add(new AnyItem(2,new Object()));
                    }
                }else{
                    if(list.size()>0) list.add(new AnyItem(2,new Object()));
                }
                if(list.size()==0) list.add(new AnyItem(1,new Object()));
                myAdapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onError(Throwable e) {
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
            }
        });
    }



    // 管理人员
    public void getData3() {
        // Same flow as getData, for manager records.
        HttpUtil.getInstance().findSpecialManager(""+LoginUtil.getUserInfo().enterpriseId, ""+page, ""+pageSize).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SpecialManagerRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(SpecialManagerRecord t) {
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }
                // A failed code stops paging without clearing the manager rows already shown.
                if (null == t || t.getCode() != 1) {
                    refreshLayout.setEnableLoadMore(false);
                    DebugUtil.toast(t.getMessage());
                    return;
                }
                if(t.getObject() == null){
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                List<SpecialManagerRecord.ObjectBean.ListBean> specialManagerList = t.getObject().getList();
                if(specialManagerList != null && specialManagerList.size() == pageSize){
                    refreshLayout.setEnableLoadMore(true);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                }
                if(page == 1){
                    list.clear();
                }

                if(specialManagerList != null && specialManagerList.size() > 0){
                    for (SpecialManagerRecord.ObjectBean.ListBean item : specialManagerList) {
                        list.add(new AnyItem(0, item));
                    }
                    if(specialManagerList != null && specialManagerList.size() < pageSize) {
                        list.add(new AnyItem(2,new Object()));
                    }
                }else{
                    // An empty manager page appends the footer only when earlier rows exist.
                    if(list.size()>0) list.add(new AnyItem(2,new Object()));
                }
                if(list.size()==0) list.add(new AnyItem(1,new Object()));
                myAdapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onError(Throwable e) {
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
            }
        });
    }


    @Override
    public void setLayoutId() {
        // BaseFragment inflates this layout. refreshLayout and recycler_view are bound from views
        // in it.
        layoutId = R.layout.special_share_fragment;
    }

    @Override
    public void init() {
        // Without arguments, type keeps its default of 0 and the operations list is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        // initView attaches myAdapter, so it relies on this method having created the adapter and
        // the list.
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
    }

    @Override
    public void initView() {
        // Both gestures go through the page bookkeeping above rather than calling the fetch
        // methods directly.
        refreshLayout.setOnRefreshListener(this::reloadFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(myAdapter);
        // Starts a refresh after a short delay, which fires reloadFirstPage and loads the first
        // page.
        refreshLayout.autoRefresh(200,100,1f,false);
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending requests but keeps the composite usable, so a recreated view
        // can add new subscriptions to it.
        disposables.clear();
        super.onDestroyView();
    }


    /**
     * Renders list. Each row's view type is the type stored in its AnyItem.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Kind 0 gets a data card, kind 1 the no-data layout, and every other kind the footer
            // layout.
            switch (viewType){
                case 0:
                    // These layouts are inflated without a parent, which drops their root layout
                    // params, so each holder sets full width and wrap height itself.
                    return  new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_share_item,null));
                case 1:
                    return  new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
                default:
                    return  new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only data cards need binding; the placeholder and footer layouts are static.
            if(getItemViewType(position) == 0){
                VH1 vh1 = (VH1) holder;
                // The cast follows the fragment's type, so every record in list must come from the
                // fetch method of that same type. Empty fields show "无".
                if(type==1){
                    SpecialEquRecord.ObjectBean.ListBean object = (SpecialEquRecord.ObjectBean.ListBean) item.object;
                    vh1.tv_name.setText("设备名称：" + (TextUtils.isEmpty(object.getName()) ? "无" : object.getName()));
                    vh1.tv1.setText("负责人：" + (TextUtils.isEmpty(object.getUserName()) ? "无" : object.getUserName()));
                    vh1.tv2.setText("内部编号：" + (TextUtils.isEmpty(object.getInternalSerialNumber()) ? "无" : object.getInternalSerialNumber()));
                    vh1.card.setOnClickListener(v->openEquDetail(object,v));
                }else if(type==2){
                    SpecialManagerRecord.ObjectBean.ListBean object = (SpecialManagerRecord.ObjectBean.ListBean) item.object;
                    vh1.tv_name.setText("名称：" + (TextUtils.isEmpty(object.getUserName()) ? "无" : object.getUserName()));
                    vh1.tv1.setText("职务：" + (TextUtils.isEmpty(object.getDuty()) ? "无" : object.getDuty()));
                    vh1.tv2.setText("备注：" + (TextUtils.isEmpty(object.getRemark()) ? "无" : object.getRemark()));
                    vh1.card.setOnClickListener(v->openManagerDetail(object,v));
                }else{
                    SpecialOpeRecord.ObjectBean.ListBean object = (SpecialOpeRecord.ObjectBean.ListBean) item.object;
                    vh1.tv_name.setText("持证人：" + (TextUtils.isEmpty(object.getEmployeeName()) ? "无" : object.getEmployeeName()));
                    vh1.tv1.setText("证书编号：" + (TextUtils.isEmpty(object.getSerialNumber()) ? "无" : object.getSerialNumber()));
                    vh1.tv2.setText("证书有效期：" + (TextUtils.isEmpty(object.getValidityDateEnd()) ? "无" : object.getValidityDateEnd()));
                    vh1.card.setOnClickListener(v->openOpeDetail(object,v));
                }
            }
        }



        @Override
        public int getItemCount() {
            // Guards against a call made before init has created the list.
            return list !=null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Relies on AnyItem.type being 0, 1 or 2, matching the cases in onCreateViewHolder.
            return list.get(position).type;
        }





        // 0 数据项
        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.card)
            CardView card;

            public VH1(View itemView) {
                super(itemView);
                // Full-width params replace the ones lost by inflating without a parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Hands the holder and its view to ViewInjectUtil, which the @ViewInject fields
                // above rely on.
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        // 1 无数据
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        //  2 没有更多
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        /**
         * Opens the equipment detail screen, passing the record id as a string extra under
         * "equipmentId".
         */
        private void openEquDetail(SpecialEquRecord.ObjectBean.ListBean object, View v){
            int id = object.getId();
            IntentUtil.startActivityWithString(getActivity(), SpecialEquDetailActivity.class, "equipmentId", "" + id);
        }

        /**
         * Opens the manager detail screen with the record id as a string extra under "managerId".
         */
        private void openManagerDetail(SpecialManagerRecord.ObjectBean.ListBean object, View v){
            int id = object.getId();
            IntentUtil.startActivityWithString(getActivity(), ManagerDetailActivity.class, "managerId", "" + id);
        }

        /**
         * Opens the operation detail screen with the record id as a string extra under
         * "operatingId".
         */
        private void openOpeDetail(SpecialOpeRecord.ObjectBean.ListBean object, View v){
            int id = object.getId();
            IntentUtil.startActivityWithString(getActivity(), SpecialOpeDetailActivity.class, "operatingId", "" + id);
        }

    }



}
