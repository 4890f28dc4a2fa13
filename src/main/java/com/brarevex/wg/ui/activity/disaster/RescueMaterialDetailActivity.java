/*
 * Shows one rescue-material record. The header texts come straight from the launching intent's
 * extras, and the item list is fetched by id through the presenter, with a loading dialog shown
 * until onSuccess or onError. A position link appears only when both coordinates are present.
 * Tapping it checks that at least one of two navigation apps is installed and then opens a
 * BottomDialog built on navi_pop. viewClick wires the dialog's three rows; their handlers start
 * navigation or report why not, then dismiss the dialog.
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
import com.brarevex.wg.iview.RescueMaterialDetailView;
import com.brarevex.wg.modle.bean.other.RescueMaterialDetailBean;
import com.brarevex.wg.presenter.RescueMaterialDetailPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.RescueMaterialDetailAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 救援物资详情
 */
public class RescueMaterialDetailActivity extends BaseActivity implements View.OnClickListener, RescueMaterialDetailView, BottomDialog.ViewClick {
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
    @ViewInject(id = R.id.tv_position,needClick = true)
    private TextView tv_position;
    private List<String> list;
    private RescueMaterialDetailAdapter mAdapter;
    private LoadingDialog loadingDialog;
    private RescueMaterialDetailPresenter mPresenter;
    private int id;
    private String name,pName,mobile,qyName,longitude,latitude;
    private BottomDialog bottomDialog;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_rescue_material_detail;
    }

    @Override
    protected void bindMVP() {
        super.bindMVP();
        mPresenter = new RescueMaterialDetailPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("救援物资详情");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        // Defaults to 0 when the caller put no int "id" extra, and that 0 is still sent to the
        // presenter.
        id = getIntent().getIntExtra("id",0);
        DebugUtil.log("kl= id=",id+"");
        name = getIntent().getStringExtra("name");
        pName = getIntent().getStringExtra("pName");
        mobile = getIntent().getStringExtra("mobile");
        qyName = getIntent().getStringExtra("qyName");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        // TextUtils.isEmpty treats null and "" alike, so the link is hidden when either coordinate
        // is missing or empty.
        if (!TextUtils.isEmpty(longitude)&&!TextUtils.isEmpty(latitude)){
            tv_position.setVisibility(View.VISIBLE);
        }else {
            tv_position.setVisibility(View.GONE);
        }
        tv_name.setText(name);
        tv_area.setText(qyName);
        tv_people.setText(pName);
        tv_phone.setText(mobile);
        list = new ArrayList<>();
        for (int i = 0;i < 5;i ++){
            list.add(""+i);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter = new RescueMaterialDetailAdapter();
        recycler_view.setAdapter(mAdapter);
        // Shown here and dismissed in both onSuccess and onError, so whichever callback the
        // presenter makes closes it.
        loadingDialog.show();
        mPresenter.getData(id);
    }

    @Override
    public void onClick(View v) {
        // Only tv_position is handled here, and it is also the only injected view marked
        // needClick.
        switch (v.getId()){
            case R.id.tv_position:
                // The sheet is offered when at least one of the two map packages is installed.
                // Each row then checks its own package again, since either one may be absent.
                if(!NaviUtil.isAvilible(this, "com.baidu.BaiduMap") && !NaviUtil.isAvilible(this, "com.autonavi.minimap")){
                    Toast.makeText(this, "请安装高德地图、百度地图中的最少一个", Toast.LENGTH_LONG).show();
                    return;
                }
                // Each tap builds a new dialog and stores it in bottomDialog, the field the row
                // handlers later dismiss. this is passed as the dialog's ViewClick implementation.
                bottomDialog = new BottomDialog(this,R.layout.navi_pop,false,this);
                break;
        }
    }

    /**
     * Handles the gaode_rl row. The dialog is dismissed whatever the outcome, either after
     * navigation starts or after a toast explains why it could not.
     */
    private void onGaodeClick(View view){
        if(NaviUtil.isAvilible(this, "com.autonavi.minimap")){
            // The coordinates are checked again with StringUtils.isNotEmpty before launching. If either check
            // fails, a toast is shown instead.
            if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)){
                NaviUtil.goGaodeMap(this, latitude, longitude, "");
            }else {
                Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this, "请安装高德地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * Mirrors onGaodeClick for the baidu_rl row. It passes latitude, then longitude, then an empty
     * last argument to NaviUtil.goBaiduMap.
     */
    private void onBaiduClick(View view){
        if(NaviUtil.isAvilible(this, "com.baidu.BaiduMap")){
            if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)){
                NaviUtil.goBaiduMap(this, latitude, longitude, "");
            }else {
                Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this, "请安装百度地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    private void onCancelClick(View view){
        bottomDialog.dismiss();
    }

    /***********************************MVP模式*******************************************/

    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }

    @Override
    public void onSuccess(List<RescueMaterialDetailBean.ObjectBean> result) {
        loadingDialog.dismiss();
        // Replaces any rows already in the adapter with the fetched list.
        mAdapter.setNewData(result);
    }

    @Override
    public void viewClick(View view) {
        // Looks up the three rows inside the view handed over by BottomDialog. If the layout
        // lacked any of these ids, findViewById would return null and the following
        // setOnClickListener would throw.
        RelativeLayout gaode_rl = view.findViewById(R.id.gaode_rl);
        RelativeLayout baidu_rl = view.findViewById(R.id.baidu_rl);
        RelativeLayout cancel = view.findViewById(R.id.cancel);
        gaode_rl.setOnClickListener(v -> onGaodeClick(v));
        baidu_rl.setOnClickListener(v -> onBaiduClick(v));
        cancel.setOnClickListener(v -> onCancelClick(v));
    }
}
