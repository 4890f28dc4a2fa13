/*
 * Shows the same area- and date-filtered task list as XfRescueFragment2, but as a titled activity
 * whose list query uses the areaCode passed in the intent. Its town and village pickers are always
 * enabled. init seeds the county and requests its towns, initData loads the list, and each pick
 * resets or narrows the filter and reloads. Labels keep "全部" at index 0, so dialog index i maps to
 * entity i-1.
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
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfRescueListAdapter;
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

public class XfRescueNextActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Comes from the intent and is the first argument of publishTaskList, while the search button
     * still sends the user's own areaCode.
     */
    private String areaCode;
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
    List<XfTaskListBean.ObjectBean> datas = new ArrayList<>();
    private XfRescueListAdapter adapter;
    TimePickerUtil timePickerUtil;
    /**
     * Collects the list subscriptions so onDestroy can clear any that are still running.
     */
    private final CompositeDisposable listDisposables = new CompositeDisposable();
    /**
     * Parent code for queryNextArea: the county code from init, then the chosen town's code, or
     * the county again after "全部".
     */
    private String areaLevel = "";//区域

    private String areaLevel3 = "";//市
    private String areaLevel4 = "";//镇
    private String areaLevel5 = "";//村

    List<XfUnitNextAreaBean.ObjectBean> towns = new ArrayList<>();
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<>();
    List<String> townDatas = new ArrayList<>();
    List<String> villageDatas = new ArrayList<>();

    /**
     * Starts at 1 so the query made in init fills the towns; only a town pick sets it to 2.
     */
    private int type = 1;//1镇 2村 对应的是查询下一级区域筛选的区域

    private void getData(){
        loadingDialog.show();
        // Filters by the intent's areaCode, the user's areaLevel3, the current town and village
        // codes (empty means no filter), the constant 2 and the date text shown in tv_time.
        HttpUtil.getInstance().publishTaskList(areaCode,LoginUtil.getUserInfo().areaLevel3,areaLevel4,areaLevel5,2,tv_time.getText().toString())
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XfTaskListBean>() {
            @Override
            public void onSubscribe(Disposable s) {
                listDisposables.add(s);
            }

            @Override
            public void onSuccess(XfTaskListBean t) {
                loadingDialog.dismiss();
                // Any response other than code 1 with a non-null object only shows its message,
                // and the current rows stay.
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

    /**
     * 查询下一级区域列表
     */
    private void queryNextArea(){
        HttpUtil.getInstance().queryNextArea(areaLevel)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XfUnitNextAreaBean>() {
            @Override
            public void onSubscribe(Disposable s) {

            }

            @Override
            public void onSuccess(XfUnitNextAreaBean t) {
                // With type 1, town names are appended after the "全部" added in init. With type 2,
                // both village lists are rebuilt from scratch with "全部" first, e.g. [A, B] becomes
                // ["全部", A, B].
                if (t != null && t.code == 1 && t.object != null) {
                    if(type == 1){
                        towns = t.object;
                        for (int i = 0; i < towns.size(); i++) {
                            townDatas.add(towns.get(i).getOrganName());
                        }
                    }else if(type == 2){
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

            // Failures leave the area lists unchanged, so the pickers may later show the no-data
            // toast.
            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    @Override
    public void init() {
        setTitleStr("发布任务统计");
        areaCode = getIntent().getStringExtra("areaCode");
        //初始化区域控件
        county_tv.setText(LoginUtil.getUserInfo().areaLevel3Name);

        // Added before queryNextArea so that town names land at index 1 and later.
        townDatas.add("全部");
        areaLevel = LoginUtil.getUserInfo().areaLevel3;
        areaLevel3 = LoginUtil.getUserInfo().areaLevel3;
        // type is still 1 here, so the county's towns fill the town picker.
        queryNextArea();
    }

    @Override
    public void initData() {
        getData();

    }


    @Override
    public void initView() {
        adapter  = new XfRescueListAdapter(this,datas,true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_time:
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String date) {
                        tv_time.setText(date);
                        getData();
                    }
                });
                break;
            case R.id.town_cv:
                if (townDatas.size() > 0) {
                    WheelViewBottomDialog townDialog = new WheelViewBottomDialog(this, townDatas, 0, (index, name) -> {
                        // "全部" clears the town filter and resets the parent code to the county;
                        // otherwise towns.get(index-1) supplies both.
                        if(index == 0){
                            areaLevel4="";
                            areaLevel = LoginUtil.getUserInfo().areaLevel3;
                        }else{
                            areaLevel4=towns.get(index-1).getOrganCode();
                            areaLevel = towns.get(index-1).getOrganCode();
                        }
                        town_tv.setText(name);
                        // Clearing the village filter and lists keeps a village from a previous
                        // town out of the next query.
                        areaLevel5="";
                        village_tv.setText("全部");
                        villages.clear();
                        villageDatas.clear();
                        type = 2;
                        // With "全部" no village query runs, so villages stays empty until a real
                        // town is chosen.
                        if(index != 0){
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
                // Opens only once a village query has returned entities; index 0 clears the
                // village filter.
                if (villages.size() > 0) {
                    WheelViewBottomDialog villageDialog = new WheelViewBottomDialog(this, villageDatas, 0, (index, name) -> {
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
                // Forwards only the user's areaCode and the typed name; the area and date filters
                // stay here.
                Intent intent = new Intent(this,XfRescueDetailListActivity.class);
                intent.putExtra("areaCode",LoginUtil.getUserInfo().areaCode);
                intent.putExtra("companyName",unit_name_edt.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        listDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.xf_task_statistic_fragment;
    }
}
