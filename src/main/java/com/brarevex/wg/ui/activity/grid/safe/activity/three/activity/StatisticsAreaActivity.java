/*
 * Lists statistics rows for one area, filtered by a time text and by an industry major and minor
 * category, and lets the user drill into sub-areas or company lists. init takes areaCode and title
 * from the intent and falls back to the logged-in user's area. initData sets the default time,
 * seeds both category lists with "全部", loads the major categories and triggers a refresh. Every
 * refresh runs getData, which sends areaCode, the time text, max and min, then rebuilds the shared
 * list that MyAdapter renders. Drilling down starts a new instance of this activity for a sub-area
 * code.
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

import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.IndustryMsgRecord;
import com.brarevex.wg.modle.bean.safe.StatisticsAreaRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class StatisticsAreaActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = StatisticsFragment.class.getSimpleName();

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter adapter;
    /**
     * Rows for MyAdapter: type 0 holds a StatisticsAreaRecord.ObjectBean, type 1 is the no-data
     * placeholder and type 2 is the footer.
     */
    private List<AnyItem> list;
    @ViewInject(id = R.id.card_view2)
    private CardView card_view2;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.tv_kind3, needClick = true)
    private TextView tv_kind3;
    /**
     * kinds3 holds major categories and kinds4 holds minor categories. Index 0 of each is "全部",
     * meaning no filter, and kindPos3 reopens the major wheel at the last choice.
     */
    private List<String> kinds2;
    private List<String> kinds3 = new ArrayList<>();
    private List<String> kinds4 = new ArrayList<>();
    private int kindPos2, kindPos3=0, kindPos4=0;
    @ViewInject(id = R.id.tv_kind4, needClick = true)
    private TextView tv_kind4;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    private String areaCode,title;
    /**
     * max holds the chosen major category name and min the chosen minor one, with "" meaning no
     * filter. Both go into getData and into the company screen extras.
     */
    private String max="",min="";
    TimePickerUtil timePickerUtil;
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.search_enterprise_activity;
    }

    @Override
    public void init() {
        Intent intent  = getIntent();
        areaCode = intent.getStringExtra("areaCode");
        title = intent.getStringExtra("title");
        // Without an areaCode extra the user's own area is shown; drill-down always passes a
        // sub-area code, so only the first screen falls back.
        if(TextUtils.isEmpty(areaCode)){
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            areaCode = userInfo.areaCode;
        }
        list = new ArrayList<>();
        kinds2 = new ArrayList<>();
        kinds3 = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        // The time text is set before autoRefresh, because getData reads it from tv_kind2.
        tv_kind2.setText(TimeFormat.getNowTime3());
        // "全部" is added before getIndustryType appends server results, so it stays at index 0,
        // where pos 0 means no filter.
        kinds3.add("全部");
        kinds4.add("全部");
        getIndustryType("");
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr(title);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // Both pull-to-refresh and autoRefresh calls end up here.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> getData());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_kind2:
                // The picker's callback writes the chosen time into tv_kind2 and refreshes, so the
                // new time is what getData sends.
                timePickerUtil = new TimePickerUtil(this, str -> {
                    tv_kind2.setText(str);
                    refreshLayout.autoRefresh();
                });
                break;
            case R.id.tv_kind3:
                WheelViewBottomDialog wheelViewBottomDialog4 = new WheelViewBottomDialog(this, kinds3, kindPos3, (pos, str) -> {
                    kindPos3 = pos;
                    tv_kind3.setText(str);
                    // Picking "全部" clears both filters. Picking any other entry, for example "X"
                    // at pos 2, gives max = "X" and min = "". The old minor choice is dropped
                    // because it belonged to the previous major category.
                    if(pos == 0){
                        max = "";
                        min = "";
                    }else {
                        max = str;
                        min = "";
                    }
                    // The minor list is reset to just "全部" and then refilled asynchronously for
                    // the new major. The refresh below does not wait for that request.
                    tv_kind4.setText("");
                    kinds4.clear();
                    kinds4.add("全部");
                    getIndustryType(str);
                    refreshLayout.autoRefresh();
                });
                wheelViewBottomDialog4.show();
                break;
            case R.id.tv_kind4:
                // A minor category can only be chosen after a concrete major category; an empty
                // text or "全部" gives a toast instead.
                if(StringUtils.isEmpty(tv_kind3.getText().toString()) || tv_kind3.getText().toString().equals("全部")){
                    DebugUtil.toast("请选择行业大类");
                    return;
                }
                if(kinds4 != null && kinds4.size() > 0){
                    WheelViewBottomDialog wheelViewBottomDialog3 = new WheelViewBottomDialog(this, kinds4, kindPos4, (pos, str) -> {
                        tv_kind4.setText(str);
                        // Only min changes here; max keeps the major category chosen earlier.
                        if(pos == 0){
                            min = "";
                        }else {
                            min = str;
                        }
                        refreshLayout.autoRefresh();
                    });
                    wheelViewBottomDialog3.show();
                }else {
                    DebugUtil.toast("行业小类为空");
                    return;
                }
                break;
            case R.id.rl_search:
            case R.id.iv_search:
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // The check uses the user's areaCode, but the intent below carries this screen's
                // areaCode.
                if(userInfo == null || TextUtils.isEmpty(userInfo.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // The typed company name, possibly empty, is passed as govName together with the
                // current time and filters.
                String name =   et_company.getText().toString();
                Intent intent = new Intent(this, StatisticsCompanyActivity.class);
                intent.putExtra("areaCode",areaCode);
                intent.putExtra("title",areaCode);
                intent.putExtra("time",tv_kind2.getText().toString());
                intent.putExtra("govName",name);
                intent.putExtra("max",max);
                intent.putExtra("min",min);
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;
            default:
                    break;
        }
    }

    /**
     * 行业类别 明细
     */
    private void getIndustryType(String code) {
        // An empty code requests major categories and appends them to kinds3; any other code
        // appends minor categories to kinds4. In both cases entries land after "全部". A code other
        // than 1 shows the server message, and a null record is ignored.
        NetClient.request(new ObjectRequest<>(false, IndustryMsgRecord.Input.buildInput(code),
                record -> {
                    if (record != null && record.code == 1) {
                        if (StringUtils.isEmpty(code)) {//行业大类集合
                            kinds3.addAll(record.object);
                        }else {//行业小类集合
                            kinds4.addAll(record.object);
                        }
                    }else if (record != null) {
                        DebugUtil.toast(record.message);
                    }
                },
                error -> DebugUtil.toast("网络异常~")));
    }

    private void getData() {
        // The filters are read at send time, so a refresh always uses the latest time text, max
        // and min.
        StatisticsAreaRecord.Input input = StatisticsAreaRecord.Input.buildInput(areaCode,tv_kind2.getText().toString(),max,min);
        boolean needLoading = false;
        NetClient.request(new ObjectRequest<>(needLoading,input,
                companyRecord -> {
                    // The refresh spinner is stopped first on both success and error, whatever the
                    // response holds.
                    SmartFreshUtil.finishFresh(refreshLayout);
                    // A response with a code other than 1 or no object leaves the old rows on
                    // screen and shows nothing.
                    if(companyRecord.getCode() == 1 && companyRecord.getObject() != null){
                        list.clear();
                        List<StatisticsAreaRecord.ObjectBean> object = companyRecord.getObject();
                        if(object != null && object.size() > 0){
                            for (StatisticsAreaRecord.ObjectBean bean : object) {
                                list.add(new AnyItem(0,bean));
                            }
                        }
                        // Three beans give three type-0 rows plus one footer, four rows in all. An
                        // empty result gives a single no-data row instead.
                        if(list.size() == 0){
                            list.add(new AnyItem(1,new Object()));
                        }else {
                            list.add(new AnyItem(2,new Object()));
                        }
                        adapter.notifyDataSetChanged();
                    }
                },
                error -> {
                    SmartFreshUtil.finishFresh(refreshLayout);
                    DebugUtil.toast("网络异常~");
                }));
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // The view type is the AnyItem's type field, so it matches the cases in
            // onCreateViewHolder.
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 0:
                    VH1 vh1 = (VH1) holder;
                    StatisticsAreaRecord.ObjectBean bean = (StatisticsAreaRecord.ObjectBean) item.object;
                    // Empty fields are written as "" so that a recycled holder does not keep the
                    // previous row's values.
                    if(StringUtils.isNotEmpty(bean.getAreaName())) vh1.tv_name.setText(bean.getAreaName()); else vh1.tv_name.setText("");
                    if(StringUtils.isNotEmpty(bean.getGovNum())) vh1.tv_count1.setText(bean.getGovNum()); else vh1.tv_count1.setText("");
                    if(StringUtils.isNotEmpty(bean.getOlEnterNum())) vh1.tv_count2.setText(bean.getOlEnterNum()); else vh1.tv_count2.setText("");
                    if(StringUtils.isNotEmpty(bean.getCkEnterNum())) vh1.tv_count3.setText(bean.getCkEnterNum()); else vh1.tv_count3.setText("");
                    if(StringUtils.isNotEmpty(bean.getCheckNum())) vh1.tv_count4.setText(bean.getCheckNum()); else vh1.tv_count4.setText("");
                    if(StringUtils.isNotEmpty(bean.getHdNum())) vh1.tv_count5.setText(bean.getHdNum()); else vh1.tv_count5.setText("");
                    // The row opens a new instance of this activity for the row's sub-area, using
                    // the area name as its title.
                    vh1.ll_root.setOnClickListener(v -> {
                        // the first row is the current area itself
                        if (position != 0) {
                            Intent intent = new Intent(StatisticsAreaActivity.this, StatisticsAreaActivity.class);
                            intent.putExtra("areaCode",bean.getAreaCode());
                            intent.putExtra("title",bean.getAreaName());
                            startActivity(intent);
                        }
                    });
                    // Visibility is set in both branches because holders are reused across
                    // positions.
                    if (position != 0) {
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(v -> {
                            Intent intent = new Intent(StatisticsAreaActivity.this, StatisticsAreaActivity.class);
                            intent.putExtra("areaCode",bean.getAreaCode());
                            intent.putExtra("title",bean.getAreaName());
                            startActivity(intent);
                        });
                    }else {
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                    vh1.tv_detail.setOnClickListener(v -> {
                        // Opens the company list for this row's area with the current time and
                        // filters and an empty company name.
                        IntentUtil.startActivityWithFiveString(StatisticsAreaActivity.this,StatisticsCompanyActivity.class,
                                "areaCode",bean.getAreaCode(),
                                "time",tv_kind2.getText().toString(),
                                "govName","",
                                "max",max,
                                "min",min);
                    });
                    break;
                // The placeholder and footer rows use fixed layouts, so there is nothing to bind.
                case 1:
                    VH2 vh2 = (VH2) holder;
                    break;
                case 2:
                    VH3 vh3 = (VH3) holder;
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            switch (viewType) {
                case 0:
                    // The layout is inflated without a parent, so the holder constructors set the
                    // row's layout params themselves.
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.statistics_area_item, null);
                    holder = new VH1(view);
                    break;
                case 1:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                    holder = new VH2(view);
                    break;
                case 2:
                // Any unknown type falls through to the footer layout.
                default:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null);
                    holder = new VH3(view);
                    break;
            }
            return holder;
        }


        class VH1 extends RecyclerView.ViewHolder {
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
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            public VH1(View itemView) {
                super(itemView);
                // Full width is set here because inflating without a parent drops the layout's own
                // root params.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the annotated fields above from views found inside itemView.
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
}
