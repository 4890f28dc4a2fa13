/*
 * Shows a paged hazard-statistics list for the user's enterprise, one row per risk point, each
 * with four counts drawn as proportional bars. A pull-to-refresh or load-more action from the
 * SmartRefreshLayout calls getData, which builds the query from the time dialog's year and month
 * or quarter label, the optional department and the optional person. It then fills the shared
 * AnyItem list that MyAdapter renders. A second request, selectByPhone, loads three role flags
 * that decide whether each row's remind button shows. Tapping a count opens a detail screen with
 * the same filters and a state code.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.modle.bean.other.RiskAnalyseRecord;
import com.brarevex.wg.modle.bean.other.RiskTraceBean;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SelectPhoneRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.WheelViewStatisticsBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DangerStatisticsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "DangerStatisticsActivity";
    private MyAdapter myAdapter;
    /**
     * Rows for MyAdapter, each tagged by AnyItem type: 0 wraps a RiskAnalyseRecord list entry, 1
     * is the single no-data placeholder, and 2 is the end-of-list footer.
     */
    private List<AnyItem> list;

    /**
     * Next page to request, starting at 1. refreshData resets it to 1, and getData's success path
     * increments it only after a non-null object is parsed, so a failed request retries the same
     * page.
     */
    private int page = 1;
    private int pageSize = 20;
    private WheelViewStatisticsBottomDialog timeDialog;
    /**
     * Pixel width a bar gets when its count equals maxCount; init sets it to 40% of the screen
     * width.
     */
    private int maxWidth;
    /**
     * Scale for bar widths. It is reset to 0 when page 1 arrives and only grows while further
     * pages append.
     */
    private int maxCount = 0;
    /**
     * Role flags from selectByPhone. If any one equals 1, each row shows its remind button; all
     * three start at 0, which hides it until the response arrives.
     */
    private int safetySupervisionDepartment;
    private int isLegal;
    private int isOfficer;

    private LoadingDialog loadingDialog;
    private LoginRecord.object mUserInfo;
    /**
     * Holds only the getData subscriptions, so onDestroy can cancel pending list requests.
     */
    private final CompositeDisposable dataDisposables = new CompositeDisposable();

    @ViewInject(id = R.id.ll_time, needClick = true)
    private LinearLayout ll_time;
    @ViewInject(id = R.id.ll_depart, needClick = true)
    private LinearLayout ll_depart;
    @ViewInject(id = R.id.ll_people, needClick = true)
    private LinearLayout ll_people;
    @ViewInject(id = R.id.tv_depart_cancel, needClick = true)
    private TextView tv_depart_cancel;
    @ViewInject(id = R.id.tv_people_cancel, needClick = true)
    private TextView tv_people_cancel;
    @ViewInject(id = R.id.ll_search)
    private LinearLayout ll_search;
    @ViewInject(id = R.id.tv_depart)
    private TextView tv_depart;
    private TextView tv43;
    /**
     * Department picked in OrgListDangerActivity. Null means no department filter in both the list
     * query and the detail screen.
     */
    private OrgListRecord.ObjectBean bean;
    /**
     * Id of the person picked in GetDynamicUpLoadUserActivity. Null omits the user filter.
     */
    private Integer peopleId;
    @ViewInject(id = R.id.tv_people)
    private TextView tv_people;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.rl_depart)
    private RelativeLayout rl_depart;
    @ViewInject(id = R.id.rl_people)
    private RelativeLayout rl_people;


    /**
     * Callback from the time dialog. It shows the two label parts joined, then restarts the
     * refresh, so the list is reloaded from page 1 with the new period.
     */
    private void updateTimeText(String str1,String str2){
        tv_time.setText(str1 + str2);
        refreshLayout.autoRefresh(200,100, 1.0f,false);
    }

    /**
     * Requests one page of statistics for the current filters. Every filter left unset is sent as
     * null rather than as an empty string.
     */
    private void getData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        String str = timeDialog.getStr2();
        int year = timeDialog.getYear();
        // The second label part selects the period. One containing 月 is a month, sent with that
        // character stripped. One containing 季 is a quarter, mapped from its numeral to 1 through
        // 3, with 4 for any other. Anything else leaves both null, so only the year filters.
        boolean replace = str.contains("月");
        String month = null;
        String quarter = null;
        if (replace) {
            month = str.replace("月", "");
        }else if (str.contains("季")){
            if (str.contains("一")) quarter = "1";
            else if (str.contains("二")) quarter = "2";
            else if (str.contains("三")) quarter = "3";
            else quarter = "4";
        }
        // The enterprise id and year are always sent. Month, quarter, department id and person id
        // are each null when not chosen, and page and pageSize are sent as strings.
        HttpUtil.getInstance().findRiskAnalyse(userInfo.enterpriseId + "", year + "", TextUtils.isEmpty(month) ? null : month ,
                TextUtils.isEmpty(quarter) ? null : quarter ,bean == null ? null : bean.id+"", peopleId == null ? null : ""+peopleId,page+"", pageSize+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskAnalyseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dataDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(RiskAnalyseRecord data) {
                        // The page number tells which gesture started this request, so the
                        // matching refresh or load-more animation is stopped.
                        if(page == 1){
                            refreshLayout.finishRefresh(200);
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                        if(data != null && data.getCode() == 1){
                            if(data.getObject() != null){
                                List<RiskAnalyseRecord.ObjectBean.ListBean> dataList = data.getObject().getList();
                                // A full page of exactly pageSize (20) rows suggests more may
                                // exist, so load-more stays on. With 19 or fewer, or a null list,
                                // it is turned off.
                                if(dataList!=null && dataList.size()==pageSize){
                                    refreshLayout.setEnableLoadMore(true);
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }

                                // A first page replaces the list and restarts the bar scale. Later
                                // pages append, so maxCount keeps the largest value seen so far.
                                if(page == 1){
                                    list.clear();
                                    maxCount = 0;
                                }
                                if(dataList!=null&&dataList.size() > 0){
                                    for (RiskAnalyseRecord.ObjectBean.ListBean listBean : dataList) {
                                        // For each row, maxCount takes the first of the four
                                        // counts, checked in this order, that exceeds it. Only one
                                        // count is considered per row.
                                        if (maxCount < listBean.getCountId()) {
                                            maxCount = listBean.getCountId();
                                        } else if (maxCount < listBean.getAreCorrective()) {
                                            maxCount = listBean.getAreCorrective();
                                        } else if (maxCount < listBean.getTimelyCorrective()) {
                                            maxCount = listBean.getTimelyCorrective();
                                        } else if (maxCount < listBean.getNotCorrective()) {
                                            maxCount = listBean.getNotCorrective();
                                        }
                                        list.add(new AnyItem(0,listBean));
                                    }
                                    // A short page ends the data, so the footer is appended after
                                    // its rows. For example, 7 rows with pageSize 20 gives 7 data
                                    // items plus one footer.
                                    if(dataList!=null&&dataList.size() < pageSize){
                                        list.add(new AnyItem(2,new Object()));
                                    }

                                }else if(list.size()>0) {
                                    list.add(new AnyItem(2,new Object()));
                                }

                                // The placeholder appears only when nothing, not even a footer, is
                                // in the list, which happens when page 1 comes back empty.
                                if(list.size()==0) {
                                    list.add(new AnyItem(1,new Object()));
                                }

                                myAdapter.notifyDataSetChanged();
                                // The page advances even when the returned list was empty.
                                page++;
                            }else{
                                refreshLayout.setEnableLoadMore(false);
                            }

                        }else{
                            // A response whose code is not 1 shows the server message and stops
                            // further loading. The page number is left as it was.
                            DebugUtil.toast( data.getMessage());
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure only the running animation is stopped and a toast
                        // shown. The list and the page number stay unchanged.
                        if(page == 1){
                            refreshLayout.finishRefresh(200);
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });

    }

    /**
     * Flips the header button and the search panel together. A selected button hides the panel and
     * its label offers to expand; an unselected one shows the panel with a collapse label. Both
     * arguments are unused.
     */
    private void toggleSearchPanel(int index, View view) {
        if (tv43.isSelected()){
            tv43.setSelected(false);
            tv43.setText("收起");
            ll_search.setVisibility(View.VISIBLE);
        }else {
            tv43.setSelected(true);
            tv43.setText("展开");
            ll_search.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on each pull or autoRefresh. It restarts paging and reloads the role flags along with
     * the first page.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        page = 1;
        getData();
        selectByPhone();
    }

    /**
     * Requests the page already held in page, which the last success advanced.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Fetches the current user's role flags by enterprise id and phone, then redraws the rows so
     * their remind buttons match.
     */
    private void selectByPhone() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().selectByPhone(userInfo.enterpriseId + "", userInfo.phone)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectPhoneRecord>() {
                    // This subscription is not added to dataDisposables.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SelectPhoneRecord data) {
                        if (data != null && data.getCode() == 1){
                            if (data.getObject() != null){
                                safetySupervisionDepartment = data.getObject().getSafetySupervisionDepartment();
                                isLegal = data.getObject().getIsLegal();
                                isOfficer = data.getObject().getIsOfficer();
                                // Redraws every row so the remind button visibility picks up the
                                // new flags.
                                myAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Creates the list, adapter, time dialog and loading dialog. initView reads timeDialog and
     * binds myAdapter, so this must run before it.
     */
    @Override
    public void init() {
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        timeDialog = new WheelViewStatisticsBottomDialog(this,(str1, str2) -> updateTimeText(str1,str2));
        // For example, a 1080-pixel-wide screen gives 432.0, which truncates to a maxWidth of 432.
        double width = getResources().getDisplayMetrics().widthPixels * 0.4;
        maxWidth = (int) width;
        loadingDialog = new LoadingDialog(this, -1, null);
        mUserInfo = LoginUtil.getUserInfo();

    }

    @Override
    public void initView() {
        setTitleStr("隐患统计");
        // Adds the expand/collapse layout as the title-bar right button and routes its taps to
        // toggleSearchPanel.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (integer, view) -> {
            toggleSearchPanel(integer, view);
        });
        tv43 = findViewById(R.id.tv43);
        // Shows the dialog's default period before the user picks one.
        tv_time.setText(timeDialog.getStr1() + timeDialog.getStr2());
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refreshData(refreshLayout1));
        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> loadMore(refreshLayout12));

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // The first load: autoRefresh fires the refresh listener set above, which calls
        // refreshData.
        refreshLayout.autoRefresh(200,100, 1.0f, false);

        // Users whose unitType is 2 get no department or person filter rows. Any other type, or no
        // stored user, shows both.
        if (mUserInfo != null && mUserInfo.unitType == 2){
            rl_depart.setVisibility(View.GONE);
            rl_people.setVisibility(View.GONE);
        } else {
            rl_depart.setVisibility(View.VISIBLE);
            rl_people.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Request 100 returns a department and request 110 returns a person, each with result code
     * 101. Either one updates its label, shows its clear button and reloads from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 100 && resultCode == 101){
            bean = data.getParcelableExtra("bean");
            tv_depart.setText(bean.organName);
            tv_depart_cancel.setVisibility(View.VISIBLE);
            refreshLayout.autoRefresh(200,100, 1.0f,false);
        } else if (requestCode == 110 && resultCode == 101){
            // A person result without data is ignored and leaves the current filter in place.
            if (data == null) return;
            SearchUserBarbarismRecord.ListBean listBean = data.getParcelableExtra("bean");
            tv_people.setText(listBean.userName);
            peopleId = listBean.id;
            tv_people_cancel.setVisibility(View.VISIBLE);
            refreshLayout.autoRefresh(200,100, 1.0f,false);
        }

    }

    /**
     * Time opens the period dialog. Department and person open pickers that answer through
     * onActivityResult with codes 100 and 110, each passing the enterprise id and name.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.ll_time:
                timeDialog.show();
                break;
            case R.id.ll_depart:
                intent = new Intent(this, OrgListDangerActivity.class);
                intent.putExtra("enterpriseId", LoginUtil.getUserInfo().enterpriseId+"");
                intent.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(intent,100);
                IntentUtil.startAnim(this);
                break;
            case R.id.ll_people:
                intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
                intent.putExtra("enterpriseId", LoginUtil.getUserInfo().enterpriseId+"");
                intent.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(intent,110);
                IntentUtil.startAnim(this);
                break;
            // Clearing a filter resets its label and value and hides its clear button. It then
            // reloads, so the list matches the remaining filters.
            case R.id.tv_depart_cancel:
                bean = null;
                tv_depart.setText("选择部门");
                tv_depart_cancel.setVisibility(View.GONE);
                refreshLayout.autoRefresh(200,100, 1.0f,false);
                break;
            case R.id.tv_people_cancel:
                tv_people.setText("选择人员");
                peopleId = null;
                tv_people_cancel.setVisibility(View.GONE);
                refreshLayout.autoRefresh(200,100, 1.0f,false);
                break;
        }

    }

    @Override
    public void setThemeAndLayoutId() {
        // BaseActivity reads these two fields to apply the theme and inflate the screen layout.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.danger_statistics_activity;
    }

    @Override
    protected void onDestroy() {
        // Cancels any list request still in flight before the activity is torn down.
        dataDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Renders the activity's list, choosing a holder from each AnyItem's type. Only type 0 rows
     * are bound with data.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        class VH1 extends  RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.ll_yinhuan)
            LinearLayout ll_yinhuan;
            @ViewInject(id = R.id.ll_chaoqi)
            LinearLayout ll_chaoqi;
            @ViewInject(id = R.id.ll_anqi)
            LinearLayout ll_anqi;
            @ViewInject(id = R.id.ll_weizg)
            LinearLayout ll_weizg;
            @ViewInject(id = R.id.tv_yinhuan)
            TextView tv_yinhuan;
            @ViewInject(id = R.id.tv_yinhuan_view)
            View tv_yinhuan_view;
            @ViewInject(id = R.id.tv_chaoqi)
            TextView tv_chaoqi;
            @ViewInject(id = R.id.tv_chaoqi_view)
            View tv_chaoqi_view;
            @ViewInject(id = R.id.tv_anqi)
            TextView tv_anqi;
            @ViewInject(id = R.id.tv_anqi_view)
            View tv_anqi_view;
            @ViewInject(id = R.id.tv_weizg)
            TextView tv_weizg;
            @ViewInject(id = R.id.tv_weizg_view)
            View tv_weizg_view;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;

            /**
             * Items are inflated without a parent, so the holder sets full-width, wrap-content
             * params itself before injecting the annotated views.
             */
            public VH1(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }


        }

        /**
         * Holder for the no-data placeholder, with no bound fields.
         */
        class VH2 extends  RecyclerView.ViewHolder{

            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }

        }

        /**
         * Holder for the end-of-list footer. The default branch of onCreateViewHolder uses it for
         * type 2 and any other type.
         */
        class VH3 extends  RecyclerView.ViewHolder{

            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;

            switch (viewType){
                case 0:
                    // Inflating with a null parent drops the layout's root params, which is why
                    // each holder constructor sets its own.
                    holder = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.danger_statistics_item, null));
                    break;
                case 1:
                    holder = new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                    break;
                default:
                    holder = new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null));
                    break;
            }

            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // Each row's view type is the type stored in its AnyItem.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AnyItem anyItem = list.get(position);
            if(getItemViewType(position) == 0){
                VH1 holder = (VH1) viewHolder;
                RiskAnalyseRecord.ObjectBean.ListBean bean = (RiskAnalyseRecord.ObjectBean.ListBean) anyItem.object;

                holder.tv_name.setText(bean.getRiskPointName());
                holder.tv_name.setSelected(true);
                // The remind button is hidden unless at least one role flag equals 1.
                if (!(safetySupervisionDepartment == 1 || isLegal == 1 || isOfficer == 1)) holder.tv_state.setVisibility(View.GONE);
                else holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_yinhuan.setText("" + bean.getCountId());
                holder.tv_chaoqi.setText("" + bean.getAreCorrective());
                holder.tv_anqi.setText("" + bean.getTimelyCorrective());
                holder.tv_weizg.setText("" + bean.getNotCorrective());
                // Each bar is maxWidth scaled by count over maxCount, in float, then rounded. With
                // maxWidth 432, a count of 5 and maxCount 20, the width is round(108.0) = 108. A
                // maxCount of 0 sets all bars to zero width and avoids dividing by zero.
                if (maxCount == 0) {
                    ((LinearLayout.LayoutParams) holder.tv_yinhuan_view.getLayoutParams()).width = 0;
                    ((LinearLayout.LayoutParams) holder.tv_chaoqi_view.getLayoutParams()).width = 0;
                    ((LinearLayout.LayoutParams) holder.tv_anqi_view.getLayoutParams()).width = 0;
                    ((LinearLayout.LayoutParams) holder.tv_weizg_view.getLayoutParams()).width = 0;
                } else {
                    ((LinearLayout.LayoutParams) holder.tv_yinhuan_view.getLayoutParams()).width = Math.round((float) maxWidth * bean.getCountId() / maxCount);
                    ((LinearLayout.LayoutParams) holder.tv_chaoqi_view.getLayoutParams()).width = Math.round((float) maxWidth * bean.getAreCorrective() / maxCount);
                    ((LinearLayout.LayoutParams) holder.tv_anqi_view.getLayoutParams()).width = Math.round((float) maxWidth * bean.getTimelyCorrective() / maxCount);
                    ((LinearLayout.LayoutParams) holder.tv_weizg_view.getLayoutParams()).width = Math.round((float) maxWidth * bean.getNotCorrective() / maxCount);
                }
                // Listeners are re-set on each bind so a recycled holder acts on its current row.
                holder.ll_yinhuan.setOnClickListener(view -> onCountClick(bean,view));
                holder.ll_chaoqi.setOnClickListener(view -> onAreCorrectiveClick(bean,view));
                holder.ll_anqi.setOnClickListener(view -> onTimelyCorrectiveClick(bean,view));
                holder.ll_weizg.setOnClickListener(view -> onNotCorrectiveClick(bean,view));
                holder.tv_state.setOnClickListener(view -> confirmRiskReminder(bean,view));

            }
        }

        private void onCountClick(RiskAnalyseRecord.ObjectBean.ListBean bean, View view) {
            detail(bean.getId()+"",null);
        }

        /**
         * Opens the detail screen for one risk point, repeating getData's period parsing so both
         * screens use the same year, month or quarter. Department and person come from the
         * activity's current filters, and unset values are passed as null.
         */
        private void detail(String riskPointId, String rectifyState) {
            String str = timeDialog.getStr2();
            int year = timeDialog.getYear();
            String month = null;
            String quarter = null;
            if (str.contains("月")) {
                month = str.replace("月", "");
            }else if (str.contains("季")){
                if (str.contains("一")) quarter = "1";
                else if (str.contains("二")) quarter = "2";
                else if (str.contains("三")) quarter = "3";
                else quarter = "4";
            }
            IntentUtil.startActivityWithSevString(DangerStatisticsActivity.this, DangerStatisticsDetailActivity.class,
                    "riskPointId", riskPointId,
                    "rectifyState", rectifyState,
                    "deptId", bean == null ? null : bean.id + "",
                    "userId", peopleId == null ? null : peopleId + "",
                    "year", year + "",
                    "month", TextUtils.isEmpty(month) ? null : month,
                    "quarter", TextUtils.isEmpty(quarter) ? null : quarter);
        }

        /**
         * The three columns pass rectifyState codes 1, 2 and 3. The total-count column passes
         * null, so the detail screen shows every state.
         */
        private void onAreCorrectiveClick(RiskAnalyseRecord.ObjectBean.ListBean bean, View view) {
            detail(bean.getId()+"","1");

        }

        private void onTimelyCorrectiveClick(RiskAnalyseRecord.ObjectBean.ListBean bean, View view) {
            detail(bean.getId()+"","2");
        }

        private void onNotCorrectiveClick(RiskAnalyseRecord.ObjectBean.ListBean bean, View view) {
            detail(bean.getId()+"","3");
        }

        /**
         * Asks for confirmation first; only the confirm action sends the reminder.
         */
        private void confirmRiskReminder(RiskAnalyseRecord.ObjectBean.ListBean bean,View view) {
            CommonDialog dialog = new CommonDialog(DangerStatisticsActivity.this, "提示", "是否提醒？", "确定", "取消", () -> sendRiskReminder(bean));
            dialog.show();
        }

        // 发送风险提醒
        private void sendRiskReminder(RiskAnalyseRecord.ObjectBean.ListBean bean) {
            // The reminder records the logged-in user as the reminder sender, along with the
            // enterprise and the row's risk point id.
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            RiskTraceBean traceBean = new RiskTraceBean();
            traceBean.remindPersonId = userInfo.id;
            traceBean.remindPerson = userInfo.userName;
            traceBean.enterpriseId = userInfo.enterpriseId;
            traceBean.riskPointId = bean.getId();
            // The loading dialog stays up until the request ends, and both the success and error
            // paths dismiss it.
            loadingDialog.show();
            HttpUtil.getInstance().insertRiskTrace(traceBean)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommitsRecord data) {
                            loadingDialog.dismiss();
                            if (data != null && data.code == 1){
                                DebugUtil.toast("提醒成功");
                            } else {
                                DebugUtil.toast(data.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                        }
                    });
        }


        @Override
        public int getItemCount() {
            // Returns 0 before init has created the list.
            return list != null ? list.size() : 0;
        }


    }


}
