/*
 * Searches work applications of one type and shows them in a paged list that supports
 * pull-to-refresh and load-more. init reads the numeric "types" extra to pick the title and sets
 * up the header toggle. initView wires the RecyclerView and the refresh listeners and sets the
 * date range to run from the first of the current month to today. initData fills the process
 * spinner and starts the first refresh. Each fetch goes through getData, which builds its
 * parameters in getMap from the name field, the chosen process, the date range, page and type,
 * then replaces or extends dataList for MyAdapter to draw; a blank ListBean appended at the end
 * marks the footer.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.brarevex.wg.modle.bean.other.SearchByZyApplywithPageRecord;
import com.brarevex.wg.modle.bean.other.TZyApplyPageInfoRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.WorkUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireWorkSearchActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "FireWorkSearchActivity";
    @ViewInject(id = R.id.et_name_search)
    private EditText et_name_search;
    @ViewInject(id = R.id.rl_start_time, needClick = true)
    private RelativeLayout rl_start_time;
    @ViewInject(id = R.id.rl_end_time, needClick = true)
    private RelativeLayout rl_end_time;
    @ViewInject(id = R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(id = R.id.tv_end_time)
    private TextView tv_end_time;
    @ViewInject(id = R.id.spinner)
    private Spinner spinner;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;

    private MyAdapter myAdapter;
    /**
     * Rows drawn by MyAdapter. It stays null until the first successful response, and after the
     * last page it ends with a blank ListBean whose empty num makes it the footer.
     */
    private List<TZyApplyPageInfoRecord.ListBean> dataList;
    /**
     * One-based page number sent by getMap. Refreshes and searches reset it to 1, and load-more
     * increments it before requesting.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * stopTime is the part of DateUtil.getNowTime before the first space, i.e. today's day part.
     * startTime starts as a copy, and initView then moves it to day 01 of the same month.
     */
    private String process, stopTime = DateUtil.getNowTime().split(" ")[0], startTime = stopTime;
    private LoadingDialog loadingDialog;
    /**
     * Parsed from the "types" extra. It picks the screen title and row label, is sent as the
     * "types" parameter and is passed to the detail screen as "kind".
     */
    private int type;
    /**
     * Its selected flag records whether the header is collapsed; toggleHeader reads and flips it.
     */
    private TextView tv43;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.fire_work_search_activity;
    }

    @Override
    public void init() {
        String title = "";
        // The launching intent must carry "types" as a numeric string; Integer.parseInt throws
        // NumberFormatException for a missing or non-numeric value.
        type = Integer.parseInt(getIntent().getStringExtra("types"));
        // Codes 1 to 8 each get their own title, and any other code gets the default one; the row
        // label in onBindViewHolder uses the same mapping.
        switch (type) {
            case 1:
                title = "动火作业";
                break;
            case 2:
                title = "空间作业";
                break;
            case 3:
                title = "高处作业";
                break;
            case 4:
                title = "吊装作业";
                break;
            case 5:
                title = "断路作业";
                break;
            case 6:
                title = "动土作业";
                break;
            case 7:
                title = "临时用电";
                break;
            case 8:
                title = "盲板抽堵";
                break;
            default: title = "大型活动";
                break;
        }

        setTitleStr(title);
        // Shown by the search button and by date changes, and dismissed in both getData callbacks.
        loadingDialog = new LoadingDialog(this, -1 , null);
        // The right-hand button area is the single contraction_expansion_layout, and a click on it
        // collapses or expands the search header.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (position, view) -> {
            toggleHeader(position, view);
        });
        // Looked up only after setRightClickViews has added the right-hand layout.
        tv43 = findViewById(R.id.tv43);
    }

    @Override
    public void initData() {


        SpinnerAdapter spinnerAdapter = new SpinnerAdapter();
        // The drop-down sits 60dp below the spinner on tablets and 40dp on other devices,
        // converted to pixels.
        spinner.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 60 : 40));
        spinner.setAdapter(spinnerAdapter);
        // Starting process at the first entry makes the listener's equality check ignore the
        // spinner's initial selection of that entry, so only the autoFresh below loads data at
        // startup.
        process = WorkUtil.FIRE_WORK_PROCESS.get(0);
        // autoFresh depends on the refresh listener registered in initView, which performs the
        // actual request.
        autoFresh();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = WorkUtil.FIRE_WORK_PROCESS.get(position);
                // Re-selecting the current entry does nothing; a different entry reloads from the
                // first page.
                if(!process.equals(selected)) {
                    process = selected;
                    autoFresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

        // A pull-down restarts at page 1 and replaces the list; a pull-up appends the next page.
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);

        // The day part must contain at least year and month separated by "-", because split[0] and
        // split[1] are read unchecked.
        String[] split = startTime.split("-");

        // Keeps year and month and replaces the day with 01, so the default range covers the
        // current month up to today.
        startTime = split[0] + "-" + split[1] + "-01";

        tv_start_time.setText(startTime);
        tv_end_time.setText(stopTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_start_time:
                setTime(true);
                break;
            case R.id.rl_end_time:
                setTime(false);
                break;
            // Same effect as refreshFirstPage, but shows the loading dialog instead of the
            // pull-down animation.
            case R.id.rl_search:
                loadingDialog.show();
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                getData(true);
                break;
        }
    }

    private void autoFresh() {
        // With animationOnly set to false, SmartRefreshLayout calls the refresh listener after the
        // 200 ms delay, so refreshFirstPage runs and loads page 1.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * Stops whichever indicator started the request: the pull-down after a 200 ms delay, or the
     * load-more footer.
     */
    private void endRefresh(boolean isRefresh) {
        if(isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Selected means hidden. Each click flips the flag, shows or hides ll_header_layout and swaps
     * the button label to match.
     */
    private void toggleHeader(int position, View view) {
        if(tv43.isSelected()) {
            tv43.setSelected(false);
            tv43.setText("收起");
            ll_header_layout.setVisibility(View.VISIBLE);
        } else {
            tv43.setSelected(true);
            tv43.setText("展开");
            ll_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * isRefresh decides whether the response replaces dataList or is appended to it, and which
     * indicator endRefresh stops.
     */
    private void getData(final boolean isRefresh) {
        HttpUtil.getInstance().searchByZyApplywithPage(getMap())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SearchByZyApplywithPageRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(SearchByZyApplywithPageRecord zyApplyRecord) {
                        // Both callbacks dismiss the dialog and stop the indicator first, so the
                        // screen never stays in a loading state whatever the response holds.
                        loadingDialog.dismiss();
                        endRefresh(isRefresh);
                        KeyBoardUtil.dismissSoftKeyboard(FireWorkSearchActivity.this);
                        // Only code 1 with a non-null object and list counts as success; anything
                        // else is reported as a network problem.
                        if (zyApplyRecord != null && zyApplyRecord.code == 1 && zyApplyRecord.object != null && zyApplyRecord.object.list != null) {
                            if (zyApplyRecord.object.list.size() > 0) {
                                if(isRefresh) {
                                    // A refresh adopts the server's list object directly as
                                    // dataList.
                                    dataList = zyApplyRecord.object.list;
                                } else {
                                    if(dataList == null) dataList = new ArrayList<>();
                                    dataList.addAll(zyApplyRecord.object.list);
                                }

                                // On the last page the footer sentinel is appended and load-more
                                // is turned off. With pages = 3, the third request adds its rows,
                                // then the blank row, and no fourth request can start.
                                if(page >= zyApplyRecord.object.pages) {
                                    dataList.add(new TZyApplyPageInfoRecord.ListBean());
                                    refreshLayout.setEnableLoadMore(false); // 不再触发
                                }
                                myAdapter.notifyDataSetChanged();
                            } else {
                                DebugUtil.toast("没有数据~");
                                // An empty first page empties the list. An empty later page keeps
                                // the earlier rows and adds the footer after them; after a refresh
                                // the list is empty, so no footer is added.
                                if(isRefresh && dataList != null) {
                                    dataList.clear();
                                    myAdapter.notifyDataSetChanged();
                                }
                                if(dataList != null && dataList.size() > 0) {
                                    dataList.add(new TZyApplyPageInfoRecord.ListBean());
                                    myAdapter.notifyDataSetChanged();
                                }
                                refreshLayout.setEnableLoadMore(false); // 不再触发
                            }
                        } else {
                            // The current rows stay as they are, and load-more stays off until the
                            // next refresh or search turns it back on.
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(false); // 不再触发
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        endRefresh(isRefresh);
                        DebugUtil.toast("网络异常~");
                        refreshLayout.setEnableLoadMore(false); // 不再触发
                    }
                });
    }

    /**
     * applyUserName and process are sent only when non-empty, and the dates are widened to whole
     * days. For example, a start day ending in -01 is sent with " 00:00:00", and the end day with
     * " 23:59:59".
     */
    private Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        String trim = et_name_search.getText().toString().trim();

        if (!TextUtils.isEmpty(trim)) {
            map.put("applyUserName", trim);
        }

        String process = getProcess();
        if(!TextUtils.isEmpty(process)) {
            map.put("process", process);
        }

        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", stopTime + " 23:59:59");
        // Calls LoginUtil.getUserInfo() without a check, so a logged-in user must exist when a
        // request is built.
        map.put("enterpriseId", "" + LoginUtil.getUserInfo().enterpriseId);
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("types", "" + type);
        return map;
    }

    private String getProcess() {

        // Turns the spinner's current entry into the request value; an empty result leaves the
        // process key out of the map.
        return WorkUtil.getProcess(process);
    }

    /**
     * Load-more is turned back on here because the last page, an empty page or an error turns it
     * off.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // Incremented before the request so that getMap sends the next page number.
        page++;
        getData(false);
    }


    /**
     * DatePicker months count from zero, so one is added before zero-padding. For example,
     * monthOfYear 2 becomes "03" and dayOfMonth 5 becomes "05".
     */
    private void onDateChosen(boolean isStart, DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        String temp = String.valueOf((monthOfYear + 1));
        if (temp.length() == 1) {
            temp = "0" + temp;
        }
        String temp2 = String.valueOf(dayOfMonth);
        if (temp2.length() == 1) {
            temp2 = "0" + temp2;
        }

        String time = year + "-" + temp + "-" + temp2;

        // Only the chosen end of the range changes; the other keeps its earlier value, and both
        // are sent on the next request.
        if(isStart) {
            startTime = time;
            tv_start_time.setText(startTime);
        } else {
            stopTime = time;
            tv_end_time.setText(time);
        }

        // Any date change reloads from the first page through autoFresh, with the dialog shown
        // during the load.
        loadingDialog.show();
        autoFresh();

    }

    @SuppressLint("SetTextI18n")
    private void setTime(boolean isStart) {
        // Splits the field's current "-" separated text and hands the parts to showCalendarDialog
        // as its starting date; the chosen date goes to onDateChosen.
        String time = isStart ? tv_start_time.getText().toString() : tv_end_time.getText().toString();
        String[] split = time.split("-");

        showCalendarDialog(split, false, (view, year, monthOfYear, dayOfMonth) -> onDateChosen(isStart, view, year, monthOfYear, dayOfMonth));
    }

    /**
     * Holder for one application row. ViewInjectUtil binds each annotated field to the view with
     * the matching id inside itemView.
     */
    static class VH1 extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.iv_arrow)
        ImageView iv_arrow;
        @ViewInject(id = R.id.tv_state1)
        TextView tv_state1;
        @ViewInject(id = R.id.tv_state2)
        TextView tv_state2;
        @ViewInject(id = R.id.tv_num)
        TextView tv_num;
        @ViewInject(id = R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time)
        TextView tv_end_time;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_time1)
        TextView tv_time1;
        @ViewInject(id = R.id.tv_time2)
        TextView tv_time2;
        @ViewInject(id = R.id.tv_time3)
        TextView tv_time3;
        @ViewInject(id = R.id.ll_bottom)
        LinearLayout ll_bottom;

        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the list footer, which has no views that need binding.
     */
    static class VH2 extends RecyclerView.ViewHolder{

        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class MyAdapter extends RecyclerView.Adapter{

        /**
         * Opens the detail screen for this row in view-only mode ("onlyLook" 1, "type" 0), passing
         * its id, its process and its isApprove value as "hasUser".
         */
        private void openJobTicket(TZyApplyPageInfoRecord.ListBean bean, View view) {
            // kind：作业类型编号
            IntentUtil.startActivityWithSixString(FireWorkSearchActivity.this, JobTicketDetailActivity.class, "kind", "" + type, "id", "" + bean.id,
                    "type", "0", "process", "" + bean.process, "hasUser", "" + bean.isApprove, "onlyLook", "1");
        }

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {

            // Type 1 makes onCreateViewHolder inflate the footer layout, and type 0 the row
            // layout.
            TZyApplyPageInfoRecord.ListBean listBean = dataList.get(position);

            // 没有作业编号的项为列表底部
            return TextUtils.isEmpty(listBean.num) ? 1 : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Footer holders are not bound; only VH1 rows receive data.
            if (holder instanceof VH1) {
                VH1 vh1 = (VH1) holder;
                TZyApplyPageInfoRecord.ListBean listBean = dataList.get(position);
                if(listBean == null) return;

                // view_holder is visible only on the first row and hidden on all other rows.
                vh1.view_holder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // The listener is set again on every bind, so a recycled holder opens the bean it
                // currently shows.
                vh1.fl_root.setOnClickListener(view -> openJobTicket(listBean, view));

                // Visibilities are set on every bind because recycled holders may still carry
                // values from an earlier row.
                vh1.iv_arrow.setVisibility(View.VISIBLE);

                switch (type) {
                    case 1:
                        vh1.tv_name.setText("动火作业");
                        break;

                    case 2:
                        vh1.tv_name.setText("空间作业");
                        break;

                    case 3:
                        vh1.tv_name.setText("高处作业");
                        break;

                    case 4:
                        vh1.tv_name.setText("吊装作业");
                        break;

                    case 5:
                        vh1.tv_name.setText("断路作业");
                        break;

                    case 6:
                        vh1.tv_name.setText("动土作业");
                        break;

                    case 7:
                        vh1.tv_name.setText("临时用电");
                        break;

                    case 8:
                        vh1.tv_name.setText("盲板抽堵");
                        break;

                    default:
                        vh1.tv_name.setText("大型活动");
                        break;

                }

                vh1.tv_num.setText("作业编号：" + listBean.num);
                vh1.tv_start_time.setText("开始时间：" + listBean.startTime);
                vh1.tv_end_time.setText("结束时间：" + listBean.endTime);
                vh1.tv_content.setText("作业内容：" + listBean.content);

                vh1.tv_time1.setVisibility(View.VISIBLE);
                vh1.tv_time2.setVisibility(View.VISIBLE);
                vh1.tv_time3.setVisibility(View.VISIBLE);
                // An empty or null actual time shows as a bare label instead of the text "null".
                vh1.tv_time1.setText("实际开始："+ (TextUtils.isEmpty(listBean.startTimeFact) ? "" : listBean.startTimeFact));
                vh1.tv_time2.setText("实际结束："+ (TextUtils.isEmpty(listBean.endTimeFact) ? "" : listBean.endTimeFact));

                if(!TextUtils.isEmpty(listBean.estimateEndTime)) {
                    // A timeState of "1" adds the overtime suffix in red; any other value adds the
                    // other suffix in green.
                    String content = "预计结束："+ listBean.estimateEndTime + (TextUtils.equals("1", listBean.timeState) ? " (超时)" : " (未超时)");
                    SpannableString span = new SpannableString(content);
                    // The span starts after the 5-character prefix and the estimate, so only the
                    // bracketed suffix is colored. A 16-character estimate colors from index 21 to
                    // the end.
                    span.setSpan(TextUtils.equals("1", listBean.timeState) ? new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)) : new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)),
                            content.indexOf("预计结束：") + "预计结束：".length() + listBean.estimateEndTime.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vh1.tv_time3.setText(span);
                } else {
                    vh1.tv_time3.setText("预计结束：");
                }


                // tv_state2 is hidden by default and shown again only for process 2 with isApprove
                // 0.
                vh1.ll_bottom.setVisibility(View.VISIBLE);
                vh1.tv_state2.setVisibility(View.GONE);

                // Maps the process code to a status badge. Codes 5 and 6 share one label, and any
                // code outside 1 to 8 gets the default label. The badge is red for 1, green for 8
                // and blue for every other code.
                switch (listBean.process) {
                    case 1:
                        vh1.tv_state1.setText("待整改");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_red);
                        break;

                    case 2:
                        // This break leaves the switch early, keeping the two-badge layout and
                        // skipping the single-badge text below.
                        if(listBean.isApprove == 0) {
                            vh1.tv_state1.setText("隐患已整改");
                            vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                            vh1.tv_state2.setVisibility(View.VISIBLE);
                            vh1.tv_state2.setText("人员待提交");
                            vh1.tv_state2.setBackgroundResource(R.drawable.title_drawable_blue);
                            break;
                        }
                        vh1.tv_state1.setText("待监督确认");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                        break;

                    case 3:
                        vh1.tv_state1.setText("待审批");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                        break;

                    case 4:
                        vh1.tv_state1.setText("待现场教育");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                        break;

                    case 5:
                    case 6:
                        vh1.tv_state1.setText("作业中");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                        break;

                    case 7:
                        vh1.tv_state1.setText("待验收");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                        break;

                    case 8:
                        vh1.tv_state1.setText("已验收");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_green);
                        break;

                    default:
                        vh1.tv_state1.setText("已取消");
                        vh1.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                        break;
                }

            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any viewType other than 0 gets the footer layout.
            if (viewType == 0) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.fire_work_item, parent, false);
                return new VH1(inflate);
            }else {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false);
                return new VH2(inflate);
            }

        }
    }

    class SpinnerAdapter extends BaseAdapter {
        /**
         * The same list that onItemSelected indexes, so a spinner position maps straight to a
         * WorkUtil.FIRE_WORK_PROCESS entry.
         */
        List<String> stringList = WorkUtil.FIRE_WORK_PROCESS;

        @Override
        public int getCount() {
            return stringList != null ? stringList.size() : 0;
        }

        @Override
        public String getItem(int position) {
            return stringList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SVH svh;
            // The SVH is stored as the view's tag, so a recycled convertView skips inflation and
            // view injection.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
                svh = new SVH(convertView);
                convertView.setTag(svh);
            } else {
                svh = (SVH) convertView.getTag();
            }

            String stringBean = getItem(position);

            svh.tv_name.setText(stringBean);

            return convertView;
        }
    }

    /**
     * Holds the single tv_name label of spinner_item, bound by ViewInjectUtil.
     */
    static class SVH {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        SVH(final View view){
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }



}
