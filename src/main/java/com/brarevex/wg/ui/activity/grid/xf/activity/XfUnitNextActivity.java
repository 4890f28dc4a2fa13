/*
 * Shows the list of published tasks filtered by county, town, village and date, plus a
 * company-name search that opens a separate detail list. The county is fixed to the logged-in
 * user's area. Towns load once in init, and villages load each time a specific town is picked.
 * Both loads go through queryNextArea, whose type field decides which lists the reply fills. Every
 * filter change ends in getData, which rebuilds the request from areaLevel4, areaLevel5 and the
 * tv_time text and replaces the adapter's list. Wheel lists start with a "全部" entry, so wheel
 * position p maps to the area at p - 1.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.xf.XfTaskListBean;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfTaskListAdapter;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class XfUnitNextActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt;
    @ViewInject(id = R.id.unit_iv_search, needClick = true)
    private ImageView unit_iv_search;
    @ViewInject(id = R.id.county_cv)
    private CardView county_cv;
    @ViewInject(id = R.id.county_tv)
    private TextView county_tv;
    @ViewInject(id = R.id.town_cv, needClick = true)
    private CardView town_cv;
    @ViewInject(id = R.id.town_tv)
    private TextView town_tv;
    @ViewInject(id = R.id.village_cv, needClick = true)
    private CardView village_cv;
    @ViewInject(id = R.id.village_tv)
    private TextView village_tv;
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private XfTaskListAdapter adapter;
    List<XfTaskListBean.ObjectBean> datas = new ArrayList<>();

    /**
     * From the launching intent, and sent as the first argument of the task list request.
     */
    private String areaCode;
    /**
     * The code whose child areas queryNextArea fetches: the county at start and after picking
     * "全部", or a town code after picking a town.
     */
    private String areaLevel = "";
    private String areaLevel3 = "";
    /**
     * areaLevel4 and areaLevel5 are the town and village codes sent with the list request, and an
     * empty string means no filter at that level.
     */
    private String areaLevel4 = "";
    private String areaLevel5 = "";

    /**
     * towns and villages hold server entries; townDatas and villageDatas hold display names with
     * "全部" at index 0, and villageDatas gets its head only when a village reply arrives.
     */
    List<XfUnitNextAreaBean.ObjectBean> towns = new ArrayList<XfUnitNextAreaBean.ObjectBean>();
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<XfUnitNextAreaBean.ObjectBean>();
    List<String> townDatas = new ArrayList<String>();
    List<String> villageDatas = new ArrayList<String>();
    private int type = 1;//获取区域数据的类型  1,获取乡镇数据  2,获取村级数据

    TimePickerUtil timePickerUtil;

    /**
     * Collects list-request subscriptions so onDestroy can cancel the ones still pending.
     */
    private final CompositeDisposable listDisposables = new CompositeDisposable();

    @Override
    public void init() {
        setTitleStr("发布任务统计");
        areaCode = getIntent().getStringExtra("areaCode");

        county_tv.setText(LoginUtil.getUserInfo().areaLevel3Name);
        // The head goes in before the town reply arrives, so names are appended after it and wheel
        // index p lines up with towns index p - 1.
        townDatas.add("全部");

        // Both start at the county; areaLevel later moves to the selected town while areaLevel3
        // stays put.
        this.areaLevel = LoginUtil.getUserInfo().areaLevel3;
        this.areaLevel3 = LoginUtil.getUserInfo().areaLevel3;

        // type is still 1 here, so this reply fills the town lists.
        queryNextArea();
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        adapter = new XfTaskListAdapter(this, datas, true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.town_cv:
                // townDatas always holds at least the head, so the town wheel opens even before
                // any towns arrive.
                if (townDatas.size() > 0) {
                    WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, townDatas, 0, this::selectTown);
                    dialog.show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.village_cv:
                // Checks villages rather than villageDatas, so the village wheel opens only after
                // the chosen town returned at least one village.
                if (villages.size() > 0) {
                    WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, villageDatas, 0, this::selectVillage);
                    dialog.show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.tv_time:
                // The callback writes the picked date into tv_time, which getData reads as its
                // date filter, and then reloads.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String date) {
                        tv_time.setText(date);
                        getData();
                    }
                });
                break;
            case R.id.unit_iv_search:
                Intent intent = new Intent(this, XfTaskDetailListActivity.class);
                // Passes the user's own areaCode rather than the one this screen was opened with,
                // along with the typed company name.
                intent.putExtra("areaCode", LoginUtil.getUserInfo().areaCode);
                intent.putExtra("companyName", unit_name_edt.getText().toString());
                intent.putExtra("isShow", true);
                startActivity(intent);
                break;
        }
    }

    private void selectTown(int position, String town) {
        // Example: towns [A (code a), B (code b)] gives townDatas ["全部", A, B]. Picking position 2
        // reads towns.get(1), so areaLevel4 and areaLevel both become b. Position 0 puts areaLevel
        // back to the county.
        if (position == 0) {
            this.areaLevel4 = "";
            this.areaLevel = LoginUtil.getUserInfo().areaLevel3;
        } else {
            this.areaLevel4 = towns.get(position - 1).getOrganCode();
            this.areaLevel = towns.get(position - 1).getOrganCode();
        }
        town_tv.setText(town);
        // An earlier village choice belongs to the old town, so the village filter is reset before
        // reloading.
        this.areaLevel5 = "";
        village_tv.setText("全部");
        // The village lists stay empty until the chosen town's reply arrives.
        villages.clear();
        villageDatas.clear();
        // Switches queryNextArea to its village branch for this call and every later one; the
        // towns are not reloaded after this.
        type = 2;
        // With "全部" there is no town to query, so the village lists stay empty and the village
        // wheel does not open.
        if (position != 0) {
            queryNextArea();
        }
        // The list reloads at once with the new town filter, without waiting for the village
        // reply.
        getData();
    }

    private void selectVillage(int position, String village) {
        if (position == 0) {
            this.areaLevel5 = "";
        } else {
            // Uses the same offset as towns: wheel position p maps to villages.get(p - 1).
            this.areaLevel5 = villages.get(position - 1).getOrganCode();
        }
        village_tv.setText(village);
        getData();
    }

    private void queryNextArea() {

        HttpUtil.getInstance().queryNextArea(areaLevel)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitNextAreaBean unitNextAreaBean) {
                        // Only a reply with code 1 and a non-null object changes any list.
                        if (null != unitNextAreaBean && 1 == unitNextAreaBean.code && null != unitNextAreaBean.object) {
                            if (type == 1) {
                                towns = unitNextAreaBean.object;
                                for (int i = 0; i < towns.size(); i++) {
                                    townDatas.add(towns.get(i).getOrganName());
                                }
                            } else if (type == 2) {
                                // Clearing before rebuilding means each reply replaces the
                                // previous town's names instead of adding to them.
                                villageDatas.clear();
                                villages.clear();
                                villages = unitNextAreaBean.object;
                                villageDatas.add("全部");
                                for (int i = 0; i < villages.size(); i++) {
                                    villageDatas.add(villages.get(i).getOrganName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void getData() {

        loadingDialog.show();

        // The county always comes from the user and the town and village from the wheels. The page
        // is fixed at 1, and the date is whatever tv_time currently shows.
        HttpUtil.getInstance().publishTaskList(areaCode, LoginUtil.getUserInfo().areaLevel3, areaLevel4, areaLevel5,
                1, tv_time.getText().toString())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfTaskListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposables.add(d);
                    }

                    @Override
                    public void onSuccess(XfTaskListBean xfTaskListBean) {
                        // The loading dialog shown above is dismissed on success and on error
                        // alike.
                        loadingDialog.dismiss();
                        if (null != xfTaskListBean && 1 == xfTaskListBean.code && null != xfTaskListBean.object) {

                            datas.clear();
                            // datas now refers to the server's list, and that list is what the
                            // adapter receives.
                            datas = xfTaskListBean.getObject();
                            adapter.setList(datas);
                        } else {
                            DebugUtil.toast(xfTaskListBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the pending list requests before the base teardown, so a late reply
        // does not reach the adapter or the loading dialog.
        listDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.xf_task_statistic_fragment;
    }
}
