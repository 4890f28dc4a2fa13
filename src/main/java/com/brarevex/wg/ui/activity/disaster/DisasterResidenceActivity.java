/*
 * Shows a paged list of sites with their capacity and current occupancy, filtered by area and
 * name, plus summary statistics, and lets the user update a site's occupant count or share its QR
 * code. initView wires the adapter and refresh listeners and calls autoRefresh. The refresh
 * listener's onRefresh resets page to 1 and calls getData, which requests one list page and the
 * statistics through DisasterResidencePresenter. Results come back through onSuccess/onError for
 * the list, onGetSuccess/onGetError for statistics, and onUpdateSuccess/onUpdateError for count
 * updates. The page field is shared between the refresh/load-more handlers and the result
 * callbacks, which read it to decide whether to replace or append rows. Area selections arrive
 * over EventBus, registered in init and unregistered in onDestroy.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterResidenceView;
import com.brarevex.wg.modle.bean.ResidenceStatisticsBean;
import com.brarevex.wg.modle.bean.other.DisasterResidenceBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.presenter.DisasterResidencePresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.DisasterResidenceAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.ShareDialog;
import com.brarevex.wg.ui.dialog.UpdataPeopleNumberDialog;
import com.brarevex.wg.ui.widget.DisasterSelectAreaLayout;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisasterResidenceActivity extends BaseActivity implements DisasterResidenceView {

    @ViewInject(id = R.id.select_layout)
    private DisasterSelectAreaLayout select_layout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;

    @ViewInject(id = R.id.tv_residence_point)
    TextView tv_residence_point;

    @ViewInject(id = R.id.tv_total_number)
    TextView tv_total_number;

    @ViewInject(id = R.id.tv_now_number)
    TextView tv_now_number;


    private DisasterResidencePresenter mPresenter;
    private DisasterResidenceAdapter mAdapter;
    private List<String> list;
    private LoadingDialog loadingDialog;
    /**
     * One-based page number: load-more increments it, refresh and area changes reset it to 1, and
     * onError rolls a failed later page back.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Read once in initView. When it is null, getData returns without sending anything and the
     * list stays empty.
     */
    private LoginRecord.object userInfo;
    /**
     * Starts as the user's own area and is replaced by each area chosen in the select layout. The
     * name starts as "", so the first request sends an empty name.
     */
    private String areaCode ;
    private String name = "";

    /**
     * dataPosition and placement together hold one pending count update, which onUpdateSuccess
     * writes into the row at dataPosition. A second confirm before the reply overwrites both
     * values.
     */
    private int dataPosition ; //点击修改数量，索引
    private int placement; //修改的安置点数量

    @Override
    protected void bindMVP() {
        super.bindMVP();
        mPresenter = new DisasterResidencePresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("安置点");
        loadingDialog = new LoadingDialog(this, -1, null);
        // This registration is paired with the unregister in onDestroy; without that unregister
        // the bus would keep delivering events to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        select_layout.setHint("请输入安置点名称");

        userInfo = LoginUtil.getUserInfo();
        if (userInfo != null){
            areaCode = userInfo.areaCode;
        }

        list = new ArrayList<String>();
        for (int i=0;i<5;i++){
            list.add(""+i);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter = new DisasterResidenceAdapter(this);
        recycler_view.setAdapter(mAdapter);
        // Row taps open the detail screen. Taps on child views inside a row (update count, QR
        // code) go to onItemChildClick with the row position.
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> openDetailActivity(adapter, view,position));
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> onItemChildClick(adapter, view,position));

        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            onLoadMore(refreshLayout);
        });

        // autoRefresh fires the refresh listener, so the first load also goes through onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //接收消息并处理
    public void onEventFresh(MainBus.SelectArea edit) {
        if (edit != null){
            areaCode =edit.areaCode;
            name = edit.name;
            page =1;
            refreshLayout.autoRefresh();
            getStatistics();  //刷新统计数据
        }
    }


    @Override
    public void onGetError(String error) {
        DebugUtil.toast(error);
    }

    @Override
    public void onGetSuccess(ResidenceStatisticsBean.ObjectBean data) {
        tv_residence_point.setText(StringUtil.empty(data.getSiNum()));//安置点
        tv_total_number.setText(StringUtil.empty(data.getTtNum()));//总容量
        tv_now_number.setText(StringUtil.empty(data.getHsNum()));//现在人数
    }


    @Override
    public void onSuccess(List<DisasterResidenceBean.ObjectBean.ListBean> list) {
        if (list != null && list.size() > 0){
            if (page == 1){
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list);
            }else {
                mAdapter.addData(list);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }else {
            if (page == 1){
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onError(String error) {
        // Undoing the increment lets the next load-more ask for the same page again. For example,
        // if page 3 fails, page drops to 2 and the next load-more requests 3 once more. A failed
        // first page stays at 1.
        if (page > 1){
            page--;
        }
        DebugUtil.toast(error);
    }


    private void openDetailActivity(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DisasterResidenceDetailActivity.class);
        // Passes the tapped row's id as the "id" extra for the detail screen.
        intent.putExtra("id",mAdapter.getItem(position).getId());//id
        startActivity(intent);
    }

    private void getData() {
        if (userInfo == null){
            return;
        }
        // Every value is sent as a string, so enterpriseId and the paging numbers are concatenated
        // with "".
        Map<String ,String> map = new HashMap<>();
        map.put("areaCode",areaCode);
        map.put("enterpriseId",""+userInfo.enterpriseId);
        map.put("name",name);
        map.put("page",""+page);
        map.put("pageSize",""+pageSize);
        DebugUtil.log("data=",new Gson().toJson(map));
        mPresenter.getData(map);

        // Every list request, including each load-more, also refreshes the statistics.
        getStatistics();  //获取统计数据
    }

    //获取统计数据
    private void getStatistics(){
        // This request carries only the enterprise id, not areaCode or name.
        Map<String ,Object> map = new HashMap<>();
        map.put("enterId",userInfo.enterpriseId);
        mPresenter.getStatisticsData(map);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_update_number: //更新数量
                // The row's id and its current values are read before the dialog opens, so the
                // update targets the row that was tapped even if the list changes meanwhile; the
                // dialog receives the capacity and current count as its starting data.
                String name = mAdapter.getItem(position).getName();
                int id = mAdapter.getItem(position).getId(); //id
                dataPosition = position;
                int total = mAdapter.getItem(position).getCapacity(); //总容量
                int number = mAdapter.getItem(position).getPlacement();//当前数量
                new UpdataPeopleNumberDialog(this, name,total,number, new UpdataPeopleNumberDialog.OnOKCancelListener() {
                    @Override
                    public void ok(String name) {
                        // The dialog's text is parsed to an int and kept in placement, so
                        // onUpdateSuccess can show the new count without reloading the list.
                        placement = Integer.parseInt(name);
                        Map<String ,String> map = new HashMap<>();
                        map.put("id",""+id);
                        map.put("placement",""+placement);
                        loadingDialog.show();
                        mPresenter.updatePlacement(map);
                    }
                    @Override
                    public void close() {

                    }
                }).show();
                break;
            case R.id.iv_code: //查看二维码
                String code = mAdapter.getItem(position).getQrCode();

                new ShareDialog(DisasterResidenceActivity.this, "二维码", code, new ShareDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick(LinearLayout ll_share) {
                        try {
                            // The share layout is drawn into a bitmap of its own on-screen size.
                            // Bitmap.createBitmap throws when the width or height is 0, and that
                            // case, like any failure while sharing, ends in the catch with a
                            // toast.
                            Bitmap bitmap = Bitmap.createBitmap(ll_share.getWidth(),ll_share.getHeight() ,Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            ll_share.draw(canvas);

                            UMImage image = new UMImage(DisasterResidenceActivity.this, bitmap);
                            // A 200x200 thumbnail is cut from the same bitmap and attached to the
                            // shared image.
                            UMImage thumb = new UMImage(DisasterResidenceActivity.this, ThumbnailUtils.extractThumbnail(bitmap,200,200));
                            image.setThumb(thumb);
                            new ShareAction(DisasterResidenceActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                        }catch (Exception e){
                            e.printStackTrace();
                            DebugUtil.toast("分享失败");
                        }
                    }
                }).show();
                break;
        }
    }

    private void onRefresh(RefreshLayout layout) {
        // Re-enables load-more, since finishLoadMoreWithNoMoreData may have turned it off on an
        // earlier list. The header is closed right after the request is issued, not when the
        // result arrives.
        page = 1;
        layout.setEnableLoadMore(true);
        getData();
        layout.finishRefresh();
    }

    private void onLoadMore(RefreshLayout layout) {
        // finishLoadMore likewise runs right after the request is sent. The result callbacks later
        // decide whether more pages exist.
        page ++;
        getData();
        layout.finishLoadMore();
    }

    @Override
    public void onUpdateSuccess(String success) {
        loadingDialog.dismiss();
        DebugUtil.toast(success);
        // Only the local row is updated, and the whole list is redrawn.
        mAdapter.getItem(dataPosition).setPlacement(placement);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateError(String error) {
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }


    @Override
    public void setThemeAndLayoutId() {
        // Chooses the white theme and this screen's layout through the inherited fields.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_residence ;
    }

}
