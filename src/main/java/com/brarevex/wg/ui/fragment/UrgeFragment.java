/*
 * Shows one user's sent urge records of a given type in a pull-to-refresh, paged list. initView
 * wires the refresh and load-more gestures and starts an automatic refresh. Both gestures go
 * through getData, which asks HttpUtil.findMySendUrge for page `page` of `pageSize` rows using the
 * logged-in user's id. onSuccess turns the response into AnyItem rows in the shared `list` and
 * tells MyAdapter to redraw. MyAdapter maps each item's type to a record row, a no-data
 * placeholder or an end-of-list footer. initView relies on init having already created `list` and
 * the adapter it attaches.
 */
package com.brarevex.wg.ui.fragment;

import android.content.Intent;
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
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.UrgeShareRecord;
import com.brarevex.wg.ui.activity.UrgeShareDetailActivity;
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

public class UrgeFragment extends BaseFragment {

    /**
     * Record category read from the "type" argument. It is sent with every request, and during row
     * binding the value "2" selects the remind-person label instead of the reminder label.
     */
    private String type;
    /**
     * Resets to the first page so that onSuccess clears the list before adding the fresh rows.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        page=1;
        getData();
    }
    /**
     * page is the next page to request. It starts at 1 and advances only in onSuccess, after a
     * code-1 response with a non-null object. pageSize is also the full-page size that keeps
     * load-more enabled.
     */
    private int page=1,pageSize=20;
    /**
     * Leaves page unchanged because onSuccess already advanced it past the last loaded page.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        getData();
    }
    public static final String TAG = "UrgeFragment";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private List<AnyItem> list;
    private MyAdapter myAdapter;

    /**
     * Packs the type into the arguments bundle, which init reads back.
     */
    public static UrgeFragment getInstance(String type) {
        UrgeFragment fragment = new UrgeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type );
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.urge_share_fragment;
    }

    /**
     * The callbacks read page only when the response arrives, and use it to decide whether to
     * finish a refresh or a load-more.
     */
    public void getData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().findMySendUrge("" + userInfo.id, type,
																			   "" + page, "" + pageSize)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<UrgeShareRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(UrgeShareRecord record) {
                // Page 1 means the call came from a refresh, so the refresh indicator is closed;
                // otherwise the load-more indicator is closed.
                if (page == 1) {
                    refreshLayout.finishRefresh(200);
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A code other than 1 stops paging and shows the server message, leaving both the
                // list and page as they were.
                if (record == null || record.getCode() != 1) {
                    refreshLayout.setEnableLoadMore(false);
                    DebugUtil.toast(record.getMessage());
                    return;
                }
                if (record.getObject() == null) {
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                List<UrgeShareRecord.ObjectBean.ListBean> urgeShare = record.getObject().getList();

                // Only a completely full page suggests more rows may follow. For example, 20 rows
                // keeps load-more on, while 7 rows turns it off.
                if (urgeShare != null && urgeShare.size() == pageSize) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // A first page replaces the whole list, so stale rows from earlier pages are
                // dropped.
                if(page==1){
                    list.clear();
                }
                // Rows become type 0 items, and a short page also appends a type 2 footer marking
                // the end. For example, page 2 with 5 rows adds 5 rows and then one footer.
                if (urgeShare != null && urgeShare.size() > 0) {
                    for (UrgeShareRecord.ObjectBean.ListBean listBean : urgeShare) {
                        list.add(new AnyItem(0, listBean));
                    }
                    if (urgeShare != null && urgeShare.size() < pageSize) {
                        list.add(new AnyItem(2, new Object()));
                    }
                } else {
                    // An empty later page still ends the list with a footer, but an empty first
                    // page gets no footer here.
                    if(list.size()>0){
                        list.add(new AnyItem(2, new Object()));
                    }
                }
                // When there is nothing at all to show, the list gets one type 1 no-data
                // placeholder.
                if (list.size() == 0) {
                    list.add(new AnyItem(1, new Object()));
                }
                myAdapter.notifyDataSetChanged();
                // Advances for the next load-more; a refresh first resets it to 1.
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // Failure only closes the indicator and shows a fixed toast. Page and list stay as
                // they were, so the same page is requested again next time.
                if (page == 1) {
                    refreshLayout.finishRefresh(200);
                } else {
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
            }
        });
    }


    @Override
    public void init() {
        // Arguments may be absent, which leaves type null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(myAdapter);
        // Starts the refresh animation, which fires onRefresh and so sends the first request.
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    /**
     * Holder for a type 0 record row; ViewInjectUtil fills its fields from the annotated ids.
     */
    static class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_content)
        TextView tv_content;

        @ViewInject(id = R.id.card)
        CardView card;

        public VH1(View view) {
            super(view);
            // MATCH_PARENT and WRAP_CONTENT are set by hand because the row is
            // inflated without a parent.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }

    }

    /**
     * Holder for the type 1 no-data placeholder; it binds nothing.
     */
    static class VH2 extends RecyclerView.ViewHolder{
        public VH2(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Holder for the type 2 end-of-list footer; it binds nothing.
     */
    static class VH3 extends RecyclerView.ViewHolder{
        public VH3(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Adapter over the fragment's list, where each AnyItem's type field doubles as its view type.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



        /**
         * Opens the detail screen, passing the row bean as the "bean" extra; v is not used.
         */
        private void openDetail(UrgeShareRecord.ObjectBean.ListBean listBean, View v) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), UrgeShareDetailActivity.class);
            intent.putExtra("bean",listBean);
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only record rows bind data; placeholder and footer rows are static.
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) holder;
                UrgeShareRecord.ObjectBean.ListBean object = (UrgeShareRecord.ObjectBean.ListBean) item.object;
                // Type "2" shows the remind person and any other type shows the reminder, using an
                // empty name when the field is blank.
                vh1.tv_name.setText(TextUtils.equals("2",type) ? "提醒人：" + (!TextUtils.isEmpty(object.getRemindPerson()) ? object.getRemindPerson() : "") : "被提醒人：" + (!TextUtils.isEmpty(object.getReminder()) ? object.getReminder() : ""));
                vh1.tv_content.setText("提醒内容：" + object.getRemindContent());
                // The listener is reset on every bind, so a recycled card opens the bean at its
                // current position.
                vh1.card.setOnClickListener(v -> openDetail(object,v));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder baseHolder;
            // Type 1 gives the no-data layout, type 0 the record row, and any other type, here 2,
            // the footer.
            switch (type) {
                case 1:
                    // Rows are inflated with a null parent, which is why each holder sets its own
                    // layout params.
                    baseHolder = new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                    break;
                case 0:
                    baseHolder = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.urge_share_item, null));
                    break;
                default:
                    baseHolder = new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null));
                    break;
            }
            return baseHolder;
        }

    }
}
