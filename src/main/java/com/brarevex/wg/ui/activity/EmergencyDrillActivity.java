/*
 * Shows a paged list of emergency drills for the user's organization, with pull-to-refresh and
 * load-more from SmartRefreshLayout. Each row is an AnyItem whose type picks the view: 0 is a
 * drill, 1 is the no-data placeholder, and 2 is the end-of-list footer. getData requests the
 * current page, appends rows, and advances page only after a successful response. Refreshing
 * resets page to 1 so the next success clears the list. Tapping a drill opens
 * EmergencyDrillDetailActivity with that drill.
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
import com.brarevex.wg.modle.bean.other.EmergencyDrillRecord;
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

/**
 * 应急演练
 */
public class EmergencyDrillActivity extends BaseActivity {
    public static final String TAG = "EmergencyDrillActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    /**
     * Rows shared between getData, which fills it, and the adapter, which reads it. For type 0
     * rows, object holds the drill bean.
     */
    private List<AnyItem> list;


    /**
     * Next page to request, starting at 1. The callbacks also read it to choose between ending the
     * refresh and ending load-more.
     */
    private int page = 1;
    /**
     * A page returning exactly this many drills is taken to mean more may follow.
     */
    private int pageSize = 20;

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Returns 0 while list is still null, before init runs.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The AnyItem type is used directly as the view type matched in onCreateViewHolder.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            // Only drill rows carry data. The placeholder and footer layouts are shown as
            // inflated.
            if(getItemViewType(position) == 0){
                VH1 vh1 = (VH1) holder;
                EmergencyDrillRecord.ObjectBean.ListBean bean = (EmergencyDrillRecord.ObjectBean.ListBean) anyItem.object;
                vh1.tv_name.setText(bean.getDrillName());
                vh1.tv_time.setText("时间：" + bean.getDrillTime());
                vh1.tv_address.setText("地点：" + bean.getDrillAddress());
                if(bean.getState() == 1){
                    vh1.tv_state.setText("已演练");
                    vh1.card_state.setCardBackgroundColor(getResources().getColor(R.color.common_main_blue));
                }else if(bean.getState() == 2){
                    vh1.tv_state.setText("已评价");
                    vh1.card_state.setCardBackgroundColor(getResources().getColor(R.color.common_main_blue));
                }else{
                    vh1.tv_state.setText("未演练");
                    vh1.card_state.setCardBackgroundColor(getResources().getColor(R.color.cl_orange));
                }
                // The listener is set again on every bind, so a recycled holder opens the drill it
                // currently shows.
                vh1.card.setOnClickListener((view)->this.openDrillDetail(bean, view));
            }
        }

        private void openDrillDetail(EmergencyDrillRecord.ObjectBean.ListBean bean, View view){
            Intent intent = new Intent();
            intent.setClass(EmergencyDrillActivity.this, EmergencyDrillDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
            IntentUtil.startAnim(EmergencyDrillActivity.this);
        }

        // 0：演练条目，1：无数据，其他：列表底部
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            switch (i){
                case 0:
                    // Inflating with a null parent drops the root layout params from the XML,
                    // which is why each holder constructor sets RecyclerView.LayoutParams itself.
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emergency_drill_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;
            @ViewInject(id = R.id.tv_address)
            TextView tv_address;
            @ViewInject(id = R.id.card_state)
            CardView card_state;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;

            public VH1(View itemView) {
                super(itemView);
                // MATCH_PARENT and WRAP_CONTENT make the row full width.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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


    /**
     * Refresh listener; the RefreshLayout argument is unused. Setting page to 1 makes getData
     * clear the old rows on success, so they stay visible while the request runs.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    private void getData(){
        HttpUtil.getInstance().selectByOrganIdwithPage(LoginUtil.getUserInfo().organId + "", page + "", pageSize + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<EmergencyDrillRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(EmergencyDrillRecord emergencyDrillRecord) {
                // page still holds the requested value here because it is incremented later. Page
                // 1 means a refresh is in progress, which ends after a 200 ms delay.
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }

                if(emergencyDrillRecord != null && emergencyDrillRecord.getCode() == 1){
                    if(emergencyDrillRecord.getObject() != null){
                        List<EmergencyDrillRecord.ObjectBean.ListBean> BeanList = emergencyDrillRecord.getObject().getList();
                        // Load-more stays enabled only on a full page. E.g. 20 drills keeps it on,
                        // while 13 or a null list turns it off.
                        if(BeanList != null && BeanList.size() == pageSize){
                            refreshLayout.setEnableLoadMore(true);
                        }else{
                            refreshLayout.setEnableLoadMore(false);
                        }
                        if(page == 1){
                            list.clear();
                        }
                        if(BeanList != null && BeanList.size() > 0){
                            for(EmergencyDrillRecord.ObjectBean.ListBean bean : BeanList){
                                list.add(new AnyItem(0, bean));
                            }
                            // A short page also gets a footer. E.g. 13 drills gives 13 rows plus
                            // one type 2 footer.
                            if(BeanList != null && BeanList.size() < pageSize){
                                list.add(new AnyItem(2, new Object()));
                            }
                        }else if(list.size() > 0){
                            list.add(new AnyItem(2, new Object()));
                        }
                        // No rows at all after page 1 shows a single type 1 placeholder.
                        if(list.size() == 0){
                            list.add(new AnyItem(1, new Object()));
                        }
                        myAdapter.notifyDataSetChanged();
                        page++;
                    }else{
                        // A response without object disables load-more and leaves list and page
                        // unchanged.
                        refreshLayout.setEnableLoadMore(false);
                    }
                }else{
                    DebugUtil.toast("网络异常~");
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error only the animation is stopped. page is unchanged, so the next pull or
                // load-more retries the same page.
                if(page == 1){
                    refreshLayout.finishRefresh(200);
                }else{
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
            }
        });
    }


    /**
     * page was already advanced by the last success, so this requests the following page.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_drill_activity;
    }

    @Override
    public void init() {
        setTitleStr("应急演练");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::reloadFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // With animationOnly false the refresh listener fires, so reloadFirstPage loads page 1
        // when the screen opens.
        refreshLayout.autoRefresh(200, 100, 1, false);
    }
}
