/*
 * Shows a refreshable list of per-area hidden-danger statistics, filtered by a date picked in a
 * time picker and by an optional two-level industry filter chosen from wheel dialogs. The "type"
 * and "areaCode" extras fix the query; every filter change calls autoRefresh, whose listener runs
 * getData, and handleAreaResponse rebuilds the shared list that the inner adapter renders.
 * Industry names are fetched separately: an empty parent id fills the major list kinds3, while a
 * selected major name refills the minor list kinds4. Rows expand one at a time, and their buttons
 * open the enterprise list, this same screen for a sub-area, or a year-on-year screen.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.two;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.brarevex.wg.modle.bean.safe.FindStatisticAreaRecord;
import com.brarevex.wg.modle.bean.safe.IndustryMsgRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.YearOnYearActivity2;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 一般隐患  重大隐患区域列表
 */

public class TabDangerAreaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fields marked with ViewInject are bound to the views with these ids; needClick ones route
     * their taps to onClick.
     */
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.tv_kind3, needClick = true)
    private TextView tv_kind3;
    @ViewInject(id = R.id.tv_kind4, needClick = true)
    private TextView tv_kind4;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    private MyAdapter adapter;
    /**
     * Holds the rows shown by MyAdapter: type 0 area beans, followed by exactly one type 1
     * placeholder or type 2 footer.
     */
    private List<AnyItem> list = new ArrayList<>();
    /**
     * Index 0 of kinds3 and kinds4 is always "全部", so a wheel position of 0 means no industry
     * filter.
     */
    private List<String> kinds2 = new ArrayList<>();
    private List<String> kinds3 = new ArrayList<>();
    private List<String> kinds4 = new ArrayList<>();
    private int kindPos1;
    private int kindPos2;
    /**
     * kindPos3 and kindPos4 are the current wheel positions, passed back to the dialogs so that
     * they reopen on the last choice.
     */
    private int kindPos3 = 0;
    private int kindPos4 = 0;
    /**
     * max holds the selected major industry name and min the minor one; each is empty when "全部" is
     * chosen. Both are sent with the area request and forwarded to the enterprise screen.
     */
    private String max = "";
    private String min = "";
    private String mType;
    private String mAreaCode;

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mAreaCode = intent.getStringExtra("areaCode");
        // Any type other than "0", including a missing extra, gets the major-danger title.
        if ("0".equals(mType)) {
            setTitleStr("一般隐患区域列表");
        } else {
            setTitleStr("重大隐患区域列表");
        }
        adapter = new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // Pull-to-refresh and every autoRefresh call below go through onRefresh, which reloads the
        // area list.
        refreshLayout.setOnRefreshListener(TabDangerAreaActivity.this::onRefresh);
    }

    @Override
    public void init() {
        // Adds the right-hand toolbar layout with an empty callback; the layout provides tv_ring,
        // which is looked up after this call.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (backLayoutId, back) -> {
        });
        ((TextView) findViewById(R.id.tv_ring)).setOnClickListener(this::onYearOnYearClick);
    }

    @Override
    public void initData() {
        // The date text itself is the time parameter of the area request, so it has to be set
        // before the first refresh.
        tv_kind2.setText(TimeFormat.getNowTime3());
        kinds3.add("全部");
        kinds4.add("全部");
        // An empty parent id requests the top-level industries, which handleIndustryResponse
        // appends after "全部" in kinds3.
        getIndustryType("");
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind2:
                // The callback passes the current kindPos2 rather than a new position, so only the
                // date text changes before the reload.
                new TimePickerUtil(this, time -> onKind2Selected(kindPos2, time));
                break;
            case R.id.tv_kind3:
                new WheelViewBottomDialog(this, kinds3, kindPos3, this::onKind3Selected).show();
                break;
            case R.id.tv_kind4:
                // The minor wheel needs a real major industry, because kinds4 is only filled for a
                // chosen major.
                if (StringUtils.isEmpty(tv_kind3.getText().toString()) || tv_kind3.getText().toString().equals("全部")) {
                    DebugUtil.toast("请选择行业大类");
                    return;
                }
                if (kinds4 != null && kinds4.size() > 0) {
                    new WheelViewBottomDialog(this, kinds4, kindPos4, this::onKind4Selected).show();
                } else {
                    DebugUtil.toast("行业小类为空");
                }
                break;
        }
    }

    private void onRefresh(RefreshLayout refresh) {
        getData();
    }

    private void onKind2Selected(int position, String value) {
        kindPos2 = position;
        tv_kind2.setText(value);
        refreshLayout.autoRefresh();
    }

    private void onKind3Selected(int position, String value) {
        kindPos3 = position;
        tv_kind3.setText(value);
        // Position 0 is "全部": both filters are cleared. Otherwise the major name becomes max, and
        // min is dropped because it belonged to the previous major.
        if (position == 0) {
            min = "";
            max = "";
        } else {
            max = value;
            min = "";
        }
        // Resets the minor choice, since kinds4 is about to be replaced by the children of the new
        // major.
        kindPos4 = 0;
        tv_kind4.setText("");
        // The selected text is the parent id; even "全部" is non-empty, so the response always
        // rebuilds kinds4.
        getIndustryType(value);
        refreshLayout.autoRefresh();
    }

    private void onKind4Selected(int position, String value) {
        kindPos4 = position;
        tv_kind4.setText(value);
        if (position == 0) {
            min = "";
        } else {
            min = value;
        }
        refreshLayout.autoRefresh();
    }


    private void onYearOnYearClick(View view) {
        String hiddenType;
        // Maps the screen type to the year-on-year hidden type: "0" gives "1" and anything else
        // gives "2". The industry filters are sent empty.
        if ("0".equals(mType)) {
            hiddenType = "1";
        } else {
            hiddenType = "2";
        }
        IntentUtil.startActivityWithFiveString(this, YearOnYearActivity2.class, "areaCode", mAreaCode, "max", "", "min", "", "hidden", "true", "hiddenType", hiddenType);
    }


    private void getData() {
        // Sends the area code, type, date text and the industry filters; handleAreaResponse or
        // onLoadError always ends the refresh.
        NetClient.request(new ObjectRequest<>(false, FindStatisticAreaRecord.Input.buildInput(mAreaCode, mType, tv_kind2.getText().toString(), max, min),
                this::handleAreaResponse, this::onLoadError));
    }

    private void getIndustryType(String fatherId) {
        // fatherId is captured so that the response handler knows whether to fill kinds3 or
        // kinds4.
        NetClient.request(new ObjectRequest<>(false, IndustryMsgRecord.Input.buildInput(fatherId),
                record -> handleIndustryResponse(fatherId, record), it -> DebugUtil.toast("网络异常~")));
    }

    private void handleAreaResponse(FindStatisticAreaRecord record) {
        // Ends the refresh spinner first, so that it stops even when the code is not 1.
        SmartFreshUtil.finishFresh(refreshLayout);
        if (record.getCode() == 1) {
            if (record.getObject() != null) {
                // The list is replaced only on code 1 with a non-null object; other responses keep
                // the rows already shown.
                list.clear();
                List<FindStatisticAreaRecord.ObjectBean> obj = record.getObject();
                if (obj != null && obj.size() > 0) {
                    for (FindStatisticAreaRecord.ObjectBean bean : obj) {
                        list.add(new AnyItem(0, bean));
                    }
                }
                // type 1: empty placeholder, type 2: footer
                if (list.size() == 0) {
                    list.add(new AnyItem(1, new Object()));
                } else {
                    list.add(new AnyItem(2, new Object()));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onLoadError(VolleyError volleyError) {
        SmartFreshUtil.finishFresh(refreshLayout);
        DebugUtil.toast("网络异常~");
    }

    private void handleIndustryResponse(String fatherId, IndustryMsgRecord industryMsgRecord) {
        if (industryMsgRecord != null && industryMsgRecord.code == 1) {
            if (StringUtils.isEmpty(fatherId)) {
                // Appends after the "全部" seeded in initData, which keeps index 0 as the no-filter
                // entry.
                kinds3.addAll(industryMsgRecord.object);
            } else {
                // Rebuilt from scratch with "全部" first, so minor positions line up with the new
                // list.
                kinds4.clear();
                kinds4.add("全部");
                kinds4.addAll(industryMsgRecord.object);
            }
        } else {
            // On a non-null failure the server message is shown; a null record falls back to the
            // generic network error.
            DebugUtil.toast(industryMsgRecord != null ? industryMsgRecord.message : "网络异常~");
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Sets the inherited theme and layout fields that the base activity uses to build this
        // screen.
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.hidden_normal_fragment;

    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view types match the AnyItem types set in handleAreaResponse; any type other
            // than 0 or 1 gets the footer.
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_statistic_area_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            // Only area rows are bound; the placeholder and footer show their static layouts.
            if (type == 0) {
                VH1 vh1 = (VH1) holder;
                FindStatisticAreaRecord.ObjectBean bean = (FindStatisticAreaRecord.ObjectBean) anyItem.object;
                // isClose == 1 marks the expanded row: its sub-area strip is visible and its name
                // is shown selected.
                if (bean.isClose == 1) {
                    vh1.fl_layout.setVisibility(View.VISIBLE);
                    vh1.tv_name.setSelected(true);
                } else {
                    vh1.fl_layout.setVisibility(View.GONE);
                    vh1.tv_name.setSelected(false);
                }
                // Listeners are set again on every bind, so each one captures the bean and
                // position of the current row.
                vh1.ll_root.setOnClickListener(v -> onItemToggle(bean, v));
                vh1.fl_layout.setOnClickListener(v -> onSubAreaClick(position, bean, v));
                vh1.tv_detail.setOnClickListener(v -> onEnterpriseClick(bean, v));
                vh1.tv_name.setText(bean.getAreaName());
                vh1.tv_count.setText("隐患总数：" + bean.getHiddenTotal());
                vh1.tv_rate.setText(AppUtil.getRateStyle("隐患整改率：", (bean.getRectifyAndAcceptRate()) + "%"));
                vh1.tv_zhg_complete.setText("已整改已验收：" + bean.getAcceptNum());
                vh1.tv_zhg_uncomplete.setText("已整改未验收：" + bean.getNoAcceptNum());
                vh1.tv_unzhg.setText("未整改：" + bean.getNoRectifyNum());
                vh1.tv_unzhg_time_out.setText("已超期未整改：" + bean.getOverDueNoRectifyNum());

                vh1.tv_zhg_uncomplete_rate.setText(bean.getRectifyRate() + "%");
                vh1.tv_zhg_complete_rate.setText(bean.getAcceptRate() + "%");
                vh1.tv_unzhg_rate.setText(bean.getNoRectifyRate() + "%");
                vh1.tv_unzhg_time_out_rate.setText(bean.getOverDueNoRectifyRate() + "%");

            }
        }

        private void onSubAreaClick(int position, FindStatisticAreaRecord.ObjectBean bean, View v) {
            // The first row does nothing here; any other row opens this activity again for its own
            // area code with the same type.
            if (position != 0) {
                IntentUtil.startActivityWithTwoString(TabDangerAreaActivity.this, TabDangerAreaActivity.class, "type", mType, "areaCode", bean.getAreaCode());
            }
        }

        private void onEnterpriseClick(FindStatisticAreaRecord.ObjectBean bean, View v) {
            // The enterprise screen gets the current date text and industry filters, so it shows
            // the same slice as this list; the "stuats" key carries the type.
            IntentUtil.startActivityWithSixString(TabDangerAreaActivity.this, TabDangerEnterpriseActivity.class, "dangerLevel", "dangerLevel", "areaCode", bean.getAreaCode(), "stuats", mType, "time", tv_kind2.getText().toString(), "max", max, "min", min);
        }

        private void onItemToggle(FindStatisticAreaRecord.ObjectBean bean, View v) {
            // Works as an accordion: collapsing changes only this bean, while expanding collapses
            // all the others. For example, with A expanded, tapping B sets B to 1 and A to 0.
            if (bean.isClose == 1) {
                bean.isClose = 0;
            } else {
                bean.isClose = 1;
                for (AnyItem anyItem : list) {
                    Object obj = anyItem.object;
                    if (obj instanceof FindStatisticAreaRecord.ObjectBean) {
                        FindStatisticAreaRecord.ObjectBean other = (FindStatisticAreaRecord.ObjectBean) obj;
                        if (other != bean) {
                            other.isClose = 0;
                        }
                    }
                }
            }
            // Rebinds every row, because expanding one row can collapse another row elsewhere in
            // the list.
            notifyDataSetChanged();
        }

        class VH1 extends RecyclerView.ViewHolder {
            public VH1(View itemView) {
                super(itemView);
                // The row is inflated without a parent, so its layout params are set here to fill
                // the width and wrap the height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }

            @ViewInject(id = R.id.cardview)
            CardView cardview;
            @ViewInject(id = R.id.fl_layout)
            FrameLayout fl_layout;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.tv_rate)
            TextView tv_rate;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.tv_zhg_complete)
            TextView tv_zhg_complete;
            @ViewInject(id = R.id.tv_zhg_uncomplete)
            TextView tv_zhg_uncomplete;
            @ViewInject(id = R.id.tv_unzhg)
            TextView tv_unzhg;
            @ViewInject(id = R.id.tv_unzhg_time_out)
            TextView tv_unzhg_time_out;

            @ViewInject(id = R.id.tv_zhg_uncomplete_rate)
            TextView tv_zhg_uncomplete_rate;
            @ViewInject(id = R.id.tv_zhg_complete_rate)
            TextView tv_zhg_complete_rate;
            @ViewInject(id = R.id.tv_unzhg_rate)
            TextView tv_unzhg_rate;
            @ViewInject(id = R.id.tv_unzhg_time_out_rate)
            TextView tv_unzhg_time_out_rate;
        }


        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                // VH2 and VH3 only carry the placeholder and footer layouts, using the same
                // full-width params as the area row.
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
}
