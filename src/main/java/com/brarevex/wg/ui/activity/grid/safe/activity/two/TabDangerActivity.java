/*
 * Shows a pull-to-refresh, paged list of hidden-danger records, filtered by intent extras, search
 * text and a status chosen in a wheel dialog. init reads the extras and creates the shared list,
 * adapter and filter list, so it must run before initView, which wires the refresh and load-more
 * listeners and starts the first refresh. Each request goes through getData; onRecordLoaded either
 * replaces or extends the shared list of AnyItem rows and advances page. MyAdapter renders those
 * rows by type, and an EventBus DangerBus event refreshes the list again.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.two;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.FindStatisticHiddenRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.DangerInfoActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.YearOnYearActivity2;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabDangerActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "TabDangerActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Rows the adapter reads directly: type 0 wraps a record bean, type 1 is the empty
     * placeholder, type 2 is the end-of-list footer.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;
    /**
     * Page number of the next request. It is reset to 1 on pull-down refresh and advanced only
     * after a successful response with a non-null object, e.g. 2 after the first load.
     */
    private int page = 1;
    /**
     * Getting exactly this many records back is the only sign used that another page may exist.
     */
    private int pageSize = 10;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.tv_kind1)
    private TextView tv_kind1;
    @ViewInject(id = R.id.rl_kind1, needClick = true)
    private RelativeLayout rl_kind1;
    private List<String> kinds1;
    /**
     * Index into kinds1; 0 means no status filter.
     */
    private int kindPos1 = 0;// 选择的是第一项
    private String type;
    private String enterNo;
    private String time;
    private String mAreaCode;
    private String mCompany;


    /**
     * Search text is read on every call, so edited text takes effect on the next refresh or
     * load-more. The reply arrives asynchronously in onRecordLoaded or onRecordError.
     */
    private void getData() {
        mCompany = et_company.getText().toString().trim();
        // Position 0 sends an empty string, meaning no filter. Any other position is sent as text,
        // e.g. picking 已整改未验收 at index 2 sends "2".
        String kind1Str = kindPos1 == 0 ? "" : "" + kindPos1;
        NetClient.request(new ObjectRequest<>(false,
                FindStatisticHiddenRecord.Input.buildInput(mCompany, enterNo, time, page+"", pageSize+"", kind1Str,type),
                record -> {
            onRecordLoaded(record);
        }, error -> {
            onRecordError(error);
        }));
    }

    private void onRecordLoaded(final FindStatisticHiddenRecord data) {
        // Finishes the refresh animation on page 1, otherwise the load-more animation.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);

        // 如果是第一页，则新请求的数据给data对象
        // 如果不是第一页，则将新请求的数据加进data对象中
        if (data != null && data.getCode() == 1) {
            if (data.getObject() != null) {
                List<FindStatisticHiddenRecord.ObjectBean.ListBean> listData = data.getObject().getList();
                // Load-more stays on only for a full page: with pageSize 10, 10 records keep it on
                // and 7 turn it off.
                if (listData != null && listData.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                // On page 1 old rows are cleared, so a refresh replaces the list; later pages
                // append.
                if (page == 1) {
                    list.clear();
                }
                if (listData != null && listData.size() > 0) {
                    for(FindStatisticHiddenRecord.ObjectBean.ListBean b : listData){
                        list.add(new AnyItem(0, b));
                    }
                    // The footer is added only for a non-empty page shorter than pageSize. A full
                    // last page, or an empty later page, adds no footer.
                    if (listData != null && listData.size() < pageSize) {
                        list.add(new AnyItem(2, new Object()));
                    }
                }
                // After clearing on page 1 with no records, this single placeholder row is shown.
                if (list.size() == 0) {
                    list.add(new AnyItem(1, new Object()));
                }
                adapter.notifyDataSetChanged();
                // Advances even when the returned page was empty.
                page = page + 1;
            } else {
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * page is left unchanged, so a later load-more asks for the same page again.
     */
    private void onRecordError(VolleyError error) {
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        DebugUtil.toast("网络异常~");
    }

    private void onPullDownRefresh(RefreshLayout layout) {
        // Re-enables load-more before the request, since an earlier short page may have turned it
        // off.
        SmartFreshUtil.enableLoadMore(refreshLayout, true);
        page = 1;
        getData();
    }

    private void onLoadMoreRequested(RefreshLayout layout) {
        getData();
    }

    private void openYearOnYear(View v) {
        // type "0" gives hiddenType "1"; any other value, null included, gives "2".
        String hiddenType = "0".equals(type) ? "1" : "2";
        IntentUtil.startActivityWithSixString(TabDangerActivity.this, YearOnYearActivity2.class, "areaCode", mAreaCode,
                "enterNo", enterNo, "max", "", "min", "", "hidden", "true",
                "hiddenType",hiddenType);
    }

    private void onKindChosen(int which1, String data) {
        kindPos1 = which1;
        tv_kind1.setText(data);
        // autoRefresh fires the refresh listener, which resets page to 1 and refetches with the
        // new filter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void init() {
        // Paired with the unregister in onDestroy; events arrive in onEventConfirm.
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        enterNo = getIntent().getStringExtra("enterNo");
        time = getIntent().getStringExtra("time");
        mAreaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        adapter = new MyAdapter();
        // Filled in initView, whose order of entries is what the filter indexes mean.
        kinds1 = new ArrayList<>();
    }


    @Override
    public void initView() {
        setTitleStr("隐患列表");
        {
            // Positions 1 to 6 match the hiddenState codes the adapter displays, and the chosen
            // position is sent as the filter value.
            kinds1.add("全部");
            kinds1.add("未整改");
            kinds1.add("已整改未验收");
            kinds1.add("整改且验收");
            kinds1.add("整改否定");
            kinds1.add("隐患取消");
            kinds1.add("超期未整改");
            kindPos1 = 0;
            tv_kind1.setText(kinds1.get(kindPos1));
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> onPullDownRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreRequested(layout));
        // The first load happens through this refresh rather than a direct getData call.
        SmartFreshUtil.autoRefresh(refreshLayout);

        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (view, layoutId) -> {
        });

        TextView tv_ring = (TextView) findViewById(R.id.tv_ring);
        ImageView iv_atten = (ImageView) findViewById(R.id.iv_atten);
        // Opens the year-on-year screen with this screen's area code, enterNo and a hiddenType
        // derived from type.
        tv_ring.setOnClickListener(v -> openYearOnYear(v));
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.tab_danger_activity;
    }

    @Override
    public void onClick(View v) {
        // Handles the views injected with needClick. A search simply refreshes, because getData
        // reads the current text itself.
        switch (v.getId()) {
            case R.id.iv_search:
                SmartFreshUtil.autoRefresh(refreshLayout);
                break;
            case R.id.rl_kind1:
                // The dialog opens on the current kindPos1 and reports the chosen index and its
                // text.
                new WheelViewBottomDialog(this, kinds1, kindPos1, (which, data) -> {
                    onKindChosen(which, data);
                }).show();
                break;
        }
    }

    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Reports zero rows while the list is null.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem item = list.get(position);
            return item.type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types other than 0 and 1, in practice the footer type 2, get the footer holder.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_statistic_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AnyItem data = list.get(position);
            // Only record rows bind data; the placeholder and footer rows are static layouts.
            if (getItemViewType(position) == 0) {
                VH1 holder = (VH1) viewHolder;
                FindStatisticHiddenRecord.ObjectBean.ListBean bean = (FindStatisticHiddenRecord.ObjectBean.ListBean) data.object;
                // isClose == 1 shows fl_layout and hides tv_detail. The flag lives on the bean, so
                // it survives view recycling and rebinding.
                if(bean.isClose==1){
                    holder.fl_layout.setVisibility(View.VISIBLE);
                    holder.tv_detail.setVisibility(View.GONE);
                }else{
                    holder.fl_layout.setVisibility(View.GONE);
                    holder.tv_detail.setVisibility(View.VISIBLE);
                }

                holder.tv_name.setSelected(true);
                // tv_detail only opens a row, while tapping the row toggles it. Either way
                // notifyDataSetChanged rebinds every visible row to apply the flag.
                holder.tv_detail.setOnClickListener(v -> {
                    bean.isClose = 1;
                    notifyDataSetChanged();
                });
                holder.ll_root.setOnClickListener(v -> {
                    if(bean.isClose == 1){
                        bean.isClose = 0;
                    }else{
                        bean.isClose = 1;
                    }
                    notifyDataSetChanged();
                });
                holder.fl_layout.setOnClickListener(v -> {
                    // Opens the detail screen for this record's dangerNo, with an empty type and
                    // jumpType "1".
                    IntentUtil.startActivityWithThreeString(TabDangerActivity.this, DangerInfoActivity.class, "dangerNo",
                            bean.getDangerNo(), "type", "", "jumpType", "1");
                });
                holder.tv_name.setText(bean.getDangerName());
                // A null or non-numeric state makes Integer.valueOf throw NumberFormatException
                // during binding.
                Integer hiddenState = Integer.valueOf(bean.getHiddenState());
                if(hiddenState==1){
                    holder.tv_state.setText(Html.fromHtml("隐患状态：<font color=#FF0000>未整改</font>"));
                } else if(hiddenState==2){
                    holder.tv_state.setText(Html.fromHtml("隐患状态：<font color=#FF9100>已整改未验收</font>"));
                } else if(hiddenState==3){
                    holder.tv_state.setText(Html.fromHtml("隐患状态：<font color=#5FDD00>已整改且验收</font>"));
                }else if(hiddenState==4){
                    holder.tv_state.setText(Html.fromHtml("隐患状态：<font color=#FF0000>整改被否定</font>"));
                }else if(hiddenState==5){
                    holder.tv_state.setText(Html.fromHtml("隐患状态：<font color=#FF9100>隐患被取消</font>"));
                }else if(hiddenState==6){
                    holder.tv_state.setText(Html.fromHtml("隐患状态：<font color=#FF9100>超期未整改</font>"));
                }else{
                    holder.tv_state.setText(Html.fromHtml("隐患状态：<font color=#FF0000>未整改</font>"));
                }
                holder.tv2.setText("发现日期：" + bean.getDiscoverTime());
                holder.tv3.setText("隐患发现人：" + bean.getDiscoverUserName());
                holder.tv4.setText("整改期限：" + bean.getRectifyTerm());
                // An empty or null rectify time is shown as 无.
                holder.tv5.setText("整改日期：" + (TextUtils.isEmpty(bean.getRectifyTime())?"无":bean.getRectifyTime()));
                holder.tv6.setText("隐患整改人：" + bean.getRectifyUserName());
                holder.tv1.setText(bean.getDangerPosition());
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;
            @ViewInject(id = R.id.tv5)
            TextView tv5;
            @ViewInject(id = R.id.tv6)
            TextView tv6;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;

            public VH1(View view) {
                super(view);
                // The item views are inflated without a parent, so width and height are set here
                // to fill the row width.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, view);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConfirm(MainBus.DangerBus bus) {
        SmartFreshUtil.autoRefresh(refreshLayout);
    }
}
