/*
 * Shows a paged, pull-to-refresh list of notices for the logged-in user's enterprise, and lets
 * users with publish permission add or close notices. Refresh and load-more both go through
 * getData, which requests page `page`, adds typed rows to the shared `list` that MyAdapter
 * renders, and then advances `page`. initData asks the server for the publish permission and
 * stores it in hasQx, which decides whether the title-bar add button and the per-row close button
 * appear. Publishing a notice returns through onActivityResult, and closing one succeeds through
 * closeNotice; both then reload page 1.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.AppNoticeRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.NoticeBean;
import com.brarevex.wg.ui.dialog.CommonDialog;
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
import java.util.Arrays;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    public static final String TAG = "NoticeActivity";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private LoadingDialog loadingDialog;
    /**
     * Rows rendered by MyAdapter; each AnyItem's type is 0 for a notice, 1 for the empty
     * placeholder or 2 for the end-of-list footer.
     */
    private List<AnyItem> list;
    private MyAdapter myAdapter;
    /**
     * Next page to request: reset to 1 by refreshFirstPage and advanced only after a successful
     * response with a non-null object.
     */
    private int page = 1;
    /**
     * A response with exactly this many rows keeps load-more enabled.
     */
    private int pageSize = 20;
    private int isLegal;
    private int isOfficer;
    /**
     * Publish permission from checkQuanxianNotice; it gates the add button and the close button on
     * rows.
     */
    private boolean hasQx = false;

    /**
     * Resetting page makes getData fetch page 1 and makes onSuccess clear the old rows before
     * adding new ones.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout){
        page = 1;
        getData();
    }

    /**
     * Ids and paging numbers are sent as strings built by concatenation. The callbacks read `page`
     * to pick which indicator to stop, which works because page is only incremented at the end of
     * onSuccess.
     */
    private void getData(){
        //获取公告
        HttpUtil.getInstance().findAPPNotice("" + LoginUtil.getUserInfo().enterpriseId,
                "" + page + "", "" + pageSize).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<AppNoticeRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AppNoticeRecord appNoticeRecord) {
                // page still holds the requested page here, so page 1 means a pull-to-refresh and
                // anything else means a load-more.
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else {
                    refreshLayout.finishLoadMore();
                }
                if(appNoticeRecord != null && appNoticeRecord.code == 1){
                    AppNoticeRecord.ObjectBean object = appNoticeRecord.object;
                    if(object != null){
                        List<AppNoticeRecord.ObjectBean.ListBean> allList = object.list;
                        // Only a full page suggests more data: 20 rows enable load-more, while 13
                        // rows or a null list disable it.
                        if(allList != null && allList.size() == pageSize){
                            refreshLayout.setEnableLoadMore(true);
                        }else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // On a refresh the new first page replaces everything shown before.
                        if(page == 1){
                            list.clear();
                        }
                        if(allList != null && allList.size() > 0){
                            for(AppNoticeRecord.ObjectBean.ListBean item : allList){
                                list.add(new AnyItem(0, item));
                            }
                            // A short page is the last one, so a footer follows it; for example,
                            // 13 rows give 13 notice rows plus one footer. A full page of 20 gets
                            // no footer so that the next page can be appended.
                            if(allList != null && allList.size() < pageSize){
                                list.add(new AnyItem(2, new Object()));
                            }
                        }else {
                            // An empty page after earlier pages still closes the list with a
                            // footer, while an empty first page leaves the list empty for the
                            // placeholder below.
                            if(list.size() > 0){
                                list.add(new AnyItem(2, new Object()));
                            }
                        }
                        // Nothing at all to show, so a single placeholder row replaces the list.
                        if(list.size() == 0){
                            list.add(new AnyItem(1, new Object()));
                        }
                        myAdapter.notifyDataSetChanged();
                        // The page number is not advanced on an error, a failure code or a null
                        // object, so the next attempt asks for the same page again.
                        page++;
                    }else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }else {
                    // Reached both for a null record and for any code other than 1.
                    DebugUtil.toast("网络异常~");
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the indicator is stopped here, and the load-more setting is left as it was.
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else {
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * No page change is needed, because the last successful onSuccess already moved page to the
     * next one.
     */
    private void loadMorePage(RefreshLayout refreshLayout){
        getData();
    }


    private void openAddNotice(int position, View view) {
        // Request code 1 is what onActivityResult checks before refreshing.
        IntentUtil.startActivityForResult(this,NoticeAddActivity.class, 1);
    }

    /**
     * Renders `list` directly; each row's view type is its AnyItem type.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0: notice item, 1: empty placeholder, anything else: footer
            switch (viewType){
                case 0:
                    // With a null root the inflated views get no layout params from their XML, so
                    // each holder constructor sets full width and wrap-content height itself.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            // Only notice rows need binding; the placeholder and footer layouts stay static.
            if(getItemViewType(position) == 0){
                VH1 vh1 = (VH1)holder;
                AppNoticeRecord.ObjectBean.ListBean item = (AppNoticeRecord.ObjectBean.ListBean)anyItem.object;
                vh1.tv_name.setText("标题：" + (item.title));
                vh1.tv_time.setText("创建时间：" + item.createDate);
                // The validity line shows only when both dates are present, so inside this branch
                // the empty checks always pick the dates themselves.
                if(!TextUtils.isEmpty(item.startDate) && !TextUtils.isEmpty(item.endDate)){
                    vh1.tv_reterm.setVisibility(View.VISIBLE);
                    vh1.tv_reterm.setText("有效期：" + (TextUtils.isEmpty(item.startDate) ? "":item.startDate) + "~" + (TextUtils.isEmpty(item.endDate) ? "":item.endDate));
                }else {
                    vh1.tv_reterm.setVisibility(View.GONE);
                }

                // Only the first row can read as showing, and only while its isClose is 0; every
                // later row is labelled closed whatever its own flag says. The close button on
                // that first row is made visible only when hasQx is true.
                if(position == 0 && item.isClose == 0){
                    if(hasQx){
                        vh1.btn_close.setVisibility(View.VISIBLE);
                    }
                    vh1.tv_state.setText("状态：" + "展示中");
                }else {
                    vh1.btn_close.setVisibility(View.GONE);
                    vh1.tv_state.setText("状态：" + "已关闭");
                }

                // Listeners are set on every bind so that a recycled holder acts on the item it
                // currently shows.
                vh1.btn_close.setOnClickListener(view -> confirmClose(item, view));
                vh1.card.setOnClickListener(v-> openDetail(item, v));

            }
        }

        /**
         * Holder for notice rows; its annotated views are looked up from itemView through
         * ViewInjectUtil.
         */
        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.btn_close)
            Button btn_close;
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;
            @ViewInject(id = R.id.tv_reterm)
            TextView tv_reterm;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the type 1 empty placeholder; it has no fields to bind.
         */
        class VH2 extends RecyclerView.ViewHolder {

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Holder for the footer row, which is used for type 2 and any other unmatched type.
         */
        class VH3 extends RecyclerView.ViewHolder {

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            // list is null until init runs, so the count falls back to 0.
            return list != null ? list.size() : 0;
        }

        /**
         * closeNotice runs only from the callback handed to CommonDialog, not directly from the
         * button tap.
         */
        private void confirmClose(AppNoticeRecord.ObjectBean.ListBean listBean, View v) {
            new CommonDialog(NoticeActivity.this, "提示", "确认关闭公告？", "确认", "取消", () -> {
                closeNotice(listBean);
            }).show();
        }

        /**
         * Uses the same endpoint as publishing, but with dealType 2 and isClose 1 to mark this
         * notice as closed. canDeal passes the current permission as 1 or 0.
         */
        private void closeNotice(AppNoticeRecord.ObjectBean.ListBean listBean) {
            NoticeBean noticeBean = new NoticeBean();
            noticeBean.id = listBean.id;
            noticeBean.dealType = 2;
            noticeBean.isClose = 1;
            noticeBean.canDeal = hasQx ? 1 : 0;
            noticeBean.userId = "" + LoginUtil.getUserInfo().id;
            // The loading dialog stays up until one of the two callbacks dismisses it.
            loadingDialog.show();
            HttpUtil.getInstance().dealAPPNotice(noticeBean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<CommitsRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(CommitsRecord commitsRecord) {
                    loadingDialog.dismiss();
                    if(commitsRecord != null && commitsRecord.code == 1){
                        DebugUtil.toast("关闭成功~");
                        // autoRefresh fires the refresh listener, which reloads page 1 so that the
                        // closed notice shows its new state.
                        refreshLayout.autoRefresh(200,100,1,false);
                    }else {
                        DebugUtil.toast(commitsRecord.message);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常~");
                }
            });
        }

        private void openDetail(AppNoticeRecord.ObjectBean.ListBean listBean, View view) {
            IntentUtil.startActivityWithTwoString(NoticeActivity.this, NoticeDetailActivity.class,
                    "title", listBean.title, "content", listBean.content);
        }

    }
    @Override
    public void init() {
        setTitleStr("公告");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        //判断发布公告权限
        HttpUtil.getInstance().checkQuanxianNotice("" + LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().phone).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseRecord baseRecord) {
                if(baseRecord != null && baseRecord.code == 1){
                    Object object = baseRecord.object;
                    if(object != null){
                        // A numeric object can turn into "0.0" instead of "0", so both strings
                        // mean no permission. Any other non-empty value grants it; for example,
                        // 1.0 becomes "1.0" and sets hasQx to true.
                        String str = String.valueOf(object);
                        if(!TextUtils.isEmpty(str)){
                            if("0".equals(str) || "0.0".equals(str)){
                                hasQx = false;
                            }else {
                                hasQx = true;
                                // Rows are rebound so that the first notice can now show its close
                                // button.
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Runs on every outcome, but it only adds something when hasQx ended up true.
                updateRightView();
            }

            @Override
            public void onError(Throwable e) {
                updateRightView();
            }
        });

    }


    private void updateRightView() {
        if(hasQx){
            // Adds a single image button to the title bar and routes its clicks to openAddNotice.
            setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.rc_ext_tab_add), (position, view) -> openAddNotice(position, view));
        }
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refreshFirstPage(refreshLayout1));
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadMorePage(refreshLayout1));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // The initial load also goes through the refresh listener, so the first fetch is page 1.
        refreshLayout.autoRefresh(200,100,1, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only when NoticeAddActivity, started with request code 1, reported RESULT_OK
        // after a successful publish.
        if(resultCode == RESULT_OK && requestCode == 1){
            refreshLayout.autoRefresh(200,100,1, false);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.notice_activity;
    }
}
