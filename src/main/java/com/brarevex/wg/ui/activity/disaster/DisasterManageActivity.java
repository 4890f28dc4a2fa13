/*
 * Runs the disaster-management screen: a grid of eight shortcuts to sub-screens, a block of
 * per-category statistics rows, and a paged, pull-to-refresh list of disaster records. Each
 * refresh or load-more calls getData, which asks both presenters to load data; their callbacks
 * rebuild the statistics rows or fill the list adapter depending on the shared page counter.
 * Tapping a record either opens the dispatcher confirm/cancel dialogs or opens the detail screen,
 * and it remembers the row in dataPosition. EventBus events either reload the list or patch the
 * grades of that remembered row. The activity registers with EventBus in init and unregisters in
 * onDestroy.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterManageStatisticsView;
import com.brarevex.wg.iview.DisasterManageView;
import com.brarevex.wg.modle.bean.DisasterManageStatisticsBean;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.presenter.DisasterManagePresenter;
import com.brarevex.wg.presenter.DisasterManageStatisticsPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.DisasterListAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.DisasterConfirmDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.DisasterLevelChangeUtils;
import com.brarevex.wg.utils.IEventBus;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisasterManageActivity extends BaseActivity implements IEventBus, DisasterManageView, DisasterManageStatisticsView, View.OnClickListener{
    @ViewInject(id = R.id.gv_list)
    GridView gv_list;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    @ViewInject(id = R.id.ll_statistics)
    LinearLayout ll_statistics;
    @ViewInject(id = R.id.ll_all)
    private LinearLayout ll_all;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * needClick is set only on this view, and onClick handles only this id, so tapping the title
     * is what folds and unfolds ll_all.
     */
    @ViewInject(id = R.id.tv_title1,needClick = true)
    private TextView tv_title1;
    @ViewInject(id = R.id.tv_sh )
    private TextView tv_sh;
    @ViewInject(id = R.id.tv_dz)
    private TextView tv_dz;
    @ViewInject(id = R.id.tv_wk)
    private TextView tv_wk;
    private List<String> list;
    private List<DisasterManageStatisticsBean.ObjectBean> list_statistics;
    /**
     * Parallel to listIds: entry i supplies both the label and icon of grid cell i, and
     * onGridItemClick routes by the same index, so the three must stay in the same order.
     */
    private String[] listNames = {"灾害普查", "值班巡查", "人员转移", "灾害上报", "救援物资", "预警监测", "救援队伍","安置点"};
    private int[] listIds = {R.mipmap.disaster_zhpc, R.mipmap.disaster_zbjc, R.mipmap.disaster_ryzy,
            R.mipmap.disaster_zqsb, R.mipmap.disaster_jywz, R.mipmap.disaster_yjjc, R.mipmap.disaster_jydw,R.mipmap.disaster_azd};
    private LoadingDialog loadingDialog;
    private DisasterManagePresenter disasterManagePresenter;
    private DisasterManageStatisticsPresenter statisticsPresenter;
    private DisasterListAdapter mAdapter;
    /**
     * Shared by the refresh, load-more, success and error paths; 1 means the next response
     * replaces the list rather than appending to it.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Row last tapped in onDisasterItemClick; onEventFresh writes grade changes back into this
     * row.
     */
    private int dataPosition;
    /**
     * Response grade parsed from the confirm dialog, read when the user commits the confirmation.
     */
    private  int respGrade;
    /**
     * True while ll_all is shown; onClick reads it, then flips it.
     */
    private boolean mIsOpen = true;


    @Override
    protected void bindMVP() {
        disasterManagePresenter=new DisasterManagePresenter(this);
        statisticsPresenter=new DisasterManageStatisticsPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("灾害管理");
        loadingDialog = new LoadingDialog(this, -1, null);
        EventBus.getDefault().register(this);
        gv_list.setAdapter(new IndexAdapter());
        // Grid positions 0 to 7 map to the sub-screens in listNames order; any other position
        // falls through the switch and does nothing.
        gv_list.setOnItemClickListener((parent, view, position, id) -> onGridItemClick(parent, view, position, id));

    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }
        refreshLayout.setOnRefreshListener(layout -> onRefreshList(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreList(layout));
        // autoRefresh fires the refresh listener, so the first data load happens through
        // onRefreshList rather than a direct call.
        refreshLayout.autoRefresh();
    }

    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position){
            case 0:
                IntentUtil.startActivity(this,DisasterSurveyActivity.class);
                break;
            case 1:
                IntentUtil.startActivity(this,OnDutyInspectionActivity.class);
                break;
            case 2:
                IntentUtil.startActivity(this,DisasterPeopleMoveActivity.class);
                break;
            case 3:
                IntentUtil.startActivity(this,DisasterReportActivity.class);
                break;
            case 4:
                IntentUtil.startActivity(this,RescueMaterialActivity.class);
                break;
            case 5:
                IntentUtil.startActivity(this, EarlyWarningTestingActivity.class);
                break;
            case 6:
                IntentUtil.startActivity(this, RescueTeamActivity.class);
                break;
            case 7:
                IntentUtil.startActivity(this, DisasterResidenceActivity.class);
                break;
        }
    }

    /**
     * Both requests use the logged-in user's enterpriseId, and the statistics are fetched again on
     * every call, including load-more, not only on page 1.
     */
    private void getData() {
        Map<String,Object> map=new HashMap<>();
        map.put("enterId", LoginUtil.getUserInfo().enterpriseId);
        statisticsPresenter.getStaticZhPointData(map);
        disasterManagePresenter.getData(LoginUtil.getUserInfo().enterpriseId,page,pageSize);
    }


    @Override
    public void onGetError(String errorMessage) {
        DebugUtil.toast(errorMessage);
    }

    @Override
    public void onGetSuccess(List<DisasterManageStatisticsBean.ObjectBean> mList) {
        // A null or empty result leaves the previous statistics rows in place instead of clearing
        // them.
        if (CollectionUtil.notEmpty(mList)){
            list_statistics=mList;
            getStatisticsData();
        }
    }

    /**
     * Removes all rows and inflates one per bean, so calling it again never duplicates rows.
     */
    private void getStatisticsData() {
        ll_statistics.removeAllViews();
        for (int i = 0; i <list_statistics.size() ; i++) {
            DisasterManageStatisticsBean.ObjectBean objectBean=list_statistics.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_disaster_statistics, null);
            ImageView imageView=view.findViewById(R.id.iv_icon);
            TextView tv_title=view.findViewById(R.id.tv_title);
            TextView tv_zhd=view.findViewById(R.id.tv_zhd);
            TextView tv_jcd=view.findViewById(R.id.tv_jcd);
            TextView tv_bbr=view.findViewById(R.id.tv_bbr);
            TextView tv_total=view.findViewById(R.id.tv_total);
            // Only the three recognised type strings set a title and icon and copy poNum into the
            // matching summary TextView above the list; a row with any other type keeps the
            // layout's defaults for those parts.
            String type= StringUtil.empty(objectBean.getType());
            if (type.equals("洪涝灾害")){
                tv_title.setText("山洪点: ");
                imageView.setBackgroundResource(R.mipmap.statistics_sh);
                tv_sh.setText(StringUtil.empty(objectBean.getPoNum()));
            } else if (type.equals("地质地震灾害")){
                tv_title.setText("地质灾害点: ");
                imageView.setBackgroundResource(R.mipmap.statistics_dz);
                tv_dz.setText(StringUtil.empty(objectBean.getPoNum()));
            } else if (type.equals("圩口")){
                tv_title.setText("圩口: ");
                imageView.setBackgroundResource(R.mipmap.statistics_wk);
                tv_wk.setText(StringUtil.empty(objectBean.getPoNum()));
            }
            tv_zhd.setText(StringUtil.empty(objectBean.getPoNum()));
            tv_jcd.setText(StringUtil.empty(objectBean.getMoNum()));
            tv_bbr.setText(StringUtil.empty(objectBean.getThNum()));
            // The counts are passed through StringUtil.getNumFont with a colour string, and the
            // concatenated result is parsed as HTML, so the visible text is the styled markup
            // rather than raw tags.
            tv_total.setText(Html.fromHtml("总共影响"+StringUtil.getNumFont("#02A2FD",StringUtil.empty(objectBean.getTpNum()))+"户 "+StringUtil.getNumFont("#02A2FD",StringUtil.empty(objectBean.getTpsNum()))+"人      安置点"+StringUtil.getNumFont("#02A2FD",StringUtil.empty(objectBean.getStNum()))+"个("+StringUtil.empty(objectBean.getStsNum())+"人)"));
            ll_statistics.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title1:
                // With mIsOpen true the section is hidden and the title marked selected, then the
                // flag becomes false; the next tap reverses all three.
                ll_all.setVisibility(mIsOpen ? View.GONE : View.VISIBLE);
                tv_title1.setSelected(mIsOpen);
                mIsOpen = !mIsOpen;
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_manager;
    }

    @Override
    public void onDataListSuccess(List<DisasterManageBean.ObjectBean.ListBean> bean) {
        // Four cases: a non-empty page 1 rebuilds the adapter and clears the no-more-data state; a
        // non-empty later page appends; an empty page 1 shows the empty view; an empty later page
        // stops further load-more while keeping the page number.
        if (bean != null && bean.size() > 0) {
            if (page == 1) {
                initAdapter();
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(bean);
            } else {
                mAdapter.addData(bean);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            if (page == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Runs on every non-empty first page, so each refresh installs a fresh layout manager, adapter
     * and listeners rather than reusing the old ones.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        mAdapter = new DisasterListAdapter(this);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::onDisasterItemClick);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        // The row is looked up by position only after the user commits, using the
                        // position captured at click time.
                        new CommonDialog(DisasterManageActivity.this, "提示", "是否取消预警？", "确认", "取消",
                                new CommonDialog.OnCommitClickListener() {
                                    @Override
                                    public void onCommitClick() {
                                        loadingDialog.show();
                                        Map<String,Object> map=new HashMap<>();
                                        map.put("disaId",mAdapter.getItem(position).getDisaId());
                                        disasterManagePresenter.cancelDisasterRecord(map);
                                    }
                                }).show();
                        break;
                }
            }
        });
    }

    private void onDisasterItemClick(BaseQuickAdapter adapter, View view, int position) {
        // All fields are read up front so the dialog callbacks use the values of the tapped row,
        // even if the list changes before the user commits.
        final int dstate=mAdapter.getItem(position).getDstate();
        final int id=mAdapter.getItem(position).getId();
        int enterId=mAdapter.getItem(position).getEnterId();
        final String title=mAdapter.getItem(position).getTitle();
        final String reportTime=mAdapter.getItem(position).getReportTime();
        final String address=mAdapter.getItem(position).getAddress();
        final String disaPhoto=mAdapter.getItem(position).getDisaPhoto();

        dataPosition=position;

        // Only dstate 0 and 1 are handled; any other state ignores the tap after recording
        // dataPosition.
        if(dstate==0){//待确认
            // Only users whose isDispatcher is 1 get the dialog; everyone else gets a toast and no
            // request is sent.
            if(LoginUtil.getUserInfo().isDispatcher ==1){
                new DisasterConfirmDialog(DisasterManageActivity.this, title,reportTime, address, disaPhoto,
                        new DisasterConfirmDialog.OnOKCancelListener() {
                            @Override
                            public void close() {
                                // Closing the confirm dialog is treated as rejecting the record:
                                // after a second confirmation it calls cancelDisaRecord with the
                                // record id.
                                new CommonDialog(DisasterManageActivity.this, "提示", "确认提交？", "确认", "取消",
                                        new CommonDialog.OnCommitClickListener() {
                                            @Override
                                            public void onCommitClick() {
                                                loadingDialog.show();
                                                disasterManagePresenter.cancelDisaRecord(id);
                                            }
                                        }).show();
                            }

                            @Override
                            public void ok(String respGradeName,String remarks) {
                                // The chosen grade name is converted to a number and stored in the
                                // field; the inner commit callback then sends it with the user id,
                                // enterprise id, record id, the fixed value 1 and the remarks.
                                respGrade= DisasterLevelChangeUtils.responseLevel(respGradeName);
                                new CommonDialog(DisasterManageActivity.this, "提示", "确认提交？", "确认", "取消",
                                        new CommonDialog.OnCommitClickListener() {
                                            @Override
                                            public void onCommitClick() {
                                                loadingDialog.show();
                                                disasterManagePresenter.confirmDisaRecord(LoginUtil.getUserInfo().id,
                                                        LoginUtil.getUserInfo().enterpriseId,id,1,respGrade,remarks);
                                            }
                                        }).show();
                            }
                        }).show();
            }else {
                DebugUtil.toast("只有调度员才能确认灾害！");
            }
        }else if(dstate == 1){
            // Hands the detail screen the record id, the disaId, the names and the record's own
            // enterprise id, which may differ from the user's.
            Intent intent = new Intent(this, DisasterHappeningActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title",title);
            intent.putExtra("disaId",mAdapter.getItem(position).getDisaId());
            intent.putExtra("name",mAdapter.getItem(position).getDisaName());
            intent.putExtra("disasterEnterId",enterId);
            intent.putExtra("isHasVideo",mAdapter.getItem(position).getIsHasVideo());
            startActivity(intent);
        }
    }

    @Override
    public void onCancelDisasterSuccess(String msg) {
        // Reloading first means the list reflects the cancelled record before the loading dialog
        // closes.
        refreshData();
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onCancelDisasterError(String errorMessage) {
        loadingDialog.dismiss();
        DebugUtil.toast(errorMessage);
    }

    @Override
    public void onConfirmDisasterSuccess(String msg) {
        refreshData();
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }
    /**
     * Resets to page one and goes through autoRefresh, so the refresh listener reloads both the
     * statistics and the list.
     */
    private void refreshData(){
        page = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onConfirmDisasterError(String errorMessage) {
        loadingDialog.dismiss();
        DebugUtil.toast(errorMessage);
    }

    @Override
    public void onDataListError(String errorMessage) {
        // Page 1 is never decremented, so a failed refresh retries page 1 rather than reaching 0.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(errorMessage);
    }

    private void onRefreshList(RefreshLayout layout) {
        page = 1;
        layout.setEnableLoadMore(true);
        getData();
        // The refresh indicator is closed as soon as getData returns, not when the response
        // arrives.
        layout.finishRefresh();
    }
    private void onLoadMoreList(RefreshLayout layout) {
        // The page advances before the request. onDataListError rolls it back, so the next
        // load-more asks for the same page again.
        page++;
        getData();
        layout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a thread mode this runs on the posting thread; the two messages share one branch and
     * force a full reload.
     */
    @Subscribe
    public void onEvent(MyEvent msg) {
        switch (msg.getMsg()) {
            case "stopResponse":
            case "disasterReport":
                refreshData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DisasterChange event) {
        if (event != null) {
            // A grade of 0 means that grade was not changed; each grade is checked on its own, so
            // one event can update either or both on the row at dataPosition.
            if(event.respGrade != 0){
                mAdapter.getItem(dataPosition).setRespGrade(event.respGrade);
                mAdapter.notifyDataSetChanged();
            }if(event.warnGrade !=0){
                mAdapter.getItem(dataPosition).setWarnGrade(event.warnGrade);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Static grid adapter: the number of cells comes from listNames, and getItem and getItemId
     * return placeholders because clicks are routed by position alone.
     */
    class IndexAdapter extends BaseAdapter {

        @Override
        public int getCount()
        {
            return listNames.length;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                // Recycled cells skip inflation, but the image and label are always reset, so a
                // reused view never shows another position's content.
                convertView = LayoutInflater.from(DisasterManageActivity.this).inflate(R.layout.gridview_list_item, null);
            }
            ImageView index_img = (ImageView) convertView.findViewById(R.id.index_img);
            TextView index_name = (TextView) convertView.findViewById(R.id.index_name);

            index_img.setImageResource(listIds[position]);
            index_name.setText(listNames[position]);

            return convertView;
        }
    }
}
