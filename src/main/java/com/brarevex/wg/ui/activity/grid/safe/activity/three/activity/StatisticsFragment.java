/*
 * Shows per-area statistics rows for a chosen time and industry filter, fetched over the network
 * into a RecyclerView, with two cascading industry pickers and a search that opens a company list.
 * init resolves the area code and creates the lists and adapter. initData seeds the pickers, loads
 * the top-level industries and starts a refresh. Every refresh calls getData, whose successful
 * response rebuilds list. The time label text and the max/min fields are shared state, read both
 * by the request and by every intent that opens the company or area screens.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.IndustryMsgRecord;
import com.brarevex.wg.modle.bean.safe.StatisticsAreaRecord;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseFragment implements View.OnClickListener{

    public static final String TAG = StatisticsFragment.class.getSimpleName();

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    
    private MyAdapter adapter;
    /**
     * Rows backing the adapter: type 0 wraps an area bean, type 1 is the no-data placeholder and
     * type 2 is the footer; showAreas clears and rebuilds it on each successful load.
     */
    private List<AnyItem> list;

    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    private List<String> kinds2;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;

    @ViewInject(id = R.id.tv_kind3, needClick = true)
    private TextView tv_kind3;
    /**
     * Top-level industry names for the first picker; index 0 is the "全部" entry added in initData,
     * and server entries are appended after it.
     */
    private List<String> kinds3 = new ArrayList<>();
    /**
     * Sub-industry names for the second picker; handleIndustryResult rebuilds it for the chosen
     * top-level category, always starting with "全部".
     */
    private List<String> kinds4 = new ArrayList<>();
    @ViewInject(id = R.id.tv_kind4, needClick = true)
    private TextView tv_kind4;
    /**
     * Positions preselected when the pickers open; only kindPos3 is updated by a selection.
     */
    private int kindPos3 = 0;
    private int kindPos4 = 0;
    /**
     * Selected top-level industry name, sent as a filter; an empty string means all industries.
     */
    private String max = "";
    /**
     * Selected sub-industry name; an empty string means no sub-industry filter.
     */
    private String min = "";
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    /**
     * Area whose statistics are requested; it also goes into the search intent.
     */
    private String areaCode;

    @Override
    public void setLayoutId() {
        this.layoutId = R.layout.statistics_fragment;
    }

    @Override
    public void init() {
        areaCode = getActivity().getIntent().getStringExtra("areaCode");
        // Falls back to the logged-in user's area when the activity was started without a
        // non-empty "areaCode" extra.
        if(TextUtils.isEmpty(areaCode)){
            areaCode = LoginUtil.getUserInfo().areaCode;
        }

        list = new ArrayList<>();
        kinds2 = new ArrayList<>();
        kinds3 = new ArrayList<>();

        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        // The label text doubles as the time filter: getData and both company intents read it back
        // as a string.
        tv_kind2.setText(TimeFormat.getNowTime3());
        // Position 0 in both pickers is treated by onKind3Selected and onKind4Selected as "no
        // filter".
        kinds3.add("全部");
        kinds4.add("全部");

        // An empty parent asks for the top-level categories, which handleIndustryResult appends to
        // kinds3.
        getIndustryType("");
        // The first data load runs through the refresh listener (onRefresh, then getData), not
        // through a direct call.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
        // Every pull-down and every autoRefresh call ends in getData with the current filters.
        refreshLayout.setOnRefreshListener(p -> onRefresh(p));

    }

    private void showAreas(StatisticsAreaRecord statisticsAreaRecord) {
        // Stops the refresh animation before checking the code, so it stops even when the response
        // is rejected and the old rows stay.
        SmartFreshUtil.finishFresh(refreshLayout);
        int code = statisticsAreaRecord.getCode();
        // Only code 1 with a non-null object replaces the rows; any other response leaves the list
        // and the screen unchanged.
        if(code == 1 && statisticsAreaRecord.getObject() != null){
            list.clear();
            List<StatisticsAreaRecord.ObjectBean> areaList = statisticsAreaRecord.getObject();
            if(areaList != null && areaList.size() > 0){
                for (StatisticsAreaRecord.ObjectBean objectBean : areaList) {
                    list.add(new AnyItem(0, objectBean));
                }
            }
            // Example: three areas give [area, area, area, footer]; zero areas give [placeholder]
            // alone. The footer is added only when there is data.
            if(list.size() == 0){
                list.add(new AnyItem(1, new Object()));
            }else {
                list.add(new AnyItem(2, new Object()));
            }
            // The whole list is replaced, so a full notify is used instead of range updates.
            adapter.notifyDataSetChanged();
        }
    }

    private void showNetworkError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    private void handleIndustryResult(String parent, IndustryMsgRecord response) {
        // An empty parent means a top-level result, which is appended to kinds3. Otherwise kinds4
        // is replaced by "全部" plus the children. A failure toasts the server message, or a generic
        // network error when the response is null.
        if(response != null && response.code == 1){
            if(StringUtils.isEmpty(parent)){
                kinds3.addAll(response.object);
            }else{
                kinds4.clear();
                kinds4.add("全部");
                kinds4.addAll(response.object);
            }
        }else{
            DebugUtil.toast(response != null ? response.message : "网络异常~");
        }
    }

    private void getData(){
        // The request carries the area code, the time label text and the max/min filters; success
        // and failure both end the refresh through showAreas or showNetworkError.
        NetClient.request(new ObjectRequest<>(false, StatisticsAreaRecord.Input.buildInput(areaCode, tv_kind2.getText().toString(), max, min),
                response -> showAreas(response), error -> showNetworkError(error)));
    }

    private void getIndustryType(String parent) {
        // parent is "" for the top-level list or a category name for its children; a network
        // failure only toasts.
        NetClient.request(new ObjectRequest<>(false, IndustryMsgRecord.Input.buildInput(parent), response -> handleIndustryResult(parent, response), error -> DebugUtil.toast("网络异常~")));
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind2:
                // The chosen time reaches onTimeSelected, which updates the label and refreshes;
                // the picker is kept in timePickerUtil.
                timePickerUtil = new TimePickerUtil(getActivity(), time -> onTimeSelected(time));
                break;
            case R.id.tv_kind3:
                new WheelViewBottomDialog(getContext(), kinds3, kindPos3, (pos, province) -> onKind3Selected(pos, province)).show();
                break;
            case R.id.tv_kind4:
                // The sub-industry picker needs a concrete top-level choice; an empty label or
                // "全部" shows a prompt instead.
                if(StringUtils.isEmpty(tv_kind3.getText().toString()) || tv_kind3.getText().toString().equals("全部")){
                    DebugUtil.toast("请选择行业大类");
                }else {
                    if(kinds4 != null && kinds4.size() > 0){
                        new WheelViewBottomDialog(getContext(), kinds4, kindPos4, (pos, city) -> onKind4Selected(pos, city)).show();
                    }else{
                        DebugUtil.toast("行业小类为空");
                    }
                }
                break;
            case R.id.iv_search:
            case R.id.rl_search:
                // Search needs a logged-in user with an area code; otherwise it toasts the network
                // error. The intent passes the current filters, the et_company text as govName and
                // areaCode as the title.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if(userInfo != null && !TextUtils.isEmpty(userInfo.areaCode)){
                    String company = et_company.getText().toString();
                    Intent intent = new Intent(getContext(), StatisticsCompanyActivity.class);
                    intent.putExtra("areaCode", areaCode);
                    intent.putExtra("title", areaCode);
                    intent.putExtra("max", max);
                    intent.putExtra("min", min);
                    intent.putExtra("govName", company);
                    intent.putExtra("time", tv_kind2.getText().toString());
                    startActivity(intent);
                    IntentUtil.startAnim(getActivity());
                }else {
                    DebugUtil.toast("网络异常~");
                }
                break;
        }
    }

    TimePickerUtil timePickerUtil;

    /**
     * 选择时间
     * @param time
     */
    private void onTimeSelected(String time) {
        tv_kind2.setText(time);
        // autoRefresh fires the listener, so the list reloads with the new time.
        refreshLayout.autoRefresh();
    }

    /**
     * 选择行业大类
     * @param position
     */
    private void onKind3Selected(int position, String province) {
        // Example: picking index 3 "X" sets max="X", min="", clears the sub-industry label,
        // requests the children of "X" and refreshes. Index 0 resets both filters but still
        // requests children, with the parent "全部".
        kindPos3 = position;
        tv_kind3.setText(province);
        if(position == 0){
            max = "";
            min = "";
        }else {
            max = province;
            min = "";
        }
        tv_kind4.setText("");
        // The child request and the refresh run independently; kinds4 is replaced whenever the
        // child response arrives.
        getIndustryType(province);
        refreshLayout.autoRefresh();
    }

    /**
     * 选择行业小类
     */
    private void onKind4Selected(int pos, String city) {
        tv_kind4.setText(city);
        // Position 0 is "全部", so only min is cleared and the top-level filter in max stays.
        if(pos == 0){
            min = "";
        }else{
            min = city;
        }
        refreshLayout.autoRefresh();
    }

    /**
     * View types are taken directly from AnyItem.type: 0 area row, 1 placeholder, and any other
     * value gets the footer holder.
     */
    class MyAdapter extends RecyclerView.Adapter{

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count1)
            TextView tv_count1;
            @ViewInject(id = R.id.tv_count2)
            TextView tv_count2;
            @ViewInject(id = R.id.tv_count3)
            TextView tv_count3;
            @ViewInject(id = R.id.tv_count4)
            TextView tv_count4;
            @ViewInject(id = R.id.tv_count5)
            TextView tv_count5;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;

            public VH1(View itemView) {
                super(itemView);
                // The item view is inflated with a null root, so it has no RecyclerView layout
                // params until they are set here (full width, wrap height).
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
            int type = getItemViewType(position);
            switch (type){
                case 0:
                    VH1 vh1 = (VH1)holder;
                    StatisticsAreaRecord.ObjectBean objectBean = (StatisticsAreaRecord.ObjectBean)item.object;
                    // Holders are recycled, so every text is cleared first; otherwise a field
                    // missing from this bean would show the previous row's value.
                    vh1.tv_name.setText("");
                    vh1.tv_count1.setText("");
                    vh1.tv_count2.setText("");
                    vh1.tv_count3.setText("");
                    vh1.tv_count4.setText("");
                    vh1.tv_count5.setText("");
                    if(StringUtils.isNotEmpty(objectBean.getAreaName())){
                        vh1.tv_name.setText(objectBean.getAreaName());
                    }
                    if(StringUtils.isNotEmpty(objectBean.getGovNum())){
                        vh1.tv_count1.setText(objectBean.getGovNum());
                    }
                    if(StringUtils.isNotEmpty(objectBean.getOlEnterNum())){
                        vh1.tv_count2.setText(objectBean.getOlEnterNum());
                    }
                    if(StringUtils.isNotEmpty(objectBean.getCkEnterNum())){
                        vh1.tv_count3.setText(objectBean.getCkEnterNum());
                    }
                    if(StringUtils.isNotEmpty(objectBean.getCheckNum())){
                        vh1.tv_count4.setText(objectBean.getCheckNum());
                    }
                    if(StringUtils.isNotEmpty(objectBean.getHdNum())){
                        vh1.tv_count5.setText(objectBean.getHdNum());
                    }
                    // The row at position 0 cannot be opened: its click does nothing and tv_next
                    // is hidden. Any other row opens StatisticsAreaActivity with that row's area
                    // code and its name as the title. The position is the one captured at bind
                    // time.
                    vh1.ll_root.setOnClickListener(v -> {
                        if(position != 0){
                            Intent intent = new Intent(getActivity(), StatisticsAreaActivity.class);
                            intent.putExtra("areaCode", objectBean.getAreaCode());
                            intent.putExtra("title", objectBean.getAreaName());
                            startActivity(intent);
                        }
                    });
                    if(position != 0){
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(v -> {
                            Intent intent = new Intent(getActivity(), StatisticsAreaActivity.class);
                            intent.putExtra("areaCode", objectBean.getAreaCode());
                            intent.putExtra("title", objectBean.getAreaName());
                            startActivity(intent);
                        });
                    }else {
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                    // Opens the company list for this row's area with the current time and
                    // industry filters and an empty govName, unlike search, which passes the typed
                    // company text.
                    vh1.tv_detail.setOnClickListener(v -> IntentUtil.startActivityWithFiveString(getActivity(), StatisticsCompanyActivity.class, "areaCode", objectBean.getAreaCode(), "time", tv_kind2.getText().toString(), "govName", "", "max", StatisticsFragment.this.max, "min", min));
                    break;
                case 1:
                    // The placeholder and footer views are static layouts and need no binding.
                    VH2 vh2 = (VH2)holder;

                    break;
                case 2:
                    VH3 vh3 = (VH3)holder;

                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case 0:
                    // Inflating with a null parent is why each holder constructor sets its own
                    // layout params.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }
    }
}
