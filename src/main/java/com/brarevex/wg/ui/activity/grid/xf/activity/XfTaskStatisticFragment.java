/*
 * Shows the published tasks for the logged-in user's area and lets the user narrow them by town,
 * village and time, or open a detail list for a typed company name. init sets the starting area
 * from the login info, initData then loads the list and the child areas of that area, and each
 * picker choice updates the area fields before reloading through getData. The town and village
 * pickers each pair a list of area beans with a name list that has "全部" at index 0, so picker
 * position n maps to bean n-1. The type field tells queryNextArea whether a reply fills the town
 * lists or the village lists.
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
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfTaskListAdapter;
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

public class XfTaskStatisticFragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(id = R.id.county_cv)
    private CardView county_cv;

    @ViewInject(id = R.id.town_cv,needClick = true)
    private CardView town_cv;

    @ViewInject(id = R.id.village_cv,needClick = true)
    private CardView village_cv;



    @ViewInject(id = R.id.county_tv)
    private TextView county_tv;

    @ViewInject(id = R.id.town_tv)
    private TextView town_tv;

    @ViewInject(id = R.id.village_tv)
    private TextView village_tv;

    @ViewInject(id = R.id.tv_time,needClick = true)
    private TextView tv_time;

    @ViewInject(id = R.id.unit_iv_search,needClick = true)
    private ImageView unit_iv_search ;

    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt ;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view ;

    private XfTaskListAdapter adapter;
    /**
     * Replaced by each successful list reply and handed to the adapter; the adapter built in
     * initView starts from this empty list.
     */
    List<XfTaskListBean.ObjectBean> datas = new ArrayList<>();
    /**
     * Code whose child areas queryNextArea fetches: the county at first, then the chosen or fixed
     * town.
     */
    private String areaLevel = "";
    private String areaLevel3 = "";
    /**
     * Town and village filters sent with the task list request; an empty string means no filter at
     * that level.
     */
    private String areaLevel4 = "";
    private String areaLevel5 = "";

    TimePickerUtil timePickerUtil;
    /**
     * Holds the task list requests so onDestroy can dispose any that are still pending.
     */
    private final CompositeDisposable listDisposables = new CompositeDisposable();

    /**
     * Area beans from queryNextArea; the name lists below start with "全部", so name index n matches
     * bean index n-1.
     */
    List<XfUnitNextAreaBean.ObjectBean> towns  = new ArrayList<>();
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<>();
    List<String> townDatas = new ArrayList<>();
    List<String> villageDatas = new ArrayList<>();

    /**
     * 1 makes queryNextArea's reply fill the town lists, 2 the village lists.
     */
    private int type = 1;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static XfTaskStatisticFragment newInstance(){
        XfTaskStatisticFragment myFragment = new XfTaskStatisticFragment();
        Bundle bundle = new Bundle();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void init() {
        // Starts at the user's own county, so the first next-area query returns its towns; "全部" is
        // added once here and never removed, so it stays at position 0 of the town picker.
        county_tv.setText(LoginUtil.getUserInfo().areaLevel3Name);
        townDatas.add("全部");
        areaLevel = LoginUtil.getUserInfo().areaLevel3;
        areaLevel3 = LoginUtil.getUserInfo().areaLevel3;

        // In the else branch the picker is disabled, the area is fixed to the user's own level-4
        // code and name, and the next-area query loads its villages.
        if(!StringUtils.isNotEmpty(LoginUtil.getUserInfo().areaLevel4Name)){
            town_cv.setEnabled(true);
        } else {
            town_cv.setEnabled(false);
            town_tv.setText(LoginUtil.getUserInfo().areaLevel4Name);
            areaLevel4 = LoginUtil.getUserInfo().areaLevel4;
            areaLevel = LoginUtil.getUserInfo().areaLevel4;
            type = 2;
        }

        // Same rule one level down: a user fixed to a village gets that code as the village filter
        // and a disabled village picker.
        if(!StringUtils.isNotEmpty(LoginUtil.getUserInfo().areaLevel5Name)){
            village_cv.setEnabled(true);
        } else {
            village_cv.setEnabled(false);
            village_tv.setText(LoginUtil.getUserInfo().areaLevel5Name);
            areaLevel5 = LoginUtil.getUserInfo().areaLevel5;
        }
    }

    @Override
    public void initData() {
        // The task list and the first next-area query both start from the area set in init.
        getData();
        // With type 2 set in init this fills the village lists, otherwise the town lists.
        queryNextArea();
    }

    @Override
    public void initView() {
        adapter = new XfTaskListAdapter(getActivity(),datas,true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.town_cv:
                // Because init always adds "全部", this check passes once init has run; the chosen
                // position and name go to selectTown.
                if(townDatas.size() > 0){
                    new WheelViewBottomDialog(getContext(), townDatas, 0, (position, name) -> {
                        selectTown(position,name);
                    }).show();

                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;

            case R.id.village_cv:
                // Tests the bean list, not the name list, so a village list holding only "全部"
                // still gives the no-data toast, as does the state after "全部" is chosen for town.
                if(villages.size() > 0){
                    new WheelViewBottomDialog(getContext(), villageDatas, 0, (position, name) -> {
                        selectVillage(position,name);
                    }).show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;

            case R.id.tv_time:
                // The chosen time is written into tv_time, and that text is what getData sends, so
                // the list reloads for the new time.
                timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        tv_time.setText(time);
                        getData();
                    }
                });
                break;

            case R.id.unit_iv_search:
                // Opens the detail list for the user's area code with the typed company name,
                // which may be empty.
                Intent login = new Intent(getActivity(), XfTaskDetailListActivity.class);
                login.putExtra("areaCode", LoginUtil.getUserInfo().areaCode);
                login.putExtra("companyName", unit_name_edt.getText().toString());
                login.putExtra("isShow", true);
                startActivity(login);
                break;
        }

    }

    private void getData(){
        // The dialog is dismissed in both onSuccess and onError, so each request pairs one show
        // with one dismiss.
        loadingDialog.show();
        // The county is always the user's own areaLevel3 from the login info; only the town and
        // village filters and the time text change between calls.
        HttpUtil.getInstance().publishTaskList(LoginUtil.getUserInfo().areaCode,LoginUtil.getUserInfo().areaLevel3,areaLevel4, areaLevel5,  1,tv_time.getText().toString())
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XfTaskListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                listDisposables.add(d);
            }

            @Override
            public void onSuccess(XfTaskListBean baseBean) {
                loadingDialog.dismiss();
                if (baseBean != null && baseBean.code == 1 && baseBean.object != null) {
                    datas.clear();
                    // datas now refers to the reply's list, which the adapter receives; the clear
                    // above only empties the previous list.
                    datas = baseBean.getObject();
                    adapter.setList(datas);
                } else {
                    // On a non-success code the server's message is shown and the current list
                    // stays as it was.
                    DebugUtil.toast(baseBean.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    private void selectTown(int position,String name){
        // Choosing "全部" clears the town filter.
        if(position == 0){
            areaLevel4 = "";
            areaLevel = LoginUtil.getUserInfo().areaLevel3;
        } else {
            // The position counts "全部", so position 3 selects towns.get(2); that town's code
            // becomes both the list filter and the parent for the village query.
            areaLevel4 = towns.get(position - 1).getOrganCode();
            areaLevel = towns.get(position - 1).getOrganCode();
        }
        town_tv.setText(name);
        // An earlier village choice belongs to the old town, so it is reset and the village lists
        // emptied before new ones arrive.
        areaLevel5 = "";
        village_tv.setText("全部");
        villages.clear();
        villageDatas.clear();
        // Later next-area replies now fill the village lists.
        type = 2;
        // For "全部" no query is sent and the village lists stay empty, so the village picker shows
        // the no-data toast.
        if(position != 0){
            queryNextArea();
        }
        getData();
    }

    private void selectVillage(int position,String name){
        if(position == 0){
            areaLevel5 = "";
        } else {
            // Same offset as towns: position 1 maps to villages.get(0).
            areaLevel5 = villages.get(position - 1).getOrganCode();
        }
        village_tv.setText(name);
        getData();
    }

    private void queryNextArea(){
        // Which lists the reply fills depends on type when the reply arrives, not when the call is
        // made.
        HttpUtil.getInstance().queryNextArea(areaLevel)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XfUnitNextAreaBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(XfUnitNextAreaBean baseBean) {
                if (baseBean != null && baseBean.code == 1 && baseBean.object != null) {
                    if(type == 1){
                        towns = baseBean.object;
                        // Town names are appended after the "全部" entry added in init.
                        for (int i = 0; i < towns.size(); i++) {
                            townDatas.add(towns.get(i).getOrganName());
                        }
                    } else if(type == 2){
                        // The village lists are rebuilt from scratch with "全部" first, so repeated
                        // queries don't stack entries.
                        villageDatas.clear();
                        villages.clear();
                        villages = baseBean.object;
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

    @Override
    public void onDestroy() {
        // Disposes pending list requests so their callbacks don't reach the views or the dialog
        // after the fragment is destroyed.
        listDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void setLayoutId() {
        // Sets the inherited layoutId to this fragment's layout.
        layoutId = R.layout.xf_task_statistic_fragment;
    }
}
