/*
 * Shows a paged, filterable list of work records for the logged-in user's enterprise. getData
 * reads the current filters at request time: the name text, the status chosen from typeList, the
 * person returned by a picker screen, and the start and end dates. It sends them with page and
 * pageSize to findWorkList. Results fill the shared list of AnyItem entries that MyAdapter
 * renders. search() and pull-to-refresh reset page to 1, so a successful reply replaces the list,
 * while load-more appends to it. A header button shows or hides the filter panel.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindWorkRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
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

public class HospitalManagerListActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG="HospitalManagerListActivity";

    @ViewInject(id = R.id.tv_time_start,needClick = true)
    private TextView tv_time_start;
    @ViewInject(id = R.id.tv_time_end,needClick = true)
    private TextView tv_time_end;
    @ViewInject(id = R.id.tv_state,needClick = true)
    private TextView tv_state;
    @ViewInject(id = R.id.btn_search,needClick = true)
    private TextView btn_search;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.ll_search)
    private LinearLayout ll_search;

    @ViewInject(id = R.id.tv_people,needClick = true)
    private TextView tv_people;
    /**
     * A null value means no person filter. onActivityResult sets it from the picker result, and
     * tv_people_cancel clears it.
     */
    private Integer peopleId;
    @ViewInject(id = R.id.tv_people_cancel,needClick = true)
    private TextView tv_people_cancel;

    private MyAdapter myAdapter;
    /**
     * Each AnyItem's type is the adapter view type: 0 is a work record, 1 is the single no-data
     * placeholder, and 2 is the end-of-list footer.
     */
    private List<AnyItem> list;
    private LoadingDialog loadingDialog;
    private TextView tvExpand;
    private List<Pair<Integer,String>> typeList;
    private List<String> typeStringList;
    /**
     * Index into both typeList and typeStringList. Index 0 maps to a null key, so no status filter
     * is sent.
     */
    private int typePos=0;

    /**
     * The page number the next request asks for. It moves forward only after a successful reply
     * that carries an object, so a failed request is retried for the same page.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * A selected tvExpand means the filter panel is hidden. The label always names what the next
     * tap will do: "展开" while the panel is hidden, "收起" while it is shown.
     */
    private void onExpandClick(int index,View view){
        if(tvExpand.isSelected()){
            tvExpand.setSelected(false);
            tvExpand.setText("收起");
            ll_search.setVisibility(View.VISIBLE);
        }else {
            tvExpand.setSelected(true);
            tvExpand.setText("展开");
            ll_search.setVisibility(View.GONE);
        }
    }

    /**
     * isShow controls the blocking loading dialog. The pull gestures pass false because the
     * refresh layout shows its own indicator.
     */
    private void getData(boolean isShow) {
        if(isShow) {
            loadingDialog.show();
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Empty filters are sent as null. For example, the "全部" status has a null key and an empty
        // date label yields null. The name text is always sent exactly as typed.
        HttpUtil.getInstance().findWorkList(userInfo.enterpriseId+"",
                et_name.getText().toString(),
                typeList.get(typePos).first==null?null:typeList.get(typePos).first+"",
                peopleId==null?null:peopleId+""
                ,TextUtils.isEmpty(tv_time_start.getText())?null:tv_time_start.getText().toString(),
                TextUtils.isEmpty(tv_time_end.getText())?null:tv_time_end.getText().toString(),
                page+"",pageSize+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindWorkRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindWorkRecord r) {
                        if(isShow) {
                            loadingDialog.dismiss();
                        }
                        // page still equals the number just requested, because the increment comes
                        // later. page == 1 therefore marks a refresh, and the matching finish call
                        // stops whichever indicator is running.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (r != null && r.getCode() == 1) {
                            if(r.getObject()!=null) {
                                List<FindWorkRecord.ObjectBean.ListBean> list = r.getObject().getList();
                                // Load-more stays on only after a full page. With pageSize 10, a
                                // reply of 10 rows allows another load, while 7 rows marks the
                                // last page.
                                if(list!=null&&list.size()==pageSize){
                                    refreshLayout.setEnableLoadMore(true);
                                }else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // The first page replaces the rows, and later pages append to
                                // them.
                                if (page == 1) {
                                    HospitalManagerListActivity.this.list.clear();
                                }
                                if (list!=null&&list.size() > 0) {
                                    for(FindWorkRecord.ObjectBean.ListBean bean:list) {
                                        HospitalManagerListActivity.this.list.add(new AnyItem(0, bean));
                                    }
                                    // A short page gets a footer. A full page of 10 gets none,
                                    // because more rows may follow.
                                    if(list!=null&&list.size()<pageSize) {
                                        HospitalManagerListActivity.this.list.add(new AnyItem(2, new Object()));
                                    }
                                }else if(HospitalManagerListActivity.this.list.size()>0) {
                                    HospitalManagerListActivity.this.list.add(new AnyItem(2, new Object()));
                                }
                                // When nothing at all was returned, the list holds only the type-1
                                // placeholder.
                                if(HospitalManagerListActivity.this.list.size()==0){
                                    HospitalManagerListActivity.this.list.add(new AnyItem(1, new Object()));
                                }
                                myAdapter.notifyDataSetChanged();
                                page++;
                            }else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }else {
                            // Any code other than 1 shows the server message and stops further
                            // loading. page and the list stay as they were.
                            DebugUtil.toast(r.getMessage());
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isShow) {
                            loadingDialog.dismiss();
                        }
                        // Errors end the refresh or load indicator the same way success does. They
                        // leave page, the list and the load-more state unchanged.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });

    }

    /**
     * Resetting page makes the reply replace the list. Unlike search(), no dialog is shown.
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        page=1;
        getData(false);
    }

    /**
     * No change to page is needed, because page already points at the next unfetched page after
     * the last success.
     */
    private void onPullLoadMore(RefreshLayout refreshLayout) {
        getData(false);
    }

    /**
     * Reads the activity's list directly, so callers must call notifyDataSetChanged after changing
     * it.
     */
    class MyAdapter extends RecyclerView.Adapter{
        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 0 gives a work card and type 1 gives the placeholder. Any other type,
            // including 2, gives the footer.
            switch (viewType) {
                case 0:
                    // The layout is inflated without a parent, so each holder constructor sets
                    // full-width layout params itself.
                    return new WorkItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hosp_work_item, null));
                case 1:
                    return new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class NoDataViewHolder extends RecyclerView.ViewHolder {

            public NoDataViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
            AnyItem anyItem = list.get(position);
            // Only work records need binding. The placeholder and footer layouts show fixed
            // content.
            if (getItemViewType(position) != 0) {
                return;
            }
            WorkItemViewHolder holder= (WorkItemViewHolder) h;
            FindWorkRecord.ObjectBean.ListBean object = (FindWorkRecord.ObjectBean.ListBean)anyItem.object;
            holder.tv_name.setText("作业名称："+object.getWorkName());
            holder.tv_fuze_people.setText("负责人："+object.getWorkChargeName());
            holder.tv_address.setText("地点："+object.getWorkSite());
            holder.tv_time_start.setText("开始时间："+object.getStartTime());
            holder.tv_time_end.setText("结束时间："+object.getEndTime());

            // Status codes 1 to 5 follow the labels in typeList. Any other value, including 6, is
            // shown as "验收不通过". Only code 5 gets the green background.
            if(object.getWorkStatus()==1){
                holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                holder.tv_state.setText("待审核");
            }else if(object.getWorkStatus()==2){
                holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                holder.tv_state.setText("作业中");
            }else if(object.getWorkStatus()==3){
                holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                holder.tv_state.setText("审核不通过");
            }else if(object.getWorkStatus()==4){
                holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                holder.tv_state.setText("待验收");
            }else if(object.getWorkStatus()==5){
                holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                holder.tv_state.setText("验收通过");
            }else {
                holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                holder.tv_state.setText("验收不通过");
            }
            // The listener is reset on every bind, so a recycled card always opens the record it
            // currently shows.
            holder.card.setOnClickListener(v->onItemClick(object,v));
        }

        @Override
        public int getItemCount() {
            return list!=null?list.size():0;
        }

        private void onItemClick(FindWorkRecord.ObjectBean.ListBean bean,View view) {
            // Opens the detail screen with the record id passed as the string extra "id".
            IntentUtil.startActivityWithString(HospitalManagerListActivity.this, HospitalManagerDetailActivity.class, "id", bean.getId() + "");
        }

        class WorkItemViewHolder extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_fuze_people)
            TextView tv_fuze_people;
            @ViewInject(id = R.id.tv_address)
            TextView tv_address;
            @ViewInject(id = R.id.tv_time_start)
            TextView tv_time_start;
            @ViewInject(id = R.id.tv_time_end)
            TextView tv_time_end;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;
            public WorkItemViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_manager_list_activity;
    }

    @Override
    public void init() {
        // null.全部 1.待审核、2.作业中、3.审核不通过、4、待验收、5.验收通过、6.验收不通过
        typeList = new ArrayList<>();
        // The null key makes getData send no status filter.
        typeList.add(new Pair<>(null,"全部"));
        typeList.add(new Pair<>(1,"待审核"));
        typeList.add(new Pair<>(2,"作业中"));
        typeList.add(new Pair<>(3,"审核不通过"));
        typeList.add(new Pair<>(4,"待验收"));
        typeList.add(new Pair<>(5,"验收通过"));
        typeList.add(new Pair<>(6,"验收不通过"));
        typeStringList = new ArrayList<>();
        // Built in the same order as typeList, so a position picked in the wheel dialog is a valid
        // typePos.
        for(Pair<Integer,String> pair:typeList){
            typeStringList.add(pair.second);
        }
        list=new ArrayList<>();
        myAdapter=new MyAdapter();
        // initView depends on typeList, myAdapter and loadingDialog, which are created here.
        loadingDialog = new LoadingDialog(this,-1,null);

    }

    @Override
    public void initView() {
        setTitleStr("作业列表");
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout),this::onExpandClick);
        // onExpandClick depends on tvExpand, which is looked up after the right-hand header layout
        // has been set.
        tvExpand=findViewById(R.id.tv43);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        refreshLayout.setOnLoadMoreListener(this::onPullLoadMore);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        tv_state.setText(typeList.get(typePos).second);
        // The first load shows the loading dialog and uses the default "全部" status.
        search();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the person picker. Result code 101 carries a parcelable "bean" whose name
        // and id become the person filter. The new filter applies on the next search or refresh.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
            tv_people.setText(bean.userName);
            peopleId = bean.id;
            tv_people_cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                search();
                break;
            case R.id.tv_people: {
                // The picker receives the current enterprise's id and name.
                Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
                intent.putExtra("enterpriseId", LoginUtil.getUserInfo().enterpriseId + "");
                intent.putExtra("enterpriseName",LoginUtil.getUserInfo().enterpriseName);
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
            }
            break;
            case R.id.tv_people_cancel:
                tv_people.setText("选择人员");
                peopleId=null;
                tv_people_cancel.setVisibility(View.GONE);
                break;
            case R.id.tv_time_start:
                // The calendar opens on today's date, split into its year, month and day parts.
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), this::onStartDateSet);
                break;
            case R.id.tv_time_end:
                showCalendarDialogNoLimit(DateUtil.getStringDateShort().split("-"), this::onEndDateSet);
                break;
            case R.id.tv_state:
                // The dialog preselects the current status. Choosing one only updates typePos and
                // the label and does not reload.
                new WheelViewBottomDialog(this,typeStringList,typePos,this::onTypeSelected).show();
                break;
            default:
                break;
        }
    }

    /**
     * 结束时间
     */
    private void onEndDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, so 1 is added. Single digits are zero-padded, so month
        // 0 becomes "01" and day 7 becomes "07", giving a yyyy-MM-dd label that getData sends as
        // is.
        String monthStr = String.valueOf((month + 1));
        if(monthStr.length()==1){
            monthStr="0"+monthStr;
        }
        String dayStr = String.valueOf(day);
        if(dayStr.length()==1){
            dayStr="0"+dayStr;
        }
        String data = year + "-" + monthStr + "-" + dayStr;

        tv_time_end.setText(data);
    }

    /**
     * 开始时间
     */
    private void onStartDateSet(DatePicker view, int year, int month, int day) {
        // Uses the same yyyy-MM-dd formatting as onEndDateSet. Neither method compares the start
        // date with the end date.
        String monthStr = String.valueOf((month + 1));
        if(monthStr.length()==1){
            monthStr="0"+monthStr;
        }
        String dayStr = String.valueOf(day);
        if(dayStr.length()==1){
            dayStr="0"+dayStr;
        }
        String data = year + "-" + monthStr + "-" + dayStr;

        tv_time_start.setText(data);
    }

    /**
     * The new status takes effect on the next search or refresh.
     */
    private void onTypeSelected(int position, String selectText) {
        typePos=position;
        tv_state.setText(selectText);
    }

    /**
     * Resetting page first makes the reply replace the list rather than append to it.
     */
    private void search() {
        page=1;
        getData(true);
    }
}
