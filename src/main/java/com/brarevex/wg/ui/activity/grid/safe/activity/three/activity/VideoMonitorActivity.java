/*
 * Shows the video-monitoring entries for the user's area, ten per page, optionally filtered by an
 * enterprise name from the search box. Pull-to-refresh and search load page 1 and load-more loads
 * mPage. Each result fills the shared mList in place and advances mPage. Rows are typed: 0 for an
 * entry, 1 for the end-of-list footer and 2 for the empty state.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.VideoMonitorResponse;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.three.adapter.VideoMonitorAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频监控
 */
public class VideoMonitorActivity extends BaseActivity {
    private Context mContext;
    /**
     * Next page to request; a page-1 result leaves it at 2.
     */
    private int mPage = 1;
    private String mAreaCode;
    /**
     * Starts empty and is replaced by the search text on each search.
     */
    private String mEnterpriseName = "";
    private List<AnyItem> mList;
    private VideoMonitorAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LoadingDialog mLoadingDialog;

    /**
     * Example: page 1 with 10 entries enables load-more, clears the list, adds 10 rows and sets
     * mPage to 2. Page 2 with 4 entries then disables load-more, adds 4 rows plus a type-1 footer
     * and sets mPage to 3. A page-1 result with no entries leaves only the type-2 empty row.
     */
    private void onMonitorDataResult(int page, VideoMonitorResponse response) {
        mPage = page;
        mLoadingDialog.dismiss();
        SmartFreshUtil.finishSmart(mSmartRefreshLayout, mPage == 1);
        // On failure mPage keeps the requested page without incrementing, and load-more is turned
        // off.
        if (response == null || response.getCode() != 1) {
            DebugUtil.toast("网络异常~");
            SmartFreshUtil.enableLoadMore(mSmartRefreshLayout, false);
            return;
        }
        if (response.getObject() != null) {
            List<VideoMonitorResponse.ObjectBean.ListBean> videoList = response.getObject().list;
            // A page is full only at exactly 10, the size sent in getVideoMonitorData.
            if (videoList == null || videoList.size() != 10) {
                SmartFreshUtil.enableLoadMore(mSmartRefreshLayout, false);
            } else {
                SmartFreshUtil.enableLoadMore(mSmartRefreshLayout, true);
            }
            // Only a page-1 result clears the list, so refresh and search replace the rows while
            // later pages append.
            if (mPage == 1) {
                mList.clear();
            }
            if (CollectionUtil.notEmpty(videoList)
                    && videoList.size() > 0) {
                for (VideoMonitorResponse.ObjectBean.ListBean videoItem : videoList) {
                    mList.add(new AnyItem(0, videoItem));
                }
                // 添加没有更多item
                if (videoList.size() < 10) {
                    mList.add(new AnyItem(1, new Object()));
                }
            }
            // 列表为空时添加空状态item
            if (mList.size() == 0) {
                mList.add(new AnyItem(2, new Object()));
            }
            mAdapter.notifyDataSetChanged();
            mPage++;
        } else {
            SmartFreshUtil.enableLoadMore(mSmartRefreshLayout, false);
        }
    }

    private void getVideoMonitorData(int page) {
        // Page and size are sent as strings; the size of 10 must match the checks in
        // onMonitorDataResult.
        Request<VideoMonitorResponse> request = new ObjectRequest<>(false, VideoMonitorResponse.Input.buildInput(mAreaCode,
                mEnterpriseName, page + "", "10"),
                (response) -> {
                    onMonitorDataResult(page, response);
                }, (error) -> {
                    onMonitorError(page, error);
                });
        NetClient.request(request);
    }

    /**
     * The error path leaves mPage and the list unchanged.
     */
    private void onMonitorError(int page, VolleyError error) {
        mLoadingDialog.dismiss();
        SmartFreshUtil.finishSmart(mSmartRefreshLayout, page == 1);
        DebugUtil.toast("网络异常~");
    }


    private void onSearchClick(EditText searchView, View view) {
        // A new filter always restarts from page 1.
        mEnterpriseName = searchView.getText().toString().trim();
        getVideoMonitorData(1);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getVideoMonitorData(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        getVideoMonitorData(mPage);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoMonitorActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mContext = this;
        setTitleStr("视频监控");
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // A missing login leaves mAreaCode null and the request is sent without it.
        if (userInfo != null) {
            mAreaCode = userInfo.areaCode;
        }
        mList = new ArrayList<>();
        mAdapter = new VideoMonitorAdapter(mContext);
        // The adapter keeps this same list instance, so mList is changed in place and never
        // reassigned.
        mAdapter.setAdapterData(mList);
    }

    @Override
    public void initView() {
        EditText searchView = findViewById(R.id.video_monitor_search);
        mSmartRefreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.video_monitor_search_img).setOnClickListener((v) -> onSearchClick(searchView, v));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mLoadingDialog = new LoadingDialog(mContext, -1, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // 下拉刷新
        mSmartRefreshLayout.setOnRefreshListener((refreshLayout) -> onRefresh(refreshLayout));
        // 加载更多
        mSmartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> onLoadMore(refreshLayout));
        // Starts the first load through the refresh listener set above.
        SmartFreshUtil.autoRefresh(mSmartRefreshLayout);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.activity_video_monitor;
    }
}
