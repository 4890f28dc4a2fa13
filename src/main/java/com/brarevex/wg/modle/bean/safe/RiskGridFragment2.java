/*
 * Shows one tab of a paged list of danger records, filtered by a risk level and an enterprise
 * number. getRiskGridFragment stores index, level and enterNo in the arguments, and init reads
 * them back. Pull-to-refresh and load-more both call getData, which requests page number page of
 * size pageSize. setData turns each record into an AnyItem of type 0 and may add a footer item of
 * type 1; setHolder swaps in a placeholder item of type 2. MyAdapter renders those three types,
 * and tapping a row opens the detail screen for that risk point. Only the tab at index 0 loads on
 * creation; the other tabs load on their first tabClick.
 */
package com.brarevex.wg.modle.bean.safe;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.BaseInput;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.RiskGridInfoActivity;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RiskGridFragment2 extends BaseFragment {
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listview;
    /**
     * Reads from items on every getCount and getView, so items must only be changed on the main
     * thread, followed by notifyDataSetChanged.
     */
    private MyAdapter myAdapter;
    /**
     * Stays null until the first response or error, which is why getCount falls back to 0.
     */
    private List<AnyItem> items;
    /**
     * 1-based: onRefresh resets it to 1, and onLoadMore raises it before the request is sent.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set after any response, success or failure, so tabClick triggers at most one automatic load
     * per fragment.
     */
    private boolean hasLoad;
    /**
     * Tab position; only 0 auto-refreshes in initView.
     */
    private int index;
    public String level;
    public String enterNo;

    public static final String TAG = "RiskGridFragment";

    /**
     * Runs on success; isRefresh tells setData whether to replace the rows or append to them.
     */
    private void onDataLoaded(boolean isRefresh,DangerListRecord response) {
        hasLoad = true;
        SmartFreshUtil.finishSmart(refreshLayout,isRefresh);
        setData(response,isRefresh);
    }

    /**
     * On failure, the load-more gesture is turned off until the next pull-to-refresh. The list is
     * replaced by the placeholder only when the failed call was a refresh; a failed load-more
     * keeps the rows already shown.
     */
    private void onLoadError(boolean isRefresh,VolleyError error) {
        hasLoad = true;
        SmartFreshUtil.finishSmart(refreshLayout,isRefresh);
        SmartFreshUtil.enableLoadMore(refreshLayout,false);
        DebugUtil.toast("网络异常~");
        setHolder(isRefresh);
    }

    @Override
    public void init() {
        // Assumes creation through getRiskGridFragment; without arguments the bundle is null and
        // getInt throws.
        Bundle bundle = getArguments();
        index = bundle.getInt("index");
        level = bundle.getString("level");
        enterNo = bundle.getString("enterNo");
    }

    @Override
    public void initView() {
        // Both listeners share getData and differ only in how page is set and in the isRefresh
        // flag they pass on.
        refreshLayout.setOnRefreshListener(s -> onRefresh(s));
        refreshLayout.setOnLoadMoreListener(s -> onLoadMore(s));
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
        if (index==0){
            SmartFreshUtil.autoRefresh(refreshLayout);
        }

    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.risk_grid_fragment;
    }

    @Override
    public void tabClick() {
        // No view means the injected refreshLayout is not ready yet, so nothing can be refreshed.
        if (getView() == null){
            return;
        }
        if (!hasLoad){
            SmartFreshUtil.autoRefresh(refreshLayout);
        }

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Turns load-more back on, because reaching the last page or an error may have turned it
        // off.
        SmartFreshUtil.enableLoadMore(this.refreshLayout,true);
        page = 1;
        getData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented first, so after pages 1 and 2 the next request asks for page 3.
        page++;
        getData(false);
    }

    private void getData(boolean isRefresh) {
        // page and pageSize are sent as strings; level and enterNo come from the arguments read in
        // init.
        BaseInput<DangerListRecord> baseInput = DangerListRecord.Input.buildInput(level, enterNo,String.valueOf(page), String.valueOf(pageSize));
        // isRefresh is captured by both callbacks, so each reply is handled in the mode its
        // request was sent in.
        NetClient.request(new ObjectRequest<>(false,baseInput,
                response -> onDataLoaded(isRefresh,response),
                error -> onLoadError(isRefresh,error)));
    }
    /**
     * Values go into the arguments Bundle rather than fields, so Android restores them when it
     * recreates the fragment.
     */
    public static RiskGridFragment2 getRiskGridFragment(int index, String level, String enterNo){
        RiskGridFragment2 riskGridFragment=new RiskGridFragment2();
        Bundle bundle=new Bundle();
        bundle.putInt("index",index);
        bundle.putString("level",level);
        bundle.putString("enterNo",enterNo);
        riskGridFragment.setArguments(bundle);
        return riskGridFragment;
    }

    private void setData(DangerListRecord response,boolean isRefresh){
        // A code of 1 counts as success; any other code, or a null response, falls to the toast
        // branch.
        if (response != null && response.code == 1){
            if (response.object != null && response.object.list != null && response.object.list.size() > 0){
                if (items == null){
                    items = new ArrayList<>();
                }
                // A refresh drops every old row, including any earlier footer or placeholder,
                // before the new page is added.
                if (items.size() > 0 && isRefresh){
                    items.clear();
                }
                for (DangerListRecord.ListBean listBean : response.object.list){
                    AnyItem anyItem = new AnyItem(0, listBean);
                    items.add(anyItem);
                }
                // last page reached: show footer and stop loading more
                if(page >= response.object.pages){
                    items.add(new AnyItem(1,null));
                    SmartFreshUtil.enableLoadMore(refreshLayout,false);
                }
                myAdapter.notifyDataSetChanged();
                return;
            }
            // An empty page on a refresh, or with nothing yet shown, shows the placeholder; an
            // empty load-more page instead appends the footer under the existing rows.
            if (isRefresh||items==null||items.size()<=0){
                setHolder(isRefresh);
            }else{
                items.add(new AnyItem(1,null));
                myAdapter.notifyDataSetChanged();
            }
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
        }else{
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout,false);
            setHolder(isRefresh);
        }
    }

    private void setHolder(boolean isRefresh) {
        // Only a refresh replaces the list with the single type-2 placeholder; otherwise the
        // visible rows are left alone.
        if (isRefresh){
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

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public AnyItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every AnyItem type used here (0, 1 and 2), because ListView only passes a
            // recycled convertView of the same type. That is what lets the tag be cast back to
            // VH1, VH2 or VH3.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            switch (type){
                case 0:
                    VH1 vh1;
                    if (convertView == null){
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.management_item2,parent,false);
                        vh1 = new VH1(convertView);
                        convertView.setTag(vh1);
                    }else{
                        vh1 = (VH1) convertView.getTag();
                    }
                    DangerListRecord.ListBean listBean = (DangerListRecord.ListBean) getItem(position).object;
                    if (listBean == null){
                        // A row without a record returns the view unchanged, which may still show
                        // the data of a recycled row.
                        break;
                    }
                    // Each empty or null text field falls back to the same placeholder string.
                    if (TextUtils.isEmpty(listBean.getRiskPointName())){
                        vh1.name.setText("无");
                    }else{
                        vh1.name.setText(listBean.getRiskPointName());
                    }
                    if (TextUtils.isEmpty(listBean.getInchargeUserName())){
                        vh1.person.setText("无");
                    }else{
                        vh1.person.setText(listBean.getInchargeUserName());
                    }
                    if (TextUtils.isEmpty(listBean.getRiskPointArea())){
                        vh1.location.setText("无");
                    }else{
                        vh1.location.setText(listBean.getRiskPointArea());
                    }
                    // Exact match on three numeral strings selects ic_lv1 to ic_lv3; any other
                    // value, including null, shows ic_lv4.
                    if ("Ⅰ".equals(listBean.getRiskLevel())){
                        vh1.level.setImageResource(R.drawable.ic_lv1);
                    }else if ("Ⅱ".equals(listBean.getRiskLevel())){
                        vh1.level.setImageResource(R.drawable.ic_lv2);
                    }else if("Ⅲ".equals(listBean.getRiskLevel())){
                        vh1.level.setImageResource(R.drawable.ic_lv3);
                    }else{
                        vh1.level.setImageResource(R.drawable.ic_lv4);
                    }
                    // Set again on every bind, so a recycled row opens the record it now shows,
                    // not the one it was inflated for.
                    vh1.ll_root.setOnClickListener(v -> {
                        openRiskGridInfo(listBean,v);
                    });
                    break;
                case 1:
                    VH2 vh2;
                    if (convertView == null){
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,parent,false);
                        vh2 = new VH2(convertView);
                        convertView.setTag(vh2);
                    }else{
                        vh2 = (VH2) convertView.getTag();
                    }
                    break;
                // Covers the type-2 placeholder, and any other type value would render as the
                // placeholder too.
                default:
                    VH3 vh3;
                    if (convertView == null){
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,parent,false);
                        vh3 = new VH3(convertView);
                        convertView.setTag(vh3);
                    }else{
                        vh3 = (VH3) convertView.getTag();
                    }
                    break;
            }
            return convertView;
        }
        /**
         * Sends the row's pointNo together with the fragment's own enterNo, the pair
         * RiskGridInfoRecord.Input.buildInput expects.
         */
        private void openRiskGridInfo(DangerListRecord.ListBean listBean,View v) {
            Intent intent2 = new Intent(getActivity(),RiskGridInfoActivity.class);
            intent2.putExtra("pointNo",listBean.getPointNo());
            intent2.putExtra("enterNo",enterNo);
            getActivity().startActivity(intent2);
        }
    }

    static class VH1{
        @ViewInject(id = R.id.level)
        ImageView level;
        @ViewInject(id = R.id.name)
        TextView name;
        @ViewInject(id = R.id.person)
        TextView person;
        @ViewInject(id = R.id.location)
        TextView location;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        VH1(View v){
            // Fills the @ViewInject fields by looking up their ids inside the row view v.
            ViewInjectUtil.initNotInActivity(this,v);
        }
    }

    static class VH2{
        /**
         * Has no injected fields; it only marks the footer view through its tag.
         */
        VH2(View v){
            ViewInjectUtil.initNotInActivity(this,v);
        }
    }

    static class VH3{
        VH3(View v){
            ViewInjectUtil.initNotInActivity(this,v);
        }
    }

}
