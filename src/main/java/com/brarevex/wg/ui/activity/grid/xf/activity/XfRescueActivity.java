/*
 * Rescue-force screen that lists rescue units for an area, filtered by unit type and date. The
 * area comes from the launching intent. The date comes from tv_time, which starts at the current
 * time and changes through a time picker. The type comes from a spinner whose first entry means no
 * filter. Each filter change calls getData, which queries the server and replaces the list rows.
 * The search icon opens XfUnitManagerActivity with the typed name and the list of types.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.XfRescueListBean1;
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.SpAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfRescueListAdapter1;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：救援力量
 */
public class XfRescueActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Set once in init from the areaCode extra and sent with every query.
     */
    private String areaCode;

    /**
     * Null means no type filter; otherwise it holds the typeId of the spinner choice.
     */
    private Integer companyTypeId;

    TimePickerUtil timePickerUtil;

    /**
     * The spinner options, where position 0 is the all-types entry with a null typeId. The same
     * list is passed to XfUnitManagerActivity as a parcelable list.
     */
    ArrayList<XfTypeBean.ObjectBean> types = new ArrayList<>();

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.spinner_type)
    private Spinner spinner_type;

    @ViewInject(id = R.id.tv_time,needClick = true)
    private TextView tv_time;

    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt;

    @ViewInject(id = R.id.unit_iv_search,needClick = true)
    private ImageView unit_iv_search;

    /**
     * 数据集
     */
    List<XfRescueListBean1.ObjectBean> datas = new ArrayList<>();

    /**
     * 适配器
     */
    private XfRescueListAdapter1 adapter;

    /**
     * 获取数据
     */
    private void getData(){
        // The date filter is read from tv_time's text when the call is made, so the picker only
        // has to update that view before calling getData.
        HttpUtil.getInstance().queryXfRescueList(areaCode,companyTypeId,tv_time.getText().toString()).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XfRescueListBean1>() {
            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onSuccess(XfRescueListBean1 bean) {
                // A failed response keeps the old rows and toasts the server message; an empty
                // list clears them.
                if (bean != null && bean.code == 1){
                    // The list the adapter was built with is emptied first. The field then points
                    // at the response list, or at a new empty list when object is null.
                    datas.clear();
                    datas = bean.object != null ? bean.object : new ArrayList<>();
                    adapter.setList(datas);
                }else {
                    DebugUtil.toast(bean.message);
                }
            }
        });
    }

    /**
     * Wraps each type in an AnyItem for SpAdapter and adds a selection listener that turns the
     * chosen position into companyTypeId and reloads.
     */
    private void setSpinnerAdapter(final List<XfTypeBean.ObjectBean> datas) {


        List<AnyItem> anyItems = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            AnyItem anyItem = new AnyItem(0, datas.get(i));
            anyItems.add(anyItem);
        }

        SpAdapter adapter = new SpAdapter(anyItems);


        // The dropdown sits 70dp lower on tablets and 50dp lower on other devices, converted to
        // pixels.
        spinner_type.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 70.0 : 50.0));
        spinner_type.setAdapter(adapter);
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Here datas is the method parameter, the spinner types, not the rescue-row field
                // of the same name.
                XfTypeBean.ObjectBean bean = datas.get(i);
                // Position 0 clears the filter whatever its typeId is, and other positions use the
                // type's id. For example, choosing 微型消防站 at position 2 sets companyTypeId to 2.
                if (i == 0){
                    companyTypeId = null;
                }else {
                    companyTypeId = bean.getTypeId();
                }

                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void init() {
        setTitleStr("救援力量");

        areaCode = getIntent().getStringExtra("areaCode");
        tv_time.setText(TimeFormat.getNowTime3());
    }

    @Override
    public void initData() {
        getData();

        // This order fixes the spinner positions. Index 0 must remain the null all-types entry,
        // because onItemSelected treats position 0 as no filter.
        types.add(new XfTypeBean.ObjectBean(null, "全部"));
        types.add(new XfTypeBean.ObjectBean(1, "专职消防队"));
        types.add(new XfTypeBean.ObjectBean(2, "微型消防站"));

        setSpinnerAdapter(types);
    }

    @Override
    public void initView() {
        adapter = new XfRescueListAdapter1(this,datas);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unit_iv_search:
                Intent intent = new Intent(this,XfUnitManagerActivity.class);
                // The unit search sends the user's areaLevel3 under the areaCode key, not this
                // screen's areaCode extra, along with the typed company name.
                intent.putExtra("areaCode", LoginUtil.getUserInfo().areaLevel3);
                intent.putExtra("companyName", unit_name_edt.getText().toString());
                intent.putParcelableArrayListExtra("types", types);

                startActivity(intent);
                break;

            case R.id.tv_time:
                // The picker callback writes the chosen string into tv_time and reloads, so the
                // new date becomes the query's date filter.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String str) {
                        tv_time.setText(str);
                        getData();
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.xf_unit_statistic_fragment;
    }
}
