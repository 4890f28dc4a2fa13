/*
 * Shows a risk control summary per enterprise for a date range and an optional name filter. Every
 * load goes through getData. It builds the enterprise id and the time bounds, calls the summary
 * service, and rewrites the shared list that the RecyclerView adapter reads: record rows followed
 * by a footer row, or a single placeholder row when nothing comes back. Pull-to-refresh, the query
 * button and picking an end date all trigger a load; picking a start date only updates its label.
 * One date picker serves both fields, and timeRequest records which field it is filling.
 */
package com.brarevex.wg.ui.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.RiskSummaryRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class GridRiskTotalActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.name_edt)
    private EditText name_edt;

    @ViewInject(id = R.id.start_time_tv)
    private TextView start_time_tv;

    @ViewInject(id = R.id.end_time_tv, needClick = true)
    private TextView end_time_tv;

    @ViewInject(id = R.id.start_rl, needClick = true)
    private RelativeLayout start_rl;

    @ViewInject(id = R.id.end_rl, needClick = true)
    private RelativeLayout end_rl;

    @ViewInject(id = R.id.query_cv, needClick = true)
    private CardView query_cv;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private MyAdapter myAdapter;
    /**
     * Shared backing list for the adapter: item type 0 carries a record, 1 is the no-data
     * placeholder and 2 is the footer. It is created in initView before the first refresh.
     */
    private List<AnyItem> list;

    /**
     * Set by onClick before the picker is shown and read when a date is confirmed; only 0 means
     * start, and any other value means end.
     */
    private int timeRequest; // 0= start, 1 = end;
    private TimePickerView timePickerView;

    /**
     * Filled from the intent in initView; if that extra is blank or absent, getData replaces it
     * with the logged-in user's enterprise id and keeps that value for later loads.
     */
    private String enterpriseId = "";
    /**
     * startTime and endTime persist between loads: when a date label is empty, the previous bound
     * is sent again, and it starts as "".
     */
    private String startTime = "";
    private String endTime = "";

    private void onTimeSelected(Date date, View v) {
        if (timeRequest == 0) {
            String dateStr = TimeFormat.getTimeYMD(date);
            start_time_tv.setText(dateStr);
        } else {
            String dateStr = TimeFormat.getTimeYMD(date);
            end_time_tv.setText(dateStr);
            // Choosing an end date reloads at once, calling getData directly instead of going
            // through autoRefresh.
            getData();
        }
    }

    private void getData(){
        // The name filter is sent trimmed; an empty field is sent as an empty string.
        String name = name_edt.getText().toString().trim(); // 企业名称
        if(StringUtils.isBlank(enterpriseId)) {
            // Concatenating with "" turns the user's enterprise id into a string, whatever its
            // field type.
            enterpriseId = "" + LoginUtil.getUserInfo().enterpriseId;
        }

        if(StringUtils.isNotEmpty(start_time_tv.getText().toString())){
            // The clock suffixes widen a single date to a full day. Example: a start label D
            // becomes "D 00:00:00" and an end label D becomes "D 23:59:59", so equal start and end
            // dates still cover that whole day.
            startTime = start_time_tv.getText().toString() + " 00:00:00";
        }
        if(StringUtils.isNotEmpty(end_time_tv.getText().toString())){
            endTime = end_time_tv.getText().toString() + " 23:59:59";
        }

        HttpUtil.getInstance()
                .getRiskSummary(enterpriseId, name, startTime, endTime)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskSummaryRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskSummaryRecord result) {
                        // The old rows are dropped before the reply is examined, so each
                        // successful reply replaces the rows instead of appending to them.
                        list.clear();
                        // Ends the refresh animation after a 200 ms delay, whatever the reply
                        // holds.
                        refreshLayout.finishRefresh(200);
                        if (null != result && result.code == 1) {
                            List<RiskSummaryRecord.ObjectBean> object = result.object;
                            if (object != null) {
                                if (null != object && object.size() > 0) {
                                    // Example: three records give list entries of type 0, 0 and 0
                                    // followed by one type 2 footer, four rows in all.
                                    for (RiskSummaryRecord.ObjectBean bean : object) {
                                        list.add(new AnyItem(0, bean));
                                    }
                                    list.add(new AnyItem(2, new Object()));
                                    myAdapter.notifyDataSetChanged();
                                } else {//----------请求无数据----
                                    // An empty record list shows the placeholder row instead of a
                                    // footer.
                                    setErrorOrHolder(true);
                                }
                            } else {
                                // A null record list is handled the same way as an empty one.
                                setErrorOrHolder(true);
                            }
                        } else {
                            // A reply whose code is not 1 shows its message and also switches to
                            // the placeholder.
                            DebugUtil.toast(result.message);
                            setErrorOrHolder(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is left untouched, so rows from the previous load
                        // stay on screen.
                        refreshLayout.finishRefresh(200);
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    private void initTimePicker(){
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 select the first and last month of the
        // picker's year range.
        startDate.set(1980,0,1);
        endDate.set(2099,11,31);

        TimePickerBuilder pvTime = new TimePickerBuilder(this, (date, v) -> {
            onTimeSelected(date, v);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(false)//是否循环滚动
                .isCyclic(false)//是否显示为对话框样式
                .setTitleColor(Color.BLACK)//标题背景颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.common_main_blue))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.common_main_blue))//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分","秒")
                .isCenterLabel(false)
                .isDialog(false);
        // Built once and reused for both date fields; onClick picks the field through timeRequest
        // before each show.
        timePickerView = pvTime.build();

    }

    @Override
    public void initData() {
        super.initData();
        initTimePicker();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("风险管控汇总");
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        myAdapter = new MyAdapter();
        // The list and adapter must exist before autoRefresh below, because the refresh triggers
        // getData, which clears and fills this list.
        list = new ArrayList<>();
        // The start label defaults to TimeFormat.getNowTime3() with "-01" appended, and the end
        // label to TimeFormat.getCurrentMonthDay().
        start_time_tv.setText(TimeFormat.getNowTime3()+"-01");
        end_time_tv.setText(TimeFormat.getCurrentMonthDay());

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setEnableLoadMore(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Starts the first load through the refresh listener, which shows the refresh header.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_rl:
                timeRequest = 0;
                timePickerView.show();
                break;
            case R.id.end_rl:
                timeRequest = 1;
                timePickerView.show();
                break;
            case R.id.query_cv:
                // The query button reloads through the refresh layout, so the current name and
                // date labels are read again.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_grid_risk_total;
    }


    class MyAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return list!=null?list.size():0;
        }

        @Override
        public int getItemViewType(int position) {
            AnyItem item = list.get(position);
            // The view type is the AnyItem type stored when the row was added: 0, 1 or 2.
            return item.type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only record rows need binding; the placeholder and footer layouts are static.
            if(getItemViewType(position)==0){
                VH1 vh1 = (VH1) holder;
                // The cast relies on type 0 items carrying a RiskSummaryRecord.ObjectBean, which
                // getData is the only place to add.
                RiskSummaryRecord.ObjectBean bean = (RiskSummaryRecord.ObjectBean)item.object;
                setText(vh1.title,bean.getEnterpriseName(),"");
                // Numeric counts become strings by concatenation with "", while the rate getters
                // are passed through as returned.
                setText(vh1.xjzs_tv,""+bean.getXjCountId(),"");
                setText(vh1.yxj_count_tv,""+bean.getXunjian(),"");
                setText(vh1.yxj_percent_tv,bean.getXjl(),"");
                setText(vh1.ycq_count_tv1,""+bean.getChaoqiwxj(),"");
                setText(vh1.ycq_percent_tv1,bean.getCqwxjl(),"");
                setText(vh1.yhzs_tv,""+bean.getCountId(),"");
                setText(vh1.yzg_count_tv,""+bean.getZhenggai(),"");
                setText(vh1.yzg_percent_tv,bean.getZgl(),"");
                setText(vh1.ycq_count_tv2,""+bean.getChaoqi(),"");
                setText(vh1.ycq_percent_tv2,bean.getCql(),"");
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case 0:{
                    // Inflating with a null parent drops the layout's root parameters, so each
                    // holder sets its own full-width, wrap-height RecyclerView.LayoutParams.
                    View one = LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_total_item_layout, null);
                    return new VH1(one);
                }
                case 1:{
                    View one = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null);
                    return new VH2(one);
                }
                // Any type other than 0 and 1, which here means the type 2 footer, gets the footer
                // layout.
                default: {
                    View one = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null);
                    return new MyAdapter.VH3(one);
                }
            }
        }

        class VH1 extends RecyclerView.ViewHolder {

            @ViewInject(id = R.id.title)
            TextView title;
            @ViewInject(id = R.id.xjzs_tv)
            TextView xjzs_tv;
            @ViewInject(id = R.id.yxj_count_tv)
            TextView yxj_count_tv;
            @ViewInject(id = R.id.yxj_percent_tv)
            TextView yxj_percent_tv;
            @ViewInject(id = R.id.ycq_count_tv1)
            TextView ycq_count_tv1;
            @ViewInject(id = R.id.ycq_percent_tv1)
            TextView ycq_percent_tv1;
            @ViewInject(id = R.id.yhzs_tv)
            TextView yhzs_tv;
            @ViewInject(id = R.id.yzg_count_tv)
            TextView yzg_count_tv;
            @ViewInject(id = R.id.yzg_percent_tv)
            TextView yzg_percent_tv;
            @ViewInject(id = R.id.ycq_count_tv2)
            TextView ycq_count_tv2;
            @ViewInject(id = R.id.ycq_percent_tv2)
            TextView ycq_percent_tv2;
            @ViewInject(id = R.id.ll_root)
            LinearLayout ll_root;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Binds this holder's @ViewInject fields against the item view instead of an
                // activity.
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

    /**
     * Leaves exactly one type-1 placeholder row with a null object in the list, creating the list
     * if needed, and then redraws.
     */
    private void setErrorOrHolder(boolean haveErrorException){
        if(list==null){
            list = new ArrayList<>();
        }
        if(list.size()>0){
            list.clear();
        }
        // After the clear above the list is always empty here, so this adds the single
        // placeholder.
        if(list.size()<=0){
            list.add(new AnyItem(1,null));
        }
        myAdapter.notifyDataSetChanged();
    }
}
