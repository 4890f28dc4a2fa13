/*
 * Shows a paged list of per-employee reward and penalty summaries for one chosen sub-enterprise
 * and one chosen period, in a pull-to-refresh RecyclerView. After init and initView, initData
 * picks the enterprise list (cached or fetched) and sets enterpriseId. Then autoFresh triggers
 * onRefresh, which resets page to 1 and calls getData; load-more calls getData again with the next
 * page. getData builds a start/end time range from the time dialog and stores results in dataList,
 * which MyAdapter reads directly. When the last page is reached, a blank ListBean is appended as a
 * footer marker and load-more is switched off until the next refresh or search.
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
import com.brarevex.wg.modle.bean.other.AwardSummaryRecord;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 员工奖惩
 */
public class RewardAndPunishmentActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RewardAndPunishmentActivity";
    @ViewInject(id = R.id.spinner)
    private Spinner spinner;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.tv_search, needClick = true)
    private TextView tv_search;
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;// 时间点击
    @ViewInject(id = R.id.rl_company, needClick = true)
    private RelativeLayout rl_company;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;// recyclerView
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;// 头部layout
    private MyAdapter myAdapter;
    /**
     * Rows read by MyAdapter; null means nothing to show. The last element may be a blank ListBean
     * whose empty userName makes the adapter render it as the footer.
     */
    private List<AwardSummaryRecord.ListBean> dataList;

    private LoadingDialog loadingDialog;
    /**
     * 1-based page number sent to awardSummary; set back to 1 by search and refresh, and
     * incremented before each load-more request.
     */
    private int page = 1;// 页码
    private int pageSize = 20;
    private WheelViewStatisticsBottomDialog timeDialog;// 时间弹窗
    /**
     * Stays empty until setSpinnerAdapter or the enterprise-fetch fallback assigns it; getData
     * does not send a request while it is empty.
     */
    private String enterpriseId = "";// 所选择的二级企业id
    /**
     * Its selected state records whether the header is collapsed (selected) or expanded, and its
     * text names the action the next tap performs.
     */
    private TextView tv43;
    /**
     * Holds the award summary subscriptions added in getData; disposing them in onDestroy stops
     * results from arriving after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void init() {
        this.setTitleStr("员工奖惩");
        // One dialog instance reused by search, time selection and the enterprise fetch; each
        // outcome of getData dismisses it.
        loadingDialog = new LoadingDialog(this, -1, null);
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout),
                this::toggleHeader);
        tv43 = (TextView) findViewById(R.id.tv43);
        // Choosing a period in this dialog calls onTimeSelected, which reloads the list for the
        // new range.
        this.timeDialog = new WheelViewStatisticsBottomDialog(this, this::onTimeSelected);
        // The label starts from the dialog's default strings, so it matches the period getData
        // reads back from the same dialog on the first load.
        this.tv_time.setText(timeDialog.getStr1() + timeDialog.getStr2());
    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // Pull-down reloads page 1, and pull-up appends the next page; both go through getData.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

    }

    @Override
    public void initData() {
        // Uses the enterprise list cached at login when it has entries; otherwise it is fetched
        // once from the server.
        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        if (enterprises != null && enterprises.size() > 0) {
            // 默认展示load集合中第一个数据
            setSpinnerAdapter(enterprises);
        } else {

            loadingDialog.show();

            HttpUtil.getInstance().getSubEnterprisesAll("" + LoginUtil.getUserInfo().enterpriseId, "1").compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NonNull SubEnterpriseAllRecord networkRecord) {
                            loadingDialog.dismiss();
                            // Each fetched entry is copied into a SubEnterpriseRecord bean (id to
                            // subEnterId, name to subEnterName), so setSpinnerAdapter takes the
                            // same type from both sources.
                            if (networkRecord != null && networkRecord.code == 1 && networkRecord.object != null && networkRecord.object.size() > 0) {
                                // 获取二级集团成功
                                List<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                                for (SubEnterpriseAllRecord.ObjectBean objectBean : networkRecord.object) {
                                    SubEnterpriseRecord.ObjectBean objectBean2 = new SubEnterpriseRecord.ObjectBean();
                                    objectBean2.subEnterId = objectBean.id;
                                    objectBean2.subEnterName = objectBean.name;
                                    list.add(objectBean2);
                                }
                                setSpinnerAdapter(list);
                            } else {
                                // With no sub-enterprises, the spinner is hidden and the list is
                                // queried for the user's own enterprise id instead.
                                spinner.setVisibility(View.GONE);// 隐藏
                                enterpriseId = "" + LoginUtil.getUserInfo().enterpriseId;
                                autoFresh();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            loadingDialog.dismiss();
                            // A failed fetch uses the same fallback as an empty result, so the
                            // page still loads data for the user's own enterprise.
                            spinner.setVisibility(View.GONE);// 隐藏
                            enterpriseId = "" + LoginUtil.getUserInfo().enterpriseId;
                            autoFresh();
                        }
                    });


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:// 搜索
                // Search loads page 1 directly through getData without the pull animation, so the
                // loading dialog shows progress. Load-more is re-enabled because an earlier last
                // page or error may have disabled it.
                loadingDialog.show();
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getData(true);
                break;
            case R.id.tv_time:// 时间选择
                timeDialog.show();
                break;

        }
    }

    @Override
    public void setThemeAndLayoutId() {
        super.activity_theme = APP_THEME.WHITE_THEME;
        super.activity_layoutId = R.layout.users_examine_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending list requests before any late result can update views.
        disposables.dispose();
    }

    /**
     * 自动刷新
     */

    private void autoFresh() {
        // Starts the pull-down refresh after a 200 ms delay. Because the last argument is false,
        // onRefresh is invoked, so every automatic reload goes through the same page-1 path.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * End刷新
     *
     * @param isFresh 是否为刷新
     */
    private void endRefresh(boolean isFresh) {
        // Stops whichever indicator started the request: the header after a refresh, the footer
        // after a load-more.
        if (isFresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * 头部展开或者收起
     *
     * @param position 哪个按钮图标被点击
     * @param button   被点击的收起展开图标
     */
    private void toggleHeader(int position, View button) {
        // Selected means collapsed: a tap while selected shows the header and offers 收起, otherwise
        // the header is hidden and the text becomes 展开.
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

    /**
     * 获取数据列表
     *
     * @param isFresh 是否为刷新，还是加载更多
     */
    private void getData(boolean isFresh) {

        // Without an enterprise no request is made, but the indicators are still stopped so the
        // refresh header does not keep spinning.
        if (TextUtils.isEmpty(enterpriseId)) {
            loadingDialog.dismiss();
            endRefresh(isFresh);
            return;
        }

        // str2 decides the range: text containing 月 gives one month, text containing 季 gives a
        // quarter, and anything else gives the whole year.
        String str2 = timeDialog.getStr2();
        int year = timeDialog.getYear();

        String startTime = null;
        String endTime = null;
        try {

            if (str2.contains("月")) {// 选择按月统计
                // Example: 3月 parses to 3 and is padded to 03, giving -03-01 00:00:00 through
                // -03-31 23:59:59.
                int month = Integer.parseInt(str2.replace("月", ""));
                String monthString;
                if (month < 10) {
                    monthString = "0" + month;
                } else {
                    monthString = "" + month;
                }
                // 使用Calendar类设置年份、月份和日期
                Calendar cal = Calendar.getInstance();
                // Day 1 is set before year and month so that a current day such as 31 cannot roll
                // the date into the following month. That keeps getActualMaximum reading the
                // intended month, for example 29 for 2月 in a leap year.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.YEAR, year);
                // 月份从0开始计数，因此要减1
                cal.set(Calendar.MONTH, month - 1);
                int day = cal.getActualMaximum(Calendar.DATE);// 获取这个月有多少天
                String dayString;
                if (day < 10) {
                    dayString = "0" + day;
                } else {
                    dayString = "" + day;
                }

                startTime = year + "-" + monthString + "-01 00:00:00";
                endTime = year + "-" + monthString + "-" + dayString + " 23:59:59";

            } else if (str2.contains("季")) {// 选择按季统计
                // Quarters are matched by their Chinese numeral; any text without 一, 二 or 三 is
                // treated as the fourth quarter.
                if (str2.contains("一")) {
                    startTime = year + "-01-01 00:00:00";
                    endTime = year + "-03-31 23:59:59";
                } else if (str2.contains("二")) {
                    startTime = year + "-04-01 00:00:00";
                    endTime = year + "-06-30 23:59:59";
                } else if (str2.contains("三")) {
                    startTime = year + "-07-01 00:00:00";
                    endTime = year + "-09-30 23:59:59";
                } else {
                    startTime = year + "-10-01 00:00:00";
                    endTime = year + "-12-31 23:59:59";
                }
            } else {// 选择按年统计
                startTime = year + "-01-01 00:00:00";
                endTime = year + "-12-31 23:59:59";
            }

        } catch (Exception e) {
            // If parsing fails, startTime and endTime keep their null values, and the request
            // below is still sent with them.
            e.printStackTrace();
        }

        // Sends the name filter typed in et_name, the range, the page, the page size and the
        // enterprise id, all as strings.
        HttpUtil.getInstance().awardSummary(et_name.getText().toString(), startTime, endTime, page + "", pageSize + "", enterpriseId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<AwardSummaryRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(AwardSummaryRecord rewardandpunishmentrecord) {
                        loadingDialog.dismiss();
                        endRefresh(isFresh);
                        // Hides the keyboard left open by typing a name before a search.
                        KeyBoardUtil.dismissSoftKeyboard(RewardAndPunishmentActivity.this);
                        if (rewardandpunishmentrecord != null && rewardandpunishmentrecord.code == 1 && rewardandpunishmentrecord.object != null && rewardandpunishmentrecord.object.list != null) {
                            if (rewardandpunishmentrecord.object.list.size() > 0) {
                                // A refresh replaces the whole list with page 1; a load-more
                                // appends to it, creating the list if it was null.
                                if (isFresh) {// 刷新
                                    dataList = rewardandpunishmentrecord.object.list;
                                } else {// 加载更多
                                    if (dataList == null) {
                                        dataList = new ArrayList<>();
                                    }
                                    dataList.addAll(rewardandpunishmentrecord.object.list);  // 加载更多
                                }
                                // 判断是否已经是最后一页了
                                if (page >= rewardandpunishmentrecord.object.pages) {
                                    dataList.add(new AwardSummaryRecord.ListBean());
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                myAdapter.notifyDataSetChanged();
                            } else {// 没有数据
                                // An empty page on refresh clears the list. An empty page on
                                // load-more appends the footer after the existing rows. After a
                                // refresh clears it, dataList is null, so no footer is added to an
                                // empty screen.
                                DebugUtil.toast("没有数据~");
                                if (isFresh && dataList != null) {
                                    dataList = null;
                                    myAdapter.notifyDataSetChanged();
                                }
                                if (dataList != null && dataList.size() > 0) {
                                    dataList.add(new AwardSummaryRecord.ListBean());
                                    myAdapter.notifyDataSetChanged();
                                }
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // A non-1 code or a missing list is reported like a network failure.
                            // Load-more stays off until the next refresh or search turns it back
                            // on.
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        endRefresh(isFresh);
                        DebugUtil.toast("网络异常~");
                        refreshLayout.setEnableLoadMore(false);
                    }
                });
    }

    // 时间选择
    private void onTimeSelected(String str1, String str2) {
        // Only the label is updated here; getData reads the new period back from timeDialog when
        // autoFresh reaches onRefresh.
        this.tv_time.setText(str1 + str2);
        loadingDialog.show();
        autoFresh();
    }

    /**
     * 刷新状态
     *
     * @param refreshLayout refreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Re-enabled because the last page, an empty page or an error may have turned it off.
        refreshLayout.setEnableLoadMore(true);
        this.page = 1;
        this.getData(true);
    }

    /**
     * 加载更多
     *
     * @param refreshLayout refreshLayout
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so getData sends the new number.
        this.page++;
        this.getData(false);
    }

    /**
     * Binds dataList directly. Data rows use view type 0 and the blank footer bean uses type 1.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            int itemCount = 0;
            if (dataList != null) {
                itemCount = dataList.size();
            }
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Rows without a userName, which is how the blank footer bean appears, get the footer
            // type 1.
            return TextUtils.isEmpty(dataList.get(position).userName) ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == 0 ? new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_jiangcheng_item_layout, parent, false)) : new FooterViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                AwardSummaryRecord.ListBean listBean = dataList.get(pos);
                if (listBean == null) {
                    return;
                }
                // The spacer view is shown only above the first row.
                viewHolder.view_holder.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
                viewHolder.tv_name.setText("姓名:" + listBean.userName + "(" + listBean.organName + ")");// 姓名
                // Money values pass through getInt, which wraps them in colored font tags, so
                // these lines are rendered with Html.fromHtml. Count lines use plain text.
                viewHolder.tv_total_jiangcheng.setText(Html.fromHtml("总奖惩:" + getInt(listBean.awardTotal) + "元"));// 总奖惩
                viewHolder.tv_xj_task_count.setText(Html.fromHtml("巡检(任务/完成):" + intToString(listBean.taskCnt) + "/" + getInt(listBean.completedCnt))); // 巡检(任务/完成)
                viewHolder.tv_xj_jiangcheng.setText(Html.fromHtml("巡检奖惩:" + getInt(listBean.inspectAward) + "元"));// 巡检奖惩奖惩
                viewHolder.tv_common_dangers_count.setText("发现一般隐患数:" + intToString(listBean.findOrdinaryAward));// 发现一般隐患数
                viewHolder.tv_common_dangers_jiangcheng.setText(Html.fromHtml("发现一般隐患奖励:" + getInt(listBean.findOrdinaryAwardNum) + "元"));//发现一般隐患奖励奖惩
                viewHolder.tv_terrible_dangers_count.setText("发现重大隐患数:" + intToString(listBean.findGreatAward));// 发现重大隐患数
                viewHolder.tv_terrible_dangers_jiangcheng.setText(Html.fromHtml("发现重大隐患奖励:" + getInt(listBean.findGreatAwardNum) + "元"));// 发现重大隐患奖励奖惩
                viewHolder.tv_ys_count.setText("整改已验收数:" + intToString(listBean.rectifyHDCnt));// 整改已验收数
                viewHolder.tv_ys_jiangcheng.setText(Html.fromHtml("整改已验奖惩:" + getInt(listBean.rectifyHDAward) + "元"));// 整改已验奖惩
                viewHolder.tv_not_zg_time.setText("按时整改数:" + intToString(listBean.ontimeCorrected));// 按时整改数
                viewHolder.tv_not_zg_time_jiangcheng.setText(Html.fromHtml("按时整改奖惩:" + getInt(listBean.ontimeCorrectedNum) + "元"));// 按时整改奖惩
                viewHolder.tv_not_zg_time_out.setText("超期未整改数:" + intToString(listBean.overdueNotCorrected));// 超期未整改数
                viewHolder.tv_not_zg_time_out_jiangcheng.setText(Html.fromHtml("超期未整改奖惩:" + getInt(listBean.overdueNotCorrectedNum) + "元"));// 超期未整改奖惩
                viewHolder.tv_wqcqwzg_num.setText("往期超期未整改数:" + intToString(listBean.previousOverdueNotCorrected));// 往期超期未整改数
                viewHolder.tv_wqcqwzg.setText(Html.fromHtml("往期超期未整改奖惩:" + getInt(listBean.previousOverdueNotCorrectedNum) + "元"));// 往期超期未整改奖惩
                viewHolder.tv_aqpx_num.setText("安全培训奖励数:" + intToString(listBean.safetyCorrectedNum));// 安全培训奖励数
                viewHolder.tv_aqpx.setText(Html.fromHtml("安全培训奖励:" + getInt(listBean.safetyCorrected) + "元"));// 安全培训奖励
                viewHolder.tv_ks_num.setText("考试奖励数:" + intToString(listBean.examCorrectedNum));// 考试奖励数
                viewHolder.tv_ks.setText(Html.fromHtml("考试奖励:" + getInt(listBean.examCorrected) + "元"));// 考试奖励
                viewHolder.tv_spxj_num.setText("视频宣教奖励数:" + intToString(listBean.videoMissionCorrectedNum));// 视频宣教奖励数
                viewHolder.tv_spxj.setText(Html.fromHtml("视频宣教奖励:" + getInt(listBean.videoMissionCorrected) + "元"));// 视频宣教奖励


                // The open state is kept on the bean rather than the holder, so it survives view
                // recycling: 0 means collapsed, anything else means expanded.
                viewHolder.ll_bottom.setVisibility(listBean.isOpen == 0 ? View.GONE : View.VISIBLE);
                viewHolder.ll_top.setSelected(listBean.isOpen != 0);
                viewHolder.ll_top.setOnClickListener(v -> toggleItemOpen(listBean, viewHolder, v));

            }
        }


        /**
         * Non-negative amounts are shown green and negative ones red; for example, -50 becomes red
         * -50 and 0 becomes green 0.
         */
        private String getInt(int num) {
            if (num >= 0) {
                return "<font color=#33CC00>" + num + "</font>";
            } else {
                return "<font color=#FF3333>" + num + "</font>";
            }

        }

        private String intToString(int num) {

            return String.valueOf(num);
        }

        /**
         * 展开和收起
         *
         * @param itemData item listbean
         * @param item     item
         * @param view     view 展开或者收起图标
         */
        private void toggleItemOpen(AwardSummaryRecord.ListBean itemData, ItemViewHolder item, View view) {
            // The bean and the visible views are flipped together; notifyDataSetChanged then
            // rebinds every row from bean state, keeping recycled rows consistent.
            if (itemData.isOpen == 0) {
                itemData.isOpen = 1;
                item.ll_top.setSelected(true);
                item.ll_bottom.setVisibility(View.VISIBLE);
            } else {
                itemData.isOpen = 0;
                item.ll_top.setSelected(false);
                item.ll_bottom.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }


    }

    /**
     * Fields are filled by ViewInjectUtil from the ids in their annotations when the holder is
     * constructed.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;// 姓名
        @ViewInject(id = R.id.tv_total_jiangcheng)
        TextView tv_total_jiangcheng;// 总奖惩

        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.tv_xj_task_count)
        TextView tv_xj_task_count;// 巡检(任务/完成)
        @ViewInject(id = R.id.tv_xj_jiangcheng)
        TextView tv_xj_jiangcheng;// 巡检奖惩奖惩
        @ViewInject(id = R.id.tv_common_dangers_count)
        TextView tv_common_dangers_count;// 发现一般隐患数
        @ViewInject(id = R.id.tv_common_dangers_jiangcheng)
        TextView tv_common_dangers_jiangcheng;//发现一般隐患奖励奖惩
        @ViewInject(id = R.id.tv_terrible_dangers_count)
        TextView tv_terrible_dangers_count;// 发现重大隐患数
        @ViewInject(id = R.id.tv_terrible_dangers_jiangcheng)
        TextView tv_terrible_dangers_jiangcheng;// 发现重大隐患奖励奖惩
        @ViewInject(id = R.id.tv_ys_count)
        TextView tv_ys_count;// 整改已验收数
        @ViewInject(id = R.id.tv_ys_jiangcheng)
        TextView tv_ys_jiangcheng;// 整改已验奖惩
        @ViewInject(id = R.id.tv_not_zg_time)
        TextView tv_not_zg_time;// 按时整改数
        @ViewInject(id = R.id.tv_not_zg_time_jiangcheng)
        TextView tv_not_zg_time_jiangcheng;// 按时整改奖惩
        @ViewInject(id = R.id.tv_not_zg_time_out)
        TextView tv_not_zg_time_out;// 超期未整改数
        @ViewInject(id = R.id.tv_not_zg_time_out_jiangcheng)
        TextView tv_not_zg_time_out_jiangcheng;// 超期未整改奖惩
        @ViewInject(id = R.id.ll_bottom)
        LinearLayout ll_bottom;// 收起或者展开item
        @ViewInject(id = R.id.ll_top)
        LinearLayout ll_top;// 顶部layout  点击收起和展开
        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.tv_wqcqwzg_num)
        TextView tv_wqcqwzg_num;// 往期超期未整改数
        @ViewInject(id = R.id.tv_wqcqwzg)
        TextView tv_wqcqwzg;// 往期超期未整改奖惩

        @ViewInject(id = R.id.tv_aqpx_num)
        TextView tv_aqpx_num;// 安全培训奖励数
        @ViewInject(id = R.id.tv_aqpx)
        TextView tv_aqpx;// 安全培训奖励
        @ViewInject(id = R.id.tv_ks_num)
        TextView tv_ks_num;// 考试奖励数
        @ViewInject(id = R.id.tv_ks)
        TextView tv_ks;// 考试奖励
        @ViewInject(id = R.id.tv_spxj_num)
        TextView tv_spxj_num;// 视频宣教奖励数
        @ViewInject(id = R.id.tv_spxj)
        TextView tv_spxj;// 视频宣教奖励

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * The footer has no injected fields; it only displays the inflated footer layout.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * 选择集团
     */

    class SpinnerAdapter extends BaseAdapter {
        /**
         * Enterprises listed in the spinner; the same list object is indexed by position in the
         * selection listener.
         */
        List<SubEnterpriseRecord.ObjectBean> beanList;

        SpinnerAdapter(List<SubEnterpriseRecord.ObjectBean> beanList) {
            this.beanList = beanList;
        }

        public int getCount() {
            return beanList != null ? beanList.size() : 0;
        }

        public SubEnterpriseRecord.ObjectBean getItem(int i) {
            return beanList.get(i);
        }

        /**
         * Every item reports id 0; the selection listener identifies enterprises by position
         * instead.
         */
        public long getItemId(int i) {
            return 0;
        }

        @SuppressLint("SetTextI18n")
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            SpinnerViewHolder holder;
            // A new row view is inflated only when there is none to reuse; otherwise the holder
            // stored in its tag is taken back.
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_item, viewGroup, false);
                holder = new SpinnerViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SpinnerViewHolder) convertView.getTag();
            }

            SubEnterpriseRecord.ObjectBean subEnterpriseRecord = getItem(position);
            holder.tv_name.setText(subEnterpriseRecord.subEnterName + "");

            return convertView;
        }

    }

    static class SpinnerViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;// spinner名称

        public SpinnerViewHolder(View itemView) {
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Expects a non-empty list, since the first entry is read at once; both callers check the size
     * before calling.
     */
    private void setSpinnerAdapter(final List<SubEnterpriseRecord.ObjectBean> list) {
        // 设置适配器
        final SpinnerAdapter spinnerAdapter = new SpinnerAdapter(list);
        // The drop-down is offset 60 dp on tablets and 40 dp otherwise, converted to pixels.
        spinner.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(RewardAndPunishmentActivity.this) ? 60.0 : 40.0));
        spinner.setAdapter(spinnerAdapter);
        // The first enterprise is chosen and loaded at once, matching the spinner's initial
        // selection.
        enterpriseId = list.get(0).subEnterId + "";
        autoFresh();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String id = list.get(i).subEnterId + "";
                // The spinner reports its initial selection of position 0 as well; comparing with
                // the current id skips that duplicate reload and any reselection of the same
                // enterprise.
                if (!enterpriseId.equals(id)) {
                    enterpriseId = id;
                    autoFresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
