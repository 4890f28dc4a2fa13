/*
 * Android screen that lists organisations with their summary counts, loaded page by page from a
 * server and filtered by area, name, a picked time and a two-level industry category. `init` reads
 * the starting filters from the launching intent and requests the top-level category list.
 * `initView` wires the refresh layout and starts the first load. `getData` sends a paged request
 * whose response goes to `onDataLoaded` or `onDataError`; these rebuild the shared `items` list
 * that `MyAdapter` renders. Choosing a category or time stores it in a field and restarts the list
 * through `autoRefresh`, and tapping a row opens `CheckRecordActivity` for that row.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.IndustryMsgRecord;
import com.brarevex.wg.modle.bean.safe.StatisticsCompanyRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticsCompanyActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = StatisticsCompanyActivity.class.getSimpleName();

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.et_company)
    private EditText et_company;
    private MyAdapter myAdapter;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Rows behind `MyAdapter`; each `AnyItem` pairs a view type (item, footer or no-data) with the
     * object bound to it, and the list is cleared only when page 1 arrives.
     */
    private List<AnyItem> items;

    private String areaCode;
    private String name;

    /**
     * Next page to ask for on load-more; after page N loads successfully it becomes N+1, and it is
     * left unchanged on failure.
     */
    private int page = 1;
    /**
     * A response with exactly this many rows keeps load-more enabled; fewer rows mark the last
     * page.
     */
    private int pageSize = 10;
    /**
     * Page of the request in flight, so `onDataError` can tell a failed refresh from a failed
     * load-more even though `page` was not advanced.
     */
    private int requestPage = 1;
    @ViewInject(id = R.id.rl_kind2, needClick = true)
    private RelativeLayout rl_kind2;
    @ViewInject(id = R.id.tv_kind2)
    private TextView tv_kind2;
    @ViewInject(id = R.id.tv_kind3, needClick = true)
    private TextView tv_kind3;
    @ViewInject(id = R.id.tv_kind4, needClick = true)
    private TextView tv_kind4;
    private TextView tv_right;
    /**
     * Picker lists in which position 0 is "全部" (all); `onKind3Selected` and `onKind4Selected`
     * treat position 0 as clearing the filter.
     */
    private List<String> kinds2 = new ArrayList<>();
    private List<String> kinds3 = new ArrayList<>();
    private List<String> kinds4 = new ArrayList<>();
    private int kindPos2;
    private int kindPos3 = 0;
    private int kindPos4 = 0;

    /**
     * Example: page 1 returns 10 rows, so `items` is cleared, 10 rows are added, load-more stays
     * on and `page` becomes 2. Load-more then asks for page 2; if it returns 4 rows, those 4 plus
     * a footer are appended, load-more is turned off and `page` becomes 3.
     */
    private void onDataLoaded(int currentPage, StatisticsCompanyRecord record) {
        page = currentPage;

        loadingDialog.dismiss();
        // Tells the helper whether this response ends a pull-to-refresh (page 1) or a load-more.
        SmartFreshUtil.finishSmart(refreshLayout, page == 1);
        if (null != record && record.getCode() == 1) {
            if (null != record.getObject()) {
                List<StatisticsCompanyRecord.ObjectBean.ListBean> urgesTmp = record.getObject().getList();
                if (null != urgesTmp && urgesTmp.size() == pageSize) {
                    SmartFreshUtil.enableLoadMore(refreshLayout, true);
                } else {
                    SmartFreshUtil.enableLoadMore(refreshLayout, false);
                }
                // Clearing only for page 1 lets load-more responses append to the rows already
                // shown.
                if (page == 1) {
                    items.clear();
                }
                if (urgesTmp != null && urgesTmp.size() > 0) {
                    for (StatisticsCompanyRecord.ObjectBean.ListBean urge : urgesTmp) {
                        items.add(new AnyItem(MyAdapter.TYPE_ITEM, urge));
                    }
                    // The footer is added only for a non-empty short page; if the last full page
                    // is followed by an empty one, no footer is added and load-more is simply
                    // switched off.
                    if (urgesTmp != null && urgesTmp.size() < pageSize) {
                        items.add(new AnyItem(MyAdapter.TYPE_FOOTER, new Object()));
                    }
                }
                // The no-data placeholder appears only when the list holds no rows at all, for
                // example an empty page 1.
                if(items.size() == 0){
                    items.add(new AnyItem(MyAdapter.TYPE_NO_DATA, new Object()));
                }
                myAdapter.notifyDataSetChanged();

                page++;

            } else {
                // A successful code with no object leaves the rows as they were and stops further
                // paging.
                SmartFreshUtil.enableLoadMore(refreshLayout, false);
            }

        } else {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(refreshLayout, false);
        }
    }

    /**
     * An empty code asks for top-level categories; a non-empty code asks for the sub-categories of
     * that value. The code is passed on so the callback knows which list to fill.
     */
    private void getIndustryType(String industryCode) {
        NetClient.request(new ObjectRequest<>(false, IndustryMsgRecord.Input.buildInput(industryCode),
                record -> onIndustryTypeLoaded(industryCode, record),
                error -> DebugUtil.toast("网络异常~")));
    }

    private void onDataError(VolleyError error) {
        loadingDialog.dismiss();
        SmartFreshUtil.finishSmart(refreshLayout, requestPage == 1);
        DebugUtil.toast("网络异常~");
    }

    /**
     * Top-level results are appended after the "全部" entry that `init` placed in `kinds3`.
     * Sub-category results replace `kinds4` entirely, with "全部" put back first so position 0 still
     * means all.
     */
    private void onIndustryTypeLoaded(String industryCode, IndustryMsgRecord record) {
        if (record != null && record.code == 1) {
            if (StringUtils.isEmpty(industryCode)) {
                kinds3.addAll(record.object);
            } else {
                kinds4.clear();
                kinds4.add("全部");
                kinds4.addAll(record.object);
            }
        } else {
            DebugUtil.toast(record != null ? record.message : "网络异常~");
        }
    }

    /**
     * Refresh always restarts from page 1, and `onDataLoaded` then clears the rows.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        getData(1);
    }

    /**
     * `page` has already been advanced past the last page loaded, so this fetches the following
     * page.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        getData(page);
    }

    /**
     * Position 0 clears both category filters; otherwise the chosen category goes into `max`.
     * `min` is cleared either way because a sub-category picked earlier belongs to the old
     * category. Sub-categories for the new value are then fetched, and `autoRefresh` reloads the
     * list from page 1 through `onRefresh`.
     */
    private void onKind3Selected(int pos, String value) {
        kindPos3 = pos;
        tv_kind3.setText(value);

        if(pos == 0){
            max = "";
            min = "";
        }else {
            max = value;
            min = "";
        }

        tv_kind4.setText("");
        getIndustryType(value);

        refreshLayout.autoRefresh();
    }

    /**
     * Sets only the sub-category filter `min`, leaving the top-level category in `max` unchanged.
     */
    private void onKind4Selected(int pos, String value) {

        tv_kind4.setText(value);

        if(pos == 0){
            min = "";
        }else {
            min = value;
        }

        refreshLayout.autoRefresh();
    }

    /**
     * Reads the outer activity's `items` directly, so any change to that list must be followed by
     * `notifyDataSetChanged`.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int TYPE_ITEM = 0;
        static final int TYPE_FOOTER = 1;
        static final int TYPE_NO_DATA = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than item or footer falls through to the no-data layout.
            switch (viewType) {
                case TYPE_ITEM:
                    return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.statistics_company_item, parent, false));

                case TYPE_FOOTER:
                    return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.mission_footer_layout, parent, false));

                default:
                    return new NoDataViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.mission_holder_no_data_layout, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof ItemViewHolder) {

                ItemViewHolder holder = (ItemViewHolder) viewHolder;

                // Only item-type entries carry a `ListBean`, and `ItemViewHolder` is created only
                // for that type, so the cast matches the stored object.
                StatisticsCompanyRecord.ObjectBean.ListBean urge = (StatisticsCompanyRecord.ObjectBean.ListBean) items.get(position).object;

                // Each field is either set or blanked because holders are recycled; otherwise a
                // row would keep the text of the row previously bound to it.
                if(StringUtils.isNotEmpty(urge.getGovName())){
                    holder.tv_name.setText(urge.getGovName());
                } else {
                    holder.tv_name.setText("");
                }

                if(StringUtils.isNotEmpty(urge.getOlEnterNum())){
                    holder.tv_count1.setText(urge.getOlEnterNum());
                } else {
                    holder.tv_count1.setText("");
                }

                if(StringUtils.isNotEmpty(urge.getCkEnterNum())){
                    holder.tv_count2.setText(urge.getCkEnterNum());
                } else {
                    holder.tv_count2.setText("");
                }

                if(StringUtils.isNotEmpty(urge.getCheckNum())){
                    holder.tv_count3.setText(urge.getCheckNum());
                } else {
                    holder.tv_count3.setText("");
                }

                if(StringUtils.isNotEmpty(urge.getHdNum())){
                    holder.tv_count4.setText(urge.getHdNum());
                } else {
                    holder.tv_count4.setText("");
                }

                // Shown in brackets, e.g. "3" becomes "(3)", coloured green below to set it apart
                // from the red count before it.
                if(StringUtils.isNotEmpty(urge.getRhdNum())){
                    holder.tv_count5.setText("("+urge.getRhdNum()+")");
                } else {
                    holder.tv_count5.setText("");
                }

                holder.tv_name4.setTextColor(getResources().getColor(R.color.common_main_red));
                holder.tv_count4.setTextColor(getResources().getColor(R.color.common_main_red));
                holder.tv_count5.setTextColor(getResources().getColor(R.color.common_main_green));

                holder.ll_root.setOnClickListener(v -> openCheckRecord(urge, v));
            }

        }

        /**
         * The row's `dataId` is passed as the string extra "dataId".
         */
        private void openCheckRecord(StatisticsCompanyRecord.ObjectBean.ListBean urge, View v) {
            IntentUtil.startActivityForsultWithString(StatisticsCompanyActivity.this, CheckRecordActivity.class,
                    "dataId", urge.getDataId());
        }

        @Override
        public int getItemCount() {
            // Guards against binding before `init` has created the list.
            return null != items ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }
    }

    /**
     * Fields are filled by `ViewInjectUtil` from the inflated item layout, matched by the ids in
     * the annotations.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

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
        @ViewInject(id = R.id.tv_name4)
        TextView tv_name4;
        @ViewInject(id = R.id.tv_count5)
        TextView tv_count5;

        ItemViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    static class NoDataViewHolder extends RecyclerView.ViewHolder {

        NoDataViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Sends the current filters: `areaCode`, `name`, the text of `tv_kind2` as the time, `max`,
     * `min`, and the page and page size as strings. Each callback captures the page it was issued
     * for, so a response is handled against its own request.
     */
    public void getData(int currentPage) {
        requestPage = currentPage;
        NetClient.request(new ObjectRequest<>(false, StatisticsCompanyRecord.Input.buildInput(
                areaCode, name, tv_kind2.getText().toString(), max, min, currentPage + "", pageSize + ""),
                record -> onDataLoaded(currentPage, record),
                error -> onDataError(error)));
    }

    /**
     * `items` and `myAdapter` must exist before `initView` attaches the adapter. `kinds3` is
     * recreated here before "全部" is added, so the top-level results fetched at the end land after
     * it.
     */
    @Override
    public void init() {

        items = new ArrayList<>();
        kinds3 = new ArrayList<>();

        areaCode = getIntent().getStringExtra("areaCode");
        max = getIntent().getStringExtra("max");
        min = getIntent().getStringExtra("min");
        name = getIntent().getStringExtra("govName");
        time = getIntent().getStringExtra("time");

        urges = new ArrayList<>();
        myAdapter = new MyAdapter();

        tv_kind2.setText(time);
        // Shows the sub-category passed in the intent, which `getData` also sends through `min`.
        tv_kind4.setText(min);

        kinds3.add("全部");
        kinds4.add("全部");
        getIndustryType("");

        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("统计汇总单位列表");
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(myAdapter);

        et_company.setText(name);

        // Starts the first load; the refresh listener set above turns this into `getData(1)`.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_search:
            case R.id.rl_search:
                // 根据名称搜索
                LoginRecord.object userInfo = LoginUtil.getUserInfo();
                // A search runs only when a logged-in user with an area code is present; otherwise
                // it shows a toast and sends no request. The request itself still uses the
                // intent's `areaCode`.
                if (null == userInfo || TextUtils.isEmpty(userInfo.areaCode)) {
                    DebugUtil.toast("网络异常~");
                    return;
                }

                // The name filter is read from the text field only at click time, so text typed
                // without pressing search is not applied by refresh or load-more.
                name = et_company.getText().toString();
                loadingDialog.show();
                getData(1);

                break;

            case R.id.rl_kind2:
                // The picked time is stored only as the text of `tv_kind2`, which `getData` reads
                // on the refresh triggered here.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        tv_kind2.setText(time);
                        refreshLayout.autoRefresh();
                    }
                });
                break;

            case R.id.tv_kind3:

                new WheelViewBottomDialog(this, kinds3, kindPos3,
                        (pos, value) -> onKind3Selected(pos, value)).show();

                break;

            case R.id.tv_kind4:

                // Sub-categories depend on a specific top-level category, so the picker is refused
                // while none, or "全部", is chosen.
                if (StringUtils.isEmpty(tv_kind3.getText().toString()) || tv_kind3.getText().toString().equals("全部")) {
                    DebugUtil.toast("请选择行业大类");
                    return;
                }

                if (null == kinds4 || kinds4.size() <= 0) {
                    DebugUtil.toast("行业小类为空");
                    return;
                }

                new WheelViewBottomDialog(this, kinds4, kindPos4,
                        (pos, value) -> onKind4Selected(pos, value)).show();

                break;

            default:
                break;
        }
    }

    private LoadingDialog loadingDialog;

    private ArrayList<StatisticsCompanyRecord.ObjectBean.ListBean> urges;

    private String time;

    /**
     * Chosen top-level category and sub-category, sent as filters by `getData`; `init` overwrites
     * both from the intent extras, which may be absent.
     */
    private String max = "";
    private String min = "";
    TimePickerUtil timePickerUtil;

    /**
     * Picks the blue theme and the search-list layout that holds the views injected above.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.search_enterprise_activity;
    }

}
