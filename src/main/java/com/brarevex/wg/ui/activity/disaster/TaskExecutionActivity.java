/*
 * Loads the tasks of one disaster record for the logged-in user and lets the user open a task to
 * execute it. initView sends the record id and user id through TaskExecutionPresenter, and the
 * presenter answers through onSuccess or onError, which fill the adapter or show the empty view.
 * Tapping a row whose state is not 1 starts TaskExecutionDetailActivity with request code 1000.
 * When that screen returns result 101, the row saved in dataPosition gets the returned finish time
 * and state in place, without reloading the list.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.TaskExecutionView;
import com.brarevex.wg.modle.bean.other.TaskExecutionBean;
import com.brarevex.wg.presenter.TaskExecutionPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.TaskExecutionAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务执行
 */
public class TaskExecutionActivity extends BaseActivity implements View.OnClickListener, TaskExecutionView{
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Disaster record id from the "id" extra: sent as disaRecordId and forwarded unchanged to the
     * detail screen.
     */
    private int id;
    /**
     * Read from the "disasterEnterId" extra but forwarded to the detail screen under the key
     * "enterId".
     */
    private int enterId;
    private int userId;
    private LoadingDialog loadingDialog;
    private TaskExecutionPresenter taskExecutionPresenter;
    private List<String> list;
    private TaskExecutionAdapter mAdapter;
    /**
     * Index of the last opened row; onActivityResult writes the returned values to whatever item
     * sits at this index.
     */
    private int dataPosition;

    @Override
    protected void bindMVP() {
        taskExecutionPresenter = new TaskExecutionPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("任务执行");
        // Both ids fall back to 0 when the caller did not supply the extra.
        id = getIntent().getIntExtra("id", 0);
        enterId = getIntent().getIntExtra("disasterEnterId", 0);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        userId = LoginUtil.getUserInfo().id;

        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);

        mAdapter = new TaskExecutionAdapter();
        recycler_view.setAdapter(mAdapter);
        // Refresh and load-more are both off, so the list is fetched once per screen and
        // page/pageSize never change.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            openTaskDetail(adapter1,view,position);
        });

        // Shown before the request; onSuccess and onError each dismiss it.
        loadingDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("disaRecordId", id + "");
        map.put("userId", userId + "");
        taskExecutionPresenter.getData(map);

    }

    private void openTaskDetail(BaseQuickAdapter adapter1, View view, int position) {
        dataPosition = position;
        // Rows in state 1 are not opened. Any other state opens the detail screen, which reports
        // back 0 for a pending (-1) task and 1 for any other, so a non-pending row becomes
        // unopenable after a successful submit.
        if(mAdapter.getItem(position).getState()!=1){
            Intent intent = new Intent(this, TaskExecutionDetailActivity.class);
            // The item travels as the "bean" extra, which the detail screen reads back with
            // getParcelableExtra.
            intent.putExtra("bean",mAdapter.getItem(position));
            intent.putExtra("enterId",enterId);
            intent.putExtra("id",id);
            startActivityForResult(intent,1000);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the result code the detail screen sets only after a successful submit; cancelling
        // leaves the row unchanged.
        if(requestCode==1000&&resultCode==101){
            mAdapter.getItem(dataPosition).setFinishTime(data.getStringExtra("finishTime"));
            mAdapter.getItem(dataPosition).setState(data.getIntExtra("state",0));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_task_execution;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(List<TaskExecutionBean.ObjectBean> dangerList) {
        loadingDialog.dismiss();
        // On a null or empty list only the no-data view is shown, and the adapter keeps its
        // current items.
        if(dangerList!=null&&dangerList.size()>0){
            mAdapter.setNewData(dangerList);
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
        }

    }
}
