/*
 * Shows a paged list of hazard records for one enterprise, whose number comes from the host
 * activity's intent. A refresh resets the "page" entry of the search map to 1 and load-more
 * increments it, then getData sends the map. onListLoaded or onListError pass the result to
 * setData or setHolder, which rebuild items and notify MyAdapter. The first tabClick that finds a
 * view, a new filter from SelectLayout2, or either EventBus event starts a refresh. The filter
 * control is disabled while a refresh runs and is re-enabled 1100 ms after any response.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.EnterpriseDangerRecord;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.widget.SelectLayout2;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyDangerFragment extends BaseFragment {

    public static final String TAG="CompanyDangerFragment";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.select_layout)
    private SelectLayout2 select_layout;

    /**
     * Rows shown by MyAdapter, each an AnyItem whose type picks the layout; stays null until the
     * first response or placeholder.
     */
    private List<AnyItem> items;

    private MyAdapter myAdapter;

    /**
     * Search parameters sent with every request; the "page" entry is the only one this class reads
     * or rewrites.
     */
    private HashMap<String,String> map;

    private String enterNo;

    /**
     * Set by the first tabClick that finds a view, so later tab clicks do not reload.
     */
    private boolean hasLoad;

    @Override
    public void setLayoutId() {
        layoutId= R.layout.company_danger_fragment;
    }

    @Override
    public void init() {
        enterNo=getActivity().getIntent().getStringExtra("enterNo");
        // Registration here pairs with unregistering in onDestroy; events arriving between the two
        // trigger a refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            onRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            onLoadMore(refreshLayout);
        });
        select_layout.setEnterpriseId(enterNo);
        // The listener replaces map wholesale; if getInitMap returns null, the page helpers and
        // the paging check in setData are skipped.
        select_layout.setSelectListener(map -> {
            onSearchMapChanged(map);
        });
        map=select_layout.getInitMap();
        select_layout.loadRectifyPercent();
        LinearLayoutManager _linearLayoutManager = new LinearLayoutManager(getContext());
        //给recycler_view管理器
        recycler_view.setLayoutManager(_linearLayoutManager );
        myAdapter=new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * b is true for a refresh and false for load-more; the same flag tells setData whether to
     * replace the rows or append to them.
     */
    private void onListLoaded(boolean b, EnterpriseDangerRecord l) {
        SmartFreshUtil.finishSmart(refreshLayout,b);
        posDelaySelect();

        setData(l,b);

    }

    /**
     * Load-more is switched off after any error; the placeholder replaces the list only when the
     * failed request was a refresh.
     */
    private void onListError(boolean b, VolleyError e) {
        SmartFreshUtil.finishSmart(refreshLayout,b);
        SmartFreshUtil.enableLoadMore(refreshLayout,false);
        posDelaySelect();
        DebugUtil.toast("网络异常~");
        setHolder(b);
    }

    /**
     * The filter stays disabled until posDelaySelect re-enables it after the response. Load-more
     * is turned back on because an earlier last page or error may have switched it off.
     */
    private void onRefresh(RefreshLayout refreshLayout){
        enableSelectLayout(false);
        SmartFreshUtil.enableLoadMore(this.refreshLayout,true);
        initOrAddOrMinusPage(0);
        getData(true);
    }
    /**
     * Increments page before requesting, e.g. "2" becomes "3"; the error path does not step it
     * back.
     */
    private void onLoadMore(RefreshLayout refreshLayout){
        initOrAddOrMinusPage(1);
        getData(false);
    }

    /**
     * Both callbacks carry isRefresh, so the response is applied as a replace or an append.
     */
    private void getData(boolean isRefresh){
        NetClient.request(new ObjectRequest<>(false
                , EnterpriseDangerRecord.Input.buildInput(map)
                ,(EnterpriseDangerRecord l)->{onListLoaded(isRefresh,l);}
                ,(VolleyError e)->{onListError(isRefresh,e);}
        ));
    }

    /**
     * Both arguments go into the bundle as "index" and "id"; this class reads enterNo from the
     * activity intent instead.
     */
    public static CompanyDangerFragment getFragment(int type,String param) {
        CompanyDangerFragment fragment=new CompanyDangerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",type);
        bundle.putString("id",param);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If the view does not exist yet, hasLoad stays false so a later click can try again.
     */
    @Override
    public void tabClick() {
        if (!hasLoad){
            if (getView()!=null){
                hasLoad=true;
                SmartFreshUtil.autoRefresh(refreshLayout);
            }
        }
    }

    /**
     * 条件搜索的map
     */
    private void onSearchMapChanged(HashMap<String,String> map){
        // The new map replaces the old page number; the refresh that follows sets page to 1 when
        // the map has a page entry.
        this.map=map;
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    /**
     * where 0 resets to 1, 1 increments, anything else decrements; e.g. page "4" gives "1", "5" or
     * "3". Nothing changes when map is null, has no "page", or holds an empty value or the text
     * "null".
     */
    private void initOrAddOrMinusPage(int where){
        if (map==null||!map.containsKey("page")){
            return;
        }
        String page=map.get("page");
        if (TextUtils.isEmpty(page)||"null".equals(page)){
            return;
        }
        int iPage=Integer.parseInt(page);
        int result;
        if (where==0){
            result=1;
        }else if (where==1){
            iPage++;
            result=iPage;
        }else {
            iPage--;
            result=iPage;
        }
        map.put("page",""+result);
    }

    private void enableSelectLayout(boolean enable){
        select_layout.setRgEnable(enable);
    }

    private void posDelaySelect(){
        // Runs on both the success and the error path, so the filter becomes usable again 1100 ms
        // after every request.
        refreshLayout.postDelayed(()->{enableSelectLayout(true);},1100);
    }

    /**
     * Three outcomes: a bad code shows a toast and ends paging; an empty page shows the
     * placeholder on refresh, or on load-more appends the footer if rows exist; otherwise rows are
     * added and, when page has reached object.pages, the footer is appended and load-more
     * disabled.
     */
    private void setData(EnterpriseDangerRecord v,boolean isRefresh){
        if (v==null||v.code!=1){
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            setHolder(isRefresh);
            return;
        }
        if (v.object==null||v.object.list==null||v.object.list.size()<=0){
            if (isRefresh){
                setHolder(true);
            }else {
                if (items!=null&&items.size()>0){
                    items.add(new AnyItem(1,null));
                    myAdapter.notifyDataSetChanged();
                }else {
                    setHolder(false);
                }

            }
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            return;
        }
        if (this.items==null){
            this.items=new ArrayList<>();
        }
        // Old rows are cleared only when new data arrived, so an empty or failed refresh goes
        // through setHolder instead.
        if (this.items.size()>0&&isRefresh){
            this.items.clear();
        }
        for (EnterpriseDangerRecord.ListBean item:v.object.list){
            this.items.add(new AnyItem(0,item));
        }
        // Example: page "2" with pages 2 means no more pages, so the footer row is added; page "1"
        // of 3 leaves load-more on.
        if (map!=null){
            int currentpage=Integer.parseInt(map.get("page"));
            boolean hasMorePage=currentpage<v.object.pages;
            if (!hasMorePage){
                items.add(new AnyItem(1,null));
                SmartFreshUtil.enableLoadMore(refreshLayout,false);
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * On load-more the rows already shown are kept; on refresh the list ends up holding only the
     * type 2 row.
     */
    private void setHolder(boolean isRefresh){
        if (!isRefresh){
            return;
        }
        if (items==null){
            items=new ArrayList<>();
        }
        if (items.size()>0){
            items.clear();
        }
        items.add(new AnyItem(2,null));
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread and starts a refresh from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfirm(MainBus.DangerConfirm event){
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    /**
     * EventBus picks this overload by its parameter type; it refreshes the same way for the other
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfirm(MainBus.DangerBus event){
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    class MyAdapter extends RecyclerView.Adapter {

        // 0: 隐患条目, 1: 底部没有更多, 2: 无数据占位
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            // Unknown view types fall back to the placeholder layout, the same as type 2.
            switch (viewType){
                case 0:return new VH1(LayoutInflater.from(getContext()).inflate(R.layout.danger_item,group,false));
                case 1:return new VH2(LayoutInflater.from(getContext()).inflate(R.layout.mission_footer_layout,group,false));
                case 2:return new VH3(LayoutInflater.from(getContext()).inflate(R.layout.mission_holder_no_data_layout,group, false));
            }

            return new VH3(LayoutInflater.from(getContext()).inflate(R.layout.mission_holder_no_data_layout,group, false));

        }

        private void onItemClick(EnterpriseDangerRecord.ListBean item, View v){
            // Opens DangerInfoActivity with the record's dangerNo and fixed "type" and "jumpType"
            // values of "1".
            IntentUtil.startActivityWithThreeString(getActivity(), DangerInfoActivity.class,"dangerNo",item.getDangerNo(),"type","1","jumpType","1");
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only record rows bind data; footer and placeholder holders have nothing to fill.
            if (holder instanceof VH1){
                VH1 mHolder=((VH1)holder);
                EnterpriseDangerRecord.ListBean item=(EnterpriseDangerRecord.ListBean) items.get(position).object;
                if (item==null){
                    return;
                }

                // The listener is set on every bind, so a recycled row opens the record now at
                // this position.
                mHolder.rl_root.setOnClickListener((View v)->{onItemClick(item,v);});


                mHolder.tv_name.setText(TextUtils.isEmpty(item.getRiskPointName())?"无":item.getRiskPointName());
                if ("1".equals(item.getCheckCate())){
                    mHolder.tv_where_come.setText("政府检查");
                    mHolder.tv_where_come.setBackgroundResource(R.drawable.bg_drawable_blue);
                }else {
                    mHolder.tv_where_come.setText("单位自查");
                    mHolder.tv_where_come.setBackgroundResource(R.drawable.bg_drawable_green);
                }
                mHolder.tv_desc.setText(!TextUtils.isEmpty(item.getDangerDesc())?item.getDangerDesc():"无");
                mHolder.tv_time.setText(item.getDiscoverTime());
                mHolder.tv_time2.setText(item.getRectifyTerm());
                // Each branch sets all three time rows because holders are recycled and would
                // otherwise keep the previous record's visibility; ll_time2 is visible in every
                // case. Example: state "2" shows the rectify time but hides ll_time4.
                if ("1".equals(item.getHiddenState())){
                    mHolder.ll_time2.setVisibility(View.VISIBLE);
                    mHolder.ll_time3.setVisibility(View.GONE);
                    mHolder.ll_time4.setVisibility(View.GONE);
                }else if ("2".equals(item.getHiddenState())){
                    mHolder.ll_time2.setVisibility(View.VISIBLE);
                    mHolder.ll_time3.setVisibility(View.VISIBLE);
                    mHolder.ll_time4.setVisibility(View.GONE);
                    mHolder.tv_time3.setText(item.getRectifyTime());
                }else if ("3".equals(item.getHiddenState())){
                    mHolder.ll_time2.setVisibility(View.VISIBLE);
                    mHolder.ll_time3.setVisibility(View.VISIBLE);
                    mHolder.ll_time4.setVisibility(View.VISIBLE);
                    mHolder.tv_time3.setText(item.getRectifyTime());
                    mHolder.tv_time4.setText(item.getAcceptTime());
                }else {
                    mHolder.ll_time2.setVisibility(View.VISIBLE);
                    mHolder.ll_time3.setVisibility(View.GONE);
                    mHolder.ll_time4.setVisibility(View.GONE);
                }
                // Integer.valueOf needs hiddenState to be a numeric string for getState to pick a
                // label.
                mHolder.tv_rectify_state.setText(Html.fromHtml(getState(Integer.valueOf(item.getHiddenState()))));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only called for positions below getItemCount, which is 0 while items is null.
            return items.get(position).type;
        }

        @Override
        public int getItemCount() {
            return items!=null?items.size():0;
        }

        /**
         * States 1 to 5 get fixed labels and colours; any other number, e.g. 0 or 6, gets the red
         * overdue label.
         */
        private String getState(int state) {
            switch (state){
                case 1 : return "<strong><font color=#FF0000>未整改</font></strong>";
                case 2 : return "<strong><font color=#FF9100>未验收</font></strong>";
                case 3 : return "<strong><font color=#02A2FD>已验收</font></strong>";
                case 4 : return "<strong><font color=#FF0000>验收不合格</font></strong>";
                case 5 : return "<strong><font color=#FA8202>已取消</font></strong>";
            }
            return "<strong><font color=#FF0000>超期未整改</font></strong>";
        }

    }



    static class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.rl_root)
        LinearLayout rl_root;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_time)
        TextView tv_time;

        @ViewInject(id = R.id.tv_time2)
        TextView tv_time2;

        @ViewInject(id = R.id.ll_time2)
        LinearLayout ll_time2;

        @ViewInject(id = R.id.tv_time3)
        TextView tv_time3;

        @ViewInject(id = R.id.ll_time3)
        LinearLayout ll_time3;

        @ViewInject(id = R.id.tv_time4)
        TextView tv_time4;

        @ViewInject(id = R.id.ll_time4)
        LinearLayout ll_time4;

        @ViewInject(id = R.id.tv_where_come)
        TextView tv_where_come;

        @ViewInject(id = R.id.tv_desc)
        TextView tv_desc;

        @ViewInject(id = R.id.tv_rectify_state)
        TextView tv_rectify_state;


        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder{

        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder{

        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }
}
