/*
 * Shows the voice broadcast records for the disaster id passed in the arguments, and lets the user
 * post a new broadcast. newInstance stores the id in a Bundle and initView reads it back. initView
 * then sets up the list and asks the presenter for data, and the presenter answers through
 * onGetDataSuccess or onGetDataError. Tapping any row opens a dialog whose OK path calls
 * postVoice, which shows the loading dialog until onPostVoiceSuccess or onPostVoiceError dismisses
 * it. The page field is shared by the refresh handlers and onGetDataSuccess.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.VoiceBroadcastView;
import com.brarevex.wg.modle.bean.VoiceBroadcastListBean;
import com.brarevex.wg.presenter.VoiceBroadcastPresenter;
import com.brarevex.wg.ui.adapter.VoiceBroadcastAdapter;
import com.brarevex.wg.ui.dialog.DisasterBroadcastDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceBroadcastFragment extends BaseFragment implements VoiceBroadcastView {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;

    private VoiceBroadcastAdapter mAdapter;
    private List<String> list;

    /**
     * One-based page counter. reloadFirstPage sets it to 1 and loadNextPage raises it, for example
     * from 1 to 2. onGetDataSuccess reads it to choose between replacing and appending the adapter
     * data. The request map built in getData does not include it.
     */
    private int page = 1;
    private int pageSize = 20;

    private VoiceBroadcastPresenter presenter;

    /**
     * Shared by postVoice, which shows it, and by the two post callbacks, which dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Disaster id read from the "id" argument. It is sent as "disaId" in both the list request and
     * the post request.
     */
    private int id;

    @Override
    protected void bindMVP() {
        // The presenter gets this fragment as its view, so its results come back through the
        // VoiceBroadcastView methods below.
        presenter = new VoiceBroadcastPresenter(this);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_arrange_for_place;
    }

    @Override
    public void initView() {
        super.initView();
        // The fragment needs arguments, as set by newInstance. Without them getArguments() returns
        // null and this line throws.
        id = getArguments().getInt("id");
        DebugUtil.log("kl= " ,"id=" + id );
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(manager);

        mAdapter = new VoiceBroadcastAdapter();
        recycler_view.setAdapter(mAdapter);

        // The first request goes out while page is still 1, so its result replaces the adapter
        // contents.
        getData();
        // Both gestures start disabled, so the two listeners below only run once the layout
        // enables them. reloadFirstPage turns load-more back on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(layout -> reloadFirstPage(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadNextPage(layout));

        // Every row opens the same dialog, whatever position was tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> showBroadcastDialog(adapter, view, position));


    }


    @Override
    public void onGetDataError(String error) {
        DebugUtil.toast(error);
    }

    /**
     * The page field picks the branch. Page 1 replaces the adapter contents and a later page
     * appends. An empty result on page 1 shows the no-data view; on a later page it only calls finishLoadMoreWithNoMoreData()
     * on the refresh layout.
     */
    @Override
    public void onGetDataSuccess(List<VoiceBroadcastListBean.ObjectBean> object) {

        if (CollectionUtil.notEmpty(object)) {
            if (page == 1) {
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(object);
            } else {
                mAdapter.addData(object);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            if (page == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void onPostVoiceSuccess(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onPostVoiceError(String error) {
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }


    /**
     * Resets paging so that the next successful result replaces the list. finishRefresh is called
     * as soon as the request is issued, not when the data arrives.
     */
    private void reloadFirstPage(RefreshLayout layout) {
        this.page = 1;
        layout.setEnableLoadMore(true);
        getData();
        layout.finishRefresh();
    }

    /**
     * Moves to the following page so that the next non-empty result is appended. An empty result
     * makes onGetDataSuccess mark the layout as having no more data.
     */
    private void loadNextPage(RefreshLayout layout) {
        this.page = page + 1;
        getData();
        layout.finishLoadMore();
    }


    private void showBroadcastDialog(BaseQuickAdapter adapter, View view, int position) {
        new DisasterBroadcastDialog(getActivity(), new DisasterBroadcastDialog.OnOKCancelListener() {
            @Override
            public void ok(String content, String volumn, String times) {
                postVoice(content, volumn, times);
            }
        }).show();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("disaId", id);
        presenter.getData(map);
    }

    /**
     * Creates the fragment with the disaster id stored under "id", which is the key initView
     * reads.
     */
    public static VoiceBroadcastFragment newInstance(int id) {
        Bundle arguments = new Bundle();
        arguments.putInt("id", id);
        VoiceBroadcastFragment fragment = new VoiceBroadcastFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The loading dialog stays up until one of the presenter's post callbacks dismisses it. The
     * map sends the disaster id along with the three values entered in the dialog.
     */
    private void postVoice(String content, String volumn, String times) {
        loadingDialog.show();
        final Map<String, Object> map = new HashMap<>();
        map.put("disaId", id);
        map.put("content", content);
        map.put("volumn", volumn);
        map.put("times", times);
        DebugUtil.gsonString(map);
        presenter.postVoice(map);

    }


}
