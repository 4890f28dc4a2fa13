/*
 * Shows one rescue team's details and offers navigation to where the team is. initView reads the
 * team id from the launching Intent, shows the loading dialog and asks the presenter for data.
 * onSuccess and onError both close that dialog; onSuccess also fills the text views, the member
 * list and the longitude/latitude fields. Tapping tv_position opens a BottomDialog whose rows,
 * wired in viewClick, launch one of two map apps with those stored coordinates, so navigation
 * depends on an earlier successful load.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.RescueTeamDetailView;
import com.brarevex.wg.modle.bean.other.RescueTeamDetailBean;
import com.brarevex.wg.presenter.RescueTeamDetailPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.RescueTeamDetailAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RescueTeamDetailActivity extends BaseActivity implements View.OnClickListener, RescueTeamDetailView, BottomDialog.ViewClick {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_area)
    private TextView tv_area;
    @ViewInject(id = R.id.tv_people)
    private TextView tv_people;
    @ViewInject(id = R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(id = R.id.tv_umber)
    private TextView tv_umber;
    @ViewInject(id = R.id.tv_position,needClick = true)
    private TextView tv_position;
    private BottomDialog bottomDialog;

    private List<String> list;
    private RescueTeamDetailAdapter mAdapter;
    private int id;
    private LoadingDialog loadingDialog;
    private RescueTeamDetailPresenter mPresenter;


    @Override
    protected void bindMVP() {
        super.bindMVP();
        // The presenter gets this activity as its view, so its results come back through onSuccess
        // and onError.
        mPresenter=new RescueTeamDetailPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("救援队伍详情");
        // Created here because initView shows it, so init must have run before initView.
        loadingDialog=new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        // A missing extra falls back to 0, and 0 is still sent to the presenter.
        id=getIntent().getIntExtra("id",0);
        DebugUtil.log("kl= id=",""+id);
        list=new ArrayList<>();
        for (int i = 0; i <5 ; i++) {
            list.add(""+i);
        }
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter=new RescueTeamDetailAdapter();
        recycler_view.setAdapter(mAdapter);
        // Shown before the request; both onSuccess and onError close it.
        loadingDialog.show();
        mPresenter.getData(id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.tv_position:
                // The bottom dialog is created only when at least one of the two map packages is
                // installed; otherwise a long toast asks the user to install one.
                if (!NaviUtil.isAvilible(this, "com.baidu.BaiduMap") && !NaviUtil.isAvilible(this, "com.autonavi.minimap")) {
                    Toast.makeText(this,"请安装高德地图、百度地图中的最少一个",Toast.LENGTH_LONG).show();
                }else {
                    // Passing this as the ViewClick callback ties the dialog's layout to
                    // viewClick, where its rows get their listeners.
                    bottomDialog=new BottomDialog(this,R.layout.navi_pop,false,this);
                }
                break;

        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_rescue_team_detail;
    }

    @Override
    public void onError(String msg) {
        // Only closes the dialog; the message is not shown and the views keep whatever the layout
        // gives them.
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(RescueTeamDetailBean.ObjectBean objectBean) {
        loadingDialog.dismiss();
        if (objectBean != null) {
            // Coordinates are kept in fields, after StringUtil.empty, so the navigate methods can
            // read them later.
            longitude = StringUtil.empty(objectBean.getLongitude());
            latitude = StringUtil.empty(objectBean.getLatitude());
            // The position entry is hidden when either coordinate is empty, so the navigation
            // dialog can only be opened when both are present.
            if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                tv_position.setVisibility(View.GONE);
            }else{
                tv_position.setVisibility(View.VISIBLE);
            }
            tv_name.setText(StringUtil.empty(objectBean.getOrganName()));
            tv_area.setText(StringUtil.empty(objectBean.getQyName()));
            tv_people.setText(StringUtil.empty(objectBean.getUserName()));
            tv_phone.setText(StringUtil.empty(objectBean.getPhone()));
            // String concatenation turns getRescuePersons() into text before it reaches
            // StringUtil.empty.
            tv_umber.setText(StringUtil.empty(""+objectBean.getRescuePersons()));

            // A null or empty list leaves the adapter's current data untouched instead of clearing
            // it.
            if (objectBean.getList()!=null && objectBean.getList().size()>0){
                mAdapter.setNewData(objectBean.getList());
            }

        }
    }

    /**
     * Null until onSuccess runs with a non-null bean; the navigate methods treat null as empty and
     * show a toast.
     */
    private String longitude,latitude;

    @Override
    public void viewClick(View view) {
        RelativeLayout gaodeRl = view.findViewById(R.id.gaode_rl);
        RelativeLayout baiduRl = view.findViewById(R.id.baidu_rl);
        RelativeLayout cancel = view.findViewById(R.id.cancel);
        // Each row goes to its own handler by method reference, and every handler dismisses
        // bottomDialog when it finishes.
        gaodeRl.setOnClickListener(this::navigateGaodeMap);
        baiduRl.setOnClickListener(this::navigateBaiduMap);
        cancel.setOnClickListener(this::cancelNavi);
    }

    /**
     * 调用高德地图
     *
     * @param view view
     */
    private void navigateGaodeMap(View view) {
        // Checked again because the dialog opens when either app is installed, not necessarily
        // this one.
        if (NaviUtil.isAvilible(this, "com.autonavi.minimap")) {
            // Both coordinates must pass StringUtils.isNotEmpty. Otherwise a toast is shown instead of launching
            // the map.
            if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)) {
                NaviUtil.goGaodeMap(this, this.latitude, this.longitude, "");
            } else {
                Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "请安装高德地图", Toast.LENGTH_LONG).show();
        }
        // Runs on every branch, so the dialog closes whether navigation started or a toast was
        // shown.
        bottomDialog.dismiss();
    }

    /**
     * 调用百度地图
     *
     * @param view view
     */
    private void navigateBaiduMap(View view) {
        // Same checks as navigateGaodeMap, made against the other map package.
        if (NaviUtil.isAvilible(this, "com.baidu.BaiduMap")) {
            if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)) {
                NaviUtil.goBaiduMap(this, this.latitude, this.longitude, "");
            } else {
                Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "请安装百度地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * 取消
     *
     * @param view view
     */
    private void cancelNavi(View view) {
        bottomDialog.dismiss();
    }

}
