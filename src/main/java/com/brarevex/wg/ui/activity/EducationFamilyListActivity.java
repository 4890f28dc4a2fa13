/*
 * Shows the logged-in user's paged list of mission-theme records in a pull-to-refresh
 * RecyclerView. Tapping a row fetches that record's detail and opens EducationFamilyAddActivity
 * with it. Both the refresh and load-more gestures run getData. getData requests the page held in
 * the shared page counter, merges the reply into list and advances the counter. Each entry in list
 * is an AnyItem whose type picks the row layout: 0 for a record, 1 for the empty placeholder and 2
 * for the end-of-list footer. initView relies on the list, adapter and dialog that init creates.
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
import com.brarevex.wg.modle.bean.other.MissionThemeDetailRecord;
import com.brarevex.wg.modle.bean.other.MissionThemeRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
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

public class EducationFamilyListActivity extends BaseActivity {

    public static final String TAG = "EducationFamilyListActivity";

    /**
     * 1-based page number sent with the next request. A refresh resets it to 1, and it advances
     * only after a successful reply with a non-null object, so a failed load asks for the same
     * page again.
     */
    private int page = 1;
    /**
     * Rows per request. A reply holding exactly this many rows is read as a sign that more may
     * follow.
     */
    private int pageSize = 20;
    /**
     * Backing data for MyAdapter. It is cleared only when a page-1 reply arrives, so later pages
     * append to it.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;
    private LoadingDialog loadingDialog;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Restarts paging from the first page. The old rows are cleared only once that reply succeeds,
     * so they stay on screen if the request fails.
     */
    private void reloadFirstPage(RefreshLayout refreshlayout){
        page = 1;
        getData();
    }

    /**
     * Requests the page held in page for the logged-in user's id, then updates list, the adapter
     * and the refresh widget from the reply.
     */
    private void getData(){
        HttpUtil.getInstance().selectAllByMissionThemewithPage("1",""+LoginUtil.getUserInfo().id
                ,""+page,""+pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MissionThemeRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MissionThemeRecord value) {
                        // page still holds the requested number here, so 1 means this reply
                        // answers a pull-to-refresh and any other value a load-more. The matching
                        // spinner has to be stopped either way.
                        if(page==1){
                            refreshLayout.finishRefresh(200);
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                        // A null reply or a status other than 1 leaves list and page unchanged and
                        // turns load-more off until the next refresh.
                        if(value==null||value.getCode() != 1){
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        if(value.getObject()!=null){
                            List<MissionThemeRecord.ObjectBean.ListBean> cb = value.getObject().getList();
                            // With pageSize 20, a page of 20 rows keeps load-more on, while 7
                            // rows, no rows or a null list turn it off.
                            if(cb!=null&&cb.size()==pageSize){
                                refreshLayout.setEnableLoadMore(true);
                            }else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            if(page==1){
                                list.clear();
                            }
                            // Rows are appended as type 0. A short page, such as 7 of 20, also
                            // gets a type 2 footer marking the end.
                            if(cb!=null&&cb.size()>0){
                                for(MissionThemeRecord.ObjectBean.ListBean item : cb){
                                    list.add(new AnyItem(0,item));
                                }
                                if(cb!=null&&cb.size()<pageSize){
                                    list.add(new AnyItem(2,new Object()));
                                }
                            }else {
                                // An empty page that follows earlier rows still gets a footer. An
                                // empty first page gets none, which leaves list empty for the
                                // placeholder step below.
                                if(list.size()>0){
                                    list.add(new AnyItem(2,new Object()));
                                }
                            }
                            // Reached only when page 1 brought no rows: a single type 1 entry
                            // shows the no-data layout.
                            if(list.size()==0){
                                list.add(new AnyItem(1,new Object()));
                            }
                            adapter.notifyDataSetChanged();
                            // Advances only after a reply was merged, so the next load-more asks
                            // for the following page.
                            page++;
                        }else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops whichever spinner is active but leaves load-more and page as they
                        // were, so the same page can be requested again.
                        if(page==1){
                            refreshLayout.finishRefresh(200);
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Fetches the page that page already points to, which the previous success advanced.
     */
    private void loadNextPage(RefreshLayout refreshlayout){
        getData();
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        adapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("宣教记录");
        refreshLayout.setOnRefreshListener(refreshlayout -> reloadFirstPage(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadNextPage(refreshlayout));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // Plays the pull-down animation after a short delay. Because the last argument is false,
        // it also fires the refresh listener, so the first page loads through reloadFirstPage.
        refreshLayout.autoRefresh(200,100,1f,false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.education_family_list_ctivity;
    }

    /**
     * Renders list by each entry's type. In onCreateViewHolder, any type other than 0 or 1 falls
     * through to the footer layout.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            AnyItem bean = list.get(position);
            return bean.type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.education_family_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AnyItem item = list.get(position);
            // Only record rows need binding. The placeholder and footer layouts are static.
            if(getItemViewType(position) == 0){
                VH1 holder2 = (VH1)holder;
                MissionThemeRecord.ObjectBean.ListBean obj = (MissionThemeRecord.ObjectBean.ListBean)list.get(position).object;
                holder2.tv_card.setText("主题："+obj.getMissionTheme());
                holder2.card.setOnClickListener(v -> openThemeDetail(obj,v));
            }
        }

        @Override
        public int getItemCount() {
            return list!=null ? list.size():0;
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_card)
            TextView tv_card;

            public VH1(View itemView) {
                super(itemView);
                // Inflating with a null parent drops the root's layout attributes from the XML, so
                // full width and wrap-content height are set here.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        /**
         * Shows the loading dialog and requests the tapped record's detail by its id. On success
         * it opens EducationFamilyAddActivity with the detail object under the key themeRecord,
         * started for a result with request code 1.
         */
        private void openThemeDetail(MissionThemeRecord.ObjectBean.ListBean obj,View v){
            loadingDialog.show();
            HttpUtil.getInstance().selectByEducationId(""+obj.getId(),"1")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<MissionThemeDetailRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(MissionThemeDetailRecord value) {
                            // The dialog is dismissed first in both outcomes, so it never stays up
                            // after the request ends.
                            loadingDialog.dismiss();
                            if(value==null || value.getCode()!=1){
                                DebugUtil.toast("网络异常~");
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(EducationFamilyListActivity.this, EducationFamilyAddActivity.class);
                            intent.putExtra("themeRecord", value.getObject());
                            startActivityForResult(intent, 1);
                            IntentUtil.startAnim(EducationFamilyListActivity.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                        }
                    });
        }

    }

}
