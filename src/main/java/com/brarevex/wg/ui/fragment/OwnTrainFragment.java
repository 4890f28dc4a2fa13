/*
 * Shows the logged-in teacher's pre-job training records in a paged list with pull-to-refresh and
 * load-more. A refresh resets page to 1 and a load-more raises it; both call getData, which
 * requests that page and passes the result to setData on success or setHolder on error. items
 * backs MyAdapter, and each entry carries a type: 0 is a training record, 1 the end-of-list footer
 * and 2 the no-data placeholder, which getItemViewType returns so onCreateViewHolder can inflate
 * the matching layout. The fresh flag decides whether a response replaces the list or is appended
 * to it, and which indicator endSmart stops.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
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
import com.brarevex.wg.modle.bean.other.FindPreJobTrainTemplateRecord;
import com.brarevex.wg.modle.bean.other.FindPreTrainByTeacherIdRecord;
import com.brarevex.wg.ui.activity.PreWorkDetailActivity;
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

public class OwnTrainFragment extends BaseFragment{

    public static final String TAG = "OwnTrainFragment";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent to the server; it is set before each request, so during a request
     * it is the page being fetched.
     */
    private int page = 1;
    /**
     * Fixed number of records asked for per request.
     */
    private int pageSize = 20;
    /**
     * Null until the first page or placeholder arrives; getItemCount reports 0 while it is null.
     */
    private List<AnyItem> items;

    private void resetAndLoad(RefreshLayout refreshLayout){
        // Load-more is switched off once the last page or an error arrives, so a refresh turns it
        // back on before fetching page 1.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void loadNextPage(RefreshLayout refreshLayout){
        // page is raised before the request; a failed load-more also disables further load-more,
        // so the raised value is not used again until a refresh resets it to 1.
        page++;
        getData(false);
    }


    /**
     * With fresh true the refresh header is closed after a 200 ms delay; with false the load-more
     * footer is closed at once.
     */
    private void endSmart(boolean fresh){
        if (fresh){
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void getData(boolean fresh){
        // The user id, page and pageSize are all sent as strings. Both observer paths call
        // endSmart first, so the refresh or load-more indicator stops whether the call succeeds or
        // fails.
        HttpUtil.getInstance().findPreTrainByTeacherId("" + LoginUtil.getUserInfo().id,"" + page,"" + pageSize).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindPreTrainByTeacherIdRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onError(Throwable e) {
                        endSmart(fresh);
                        // A failed request turns off load-more; only a refresh turns it back on.
                        refreshLayout.setEnableLoadMore(false);
                        DebugUtil.toast("网络异常~");
                        // setHolder acts only on a refresh, so a failed load-more leaves the rows
                        // already shown in place.
                        setHolder(fresh);
                    }
                    @Override
                    public void onSuccess(FindPreTrainByTeacherIdRecord record) {
                        endSmart(fresh);
                        setData(record,fresh);
                    }
                });
    }

    /**
     * Factory that passes index in the argument Bundle under the key "index".
     */
    public static OwnTrainFragment getInstance(int index){
        OwnTrainFragment fragment = new OwnTrainFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("index",index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setData(FindPreTrainByTeacherIdRecord record,boolean fresh){
        // A record with code 1 counts as success; a null record or any other code is handled like
        // a network error.
        if (record != null && record.code == 1){
            if (record.object != null && record.object.list != null && record.object.list.size() > 0){
                if (items == null){
                    items = new ArrayList<>();
                }
                // On a refresh the list is emptied before the new page is added, which also drops
                // an old footer or placeholder; on load-more the new rows follow the existing
                // ones.
                if (items.size() > 0 && fresh){
                    items.clear();
                }
                for (FindPreJobTrainTemplateRecord.ListBean bean : record.object.list){
                    // Type 0 rows carry the bean that onBindViewHolder casts back to ListBean.
                    items.add(new AnyItem(0,bean));
                }
                // Example: with pages 3, page 2 gives true and load-more stays enabled. Page 3
                // gives false, so the footer is appended and setEnableLoadMore(false) is called.
                boolean hasNextPage = page < record.object.pages;
                if (!hasNextPage){
                    items.add(new AnyItem(1,null));
                    refreshLayout.setEnableLoadMore(false);
                }
                myAdapter.notifyDataSetChanged();
            } else {
                // An empty page during load-more with rows already shown ends the list with the
                // footer; otherwise setHolder decides, and it shows the placeholder only on a
                // refresh.
                if (!fresh && items != null && items.size() > 0) {
                    items.add(new AnyItem(1, null));
                    myAdapter.notifyDataSetChanged();
                } else {
                    setHolder(fresh);
                }
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(false);
            setHolder(fresh);
        }
    }

    /**
     * On a refresh, replaces the whole list with a single type 2 no-data row; for a load-more it
     * does nothing.
     */
    private void setHolder(boolean fresh){
        if (fresh){
            if (items == null){
                items = new ArrayList<>();
            }
            if (items.size() > 0){
                items.clear();
            }
            items.add(new AnyItem(2,null));
            myAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void init() {
    }

    private MyAdapter myAdapter;
    @Override
    public void initView() {
        // Pull-down refresh and pull-up load-more are the two listeners that call getData;
        // tabClick reaches it through autoRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            resetAndLoad(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        // myAdapter must exist before any response arrives, since setData and setHolder call
        // notifyDataSetChanged on it.
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }


    @Override
    public void setLayoutId() {
        layoutId = R.layout.own_train_fragment;
    }

    @Override
    public void tabClick() {
        // refreshLayout is injected from the fragment's view, so nothing is loaded before that
        // view exists.
        if (getView() == null){
            return;
        }
        // autoRefresh starts the refresh programmatically, which fires the refresh listener and so
        // reloads page 1.
        refreshLayout.autoRefresh(200,100,1,false);
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than 0 or 1, including the placeholder type 2, gets the no-data
            // layout.
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_item,parent,false));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,parent,false));
            }
            return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,parent,false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VH1){
                VH1 vh = (VH1) holder;
                // Only type 0 rows produce a VH1, so the object here is the ListBean added in
                // setData.
                FindPreJobTrainTemplateRecord.ListBean b = (FindPreJobTrainTemplateRecord.ListBean) items.get(position).object;
                if (b == null){
                    return;
                }
                // The click listener is set again on each bind, so a recycled card opens the
                // record it currently shows.
                vh.card_root.setOnClickListener(view -> {
                    openWorkDetail(b,view);
                });
                vh.tv_title.setText("培训主题：" + b.title);
                // Holders are recycled, so each optional line is set to VISIBLE or GONE on every
                // bind rather than only when it has text.
                if (!TextUtils.isEmpty(b.teacherName)){
                    vh.tv_teacher.setVisibility(View.VISIBLE);
                    vh.tv_teacher.setText("培训讲师：" + b.teacherName);
                } else {
                    vh.tv_teacher.setVisibility(View.GONE);
                }
                // The extra line is always hidden for this list.
                vh.tv_extra.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(b.content)){
                    vh.tv_content.setVisibility(View.VISIBLE);
                    vh.tv_content.setText("培训内容：" + b.content);
                } else {
                    vh.tv_content.setVisibility(View.GONE);
                }
                // state 1 shows the in-training label on a blue background; any other value shows
                // the completed label on green.
                if (b.state == 1){
                    vh.tv_state.setText("培训中");
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
                } else {
                    vh.tv_state.setText("已完成");
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                }
                vh.tv_time.setVisibility(View.VISIBLE);
                vh.tv_time.setText("创建时间：" + b.createDate);
            }
        }

        private void openWorkDetail(FindPreJobTrainTemplateRecord.ListBean b,View view){
            // Opens the detail screen with the record id and a fixed type of "1", both as string
            // extras.
            IntentUtil.startActivityWithTwoString(OwnTrainFragment.this.getActivity(), PreWorkDetailActivity.class,
                    "id","" + b.id,"type","1");
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Its fields are bound from the item view by ViewInjectUtil.initNotInActivity in the
     * constructor.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_teacher)
        TextView tv_teacher;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_extra)
        TextView tv_extra;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.card_root)
        CardView card_root;
        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH2 extends  RecyclerView.ViewHolder{
        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH3 extends  RecyclerView.ViewHolder{
        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

}
