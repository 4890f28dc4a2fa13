/*
 * Shows a paged list of job tickets of one kind for the logged-in user's enterprise, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. init reads the intent extras, builds the
 * title, wires both gestures to getData and starts an automatic refresh. getData sends the user
 * id, enterprise id, kind, an optional status filter, page and pageSize, then turns the response
 * into AnyItem rows: type 0 is a ticket, 1 is an empty placeholder and 2 is an end footer. The
 * fields page, list and types are shared by the callbacks and the adapter, which binds ticket rows
 * and opens a detail screen on click.
 */
package com.brarevex.wg.ui.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.TZyApplyPageInfoRecord;
import com.brarevex.wg.modle.bean.other.ZyAndEnterpriseRecord;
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
import java.util.List;

public class JobTicketStaticsActivity extends BaseActivity {
    public static final String TAG = "JobTicketStaticsActivity";

    /**
     * Ticket kind from the "types" extra. It picks the title, the row label, the request's kind
     * argument and the "kind" passed to the detail screen; values 1 to 7 have their own label, and
     * any other value, including a missing extra (0), gets the default label.
     */
    private int types;
    /**
     * Next 1-based page to request. Pull-to-refresh resets it to 1, and it only advances after a
     * successful response with a non-null object; the callbacks test page==1 to tell a refresh
     * from a load-more.
     */
    private int page = 1;
    /**
     * A response holding exactly this many rows means more may follow, so load-more stays enabled.
     */
    private int pageSize = 20;
    /**
     * 1 requests every ticket with no status filter and appends the summary suffix to the title;
     * any other value sends status "6" and prefixes the title instead.
     */
    private int isAll;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter myAdapter;
    /**
     * Backing rows for the adapter; each AnyItem's type doubles as its view type.
     */
    private List<AnyItem> list;

    @Override
    public void init() {
        // A missing extra reads as 0, which lands in the default branch of the switch below.
        types = getIntent().getIntExtra("types",0);
        isAll = getIntent().getIntExtra("isAll",0);
        String title = "";
        switch (types){
            case 1:title = "动火作业"; break;
            case 2:title = "空间作业"; break;
            case 3:title = "高处作业"; break;
            case 4:title = "吊装作业"; break;
            case 5:title = "断路作业"; break;
            case 6:title = "动土作业"; break;
            case 7:title = "临时用电"; break;
            default:title = "盲板抽堵"; break;
        }
        // For example, types=1 with isAll=1 gives the label plus the summary suffix, while isAll=0
        // gives the unfinished prefix plus the label.
        if(isAll==1){
            title += "汇总";
        }else{
            title = "未完成" + title;
        }

        setTitleStr(title);
        // The list and adapter must exist before autoRefresh, because the refresh listener runs
        // getData, which fills the list and notifies the adapter.
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            onPullRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            onLoadMore(refreshLayout);
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);

        // Starts a refresh after a 200 ms delay so the first page loads without a user pull; the
        // refresh listener then calls onPullRefresh.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    /**
     * Resetting page first makes onSuccess clear the list and end the refresh indicator rather
     * than the load-more one.
     */
    private void onPullRefresh(RefreshLayout refreshLayout){
        page = 1;
        getData();
    }

    /**
     * Uses page as left by the last success, which already points past the last loaded page.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData(){
        // All arguments are sent as strings; the status argument is null when isAll==1 and "6"
        // otherwise.
        HttpUtil.getInstance().selectByZyAndEnterpriseId(""+LoginUtil.getUserInfo().id,
                        ""+LoginUtil.getUserInfo().enterpriseId,"" + types,(isAll==1?null:"6"),""+page,
                        ""+pageSize).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<ZyAndEnterpriseRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(ZyAndEnterpriseRecord record) {
                // page still holds the requested page here, because the increment happens at the
                // end of this method.
                if(page==1){
                    refreshLayout.finishRefresh(200);
                }else {
                    refreshLayout.finishLoadMore();
                }
                // Only code 1 counts as success; a null record or any other code shows a toast and
                // stops paging, keeping the current rows.
                if(record!=null && record.code==1){
                    ZyAndEnterpriseRecord.ObjectBean objectBean = record.object;
                    if(objectBean!=null){
                        List<TZyApplyPageInfoRecord.ListBean> listBeans = objectBean.list;
                        // With 20 rows, load-more stays on and the next call asks for page+1; with
                        // 13 rows, or a null list, load-more turns off.
                        if(listBeans!=null && listBeans.size() == pageSize){
                            refreshLayout.setEnableLoadMore(true);
                        }else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // A refresh replaces the rows, while load-more appends to them.
                        if(page==1){
                            list.clear();
                        }
                        if(listBeans!=null && listBeans.size()>0){
                            for (TZyApplyPageInfoRecord.ListBean bean :listBeans) {
                                list.add(new AnyItem(0,bean));
                            }
                            // A short page is the last one, so an end footer (type 2) follows its
                            // rows.
                            if(listBeans!=null && listBeans.size()<pageSize){
                                list.add(new AnyItem(2,new Object()));
                            }
                        }else {
                            // An empty page after earlier rows, such as one following a full page
                            // of 20, still gets the end footer.
                            if(list.size()>0){
                                list.add(new AnyItem(2,new Object()));
                            }
                        }
                        // With no rows at all, a single placeholder row (type 1) is shown instead.
                        if(list.size() == 0){
                            list.add(new AnyItem(1,new Object()));
                        }
                        myAdapter.notifyDataSetChanged();
                        // Advanced only on this path, so failed or empty-object responses leave
                        // page unchanged and the next load asks for the same page again.
                        page++;
                    }else {
                        // A null object ends paging but leaves the existing rows on screen.
                        refreshLayout.setEnableLoadMore(false);
                    }
                }else {
                    DebugUtil.toast("网络异常~");
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the indicator is stopped; the list, page and load-more state stay as they
                // were.
                if(page==1){
                    refreshLayout.finishRefresh(200);
                }else {
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        // The layout must provide the views whose ids the annotated fields name.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.job_ticket_statics_activity;
    }

    /**
     * Adapter over the activity's list; each row's view type comes from AnyItem.type.
     */
    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with no parent, so each holder's constructor sets its own layout
            // params.
            if(viewType==0){
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.fire_work_statics_item,null));
            }else if(viewType==1){
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
            }else {
                // Any view type other than 0 or 1 gets the footer layout.
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only ticket rows carry data; the placeholder and footer rows need no binding.
            if(holder instanceof VH1){
                VH1 vh = (VH1) holder;
                // Type-0 entries hold a ListBean; when it is null the method returns early, so a
                // recycled row keeps the content of its last bind.
                TZyApplyPageInfoRecord.ListBean bean = (TZyApplyPageInfoRecord.ListBean) list.get(position).object;
                if(bean==null){return;}
                // Visibility is set on every bind because holders are recycled between rows.
                vh.view_holder.setVisibility(View.GONE);
                vh.fl_root.setOnClickListener(v ->{
                    openDetail(bean,v);
                });
                vh.iv_arrow.setVisibility(View.VISIBLE);
                switch (types){
                    case 1:vh.tv_name.setText("动火作业"); break;
                    case 2:vh.tv_name.setText("空间作业"); break;
                    case 3:vh.tv_name.setText("高处作业"); break;
                    case 4:vh.tv_name.setText("吊装作业"); break;
                    case 5:vh.tv_name.setText("断路作业"); break;
                    case 6:vh.tv_name.setText("动土作业"); break;
                    case 7:vh.tv_name.setText("临时用电"); break;
                    default:vh.tv_name.setText("盲板抽堵"); break;
                }
                vh.tv_num.setText("作业编号："+bean.num);
                vh.tv_start_time.setText("开始时间："+bean.startTime);
                vh.tv_end_time.setText("结束时间："+bean.endTime);
                vh.tv_content.setText("作业内容："+(TextUtils.isEmpty(bean.content)?"":bean.content));
                vh.tv_time1.setVisibility(View.VISIBLE);
                vh.tv_time2.setVisibility(View.VISIBLE);
                vh.tv_time3.setVisibility(View.VISIBLE);
                vh.tv_time1.setText("实际开始："+(TextUtils.isEmpty(bean.startTimeFact)?"":bean.startTimeFact));
                vh.tv_time2.setText("实际结束："+(TextUtils.isEmpty(bean.endTimeFact)?"":bean.endTimeFact));
                if(!TextUtils.isEmpty(bean.estimateEndTime)){
                    // A timeState of "1" gives the overtime suffix in red, and anything else gives
                    // the not-overtime suffix in green.
                    SpannableString ss = new SpannableString("预计结束："+bean.estimateEndTime + (TextUtils.equals("1",bean.timeState)?" (超时)":" (未超时)"));
                    // colour only the timeout suffix after the time
                    ss.setSpan(TextUtils.equals("1",bean.timeState)?new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)):
                            new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)),bean.estimateEndTime.length()+"预计结束：".length(),ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vh.tv_time3.setText(ss);
                }else {
                    vh.tv_time3.setText("预计结束：");
                }
                vh.tv_address.setText("作业地点："+(TextUtils.isEmpty(bean.place)?"":bean.place));
                // Operator names are joined with commas, so names A and B show as "A,B"; a null or
                // empty list leaves only the label.
                List<TZyApplyPageInfoRecord.TZyOpersBean> opersBeanList = bean.tZyOpers;
                if(opersBeanList!=null && opersBeanList.size()>0){
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i <bean.tZyOpers.size() ; i++) {
                        if(i!=0){
                            sb.append(",");
                        }
                        sb.append(bean.tZyOpers.get(i).name);
                    }
                    vh.tv_people.setText("作业人员：" + sb.toString());
                }else {
                    vh.tv_people.setText("作业人员：");
                }
                vh.tv_monitoring.setText("现场监护人："+(TextUtils.isEmpty(bean.siteMonitoring)?"":bean.siteMonitoring));
                vh.tv_counterpart.setText("项目对接人："+(TextUtils.isEmpty(bean.projectCounterpart)?"":bean.projectCounterpart));
                vh.tv_assessment.setText("风险评估："+(TextUtils.isEmpty(bean.riskAssessment)?"":bean.riskAssessment));
                // tv_state2 starts hidden on each bind and is shown only for process 2 with
                // isApprove==0.
                vh.ll_bottom.setVisibility(View.VISIBLE);
                vh.tv_state2.setVisibility(View.GONE);
                // process selects the state text and badge background; 5 and 6 share one label,
                // and any value outside 1 to 8 gets the cancelled label.
                switch (bean.process){
                    case 1:vh.tv_state1.setText("待整改");
                        vh.tv_state1.setBackgroundResource(R.drawable.title_drawable_red); break;
                    case 2:
                        if(bean.isApprove==0){
                            vh.tv_state1.setText("隐患已整改");
                            vh.tv_state1.setBackgroundResource(R.drawable.title_drawable_blue);
                            vh.tv_state2.setVisibility(View.VISIBLE);
                            vh.tv_state2.setText("人员待提交");
                            vh.tv_state2.setBackgroundResource(R.drawable.title_drawable_blue);
                        }else {
                            vh.tv_state1.setText("待监督确认");
                            vh.tv_state1.setBackgroundResource(R.drawable.title_drawable_999);
                        }
                        break;
                    case 3:vh.tv_state1.setText("待审批");
                        vh.tv_state1.setBackgroundResource(R.drawable.title_drawable_999); break;
                    case 4:vh.tv_state1.setText("待现场教育");
                        vh.tv_state1.setBackgroundResource(R.drawable.title_drawable_999); break;
                    case 5:case 6:vh.tv_state1.setText("作业中");
                        vh.tv_state1.setBackgroundResource(R.drawable.title_drawable_999); break;
                    case 7:vh.tv_state1.setText("待验收");
                        vh.tv_state1.setBackgroundResource(R.drawable.title_drawable_999); break;
                    case 8:vh.tv_state1.setText("已验收");
                        vh.tv_state1.setBackgroundResource(R.drawable.title_drawable_green); break;
                    default:vh.tv_state1.setText("已取消");
                        vh.tv_state1.setBackgroundResource(R.drawable.title_drawable_999); break;
                }
            }
        }

        /**
         * Passes six extras: kind=types, id, type fixed at "0", process, hasUser taken from
         * isApprove, and zystatus.
         */
        private void openDetail(TZyApplyPageInfoRecord.ListBean bean, View v){
            IntentUtil.startActivityWithSixString(JobTicketStaticsActivity.this,
                    JobTicketDetailActivity.class,"kind",""+types,"id",""+bean.id,"type","0",
                    "process",""+bean.process,"hasUser",""+bean.isApprove,
                    "zystatus",""+bean.zystatus);
        }

        @Override
        public int getItemViewType(int position) {
            // Returning AnyItem.type keeps onCreateViewHolder's branches in line with the kind of
            // each entry.
            return list.get(position).type;
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows.
            return list!=null?list.size():0;
        }

        /**
         * Holder for ticket rows; its annotated fields are filled by
         * ViewInjectUtil.initNotInActivity from the inflated view.
         */
        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.iv_arrow)
            ImageView iv_arrow;
            @ViewInject(id = R.id.view_holder)
            View view_holder;
            @ViewInject(id = R.id.fl_root)
            LinearLayout fl_root;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_num)
            TextView tv_num;
            @ViewInject(id = R.id.tv_start_time)
            TextView tv_start_time;
            @ViewInject(id = R.id.tv_end_time)
            TextView tv_end_time;
            @ViewInject(id = R.id.tv_content)
            TextView tv_content;
            @ViewInject(id = R.id.tv_people)
            TextView tv_people;
            @ViewInject(id = R.id.tv_monitoring)
            TextView tv_monitoring;
            @ViewInject(id = R.id.tv_counterpart)
            TextView tv_counterpart;
            @ViewInject(id = R.id.tv_assessment)
            TextView tv_assessment;
            @ViewInject(id = R.id.tv_address)
            TextView tv_address;
            @ViewInject(id = R.id.tv_state1)
            TextView tv_state1;
            @ViewInject(id = R.id.tv_state2)
            TextView tv_state2;
            @ViewInject(id = R.id.ll_bottom)
            LinearLayout ll_bottom;
            @ViewInject(id = R.id.tv_time1)
            TextView tv_time1;
            @ViewInject(id = R.id.tv_time2)
            TextView tv_time2;
            @ViewInject(id = R.id.tv_time3)
            TextView tv_time3;

            public VH1(View view) {
                super(view);
                // Inflating with a null parent drops the root's XML layout params, so the row is
                // forced to full width (MATCH_PARENT) and wrap-content height
                // (WRAP_CONTENT).
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        /**
         * Holder for the end footer row; it has no bound fields.
         */
        class VH3 extends RecyclerView.ViewHolder{
            public VH3(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

        /**
         * Holder for the empty-list placeholder row; it has no bound fields.
         */
        class VH2 extends RecyclerView.ViewHolder{
            public VH2(View view) {
                super(view);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,view);
            }
        }

    }
}
