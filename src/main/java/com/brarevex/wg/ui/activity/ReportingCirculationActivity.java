/*
 * Screen titled as the reporting and circulation reminder, using the white theme and its own
 * layout. In initView it attaches a vertical LinearLayoutManager and the inner MyAdapter to the
 * RecyclerView.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.presenter.DangerPresenter;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 上报及流转
 */
public class ReportingCirculationActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ReportingCirculationActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private MyAdapter myAdapter;
    private DangerPresenter mPresenter;

    @Override
    public void init() {
        setTitleStr("上报及流转提醒");
    }

    @Override
    public void initView() {
        // The layout manager is set before the adapter so the list has a layout when the adapter
        // is attached.
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.reporting_circulation_activity;
    }

    @Override
    protected void bindMVP() {

    }

    @Override
    public void onClick(View v) {

    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }
    }
}
