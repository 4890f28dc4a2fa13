/*
 * Home screen for fire-protection management. On init it builds the task list adapter and loads
 * tasks for the logged-in user's area. Two entry rows lead to the unit list and the rescue force
 * list. The request subscription is kept so that onDestroy can dispose of it.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.xf.XfTaskListBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfTaskListAdapter1;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：消防管理
 */
public class XfManagerActivity extends BaseActivity implements View.OnClickListener{


    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.ll_01,needClick = true)
    private LinearLayout ll_01;

    @ViewInject(id = R.id.ll_02,needClick = true)
    private LinearLayout ll_02;

    /**
     * 数据集
     */
    List<XfTaskListBean.ObjectBean> datas = new ArrayList<>();

    /**
     * 适配器
     */
    private XfTaskListAdapter1 adapter;

    /**
     * Holds the running request's subscription. It is set in onSubscribe and disposed in onDestroy
     * so that no callback touches the dialog or the adapter after the activity is gone.
     */
    private Disposable disposable;

    /**
     * 获取数据
     */
    private void getData(){
        // The loading dialog shown here is dismissed in both onSuccess and onError, so it is
        // hidden however the request ends.
        loadingDialog.show();
        // Queries the task list using the user's areaCode and areaLevel3 and the current time from
        // TimeFormat.getNowTime3().
        HttpUtil.getInstance().publishTaskList(LoginUtil.getUserInfo().areaCode, LoginUtil.getUserInfo().areaLevel3,"","",0, TimeFormat.getNowTime3())
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<XfTaskListBean>() {
            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }
            @Override
            public void onSuccess(XfTaskListBean bean) {
                loadingDialog.dismiss();
                // Only a non-null bean with code 1 and a non-null object replaces the rows. In any
                // other case the old rows stay and the server message is shown as a toast.
                if (bean != null && bean.code == 1 && bean.object != null){
                    datas.clear();
                    datas = bean.getObject();
                    adapter.setList(datas);
                }else {
                    DebugUtil.toast(bean.message);
                }
            }
        });
    }


    @Override
    public void init() {
        setTitleStr("消防管理");
        // The adapter has to exist before getData runs, because onSuccess calls adapter.setList.
        adapter = new XfTaskListAdapter1(this,datas,false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_01:
                // The unit list screen receives the user's areaCode, while the rescue screen below
                // opens with no extras.
                Intent intent = new Intent(this, XfUnitManagerListActivity.class);
                intent.putExtra("areaCode", LoginUtil.getUserInfo().areaCode);

                startActivity(intent);
                break;

            case R.id.ll_02:
                startActivity(new Intent(this, XfRescueManagerListActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_xf_manager;
    }
}
