/*
 * Shows a paged list of risk points for one danger level and risk type, loaded from the HTTP API,
 * with pull-to-refresh and load-more. getInstance packs the filters into arguments, init reads
 * them back, and initView wires the refresh callbacks and the adapter. A refresh resets the page
 * to 1 and replaces the rows, while load-more advances the page and appends to them. The shared
 * items list, filled by setData and setHolder and read by MyAdapter, holds each row together with
 * its type, and the type picks the row layout. getData and openRiskDetail cast the host to
 * RiskGridManagementActivity to read enterpriseId, so that must be the host.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LevelListCountRecord;
import com.brarevex.wg.ui.activity.RiskGridDetailActivity;
import com.brarevex.wg.ui.activity.RiskGridManagementActivity;
import com.brarevex.wg.ui.activity.RiskNotificationCardActivity;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.LevelUtil;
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

public class RiskGridFragment extends BaseFragment {

    public static final String TAG = "RiskGridFragment";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listview;

    private MyAdapter myAdapter;

    /**
     * The page number is 1-based. onRefresh resets it and onLoadMore advances it before each
     * request, and setData compares it with the server's page count.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * This is only a default, because init overwrites it from the arguments.
     */
    private String level = "Ⅰ级";
    private String mRiskType;
    // item types: 0 = risk point, 1 = no-more footer, 2 = empty placeholder
    private List<AnyItem> items;
    private int index;

    /**
     * Load-more is re-enabled here because reaching the last page or an error turns it off, and
     * only a refresh turns it back on.
     */
    private void onRefresh(RefreshLayout layout){
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void onLoadMore(RefreshLayout layout) {
        // The page is advanced before the request, so getData fetches the next page rather than
        // the current one again.
        page++;
        getData(false);
    }

    private void endSmart(boolean isFresh) {
        if (isFresh) {
            // A refresh finishes after a 200 ms delay, while load-more finishes immediately.
            refreshLayout.finishRefresh(200);
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    private void getData(boolean isFresh) {
        // With no logged-in user, the method returns without sending a request.
        if(LoginUtil.getUserInfo() == null) return;

        String dangerLevel = level;
        String moduleId = mRiskType;
        // The literal sentinel for either filter is sent as an empty string instead.
        if(moduleId.equals("全部")) moduleId = "";
        if(dangerLevel.equals("全部")) dangerLevel = "";
        String enterPriseId = ((RiskGridManagementActivity) getActivity()).enterpriseId;
        // page and pageSize go out as strings. Both result callbacks call endSmart first, so the
        // indicator stops whatever the outcome.
        HttpUtil.getInstance().getLevelListCount(enterPriseId,dangerLevel, page + "",pageSize + "", moduleId).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LevelListCountRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(LevelListCountRecord record) {
                endSmart(isFresh);
                setData(record,isFresh);
            }

            @Override
            public void onError(Throwable e) {
                endSmart(isFresh);
                // A failure turns off load-more until the next refresh. setHolder changes the rows
                // only on a refresh, so a failed load-more keeps the rows already shown.
                refreshLayout.setEnableLoadMore(false);
                DebugUtil.toast("网络异常~");
                setHolder(isFresh);
            }
        });
    }

    /**
     * The filters travel in the Bundle under the keys that init reads. This lets them be restored
     * along with the fragment.
     */
    public static RiskGridFragment getInstance(String level,int index,String mRiskType){
        RiskGridFragment fragment = new RiskGridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("level",level);
        bundle.putInt("index",index);
        bundle.putString("riskType",mRiskType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setData(LevelListCountRecord record, boolean isFresh) {
        // Any response code other than 1 is treated as a failure, the same as a network error.
        if(record == null || record.code != 1){
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(false);
            setHolder(isFresh);
            return;
        }
        // An empty page after rows already exist, during load-more, appends the footer row.
        // Otherwise setHolder shows the placeholder, and it does so only on a refresh.
        if(record.object == null || record.object.list == null || record.object.list.size() <=0){
            if(!isFresh && items != null && items.size() > 0){
                items.add(new AnyItem(1,null));
                myAdapter.notifyDataSetChanged();
            }else{
                setHolder(isFresh);
            }
            refreshLayout.setEnableLoadMore(false);
            return;
        }

        if(items == null){
            items = new ArrayList<>();
        }
        // A refresh clears the old rows before appending page 1, so rows are not duplicated.
        if(items.size() > 0 && isFresh){
            items.clear();
        }
        for (LevelListCountRecord.ListBean bean : record.object.list) {
            items.add(new AnyItem(0,bean));
        }
        // For example, with pages = 3, requesting page 2 keeps load-more on. Page 3 gives 3 < 3
        // false, which appends the footer and disables load-more.
        boolean needRef = page < record.object.pages;
        if(!needRef){
            items.add(new AnyItem(1,null));
            refreshLayout.setEnableLoadMore(false);
        }
        myAdapter.notifyDataSetChanged();
    }

    private void setHolder(boolean isFresh) {
        // On a refresh, all rows are replaced by a single placeholder row of type 2. On load-more,
        // nothing changes.
        if(isFresh) {
            if (items == null) {
                items = new ArrayList<>();
            }
            if (items.size() > 0) {
                items.clear();
            }
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void init() {
        // The arguments are non-null only when the fragment was built through getInstance.
        Bundle arguments = getArguments();
        level = arguments.getString("level");
        index = arguments.getInt("index");
        mRiskType = arguments.getString("riskType");
    }

    @Override
    public void initView() {
        // These method references route both gestures into getData through the shared page
        // counter.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.risk_grid_fragment;
    }

    /**
     * The new type is used by the next getData call. It does not trigger a reload by itself.
     */
    public void setRiskType(String monitorItem) {
        this.mRiskType = monitorItem;
    }

    @Override
    public void tabClick() {
        // The refresh is triggered only once the view exists. autoRefresh runs with a 200 ms
        // delay, a 100 ms animation and a drag rate of 1, and because animationOnly is false it
        // also fires onRefresh.
        if (getView() != null) {
            refreshLayout.autoRefresh(200, 100, 1f, false);
        }
    }

    /**
     * These fields are filled by ViewInjectUtil from the row view inflated for type 0.
     */
    static class ViewHolder1{
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;
        @ViewInject(id = R.id.tv_risk_name)
        TextView tv_risk_name;
        @ViewInject(id = R.id.tv_level)
        TextView tv_level;
        @ViewInject(id = R.id.iv_level)
        ImageView iv_level;
        @ViewInject(id = R.id.tv_risk_location)
        TextView tv_risk_location;
        @ViewInject(id = R.id.tv_charge_name)
        TextView tv_charge_name;
        @ViewInject(id = R.id.tv_control_level)
        TextView tv_control_level;
        @ViewInject(id = R.id.tv_control_count)
        TextView tv_control_count;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;

        ViewHolder1(View view){
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * ViewHolder2 and ViewHolder3 have no fields. They exist so that each recycled footer or
     * placeholder view carries a tag.
     */
    static class ViewHolder2{
        ViewHolder2(View view){
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    static class ViewHolder3{
        ViewHolder3(View view){
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * The adapter reads the fragment's items list directly, so every change to it must be followed
     * by notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items != null ? items.size():0;
        }

        @Override
        public int getViewTypeCount() {
            // The three types match the AnyItem type values 0, 1 and 2. ListView recycles a view
            // only into a row of the same type, which keeps the getTag casts in getView valid.
            return 3;
        }

        @Override
        public AnyItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemViewType = getItemViewType(position);
            // The default branch handles type 2, the empty-data placeholder.
            switch (itemViewType) {
                case 0:
                    LevelListCountRecord.ListBean bean = (LevelListCountRecord.ListBean) getItem(position).object;
                    ViewHolder1 holder1;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.management_item,null);
                        holder1 = new ViewHolder1(convertView);
                        convertView.setTag(holder1);
                    } else {
                        holder1 = (ViewHolder1) convertView.getTag();
                    }
                    // The listeners are set again on every bind, so a recycled row always acts on
                    // the bean of its current position.
                    holder1.fl_root.setOnClickListener(v->openRiskDetail(bean,v));
                    holder1.iv_level.setOnClickListener(v->openNotificationCard(bean,v));
                    holder1.fl_root.setOnLongClickListener(v->showUserDetail(bean,v));
                    holder1.tv_risk_name.setText("风险名称：" + bean.riskPointName);
                    holder1.tv_level.setText("风险等级：" + bean.riskLevel);

                    holder1.iv_level.setImageResource(LevelUtil.getImgResourceByStr(bean.riskLevel));
                    holder1.tv_risk_location.setText("风险地点：" + bean.riskPointArea);
                    holder1.tv_control_level.setText("管控级别：" + bean.orgLevel);
                    holder1.tv_charge_name.setText("责任人：" + bean.userName);
                    holder1.tv_control_count.setText("网格责任：" + bean.gridOwner +"人");
                    // When lastInspectDate is empty, the current time from DateUtil is shown
                    // instead.
                    holder1.tv_time.setText("巡检时间：" + (!TextUtils.isEmpty(bean.lastInspectDate) ? bean.lastInspectDate : DateUtil.getNowTime()));
                    return convertView;
                case 1:
                    ViewHolder2 holder2;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null);
                        holder2 = new ViewHolder2(convertView);
                        convertView.setTag(holder2);
                    } else {
                        holder2 = (ViewHolder2) convertView.getTag();
                    }
                    return convertView;
                default:
                    ViewHolder3 holder3;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout1,null);
                        holder3 = new ViewHolder3(convertView);
                        convertView.setTag(holder3);
                    } else {
                        holder3 = (ViewHolder3) convertView.getTag();
                    }
                    return convertView;
            }
        }

        /**
         * The detail screen receives both the enterprise id of the host activity and the risk
         * point id.
         */
        private void openRiskDetail(LevelListCountRecord.ListBean bean,View v){
            Intent intent1 = new Intent(getActivity(), RiskGridDetailActivity.class);
            intent1.putExtra("enterpriseId",((RiskGridManagementActivity)getActivity()).enterpriseId);
            intent1.putExtra("riskPointId",bean.id);
            startActivity(intent1);
        }

        private void openNotificationCard(LevelListCountRecord.ListBean bean,View v){
            Intent intent1 = new Intent(getActivity(), RiskNotificationCardActivity.class);
            intent1.putExtra("riskPointId",bean.id);
            startActivity(intent1);
        }

        /**
         * Returning true consumes the long press, so fl_root's click handler does not also open
         * the detail screen.
         */
        private boolean showUserDetail(LevelListCountRecord.ListBean bean,View v) {
            LoginUtil.toUserDetail(getActivity(),bean.userId,bean.userName);
            return true;
        }

    }
}
