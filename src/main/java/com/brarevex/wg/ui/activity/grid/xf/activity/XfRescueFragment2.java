/*
 * Shows a date- and area-filtered list of task records, with cascading town and village pickers
 * below the user's county. init seeds the area state from LoginUtil; a user bound to a town gets a
 * locked town picker and starts at the village level. initData loads the list through getData and
 * the next area level through queryNextArea. The label lists keep "全部" at index 0, so dialog index
 * i maps to entity i-1. Picking a town resets the village filter and refetches villages, and every
 * pick reloads the list.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfRescueListAdapter;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class XfRescueFragment2 extends BaseFragment implements View.OnClickListener {
    @ViewInject(id = R.id.county_cv)
    private CardView county_cv;
    @ViewInject(id = R.id.county_tv)
    private TextView county_tv;
    @ViewInject(id = R.id.town_cv,needClick = true)
    private CardView town_cv;
    @ViewInject(id = R.id.town_tv)
    private TextView town_tv;
    @ViewInject(id = R.id.village_cv,needClick = true)
    private CardView village_cv;
    @ViewInject(id = R.id.village_tv)
    private TextView village_tv;
    @ViewInject(id = R.id.tv_time,needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.unit_iv_search,needClick = true)
    private ImageView unit_iv_search;
    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Handed to the adapter in initView. On each successful load the field is reassigned to the
     * response list, which the adapter then receives.
     */
    List<XfTaskListBean.ObjectBean> datas = new ArrayList<>();
    private XfRescueListAdapter adapter;
    TimePickerUtil timePickerUtil;
    /**
     * Holds only the getData subscriptions, so onDestroy can drop pending list requests;
     * queryNextArea subscriptions are not added here.
     */
    private final CompositeDisposable listDisposables = new CompositeDisposable();
    /**
     * Parent code sent to queryNextArea. It starts as the county code, or the user's own town
     * code, and becomes the chosen town code once a town is picked.
     */
    private String areaLevel = "";//区域

    /**
     * Only areaLevel4 and areaLevel5 go into getData as filters, where empty means no filter.
     * areaLevel3 is assigned in init, but getData reads the user's areaLevel3 directly.
     */
    private String areaLevel3 = "";//市
    private String areaLevel4 = "";//镇
    private String areaLevel5 = "";//村

    /**
     * towns and villages hold the area entities; townDatas and villageDatas hold the dialog
     * labels, with "全部" first. For example, villages [A, B] gives villageDatas ["全部", A, B], and
     * picking index 2 selects B's code.
     */
    List<XfUnitNextAreaBean.ObjectBean> towns = new ArrayList<>();
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<>();
    List<String> townDatas = new ArrayList<>();
    List<String> villageDatas = new ArrayList<>();

    /**
     * Picks which lists queryNextArea fills. It is set to 2 after the first town pick, or in init
     * for a user bound to a town, and never goes back to 1.
     */
    private int type = 1;//1镇 2村 对应的是查询下一级区域筛选的区域

    private void getData(){
        loadingDialog.show();
        // Sends the user's areaCode and areaLevel3, the current town and village codes, the
        // constant 2 and the date currently shown in tv_time, so a date pick reaches the query
        // through that label.
        HttpUtil.getInstance().publishTaskList(LoginUtil.getUserInfo().areaCode,LoginUtil.getUserInfo().areaLevel3,areaLevel4,areaLevel5,2,tv_time.getText().toString())
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XfTaskListBean>() {
            @Override
            public void onSubscribe(Disposable s) {
                listDisposables.add(s);
            }

            @Override
            public void onSuccess(XfTaskListBean t) {
                loadingDialog.dismiss();
                // Only code 1 with a non-null object replaces the list; any other response just
                // shows its message and keeps the old rows.
                if (t != null && t.code == 1 && t.object != null) {
                    datas.clear();
                    datas=t.getObject();
                    adapter.setList(datas);
                } else {
                    DebugUtil.toast(t.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }
    public static XfRescueFragment2 newInstance(){
        XfRescueFragment2 fragment = new XfRescueFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 查询下一级区域列表
     */
    private void queryNextArea(){
        // areaLevel is the parent code, and type decides whether the answer fills the town lists
        // or the village lists.
        HttpUtil.getInstance().queryNextArea(areaLevel)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XfUnitNextAreaBean>() {
            @Override
            public void onSubscribe(Disposable s) {

            }

            @Override
            public void onSuccess(XfUnitNextAreaBean t) {
                if (t != null && t.code == 1 && t.object != null) {
                    if(type == 1){
                        // townDatas is not cleared here, so names are appended after the "全部" that
                        // init put first. This branch runs only for the initData call, because the
                        // town pick sets type to 2 before it queries.
                        towns = t.object;
                        for (int i = 0; i < towns.size(); i++) {
                            townDatas.add(towns.get(i).getOrganName());
                        }
                    }else if(type == 2){
                        // Both village lists are reset before refilling, so a second town pick
                        // does not append to the first town's villages.
                        villageDatas.clear();
                        villages.clear();
                        villages = t.object;
                        villageDatas.add("全部");
                        for (int i = 0; i < villages.size(); i++) {
                            villageDatas.add(villages.get(i).getOrganName());
                        }
                    }

                }
            }

            // On failure the lists keep their previous contents, so an empty village list later
            // makes the picker show its no-data toast.
            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    @Override
    public void init() {
        //初始化区域控件
        county_tv.setText(LoginUtil.getUserInfo().areaLevel3Name);

        // Must come before any town names are added, or dialog index i would no longer match
        // towns.get(i-1).
        townDatas.add("全部");
        areaLevel = LoginUtil.getUserInfo().areaLevel3;
        areaLevel3 = LoginUtil.getUserInfo().areaLevel3;
        // A user bound to a town gets that town fixed as the filter and as the queryNextArea
        // parent, and type 2 makes the first query load that town's villages.
        if (StringUtils.isNotEmpty(LoginUtil.getUserInfo().areaLevel4Name)) {
            town_cv.setEnabled(false);
            town_tv.setText(LoginUtil.getUserInfo().areaLevel4Name);
            areaLevel4 = LoginUtil.getUserInfo().areaLevel4;
            areaLevel = areaLevel4;
            type = 2;
        } else {
            town_cv.setEnabled(true);
        }

        // A user bound to a village also gets that village fixed, and its picker is disabled.
        if (StringUtils.isNotEmpty(LoginUtil.getUserInfo().areaLevel5Name)) {
            village_cv.setEnabled(false);
            village_tv.setText(LoginUtil.getUserInfo().areaLevel5Name);
            areaLevel5 = LoginUtil.getUserInfo().areaLevel5;

        } else {
            village_cv.setEnabled(true);

        }
    }

    @Override
    public void initData() {
        // The list query and the area query are independent, so either can finish first.
        getData();
        queryNextArea();

    }

    @Override
    public void initView() {
        adapter  = new XfRescueListAdapter(getActivity(),datas,true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_time:
                // The picker object is only constructed here; the callback stores the date in
                // tv_time, where getData reads it.
                timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String date) {
                        tv_time.setText(date);
                        getData();
                    }
                });
                break;
            case R.id.town_cv:
                if (townDatas.size() > 0) {
                    WheelViewBottomDialog townDialog = new WheelViewBottomDialog(getContext(), townDatas, 0, (index, name) -> {
                        // Index 0 ("全部") clears the town filter and points areaLevel back at the
                        // county; any other index uses towns.get(index-1).
                        if(index == 0){
                            areaLevel4="";
                            areaLevel = LoginUtil.getUserInfo().areaLevel3;
                        }else{
                            areaLevel4=towns.get(index-1).getOrganCode();
                            areaLevel = towns.get(index-1).getOrganCode();
                        }
                        town_tv.setText(name);
                        // Any village chosen under the previous town is cleared, so a stale
                        // village code is never sent with a new town.
                        areaLevel5="";
                        village_tv.setText("全部");
                        villages.clear();
                        villageDatas.clear();
                        type = 2;
                        // For "全部" no villages are queried, so villages stays empty and the
                        // village picker answers with the no-data toast.
                        if (index != 0) {
                            queryNextArea();
                        }
                        getData();

                    });
                    townDialog.show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.village_cv:
                // Checks the entity list rather than villageDatas, so the dialog opens only after
                // a village query has returned results.
                if (villages.size() > 0) {
                    WheelViewBottomDialog villageDialog = new WheelViewBottomDialog(getContext(), villageDatas, 0, (index, name) -> {
                        if(index == 0){
                            areaLevel5="";
                        }else{
                            areaLevel5=villages.get(index-1).getOrganCode();
                        }
                        village_tv.setText(name);
                        getData();
                    });
                    villageDialog.show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.unit_iv_search:
                // Passes only the user's areaCode and the typed company name; the chosen town,
                // village and date are not forwarded.
                Intent intent = new Intent(getActivity(),XfRescueDetailListActivity.class);
                intent.putExtra("areaCode",LoginUtil.getUserInfo().areaCode);
                intent.putExtra("companyName",unit_name_edt.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        listDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.xf_task_statistic_fragment;

    }
}
