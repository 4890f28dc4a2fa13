/*
 * Lists employee score totals for one sub-enterprise over a month, a quarter or a whole year, with
 * an optional name filter. The enterprise comes from a spinner, filled either from LoginUtil's
 * cached list or from a getSubEnterprisesAll request. When that list turns out empty or the
 * request fails, the spinner is hidden and the user's own enterpriseId is used. Choosing an
 * enterprise or a time triggers the refresh layout, whose listeners call getData with page reset
 * to 1 (refresh) or advanced (load-more). getData, onRefresh, onLoadMore and the adapter all share
 * page, enterpriseId and dataList. On the last page a blank ListBean is appended, and the adapter
 * draws it as a footer because its userName is empty.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.brarevex.wg.modle.bean.other.EmployeeScoreSummaryRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.WheelViewStatisticsBottomDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 员工考核
 */

public class UsersExamineActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "UsersExamineActivity";

    /**
     * The filter header that toggleHeader hides and shows.
     */
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;
    @ViewInject(id = R.id.spinner)
    private Spinner spinner;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.rl_company, needClick = true)
    private RelativeLayout rl_company;

    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.tv_search, needClick = true)
    private TextView tv_search;

    /**
     * Looked up in init after the right-button layout that contains it has been added. Its
     * selected state means the header is collapsed.
     */
    private TextView tv43;

    /**
     * 1-based page number sent to the server. It is reset to 1 on every refresh or search and
     * raised before each load-more.
     */
    private int page = 1;
    private int pageSize = 20;

    private WheelViewStatisticsBottomDialog timeDialog;

    /**
     * Stays null until the first non-empty result. After the last page it ends with a blank
     * ListBean used as the footer row.
     */
    private List<EmployeeScoreSummaryRecord.ListBean> dataList;

    private MyAdapter myAdapter;

    /**
     * Empty until the spinner or the fallback assigns it. While it is empty, getData only closes
     * the loading dialog and the refresh indicator.
     */
    private String enterpriseId = "";

    private void autoFresh() {
        // With animationOnly set to false, SmartRefreshLayout also calls the refresh listener, so
        // this leads into onRefresh and then getData(true).
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * Stops the indicator that matches the request kind: the pull-down header for a refresh, the
     * footer for a load-more.
     */
    private void endRefresh(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Flips between two states, starting from unselected (header visible). Selected sets the label
     * to 展开 and hides the header; unselected sets 收起 and shows it. The first tap therefore
     * collapses the header.
     */
    private void toggleHeader(int index, View view) {
        if (tv43.isSelected()) {
            tv43.setSelected(false);
            tv43.setText("收起");
            ll_header_layout.setVisibility(View.VISIBLE);
        } else {
            tv43.setSelected(true);
            tv43.setText("展开");
            ll_header_layout.setVisibility(View.GONE);
        }
    }

    private LoadingDialog loadingDialog;

    /**
     * Builds a start and end timestamp from the dialog's current choice, then requests one page.
     * isRefresh decides whether the reply replaces dataList or is appended to it.
     */
    private void getData(boolean isRefresh) {
        if (TextUtils.isEmpty(enterpriseId)) {
            loadingDialog.dismiss();
            endRefresh(isRefresh);
            return;
        }
        // The period text is read from timeDialog on every call, not from the arguments passed to
        // onTimeSelected.
        String monthOrSeason = timeDialog.getStr2();
        int year = timeDialog.getYear();
        String startTime = null;
        String endTime = null;
        try {
            if (monthOrSeason.contains("月")) {
                // Example: "2月" gives month 2, which is padded to "02". The day is set to 1 before
                // the month, so the date cannot roll into the next month when today is later than
                // the target month's last day. A leap-year February then yields a maximum of 29,
                // so the end time is year-02-29 23:59:59.
                int month = Integer.parseInt(monthOrSeason.replace("月", ""));
                String monthStr = month < 10 ? "0" + month : "" + month;
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month - 1);
                int day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                String dayStr = day < 10 ? "0" + day : "" + day;
                startTime = year + "-" + monthStr + "-01 00:00:00";
                endTime = year + "-" + monthStr + "-" + dayStr + " 23:59:59";
            } else if (monthOrSeason.contains("季")) {
                // The quarter is picked by its numeral 一, 二 or 三. Any other quarter text falls
                // through to October–December.
                if (monthOrSeason.contains("一")) {
                    startTime = year + "-01-01 00:00:00";
                    endTime = year + "-03-31 23:59:59";
                } else if (monthOrSeason.contains("二")) {
                    startTime = year + "-04-01 00:00:00";
                    endTime = year + "-06-30 23:59:59";
                } else if (monthOrSeason.contains("三")) {
                    startTime = year + "-07-01 00:00:00";
                    endTime = year + "-09-30 23:59:59";
                } else {
                    startTime = year + "-10-01 00:00:00";
                    endTime = year + "-12-31 23:59:59";
                }
            } else {
                // Text containing neither 月 nor 季 is treated as the whole year.
                startTime = year + "-01-01 00:00:00";
                endTime = year + "-12-31 23:59:59";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name filter, page and pageSize are all sent as strings, together with the range
        // built above.
        HttpUtil.getInstance()
                .employeeScoreSummary(et_name.getText().toString(), startTime, endTime, "" + page, "" + pageSize, enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<EmployeeScoreSummaryRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EmployeeScoreSummaryRecord employeeScoreSummaryRecord) {
                        // The dialog and indicator close, and the soft keyboard is hidden, on
                        // every reply, before the content is checked.
                        loadingDialog.dismiss();
                        endRefresh(isRefresh);
                        KeyBoardUtil.dismissSoftKeyboard(UsersExamineActivity.this);
                        if (employeeScoreSummaryRecord != null && employeeScoreSummaryRecord.code == 1 &&
                                employeeScoreSummaryRecord.object != null && employeeScoreSummaryRecord.object.list != null) {
                            if (employeeScoreSummaryRecord.object.list.size() > 0) {
                                // A refresh takes the server's list as dataList itself. A
                                // load-more appends to the existing list, creating it first if
                                // needed.
                                if (isRefresh) {
                                    dataList = employeeScoreSummaryRecord.object.list;
                                } else {
                                    if (dataList == null) {
                                        dataList = new ArrayList<>();
                                    }
                                    dataList.addAll(employeeScoreSummaryRecord.object.list);
                                }
                                // Example: with pages = 3, the reply for page 3 appends the blank
                                // footer row and turns off load-more, so nothing is appended after
                                // the footer.
                                if (page >= employeeScoreSummaryRecord.object.pages) {
                                    dataList.add(new EmployeeScoreSummaryRecord.ListBean());
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                myAdapter.notifyDataSetChanged();
                            } else {
                                DebugUtil.toast("没有数据~");
                                // A refresh clears the old rows. An empty page adds a footer only
                                // when rows are still shown, so a search with no results leaves the
                                // list blank.
                                if (isRefresh && dataList != null) {
                                    dataList.clear();
                                }
                                if (dataList != null && dataList.size() > 0) {
                                    dataList.add(new EmployeeScoreSummaryRecord.ListBean());
                                }
                                myAdapter.notifyDataSetChanged();
                                // An empty page also turns off load-more; the next refresh or
                                // search turns it back on.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // A null reply, a code other than 1, or a missing object or list
                            // leaves dataList unchanged and only turns off load-more.
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is treated like a bad reply: indicators close and
                        // load-more stops.
                        loadingDialog.dismiss();
                        endRefresh(isRefresh);
                        DebugUtil.toast("网络异常~");
                        refreshLayout.setEnableLoadMore(false);
                    }
                });
    }

    /**
     * Updates the label, then reloads through autoFresh. getData reads the period from timeDialog
     * itself.
     */
    private void onTimeSelected(String year, String monthOrSeason) {
        tv_time.setText(year + monthOrSeason);
        loadingDialog.show();
        autoFresh();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is re-enabled here because reaching the last page, an empty page or an error
        // switched it off.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so getData sends the next page number.
        page++;
        getData(false);
    }

    /**
     * Feeds the enterprise spinner. A null list shows no items, and every item id is 0.
     */
    class SpinnerAdapter extends BaseAdapter {
        List<SubEnterpriseRecord.ObjectBean> beanList;

        SpinnerAdapter(List<SubEnterpriseRecord.ObjectBean> beanList) {
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            return beanList != null ? beanList.size() : 0;
        }

        @Override
        public SubEnterpriseRecord.ObjectBean getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SVH svh;
            // New views are inflated only when none is being recycled. The SVH stored in the tag
            // keeps the text view lookup out of later calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
                svh = new SVH(convertView);
                convertView.setTag(svh);
            } else {
                svh = (SVH) convertView.getTag();
            }
            SubEnterpriseRecord.ObjectBean item = getItem(position);
            svh.tv_name.setText("" + item.subEnterName);
            return convertView;
        }
    }

    /**
     * Needs a non-empty list, because the first entry becomes the initial enterpriseId, which then
     * triggers a load.
     */
    private void setSpinnerAdapter(ArrayList<SubEnterpriseRecord.ObjectBean> beans) {
        SpinnerAdapter adapter = new SpinnerAdapter(beans);
        // A taller drop-down offset is used on tablets: 60 dp instead of 40 dp.
        spinner.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 60 : 40));
        spinner.setAdapter(adapter);
        enterpriseId = "" + beans.get(0).subEnterId;
        autoFresh();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String enterpriseId = "" + beans.get(position).subEnterId;
                // The spinner also reports its first selection, which matches the id already set.
                // Comparing ids avoids loading twice and only reloads on a real change.
                if (!UsersExamineActivity.this.enterpriseId.equals(enterpriseId)) {
                    UsersExamineActivity.this.enterpriseId = enterpriseId;
                    autoFresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void init() {
        setTitleStr("员工考核");
        // Created in init, before any getData call that dismisses it.
        loadingDialog = new LoadingDialog(this, -1, null);
        // toggleHeader runs when the added right-button layout is tapped. tv43 lives inside that
        // layout, so it is looked up only after this call.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), this::toggleHeader);
        tv43 = findViewById(R.id.tv43);
        timeDialog = new WheelViewStatisticsBottomDialog(this, this::onTimeSelected);
        // The label starts from the dialog's default selection.
        tv_time.setText(timeDialog.getStr1() + timeDialog.getStr2());
    }

    @Override
    public void initData() {
        ArrayList<SubEnterpriseRecord.ObjectBean> beans = LoginUtil.getEnterprises();
        if (beans != null && beans.size() > 0) {
            setSpinnerAdapter(beans);
        } else {
            loadingDialog.show();
            // The user's enterpriseId and the string "1" are passed as the request arguments, and
            // the loading dialog is shown while it runs.
            HttpUtil.getInstance().getSubEnterprisesAll("" + LoginUtil.getUserInfo().enterpriseId, "1")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(SubEnterpriseAllRecord subEnterpriseAllRecord) {
                            loadingDialog.dismiss();
                            if (subEnterpriseAllRecord != null && subEnterpriseAllRecord.code == 1 && subEnterpriseAllRecord.object != null && subEnterpriseAllRecord.object.size() > 0) {
                                ArrayList<SubEnterpriseRecord.ObjectBean> beans = new ArrayList<>();
                                // Copies each record's id and name into the spinner's bean type,
                                // so both data sources share setSpinnerAdapter.
                                for (SubEnterpriseAllRecord.ObjectBean bean : subEnterpriseAllRecord.object) {
                                    SubEnterpriseRecord.ObjectBean bean1 = new SubEnterpriseRecord.ObjectBean();
                                    bean1.subEnterId = bean.id;
                                    bean1.subEnterName = bean.name;
                                    beans.add(bean1);
                                }
                                setSpinnerAdapter(beans);
                            } else {
                                // No sub-enterprises: the spinner is hidden and the user's own
                                // enterprise is loaded instead.
                                spinner.setVisibility(View.GONE);
                                enterpriseId = "" + LoginUtil.getUserInfo().enterpriseId;
                                autoFresh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            // A failed request takes the same fallback as an empty list.
                            spinner.setVisibility(View.GONE);
                            enterpriseId = "" + LoginUtil.getUserInfo().enterpriseId;
                            autoFresh();
                        }
                    });
        }
    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // These two listeners are the only callers of getData apart from the search button.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                timeDialog.show();
                break;
            case R.id.tv_search:
                // A search goes straight to getData without the refresh animation. It shows the
                // loading dialog, resets page to 1 and re-enables load-more, just as onRefresh
                // does.
                loadingDialog.show();
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                getData(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.users_examine_activity;
    }

    /**
     * Caches the spinner item's text view in the view's tag.
     */
    static class SVH {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public SVH(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Holds the views of one employee score row.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.view_holder)
        View view_holder;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_inspect_score)
        TextView tv_inspect_score;
        @ViewInject(id = R.id.tv_rectify_score)
        TextView tv_rectify_score;
        @ViewInject(id = R.id.tv_interaction_score)
        TextView tv_interaction_score;
        @ViewInject(id = R.id.tv_total_score)
        TextView tv_total_score;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holds the footer row. It has no fields to fill, so binding skips it.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Any row with an empty userName is drawn as the footer (type 1), including a server
            // row that has no name.
            return TextUtils.isEmpty(dataList.get(position).userName) ? 1 : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VH1) {
                VH1 vh1 = (VH1) holder;
                EmployeeScoreSummaryRecord.ListBean bean = dataList.get(position);
                if (bean == null) {
                    return;
                }
                // view_holder is shown only on the first row.
                vh1.view_holder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                vh1.tv_name.setText("姓名：" + bean.userName + "（" + bean.organName + "）");
                vh1.tv_inspect_score.setText("巡检得分：" + bean.s1 + "分");
                vh1.tv_rectify_score.setText("整改得分：" + bean.s2 + "分");
                vh1.tv_interaction_score.setText("互动得分：" + bean.s3 + "分");
                // Html.fromHtml colours the total value, while the label and unit keep the default
                // text colour.
                vh1.tv_total_score.setText(Html.fromHtml("总得分：<font color=#FF3333>" + bean.st + "</font>分"));

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every type other than 0 gets the footer layout; type 0 gets the score row layout.
            return viewType != 0 ? new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false)) :
                    new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_kaohe_item_layout, parent, false));
        }
    }

}
