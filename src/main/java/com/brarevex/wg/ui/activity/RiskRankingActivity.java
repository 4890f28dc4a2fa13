/*
 * Shows a paged, searchable list of risk points for one selected sub-enterprise and month, with a
 * header of per-level risk counts. initData picks the enterprise, either from the cached list or
 * from a request, and hands it to setSpinnerAdapter. That loads the counts through getPop and
 * starts a refresh, which runs onRefresh and then getData. getData fills dataList, which MyAdapter
 * renders, and appends a blank sentinel row on the last page so a footer shows. The shared fields
 * page, enterpriseId, level and the tv_time text make up the query, so each click handler resets
 * page to 1 before a fresh load.
 */
package com.brarevex.wg.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LevelCountRecord;
import com.brarevex.wg.modle.bean.other.RiskPatrolStatisticsRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.WheelViewMonthBottomDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Screen controller; the needClick flags on the injected views route their taps to onClick below.
 */
public class RiskRankingActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RiskRankingActivity";

    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.spinner)
    private Spinner spinner;
    @ViewInject(id = R.id.et_risk_search)
    private EditText et_risk_search;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;
    @ViewInject(id = R.id.tv_count)
    private TextView tv_count;
    @ViewInject(id = R.id.tv_update_time)
    private TextView tv_update_time;
    @ViewInject(id = R.id.tv_level0, needClick = true)
    private TextView tv_level0;
    @ViewInject(id = R.id.tv_level1, needClick = true)
    private TextView tv_level1;
    @ViewInject(id = R.id.tv_level2, needClick = true)
    private TextView tv_level2;
    @ViewInject(id = R.id.tv_level3, needClick = true)
    private TextView tv_level3;
    @ViewInject(id = R.id.tv_level4, needClick = true)
    private TextView tv_level4;
    @ViewInject(id = R.id.rl_company, needClick = true)
    private RelativeLayout rl_company;


    /**
     * Recycler adapter over dataList; it is created in initView and only notified, never replaced,
     * when the data changes.
     */
    private MyAdapter myAdapter;
    /**
     * Created in init and dismissed by every request callback, so it must exist before initData or
     * any click triggers a load.
     */
    private LoadingDialog loadingDialog;
    /**
     * Rows currently shown, including the blank footer sentinel once the last page is reached;
     * stays null until the first non-empty response.
     */
    private List<RiskPatrolStatisticsRecord.ObjectBean.ListBean> dataList;

    /**
     * 1-based page index sent to the server; onRefresh and every filter click reset it to 1, and
     * onLoadMore increments it before fetching.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Stays empty until an enterprise is chosen; getData returns early while it is empty.
     */
    private String enterpriseId = "";
    /**
     * Risk level filter sent with each request; empty means all levels, matching the tv_level0
     * tab.
     */
    private String level = "";

    /**
     * Ends whichever indicator started the load, the pull-to-refresh header when isFresh is true
     * and the load-more footer otherwise, so neither one keeps spinning.
     */
    private void endRefresh(boolean isFresh) {
        if (isFresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void onRightMenuClick(int position, View view) {
        IntentUtil.startActivity(this, YearOnYearGriddingActivity.class);
    }

    /**
     * Fetches page `page` of the statistics for the current enterprise, month text, search text
     * and level. On a fresh load it replaces dataList; otherwise it appends to it.
     */
    private void getData(boolean isFresh) {
        // With no enterprise yet there is nothing to query, but the dialog and refresh indicator
        // still have to be closed or they would stay on screen.
        if (TextUtils.isEmpty(enterpriseId)) {
            loadingDialog.dismiss();
            endRefresh(isFresh);
            return;
        }
        String search = et_risk_search.getText().toString();
        HttpUtil.getInstance().getRiskPatrolStatistics(enterpriseId,
                        tv_time.getText().toString(),
                        search,
                        page + "",
                        pageSize + "",
                        level,
                        "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskPatrolStatisticsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskPatrolStatisticsRecord record) {
                        // Every success path first closes the dialog and the indicator and hides
                        // the keyboard opened by the search box.
                        loadingDialog.dismiss();
                        endRefresh(isFresh);

                        KeyBoardUtil.dismissSoftKeyboard(RiskRankingActivity.this);
                        // A null record, a code other than 1, or a missing object or list is
                        // treated like a network failure. Load more is also disabled so the user
                        // is not offered further pages of a failed query.
                        if (null == record || record.getCode() != 1 || null == record.getObject() || null == record.getObject().getList()) {
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        // A non-empty page: a refresh replaces the list outright, while load more
                        // appends to it, creating the list if no earlier page produced one.
                        if (record.getObject().getList().size() > 0) {
                            if (isFresh) {
                                dataList = record.getObject().getList();
                            } else {
                                if (null == dataList) {
                                    dataList = new ArrayList<>();
                                }
                                dataList.addAll(record.getObject().getList());
                            }
                            // On the last page a blank ListBean is appended as a footer marker,
                            // which getItemViewType maps to the footer layout. For example, with
                            // getPages() of 3, the load for page 3 adds the marker and turns load
                            // more off.
                            if (page >= record.getObject().getPages()) {
                                dataList.add(new RiskPatrolStatisticsRecord.ObjectBean.ListBean());
                                refreshLayout.setEnableLoadMore(false);
                            }
                            myAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page on refresh clears rows left from the previous query;
                            // an empty load-more page keeps the rows already shown. Either way
                            // there is nothing more to load.
                            if (null != dataList && dataList.size() > 0 && isFresh) {
                                DebugUtil.toast("没有数据～");
                                dataList.clear();
                                myAdapter.notifyDataSetChanged();
                            }
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    // A failed request closes the indicators the same way as success, then stops
                    // load more.
                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        endRefresh(isFresh);
                        DebugUtil.toast("网络异常~");
                        refreshLayout.setEnableLoadMore(false);
                    }
                });
    }

    /**
     * Requests the per-level counts for the current enterprise and passes the first entry to
     * showPop. The month and search text are not sent, so the counts depend only on the
     * enterprise.
     */
    private void getPop() {
        HttpUtil.getInstance().getLevelCount(enterpriseId,"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LevelCountRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LevelCountRecord r) {
                        if (null == r || r.code != 1) {
                            DebugUtil.toast(r.message);
                            return;
                        }
                        // An empty result still updates the header, using a bean of four zeros, so
                        // counts from a previously selected enterprise do not linger.
                        if (r.object != null && r.object.size() > 0) {
                            showPop(r.object.get(0));
                        } else {
                            LevelCountRecord.ObjectBean bean = new LevelCountRecord.ObjectBean();
                            bean.levelOne = 0;
                            bean.levelTwo = 0;
                            bean.levelThree = 0;
                            bean.levelFour = 0;
                            showPop(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Refresh listener; it also runs when autoRefresh is called. It re-enables load more, which
     * earlier loads may have disabled, and starts again from page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        this.page = 1;
        getData(true);
    }

    /**
     * Increments page before fetching, so each scroll to the end asks for the next page.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        this.page++;
        getData(false);
    }

    /**
     * Receives the month picked in the bottom dialog as epoch milliseconds and stores it as
     * yyyy-MM text. getData reads that text as the month parameter, and autoRefresh then reloads
     * the list through onRefresh.
     */
    private void onMonthPicked(long month) {
        tv_time.setText(new SimpleDateFormat("yyyy-MM").format(new Date(month)));
        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    /**
     * Marks only the tab whose index equals level as selected; index 0 is the all-levels tab.
     */
    private void setSelect(int level) {
        tv_level0.setSelected(level == 0);
        tv_level1.setSelected(1 == level);
        tv_level2.setSelected(2 == level);
        tv_level3.setSelected(3 == level);
        tv_level4.setSelected(4 == level);
    }

    /**
     * Requires a non-empty list, because the first entry becomes the initial enterprise; both
     * callers check the size first. It then loads the counts and the list for that entry.
     */
    private void setSpinnerAdapter(ArrayList<SubEnterpriseRecord.ObjectBean> beans) {
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(beans);
        // The drop-down opens 60 dp below the spinner on tablets and 40 dp below it otherwise.
        spinner.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 60.0 : 40.0));
        spinner.setAdapter(spinnerAdapter);
        enterpriseId = beans.get(0).subEnterId + "";
        getPop();
        refreshLayout.autoRefresh(200, 100, 1, false);
        // The spinner reports its initial selection of position 0 once the adapter is set. The
        // equality check below makes that report a no-op, because enterpriseId already holds entry
        // 0, so the data is not fetched twice.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String enterId = beans.get(position).subEnterId + "";
                if (!enterpriseId.equals(enterId)) {
                    enterpriseId = enterId;
                    getPop();
                    refreshLayout.autoRefresh(200, 100, 1, false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fills the header from the four level counts. The total, for example 2+3+0+1 = 6, appears
     * both in the summary line and on the all-levels tab. The update time is the device's current
     * date, not a value from the server.
     */
    private void showPop(LevelCountRecord.ObjectBean bean) {
        if (bean == null) {
            return;
        }
        String count = "风险总数：共" + (bean.levelOne + bean.levelTwo + bean.levelThree + bean.levelFour) + "处";
        tv_count.setText(count);
        tv_update_time.setText("更新时间：" + DateUtil.getStringDateShort());
        tv_level0.setText(bean.levelOne + bean.levelTwo + bean.levelThree + bean.levelFour + "处");
        tv_level1.setText(bean.levelOne + "处");
        tv_level2.setText(bean.levelTwo + "处");
        tv_level3.setText(bean.levelThree + "处");
        tv_level4.setText(bean.levelFour + "处");
    }

    /**
     * Sets the title, creates the shared loading dialog and adds a single text menu item on the
     * right that opens the year-on-year screen without extras.
     */
    @Override
    public void init() {
        setTitleStr("风险分级管控");
        loadingDialog = new LoadingDialog(this, -1, null);
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING,
                Arrays.asList("管控环同比"),
                (position, view) -> onRightMenuClick(position, view));
        setRightTextColor(getResources().getColor(R.color.common_main_green));
        setRightTextSize(16);
    }

    /**
     * Chooses the enterprise list. If that list cannot be fetched, it falls back to the user's own
     * enterprise with the spinner hidden.
     */
    @Override
    public void initData() {
        // 已有企业列表时直接使用，否则请求子企业列表
        ArrayList<SubEnterpriseRecord.ObjectBean> es = LoginUtil.getEnterprises();
        if (es != null && es.size() > 0) {
            setSpinnerAdapter(es);
        } else {
            loadingDialog.show();
            // Asks for all sub-enterprises under the logged-in user's enterprise; the dialog shown
            // before the request is closed in both callbacks.
            HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "", "1")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(SubEnterpriseAllRecord record) {
                            loadingDialog.dismiss();
                            // With no sub-enterprises, the user's own enterprise id is queried
                            // directly, and the spinner is hidden because there is nothing to
                            // choose from.
                            if (null == record || record.code != 1 || null == record.object || record.object.size() <= 0) {
                                spinner.setVisibility(View.GONE);
                                enterpriseId = LoginUtil.getUserInfo().enterpriseId + "";
                                getPop();
                                refreshLayout.autoRefresh(200, 100, 1, false);
                                return;
                            }
                            // Converts the response beans into the SubEnterpriseRecord type that
                            // setSpinnerAdapter and SpinnerAdapter expect, copying only the id and
                            // the name.
                            ArrayList<SubEnterpriseRecord.ObjectBean> dataBeans = new ArrayList<>();
                            for (SubEnterpriseAllRecord.ObjectBean bean : record.object) {
                                SubEnterpriseRecord.ObjectBean o = new SubEnterpriseRecord.ObjectBean();
                                o.subEnterId = bean.id;
                                o.subEnterName = bean.name;
                                dataBeans.add(o);
                            }
                            setSpinnerAdapter(dataBeans);
                        }

                        // On a failed request the code behaves as if the list were empty, so the
                        // screen still loads data for the user's own enterprise.
                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            spinner.setVisibility(View.GONE);
                            enterpriseId = LoginUtil.getUserInfo().enterpriseId + "";
                            getPop();
                            refreshLayout.autoRefresh(200, 100, 1, false);
                        }
                    });


        }
    }

    /**
     * Connects the list, the refresh and load-more listeners, and the default month, which is the
     * current month as yyyy-MM. Data is loaded later, once initData has picked an enterprise.
     */
    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        tv_time.setText(new SimpleDateFormat("yyyy-MM").format(new Date()));
        // The clear icon is visible only while the search box has text.
        et_risk_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String str) {
                iv_delete.setVisibility(TextUtils.isEmpty(str) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // Highlights the all-levels tab, matching the initial empty level filter.
        setSelect(0);
    }

    /**
     * Dispatches taps from the injected views whose needClick flag is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the text does not reload; the list still reflects the last search until
            // rl_search is tapped.
            case R.id.iv_delete:
                iv_delete.setVisibility(View.INVISIBLE);
                et_risk_search.setText("");
                break;
            // Searching reloads both the counts and the first page, so load more is re-enabled in
            // case an earlier last page disabled it.
            case R.id.rl_search:
                loadingDialog.show();
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getPop();
                getData(true);
                break;
            // Each level tab sets the level filter, resets to page 1, re-enables load more,
            // highlights its own tab and reloads the list. The counts are left untouched because
            // getPop does not take a level.
            case R.id.tv_level0:
                level = "";
                loadingDialog.show();
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                setSelect(0);
                getData(true);
                break;
            case R.id.tv_level1:
                level = "Ⅰ级";
                loadingDialog.show();
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                setSelect(1);
                getData(true);
                break;
            case R.id.tv_level2:
                level = "Ⅱ级";
                loadingDialog.show();
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                setSelect(2);
                getData(true);
                break;
            case R.id.tv_level3:
                level = "Ⅲ级";
                loadingDialog.show();
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                setSelect(3);
                getData(true);
                break;
            case R.id.tv_level4:
                level = "Ⅳ级";
                loadingDialog.show();
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                setSelect(4);
                getData(true);
                break;
            // The current month text is parsed back to milliseconds to preselect it in the picker.
            // If the text cannot be parsed, the exception is caught and no picker opens.
            case R.id.tv_time:
                try {
                    long time = new SimpleDateFormat("yyyy-MM").parse(tv_time.getText().toString()).getTime();
                    new WheelViewMonthBottomDialog(time, this, this::onMonthPicked).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Supplies the theme and layout resource that BaseActivity applies.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_ranking_activity;
    }

    /**
     * View holder for a spinner row; it is stored in the row's tag so recycled rows skip the view
     * lookup.
     */
    static class SVH {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public SVH(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for one risk point row. tv1 to tv16 are filled in onBindViewHolder, alternating
     * counts and percentages, with the month label in tv2 and tv4.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_urge)
        TextView tv_urge;

        @ViewInject(id = R.id.tv_people)
        TextView tv_people;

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

        @ViewInject(id = R.id.tv9)
        TextView tv9;

        @ViewInject(id = R.id.tv10)
        TextView tv10;

        @ViewInject(id = R.id.tv11)
        TextView tv11;

        @ViewInject(id = R.id.tv12)
        TextView tv12;

        @ViewInject(id = R.id.tv13)
        TextView tv13;

        @ViewInject(id = R.id.tv14)
        TextView tv14;

        @ViewInject(id = R.id.tv15)
        TextView tv15;

        @ViewInject(id = R.id.tv16)
        TextView tv16;


        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Footer holder for the blank sentinel row; it binds no data.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Shows risk rows as type 0 and the blank end-of-list sentinel as type 1.
     */
    class MyAdapter extends RecyclerView.Adapter {

        /**
         * Rows without a risk point name are treated as the footer. The sentinel appended in
         * getData relies on its name being empty.
         */
        @Override
        public int getItemViewType(int position) {
            RiskPatrolStatisticsRecord.ObjectBean.ListBean bean = dataList.get(position);
            if (TextUtils.isEmpty(bean.getRiskPointName())) {
                return 1;
            }
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_ramk_item_layout, parent, false));
            } else {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
            }
        }

        /**
         * Only type-0 rows are bound; footer rows are left as inflated.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RiskPatrolStatisticsRecord.ObjectBean.ListBean bean = dataList.get(position);
            if (holder instanceof VH1) {
                VH1 vh = (VH1) holder;
                vh.tv_name.setText(bean.getRiskPointName());
                vh.tv_name.setSelected(true);
                Drawable image = null;

                // getDangerLmToNumType1 turns the level text into a number. Values 1 to 3 pick
                // their own icon, and anything else gets the level-4 icon.
                if (LevelUtil.getDangerLmToNumType1(bean.getRiskLevel()) == 1) {
                    image = getResources().getDrawable(R.drawable.risk_item_level1);
                } else if (LevelUtil.getDangerLmToNumType1(bean.getRiskLevel()) == 2) {
                    image = getResources().getDrawable(R.drawable.risk_item_level2);
                } else if (LevelUtil.getDangerLmToNumType1(bean.getRiskLevel()) == 3) {
                    image = getResources().getDrawable(R.drawable.risk_item_level3);
                } else {
                    image = getResources().getDrawable(R.drawable.risk_item_level4);
                }
                // setCompoundDrawables uses the drawable's current bounds, so these are set to the
                // intrinsic size first or the icon would not show.
                image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                vh.tv_name.setCompoundDrawables(image, null, null, null);
                vh.tv_people.setText(TextUtils.isEmpty(bean.getUserName()) ? "无" : bean.getUserName());
                vh.tv_people.setSelected(true);
                vh.tv1.setText(bean.getTotlk() + "");
                try {
                    // The month text has the form yyyy-MM, so substring(5) drops the year and the
                    // dash and keeps the two-digit month. Shorter text throws, which is caught so
                    // the rest of the row still binds.
                    vh.tv2.setText(tv_time.getText().toString().substring(5) + "月");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                vh.tv3.setText(bean.getYhs() + "");
                try {
                    vh.tv4.setText(tv_time.getText().toString().substring(5) + "月");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When tasks outside inspection exist, their count follows in parentheses, for
                // example 7 and 2 become "7(2)".
                if (bean.getTaskOutInspCnt() > 0) {
                    vh.tv5.setText(bean.getDangersRectified() + "(" + bean.getTaskOutInspCnt() + ")");
                } else {
                    vh.tv5.setText(bean.getDangersRectified() + "");
                }
                // Empty percentage strings from the server are shown as 0.00%.
                vh.tv6.setText((TextUtils.isEmpty(bean.getWcrwl()) ? "0.00" : bean.getWcrwl()) + "%");
                vh.tv7.setText(bean.getYzg() + "");
                vh.tv8.setText((TextUtils.isEmpty(bean.getYzgl()) ? "0.00" : bean.getYzgl()) + "%");
                vh.tv9.setText(bean.getNoInspCnt() + "");
                vh.tv10.setText((TextUtils.isEmpty(bean.getWjrwl()) ? "0.00" : bean.getWjrwl()) + "%");
                vh.tv11.setText(bean.getWzg() + "");
                vh.tv12.setText((TextUtils.isEmpty(bean.getWzgl()) ? "0.00" : bean.getWzgl()) + "%");
                vh.tv13.setText(bean.getUncorrectedHiddenDangers() + "");
                vh.tv14.setText((TextUtils.isEmpty(bean.getYqrwl()) ? "0.00" : bean.getYqrwl()) + "%");
                vh.tv15.setText(bean.getYcq() + "");
                vh.tv16.setText((TextUtils.isEmpty(bean.getYcql()) ? "0.00" : bean.getYcql()) + "%");
                // 按最长的数字列统一宽度，至少按 3 个字符计算
                int maxLength = 3;
                if (vh.tv1.getText().length() > maxLength) {
                    maxLength = vh.tv1.getText().length();
                }
                if (vh.tv5.getText().length() > maxLength) {
                    maxLength = vh.tv5.getText().length();
                }
                if (vh.tv9.getText().length() > maxLength) {
                    maxLength = vh.tv9.getText().length();
                }
                if (vh.tv13.getText().length() > maxLength) {
                    maxLength = vh.tv13.getText().length();
                }

                vh.tv1.getLayoutParams().width = UIUtil.dip2px(maxLength * 13 + 5.0);
                vh.tv5.getLayoutParams().width = UIUtil.dip2px(maxLength * 13 + 5.0);
                vh.tv9.getLayoutParams().width = UIUtil.dip2px(maxLength * 13 + 5.0);
                vh.tv13.getLayoutParams().width = UIUtil.dip2px(maxLength * 13 + 5.0);
                vh.tv_urge.setText("环同比");
                // The listeners are set on every bind so that recycled holders open the bean now
                // at this position, not the one they were first bound to.
                vh.tv_urge.setOnClickListener(v -> {
                    onUrgeClick(bean, v);
                });
                vh.fl_root.setOnClickListener(v -> {
                    onItemClick(bean, v);
                });
            }
        }

        /**
         * Opens the year-on-year screen for this risk point, passing its id, name and user id as
         * string extras.
         */
        private void onUrgeClick(RiskPatrolStatisticsRecord.ObjectBean.ListBean data, View v) {
            IntentUtil.startActivityWithThreeString(RiskRankingActivity.this,
                    YearOnYearGriddingActivity.class,
                    "riskPointId", data.getId(),
                    "riskPointName", data.getRiskPointName(),
                    "urgeUserId", data.getUserId());
        }

        /**
         * Opens the detail screen with the point's id, name and level, plus the month currently
         * shown in tv_time.
         */
        private void onItemClick(RiskPatrolStatisticsRecord.ObjectBean.ListBean data, View v) {
            IntentUtil.startActivityWithFourString(RiskRankingActivity.this,
                    RiskRankingDetailActivity.class,
                    "id", data.getId(),
                    "time", tv_time.getText().toString(),
                    "riskPointName", data.getRiskPointName(),
                    "riskLevel", data.getRiskLevel());
        }

        /**
         * Returns zero until the first non-empty response creates dataList.
         */
        @Override
        public int getItemCount() {
            return null != dataList ? dataList.size() : 0;
        }
    }

    /**
     * Lists the enterprises for the spinner, using each bean's name as the row text.
     */
    class SpinnerAdapter extends BaseAdapter {

        List<SubEnterpriseRecord.ObjectBean> beanList;

        SpinnerAdapter(List<SubEnterpriseRecord.ObjectBean> beans) {
            beanList = beans;
        }

        @Override
        public int getCount() {
            return null != beanList ? beanList.size() : 0;
        }

        @Override
        public SubEnterpriseRecord.ObjectBean getItem(int i) {
            return beanList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses convertView and its tagged holder when one is given, and inflates a new
         * spinner_item row only when it is null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubEnterpriseRecord.ObjectBean bean = getItem(position);
            SVH vh;
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
                vh = new SVH(convertView);
                convertView.setTag(vh);
            } else {
                vh = (SVH) convertView.getTag();
            }
            // The name is concatenated with an empty string, so a null name shows the text "null"
            // rather than throwing.
            vh.tv_name.setText(bean.subEnterName + "");
            return convertView;
        }
    }

}
