/*
 * Shows one rescue-force company's details, identified by the int "id" extra, and lets the user
 * dial its contact or start navigation in one of two map apps. init reads the id and calls
 * getData; on a response with code 1, setView fills the text views, refills the person and
 * equipment lists and attaches their adapters. latitude and longitude are shared state: setView
 * writes them and the navigate methods read them. The modify card opens the edit page with request
 * code 10086, and coming back from it triggers getData again. showNaviDialog creates the
 * BottomDialog, whose viewClick callback wires the dialog's three rows.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.xf.CompanyRescueEquipmentBean;
import com.brarevex.wg.modle.bean.xf.CompanyRescuePersonBean;
import com.brarevex.wg.modle.bean.xf.XfRescueAddBean;
import com.brarevex.wg.modle.bean.xf.XfRescueDetailBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfEquipmentDetailAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfResumeDetailAdapter;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * 救援力量详情页
 */
public class XfRescuePowerDetailActivity extends BaseActivity implements BottomDialog.ViewClick {

    @ViewInject(id = R.id.modify_cv)
    private CardView modify_cv;//修改界面入口

    @ViewInject(id = R.id.dwlx_tv)
    private TextView dwlx_tv;

    @ViewInject(id = R.id.dwqy_tv)
    private TextView dwqy_tv;

    @ViewInject(id = R.id.dwwz_tv)
    private TextView dwwz_tv;

    @ViewInject(id = R.id.navi_tv)
    private TextView navi_tv;

    @ViewInject(id = R.id.dwmc_tv)
    private TextView dwmc_tv;

    @ViewInject(id = R.id.dwlxr_tv)
    private TextView dwlxr_tv;

    @ViewInject(id = R.id.lxrhm_tv)
    private TextView lxrhm_tv;

    @ViewInject(id = R.id.dwry_rv)
    private RecyclerView dwry_rv;

    @ViewInject(id = R.id.xfsb_rv)
    private RecyclerView xfsb_rv;

    /**
     * These list instances live as long as the activity; setView clears and refills them on every
     * load, then binds new adapters to the same lists.
     */
    private List<CompanyRescuePersonBean> ryDatas = new ArrayList<>();

    private List<CompanyRescueEquipmentBean> equipmentDatas = new ArrayList<>();

    private XfResumeDetailAdapter resumeAdapter;

    private XfEquipmentDetailAdapter equipmentAdapter;

    private BottomDialog bottomDialog;


    /**
     * Kept as strings taken from the companyLaUg JSON array; both stay null until setView finds at
     * least two entries.
     */
    private String latitude;
    private String longitude;

    /**
     * Holds the subscription from the most recent getData call so onDestroy can dispose it.
     */
    private Disposable detailDisposable;

    /**
     * 被修改的ID
     */
    private int detailId;

    /**
     * 打开修改页面入口
     */
    private void openModifyPage(View view) {
        // The request code 10086 must match the check in onActivityResult, or the detail will not
        // reload after editing.
        Intent intent = new Intent(this, XfRescuePowerModifyActivity.class);
        intent.putExtra("id", detailId);
        startActivityForResult(intent, 10086);
    }

    // 获取详情对象的全部数据
    private void getData() {
        // The request uses detailId, so init must set it before this runs; on failure only a toast
        // appears and the views keep their previous contents.
        HttpUtil.getInstance().XfRescueDetail(detailId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfRescueDetailBean>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(XfRescueDetailBean detailBean) {
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves the screen unchanged.
                        if (detailBean.code == 1) {
                            setView(detailBean);
                        } else {
                            DebugUtil.toast(detailBean.message);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;
                    }
                });
    }

    /**
     * 拨打联系人电话
     */
    private void callContact(View view) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
        // number is read back from the displayed text, trimmed.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + lxrhm_tv.getText().toString().trim()));
        startActivity(phoneIntent);
    }


    /**
     * 弹出选择导航地图弹框
     */
    private void showNaviDialog(View view) {
        // The dialog is offered only when at least one of the two map packages is installed;
        // otherwise a toast is shown and nothing opens.
        if (!NaviUtil.isAvilible(this, "com.baidu.BaiduMap") && !NaviUtil.isAvilible(this, "com.autonavi.minimap")) {
            Toast.makeText(this, "请安装高德地图、百度地图中的最少一个", Toast.LENGTH_LONG).show();
            return;
        }
        // Passes this activity as the ViewClick listener, which is how viewClick gets the navi_pop
        // view to wire its rows.
        bottomDialog = new BottomDialog(this, R.layout.navi_pop, false, this);
    }

    /**
     * 打开高德地图导航
     */
    private void navigateByGaode(View view) {
        // Checks again for this specific app, since the dialog offers both options even when only
        // one app is installed; the dialog is dismissed in every branch.
        if (NaviUtil.isAvilible(this, "com.autonavi.minimap")) {
            if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)) {
                NaviUtil.goGaodeMap(this, latitude, longitude, dwwz_tv.getText().toString());
            } else {
                Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "请安装高德地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * 打开百度地图导航
     */
    private void navigateByBaidu(View view) {
        // Same flow as navigateByGaode, but checks for and launches the other map package.
        if (NaviUtil.isAvilible(this, "com.baidu.BaiduMap")) {
            if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)) {
                NaviUtil.goBaiduMap(this, latitude, longitude, dwwz_tv.getText().toString());
            } else {
                Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "请安装百度地图", Toast.LENGTH_LONG).show();
        }
        bottomDialog.dismiss();
    }

    /**
     * 关闭选择拉起应用的选项卡
     */
    private void dismissNaviDialog(View view) {
        bottomDialog.dismiss();
    }



    /**
     * 配置数据到控件属性
     */
    private void setView(XfRescueDetailBean bean) {
        XfRescueAddBean addBean = bean.getObject();
        // The coordinates arrive as a JSON string array ordered longitude first, then latitude,
        // e.g. ["120.1","30.2"] gives longitude "120.1" and latitude "30.2".
        String[] split = GsonUtil.getGson().fromJson(addBean.getCompanyLaUg(), new TypeToken<String[]>() {
        }.getType());
        // 坐标缺失时保持为空, 导航时提示位置异常
        longitude = null;
        latitude = null;
        if (split != null && split.length >= 2) {
            longitude = split[0];
            latitude = split[1];
        }
        setText(dwlx_tv, addBean.getCompanyTypeName(), "");
        // The three area levels are joined with no separator, e.g. "A区" + "B街道" + "C社区" shows
        // "A区B街道C社区".
        setText(dwqy_tv, addBean.getAreaLevel3Name() + addBean.getAreaLevel4Name() + addBean.getAreaLevel5Name(), "");
        setText(dwwz_tv, addBean.getCompanyAddr(), "");
        setText(dwmc_tv, addBean.getCompanyName(), "");
        setText(dwlxr_tv, addBean.getCompanyContactName(), "");
        setText(lxrhm_tv, addBean.getCompanyContactPhone(), "");
        // These listeners are attached only after data arrives, so before the first successful
        // load tapping the phone or navigation text does nothing.
        lxrhm_tv.setOnClickListener(this::callContact);
        navi_tv.setOnClickListener(this::showNaviDialog);
        List<CompanyRescueEquipmentBean> equipments = addBean.getEquipments();
        List<CompanyRescuePersonBean> persons = addBean.getPersons();
        // Clearing first keeps a reload after editing from duplicating rows.
        ryDatas.clear();
        equipmentDatas.clear();


        if (persons != null && persons.size() > 0) {
            for (int i = 0; i < persons.size(); i++) {
                // Only name, phone, position and position name are copied into fresh beans; any
                // other fields from the response do not reach the adapter.
                CompanyRescuePersonBean rescueDealWithBean = new CompanyRescuePersonBean();
                rescueDealWithBean.setPersionName(persons.get(i).getPersionName());
                rescueDealWithBean.setPersionPhone(persons.get(i).getPersionPhone());
                rescueDealWithBean.setPosition(persons.get(i).getPosition());
                rescueDealWithBean.setPositionName(persons.get(i).getPositionName());
                ryDatas.add(rescueDealWithBean);
            }
        }


        if (equipments != null && equipments.size() > 0) {
            for (int i = 0; i < equipments.size(); i++) {
                // Only the six listed equipment fields are copied; the adapter sees nothing else.
                CompanyRescueEquipmentBean bean1 = new CompanyRescueEquipmentBean();
                bean1.setEquipmentType(equipments.get(i).getEquipmentType());
                bean1.setEquipmentPhoto(equipments.get(i).getEquipmentPhoto());
                bean1.setEquipmentNumber(equipments.get(i).getEquipmentNumber());
                bean1.setEquipmentName(equipments.get(i).getEquipmentName());
                bean1.setEquipmentDesc(equipments.get(i).getEquipmentDesc());
                bean1.setWaterCarryingCapacity(equipments.get(i).getWaterCarryingCapacity());
                equipmentDatas.add(bean1);
            }
        }

        // New adapters are created on every load, each over the shared lists refilled just above.
        resumeAdapter = new XfResumeDetailAdapter(this, ryDatas, null);
        dwry_rv.setLayoutManager(new LinearLayoutManager(this));
        dwry_rv.setAdapter(resumeAdapter);

        equipmentAdapter = new XfEquipmentDetailAdapter(this, equipmentDatas);
        xfsb_rv.setLayoutManager(new LinearLayoutManager(this));
        xfsb_rv.setAdapter(equipmentAdapter);


    }


    @Override
    public void init() {
        setTitleStr("救援力量详情");
        // Falls back to 0 when the extra is missing, and that 0 is still sent as the detail id.
        detailId = getIntent().getIntExtra("id", 0);
        getData();
        // The modify entry works right away, unlike the dial and navigation taps, which wait for
        // setView.
        modify_cv.setOnClickListener(this::openModifyPage);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from the edit page in any way reloads the
        // detail.
        if (requestCode == 10086) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Null only if getData's subscription never reached onSubscribe.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        // Sets fields inherited from BaseActivity that pick the theme and the content layout.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_xf_rescue_detail;
    }

    @Override
    public void viewClick(View v) {
        // v is the dialog's inflated navi_pop view; each of the three handlers ends by dismissing
        // bottomDialog, which showNaviDialog has already set.
        RelativeLayout gaode_rl = v.findViewById(R.id.gaode_rl);
        RelativeLayout baidu_rl = v.findViewById(R.id.baidu_rl);
        RelativeLayout cancel = v.findViewById(R.id.cancel);
        gaode_rl.setOnClickListener(this::navigateByGaode);
        baidu_rl.setOnClickListener(this::navigateByBaidu);
        cancel.setOnClickListener(this::dismissNaviDialog);
    }
}
