/*
 * Shows a paged, filterable list of medical dispute records for the logged-in user's enterprise,
 * and opens a detail screen when a record card is tapped. Filter rows open date dialogs or picker
 * activities. Their results come back through onActivityResult into the bean and orgBean fields
 * and the date text views, and getData reads all of these on every request. The page counter is
 * shared by getData and the refresh and search handlers. The AnyItem list is shared with
 * MyAdapter; getData rewrites it and then notifies the adapter. init creates the list, adapter and
 * dialog, so it must run before initView binds them and starts the first automatic refresh.
 */
package com.brarevex.wg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindDisputesRecord;
import com.brarevex.wg.modle.bean.other.OrgListRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field marked needClick has a matching case in onClick, which is where all filter and
 * search taps are handled.
 */
public class HospitalDisputeListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.ll_depart, needClick = true)
    private LinearLayout ll_depart;
    /**
     * Filter panel that toggleHeader shows or hides.
     */
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;
    @ViewInject(id = R.id.ll_name, needClick = true)
    private LinearLayout ll_name;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.rl_time_end, needClick = true)
    private RelativeLayout rl_time_end;
    @ViewInject(id = R.id.rl_time_start, needClick = true)
    private RelativeLayout rl_time_start;
    @ViewInject(id = R.id.tv_depart)
    private TextView tv_depart;
    @ViewInject(id = R.id.tv_depart_cancel, needClick = true)
    private TextView tv_depart_cancel;
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_name_cancel, needClick = true)
    private TextView tv_name_cancel;
    @ViewInject(id = R.id.tv_self, needClick = true)
    private TextView tv_self;
    /**
     * The two date text views also hold filter state: empty text means no bound, and getData and
     * onClick read the text directly.
     */
    @ViewInject(id = R.id.tv_time_end)
    private TextView tv_time_end;
    @ViewInject(id = R.id.tv_time_start)
    private TextView tv_time_start;

    /**
     * tv43's selected flag tracks whether the panel is collapsed. When it is selected (collapsed),
     * a tap clears the flag, shows the panel and sets the label to the collapse text. The other
     * branch does the reverse, so the label always names the action the next tap will perform.
     */
    private void toggleHeader(int position, View view){
        if(tv43.isSelected()){
            tv43.setSelected(false);
            tv43.setText("收起");
            ll_header_layout.setVisibility(View.VISIBLE);
        }else{
            tv43.setSelected(true);
            tv43.setText("展开");
            ll_header_layout.setVisibility(View.GONE);
        }
    }

    // item types: 0 = record, 1 = no data, 2 = footer
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;
    private MyAdapter myAdapter;
    /**
     * page is the next page to request, starting at 1. pageSize is both the requested size and the
     * threshold used to decide whether more pages may exist.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Reads the activity's list directly, and each row's view type is the type of its AnyItem, so
     * the list contents alone decide which holder is created.
     */
    class MyAdapter extends RecyclerView.Adapter{
        class VH1 extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;
            @ViewInject(id = R.id.tv1)
            TextView tv1;
            @ViewInject(id = R.id.tv2)
            TextView tv2;
            @ViewInject(id = R.id.tv3)
            TextView tv3;
            @ViewInject(id = R.id.tv4)
            TextView tv4;

            public VH1(View itemView) {
                super(itemView);
                // The item is inflated with a null parent, so the XML layout params are not
                // applied. This sets full width and wrap-content height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{

            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
        class VH3 extends RecyclerView.ViewHolder{

            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        /**
         * Passes the record id to the detail screen as a string extra named "id".
         */
        private void openDetail(FindDisputesRecord.ObjectBean.ListBean bean, View view){
            IntentUtil.startActivityForsultWithString(HospitalDisputeListActivity.this, HospitalDisputeDetailActivity.class, "id", bean.id+"");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Type 0 gets the record layout, type 1 the no-data layout, and any other type falls
            // through to the footer layout.
            if(i==0){
                return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hospital_dispute_list_item, null));
            }
            if(i==1){
                return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            }
            return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, null));
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder yy, int i) {
            AnyItem item = list.get(i);
            // Only record rows bind data; the no-data and footer holders show their static layouts
            // unchanged.
            if(getItemViewType(i)==0){
                VH1 vh = (VH1) yy;
                FindDisputesRecord.ObjectBean.ListBean bean = (FindDisputesRecord.ObjectBean.ListBean) item.object;
                vh.tv_name.setText("投诉人："+bean.complName);
                // Only status 1 gets the closed label on a blue background; every other value,
                // including unknown ones, shows the open label on red.
                if(bean.status == 1){
                    vh.tv_state.setText("已结案");
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
                }else{
                    vh.tv_state.setText("未结案");
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                }
                vh.tv1.setText("相关科室："+bean.respDeptName);
                vh.tv2.setText("关联医护人员："+bean.respUserName);
                vh.tv3.setText("投诉时间："+bean.complDate);
                vh.tv4.setText("投诉事项："+bean.opinion);
                // The listener is reassigned on each bind, so a recycled card opens the record it
                // currently shows rather than an earlier one.
                vh.card.setOnClickListener(view -> openDetail(bean, view));
            }
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, which happens before init creates it.
            return list!=null?list.size():0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }
    }
    /**
     * Selected staff filter; null means no staff filter is sent.
     */
    private SearchUserBarbarismRecord.ListBean bean;
    /**
     * Selected department filter; null means no department filter is sent.
     */
    private OrgListRecord.ObjectBean orgBean;
    /**
     * Sub-enterprises offered when choosing a staff member, filled by initData from the login
     * cache or from the network.
     */
    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;
    /**
     * Title-bar toggle that toggleHeader reads and updates; assigned in init.
     */
    private TextView tv43;
    public static final String TAG = "HospitalDisputeListActivity";

    /**
     * Builds the request from the user's enterprise id and each filter, passing null for any
     * filter that is unset. Dates go as the yyyy-MM-dd text shown on screen, and page and pageSize
     * go as strings.
     */
    private void getData(){
        HttpUtil.getInstance().findMedicalDisputesRecord(LoginUtil.getUserInfo().enterpriseId+"", orgBean==null?null:orgBean.id+"", bean==null?null:bean.id+"", TextUtils.isEmpty(tv_time_start.getText())?null:tv_time_start.getText().toString(), TextUtils.isEmpty(tv_time_end.getText())?null:tv_time_end.getText().toString(), page+"", pageSize+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindDisputesRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(FindDisputesRecord baseResponse) {
                        loadingDialog.dismiss();
                        // page has not been advanced yet, so it still identifies the request as a
                        // refresh (page 1) or a load-more, and the matching indicator is stopped.
                        if(page==1){
                            refreshLayout.finishRefresh(200);
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        if(baseResponse!=null&&baseResponse.code==1){
                            FindDisputesRecord.ObjectBean object = baseResponse.object;
                            if(object!=null) {
                                List<FindDisputesRecord.ObjectBean.ListBean> records = object.list;
                                // Load-more stays enabled only after a full page. For example, 20
                                // of 20 records means another page may exist, while 7 marks the
                                // last page.
                                if (records != null && records.size() == pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }

                                // Page 1 replaces the list; later pages append to it.
                                if (page == 1) {
                                    list.clear();
                                }
                                if (records != null && records.size() > 0) {
                                    for (FindDisputesRecord.ObjectBean.ListBean listBean : records) {
                                        list.add(new AnyItem(0, listBean));
                                    }
                                    // A partial page ends the list with a footer row. If a full
                                    // page was followed by an empty one, the else branch adds the
                                    // footer instead, as long as earlier rows exist.
                                    if (records != null && records.size() < pageSize) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                } else {
                                    if(list.size()>0) {
                                        list.add(new AnyItem(2, new Object()));
                                    }
                                }
                                // When nothing was loaded at all, a single no-data row is shown
                                // instead of an empty view.
                                if (list.size() == 0) {
                                    list.add(new AnyItem(1, new Object()));
                                }
                                myAdapter.notifyDataSetChanged();

                                // Advanced only after a successful response with a body, so after
                                // a failure the next load-more asks for the same page again.
                                page++;
                            }else{
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }else{
                            DebugUtil.toast(baseResponse.message);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the list and page are left as they were; only the
                        // dialog and the refresh indicator are closed.
                        loadingDialog.dismiss();
                        if(page==1){
                            refreshLayout.finishRefresh(200);
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
    /**
     * With exactly one sub-enterprise the company chooser is skipped and the staff picker opens
     * directly. Both routes use request code 100, and a staff member comes back with result code
     * 101. While companyList is null or empty, for example when initData's request is still
     * pending or went unanswered, the tap opens nothing.
     */
    private void getSubCompany(){
        if(companyList!=null&&companyList.size()>0){
            if(companyList.size()==1){
                toOrgList(companyList.get(0));
            }else{
                Intent intent = new Intent(this, CompanyListUserActivity.class);
                intent.putParcelableArrayListExtra("companyList", companyList);
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
            }
        }
    }
    /**
     * Resets to the first page; onLoadMore reuses the page that the previous successful getData
     * advanced to.
     */
    private void onPullRefresh(RefreshLayout refreshLayout){
        page = 1;
        getData();
    }
    private void onLoadMore(RefreshLayout refreshLayout){
        getData();
    }
    /**
     * DatePicker months are zero-based, hence the +1, and single digits are zero-padded. For
     * example, month 0 and day 5 become "01" and "05", giving year-01-05.
     */
    private void onStartDateSet(DatePicker view, int year, int month, int dayOfMonth){
        String monthStr = String.valueOf(month+1), monthStr2 = monthStr.length()==1?("0"+monthStr):monthStr;
        String dayStr = String.valueOf(dayOfMonth), dayStr2 = dayStr.length()==1?("0"+dayStr):dayStr;
        tv_time_start.setText(year+"-"+monthStr2+"-"+dayStr2);
    }
    private void onEndDateSet(DatePicker view, int year, int month, int dayOfMonth){
        String monthStr = String.valueOf(month+1), monthStr2 = monthStr.length()==1?("0"+monthStr):monthStr;
        String dayStr = String.valueOf(dayOfMonth), dayStr2 = dayStr.length()==1?("0"+dayStr):dayStr;
        tv_time_end.setText(year+"-"+monthStr2+"-"+dayStr2);
    }
    /**
     * Hands the chosen sub-enterprise's id and name to the staff picker under request code 100.
     */
    private void toOrgList(SubEnterpriseRecord.ObjectBean bean){
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", ""+bean.subEnterId);
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(this);
    }



    @Override
    public void init() {
        setTitleStr("医疗纠纷列表");
        // The right-side layout holds the expand/collapse control, whose taps are routed to
        // toggleHeader.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (position, view)->{
            toggleHeader(position, view);
        });
        tv43 = findViewById(R.id.tv43);

        // These three objects must exist before initView attaches the adapter and before any
        // getData callback touches the list or the dialog.
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // Enterprises cached at login are used first. Otherwise they are fetched, but only when a
        // network is available; if offline, companyList stays null.
        ArrayList<SubEnterpriseRecord.ObjectBean> companys = LoginUtil.getEnterprises();
        if(companys!=null&&companys.size()>0){
            companyList = companys;
        }else{
            boolean flag = JudgeNetUtil.hasNetWithWiFiOr4G(this);
            if(!flag){
                return;
            }
            loadingDialog.show();
            HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId+"", "1")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(SubEnterpriseAllRecord baseResponse) {
                            loadingDialog.dismiss();
                            if(baseResponse!=null&&baseResponse.code==1){
                                if(baseResponse.object!=null&&baseResponse.object.size()>0){
                                    ArrayList<SubEnterpriseRecord.ObjectBean> companysTemp = new ArrayList<>();
                                    // Each returned entry is copied into a SubEnterpriseRecord
                                    // bean (id to subEnterId, name to subEnterName). This gives
                                    // companyList one type, usable both as a parcelable extra for
                                    // the company chooser and by toOrgList.
                                    for (SubEnterpriseAllRecord.ObjectBean a:baseResponse.object){
                                        SubEnterpriseRecord.ObjectBean b = new SubEnterpriseRecord.ObjectBean();
                                        b.subEnterId = a.id;
                                        b.subEnterName = a.name;
                                        companysTemp.add(b);
                                    }
                                    companyList = companysTemp;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Triggers the refresh listener after a 200 ms delay (animationOnly is false), so the
        // first page loads through onPullRefresh.
        refreshLayout.autoRefresh(200, 100, 1f,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK reloads the list from page 1.
        if(requestCode==1&&resultCode==Activity.RESULT_OK){
            refreshLayout.autoRefresh(200, 100, 1f,false);
        }else if(requestCode==100&&resultCode==101){
            if(data != null){
                bean = data.getParcelableExtra("bean");
                tv_name.setText(bean.userName);
                tv_name_cancel.setVisibility(View.VISIBLE);
            }
        }else if(requestCode==110&&resultCode==101){
            if(data != null){
                if(data != null){
                    orgBean = data.getParcelableExtra("bean");
                    tv_depart.setText(orgBean.organName);
                    tv_depart_cancel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.rl_time_start:
                try {
                    // The dialog starts at the current filter text, or today's date when the text
                    // is empty, split on '-' into its parts. Any exception is caught and printed,
                    // so unparsable text does not close the screen.
                    String time = TextUtils.isEmpty(tv_time_start.getText())?DateUtil.getStringDateShort():tv_time_start.getText().toString();
                    String[] dates = time.split("-");
                    showCalendarDialogNoLimit(dates, this::onStartDateSet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_time_end:
                try {
                    String time = TextUtils.isEmpty(tv_time_end.getText())?DateUtil.getStringDateShort():tv_time_end.getText().toString();
                    String[] dates = time.split("-");
                    showCalendarDialogNoLimit(dates, this::onEndDateSet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_depart:
                // The department picker is scoped to the user's own enterprise, and its result
                // comes back under request code 110.
                Intent intent2 = new Intent(this, OrgListDangerActivity.class);
                intent2.putExtra("enterpriseId", ""+ LoginUtil.getUserInfo().enterpriseId);
                intent2.putExtra("enterpriseName", LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(intent2, 110);
                IntentUtil.startAnim(this);
                break;
            case R.id.ll_name:
                getSubCompany();
                break;
            // Clearing a filter does not reload the list; the change takes effect at the next
            // search or refresh.
            case R.id.tv_name_cancel:
                bean = null;
                tv_name.setText("");
                tv_name_cancel.setVisibility(View.GONE);
                break;
            case R.id.tv_depart_cancel:
                orgBean = null;
                tv_depart.setText("");
                tv_depart_cancel.setVisibility(View.GONE);
                break;
            case R.id.tv_self:
                // Builds a staff filter for the logged-in user from the login info, without going
                // through the picker.
                bean = new SearchUserBarbarismRecord.ListBean();
                bean.id = LoginUtil.getUserInfo().id;
                bean.userName = LoginUtil.getUserInfo().userName;
                tv_name.setText(bean.userName);
                tv_name_cancel.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_search:
                // A search restarts paging at page 1, so getData replaces the list rather than
                // appending to it.
                loadingDialog.show();
                page = 1;
                getData();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Theme and layout are set as fields here for the base class to read.
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.hospital_dispute_list_activity;
    }
}
