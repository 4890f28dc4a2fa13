/*
 * Shows one unpaged list of rescue records for the logged-in user's area code, filtered by a type
 * spinner and a picked time. initView builds the adapter around datas, then initData sends the
 * first request and configures the spinner; getData replaces the adapter's list on each successful
 * response. The search icon does not query here: it opens XfRescuePowerActivity with the area
 * code, the typed name and the type choices.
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
import com.brarevex.wg.ui.activity.grid.xf.adapter.SpAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfRescueListAdapter1;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class XfRescueFragment1 extends BaseFragment implements View.OnClickListener {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.spinner_type)
    private Spinner spinner_type;

    private XfRescueListAdapter1 adapter;
    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt;
    @ViewInject(id = R.id.unit_iv_search, needClick = true)
    private ImageView unit_iv_search;
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;

    /**
     * Null while the first spinner entry is selected; otherwise the chosen entry's typeId.
     */
    private Integer companyTypeId;
    TimePickerUtil timePickerUtil;
    ArrayList<XfTypeBean.ObjectBean> types = new ArrayList<>();

    /**
     * Replaced by the response list on each successful result and handed to the adapter through
     * setList.
     */
    List<XfRescueListBean1.ObjectBean> datas = new ArrayList<>();

    /**
     * Nothing is set up here; the adapter is built in initView and the first load starts in
     * initData.
     */
    @Override
    public void init() {
    }

    /**
     * The area code comes from the stored login info and the time filter is the current text of
     * tv_time. On a failure code or network error the method only toasts, so the rows already
     * shown stay in place.
     */
    private void getData() {
        HttpUtil.getInstance().queryXfRescueList(LoginUtil.getUserInfo().areaCode, companyTypeId,tv_time.getText().toString())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfRescueListBean1>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onSuccess(XfRescueListBean1 bean) {
                        if(bean != null && bean.code == 1){//接口请求成功
                            // An empty or missing list clears the rows already shown.
                            datas.clear();
                            datas = bean.object != null ? bean.object : new ArrayList<>();
                            adapter.setList(datas);
                        }else{//接口请求失败
                            DebugUtil.toast(bean.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    public static XfRescueFragment1 newInstance() {
        XfRescueFragment1 fragment1 = new XfRescueFragment1();
        return fragment1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.xf_unit_statistic_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Wraps entries the same way as the activity's spinner setup, but each selection, position 0
     * included, calls getData directly since this screen has no refresh layout.
     */
    private void setSpinnerAdapter(final List<XfTypeBean.ObjectBean> datas) {
        List<AnyItem> data = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            data.add(new AnyItem(0, datas.get(i)));
        }
        SpAdapter adapter = new SpAdapter(data);
        spinner_type.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(getActivity())?70:50));
        spinner_type.setAdapter(adapter);

        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                XfTypeBean.ObjectBean data = datas.get(position);
                if(position == 0){
                    companyTypeId = null;
                }else{
                    companyTypeId = data.getTypeId();
                }
                getData();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
    }

    /**
     * getData runs before the spinner is configured, so the first request goes out with
     * companyTypeId still null.
     */
    @Override
    public void initData() {
        getData();

        types.add(new XfTypeBean.ObjectBean(null, "全部"));
        types.add(new XfTypeBean.ObjectBean(1, "专职消防队"));
        types.add(new XfTypeBean.ObjectBean(2, "微型消防站"));
        setSpinnerAdapter(types);
    }

    @Override
    public void initView() {
        // The adapter starts with the empty datas list; later lists reach it only through setList.
        adapter = new XfRescueListAdapter1(getContext(),datas);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_time:
                // A fresh picker is built on each tap; the chosen time is written to tv_time and
                // then used by the reload.
                timePickerUtil = new TimePickerUtil(getActivity(),new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        tv_time.setText(time);
                        getData();
                    }
                });
                break;
            case R.id.unit_iv_search:
                Intent intent = new Intent(getActivity(), XfRescuePowerActivity.class);
                intent.putExtra("areaCode", LoginUtil.getUserInfo().areaCode);
                intent.putExtra("companyName", unit_name_edt.getText().toString());
                // putParcelableArrayListExtra requires XfTypeBean.ObjectBean to be Parcelable; the
                // receiving activity gets the same three type choices, null-id entry first.
                intent.putParcelableArrayListExtra("types",types);
                startActivity(intent);
                break;
        }
    }
}
