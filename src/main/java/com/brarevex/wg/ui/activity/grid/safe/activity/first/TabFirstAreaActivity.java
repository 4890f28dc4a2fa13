/*
 * Shows a refreshable list of area statistics for one area code, filtered by a date plus an
 * optional major and minor industry category, and lets the user drill into sub-areas, enterprises,
 * or a year-on-year view. The current filter state lives in this activity's fields and the date
 * text view, and getData reads all of it each time the refresh layout fires. Choosing a filter
 * updates that state and then calls autoRefresh, which reaches getData through the refresh
 * listener set in initView. Results become AnyItem entries in list, which MyAdapter renders as
 * area rows followed by one sentinel row.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.content.Intent;
import android.graphics.Typeface;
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

import com.android.volley.Response;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.FindEnterprisesByCodeRecord;
import com.brarevex.wg.modle.bean.safe.IndustryMsgRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * 网格化安全管理区域列表
 */
public class TabFirstAreaActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.iv_search,needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.tv_kind2,needClick = true)
    private TextView tv_kind2;
    @ViewInject(id = R.id.tv_kind3,needClick = true)
    private TextView tv_kind3;
    @ViewInject(id = R.id.tv_kind4,needClick = true)
    private TextView tv_kind4;
    @ViewInject(id = R.id.rl_kind2,needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.rl_search,needClick = true)
    private RelativeLayout rl_search;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.card_view2)//搜索
    private CardView card_view2;//搜索


    @ViewInject(id = R.id.et_company)
    private EditText et_company;

    private String name = "";


    /**
     * Selected major (max) and minor (min) industry category names, sent as filters with every
     * list request and passed on to the screens this one opens; an empty string means no filter
     * for that level.
     */
    private String max = "";
    private String min = "";
    /**
     * Area whose sub-areas are listed: taken from the launching intent, or from the logged-in user
     * when the intent carries none.
     */
    private String areaCode;
    /**
     * Wheel positions of the current major and minor category choices; both start at 0, the "全部"
     * entry, so each dialog first opens on "all".
     */
    private int kindPos3;
    private int kindPos4;

    /**
     * Rows backing MyAdapter: area beans wrapped as type 0, plus one trailing type 1 (no data) or
     * type 2 (footer) item after each successful load.
     */
    private List<AnyItem> list;
    /**
     * Choices for the two category wheels; each list holds "全部" at index 0, so a wheel position of
     * 0 always means "no filter".
     */
    private List<String> bigs;
    private List<String> smalls;

    private MyAdapter adapter;

    public static final String TAG = "TabFirstAreaActivity";
    TimePickerUtil timePickerUtil;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.statistics_fragment;
    }

    @Override
    public void init() {
        // Drill-down rows start this same activity with only "areaCode" set, so each nested screen
        // shows the next level while the date and category filters start over.
        areaCode = getIntent().getStringExtra("areaCode");
        if(TextUtils.isEmpty(areaCode)){
            areaCode = LoginUtil.getUserInfo().areaCode;
        }
        // These collections and the adapter must exist before initView attaches the adapter and
        // before initData fills the lists.
        list = new ArrayList<>();
        bigs = new ArrayList<>();
        smalls = new ArrayList<>();
        adapter = new MyAdapter();
    }

    @Override
    public void initData() {
        // The date shown here is also the date sent with each request, so it must be set before
        // the first refresh below.
        tv_kind2.setText(TimeFormat.getNowTime3());
        // The "all" entries are added first so that fetched categories land at index 1 and up,
        // matching the position check in onKind3Selected.
        bigs.add("全部");
        smalls.add("全部");
        // An empty kind requests the major categories; the response is appended to bigs.
        getIndustryType("");
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        setTitleStr("风险管控区域列表");
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), (index, v) -> {
        });
        TextView tv_ring = (TextView) findViewById(R.id.tv_ring);
        ImageView iv_atten = (ImageView) findViewById(R.id.iv_atten);
        tv_ring.setOnClickListener(v -> onRingClick(v));
        iv_atten.setOnClickListener(v -> {
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        // Every refresh, whether from a pull gesture or an autoRefresh call, ends up in getData,
        // which is the only place the list is reloaded.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            onRefresh(refreshlayout);
        });
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        getData();
    }

    /**
     * Opens the year-on-year screen for this area with the current category filters.
     */
    private void onRingClick(View v) {
        if(list!=null && list.size()>0){
            String extra = "";
            Object object = list.get(0).object;
            if (object instanceof FindEnterprisesByCodeRecord.ObjectBean.AreaListBean) {
                extra = ((FindEnterprisesByCodeRecord.ObjectBean.AreaListBean) object).getOrganName();
            }
        }
        IntentUtil.startActivityWithThreeString(this,YearOnYearActivity2.class,"areaCode",areaCode,"max",max,"min",min);
    }


    /**
     * Applies a like (request 98) or urge (request 99) result to the matching area row without
     * reloading the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {// 98 赞   99 催办
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && data!=null){
            // The child screen echoes back the hashCode of the bean it was opened for; -1 means
            // the result did not carry one.
            int beanHasCode = data.getIntExtra("beanHasCode",-1);
            if(beanHasCode!=-1){
                for (AnyItem item : list) {
                    // Rows are matched by hashCode instead of by reference, so every area bean
                    // whose hashCode equals the returned value gets the flag.
                    int hashCode = item.object.hashCode();
                    if(beanHasCode == hashCode){
                        if(item.object instanceof FindEnterprisesByCodeRecord.ObjectBean.AreaListBean){
                            FindEnterprisesByCodeRecord.ObjectBean.AreaListBean bean = (FindEnterprisesByCodeRecord.ObjectBean.AreaListBean) item.object;
                            // Setting the flag makes onBindViewHolder show the green "赞" badge, or
                            // the red "催" badge for an urge, which takes precedence.
                            if(requestCode == 98){// 点赞
                                bean.setIsLike("1");
                                adapter.notifyDataSetChanged();
                            }else if(requestCode == 99){// 催办
                                bean.setIsUrge("1");
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks for the views marked needClick in the field annotations.
        switch (v.getId()){
            case R.id.tv_kind2://选择时间
                // Only the TimePickerUtil constructor is called here; the chosen date arrives in
                // onKind2Selected, which reloads the list.
                timePickerUtil = new TimePickerUtil(this, (time) -> {
                    onKind2Selected(time);
                });
                break;
            case R.id.tv_kind3://选择行业大类
                // bigs always holds at least "全部", so the empty-list branch only runs if that list
                // has been cleared elsewhere.
                if(bigs!=null && bigs.size()>0){
                    WheelViewBottomDialog wheelViewBottomDialog = new WheelViewBottomDialog(this, bigs, kindPos3, (index, type) -> {
                        onKind3Selected(index,type);
                    });
                    wheelViewBottomDialog.show();
                }else{
                    DebugUtil.toast("行业大类为空！");
                    return;
                }
                break;
            case R.id.tv_kind4:
                // Minor categories depend on a major one, so the minor picker opens only when the
                // major text is set and is not "全部".
                if(StringUtils.isEmpty(tv_kind3.getText().toString()) || tv_kind3.getText().toString().equals("全部")){
                    DebugUtil.toast("请选择行业大类");
                    return;
                }
                if(smalls!=null && smalls.size()>0){
                    WheelViewBottomDialog wheelViewBottomDialog = new WheelViewBottomDialog(this, smalls, kindPos4, (index, type) -> {
                        onKind4Selected(index,type);
                    });
                    wheelViewBottomDialog.show();
                }else{
                    DebugUtil.toast("行业小类为空");
                    return;
                }
                break;
            case R.id.iv_search:
            case R.id.rl_search:// 搜索该区域下的企业
                // The logged-in user's area code is only checked for presence; the search screen
                // receives this activity's own areaCode.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                if(userInfo==null || TextUtils.isEmpty(userInfo.areaCode)){
                    DebugUtil.toast("网络异常~");
                    return;
                }
                // Passes the typed company name, the date and the category filters so the
                // enterprise screen can run its search with the same scope.
                String companyName = et_company.getText().toString();
                Intent intent = new Intent(this, TabFirstEnterpriseActivity.class);
                intent.putExtra("areaCode",areaCode);
                intent.putExtra("max",max);
                intent.putExtra("min",min);
                intent.putExtra("enterpriseName",companyName);
                intent.putExtra("time",tv_kind2.getText().toString());
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;
        }
    }

    /**
     * Stores the picked date in the text view, which getData reads, and then reloads.
     */
    private void onKind2Selected(String time) {
        tv_kind2.setText(time);
        refreshLayout.autoRefresh();
    }

    /**
     * Example: picking index 2 with type "X" sets max to "X", clears min, resets smalls to just
     * "全部", requests the minor categories of "X" and reloads.
     */
    private void onKind3Selected(int index,String type) {
        kindPos3 = index;
        tv_kind3.setText(type);
        // Index 0 is "全部", so both filters are cleared.
        if(kindPos3==0){
            max = "";
            min = "";
        }else{
            max = type;
            min = "";
        }
        // Any previous minor choice belongs to the old major category, so the minor text, position
        // and options are all reset.
        tv_kind4.setText("");
        kindPos4 = 0;
        smalls.clear();
        smalls.add("全部");
        getIndustryType(type);
        refreshLayout.autoRefresh();
    }

    /**
     * Only the minor filter changes; max keeps the current major category.
     */
    private void onKind4Selected(int index,String type) {
        kindPos4 = index;
        tv_kind4.setText(type);
        if(kindPos4 == 0){
            min = "";
        }else{
            min = type;
        }
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches category names: an empty kind asks for the major categories, any other kind asks for
     * that category's minor ones.
     */
    private void getIndustryType(String kind) {
        Response.Listener<IndustryMsgRecord> listener = (response) -> {
            if(response!=null && response.code == 1){
                // Results are appended, never replacing, so each target list must be reset to "全部"
                // before this call; onKind3Selected does this for smalls.
                if(StringUtils.isEmpty(kind)){
                    bigs.addAll(response.object);
                }else{
                    smalls.addAll(response.object);
                }
            }else{
                // A non-success reply shows the server message, or a generic network message when
                // there is no reply.
                DebugUtil.toast(response != null ? response.message : "网络异常~");
            }
        };
        Response.ErrorListener errorListener = (error) -> DebugUtil.toast("网络异常~");
        NetClient.request(new ObjectRequest<>(false,IndustryMsgRecord.Input.buildInput(kind),listener,errorListener));
    }


    /**
     * Requests area statistics for areaCode using the date text, max and min, and rebuilds the
     * list when the reply succeeds.
     */
    private void getData() {
        Response.Listener<FindEnterprisesByCodeRecord> listener = (response) -> {
            // The refresh spinner is stopped on success and on error alike, so it never keeps
            // spinning after a reply.
            refreshLayout.finishRefresh();
            if(response.getCode() == 1 && response.getObject()!=null){
                // The old rows are cleared only after a successful reply, so a failed request
                // leaves the previous list on screen.
                list.clear();
                List<FindEnterprisesByCodeRecord.ObjectBean.AreaListBean> object = response.getObject();
                if(object!=null && object.size()>0){
                    for (FindEnterprisesByCodeRecord.ObjectBean.AreaListBean bean : object) {
                        AnyItem anyItem = new AnyItem(0, bean);
                        list.add(anyItem);
                    }
                }

                // 最后加个无数据或已加载全部界面视图
                if(list.size() == 0){
                    list.add(new AnyItem(1,new Object()));
                }else{
                    // Example: three areas give four rows, the last a type 2 footer; no areas give
                    // a single type 1 no-data row.
                    list.add(new AnyItem(2,new Object()));
                }
                adapter.notifyDataSetChanged();
            }
        };

        Response.ErrorListener errorListener = (error) -> {
            refreshLayout.finishRefresh();
            DebugUtil.toast("网络异常~");
        };
        // The date sent is whatever text tv_kind2 shows at the moment the request is built.
        NetClient.request(new ObjectRequest<>(false, FindEnterprisesByCodeRecord.Input.buildInput(areaCode,tv_kind2.getText().toString(),max,min),listener,errorListener));
    }

    /**
     * Renders list by each item's type: 0 is an area card, 1 the no-data view, 2 the "all loaded"
     * footer.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemViewType(int position) {
            // The view type comes straight from the AnyItem type set in getData.
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Views are inflated without a parent, so the view holders set their own layout
            // params.
            switch (viewType){
                case 0:
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.nine_grid_first_item1,null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
                case 2:// 显示已加载全部布局
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
            }
            // Any unknown type falls back to the footer view.
            return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            // Bound views are recycled, so every text and visibility on the area card is set on
            // each bind to avoid showing a previous row's values.
            AnyItem anyItem = list.get(pos);
            int type = getItemViewType(pos);
            switch (type){
                case 0:
                    VH1 vh1 = (VH1) holder;
                    final FindEnterprisesByCodeRecord.ObjectBean.AreaListBean area = (FindEnterprisesByCodeRecord.ObjectBean.AreaListBean) anyItem.object;
                    vh1.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // The urge badge wins over the like badge; with neither flag set to "1" the
                    // badge is hidden.
                    if(TextUtils.equals("1",area.getIsUrge())){
                        vh1.tv_show.setVisibility(View.VISIBLE);
                        vh1.tv_show.setBackgroundResource(R.drawable.oval_red);
                        vh1.tv_show.setText("催");
                    }else if(TextUtils.equals("1",area.getIsLike())){
                        vh1.tv_show.setVisibility(View.VISIBLE);
                        vh1.tv_show.setBackgroundResource(R.drawable.oval_green);
                        vh1.tv_show.setText("赞");
                    }else{
                        vh1.tv_show.setVisibility(View.GONE);
                    }
                    vh1.tv_name.setSelected(true);
                    // isClose is used as an expanded flag: 1 shows the extra panel and selects the
                    // arrow.
                    if(area.isClose==1){
                        vh1.ll_layout.setVisibility(View.VISIBLE);
                        vh1.iv_arrow.setSelected(true);
                    }else{
                        vh1.ll_layout.setVisibility(View.GONE);
                        vh1.iv_arrow.setSelected(false);
                    }
                    // The panel click and the tv_next link below both open this activity for the
                    // row's organ code; pos is the position captured when this row was bound.
                    vh1.ll_layout.setOnClickListener(view -> {
                        if(pos!=0){
                            Intent intent = new Intent(TabFirstAreaActivity.this, TabFirstAreaActivity.class);
                            intent.putExtra("areaCode",area.getOrganCode());
                            startActivity(intent);
                            IntentUtil.startAnim(TabFirstAreaActivity.this);
                        }
                    });
                    // The first row gets no drill-down link and its panel click does nothing;
                    // every other row shows tv_next.
                    if(pos!=0){
                        vh1.tv_next.setVisibility(View.VISIBLE);
                        vh1.tv_next.setOnClickListener(view -> {
                            Intent intent = new Intent(TabFirstAreaActivity.this, TabFirstAreaActivity.class);
                            intent.putExtra("areaCode",area.getOrganCode());
                            startActivity(intent);
                            IntentUtil.startAnim(TabFirstAreaActivity.this);
                        });
                    }else{
                        vh1.tv_next.setVisibility(View.GONE);
                    }
                    // Tapping a card toggles it; expanding one collapses every other area bean, so
                    // after an expand at most one card is open.
                    vh1.ll_root.setOnClickListener(view -> {
                        if(area.isClose==1){
                            area.isClose = 0;
                        }else{
                            area.isClose = 1;
                            // Sentinel rows hold plain Objects, hence the type check before
                            // changing isClose.
                            for (AnyItem item : list) {
                                if(item.object instanceof FindEnterprisesByCodeRecord.ObjectBean.AreaListBean){
                                    if(item.object!=area){
                                        ((FindEnterprisesByCodeRecord.ObjectBean.AreaListBean)item.object).isClose = 0;
                                    }
                                }
                            }
                        }
                        notifyDataSetChanged();
                    });
                    vh1.tv_detail.setOnClickListener(view -> {
                        Calendar calendar = Calendar.getInstance();
                        int se = Integer.parseInt(tv_kind2.getText().toString().split("-")[0]);
                        IntentUtil.startActivityWithFiveString(TabFirstAreaActivity.this,TabFirstEnterpriseActivity.class,
                                "areaCode",area.getOrganCode(),"max",max,"min",min,"enterpriseName","","time",tv_kind2.getText().toString());
                    });
                    vh1.tv_good.setOnClickListener(view ->{
                        // A missing enterprise id, or the literal text "null", means the area has
                        // no online units, so nothing is opened.
                        if(TextUtils.isEmpty(area.getEnterpriseId()) || TextUtils.equals("null",area.getEnterpriseId())){
                            DebugUtil.toast("无上线单位~");
                        }else{
                            // Ids and names are comma-separated in parallel, e.g. "a,b" and "A,B"
                            // give ["a","b"] and ["A","B"], passed as two arrays.
                            String[] ids = area.getEnterpriseId().split(",");
                            String[] names = area.getEnterpriseName().split(",");
                            Intent e = new Intent(TabFirstAreaActivity.this, UrgeAreaCompanysActivity.class);
                            e.putExtra("remindType","点赞");
                            e.putExtra("enterpriseIds",ids);
                            e.putExtra("enterpriseNames",names);
                            // The bean's hashCode is sent along so onActivityResult can find this
                            // row again when the result comes back.
                            e.putExtra("beanHasCode",area.hashCode());
                            startActivityForResult(e,98);
                            IntentUtil.startAnim(TabFirstAreaActivity.this);
                        }
                    });
                    vh1.tv_urge.setOnClickListener(view ->{
                        if(TextUtils.isEmpty(area.getEnterpriseId()) || TextUtils.equals("null",area.getEnterpriseId())){
                            DebugUtil.toast("无上线单位~");
                        }else{
                            String[] ids = area.getEnterpriseId().split(",");
                            String[] names = area.getEnterpriseName().split(",");
                            Intent e = new Intent(TabFirstAreaActivity.this, UrgeAreaCompanysActivity.class);
                            e.putExtra("remindType","催办");
                            e.putExtra("enterpriseIds",ids);
                            e.putExtra("enterpriseNames",names);
                            e.putExtra("beanHasCode",area.hashCode());
                            startActivityForResult(e,99);
                            IntentUtil.startAnim(TabFirstAreaActivity.this);
                        }
                    });

                    // Concatenating with "" turns a null or numeric value into text instead of
                    // passing it straight to setText.
                    vh1.tv_name.setText(area.getOrganName()+"");
                    vh1.tv_count.setText(area.getNumber()+"");
                    vh1.tv_rate.setText(AppUtil.getRateStyle("",area.getControlRate()+"%"));// 管控率
                    vh1.tv_stop_count.setText(area.getStopProduct()+"");
                    // All four industry slots are blanked first, so a card with fewer entries does
                    // not keep counts from a recycled row.
                    vh1.tv_1.setText("");
                    vh1.tv_2.setText("");
                    vh1.tv_3.setText("");
                    vh1.tv_4.setText("");
                    vh1.tv_type1.setText("");
                    vh1.tv_type2.setText("");
                    vh1.tv_type3.setText("");
                    vh1.tv_type4.setText("");
                    // Shows up to four industry counts as "kind：" plus number; the second line
                    // appears only for three or more entries.
                    if(area.getIndustryNum()!=null && area.getIndustryNum().size()>0){
                        if(area.getIndustryNum().size() == 1){
                            vh1.ll_second.setVisibility(View.GONE);
                            vh1.tv_1.setText(area.getIndustryNum().get(0).num+"");
                            vh1.tv_type1.setText(area.getIndustryNum().get(0).kind+"：");
                        }else if(area.getIndustryNum().size() == 2){
                            vh1.ll_second.setVisibility(View.GONE);
                            vh1.tv_1.setText(area.getIndustryNum().get(0).num+"");
                            vh1.tv_type1.setText(area.getIndustryNum().get(0).kind+"：");
                            vh1.tv_2.setText(area.getIndustryNum().get(1).num+"");
                            vh1.tv_type2.setText(area.getIndustryNum().get(1).kind+"：");
                        }else if(area.getIndustryNum().size() == 3){
                            vh1.ll_second.setVisibility(View.VISIBLE);
                            vh1.tv_1.setText(area.getIndustryNum().get(0).num+"");
                            vh1.tv_type1.setText(area.getIndustryNum().get(0).kind+"：");
                            vh1.tv_2.setText(area.getIndustryNum().get(1).num+"");
                            vh1.tv_type2.setText(area.getIndustryNum().get(1).kind+"：");
                            vh1.tv_3.setText(area.getIndustryNum().get(2).num+"");
                            vh1.tv_type3.setText(area.getIndustryNum().get(2).kind+"：");
                        }else{// 3条以上取前四条
                            // Four or more entries: e.g. with six entries only indexes 0 to 3 are
                            // shown and the rest are dropped.
                            vh1.ll_second.setVisibility(View.VISIBLE);
                            vh1.tv_1.setText(area.getIndustryNum().get(0).num+"");
                            vh1.tv_type1.setText(area.getIndustryNum().get(0).kind+"：");
                            vh1.tv_2.setText(area.getIndustryNum().get(1).num+"");
                            vh1.tv_type2.setText(area.getIndustryNum().get(1).kind+"：");
                            vh1.tv_3.setText(area.getIndustryNum().get(2).num+"");
                            vh1.tv_type3.setText(area.getIndustryNum().get(2).kind+"：");
                            vh1.tv_4.setText(area.getIndustryNum().get(3).num+"");
                            vh1.tv_type4.setText(area.getIndustryNum().get(3).kind+"：");
                        }
                    }

                    // These values are passed to setText as returned by the bean, with no string
                    // conversion.
                    vh1.tv1.setText(area.getTaskTotal());
                    vh1.tv2.setText(area.getOverDueInspectNum());
                    vh1.tv3.setText(area.getHiddenTotal());
                    vh1.tv4.setText(area.getNoRectifyNum());
                    vh1.tv5.setText(area.getInspectNum());
                    vh1.tv6.setText(AppUtil.getRateStyle("",area.getInspectRate()+"%"));
                    vh1.tv7.setText(area.getNoAcceptNum());
                    vh1.tv8.setText(AppUtil.getRateStyle("",area.getRectifyRate()+"%"));
                    break;
                case 1:
                    VH2 vh2 = (VH2) holder;
                    break;
                case 2:
                    VH3 vh3 = (VH3) holder;
                    break;
            }
        }

        /**
         * Holds the views of one area card; the fields are filled from the item view by
         * ViewInjectUtil in the constructor.
         */
        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_count)
            TextView tv_count;
            @ViewInject(id = R.id.tv_rate)
            TextView tv_rate;
            @ViewInject(id = R.id.tv_stop_count)
            TextView tv_stop_count;
            @ViewInject(id = R.id.tv_detail)
            TextView tv_detail;

            @ViewInject(id = R.id.tv_1)
            TextView tv_1;
            @ViewInject(id = R.id.tv_2)
            TextView tv_2;
            @ViewInject(id = R.id.tv_3)
            TextView tv_3;
            @ViewInject(id = R.id.tv_4)
            TextView tv_4;
            @ViewInject(id = R.id.tv_type1)
            TextView tv_type1;
            @ViewInject(id = R.id.tv_type2)
            TextView tv_type2;
            @ViewInject(id = R.id.tv_type3)
            TextView tv_type3;
            @ViewInject(id = R.id.tv_type4)
            TextView tv_type4;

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
            @ViewInject(id = R.id.tv7)
            TextView tv7;
            @ViewInject(id = R.id.tv8)
            TextView tv8;

            @ViewInject(id = R.id.ll_company)
            LinearLayout ll_company;
            @ViewInject(id = R.id.ll_second)
            LinearLayout ll_second;
            @ViewInject(id = R.id.tv_next)
            TextView tv_next;
            @ViewInject(id = R.id.ll_layout)
            LinearLayout ll_layout;
            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;
            @ViewInject(id = R.id.tv_show)
            TextView tv_show;
            @ViewInject(id = R.id.tv_good)
            TextView tv_good;
            @ViewInject(id = R.id.tv_urge)
            TextView tv_urge;
            public VH1(View itemView) {
                super(itemView);
                // Sets full-width, wrap-height params because the view was inflated without a
                // parent in onCreateViewHolder.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                // Fills the @ViewInject fields of this holder from itemView; without it every
                // field used in onBindViewHolder would stay null.
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        /**
         * Holder for the no-data row; it only sets layout params and binds nothing.
         */
        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        /**
         * Holder for the "all loaded" footer, also used for unknown view types.
         */
        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

    }

}
