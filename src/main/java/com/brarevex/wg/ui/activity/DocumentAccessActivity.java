/*
 * Lists documents sent to the logged-in user's enterprise, fetched page by page through
 * HttpUtil.findToMyDoc and shown in a RecyclerView. The SmartRefreshLayout's refresh and load-more
 * callbacks both call getData, which shares the page counter and the list of AnyItem rows with the
 * adapter. Rows have type 0 for a document, 1 for the empty placeholder and 2 for the end footer.
 * Tapping a document card moves it on by status through updateDoc, which patches matching loaded
 * beans in place and redraws the list. onDestroy disposes every request subscription held in
 * disposables.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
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
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.MyDocRecord;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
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

/**
 * 公文查阅
 */
public class DocumentAccessActivity extends BaseActivity{

    public static final String TAG = "DocumentAccessActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private List<AnyItem> list;
    private MyAdapter myAdapter;
    /**
     * Number of the next page to request. Pull-to-refresh resets it to 1, and each successful page
     * load increments it, so load-more asks for the following page.
     */
    private int page = 1;
    /**
     * Also decides whether another page may exist: load-more is enabled only when exactly this
     * many rows come back.
     */
    private int pageSize = 20;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;
    /**
     * Collects the subscriptions of both list loads and status updates so onDestroy can cancel any
     * still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void init() {
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        // Blocking dialog shown while updateDoc waits for the server.
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("公文查阅");
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Starts a refresh from code, which fires refreshFirstPage, so the first page loads
        // without the user pulling down.
        refreshLayout.autoRefresh(200,100, 1f,false);
    }

    /**
     * Setting page to 1 makes onSuccess clear the old rows, so a refresh replaces the list instead
     * of appending to it.
     */
    private void refreshFirstPage(RefreshLayout refreshlayout) {
        page = 1;
        getData();
    }

    /**
     * No page change here, because page was already advanced after the previous successful load.
     */
    private void loadNextPage(RefreshLayout refreshlayout) {
        getData();
    }

    /**
     * Loads the page held in page. While the response is handled, page still holds the requested
     * number, and it picks between ending the refresh or the load-more animation.
     */
    private void getData() {
        HttpUtil.getInstance().findToMyDoc("" + LoginUtil.getUserInfo().enterpriseId,page + "",pageSize + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MyDocRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(MyDocRecord myDocRecord) {
                        if (page == 1){
                            refreshLayout.finishRefresh(200);
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        if (myDocRecord != null && myDocRecord.getCode() == 1){
                            if (myDocRecord.getObject() != null){
                                List<MyDocRecord.ObjectBean.ListBean> listData = myDocRecord.getObject().getList();
                                // A full page suggests more data: 20 rows enable load-more, while
                                // 13 rows mark the last page and disable it.
                                if (listData != null && listData.size() == pageSize){
                                    refreshLayout.setEnableLoadMore(true);
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // A first-page result replaces the whole list. Later pages are
                                // appended.
                                if (page == 1){
                                    list.clear();
                                }
                                if (listData != null && listData.size() > 0){
                                    for (MyDocRecord.ObjectBean.ListBean bean : listData){
                                        list.add(new AnyItem(0,bean));
                                    }
                                    // A short page gets an end footer. For example, 13 documents
                                    // add 13 type-0 rows and then one type-2 footer.
                                    if (listData != null && listData.size() < pageSize){
                                        list.add(new AnyItem(2,new Object()));
                                    }
                                }else{
                                    // An empty page after earlier pages only adds the footer below
                                    // the existing rows. An empty first page leaves the list empty
                                    // for the placeholder check below.
                                    if (list.size() > 0){
                                        list.add(new AnyItem(2,new Object()));
                                    }
                                }
                                // Nothing loaded at all, so a single type-1 row shows the no-data
                                // layout.
                                if (list.size() == 0){
                                    list.add(new AnyItem(1,new Object()));
                                }
                                myAdapter.notifyDataSetChanged();
                                // Advanced only here. Failure codes, a missing object and network
                                // errors leave page unchanged, so a retry requests the same page.
                                page++;
                            }else{
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }else{
                            // A non-success code shows the server's message and stops further
                            // paging.
                            DebugUtil.toast(myDocRecord.getMessage());
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only stop the spinner and show a toast. The list and page stay as
                        // they were.
                        if (page == 1){
                            refreshLayout.finishRefresh(200);
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Uses each AnyItem's type directly as the view type, so onCreateViewHolder and
     * onBindViewHolder must agree on the values 0, 1 and 2.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only document rows bind data. The placeholder and the footer have fixed layouts.
            if (getItemViewType(position) == 0){
                VH1 vh1 = (VH1)holder;
                MyDocRecord.ObjectBean.ListBean bean = (MyDocRecord.ObjectBean.ListBean)item.object;
                vh1.tv_name.setText("公文名称："+bean.getDocName());
                vh1.tv_time.setText("建档日期："+bean.getArchiveDate());
                // Status 0 shows as not received, in red. Status 1 shows as received. Any other
                // value shows as fed back.
                if (bean.getStatus() == 0){
                    vh1.tv_state.setText("未接收");
                    vh1.tv_state.setTextColor(getResources().getColor(R.color.common_main_red));
                }else if (bean.getStatus() == 1){
                    vh1.tv_state.setText("已接收");
                    vh1.tv_state.setTextColor(getResources().getColor(R.color.common_main_green));
                }else{
                    vh1.tv_state.setText("已反馈");
                    vh1.tv_state.setTextColor(getResources().getColor(R.color.common_main_green));
                }
                // The tap action follows the current status. Status 0 marks the document received
                // (type "1"). Status 1 opens an input dialog whose text goes to sendFeedback. Any
                // other status opens the detail screen with the bean as the "bean" extra.
                vh1.card.setOnClickListener(v->{
                    if (bean.getStatus() == 0){
                        //改为接收
                        updateDoc(""+bean.getId(),"1",null);
                    }else if (bean.getStatus() == 1){
                        //反馈
                        new CommonInPutDialog(DocumentAccessActivity.this,
                                "反馈",
                                "请输入反馈", "确认","取消",
                                content -> {
                                    sendFeedback(bean,content);
                                })
                                .show();
                    }else{
                        Intent intent = new Intent();
                        intent.setClass(DocumentAccessActivity.this, DucumentAccessDetailActivity.class);
                        intent.putExtra("bean",bean);
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * Empty feedback is refused with a toast. Anything else is sent as update type "2"
         * together with the text.
         */
        private void sendFeedback(MyDocRecord.ObjectBean.ListBean listBean,String content) {
            if ( TextUtils.isEmpty(content)) {
                DebugUtil.toast("请输入反馈");
                return;
            }
            updateDoc(""+listBean.getId(),"2",content);
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0 inflates a document card, 1 the no-data view, and any other value the footer.
            if (viewType == 0){
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.mydoc_item,null));
            }else if (viewType == 1){
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
            }else{
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
            }
        }

        class VH2 extends RecyclerView.ViewHolder {

            public VH2( View itemView) {
                super(itemView);
                // The view is inflated with a null parent, so the XML root loses its layout
                // params. Setting them here makes each row span the full width.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;
            @ViewInject(id = R.id.card)
            CardView card;

            public VH1( View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {

            public VH3( View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }

    /**
     * Sends a status change: type "1" marks the document received, and type "2" submits feedback.
     * On success, every loaded bean whose id string equals id gets status Integer.parseInt(type).
     * The next tap then takes the next branch, for example after receiving, a tap opens the
     * feedback dialog.
     */
    private void updateDoc(String id,String type,String feedBackContent) {
        // Shown before the request and dismissed in both onSuccess and onError.
        loadingDialog.show();
        HttpUtil.getInstance().updateDoc(id, type, feedBackContent)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(CommitsRecord record) {
                        loadingDialog.dismiss();
                        if (record != null && record.code == 1){
                            if (TextUtils.equals("1",type)){
                                DebugUtil.toast("已接收");
                            }else{
                                DebugUtil.toast("已反馈");
                            }
                            for (AnyItem anyItem : list){
                                Object objItem = anyItem.object;
                                if (objItem instanceof MyDocRecord.ObjectBean.ListBean){
                                    MyDocRecord.ObjectBean.ListBean listBean = (MyDocRecord.ObjectBean.ListBean)objItem;
                                    if (TextUtils.equals(id,String.valueOf(listBean.getId()))){
                                        listBean.setStatus(Integer.parseInt(type));
                                    }
                                }
                            }
                            myAdapter.notifyDataSetChanged();
                        }else{
                            DebugUtil.toast(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so their callbacks do not touch the views or the dialog after
        // the activity is gone.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.document_access_activity;
    }
}
